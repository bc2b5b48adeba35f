package com.vallaVik.storage.gson;

import java.util.List;

/**
 * A question of the data file; theme is a theme id and picture a path whose fourth "/"-segment
 * names the image in assets/db-images.
 */
public class Question {

    private int id;
    private String text;
    private String picture;
    private int theme;
    private List<Answer> answers;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getPicture() {
        return picture;
    }

    public int getTheme() {
        return theme;
    }

    public List<Answer> getAnswers() {
        return answers;
    }
}
