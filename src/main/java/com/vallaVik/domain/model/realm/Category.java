/*
 * Realm row for a licence category: id and name, the numbers that shape a driving test for it, and
 * the themes its questions may come from. Theme keeps its own categories list, so the link is
 * stored on both sides and each side is set separately.
 */
package com.vallaVik.domain.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A licence category with its test limits and the themes its questions come from.
 */
public class Category extends RealmObject {

    private int id;
    private String name;
    /**
     * The number of questions and of allowed wrong answers for a test of this category; duration
     * is kept as given.
     */
    private int questionsNumber;
    private int duration;
    private int allowedErrors;
    private RealmList<Theme> themes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQuestionsNumber() {
        return questionsNumber;
    }

    public void setQuestionsNumber(int questionsNumber) {
        this.questionsNumber = questionsNumber;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAllowedErrors() {
        return allowedErrors;
    }

    public void setAllowedErrors(int allowedErrors) {
        this.allowedErrors = allowedErrors;
    }

    public RealmList<Theme> getThemes() {
        return themes;
    }

    public void setThemes(RealmList<Theme> themes) {
        this.themes = themes;
    }
}
