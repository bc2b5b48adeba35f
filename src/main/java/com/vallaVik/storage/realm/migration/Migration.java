/*
 * Upgrades an existing Realm file from schema version 0 by adding the two event tables that
 * EventRepositoryImpl writes and counts.
 */
package com.vallaVik.storage.realm.migration;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class Migration implements RealmMigration{

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        int version = (int) oldVersion;

        RealmSchema schema = realm.getSchema();

        // Only version 0 has steps; any other old version leaves the schema unchanged.
        switch (version) {
            case 0:
                firstMigration(schema);
        }
    }

    private void firstMigration(RealmSchema schema) {
        // "isCorrect" and "approved" are the names the count queries in EventRepositoryImpl filter
        // on.
        schema.create("QuestionEvent")
                .addField("isCorrect", boolean.class)
                .addField("skipped", boolean.class)
                .addField("theme", String.class)
                .addField("category", String.class)
                .addField("date", String.class);

        schema.create("DrivingTestEvent")
                .addField("approved", boolean.class)
                .addField("category", String.class)
                .addField("date", String.class);
    }

}
