/*
 * Exercises the random-question screen for category C/C1, with ShadowNavigateUpActivity installed.
 * The tests check that answering marks the picked and the right answer, blocks further taps,
 * stores a wrong answer and logs it. They also check that moving on unanswered stores a skip as a
 * wrong answer, that the picture zooms in a dialog, and that a repository returning null gives the
 * error toast. setUp waits for five rows: row 0 holds the image, row 1 the question text, and the
 * rest the answers.
 */
package com.vallaVik.presentation.ui.activities;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vallaVik.R;
import com.vallaVik.TestSupport;
import com.vallaVik.analytics.AnalyticsImpl;
import com.vallaVik.domain.executor.impl.ThreadExecutor;
import com.vallaVik.domain.model.utils.AdUtilsImpl;
import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.domain.model.view.AnswerViewModel;
import com.vallaVik.domain.model.view.QuestionViewModel;
import com.vallaVik.domain.repository.QuestionsRepository;
import com.vallaVik.presentation.presenters.impl.RandomQuestionPresenterImpl;
import com.vallaVik.storage.EventRepositoryImpl;
import com.vallaVik.threading.MainThreadImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.vallaVik.TestSupport.analyticsLog;
import static com.vallaVik.TestSupport.initDatabase;
import static com.vallaVik.TestSupport.row;
import static com.vallaVik.TestSupport.saveCategory;
import static com.vallaVik.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.ShadowNavigateUpActivity.class)
public class RandomQuestionActivityTest {

    private RandomQuestionActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        initDatabase();
        saveCategory("C/C1");
        activity = Robolectric.buildActivity(RandomQuestionActivity.class).setup().get();
        list = activity.findViewById(R.id.fullQuestionView);
        // The question loads asynchronously; five rows means the adapter is fully built.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
    }

    /**
     * Unlike the driving-test helper, it needs no picked check, because it is called before
     * anything is tapped.
     */
    private int answerOf(boolean correct) {
        for (int i = 2; i < list.getAdapter().getCount(); i++) {
            if (((AnswerViewModel) list.getAdapter().getItem(i)).isCorrect() == correct) {
                return i;
            }
        }
        throw new AssertionError("no such answer");
    }

    @Test
    public void tappingAnAnswerMarksItStoresTheAnswerAndLogsIt() {
        ListAdapter adapter = list.getAdapter();
        QuestionViewModel question = (QuestionViewModel) adapter.getItem(1);
        assertEquals(question.getText(),
                ((TextView) row(list, 1).findViewById(R.id.questionTextView)).getText().toString());
        int wrong = answerOf(false);
        int right = answerOf(true);

        // After a wrong tap, the picked answer takes the wrong shape and image, the right answer
        // is shown with the correct ones, and its button stops taking clicks.
        row(list, wrong).findViewById(R.id.answer).performClick();

        AnswerViewModel picked = (AnswerViewModel) adapter.getItem(wrong);
        AnswerViewModel correct = (AnswerViewModel) adapter.getItem(right);
        assertEquals(R.drawable.wrong_answer_button_shape, picked.getAnswerBackgroundId());
        assertEquals(R.mipmap.answer_wrong, picked.getAnswerImage());
        assertEquals(R.drawable.correct_answer_button_shape, correct.getAnswerBackgroundId());
        assertEquals(R.mipmap.answer_right, correct.getAnswerImage());
        Button rightButton = row(list, right).findViewById(R.id.answer);
        assertFalse(rightButton.isClickable());
        waitUntil(() -> new EventRepositoryImpl().listWrongAnswersNumber() == 1);
        assertTrue(analyticsLog().contains("Random Question Answered Result=Incorrect Category=C/C1"));

        // Moving on after answering brings a new adapter. The wrong count stays at 1 and no skip
        // is logged, so an answered question is not stored twice.
        activity.findViewById(R.id.nextRandomQuestionButton).performClick();

        waitUntil(() -> list.getAdapter() != adapter);
        assertEquals(1, new EventRepositoryImpl().listWrongAnswersNumber());
        assertFalse(analyticsLog().contains("Random Question Skipped"));
    }

    @Test
    public void movingOnWithoutAnAnswerStoresASkip() {
        ListAdapter adapter = list.getAdapter();
        // Next with no answer stores one wrong answer and logs a skip.
        activity.findViewById(R.id.nextRandomQuestionButton).performClick();

        waitUntil(() -> list.getAdapter() != adapter && new EventRepositoryImpl().listWrongAnswersNumber() == 1);
        assertTrue(analyticsLog().contains("Random Question Skipped"));

        // Back on the second, unanswered question stores another, making 2, then starts
        // HomeActivity and finishes.
        activity.onBackPressed();

        waitUntil(() -> new EventRepositoryImpl().listWrongAnswersNumber() == 2);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingThePictureZoomsIt() {
        ImageView picture = row(list, 0).findViewById(R.id.imageView);
        assertNotNull(picture.getDrawable());

        picture.performClick();

        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertNotNull(((ImageView) zoom.findViewById(R.id.expandedQuestionImage)).getDrawable());
        zoom.findViewById(R.id.exitZoomButton).performClick();
        assertFalse(zoom.isShowing());
    }

    @Test
    public void noQuestionShowsTheErrorToast() {
        // The repository returns null from both methods, which must surface as the
        // question-loading error toast.
        new RandomQuestionPresenterImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(),
                activity, new QuestionsRepository() {
                    @Override
                    public List<QuestionViewModel> getNQuestions(MultiCategory category, int number) {
                        return null;
                    }

                    @Override
                    public QuestionViewModel getRandomQuestion(MultiCategory category) {
                        return null;
                    }
                }, new MultiCategory("C/C1"), new AnalyticsImpl(), new AdUtilsImpl());

        waitUntil(() -> activity.getString(R.string.error_retriving_question).equals(ShadowToast.getTextOfLatestToast()));
    }
}
