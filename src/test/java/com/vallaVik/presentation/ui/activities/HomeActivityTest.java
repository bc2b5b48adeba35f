/*
 * Checks the home screen in Robolectric with a fresh database and category A/B saved. Covered are
 * the category label, the buttons and settings menu that start the other activities, and the
 * switch between the empty and the filled statistics view. Also checked are the counts and
 * percentages derived from stored events and the double back press needed to leave. One test
 * drives EventHandlerPresenterImpl alone through a stub View to see the progress spinner hidden
 * after resume.
 */
package com.vallaVik.presentation.ui.activities;

import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallaVik.R;
import com.vallaVik.domain.executor.impl.ThreadExecutor;
import com.vallaVik.domain.model.view.DrivingTestEventViewModel;
import com.vallaVik.domain.model.view.EventsListingViewModel;
import com.vallaVik.domain.model.view.QuestionEventViewModel;
import com.vallaVik.presentation.presenters.EventHandlerPresenter;
import com.vallaVik.presentation.presenters.impl.EventHandlerPresenterImpl;
import com.vallaVik.storage.EventRepositoryImpl;
import com.vallaVik.threading.MainThreadImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.vallaVik.TestSupport.initDatabase;
import static com.vallaVik.TestSupport.saveCategory;
import static com.vallaVik.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        initDatabase();
        saveCategory("A/B");
    }

    /**
     * setup() takes the activity through create, start and resume, so its statistics load has
     * begun.
     */
    private HomeActivity open() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static int progress(HomeActivity home, int id) {
        return ((ProgressBar) home.findViewById(id)).getProgress();
    }

    @Test
    public void showsTheCategoryTheWayToEachScreenAndEmptyStatistics() {
        HomeActivity home = open();
        // The statistics arrive asynchronously; with no stored events the empty view must show and
        // the filled view stay gone.
        waitUntil(() -> home.findViewById(R.id.EmptyStatisticsView).getVisibility() == View.VISIBLE);

        assertEquals("Categoria A e Categoria B", text(home, R.id.categoryInfoText));
        assertEquals(View.GONE, home.findViewById(R.id.statisticsView).getVisibility());

        // Each read of the next started activity takes that intent off the queue, so each
        // assertion sees only the intent from its own click.
        home.findViewById(R.id.looseQuestionButton).performClick();
        assertEquals(RandomQuestionActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.testButton).performClick();
        assertEquals(DrivingTestActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheCountsAndPercentagesOfStoredAnswersAndTests() {
        // The events are stored before the activity opens. Per the assertions, the two (true,
        // false) answers count as correct and the (false, true) one as wrong.
        EventRepositoryImpl events = new EventRepositoryImpl();
        events.registerAnswer(new QuestionEventViewModel("Sinais", "A/B", true, false, "d"));
        events.registerAnswer(new QuestionEventViewModel("Sinais", "A/B", true, false, "d"));
        events.registerAnswer(new QuestionEventViewModel("Sinais", "A/B", false, true, "d"));
        events.registerDrivingTest(new DrivingTestEventViewModel("A/B", "d", false));

        HomeActivity home = open();
        waitUntil(() -> home.findViewById(R.id.statisticsView).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, home.findViewById(R.id.EmptyStatisticsView).getVisibility());
        assertEquals("2", text(home, R.id.totalCorrectAnswersNumber));
        // Percentages are rounded, not truncated: 2 of 3 is 66.7, shown as 67, and 1 of 3 is 33.
        // The single stored test is not approved, giving 100 against 0.
        assertEquals(67, progress(home, R.id.totalCorrectAnswers));
        assertEquals("1", text(home, R.id.totalWrongAnswersNumber));
        assertEquals(33, progress(home, R.id.totalWrongAnswers));
        assertEquals("0", text(home, R.id.totalApprovedTestsNumber));
        assertEquals(0, progress(home, R.id.totalApprovedTests));
        assertEquals("1", text(home, R.id.totalNotApprovedTestsNumber));
        assertEquals(100, progress(home, R.id.totalNotApprovedTests));
    }

    @Test
    public void aSpinnerShownOnResumeIsHiddenByTheStatistics() {
        // Single-element arrays let the anonymous View write results that the test's lambdas read,
        // since captured locals must be effectively final.
        boolean[] spinning = new boolean[1];
        EventsListingViewModel[] shown = new EventsListingViewModel[1];
        EventHandlerPresenterImpl statistics = new EventHandlerPresenterImpl(ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(), new EventHandlerPresenter.View() {
                    @Override public void showProgress() { spinning[0] = true; }
                    @Override public void hideProgress() { spinning[0] = false; }
                    @Override public void showError(String message) { }
                    @Override public void displayStatistics(EventsListingViewModel states) { shown[0] = states; }
                }, new EventRepositoryImpl());
        // Building the presenter already starts a load, which ends in displayStatistics.
        waitUntil(() -> shown[0] != null);

        statistics.resume();
        // The test passes once spinning is false again after resume.
        waitUntil(() -> !spinning[0]);
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinThreeSeconds() {
        HomeActivity home = open();

        // The first press only shows the exit toast.
        home.onBackPressed();
        assertEquals(home.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // A press 3 s later no longer counts as the second and does not finish. The press 2 s
        // after that falls inside the window and finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        home.onBackPressed();
        assertFalse(home.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
