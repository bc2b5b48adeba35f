/*
 * One answered or skipped practice question, adding its theme and skip flag to the shared
 * category, date and correctness.
 */
package com.vallaVik.domain.model.view;

public class QuestionEventViewModel extends EventViewModelImpl {

    private String theme;
    private boolean isSkipped;

    public QuestionEventViewModel(String theme, String category, boolean isCorrect, boolean isSkipped, String date) {
        // Parameters arrive as theme, category, isCorrect, isSkipped, date, in a different order
        // from the base constructor's.
        super(category, date, isCorrect);
        this.theme = theme;
        this.isSkipped = isSkipped;
    }

    public String getTheme() {
        return theme;
    }

    public boolean isSkipped() {
        return isSkipped;
    }
}
