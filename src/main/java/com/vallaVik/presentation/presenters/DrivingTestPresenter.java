/*
 * Presenter contract for the driving-test screen. It moves through questions, stops the stopwatch
 * and finishes the test, and it answers result and ad queries. Its result getters carry the same
 * names as TestViewModel's methods.
 */
package com.vallaVik.presentation.presenters;

import com.vallaVik.domain.model.view.QuestionViewModel;
import com.vallaVik.presentation.presenters.base.BasePresenter;
import com.vallaVik.presentation.ui.BaseView;

public interface DrivingTestPresenter extends BasePresenter {

    void stopStopWatch();

    void finishTest();

    boolean isTestLoaded();

    void fetchNextQuestion();

    void fetchPreviousQuestion();

    boolean answeredAboveFifty();

    int getWrongAnswers();

    boolean isApproved();

    String getApprovalText();

    int getApprovalTitleID();

    int getCorrectAnswers();

    int getApprovalImageResID();

    boolean inLastQuestion();

    boolean inReview();

    int getCorrectAnswerColorID();

    int getWrongAnswerColorID();

    void readyReview();

    boolean shouldDisplayAd();

    boolean shouldDisplayAdAdvertisingModal();

    /**
     * The view shows each question with a position string and is told once the test has loaded.
     */
    interface View extends BaseView {

        void displayQuestion(QuestionViewModel question, String position);

        void onTestLoaded();
    }

}
