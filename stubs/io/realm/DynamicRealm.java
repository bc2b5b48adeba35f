/*
 * Stand-in for Realm's DynamicRealm (see Realm.java): what a migration sees of the file, its
 * schema.
 */
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
