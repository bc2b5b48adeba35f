/*
 * Sets up Realm at construction and makes the result the default configuration, which every
 * Realm.getDefaultInstance() call relies on. The schema version decides whether Migration runs on
 * an existing file. InitialDataTransaction fills a newly created file.
 */
package com.vallaVik.storage.realm;

import android.content.Context;

import com.vallaVik.domain.repository.Database;
import com.vallaVik.storage.realm.migration.Migration;
import com.vallaVik.storage.realm.transaction.InitialDataTransaction;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmDatabase implements Database {

    private RealmConfiguration config;

    public RealmDatabase(Context context, int schemaVersion) {
        intializeDatabase(context, schemaVersion);
    }

    @Override
    public void intializeDatabase(Context context, int schemaVersion) {
        // Realm.init must run before any RealmConfiguration is built.
        Realm.init(context);

        RealmConfiguration databaseConfig = new RealmConfiguration.Builder()
                .schemaVersion(schemaVersion)
                .migration(new Migration())
                .initialData(new InitialDataTransaction(context))
                .build();

        // Setting the default here lets the repositories open Realm without passing a
        // configuration around.
        Realm.setDefaultConfiguration(databaseConfig);

        config = databaseConfig;
    }

    @Override
    public RealmConfiguration getConfiguration() {
        return config;
    }
}
