/*
 * Realm-stored answer with its text and a correct flag. setQuestion links it back to the owning
 * Question, whose answers list holds it, so each direction of the link is set on its own.
 */
package com.vallaVik.domain.model.realm;

import io.realm.RealmObject;

/**
 * One answer of a question; it points back to its question.
 */
public class Answer extends RealmObject {

    private int id;
    private String text;
    private boolean correct;
    private Question question;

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

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }
}
