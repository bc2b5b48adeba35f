/*
 * Runs a timed driving test screen. The constructor logs the view and starts an interactor that
 * loads the test asynchronously, and that interactor answers through onTestLoaded or
 * onTestLoadingFailed. Until the load succeeds, test is null, and most methods either do nothing
 * or return sentinel values, though a few assume a loaded test. Once loaded, the view moves
 * through questions with fetchNextQuestion and fetchPreviousQuestion. finishTest scores the test
 * and enters review, and readyReview restarts navigation from the first question. Pause and resume
 * keep the test and the StopWatch in step.
 */
package com.vallaVik.presentation.presenters.impl;

import com.vallaVik.domain.executor.Executor;
import com.vallaVik.domain.executor.MainThread;
import com.vallaVik.domain.interactors.DrivingTestInteractor;
import com.vallaVik.domain.interactors.impl.DrivingTestInteractorImpl;
import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.domain.model.utils.StopWatch;
import com.vallaVik.domain.model.view.QuestionViewModel;
import com.vallaVik.domain.model.view.TestViewModel;
import com.vallaVik.domain.repository.AdUtils;
import com.vallaVik.domain.repository.Analytics;
import com.vallaVik.domain.repository.CategoryRepository;
import com.vallaVik.domain.repository.QuestionsRepository;
import com.vallaVik.presentation.presenters.DrivingTestPresenter;
import com.vallaVik.presentation.presenters.base.AbstractPresenter;

public class DrivingTestPresenterImpl extends AbstractPresenter implements DrivingTestPresenter, DrivingTestInteractor.Callback
{
    private View mView;
    private QuestionsRepository questionsRepo;
    private MultiCategory category;
    private CategoryRepository categoryRepo;
    private StopWatch stopWatch;
    private Analytics analytics;
    /**
     * Null until onTestLoaded stores the interactor's result, and isTestLoaded checks exactly this
     * field.
     */
    private TestViewModel test;
    private AdUtils adUtils;

    public DrivingTestPresenterImpl(Executor executor,
                                    MainThread mainThread,
                                    View view,
                                    QuestionsRepository questionsRepo,
                                    MultiCategory category,
                                    CategoryRepository categoryRepo,
                                    StopWatch stopWatch,
                                    Analytics analytics,
                                    AdUtils adUtils)
    {
        super(executor, mainThread);
        this.mView = view;
        this.questionsRepo = questionsRepo;
        this.category = category;
        this.categoryRepo = categoryRepo;
        this.stopWatch = stopWatch;
        this.analytics = analytics;
        this.test = null;
        this.adUtils = adUtils;
        // Every field is assigned before createTest runs, because the interactor calls back into
        // this object and those callbacks use mView, stopWatch and test.
        analytics.logTestViewed();
        createTest();
    }

    private void createTest() {
        // A new interactor is built for each load with this presenter as its callback, so the
        // result arrives later through onTestLoaded or onTestLoadingFailed.
        new DrivingTestInteractorImpl(mExecutor, mMainThread, this,
                questionsRepo, categoryRepo, category).execute();
    }

    @Override
    public void fetchNextQuestion() {
        if (isTestLoaded()) {
            // While reviewing, wrap around to the first question after the last one
            if(test.isInReview() && test.getCurrentQuestion() == test.getTestSize())
            {
                // Setting the index to -1 lets the following getNextQuestion step onto the first
                // question.
                test.setCurrentQuestion(-1);
                mView.displayQuestion(test.getNextQuestion(), getCurrentPositionToString());
            }
            else {
                QuestionViewModel nextQuestion = test.getNextQuestion();
                // A null next question leaves the display unchanged, so outside review a call past
                // the end is ignored.
                if (nextQuestion != null) {
                    mView.displayQuestion(nextQuestion, getCurrentPositionToString());
                }
            }
        }
    }

    @Override
    public void fetchPreviousQuestion() {
        if (isTestLoaded()) {
            QuestionViewModel previousQuestion = test.getPreviousQuestion();
            if (previousQuestion != null) {
                mView.displayQuestion(previousQuestion, getCurrentPositionToString());
            }
        }
    }

    @Override
    public boolean inLastQuestion() {
        // Unlike most queries here, this has no loaded check, so onTestLoaded must have run first.
        // It is true when the current index equals the test size.
        return test.getTestSize() == test.getCurrentQuestion();
    }

    @Override
    public void readyReview() {
        if (isTestLoaded()) {
            // The index is reset and the test is marked finished before getNextQuestion, so review
            // starts from the first question.
            test.setCurrentQuestion(-1);
            test.setTestFinished();
            mView.displayQuestion(test.getNextQuestion(), getCurrentPositionToString());
        }
    }

    private String getCurrentPositionToString() {
        return test.getCurrentPositionToString();
    }

    @Override
    public void finishTest() {
        if (isTestLoaded()) {
            // Scoring comes first, then review mode is set. After this, inReview returns true and
            // fetchNextQuestion wraps from the last question to the first. The finished test is
            // then passed to analytics.
            test.finishTest();
            test.setIsInReview();
            analytics.logFinishedTest(test);
        }
    }

    @Override
    public boolean answeredAboveFifty() {
        // This method and isApproved have no loaded check, so both require that onTestLoaded has
        // already stored a test.
        return test.answeredAboveFifty();
    }

    @Override
    public boolean isApproved() {
        return test.isAproved();
    }

    @Override
    public int getCorrectAnswers() {
        if (isTestLoaded()) {
            return test.getCorrectAnswers();
        }
        // -1 means no test is loaded. The ID getters below use the same value, and getApprovalText
        // returns an empty string instead.
        return -1;
    }

    @Override
    public int getWrongAnswers() {
        if (isTestLoaded()) {
            return test.getWrongAnswers();
        }
        return -1;
    }

    @Override
    public String getApprovalText() {
        if(isTestLoaded()) {
            return test.getApprovalText();
        } return "";
    }

    @Override public int getApprovalTitleID() {
        if(isTestLoaded()) {
            return test.getApprovalTitleID();
        } return -1;
    }

    @Override
    public int getApprovalImageResID() {
        if(isTestLoaded()) {
            return test.getAprovedImageResID();
        } return -1;
    }

    @Override
    public int getCorrectAnswerColorID() {
        if(isTestLoaded()) {
            return test.getCorrectAnswerColorID();
        } return -1;
    }

    @Override
    public int getWrongAnswerColorID() {
        if (isTestLoaded()) {
            return test.getWrongAnswerColorID();
        } return -1;
    }

    @Override
    public boolean inReview() {
        // True while no test is loaded, so an unloaded screen is treated like review mode.
        return (!isTestLoaded() || test.isInReview());
    }

    private void resumeTest() {
        if (isTestLoaded()) {
            // The test and the stopwatch are resumed together so the elapsed time follows the
            // test's paused state. pauseTest mirrors this.
            test.resume();
            stopWatch.resume();
        }
    }

    private void pauseTest() {
        if (isTestLoaded()) {
            test.pause();
            stopWatch.pause();
        }
    }


    @Override
    public boolean isTestLoaded() {
        return test != null;
    }

    @Override
    public boolean shouldDisplayAd()
    {
        // Ads show only when the test was not approved. Like isApproved, this needs a loaded test.
        return !isApproved();
    }


    @Override
    public void destroy() { }

    @Override
    public void pause() {
        pauseTest();
    }

    @Override
    public void stop() { }

    @Override
    public void onTestLoaded(TestViewModel test) {
        this.test = test;
        // The test is stored first because fetchNextQuestion only displays a question when
        // isTestLoaded is true. The stopwatch starts from the test's duration only after the first
        // question is shown.
        this.test.resume();
        fetchNextQuestion();
        stopWatch.start(this.test.getDuration());
        mView.onTestLoaded();
    }

    @Override
    public void onTestLoadingFailed(String error) {
        // Progress is hidden here because onError only shows the message.
        mView.hideProgress();
        onError(error);
    }

    @Override
    public void stopStopWatch() {
        // Pauses only the stopwatch and leaves the test object as it is, unlike pause, which
        // pauses both.
        stopWatch.pause();
    }

    @Override
    public void resume() {
        // Resumes only when the test is loaded and reports that it is paused. Otherwise the call
        // does nothing.
        if (isTestLoaded() && test.isPaused()) {
            resumeTest();
        }
    }

    @Override public boolean shouldDisplayAdAdvertisingModal()
    {
        return adUtils.shouldDisplayAdAdvertisingModal();
    }

    @Override
    public void onError(String message) {
        mView.showError(message);
    }
}
