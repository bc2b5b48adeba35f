/*
 * Holds summary counts of correct and wrong answers and of approved and not-approved tests, and
 * derives the two totals by addition on each call.
 */
package com.vallaVik.domain.model.view;

public class EventsListingViewModel {

    private int correctAnswers;
    private int wrongAnswers;
    private int approvedTests;
    private int notApprovedTests;


    public EventsListingViewModel(int correctAnswers, int wrongAnswers, int approvedTests, int notApprovedTests) {
        this.correctAnswers = correctAnswers;
        this.wrongAnswers = wrongAnswers;
        this.approvedTests = approvedTests;
        this.notApprovedTests = notApprovedTests;
    }

    public int getTotalQuestionsAnswered() {
        // 12 correct and 3 wrong give 15 answered questions.
        return correctAnswers + wrongAnswers;
    }

    public int getTotalTestsDone() {
        return approvedTests + notApprovedTests;
    }

    public int getCorrectAnswers() {
        return correctAnswers;
    }

    public int getWrongAnswers() {
        return wrongAnswers;
    }

    public int getApprovedTests() {
        return approvedTests;
    }

    public int getNotApprovedTests() {
        return notApprovedTests;
    }
}
