/*
 * Stand-in for Realm's RealmConfiguration (see Realm.java): the file, schema version, migration
 * and initial data that Realm.getDefaultInstance opens with.
 */
package io.realm;

import java.io.File;

public class RealmConfiguration {

    private static final String DEFAULT_NAME = "default.realm";

    final String path;
    final long schemaVersion;
    final RealmMigration migration;
    final Realm.Transaction initialData;

    private RealmConfiguration(Builder builder) {
        this.path = new File(Realm.getDirectory(), DEFAULT_NAME).getAbsolutePath();
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
        this.initialData = builder.initialData;
    }

    public static class Builder {

        private long schemaVersion;
        private RealmMigration migration;
        private Realm.Transaction initialData;

        /**
         * Negative versions pass here; Realm throws IllegalArgumentException for them.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        /**
         * A null migration passes here; Realm throws IllegalArgumentException for it.
         */
        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder initialData(Realm.Transaction transaction) {
            this.initialData = transaction;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
