/*
 * Carries a category's id, name, question count, duration and allowed error count, either copied
 * from a Realm Category or given directly.
 */
package com.vallaVik.domain.model.view;

import com.vallaVik.domain.model.realm.Category;

public class CategoryViewModel {

    private int id;
    private String name;
    private int questionsNumber;
    private int duration;
    private int allowedErrors;

    /**
     * This constructor sets no id, so getId returns 0.
     */
    public CategoryViewModel(String name, int questionNumber, int duration, int allowedErrors) {
        this.name = name;
        this.questionsNumber = questionNumber;
        this.duration = duration;
        this.allowedErrors = allowedErrors;
    }

    public CategoryViewModel(Category category) {
        this.id = category.getId();
        this.name = category.getName();
        this.questionsNumber = category.getQuestionsNumber();
        // Copied unchanged; no unit conversion happens here.
        this.duration = category.getDuration();
        this.allowedErrors = category.getAllowedErrors();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuestionsNumber() {
        return questionsNumber;
    }

    public int getDuration() {
        return duration;
    }

    public int getAllowedErrors() {
        return allowedErrors;
    }
}
