/*
 * Assembles a driving test when run: it asks the category repository for the categories matching
 * the requested MultiCategory, then pulls a per-category number of questions from the question
 * repository. The questions, the categories and the original request are bundled into a
 * TestViewModel. One of the two callback methods is then posted to the main thread: the failure
 * message when the test has size zero, the test otherwise. All fields are set once in the
 * constructor and only read afterwards.
 */
package com.vallaVik.domain.interactors.impl;

import com.vallaVik.domain.executor.Executor;
import com.vallaVik.domain.executor.MainThread;
import com.vallaVik.domain.interactors.DrivingTestInteractor;
import com.vallaVik.domain.interactors.base.AbstractInteractor;
import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.domain.model.view.CategoryViewModel;
import com.vallaVik.domain.model.view.QuestionViewModel;
import com.vallaVik.domain.model.view.TestViewModel;
import com.vallaVik.domain.repository.CategoryRepository;
import com.vallaVik.domain.repository.QuestionsRepository;

import java.util.LinkedList;
import java.util.List;

/**
 * Builds a driving test from the questions of each category and posts it to the callback.
 */
public class DrivingTestInteractorImpl extends AbstractInteractor implements DrivingTestInteractor {

    /**
     * Fixed text passed to onTestLoadingFailed; a zero-size test is the only case that reports it.
     */
    private static final String TEST_BUILD_ERROR_MESSAGE = "Unable to build test";
    private Callback callback;
    private QuestionsRepository questionsRepository;
    private CategoryRepository categoryRepository;
    /**
     * The requested category selection; it drives the category lookup and is also stored in the
     * resulting test.
     */
    private MultiCategory multiCategory;

    public DrivingTestInteractorImpl(Executor threadExecutor,
                                     MainThread mainThread,
                                     Callback callback,
                                     QuestionsRepository questionsRepository,
                                     CategoryRepository categoryRepository,
                                     MultiCategory multiCategory) {
        super(threadExecutor, mainThread);

        this.callback = callback;
        this.questionsRepository = questionsRepository;
        this.categoryRepository = categoryRepository;
        this.multiCategory = multiCategory;
    }

    @Override
    public void run() {
        List<QuestionViewModel> questions = new LinkedList<>();

        // Each category adds getQuestionsNumber() questions of its own themes, in category order.
        // For example, categories asking for 10 and 5 give up to 15 questions.
        List<CategoryViewModel> categories = categoryRepository.getCategory(multiCategory);

        for (final CategoryViewModel categoryViewModel : categories) {
            //Adding the questions for each category
            int numberOfQuestions = categoryViewModel.getQuestionsNumber();
            // Each lookup gets a new MultiCategory built from this category's id alone, not the
            // whole request.
            questions.addAll(questionsRepository.getNQuestions(new MultiCategory(categoryViewModel.getId()), numberOfQuestions));
        }

        final TestViewModel test = new TestViewModel(questions, categories, multiCategory);

        // A zero-size test goes to the failure callback instead of being delivered.
        if (test.getTestSize() == 0) {
            notifyError();
            return;
        } else {
            postTest(test);
        }
    }

    private void notifyError(){
        // The callback runs inside a Runnable handed to mMainThread, not directly on the thread
        // executing run.
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onTestLoadingFailed(TEST_BUILD_ERROR_MESSAGE);
            }
        });
    }

    /**
     * The parameter is final so the anonymous Runnable can capture it for later execution.
     */
    private void postTest(final TestViewModel test){
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onTestLoaded(test);
            }
        });
    }
}
