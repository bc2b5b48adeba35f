package com.vallaVik.domain.model.realm;

import io.realm.RealmObject;

/**
 * One answered or skipped question. The fields are the ones Migration creates and
 * EventRepositoryImpl queries.
 */
public class QuestionEvent extends RealmObject {

    private boolean isCorrect;
    private boolean skipped;
    private String theme;
    private String category;
    private String date;

    public QuestionEvent(String theme, String category, boolean isCorrect, boolean skipped, String date) {
        this.theme = theme;
        this.category = category;
        this.isCorrect = isCorrect;
        this.skipped = skipped;
        this.date = date;
    }
}
