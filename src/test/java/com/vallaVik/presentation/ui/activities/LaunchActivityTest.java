/*
 * Starts LaunchActivity in Robolectric, waits for the activity it starts, and checks where it
 * goes. With no saved category it loads the question data into Realm and opens category selection
 * marked FIRST_TIME. With a category in the old "category" preferences it keeps that category and
 * opens home.
 */
package com.vallaVik.presentation.ui.activities;

import android.content.Context;
import android.content.Intent;

import com.vallaVik.domain.model.realm.Category;
import com.vallaVik.domain.model.realm.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;
import io.realm.RealmResults;

import static com.vallaVik.TestSupport.context;
import static com.vallaVik.TestSupport.savedCategory;
import static com.vallaVik.TestSupport.waitForNextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The app's start, as the phone starts it; it prints where the app lands.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private Intent launch() {
        // The next activity is started after launch work completes, so it is awaited rather than
        // read at once.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = waitForNextStartedActivity(launch);
        System.out.println("LaunchActivity -> " + next.getComponent().getShortClassName()
                + (savedCategory().isEmpty() ? "" : " (category " + savedCategory() + ")"));
        return next;
    }

    @Test
    public void firstLaunchLoadsTheQuestionsAndOpensCategorySelection() {
        Intent next = launch();

        assertEquals(CategorySelectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CategorySelectionActivity.FIRST_TIME, next.getStringExtra(CategorySelectionActivity.LOAD_FLAG));

        // With no initDatabase call, this data comes from launch itself: 5 categories, 2 themes
        // for category id 1, and 12 questions, each with a named theme and 3 answers.
        Realm realm = Realm.getDefaultInstance();
        assertEquals(5, realm.where(Category.class).findAll().size());
        assertEquals(2, realm.where(Category.class).equalTo("id", 1).findAll().get(0).getThemes().size());
        RealmResults<Question> questions = realm.where(Question.class).findAll();
        assertEquals(12, questions.size());
        for (Question question : questions) {
            assertNotNull(question.getQuestionTheme().getName());
            assertEquals(3, question.getAnswers().size());
        }
    }

    @Test
    public void categoryOfTheOldPreferencesIsKeptAndOpensHome() {
        // commit writes the preferences synchronously, so they are in place before the launch
        // reads them.
        context().getSharedPreferences("category", Context.MODE_PRIVATE).edit()
                .putString("category_name", "AM").commit();

        Intent next = launch();

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("AM", savedCategory());
    }
}
