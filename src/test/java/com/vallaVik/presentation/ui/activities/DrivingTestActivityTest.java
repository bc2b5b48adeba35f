/*
 * Drives the driving-test screen in Robolectric against a fresh database with category B/B1 saved.
 * The tests tap answers and the navigation buttons, then check the question counter, the answer
 * backgrounds, the result dialog, the analytics log and the stored event counts. setUp blocks
 * until the test layout is visible, so every test starts on question 01/05 with the list filled.
 * The helpers read adapter items by list position, and the answer scans start at position 2. The
 * result dialog is always reached through the pause dialog's exit button. Two tests build a second
 * presenter on the live activity, with a substituted repository, to watch how questions are drawn
 * and how an empty category list is reported.
 */
package com.vallaVik.presentation.ui.activities;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vallaVik.R;
import com.vallaVik.analytics.AnalyticsImpl;
import com.vallaVik.domain.executor.impl.ThreadExecutor;
import com.vallaVik.domain.model.utils.AdUtilsImpl;
import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.domain.model.utils.StopWatch;
import com.vallaVik.domain.model.view.AnswerViewModel;
import com.vallaVik.domain.model.view.CategoryViewModel;
import com.vallaVik.domain.model.view.QuestionViewModel;
import com.vallaVik.presentation.presenters.impl.DrivingTestPresenterImpl;
import com.vallaVik.storage.CategoryRepositoryImpl;
import com.vallaVik.storage.EventRepositoryImpl;
import com.vallaVik.storage.QuestionsRepositoryImpl;
import com.vallaVik.threading.MainThreadImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.vallaVik.TestSupport.analyticsLog;
import static com.vallaVik.TestSupport.initDatabase;
import static com.vallaVik.TestSupport.row;
import static com.vallaVik.TestSupport.saveCategory;
import static com.vallaVik.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrivingTestActivityTest {

    /**
     * Set once per test in setUp and shared by all the helpers below.
     */
    private DrivingTestActivity activity;
    private ListView list;
    private TextView number;

    @Before
    public void setUp() {
        // The database and category are prepared before the activity is built, so its start-up
        // already sees B/B1.
        initDatabase();
        saveCategory("B/B1");
        activity = Robolectric.buildActivity(DrivingTestActivity.class).setup().get();
        list = activity.findViewById(R.id.fullQuestionView);
        number = activity.findViewById(R.id.questionNumber);
        // The layout turns visible asynchronously, so setUp polls for it; asserting earlier could
        // meet an empty adapter.
        waitUntil(() -> activity.findViewById(R.id.drivingTestLayout).getVisibility() == View.VISIBLE);
    }

    /**
     * The cast holds only for answer rows; any earlier position would throw ClassCastException.
     */
    private AnswerViewModel answer(int position) {
        return (AnswerViewModel) list.getAdapter().getItem(position);
    }

    /**
     * An answer that is right or wrong and not the one picked: tapping the picked one unpicks it.
     */
    private int answerOf(boolean correct) {
        // The scan returns the first match and skips the picked answer. If the only matching
        // answer is already the picked one, the AssertionError fires.
        for (int i = 2; i < list.getAdapter().getCount(); i++) {
            if (answer(i).isCorrect() == correct && !answer(i).isDrivingTestStyle()) {
                return i;
            }
        }
        throw new AssertionError("no such answer");
    }

    /**
     * The picked answer is the one whose isDrivingTestStyle flag is set; in review mode this is
     * the one the test marks as right or wrong.
     */
    private AnswerViewModel picked() {
        for (int i = 2; i < list.getAdapter().getCount(); i++) {
            if (answer(i).isDrivingTestStyle()) {
                return answer(i);
            }
        }
        throw new AssertionError("no answer picked");
    }

    /**
     * Clicks the answer button inside the row view rather than the list item itself, as a user's
     * tap would.
     */
    private void tap(int position) {
        row(list, position).findViewById(R.id.answer).performClick();
    }

    private void next() {
        activity.findViewById(R.id.nextQuestionButton).performClick();
    }

    private int colour(int colorId) {
        return ContextCompat.getColor(activity, colorId);
    }

    /**
     * Expects the pause dialog to be the latest one shown, closes it through exit, and returns
     * whichever dialog is now latest, which callers take to be the result dialog.
     */
    private Dialog exitFromThePauseDialog() {
        Dialog pause = ShadowDialog.getLatestDialog();
        assertTrue(pause.isShowing());
        pause.findViewById(R.id.exitButton).performClick();
        assertFalse(pause.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aTestRunsThroughTheResultIsStoredAndReviewed() {
        // The start toast and the counter show the first of five questions.
        assertEquals("Boa Sorte!", ShadowToast.getTextOfLatestToast());
        assertEquals("01/05", number.getText().toString());

        // Tapping 3 after 2 moves the single selection: 2 loses the style and goes back to the
        // plain button shape.
        tap(2);
        tap(3);
        assertFalse(answer(2).isDrivingTestStyle());
        assertTrue(answer(3).isDrivingTestStyle());
        assertEquals(R.drawable.full_white_button_shape, answer(3).getAnswerBackgroundId());
        assertEquals(R.drawable.answer_button_shape, answer(2).getAnswerBackgroundId());

        // Next and previous move the counter and keep the earlier selection in place.
        next();
        assertEquals("02/05", number.getText().toString());
        activity.findViewById(R.id.previousQuestionButton).performClick();
        assertEquals("01/05", number.getText().toString());

        // Question 1 ends up wrong and questions 2 to 5 right. The loop calls next four times,
        // from 02 to 05, so the result is 4 correct and 1 wrong, which gives the approved title.
        tap(answerOf(false));
        for (int i = 2; i <= 5; i++) {
            next();
            tap(answerOf(true));
        }
        assertEquals("05/05", number.getText().toString());
        // A next on the last question opens the pause dialog rather than moving on.
        next();

        Dialog result = exitFromThePauseDialog();
        assertEquals(activity.getString(R.string.driving_test_aproved_title), text(result, R.id.testResultTitle));
        assertEquals("4", text(result, R.id.correctNumber));
        assertEquals(colour(R.color.correctGreen), ((TextView) result.findViewById(R.id.correctNumber)).getCurrentTextColor());
        assertEquals("1", text(result, R.id.wrongNumber));
        assertEquals(colour(R.color.wrongRed), ((TextView) result.findViewById(R.id.wrongNumber)).getCurrentTextColor());
        assertTrue(analyticsLog().contains("Finished Test Result=Approved Correct=4 Incorrect=1 Answered=5 Category=B/B1"));
        // The events are stored asynchronously, so the counts are polled instead of read once.
        waitUntil(() -> new EventRepositoryImpl().listApprovedTestsNumber() == 1
                && new EventRepositoryImpl().listCorrectAnswersNumber() == 4
                && new EventRepositoryImpl().listWrongAnswersNumber() == 1);

        // Review restarts at question 1. The counter colour and the picked background follow the
        // stored result: red for the wrong first answer, green for the second.
        result.findViewById(R.id.drivingTestReview).performClick();
        assertEquals("01/05", number.getText().toString());
        assertEquals(colour(R.color.wrongRed), number.getCurrentTextColor());
        assertEquals(R.drawable.select_wrong_answer_button_shape, picked().getAnswerBackgroundId());
        next();
        assertEquals(colour(R.color.correctGreen), number.getCurrentTextColor());
        assertEquals(R.drawable.select_correct_answer_button_shape, picked().getAnswerBackgroundId());
        // Three more next calls reach 05/05, and one beyond that wraps back to 01/05.
        for (int i = 3; i <= 5; i++) {
            next();
        }
        next();
        assertEquals("01/05", number.getText().toString());

        // Back from review leaves for HomeActivity.
        activity.onBackPressed();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pauseContinuesAndAnUnansweredTestFailsUnstored() {
        // Back opens the pause dialog; continue closes it and the test carries on to question 2.
        activity.onBackPressed();
        Dialog pause = ShadowDialog.getLatestDialog();
        assertTrue(pause.isShowing());
        pause.findViewById(R.id.continueButton).performClick();
        assertFalse(pause.isShowing());
        next();
        assertEquals("02/05", number.getText().toString());

        // The home menu item opens the same pause dialog, which exitFromThePauseDialog then
        // expects.
        shadowOf(activity).clickMenuItem(android.R.id.home);

        Dialog result = exitFromThePauseDialog();
        // With nothing answered, all 5 count as wrong. A zero correct count is drawn in
        // pilotoBlue, not green.
        assertEquals(activity.getString(R.string.driving_test_failed_title), text(result, R.id.testResultTitle));
        assertEquals("0", text(result, R.id.correctNumber));
        assertEquals(colour(R.color.pilotoBlue), ((TextView) result.findViewById(R.id.correctNumber)).getCurrentTextColor());
        assertEquals("5", text(result, R.id.wrongNumber));

        // Go-back starts HomeActivity exactly once: the second read of the next started activity
        // finds nothing. Nothing is stored for this test.
        result.findViewById(R.id.drivingTestGoBack).performClick();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        assertEquals(0, new EventRepositoryImpl().listNotApprovedTestsNumber());
        assertEquals(0, new EventRepositoryImpl().listWrongAnswersNumber());
    }

    @Test
    public void runningOutOfTimeFinishesTheTest() {
        // The timer is the action view of a menu item. After 1 s it reads 04:5x, counting down
        // from five minutes.
        TextView timer = (TextView) shadowOf(activity).getOptionsMenu().findItem(R.id.timer).getActionView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(timer.getText().toString().matches("04:5\\d"));

        // Idling past the full five minutes ends the test on its own. The result dialog shows
        // directly with the failed title, with no pause dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));

        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals(activity.getString(R.string.driving_test_failed_title), text(result, R.id.testResultTitle));
    }

    @Test
    public void eachCategoryOfATestGivesQuestionsFromItsOwnThemes() {
        // Synchronized because the overridden getNQuestions runs on the executor's thread while
        // the test thread reads the list.
        List<Set<String>> drawnFrom = Collections.synchronizedList(new ArrayList<>());
        // For each getNQuestions call, the subclass records the category names that getCategory
        // resolves for the category passed, then delegates to the real draw.
        new DrivingTestPresenterImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), activity,
                new QuestionsRepositoryImpl() {
                    @Override
                    public List<QuestionViewModel> getNQuestions(MultiCategory category, int number) {
                        Set<String> names = new HashSet<>();
                        for (CategoryViewModel drawn : new CategoryRepositoryImpl().getCategory(category)) {
                            names.add(drawn.getName());
                        }
                        drawnFrom.add(names);
                        return super.getNQuestions(category, number);
                    }
                }, new MultiCategory("A/B"), new CategoryRepositoryImpl(),
                new StopWatch(activity), new AnalyticsImpl(), new AdUtilsImpl());

        // substring(3) drops the "NN/" prefix of the counter, so "01/10" leaves "10", the total.
        waitUntil(() -> "10".equals(number.getText().toString().substring(3)));
        // Two draws are expected, B/B1 first and then A/A1, each given a single category out of
        // A/B.
        assertEquals(Arrays.asList(Collections.singleton("B/B1"), Collections.singleton("A/A1")), drawnFrom);
    }

    @Test
    public void anEmptyTestShowsTheErrorToast() {
        // The category repository lambda returns no categories, which must end in the
        // question-loading error toast.
        new DrivingTestPresenterImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), activity,
                new QuestionsRepositoryImpl(), new MultiCategory("B/B1"),
                category -> new ArrayList<CategoryViewModel>(),
                new StopWatch(activity), new AnalyticsImpl(), new AdUtilsImpl());

        waitUntil(() -> activity.getString(R.string.error_retriving_question).equals(ShadowToast.getTextOfLatestToast()));
    }
}
