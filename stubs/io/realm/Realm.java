/*
 * Stand-in for Realm's Realm. Realm's native core is built for Android devices only and cannot
 * load under Robolectric, so this small in-memory replacement does the same work for the calls
 * the app makes: one store of objects a Realm file, kept while the process lives.
 */
package io.realm;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    /**
     * Guards every store: the repositories use them from background threads and the main thread.
     */
    static final Object LOCK = new Object();

    private static final Map<String, Store> STORES = new HashMap<>();
    private static File directory;
    private static RealmConfiguration defaultConfiguration;

    private final Store store;
    private List<RealmObject> pendingWrites;

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * What one Realm file holds: its schema version, its schema and its objects by class.
     */
    private static class Store {
        long version;
        final RealmSchema schema = new RealmSchema();
        final Map<Class<?>, List<RealmObject>> objects = new HashMap<>();

        Store(long version) {
            this.version = version;
        }
    }

    private Realm(Store store) {
        this.store = store;
    }

    public static void init(Context context) {
        synchronized (LOCK) {
            directory = context.getFilesDir();
        }
    }

    static File getDirectory() {
        synchronized (LOCK) {
            return directory;
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        synchronized (LOCK) {
            defaultConfiguration = configuration;
        }
    }

    /**
     * Opens the default configuration's file. A new file gets the configuration's initial data; a
     * file opened earlier at a lower schema version is migrated and takes the new version.
     */
    public static Realm getDefaultInstance() {
        synchronized (LOCK) {
            RealmConfiguration configuration = defaultConfiguration;
            Store store = STORES.get(configuration.path);
            if (store == null) {
                store = new Store(configuration.schemaVersion);
                STORES.put(configuration.path, store);
                if (configuration.initialData != null) {
                    new Realm(store).executeTransaction(configuration.initialData);
                }
            } else if (store.version < configuration.schemaVersion) {
                configuration.migration.migrate(new DynamicRealm(store.schema),
                        store.version, configuration.schemaVersion);
                store.version = configuration.schemaVersion;
            }
            return new Realm(store);
        }
    }

    public RealmSchema getSchema() {
        return store.schema;
    }

    /**
     * Nothing is held open: the objects stay in the store.
     */
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * The stored objects of one class, as they are now.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> objectsOf(Class<E> clazz) {
        synchronized (LOCK) {
            List<RealmObject> stored = store.objects.get(clazz);
            return stored == null ? new ArrayList<E>() : new ArrayList<>((List<E>) stored);
        }
    }

    public void beginTransaction() {
        pendingWrites = new ArrayList<>();
    }

    /**
     * Applies the transaction's writes; an object already stored is not stored twice.
     */
    public void commitTransaction() {
        synchronized (LOCK) {
            for (RealmObject object : pendingWrites) {
                List<RealmObject> stored = store.objects.get(object.getClass());
                if (stored == null) {
                    stored = new ArrayList<>();
                    store.objects.put(object.getClass(), stored);
                }
                if (!stored.contains(object)) {
                    stored.add(object);
                }
            }
        }
        pendingWrites = null;
    }

    /**
     * Commits the body's writes, or drops them all when the body throws.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            pendingWrites = null;
            throw e;
        }
        commitTransaction();
    }

    public void insertOrUpdate(RealmObject object) {
        if (pendingWrites == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        pendingWrites.add(object);
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            insertOrUpdate(object);
        }
    }
}
