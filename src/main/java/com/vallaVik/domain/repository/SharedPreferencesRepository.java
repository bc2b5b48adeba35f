/*
 * Persists the chosen category name and purchase state, with a migrate step for stored
 * preferences.
 */
package com.vallaVik.domain.repository;

public interface SharedPreferencesRepository {

    void saveCategory(String category);

    String getCategory();

    void setAppPurchased(boolean success);

    boolean isAppPurchased();

    void migrate();

}
