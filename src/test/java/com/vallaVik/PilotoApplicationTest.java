/*
 * Checks that two screens opened in turn each log their view event, and nothing else, through the
 * Analytics that PilotoApplication creates.
 */
package com.vallaVik;

import com.vallaVik.presentation.ui.activities.HomeActivity;
import com.vallaVik.presentation.ui.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.vallaVik.TestSupport.analyticsLog;
import static com.vallaVik.TestSupport.initDatabase;
import static com.vallaVik.TestSupport.saveCategory;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PilotoApplicationTest {

    @Test
    public void screensLogTheirEventsThroughTheAppsAnalytics() {
        initDatabase();
        // A saved category puts the app in the state of a returning user before Home opens.
        saveCategory("AM");

        Robolectric.buildActivity(HomeActivity.class).setup();
        Robolectric.buildActivity(SettingsActivity.class).setup();

        // Exact list and order: Home's event first, Settings' second, no extra events.
        assertEquals(Arrays.asList("Home", "Settings"), analyticsLog());
    }
}
