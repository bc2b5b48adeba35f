/*
 * Fetches questions for a MultiCategory: a list of a requested size for a test, or a single
 * question.
 */
package com.vallaVik.domain.repository;

import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.domain.model.view.QuestionViewModel;

import java.util.List;

public interface QuestionsRepository {

    List<QuestionViewModel> getNQuestions(MultiCategory multipleCategory, int number);

    QuestionViewModel getRandomQuestion(MultiCategory multipleCategory);
}
