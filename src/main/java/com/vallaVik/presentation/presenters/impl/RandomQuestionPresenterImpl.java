/*
 * Shows random questions from the given category. Each fetchQuestion starts a fresh interactor. On
 * success the callback hides progress, counts the question and hands it to the view; on failure it
 * hides progress and shows the error. The count in questionsShown drives ad timing through
 * timeToDisplayAd, and other events go straight to analytics or AdUtils.
 */
package com.vallaVik.presentation.presenters.impl;

import com.vallaVik.domain.executor.Executor;
import com.vallaVik.domain.executor.MainThread;
import com.vallaVik.domain.interactors.RandomQuestionInteractor;
import com.vallaVik.domain.interactors.impl.RandomQuestionInteractorImpl;
import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.domain.model.view.QuestionViewModel;
import com.vallaVik.domain.repository.AdUtils;
import com.vallaVik.domain.repository.Analytics;
import com.vallaVik.domain.repository.QuestionsRepository;
import com.vallaVik.presentation.presenters.RandomQuestionPresenter;
import com.vallaVik.presentation.presenters.base.AbstractPresenter;

public class RandomQuestionPresenterImpl extends AbstractPresenter implements RandomQuestionPresenter,
        RandomQuestionInteractor.Callback
{
    private static final int NUMBER_OF_QUESTIONS_SHOWN_BEFORE_AD_DISPLAY = 3;
    private View mView;
    private QuestionsRepository questionsRepository;
    private MultiCategory category;
    private Analytics analytics;
    private int questionsShown;
    private AdUtils adUtils;

    public RandomQuestionPresenterImpl(Executor executor,
                                       MainThread mainThread,
                                       View view,
                                       QuestionsRepository questionsRepository,
                                       MultiCategory category,
                                       Analytics analytics,
                                       AdUtils adUtils){
        super(executor, mainThread);
        this.mView = view;
        this.questionsRepository = questionsRepository;
        this.category = category;
        this.analytics = analytics;
        // Starts at -1 so the question fetched by the constructor brings the count to 0 and is not
        // counted toward the first ad.
        this.questionsShown = -1;
        this.adUtils = adUtils;
        analytics.logRandomQuestionViewed();
        fetchQuestion();
    }

    @Override
    public void resume() {
        // Only shows progress and starts no fetch, so the progress stays until the next result or
        // failure callback hides it.
        mView.showProgress();
    }

    @Override
    public void pause() { }

    @Override
    public void stop() { }

    @Override
    public void destroy() { }

    @Override
    public void fetchQuestion() {
        new RandomQuestionInteractorImpl(mExecutor, mMainThread, this,
                questionsRepository, category).execute();
    }

    @Override
    public void logQuestionSkipped() {
        analytics.logRandomQuestionSkipped();
    }

    @Override
    public void logQuestionAnswered(String result, String category) {
        analytics.logRandomQuestionAnswered(result, category);
    }

    @Override
    public boolean timeToDisplayAd() {
        // Example: starting from -1, the first question makes the count 0 and three more make it
        // 3, so this returns true and resets the count to 0. Because of that reset, two calls in a
        // row give true and then false, and three more questions are needed before the next true.
        if (questionsShown == NUMBER_OF_QUESTIONS_SHOWN_BEFORE_AD_DISPLAY) {
            questionsShown = 0;
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldDisplayAdAdvertisingModal() {
        return adUtils.shouldDisplayAdAdvertisingModal();
    }

    @Override
    public void onError(String message) {
        // This does not hide progress. onRetrievalFailed hides it before delegating here.
        mView.showError(message);
    }

    @Override
    public void onMessageRetrieved(QuestionViewModel result) {
        mView.hideProgress();
        // A skipped question also counts.
        questionsShown++;
        mView.displayRandomQuestion(result);
    }

    @Override
    public void onRetrievalFailed(String error) {
        mView.hideProgress();
        onError(error);
    }
}
