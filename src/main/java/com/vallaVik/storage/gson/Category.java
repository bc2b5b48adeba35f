/*
 * Gson fills each field from the JSON key of the same name. Unlike the Realm Category, themes is a
 * plain id list, so turning it into links needs the themes of the same JsonDatabase.
 */
package com.vallaVik.storage.gson;

import java.util.List;

/**
 * A category of the data file; themes holds theme ids.
 */
public class Category {

    private int id;
    private String name;
    private int questionsNumber;
    private int duration;
    private int allowedErrors;
    private List<Integer> themes;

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

    public List<Integer> getThemes() {
        return themes;
    }
}
