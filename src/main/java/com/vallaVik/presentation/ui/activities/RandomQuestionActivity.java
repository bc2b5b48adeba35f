/*
 * Runs the random-question screen. The presenter, built with the saved category, calls
 * displayRandomQuestion, which puts the question image, the question and its answers into a fresh
 * QuestionViewAdapter. The next button asks the presenter for another question. A
 * displayedQuestion flag, guarded by lock, lets the button fetch only once per shown question.
 * Leaving through back or the home arrow, or moving on, records the question as skipped when no
 * answer was clicked.
 */
package com.vallaVik.presentation.ui.activities;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.app.NavUtils;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.vallaVik.PilotoApplication;
import com.vallaVik.R;
import com.vallaVik.domain.executor.impl.ThreadExecutor;
import com.vallaVik.domain.model.utils.AdUtilsImpl;
import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.domain.model.view.QuestionViewModel;
import com.vallaVik.presentation.presenters.RandomQuestionPresenter;
import com.vallaVik.presentation.presenters.impl.RandomQuestionPresenterImpl;
import com.vallaVik.presentation.ui.adapters.QuestionViewAdapter;
import com.vallaVik.storage.QuestionsRepositoryImpl;
import com.vallaVik.threading.MainThreadImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RandomQuestionActivity extends PilotoActivity implements RandomQuestionPresenter.View {

    private RandomQuestionPresenter randomQuestionPresenter;
    private QuestionViewAdapter adapter;
    /**
     * True only between a question being shown and the next button being pressed; it starts false,
     * so taps before the first question arrives are ignored.
     */
    private boolean displayedQuestion;
    private final Object lock = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_question);
        // An empty adapter answers true from anyAnswerClicked, so leaving before any question
        // loads records no skip.
        adapter = new QuestionViewAdapter(this, Collections.emptyList(), false);
        displayedQuestion = false;
        randomQuestionPresenter = new RandomQuestionPresenterImpl(
                ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                this,
                new QuestionsRepositoryImpl(),
                new MultiCategory(getCategory()),
                ((PilotoApplication)getApplication()).getAnalytics(),
                new AdUtilsImpl()
        );
        final Button nextRandomQuestionButton = findViewById(R.id.nextRandomQuestionButton);
        nextRandomQuestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking and clearing the flag under the lock means a second tap before the next
                // question is shown returns early instead of fetching twice.
                synchronized (lock) {
                    if (!displayedQuestion) {
                        return;
                    }
                    displayedQuestion = false;
                }
                // A question left without a clicked answer counts as skipped in both the stored
                // statistics and analytics.
                if (! adapter.anyAnswerClicked()) {
                    adapter.registerSkippedAnswer();
                    randomQuestionPresenter.logQuestionSkipped();
                }
                randomQuestionPresenter.fetchQuestion();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same skip rule as the next button, applied before navigating up to the parent activity
        // in place of the default back behaviour.
        if (! adapter.anyAnswerClicked()) {
            adapter.registerSkippedAnswer();
            randomQuestionPresenter.logQuestionSkipped();
        }
        NavUtils.navigateUpFromSameTask(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow gets the same skip handling as back and returns true to consume the event.
        if(id == android.R.id.home){
            if (! adapter.anyAnswerClicked()) {
                adapter.registerSkippedAnswer();
                randomQuestionPresenter.logQuestionSkipped();
            }
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showProgress() {
    }

    /**
     * Called by QuestionViewAdapter when an answer is tapped in random-question mode.
     */
    public void logQuestionAnswered(final String result, final String category) {
        randomQuestionPresenter.logQuestionAnswered(result, category);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showError(String message) {
        // The presenter's message is not shown; a fixed string resource is displayed instead.
        Toast.makeText(this, R.string.error_retriving_question, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void displayRandomQuestion(final QuestionViewModel question) {
        final ListView fullQuestionView = findViewById(R.id.fullQuestionView);
        // Order matters: QuestionViewAdapter reads position 0 as the image, 1 as the question and
        // 2 onward as answers.
        final List<Object> questionAndAnswers = new ArrayList<>();
        questionAndAnswers.add(getImageBitmapDrawable(question));
        questionAndAnswers.add(question);
        questionAndAnswers.addAll(question.getAnswers());
        // A new adapter per question starts with fresh answer state; the flag is raised only
        // afterwards, so the next button works on this adapter.
        adapter = new QuestionViewAdapter(this, questionAndAnswers, false);
        fullQuestionView.setAdapter(adapter);
        synchronized (lock) {
            displayedQuestion = true;
        }
    }

    private RoundedBitmapDrawable getImageBitmapDrawable(final QuestionViewModel question) {
        final Resources res = getResources();
        final Bitmap bm = getImageBitmap(question);
        final RoundedBitmapDrawable imageDrawable = RoundedBitmapDrawableFactory.create(res, bm);
        imageDrawable.setCornerRadius(9.0f);
        return imageDrawable;
    }

    private Bitmap getImageBitmap(final QuestionViewModel question) {
        // Stays null when the asset cannot be opened, and that null is passed on to
        // RoundedBitmapDrawableFactory.
        Bitmap bm = null;
        // The file name is the fourth '/'-separated segment of the picture path, e.g.
        // 'a/b/c/car.png' gives 'db-images/car.png'; a path with fewer segments throws
        // ArrayIndexOutOfBoundsException.
        try (InputStream stream = getAssets().open("db-images/" + question.getPicturePath().split("/")[3])) {
            bm = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }
}
