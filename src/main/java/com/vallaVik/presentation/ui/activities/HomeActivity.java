/*
 * Home screen. The two buttons pass their target activity class to the home presenter, which has
 * this activity as its navigator for starting screens. Event statistics reach displayStatistics
 * from the event presenter built in onCreate. Statistics can arrive before or after the options
 * menu exists, so displayStatistics always caches the listing and returns early while menu is
 * null; onCreateOptionsMenu then replays the cached listing. Leaving the app takes two back
 * presses within three seconds.
 */
package com.vallaVik.presentation.ui.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.vallaVik.PilotoApplication;
import com.vallaVik.R;
import com.vallaVik.domain.executor.impl.ThreadExecutor;
import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.domain.model.utils.StatisticsUtils;
import com.vallaVik.domain.model.view.EventsListingViewModel;
import com.vallaVik.presentation.presenters.EventHandlerPresenter;
import com.vallaVik.presentation.presenters.HomePresenter;
import com.vallaVik.presentation.presenters.impl.EventHandlerPresenterImpl;
import com.vallaVik.presentation.presenters.impl.HomePresenterImpl;
import com.vallaVik.storage.EventRepositoryImpl;
import com.vallaVik.threading.MainThreadImpl;

public class HomeActivity extends PilotoActivity implements HomePresenter.Navigator, EventHandlerPresenter.View {

    /**
     * Latest statistics, kept so they can be drawn once the menu exists.
     */
    private EventsListingViewModel eventsListing;
    private HomePresenter homePresenter;
    private static final String ERROR = "Oops something went wrong...";
    private static final int CATEGORY_INFO_TEXT_BOTTOM_MARGIN = 10;
    /**
     * Armed by the first back press and cleared again by a delayed handler three seconds later.
     */
    private boolean exit = false;
    /**
     * Null until onCreateOptionsMenu runs; displayStatistics waits on it.
     */
    private Menu menu;

    @Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		homePresenter = new HomePresenterImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                this,
                ((PilotoApplication) getApplication()).getAnalytics()
        );

        // Not stored in a field. This activity is passed as its view, so its results arrive only
        // through this activity's callbacks.
        new EventHandlerPresenterImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                this,
                new EventRepositoryImpl()
        );

		Button flashCardsHome =  findViewById(R.id.looseQuestionButton);
		flashCardsHome.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
                homePresenter.click(RandomQuestionActivity.class);
            }
		});

		Button drivingTestHome =  findViewById(R.id.testButton);
		drivingTestHome.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
                homePresenter.click(DrivingTestActivity.class);
			}
		});

		RelativeLayout categoryInfo =  findViewById(R.id.categoryInfoTextLayout);
		TextView categoryInfoText = categoryInfo.findViewById(R.id.categoryInfoText);
		// The text describes the category the user has stored.
		categoryInfoText.setText(MultiCategory.getCategoryDescription(getCategory()));
	}

	private void restoreHome(RelativeLayout homeLayout, RelativeLayout categoryInfo) {
		homeLayout.setVisibility(View.GONE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) categoryInfo.getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, CATEGORY_INFO_TEXT_BOTTOM_MARGIN);
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Stored before inflation, so the replay below can find the settings item.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.home_menu, menu);

        // Draws statistics that arrived before the menu was created.
        if(eventsListing != null) {
            displayStatistics(eventsListing);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            navigate(SettingsActivity.class);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onBackPressed() {
		// The first press shows a toast and arms exit for 3000 ms. A second press inside that
		// window calls finishAffinity, which closes this task's activities. A later press starts
		// the cycle again.
		if (exit) {
            finishAffinity();
		} else {
			Toast.makeText(this, R.string.exit, Toast.LENGTH_SHORT).show();
			exit = true;
			new Handler().postDelayed(new Runnable() {
				@Override public void run() {
					exit = false;
				}
			}, 3000);
		}
	}

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showProgress() {}

    @Override
    public void hideProgress() {}

    @Override
    public void showError(String message) {
        // Errors from the event presenter go through the home presenter rather than being shown
        // here.
        homePresenter.onError(message);
    }

    @Override
    public void navigate(Class destination) {
        startActivity(new Intent(this, destination));
    }

    @Override
    public void displayError(String error) {
        // The error text is ignored; the fixed ERROR string is always shown.
        Toast.makeText(this, ERROR, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void displayStatistics(EventsListingViewModel eventsListing) {

        // Cached before the menu check, so an early call is not lost.
        this.eventsListing = eventsListing;
        if(menu == null) {
            return;
        }

        int correctAnswers = eventsListing.getCorrectAnswers();
        int wrongAnswers = eventsListing.getWrongAnswers();
        int totalAnswers = eventsListing.getTotalQuestionsAnswered();
        int approvedTests = eventsListing.getApprovedTests();
        int notApprovedTests = eventsListing.getNotApprovedTests();
        int totalTestsDone = eventsListing.getTotalTestsDone();

        // When no answers have been recorded, the empty-state view is shown with a white bar, an
        // empty title and a blue settings icon. The statistics view is left as it was.
        if(totalAnswers == 0){
            RelativeLayout statisticsView = findViewById(R.id.EmptyStatisticsView);
            statisticsView.setVisibility(View.VISIBLE);

            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(
                    ResourcesCompat.getColor(getResources(), R.color.white, null)));
            getSupportActionBar().setTitle("");

            MenuItem item = menu.findItem(R.id.action_settings);
            item.setIcon(R.mipmap.settings_blue);

        } else {
            RelativeLayout emptyStatisticsView = findViewById(R.id.EmptyStatisticsView);
            emptyStatisticsView.setVisibility(View.GONE);

            RelativeLayout statisticsView = findViewById(R.id.statisticsView);
            statisticsView.setVisibility(View.VISIBLE);

            TextView totalCorrectAnswersNumber = statisticsView.findViewById(R.id.totalCorrectAnswersNumber);
            ProgressBar totalCorrectAnswerProgress = statisticsView.findViewById(R.id.totalCorrectAnswers);
            totalCorrectAnswersNumber.setText(String.format("%d", correctAnswers));
            // Each bar shows one count as a share of its total. Answers are measured against
            // totalAnswers and tests against totalTestsDone.
            totalCorrectAnswerProgress.setProgress(StatisticsUtils.calcPercentage(correctAnswers, totalAnswers));

            TextView totalWrongAnswersNumber = statisticsView.findViewById(R.id.totalWrongAnswersNumber);
            ProgressBar totalWrongAnswerProgress = statisticsView.findViewById(R.id.totalWrongAnswers);
            totalWrongAnswersNumber.setText(String.format("%d", wrongAnswers));
            totalWrongAnswerProgress.setProgress(StatisticsUtils.calcPercentage(wrongAnswers, totalAnswers));

            TextView totalApprovedTestsNumber = statisticsView.findViewById(R.id.totalApprovedTestsNumber);
            ProgressBar totalApprovedTestsProgress = statisticsView.findViewById(R.id.totalApprovedTests);
            totalApprovedTestsNumber.setText(String.format("%d", approvedTests));
            // totalTestsDone can be zero here even though answers exist, so calcPercentage may
            // receive a zero total.
            totalApprovedTestsProgress.setProgress(StatisticsUtils.calcPercentage(approvedTests, totalTestsDone));

            TextView totalNotApprovedTestsNumber = statisticsView.findViewById(R.id.totalNotApprovedTestsNumber);
            ProgressBar totalNotApprovedTestsProgress = statisticsView.findViewById(R.id.totalNotApprovedTests);
            totalNotApprovedTestsNumber.setText(String.format("%d", notApprovedTests));
            totalNotApprovedTestsProgress.setProgress(StatisticsUtils.calcPercentage(notApprovedTests, totalTestsDone));
        }
    }

}
