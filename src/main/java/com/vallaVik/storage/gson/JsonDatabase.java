/*
 * Top of the file: a timestamp and three flat lists that refer to each other only by id. ts is the
 * value that Metadata.lastTimeUpdate keeps.
 */
package com.vallaVik.storage.gson;

import java.util.List;

/**
 * The whole question data file, res/raw/db.json, as Gson reads it.
 */
public class JsonDatabase {

    private long ts;
    private List<Category> categories;
    private List<Theme> themes;
    private List<Question> questions;

    public long getTs() {
        return ts;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<Theme> getThemes() {
        return themes;
    }

    public List<Question> getQuestions() {
        return questions;
    }
}
