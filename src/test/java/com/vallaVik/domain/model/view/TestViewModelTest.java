/*
 * Builds one five-question TestViewModel over two categories, picks answers by clicking the
 * adapter's answer rows, and reads the results after finishTest. Models built in the same test
 * share the question objects, and the last tap on a question decides its pick.
 */
package com.vallaVik.domain.model.view;

import android.widget.ListView;

import com.vallaVik.R;
import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.presentation.ui.adapters.QuestionViewAdapter;
import com.vallaVik.storage.EventRepositoryImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.vallaVik.TestSupport.context;
import static com.vallaVik.TestSupport.initDatabase;
import static com.vallaVik.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Scoring, the pass mark and the stored half of a driving test, and how its answers look in review,
 * with the answers picked by the adapter's taps.
 */
@RunWith(RobolectricTestRunner.class)
public class TestViewModelTest {

    /**
     * Every question has the right answer at index 0 and the wrong one at index 1, which tap
     * indexes into.
     */
    private final List<QuestionViewModel> questions = new ArrayList<>();
    private TestViewModel test;

    @Before
    public void setUp() {
        initDatabase();
        for (int i = 0; i < 5; i++) {
            questions.add(new QuestionViewModel("q" + i, "/db/images/q1.png", Arrays.asList(
                    new AnswerViewModel("right", true), new AnswerViewModel("wrong", false))));
        }
        // categories allowing 2 and 1 errors allow 3, and their durations add up
        test = new TestViewModel(questions, Arrays.asList(new CategoryViewModel("B/B1", 3, 30, 2),
                new CategoryViewModel("A/A1", 2, 5, 1)), new MultiCategory("A/B"));
    }

    /**
     * Taps the answer at the given index of the question, as DrivingTestActivity's list does.
     */
    private void tap(int question, int answer) {
        // Rows mirror the test screen's list: position 0 is a header, 1 the question, and answers
        // start at 2, so answer i sits at position i + 2.
        List<Object> items = new ArrayList<>();
        items.add(null);
        items.add(questions.get(question));
        items.addAll(questions.get(question).getAnswers());
        QuestionViewAdapter adapter = new QuestionViewAdapter(context(), items, true);
        adapter.getView(answer + 2, null, new ListView(context())).findViewById(R.id.answer).performClick();
    }

    @Test
    public void threeWrongOfAllowedThreePassAndFourFail() {
        // The durations 30 and 5 are summed.
        assertEquals(35, test.getDuration());
        // Three wrong picks, one right pick and question 4 left blank. The blank counts as wrong,
        // giving 1 right and 4 wrong against 2 + 1 = 3 allowed, so the test fails.
        tap(0, 1);
        tap(1, 1);
        tap(2, 1);
        tap(3, 0);

        test.finishTest();

        assertEquals(1, test.getCorrectAnswers());
        assertEquals(4, test.getWrongAnswers());
        assertFalse(test.isAproved());
        assertEquals(R.string.driving_test_failed_title, test.getApprovalTitleID());
        assertEquals(R.mipmap.reprovado_ab, test.getAprovedImageResID());

        // The first three questions keep their wrong picks from above: 3 wrong against 3 allowed
        // passes, so reaching the limit exactly still passes.
        TestViewModel passed = new TestViewModel(questions.subList(0, 3), Arrays.asList(
                new CategoryViewModel("B/B1", 3, 30, 3)), new MultiCategory("A/B"));
        passed.finishTest();
        assertTrue(passed.isAproved());
        assertEquals(R.mipmap.aprovado_ab, passed.getAprovedImageResID());
    }

    @Test
    public void aTestIsStoredOnlyWhenHalfItsQuestionsWereAnswered() {
        // One answered question out of five is not enough for the test to be stored.
        tap(0, 0);

        test.finishTest();
        assertFalse(test.answeredAboveFifty());

        // The new model sees both picks because it shares the question objects. With no categories
        // it fails, and its three blank questions match the 3 wrong answers polled for below.
        tap(1, 0);
        TestViewModel halfAnswered = new TestViewModel(questions, new ArrayList<CategoryViewModel>(),
                new MultiCategory("A/B"));
        halfAnswered.finishTest();
        assertTrue(halfAnswered.answeredAboveFifty());
        // Storing happens off this thread, so the test polls until it lands.
        waitUntil(() -> new EventRepositoryImpl().listWrongAnswersNumber() == 3);
        assertEquals(0, new EventRepositoryImpl().listApprovedTestsNumber());
        assertEquals(1, new EventRepositoryImpl().listNotApprovedTestsNumber());
    }

    @Test
    public void reviewMarksThePickAndShowsTheRightAnswer() {
        tap(0, 0);
        // Picking right and then wrong on question 1 leaves the wrong pick, as the review below
        // shows.
        tap(1, 0);
        tap(1, 1);

        test.finishTest();

        AnswerViewModel pickedRight = questions.get(0).getAnswers().get(0);
        // A picked right answer is drawn filled with white text; the other answer of that question
        // stays plain.
        assertEquals(R.drawable.select_correct_answer_button_shape, pickedRight.getAnswerBackgroundId());
        assertEquals(R.color.white, pickedRight.getColor());
        assertEquals(R.drawable.answer_button_shape, questions.get(0).getAnswers().get(1).getAnswerBackgroundId());

        assertEquals(R.drawable.select_wrong_answer_button_shape,
                questions.get(1).getAnswers().get(1).getAnswerBackgroundId());
        AnswerViewModel missed = questions.get(1).getAnswers().get(0);
        // A right answer that was not picked is outlined as correct and gets the right-answer
        // icon.
        assertEquals(R.drawable.correct_answer_button_shape, missed.getAnswerBackgroundId());
        assertEquals(R.mipmap.answer_right, missed.getAnswerImage());

        // an unanswered question shows every answer as right or wrong
        assertEquals(R.drawable.correct_answer_button_shape, questions.get(2).getAnswers().get(0).getAnswerBackgroundId());
        assertEquals(R.drawable.wrong_answer_button_shape, questions.get(2).getAnswers().get(1).getAnswerBackgroundId());
        assertEquals(R.mipmap.answer_wrong, questions.get(2).getAnswers().get(1).getAnswerImage());
    }
}
