/*
 * Declares the random-question interactor; its callback receives either one question or an error
 * message when retrieval fails.
 */
package com.vallaVik.domain.interactors;

import com.vallaVik.domain.interactors.base.Interactor;
import com.vallaVik.domain.model.view.QuestionViewModel;

public interface RandomQuestionInteractor extends Interactor {
    interface Callback {
        void onMessageRetrieved(QuestionViewModel question);

        void onRetrievalFailed(String errorMessage);
    }
}
