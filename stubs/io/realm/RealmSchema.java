/*
 * Stand-in for Realm's RealmSchema (see Realm.java): the classes a file holds, by name.
 */
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    /**
     * Works on any Realm's schema here; Realm throws UnsupportedOperationException outside a
     * DynamicRealm.
     */
    public RealmObjectSchema create(String className) {
        synchronized (Realm.LOCK) {
            if (classes.containsKey(className)) {
                throw new IllegalArgumentException("Class already exists: " + className);
            }
            RealmObjectSchema objectSchema = new RealmObjectSchema();
            classes.put(className, objectSchema);
            return objectSchema;
        }
    }

    public RealmObjectSchema get(String className) {
        synchronized (Realm.LOCK) {
            return classes.get(className);
        }
    }
}
