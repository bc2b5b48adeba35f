/*
 * Drives the two presenters with a synchronous executor and main thread, a repository that always
 * returns one single-answer question, and a view that ignores every callback. Ad decisions can
 * then be read right after each call.
 */
package com.vallaVik.presentation.presenters.impl;

import com.vallaVik.analytics.AnalyticsImpl;
import com.vallaVik.domain.executor.Executor;
import com.vallaVik.domain.executor.MainThread;
import com.vallaVik.domain.model.utils.AdUtilsImpl;
import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.domain.model.utils.StopWatch;
import com.vallaVik.domain.model.view.AnswerViewModel;
import com.vallaVik.domain.model.view.CategoryViewModel;
import com.vallaVik.domain.model.view.QuestionViewModel;
import com.vallaVik.domain.repository.QuestionsRepository;
import com.vallaVik.domain.repository.StopWatchCallback;
import com.vallaVik.presentation.presenters.DrivingTestPresenter;
import com.vallaVik.presentation.presenters.RandomQuestionPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.vallaVik.TestSupport.initDatabase;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The presenters' ad checks. The interactors run at once, on this thread.
 */
@RunWith(RobolectricTestRunner.class)
public class AdChecksTest {

    /**
     * Running the interactor and its posted result inline removes any need to wait for background
     * threads.
     */
    private static final Executor NOW = interactor -> interactor.run();
    private static final MainThread HERE = runnable -> runnable.run();

    /**
     * A new model each call, with a mutable answer list, so one presenter's picks never touch
     * another's.
     */
    private static QuestionViewModel question() {
        return new QuestionViewModel("q", "/db/images/q1.png", new ArrayList<>(Collections.singletonList(
                new AnswerViewModel("right", true))));
    }

    /**
     * Ignores the category and the requested count.
     */
    private static final QuestionsRepository ONE_QUESTION = new QuestionsRepository() {
        @Override
        public List<QuestionViewModel> getNQuestions(MultiCategory category, int number) {
            return new ArrayList<>(Collections.singletonList(question()));
        }

        @Override
        public QuestionViewModel getRandomQuestion(MultiCategory category) {
            return question();
        }
    };

    private static class NoView implements RandomQuestionPresenter.View, DrivingTestPresenter.View, StopWatchCallback {
        public void displayRandomQuestion(QuestionViewModel q) { }
        public void displayQuestion(QuestionViewModel question, String position) { }
        public void onTestLoaded() { }
        public void showProgress() { }
        public void hideProgress() { }
        public void showError(String message) { }
        public void onTick(String message) { }
        public void onFinish() { }
    }

    @Test
    public void adTimeComesOnEveryThirdQuestionAfterTheFirst() {
        RandomQuestionPresenterImpl presenter = new RandomQuestionPresenterImpl(NOW, HERE, new NoView(),
                ONE_QUESTION, new MultiCategory("AM"), new AnalyticsImpl(), new AdUtilsImpl());
        // A fresh presenter has not reached ad time.
        assertFalse(presenter.timeToDisplayAd());

        // In each round the third fetch makes ad time due. Asking a second time in a row gives
        // false again, so each true answer starts a new count.
        for (int round = 0; round < 2; round++) {
            presenter.fetchQuestion();
            presenter.fetchQuestion();
            assertFalse(presenter.timeToDisplayAd());
            presenter.fetchQuestion();
            assertTrue(presenter.timeToDisplayAd());
            assertFalse(presenter.timeToDisplayAd());
        }
    }

    @Test
    public void theAdvertisingModalIsDrawnAQuarterOfTheTime() {
        AdUtilsImpl adUtils = new AdUtilsImpl();
        int shown = 0;
        // 40000 draws at one in four expect 10000. The standard deviation is about 87, so the
        // bounds of 9400 and 10800 lie 6.9 and 9.2 deviations out, and a true quarter practically
        // never fails.
        for (int i = 0; i < 40000; i++) {
            if (adUtils.shouldDisplayAdAdvertisingModal()) {
                shown++;
            }
        }
        assertTrue("shown " + shown, shown > 9400 && shown < 10800);
    }

    @Test
    public void aFailedTestShowsAnAdAndAPassedOneDoesNot() {
        // Prepared as in TestViewModelTest, whose finishTest can write to the database.
        initDatabase();
        NoView view = new NoView();
        // The lambda ignores its argument and gives one category whose fourth argument allows 0
        // errors. The single unanswered question counts as wrong, 1 > 0, so the test fails and an
        // ad is due.
        DrivingTestPresenterImpl failed = new DrivingTestPresenterImpl(NOW, HERE, view, ONE_QUESTION,
                new MultiCategory("AM"), category -> Arrays.asList(new CategoryViewModel("AM", 1, 5, 0)),
                new StopWatch(view), new AnalyticsImpl(), new AdUtilsImpl());
        failed.finishTest();
        assertTrue(failed.shouldDisplayAd());

        // Same test with 1 allowed error: 1 wrong is within the limit, so it passes and no ad is
        // shown.
        DrivingTestPresenterImpl passed = new DrivingTestPresenterImpl(NOW, HERE, view, ONE_QUESTION,
                new MultiCategory("AM"), category -> Arrays.asList(new CategoryViewModel("AM", 1, 5, 1)),
                new StopWatch(view), new AnalyticsImpl(), new AdUtilsImpl());
        passed.finishTest();
        assertFalse(passed.shouldDisplayAd());
    }
}
