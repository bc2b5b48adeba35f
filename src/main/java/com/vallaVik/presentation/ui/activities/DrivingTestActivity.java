/*
 * Runs a timed practice test. The presenter loads questions on the background executor and calls
 * back into displayQuestion and onTestLoaded, while the stop watch built with this activity
 * reports to onTick and onFinish. The next button, the previous button, the back key and the home
 * button all do nothing until isTestLoaded is true. One pause dialog is built in onCreate and
 * reused. Finishing the test builds a fresh result dialog, which leads either home or into review
 * mode. In review mode the action bar changes style and back goes straight home. When the activity
 * loses focus in onPause, the test is paused, or in review the watch is stopped.
 */
package com.vallaVik.presentation.ui.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.view.MenuItemCompat;

import com.vallaVik.PilotoApplication;
import com.vallaVik.R;
import com.vallaVik.domain.executor.impl.ThreadExecutor;
import com.vallaVik.domain.model.utils.AdUtilsImpl;
import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.domain.model.utils.StopWatch;
import com.vallaVik.domain.model.view.QuestionViewModel;
import com.vallaVik.domain.repository.StopWatchCallback;
import com.vallaVik.presentation.presenters.DrivingTestPresenter;
import com.vallaVik.presentation.presenters.impl.DrivingTestPresenterImpl;
import com.vallaVik.presentation.ui.adapters.QuestionViewAdapter;
import com.vallaVik.storage.CategoryRepositoryImpl;
import com.vallaVik.storage.QuestionsRepositoryImpl;
import com.vallaVik.threading.MainThreadImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DrivingTestActivity extends PilotoActivity implements DrivingTestPresenter.View, StopWatchCallback {

    private DrivingTestPresenter drivingTestPresenter;
    private RelativeLayout drivingTestLayout;
    private TextView timerText;
    private Dialog pauseDialog;
    /**
     * Asset folder prefix that is joined with the file-name segment of each question's stored
     * picture path.
     */
    private static final String DB_IMAGES_PATH = "db-images/";

    @Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driving_test);

		// The title is a single space and test styling is used, which shows the pause icon as the
		// home indicator.
		setActionBar(" ", false);
		// This runs before the presenter exists. That is fine because the dialog listeners read
		// the drivingTestPresenter field only when they are clicked.
		createPauseModal();

        drivingTestLayout = findViewById(R.id.drivingTestLayout);

        // This activity serves as both the presenter's view and the StopWatch callback, so timer
        // ticks and timeout land in onTick and onFinish.
        drivingTestPresenter = new DrivingTestPresenterImpl(
                ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                this,
                new QuestionsRepositoryImpl(),
                new MultiCategory(getCategory()),
                new CategoryRepositoryImpl(),
                new StopWatch(this),
                ((PilotoApplication) getApplication()).getAnalytics(),
                new AdUtilsImpl()
        );

        ImageButton next =  drivingTestLayout.findViewById(R.id.nextQuestionButton);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(drivingTestPresenter.isTestLoaded()) {
                    // On the last question outside review, next opens the pause dialog instead of
                    // advancing, which offers Continue or Exit to end the test. In review, next
                    // always calls fetchNextQuestion.
                    if (drivingTestPresenter.inLastQuestion() && !drivingTestPresenter.inReview()) {
                        displayPauseModal();
                    } else {
                        drivingTestPresenter.fetchNextQuestion();
                    }
                }
            }
        });

        ImageButton previous =  drivingTestLayout.findViewById(R.id.previousQuestionButton);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(drivingTestPresenter.isTestLoaded()){
                    drivingTestPresenter.fetchPreviousQuestion();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Before the test has loaded, back is ignored entirely rather than falling through to
        // super.
        if(drivingTestPresenter.isTestLoaded()) {
            if (!drivingTestPresenter.inReview() ) {
                displayPauseModal();
            } else {
                goHome();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.test_menu, menu);

        // Both menu entries are custom action views. timerText stays null until this method runs,
        // which is why onTick checks for null.
        ImageView image = (ImageView) MenuItemCompat.getActionView(menu.findItem(R.id.clockImage));
        image.setAdjustViewBounds(true);
        image.setImageResource(R.mipmap.time);

        timerText = (TextView) MenuItemCompat.getActionView(menu.findItem(R.id.timer));
        // Padding is given in pixels and text size in sp.
        timerText.setPadding(30, 10, 30, 15);
        timerText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.pilotoBlue, null));
        timerText.setTextSize(23);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onTick(String timer) {
        // Ticks can arrive before the options menu is created; those ticks are dropped.
        if(timerText != null)
            timerText.setText(timer);
    }

    /**
     * Reached when the stop watch runs out. The test is finished first, so that the result dialog
     * reads the final counts.
     */
    @Override
    public void onFinish() {
        drivingTestPresenter.finishTest();
        displayFinishedTestModal();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if (item.getItemId() == android.R.id.home) {
            if(drivingTestPresenter.isTestLoaded()) {
                if (!drivingTestPresenter.inReview()) {
                    displayPauseModal();
                } else {
                    goHome();
                }
            }
        }

		// Returns true for every item, so no item reaches the default handling.
		return true;
	}

    /**
     * false gives test styling with the pause icon, true gives review styling with a back arrow.
     */
    private void setActionBar(String title, boolean inReview) {

        ActionBar bar = getSupportActionBar();

        if (!inReview) {
            bar.setBackgroundDrawable(new ColorDrawable(ResourcesCompat.getColor(
                    getResources(), R.color.darkerWhite, null)));
            bar.setTitle(title);
            bar.setHomeAsUpIndicator(R.mipmap.pause_small);

        } else {
            bar.setBackgroundDrawable(new ColorDrawable(ResourcesCompat.getColor(
                    getResources(), R.color.pilotoBlue, null)));
            bar.setTitle(title);
            bar.setHomeAsUpIndicator(R.mipmap.left_arrow_white);
        }

        bar.setDisplayShowTitleEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.show();
    }

    /**
     * Built once and reused for every pause. Touches outside are ignored, but the back key cancels
     * the dialog, and the cancel listener resumes the test just as Continue does.
     */
    private void createPauseModal(){
        LayoutInflater inflater = getLayoutInflater();
        View modal = inflater.inflate(R.layout.paused_driving_test_modal, null);
        pauseDialog = new Dialog(this);
        pauseDialog.setContentView(modal);
        pauseDialog.setCanceledOnTouchOutside(false);
        pauseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        pauseDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                drivingTestPresenter.resume();
                dialogInterface.dismiss();
            }
        });

        Button continueButton = modal.findViewById(R.id.continueButton);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drivingTestPresenter.resume();
                pauseDialog.dismiss();
            }
        });

        Button exitTestButton = modal.findViewById(R.id.exitButton);
        exitTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exit finishes the test and opens the result dialog on top before this pause
                // dialog is dismissed.
                drivingTestPresenter.finishTest();
                displayFinishedTestModal();
                pauseDialog.dismiss();
            }
        });
    }

    private void displayPauseModal() {
        // The presenter is paused before the dialog appears, so the timer does not run while the
        // modal is up.
        drivingTestPresenter.pause();
        pauseDialog.show();
    }

    /**
     * A new dialog is inflated on each call. Its title, text, image and count colors all come from
     * the presenter, so finishTest must already have run.
     */
    private void displayFinishedTestModal(){
        LayoutInflater inflater = getLayoutInflater();
        View modal = inflater.inflate(R.layout.finished_driving_test_modal, null);

        final Dialog finishedTestDialog = new Dialog(this);
        finishedTestDialog.setContentView(modal);

        finishedTestDialog.setCanceledOnTouchOutside(false);
        finishedTestDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        finishedTestDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                // Cancelling with the back key leaves the finished test and goes home, because
                // there is nothing to resume.
                goHome();
            }
        });

        ImageButton goHome = modal.findViewById(R.id.drivingTestGoBack);
        goHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishedTestDialog.dismiss();
                goHome();
            }
        });

        ImageButton reviewTest = modal.findViewById(R.id.drivingTestReview);
        reviewTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter switches to review first, then the action bar changes to the blue
                // review style with a back arrow.
                drivingTestPresenter.readyReview();
                setActionBar(getString(R.string.review), true);
                finishedTestDialog.dismiss();
            }
        });

        TextView testResultTitle = modal.findViewById(R.id.testResultTitle);
        ImageView testResultImage = modal.findViewById(R.id.testResultImage);
        TextView testResultText = modal.findViewById(R.id.testResultText);
        testResultTitle.setText(drivingTestPresenter.getApprovalTitleID());
        testResultText.setText(drivingTestPresenter.getApprovalText());
        testResultImage.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                drivingTestPresenter.getApprovalImageResID()));

        TextView correctNumber = modal.findViewById(R.id.correctNumber);
        TextView wrongNumber = modal.findViewById(R.id.wrongNumber);
        // String.format uses the default locale to render the counts.
        correctNumber.setText(String.format("%d", drivingTestPresenter.getCorrectAnswers()));
        correctNumber.setTextColor(ResourcesCompat.getColor(getResources(), drivingTestPresenter.getCorrectAnswerColorID(), null));

        wrongNumber.setText(String.format("%d", drivingTestPresenter.getWrongAnswers()));
        wrongNumber.setTextColor(ResourcesCompat.getColor(getResources(), drivingTestPresenter.getWrongAnswerColorID(), null));

        finishedTestDialog.show();
    }

    private void goHome(){
        // This activity is finished after HomeActivity is started, so back from home does not
        // return to the test.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override protected void onPause() {
        super.onPause();

        // The pause dialog is shown only when it is not already showing, since an open dialog
        // means the test is already paused. In review there is no dialog; only the stop watch is
        // stopped.
        if(drivingTestPresenter.isTestLoaded()) {
            if (pauseDialog != null && !pauseDialog.isShowing() && !drivingTestPresenter.inReview()) {
                displayPauseModal();
            } else if(drivingTestPresenter.inReview()){
                drivingTestPresenter.stopStopWatch();
            }
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    @Override public void onStop() {
		super.onStop();
	}

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showError(String message) {
        // The message argument is ignored and a fixed resource string is shown instead.
        Toast.makeText(this, R.string.error_retriving_question, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void displayQuestion(QuestionViewModel questionViewModel, String position) {

        // The adapter gets a mixed list in this order: the rounded image, then the question model,
        // then each answer.
        ListView listView =  findViewById(R.id.fullQuestionView);
        List<Object> viewModels = new ArrayList<>();
        viewModels.add(getImageBitmapDrawable(questionViewModel));
        viewModels.add(questionViewModel);
        viewModels.addAll(questionViewModel.getAnswers());

        listView.setAdapter(new QuestionViewAdapter(
                this,
                viewModels,
                true
        ));
        
        TextView questionNumber = drivingTestLayout.findViewById(R.id.questionNumber);
        questionNumber.setText(position);

        // In review, an unanswered or wrong question colors the number with the wrong-answer color
        // and any other question gets the correct color. Outside review, the number's color is
        // left untouched.
        if(drivingTestPresenter.inReview()) {
            if (!questionViewModel.wasQuestionAnswered() || !questionViewModel.isCorrect()) {
                questionNumber.setTextColor(ResourcesCompat.getColor(
                        getResources(), drivingTestPresenter.getWrongAnswerColorID(), null));
            } else {
                questionNumber.setTextColor(ResourcesCompat.getColor(
                        getResources(), drivingTestPresenter.getCorrectAnswerColorID(), null));
            }
        }
    }

    @Override
    public void onTestLoaded() {
        ProgressBar progressBar =  findViewById(R.id.waitingForTest);
        // The loading spinner is hidden and the test layout is revealed once the presenter reports
        // the questions ready.
        progressBar.setVisibility(View.GONE);
        drivingTestLayout.setVisibility(View.VISIBLE);

        Toast.makeText(this, "Boa Sorte!", Toast.LENGTH_SHORT).show();
    }

    private RoundedBitmapDrawable getImageBitmapDrawable(QuestionViewModel question) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), getImageBitmap(question));
        // The corner radius is in pixels.
        drawable.setCornerRadius(9f);
        return drawable;
    }

    private Bitmap getImageBitmap(QuestionViewModel question) {
        InputStream stream = null;
        Bitmap bitmap = null;

        try {
            // The picture path is split on "/" and segment index 3 is taken. For example,
            // "/a/b/img.png" splits into "", "a", "b", "img.png", which gives "db-images/img.png".
            // A path with fewer than four segments throws ArrayIndexOutOfBoundsException, which
            // this catch does not handle.
            String path = DB_IMAGES_PATH + question.getPicturePath().split("/")[3];
            stream = getAssets().open(path);
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            // When the asset cannot be opened or read, the method returns null instead of a
            // bitmap.
            e.printStackTrace();
        }

        return bitmap;
    }
}
