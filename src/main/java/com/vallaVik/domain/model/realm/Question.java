/*
 * Realm row for one question: its text, its picture path, a single Theme link and the list of its
 * Answer rows. Each Answer also points back here through setQuestion, so the two sides of that
 * link are kept by different setters.
 */
package com.vallaVik.domain.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A question with its picture, its theme and its answers. The repositories query it by
 * "questionTheme.id".
 */
public class Question extends RealmObject {

    private int id;
    private String text;
    private String picturePath;
    private Theme questionTheme;
    /**
     * This list keeps the answers in the order they were added.
     */
    private RealmList<Answer> answers;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public Theme getQuestionTheme() {
        return questionTheme;
    }

    public void setQuestionTheme(Theme questionTheme) {
        this.questionTheme = questionTheme;
    }

    public RealmList<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(RealmList<Answer> answers) {
        this.answers = answers;
    }
}
