/*
 * Stores answers and a test through StatisticsUtils, polls until EventRepositoryImpl counts them,
 * then runs EventRequestInteractorImpl. The test checks that the interactor's callback runs on the
 * main looper and reports the same counts.
 */
package com.vallaVik.storage;

import android.os.Looper;

import com.vallaVik.domain.executor.impl.ThreadExecutor;
import com.vallaVik.domain.interactors.impl.EventRequestInteractorImpl;
import com.vallaVik.domain.model.realm.QuestionEvent;
import com.vallaVik.domain.model.utils.MultiCategory;
import com.vallaVik.domain.model.utils.StatisticsUtils;
import com.vallaVik.domain.model.view.AnswerViewModel;
import com.vallaVik.domain.model.view.EventsListingViewModel;
import com.vallaVik.domain.model.view.QuestionViewModel;
import com.vallaVik.threading.MainThreadImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.Realm;

import static com.vallaVik.TestSupport.initDatabase;
import static com.vallaVik.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EventRepositoryImplTest {

    private static QuestionViewModel question(String text) {
        return new QuestionViewModel(text, "/db/images/q1.png", new ArrayList<AnswerViewModel>());
    }

    @Test
    public void eventsStoredOffTheMainThreadAreCountedBackForHome() {
        initDatabase();
        new MultiCategory("AM");
        final EventRepositoryImpl events = new EventRepositoryImpl();

        // The flags give correct = a + c = 2 and wrong = b + d + e = 3. The false first argument
        // to storeTestStatistics stores one not-approved test.
        StatisticsUtils.storeAnswersStatistics(question("a"), true, false);
        StatisticsUtils.storeAnswersStatistics(question("b"), false, true);
        Map<QuestionViewModel, List<Boolean>> testAnswers = new HashMap<>();
        testAnswers.put(question("c"), Arrays.asList(true, true));
        testAnswers.put(question("d"), Arrays.asList(false, true));
        testAnswers.put(question("e"), Arrays.asList(false, false));
        StatisticsUtils.storeTestStatistics(false, testAnswers);
        // Storage happens off the main thread, so the counts are polled until all three match.
        waitUntil(() -> events.listCorrectAnswersNumber() == 2 && events.listWrongAnswersNumber() == 3
                && events.listNotApprovedTestsNumber() == 1);

        // a skip, and the unanswered test question
        assertEquals(2, Realm.getDefaultInstance().where(QuestionEvent.class).equalTo("skipped", true).findAll().size());

        // A one-element array lets the callback lambda hand its result out.
        final EventsListingViewModel[] listing = new EventsListingViewModel[1];
        new EventRequestInteractorImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(),
                result -> {
                    // The assertion inside the callback checks that the result is delivered on the
                    // main looper.
                    assertEquals(Looper.getMainLooper(), Looper.myLooper());
                    listing[0] = result;
                }, events).execute();
        waitUntil(() -> listing[0] != null);

        assertEquals(2, listing[0].getCorrectAnswers());
        assertEquals(3, listing[0].getWrongAnswers());
        assertEquals(0, listing[0].getApprovedTests());
        assertEquals(1, listing[0].getNotApprovedTests());
    }
}
