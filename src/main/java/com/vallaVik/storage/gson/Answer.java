/*
 * Gson fills these fields by name from the data file, so the JSON key must be "isCorrect".
 */
package com.vallaVik.storage.gson;

/**
 * An answer of the data file.
 */
public class Answer {

    private int id;
    private String text;
    private boolean isCorrect;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean getIsCorrect() {
        return isCorrect;
    }
}
