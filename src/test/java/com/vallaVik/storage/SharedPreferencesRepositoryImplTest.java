/*
 * Robolectric tests of SharedPreferencesRepositoryImpl on the shared test context: setting the
 * purchase flag writes a string into the private "preferences" file, yet isAppPurchased still
 * returns false; migrate() with no earlier preferences leaves getCategory() returning an empty
 * string.
 */
package com.vallaVik.storage;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.vallaVik.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesRepositoryImplTest {

    @Test
    public void thePurchaseFlagIsStoredButTheAppStaysUnpaid() {
        SharedPreferencesRepositoryImpl preferences = new SharedPreferencesRepositoryImpl(context());

        preferences.setAppPurchased(true);

        // Reads the file directly, so the stored value is checked apart from the repository's own
        // getter.
        assertEquals("purchased", context().getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .getString("no_ads", null));
        assertFalse(preferences.isAppPurchased());
    }

    @Test
    public void withoutOldPreferencesNoCategoryIsSaved() {
        SharedPreferencesRepositoryImpl preferences = new SharedPreferencesRepositoryImpl(context());

        preferences.migrate();

        assertEquals("", preferences.getCategory());
    }
}
