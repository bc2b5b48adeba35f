/*
 * Holds the state of one driving test: the question list, a cursor moved by getNextQuestion and
 * getPreviousQuestion, and pass limits summed from the categories. While the test runs, answers
 * live on each QuestionViewModel. finishTest then tallies them into the counters and
 * questionResults. Every result getter (approval, colours, title, image, message) reads those
 * counters, so each gives its zero-count value until finishTest has run. The review and finished
 * flags are set only by callers, and the pause flag only by pause and resume.
 */
package com.vallaVik.domain.model.view;

import com.vallaVik.R;
import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.domain.model.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class TestViewModel {

    private boolean inReview;
    /**
     * Zero-based index into questions; -1 means no question has been fetched yet.
     */
    private int currentQuestion;
    private int testSize;
    /**
     * Sum of the allowed errors of every category passed to the constructor.
     */
    private int allowedErrors;
    private int duration;
    private List<QuestionViewModel> questions;

    private boolean testFinished;
    private int correctAnswers;
    private int wrongAnswers;

    /**
     * Filled only by finishTest; getNumberOfAnsweredQuestions counts live instead.
     */
    private int answeredQuestions;
    /**
     * Per question, a two-element list: index 0 is correctness, index 1 is whether it was
     * answered.
     */
    private Map<QuestionViewModel, List<Boolean>> questionResults;

    private boolean isPaused;

    private MultiCategory multiCategory;

    /**
     * getApprovalText picks from one of these two arrays at random.
     */
    private final String[] passMessages;
    private final String[] failMessages;

    public TestViewModel(List<QuestionViewModel> questions,
                         List<CategoryViewModel> categories,
                         MultiCategory multiCategory) {
        // Both sums start from the int default 0; e.g. categories allowing 2 and 3 errors give 5.
        // An empty list leaves 0 allowed errors, so any wrong answer fails.
        for (CategoryViewModel c : categories) {
            allowedErrors += c.getAllowedErrors();
            duration += c.getDuration();
        }
        this.questions = questions;
        testSize = questions.size();
        // Starts at -1 so the first getNextQuestion pre-increments to index 0.
        currentQuestion = -1;

        inReview = false;
        testFinished = false;
        answeredQuestions = 0;
        correctAnswers = 0;
        wrongAnswers = 0;

        isPaused = false;

        this.multiCategory = multiCategory;
        questionResults = new HashMap<>();

        passMessages = new String[]{
                "\u00c9s @ maior! Mas nada de excessos de confian\u00e7a.",
                "Vrum! Vrum! Vruuum!",
                "Continua assim e brevemente andar\u00e1s pelos caminhos de \ud83c\uddf5\ud83c\uddf9.",
                "Os Vitoriosos t\u00eam direito a n\u00e3o ver An\u00fancios!!",
                "Depois do teu grandioso esfor\u00e7o, poupamos-te um an\u00fancio!"
        };
        failMessages = new String[]{
                "+ um esfor\u00e7o! Pensa nos lindos caminhos que ir\u00e1s percorrer!",
                "Desistir \u00e9 a \u00fanica situa\u00e7\u00e3o em que vais falhar de certeza!",
                "N\u00e3o saberes tudo \u00e9 a raz\u00e3o por que fizemos esta app!"
        };
    }

    public boolean isInReview() {
        return inReview;
    }

    public void setCurrentQuestion(int c) {
        // Takes the raw zero-based index, while getCurrentQuestion adds one.
        currentQuestion = c;
    }

    public int getCurrentQuestion() {
        // One-based for display: index 0 reports 1, and before the first fetch it reports 0.
        return currentQuestion + 1;
    }

    public int getTestSize() {
        return testSize;
    }

    public int getDuration() {
        return duration;
    }

    public int getAnsweredQuestions() {
        return answeredQuestions;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public void pause() {
        isPaused = true;
    }

    public void resume() {
        isPaused = false;
    }

    public QuestionViewModel getNextQuestion() {
        // At the last index, or with an empty list, returns null and leaves the cursor unmoved.
        if (currentQuestion + 1 >= questions.size())
            return null;
        return questions.get(++currentQuestion);
    }

    public QuestionViewModel getPreviousQuestion() {
        // At index 0 or before the first fetch, returns null without moving the cursor.
        if (currentQuestion - 1 < 0)
            return null;
        return questions.get(--currentQuestion);
    }

    private int getNumberOfAnsweredQuestions() {
        int answered = 0;
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).wasQuestionAnswered())
                answered++;
        }
        return answered;
    }

    public void finishTest() {
        for (int i = 0; i < questions.size(); i++) {
            QuestionViewModel question = questions.get(i);
            boolean isCorrect = question.isCorrect();
            boolean wasQuestionAnswered = question.wasQuestionAnswered();
            // Each question adds to exactly one of the two counters, so correct plus wrong equals
            // the list size. An unanswered question counts as wrong whenever its isCorrect is
            // false.
            if (isCorrect)
                correctAnswers++;
            else
                wrongAnswers++;
            if (wasQuestionAnswered)
                answeredQuestions++;

            // The two flags are read before prepareForReview runs, so the recorded values come
            // from the test itself.
            question.prepareForReview();
            List<Boolean> questionResult = new ArrayList<>(2);
            questionResult.add(isCorrect);
            questionResult.add(wasQuestionAnswered);
            // Keyed by the question object, so the map relies on QuestionViewModel's equals and
            // hashCode.
            questionResults.put(questions.get(i), questionResult);
        }

        // Statistics are stored only when enough questions were answered; e.g. with 30 questions
        // at least 15 must be.
        if(answeredAboveFifty())
            StatisticsUtils.storeTestStatistics(isAproved(), questionResults);
    }

    public boolean answeredAboveFifty(){
        // Integer division rounds down: 7 questions need 3 answered, and a single question needs
        // 0, so it is always true.
        return getNumberOfAnsweredQuestions() >= questions.size()/2;
    }

    public String getTestCategory() {
        // Static call; the multiCategory field is not consulted here.
        return MultiCategory.getCategoryName();
    }

    public void setTestFinished() {
        testFinished = true;
    }

    public void setIsInReview() {
        inReview = true;
    }

    public boolean isTestFinished() {
        return testFinished;
    }

    public int getCorrectAnswers() {
        return correctAnswers;
    }

    public int getWrongAnswers() {
        return wrongAnswers;
    }

    public boolean isAproved() {
        // E.g. with 3 allowed errors, 3 wrong passes and 4 fails. Before finishTest, wrongAnswers
        // is 0, so this reports approved.
        return wrongAnswers <= allowedErrors;
    }

    public int getAprovedImageResID() {
        if (isAproved()) {
            return multiCategory.getApprovedID();
        } else {
            return multiCategory.getNotApprovedID();
        }
    }

    public int getCorrectAnswerColorID() {
        // With zero correct answers the neutral colour is used instead of green.
        if (correctAnswers > 0) {
            return R.color.correctGreen;
        } else {
            return R.color.pilotoBlue;
        }
    }

    public int getWrongAnswerColorID() {
        if (wrongAnswers > 0) {
            return R.color.wrongRed;
        } else {
            return R.color.pilotoBlue;
        }
    }

    public int getApprovalTitleID() {
        if (isAproved()) {
            return R.string.driving_test_aproved_title;
        } else {
            return R.string.driving_test_failed_title;
        }
    }

    public String getApprovalText() {
        // A fresh Random on each call, so repeated calls may return different messages.
        Random r = new Random();
        if (isAproved()) {
            return passMessages[r.nextInt(passMessages.length)];
        } else {
            return failMessages[r.nextInt(failMessages.length)];
        }
    }

    public String getCurrentPositionToString() {
        // Zero-padded to two digits: index 4 of 30 gives "05/30", and before the first fetch it
        // gives "00/30".
        return String.format("%02d/%02d", currentQuestion + 1, testSize);
    }
}
