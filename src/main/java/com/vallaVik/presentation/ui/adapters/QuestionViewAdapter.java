/*
 * Adapter for one question's list: position 0 is the rounded question image, 1 the
 * QuestionViewModel and 2 onward its AnswerViewModels, and each position inflates its own row
 * type. Answer clicks change answer view-model styles and then redraw the list with
 * notifyDataSetChanged. In random-question mode they also store statistics and log the result
 * through RandomQuestionActivity. The activity calls anyAnswerClicked and registerSkippedAnswer to
 * record unanswered questions. Tapping the image or its zoom button opens a fullscreen dialog.
 */
package com.vallaVik.presentation.ui.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallaVik.R;
import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.domain.model.utils.StatisticsUtils;
import com.vallaVik.domain.model.view.AnswerViewModel;
import com.vallaVik.domain.model.view.QuestionViewModel;
import com.vallaVik.presentation.ui.activities.RandomQuestionActivity;

import java.util.List;

public class QuestionViewAdapter extends ArrayAdapter<Object> {

    /**
     * Chooses between test-mode clicks, which only restyle answers, and random-question clicks,
     * which score, log and lock the answers.
     */
    private boolean doingTest;

    private static final String CORRECT = "Correct";
    private static final String INCORRECT = "Incorrect";
    private static final int ANSWER_IMAGE_WIDTH = 32;
    private static final int ANSWER_IMAGE_HEIGHT = 32;

    public QuestionViewAdapter(final Context context,
                               final List<Object> questionAndAnswers,
                               boolean doingTest) {
        super(context, 0, questionAndAnswers);
        this.doingTest = doingTest;
        if (! doingTest) {
            // In random-question mode every answer goes through setFinishedTest before any row is
            // drawn; an empty list is skipped.
            setNotDoingTest();
        }
    }

    /**
     * Position decides both the cast and the layout, so the list must follow the image, question,
     * answers order; a wrong type at a position throws ClassCastException.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            final RoundedBitmapDrawable questionImage = (RoundedBitmapDrawable) getItem(position);
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            View v = inflater.inflate(
                    R.layout.question_image, parent, false);
            final ImageView imageView = v.findViewById(R.id.imageView);
            imageView.setImageDrawable(questionImage);
            imageView.setOnClickListener(imageClickListener(questionImage));
            final FloatingActionButton zoomFloatingButton = v.findViewById(R.id.zoomFloatingButton);
            zoomFloatingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showZoomedImage(questionImage);
                }
            });
            return v;
        } else if (position == 1) {
            final QuestionViewModel question = (QuestionViewModel) getItem(position);
            final String questionText = question.getText();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View v = inflater.inflate(
                    R.layout.question_text, parent, false);
            TextView questionTextView = v.findViewById(R.id.questionTextView);
            questionTextView.setText(questionText);
            return v;
        } else {
            final AnswerViewModel answer = (AnswerViewModel) getItem(position);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View v = inflater.inflate(
                    R.layout.answer_row, parent, false);

            Button answerText = v.findViewById(R.id.answer);
            answerText.setText(answer.getText());
            answerText.setOnClickListener(answerClickListener(answer));
            // Clickable state comes from the model, so once a random-question answer marks all
            // answers untouchable, the redrawn rows stop taking taps.
            answerText.setClickable(answer.isTouchable());
            answerText.setBackground(getDrawableById(answer.getAnswerBackgroundId()));
            answerText.setTextColor(getColorById(answer.getColor()));
            setAnswerImage(answer, v);
            return v;
        }
    }

    private View.OnClickListener answerClickListener(final AnswerViewModel answer) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In test mode the tapped answer gets both style setters, and any other answer
                // that already reports both styles gets them called again; nothing is stored or
                // logged.
                if (doingTest) {
                    answer.setRandomQuestionStyle();
                    answer.setDrivingTestStyle();
                    for (int i = 2; i < getCount(); i++) {
                        final AnswerViewModel answerViewModel = (AnswerViewModel) getItem(i);
                        if (! answerViewModel.equals(answer) && answerViewModel.isRandomQuestionStyle() && answerViewModel.isDrivingTestStyle()) {
                            answerViewModel.setRandomQuestionStyle();
                            answerViewModel.setDrivingTestStyle();
                        }
                    }
                }
                else {
                    // The result text, Correct or Incorrect, goes to analytics together with the
                    // static category name.
                    String additionalAnalyticsInfo = answer.isCorrect() ? CORRECT : INCORRECT;
                    // Statistics are stored with the skipped argument false; registerSkippedAnswer
                    // passes true instead.
                    StatisticsUtils.storeAnswersStatistics((QuestionViewModel)getItem(1), answer.isCorrect(), false);
                    ((RandomQuestionActivity)getContext()).logQuestionAnswered(additionalAnalyticsInfo, MultiCategory.getCategoryName());
                    answer.setRandomQuestionStyle();
                    answer.setDrivingTestStyle();
                    // Every answer, the tapped one included, is made untouchable and switched to
                    // random-question display, so only one answer per question is counted.
                    for (int i = 2; i < getCount(); i++) {
                        final AnswerViewModel answerViewModel = (AnswerViewModel) getItem(i);
                        answerViewModel.setUnTouchable();
                        answerViewModel.setIsRandomQuestion();
                    }
                }
                // The redraw runs in both modes and rebinds each row from the updated models.
                notifyDataSetChanged();
            }
        };
    }

    private View.OnClickListener imageClickListener(final RoundedBitmapDrawable image) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showZoomedImage(image);
            }
        };
    }


    private void showZoomedImage(final RoundedBitmapDrawable image) {
        final View questionImageWithZoomView = LayoutInflater.from(
                getContext()).inflate(R.layout.image_zoom_modal, null);
        // Fullscreen theme with a transparent window background, so the zoom layout's own
        // background shows.
        final Dialog zoomDialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        zoomDialog.setContentView(questionImageWithZoomView);
        zoomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Cancel, such as pressing back, dismisses the dialog; the exit button and a tap on the
        // background dismiss it as well.
        zoomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });


        final ImageButton exitImageButton = questionImageWithZoomView.findViewById(R.id.exitZoomButton);
        exitImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomDialog.dismiss();
            }
        });

        ImageView zoomedImage = questionImageWithZoomView.findViewById(R.id.expandedQuestionImage);
        zoomedImage.setImageDrawable(image);

        ImageView background = questionImageWithZoomView.findViewById(R.id.zoomedBackground);
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomDialog.dismiss();
            }
        });

        zoomDialog.show();
    }

    private Drawable getDrawableById(final int drawableId) {
        return ResourcesCompat.getDrawable(getContext().getResources(), drawableId, null);
    }

    private int getColorById(final int colorCodeId) {
        return ContextCompat.getColor(getContext(), colorCodeId);
    }

    private void setAnswerImage(final AnswerViewModel answer, final View v) {
        final int answerImage = answer.getAnswerImage();
        final ImageView answerImageView = v.findViewById(R.id.answerImageView);
        // -1 marks an answer with no image; a transparent 32 by 32 bitmap is shown instead, so the
        // image view still has content.
        if (answerImage != -1) {
            answerImageView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), answerImage));
        } else {
            // ARGB_8888 keeps an alpha channel, which the transparent erase needs.
            final Bitmap emptyBitmap = Bitmap.createBitmap(ANSWER_IMAGE_WIDTH, ANSWER_IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);
            emptyBitmap.eraseColor(Color.TRANSPARENT);
            answerImageView.setImageBitmap(emptyBitmap);
        }
    }

    public boolean anyAnswerClicked() {
        // An empty list reports true, so callers record no skip when no question has been shown.
        if (getCount() <= 0) {
            return true;
        }
        boolean anyClicked = false;
        // Answers start at 2. An answer counts as clicked when it reports the driving-test style,
        // which both click paths set on the tapped answer. Once true, anyClicked stays true.
        for (int i = 2; i < getCount(); i++) {
            final AnswerViewModel answer = (AnswerViewModel) getItem(i);
            if (answer.isDrivingTestStyle() || anyClicked) {
                anyClicked = true;
            }
        }
        return anyClicked;
    }

    public void setNotDoingTest() {
        // The guard matters because the constructor calls this for the empty initial adapter.
        if (getCount() <= 0) {
            return;
        }
        for (int i = 2; i < getCount(); i++) {
            final AnswerViewModel answer = (AnswerViewModel) getItem(i);
            answer.setFinishedTest();
        }
    }

    public void registerSkippedAnswer() {
        if (getCount() <= 0) {
            return;
        }
        // Item 1 is the question; the statistics record it as not correct and skipped.
        StatisticsUtils.storeAnswersStatistics((QuestionViewModel)getItem(1), false, true);
    }
}
