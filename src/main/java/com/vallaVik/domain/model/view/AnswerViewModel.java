/*
 * Holds one answer's text and correctness plus the flags that choose its background, text colour
 * and result icon on both practice and test screens. The randomQuestionStyle, isRandomQuestion and
 * drivingTestStyle setters flip their flag on every call, so a second call undoes the first.
 * setUnTouchable and setFinishedTest only set their flag one way. QuestionViewModel reads
 * drivingTestStyle to find the answer picked in a test and locks its answers for review.
 */
package com.vallaVik.domain.model.view;

import com.vallaVik.R;
import com.vallaVik.domain.model.realm.Answer;

public class AnswerViewModel {

    private String text;
    private boolean correct;
    /**
     * Flipped per call. In review it is set on every answer of an unanswered test question, so
     * each answer shows right or wrong.
     */
    private boolean randomQuestionStyle;
    private boolean touchable;
    private boolean inReview;
    private boolean drivingTestStyle;
    /**
     * Selects the practice branch of getAnswerBackgroundId; getColor and getAnswerImage do not
     * read it.
     */
    private boolean isRandomQuestion;

    public AnswerViewModel(String text, boolean correct) {
        this.text = text;
        this.correct = correct;
        this.randomQuestionStyle = false;
        this.touchable = true;
        this.inReview = false;
        this.drivingTestStyle = false;
        this.isRandomQuestion = false;
    }

    public AnswerViewModel(Answer answer) {
        this.text = answer.getText();
        this.correct = answer.isCorrect();
        this.randomQuestionStyle = false;
        this.touchable = true;
        this.inReview = false;
        this.drivingTestStyle = false;
        this.isRandomQuestion = false;
    }

    public String getText() {
        return text;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setRandomQuestionStyle() {
        this.randomQuestionStyle = !randomQuestionStyle;
    }

    public boolean isRandomQuestionStyle() {
        return randomQuestionStyle;
    }

    public void setUnTouchable() {
        this.touchable = false;
    }

    public boolean isTouchable() {
        return touchable;
    }

    public void setIsRandomQuestion() {
        this.isRandomQuestion = !isRandomQuestion;
    }

    public void setFinishedTest() {
        this.inReview = true;
    }

    public void setDrivingTestStyle() {
        this.drivingTestStyle = !drivingTestStyle;
    }

    public boolean isDrivingTestStyle() {
        return drivingTestStyle;
    }

    public boolean isInReview() {
        return inReview;
    }

    public int getAnswerBackgroundId() {
        int background;

        // Practice branch: with randomQuestionStyle every answer shows the correct or wrong shape.
        // Otherwise only the correct answer takes the correct shape, once it is untouchable, and
        // the rest stay plain.
        if (isRandomQuestion) {
            if (randomQuestionStyle) {
                if (correct) {
                    background = R.drawable.correct_answer_button_shape;
                } else {
                    background = R.drawable.wrong_answer_button_shape;
                }
            } else {
                if (correct && !touchable) {
                    background = R.drawable.correct_answer_button_shape;
                } else {
                    background = R.drawable.answer_button_shape;
                }
            }
        } else {
            // Test review: the picked answer takes the select_ shape for its outcome, and the
            // other answers follow the same rules as the practice branch.
            if (inReview) {
                if (drivingTestStyle) {
                    if (correct) {
                        background = R.drawable.select_correct_answer_button_shape;
                    } else {
                        background = R.drawable.select_wrong_answer_button_shape;
                    }
                } else {
                    if (randomQuestionStyle) {
                        if (correct) {
                            background = R.drawable.correct_answer_button_shape;
                        } else {
                            background = R.drawable.wrong_answer_button_shape;
                        }
                    } else {
                        if (correct && !touchable) {
                            background = R.drawable.correct_answer_button_shape;
                        } else {
                            background = R.drawable.answer_button_shape;
                        }
                    }
                }
            } else {
                // Before a test is finished, correctness is never shown: only the full white shape
                // or the plain shape.
                if (randomQuestionStyle) {
                    background = R.drawable.full_white_button_shape;
                } else {
                    background = R.drawable.answer_button_shape;
                }
            }
        }

        return background;
    }

    public int getColor() {
        int color;

        // Does not read isRandomQuestion or drivingTestStyle: outside review every answer is
        // darkGrey.
        if (inReview) {
            if (randomQuestionStyle) {
                color = R.color.white;
            } else {
                if (correct && !touchable) {
                    color = R.color.white;
                } else {
                    color = R.color.darkGrey;
                }
            }
        } else {
            color = R.color.darkGrey;
        }

        return color;
    }

    public int getAnswerImage() {
        // -1 signals no icon. After prepareForReview on an answered question, the correct answer
        // gets answer_right and a wrong pick keeps -1. On an unanswered question, the correct
        // answer gets answer_right and the others get answer_wrong.
        int image = -1;

        if (inReview) {
            if (randomQuestionStyle) {
                if (correct) {
                    image = R.mipmap.answer_right;
                } else {
                    image = R.mipmap.answer_wrong;
                }
            } else {
                if (correct && !touchable) {
                    image = R.mipmap.answer_right;
                }
            }
        }

        return image;
    }
}
