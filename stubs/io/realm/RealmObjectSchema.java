/*
 * Stand-in for Realm's RealmObjectSchema (see Realm.java): one class of a file's schema, with its
 * fields and their types.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {

    private final Map<String, Class<?>> fields = new LinkedHashMap<>();

    RealmObjectSchema() {
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        synchronized (Realm.LOCK) {
            if (fields.containsKey(fieldName)) {
                throw new IllegalArgumentException("Field already exists: " + fieldName);
            }
            fields.put(fieldName, fieldType);
            return this;
        }
    }

    public Set<String> getFieldNames() {
        synchronized (Realm.LOCK) {
            return fields.keySet();
        }
    }
}
