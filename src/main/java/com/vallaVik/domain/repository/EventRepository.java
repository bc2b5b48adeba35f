/*
 * Records single answers and driving tests and returns running totals of approved and failed tests
 * and of correct and wrong answers.
 */
package com.vallaVik.domain.repository;

import com.vallaVik.domain.model.view.QuestionViewModel;

import java.util.List;
import java.util.Map;

public interface EventRepository {

    void registerAnswer(EventViewModel eventViewModel);
    void registerDrivingTest(EventViewModel eventViewModel);
    /**
     * The map has the same shape as TestViewModel's questionResults: question mapped to
     * [isCorrect, wasAnswered].
     */
    void registerMultipleAnswer(Map<QuestionViewModel, List<Boolean>> questionResults);
    int listApprovedTestsNumber();
    int listNotApprovedTestsNumber();
    int listCorrectAnswersNumber();
    int listWrongAnswersNumber();
}
