/*
 * Fetches one random question for the stored category when run and reports the outcome on the main
 * thread. A null result from the repository is the only failure signal and leads to
 * onRetrievalFailed with a fixed message. Any other result is posted to onMessageRetrieved. Both
 * notifications go through mMainThread.post inside anonymous Runnables, so the callback never runs
 * directly inside run.
 */
package com.vallaVik.domain.interactors.impl;

import com.vallaVik.domain.executor.Executor;
import com.vallaVik.domain.executor.MainThread;
import com.vallaVik.domain.interactors.RandomQuestionInteractor;
import com.vallaVik.domain.interactors.base.AbstractInteractor;
import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.domain.model.view.QuestionViewModel;
import com.vallaVik.domain.repository.QuestionsRepository;

/**
 * Fetches a random question of the given category and posts it to the callback.
 */
public class RandomQuestionInteractorImpl extends AbstractInteractor implements RandomQuestionInteractor {
    /**
     * Public constant; it is the only message ever passed to onRetrievalFailed.
     */
    public static final String FETCH_ERROR_MESSAGE = "Unable to retrieve a random question";

    private Callback callback;
    private QuestionsRepository questionsRepository;
    private MultiCategory category;

    public RandomQuestionInteractorImpl(Executor threadExecutor,
                                      MainThread mainThread,
                                      Callback callback,
                                      QuestionsRepository questionsRepository,
                                      MultiCategory category) {
        super(threadExecutor, mainThread);

        this.callback = callback;
        this.questionsRepository = questionsRepository;
        this.category = category;
    }


    @Override
    public void run() {
        final QuestionViewModel question;
        question = questionsRepository.getRandomQuestion(category);

        // Null is the only case treated as failure; every non-null question is delivered as is.
        if (question == null) {
            notifyError();
            return;
        } else {
            postQuestion(question);
        }
    }

    private void notifyError(){
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onRetrievalFailed(FETCH_ERROR_MESSAGE);
            }
        });
    }

    /**
     * The parameter is final so the anonymous Runnable can read it when mMainThread runs it later.
     */
    private void postQuestion(final QuestionViewModel question){
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessageRetrieved(question);
            }
        });
    }
}
