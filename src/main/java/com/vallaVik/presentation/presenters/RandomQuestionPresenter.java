/*
 * Presenter contract for the random-question screen: it fetches a question for its View, answers
 * two ad queries and logs answered or skipped questions.
 */
package com.vallaVik.presentation.presenters;

import com.vallaVik.domain.model.view.QuestionViewModel;
import com.vallaVik.presentation.presenters.base.BasePresenter;
import com.vallaVik.presentation.ui.BaseView;

public interface RandomQuestionPresenter extends BasePresenter {

    void fetchQuestion();

    /**
     * Separate from shouldDisplayAdAdvertisingModal, which concerns the advertising modal.
     */
    boolean timeToDisplayAd();

    boolean shouldDisplayAdAdvertisingModal();

    /**
     * Feeds Analytics.logRandomQuestionAnswered with the result (Correct or Incorrect) and the
     * category name.
     */
    void logQuestionAnswered(String result, String category);

    void logQuestionSkipped();

    interface View extends BaseView {
        void displayRandomQuestion(QuestionViewModel q);
    }
}
