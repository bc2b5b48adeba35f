/*
 * Stand-in for Realm's RealmMigration (see Realm.java): run when a file opened at a lower schema
 * version is opened again at a higher one.
 */
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
