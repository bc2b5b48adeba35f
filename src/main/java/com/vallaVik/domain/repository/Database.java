/*
 * Sets up the Realm database for a context and version, then exposes its configuration.
 */
package com.vallaVik.domain.repository;

import android.content.Context;

import io.realm.RealmConfiguration;

public interface Database {

    void intializeDatabase(Context context, int version);

    RealmConfiguration getConfiguration();
}
