/*
 * Holds a question's text, picture path and answer view models, finds the answer picked during a
 * test and prepares all answers for the review screen. Built from a Realm Question, it converts
 * each answer and stores the theme name. The direct constructor keeps the caller's list and leaves
 * the theme null.
 */
package com.vallaVik.domain.model.view;

import com.vallaVik.domain.model.realm.Answer;
import com.vallaVik.domain.model.realm.Question;

import java.util.ArrayList;
import java.util.List;

public class QuestionViewModel {

    private String text;
    private String picturePath;
    private List<AnswerViewModel> answers;
    private String questionTheme;

    public QuestionViewModel(String text, String picturePath, List<AnswerViewModel> answers) {
        this.text = text;
        this.picturePath = picturePath;
        this.answers = answers;
    }

    public QuestionViewModel(Question question) {
        this.text = question.getText();
        this.picturePath = question.getPicturePath();
        this.answers = new ArrayList<>();
        for (Answer answer: question.getAnswers()) {
            answers.add(new AnswerViewModel(answer));
        }
        this.questionTheme = question.getQuestionTheme().getName();
    }

    public String getText() {
        return text;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public String getQuestionTheme() {
        return questionTheme;
    }

    public List<AnswerViewModel> getAnswers() {
        return answers;
    }

    public boolean wasQuestionAnswered() {
        return getSelectedAnswer() != null;
    }

    public boolean isCorrect() {
        // An unanswered question counts as not correct.
        return wasQuestionAnswered() && getSelectedAnswer().isCorrect();
    }

    // the answer picked during the test is the one marked with the driving test style
    private AnswerViewModel getSelectedAnswer() {
        for (int i = 0; i < answers.size(); i++) {
            AnswerViewModel answer = answers.get(i);
            if (answer.isDrivingTestStyle()) {
                return answer;
            }
        }
        return null;
    }

    public void prepareForReview() {
        boolean wasQuestionAnswered = wasQuestionAnswered();

        for (int i = 0; i < answers.size(); i++) {
            AnswerViewModel answer = answers.get(i);

            if (!wasQuestionAnswered) {
                // On an unanswered question every answer has randomQuestionStyle flipped, so the
                // review marks each one right or wrong. Because the setter toggles, calling
                // prepareForReview twice undoes this.
                answer.setRandomQuestionStyle();
            }
            // Locking every answer lets the correct answer of an answered question show as correct
            // in review.
            answer.setUnTouchable();
            answer.setFinishedTest();
        }
    }
}
