/*
 * Stand-in for Realm's RealmQuery (see Realm.java). Conditions are ANDed; or() starts a new group,
 * and the groups are ORed, so AND binds tighter. A field name may follow links, as in
 * "questionTheme.id".
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    /**
     * A field and the values it may hold.
     */
    private static class Condition {
        final String fieldName;
        final Collection<?> values;

        Condition(String fieldName, Collection<?> values) {
            this.fieldName = fieldName;
            this.values = values;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<List<Condition>> groups = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new ArrayList<Condition>());
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(new Condition(fieldName, Collections.singletonList(value)));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(new Condition(fieldName, Collections.singletonList(value)));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return add(new Condition(fieldName, Arrays.asList(values)));
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<Condition>());
        return this;
    }

    /**
     * Filters a copy taken now, so these results never change, unlike Realm's RealmResults, which
     * stay live and follow later writes.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (E object : realm.objectsOf(clazz)) {
            if (matches(object)) {
                results.add(object);
            }
        }
        return results;
    }

    private RealmQuery<E> add(Condition condition) {
        groups.get(groups.size() - 1).add(condition);
        return this;
    }

    private boolean matches(E object) {
        for (List<Condition> group : groups) {
            boolean all = true;
            for (Condition condition : group) {
                all = all && condition.values.contains(read(object, condition.fieldName));
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static Object read(Object object, String fieldName) {
        Object value = object;
        // A dotted step into a RealmList reads the list object's own fields here and so throws for
        // an element's field, while Realm matches when any list element matches.
        for (String name : fieldName.split("\\.")) {
            if (value == null) {
                return null;
            }
            value = fieldValue(value, name);
        }
        return value;
    }

    private static Object fieldValue(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + object.getClass().getSimpleName());
    }
}
