/*
 * Keeps the chosen category and the purchase state as strings in the private "preferences" file.
 * migrate copies a category left in the older "category" file into the current one by reusing
 * saveCategory. getCategory sees that copied value only after migrate has run. Writes use apply,
 * which updates the in-memory values at once and saves them to disk in the background.
 */
package com.vallaVik.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallaVik.domain.repository.SharedPreferencesRepository;

public class SharedPreferencesRepositoryImpl implements SharedPreferencesRepository {

    private static final String OLD_PREFERENCES_NAME = "category";
    private static final String PREFERENCES_NAME = "preferences";

    /**
     * This is the default read from the old file; when it comes back unchanged, no old category
     * exists and migrate writes nothing.
     */
    private static final String PREFERENCE_DOES_NOT_EXIST = "preference does not exist";
    private static final String CATEGORY_KEY_NAME = "category_name";
    private static final String NO_ADS_KEY_NAME = "no_ads";
    private static final String PURCHASED = "purchased";
    private static final String NOT_PURCHASED = "not_purchased";

    private Context context;

    public SharedPreferencesRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public void migrate() {
        String oldPreferenceCategory = context.getSharedPreferences(
                OLD_PREFERENCES_NAME, Context.MODE_PRIVATE).getString(CATEGORY_KEY_NAME, PREFERENCE_DOES_NOT_EXIST);

        if (!oldPreferenceCategory.equals(PREFERENCE_DOES_NOT_EXIST)) {
            saveCategory(oldPreferenceCategory);
        }
    }

    @Override
    public void saveCategory(String categoryName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(CATEGORY_KEY_NAME, categoryName);
        editor.apply();
    }

    @Override
    public String getCategory() {
        // Returns an empty string when no category has been saved yet.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(CATEGORY_KEY_NAME, "");
    }

    @Override
    public void setAppPurchased(boolean purchased) {
        // The purchase state is stored as one of two strings under the no_ads key, not as a
        // boolean.
        String message = purchased ? PURCHASED : NOT_PURCHASED;

        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(NO_ADS_KEY_NAME, message);
        editor.apply();
    }

    @Override
    public boolean isAppPurchased() {
        return false;
    }
}
