/*
 * Opens the category list in its two modes, first run and change from Settings, and clicks rows
 * through their views. It checks what is saved, which screen starts next, the analytics lines, and
 * whether back leaves the screen.
 */
package com.vallaVik.presentation.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vallaVik.R;
import com.vallaVik.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.vallaVik.TestSupport.analyticsLog;
import static com.vallaVik.TestSupport.row;
import static com.vallaVik.TestSupport.saveCategory;
import static com.vallaVik.TestSupport.savedCategory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shadow lets the up navigation after a change show as a started SettingsActivity and a
 * finishing activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.ShadowNavigateUpActivity.class)
public class CategorySelectionActivityTest {

    private CategorySelectionActivity open(String flag) {
        Intent intent = new Intent(TestSupport.context(), CategorySelectionActivity.class)
                .putExtra(CategorySelectionActivity.LOAD_FLAG, flag);
        return Robolectric.buildActivity(CategorySelectionActivity.class, intent).setup().get();
    }

    @Test
    public void firstPickSavesTheNameAndOpensHomeInANewTask() {
        CategorySelectionActivity activity = open(CategorySelectionActivity.FIRST_TIME);
        ListView list = activity.findViewById(R.id.categoriesList);
        // Six categories, with A/B at row 1.
        assertEquals(6, list.getAdapter().getCount());

        View ab = row(list, 1);
        assertEquals("A/B", ((TextView) ab.findViewById(R.id.categoryName)).getText().toString());
        assertEquals("Motociclos e automóveis ligeiros",
                ((TextView) ab.findViewById(R.id.categoryDescription)).getText().toString());
        // No tick on first run, unlike the saved row in the Settings mode below.
        assertEquals(View.INVISIBLE, ab.findViewById(R.id.checkBox).getVisibility());

        // On first run back is swallowed, so the user can't leave without choosing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        ab.findViewById(R.id.categoryButton).performClick();

        assertEquals("A/B", savedCategory());
        // Home starts in a new, cleared task, so back from Home does not return to this list.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        // Both the list view and the choice are logged; the second line shows the name appended as
        // Category=A/B.
        assertTrue(analyticsLog().contains("Category Pick"));
        assertTrue(analyticsLog().contains("Choosed Category Category=A/B"));
    }

    @Test
    public void changeFromSettingsTicksTheSavedOneAndGoesBackUp() {
        saveCategory("B/B1");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.categoryButton).performClick();
        Intent selection = shadowOf(settings).getNextStartedActivity();
        // Settings opens the list with an empty flag, not FIRST_TIME, which selects the change
        // mode.
        assertEquals("", selection.getStringExtra(CategorySelectionActivity.LOAD_FLAG));

        CategorySelectionActivity activity =
                Robolectric.buildActivity(CategorySelectionActivity.class, selection).setup().get();
        ListView list = activity.findViewById(R.id.categoriesList);
        // Row 0 is the saved B/B1: ticked and named in the app's blue.
        View b = row(list, 0);
        assertEquals(View.VISIBLE, b.findViewById(R.id.checkBox).getVisibility());
        assertEquals(ContextCompat.getColor(activity, R.color.pilotoBlue),
                ((TextView) b.findViewById(R.id.categoryName)).getCurrentTextColor());

        // Row 4 is C/C1; picking it saves the name, starts SettingsActivity through up navigation
        // and finishes the list.
        row(list, 4).findViewById(R.id.categoryButton).performClick();

        assertEquals("C/C1", savedCategory());
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A fresh list in change mode lets back finish it, unlike first run.
        CategorySelectionActivity again =
                Robolectric.buildActivity(CategorySelectionActivity.class, selection).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
