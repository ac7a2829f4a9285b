// In-memory stand-in for Realm, written for this app from its calls: one store of plain Java model
// objects per configuration (kept for the life of the process), write transactions, copies into the
// store (linked objects too), rollback of a cancelled transaction, queries with live results, and
// schema-version migration on open.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class Realm {

    private static final Map<String, Store> stores = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Opens the default configuration's store: a new store starts at the configured schema version;
     * an older one is migrated once (the configured migration runs, then the new version is kept).
     */
    public static synchronized Realm getDefaultInstance() {
        RealmConfiguration config = defaultConfiguration;
        if (config == null) {
            throw new IllegalStateException("Call Realm.setDefaultConfiguration() first");
        }
        Store store = stores.get(config.key);
        if (store == null) {
            store = new Store(config.schemaVersion);
            stores.put(config.key, store);
        } else if (store.schemaVersion > config.schemaVersion) {
            throw new IllegalArgumentException("Store '" + config.name + "' has schema version "
                    + store.schemaVersion + ", newer than the configured " + config.schemaVersion);
        } else if (store.schemaVersion < config.schemaVersion) {
            if (config.migration != null) {
                config.migration.migrate(new DynamicRealm(store), store.schemaVersion, config.schemaVersion);
            }
            store.schemaVersion = config.schemaVersion;
            store.changes++;
        }
        return store.realm;
    }

    public void beginTransaction() {
        if (store.inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.inTransaction = true;
        store.saveState();
    }

    /** Ends the write transaction and puts every table and stored object back as it began. */
    public void cancelTransaction() {
        if (!store.inTransaction) {
            throw new IllegalStateException("No write transaction to cancel");
        }
        store.inTransaction = false;
        store.restoreState();
        store.changes++;
    }

    public void commitTransaction() {
        if (!store.inTransaction) {
            throw new IllegalStateException("No write transaction to commit");
        }
        store.inTransaction = false;
        store.changes++;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    /** Stores a copy; a stored object with the same primary key is an error. */
    public <E extends RealmObject> E copyToRealm(E object) {
        store.checkWritable();
        return store.copy(object, false, false);
    }

    /** Stores a copy, or overwrites the fields of the stored object with the same primary key. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        store.checkWritable();
        if (object != null && primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no @PrimaryKey field");
        }
        return store.copy(object, true, false);
    }

    /** The objects of one store, per model class, in insertion order. */
    static final class Store {
        final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
        final Realm realm = new Realm(this);
        long schemaVersion;
        /** Bumped by every write and commit, so live results know to run their query again. */
        long changes;
        boolean inTransaction;
        /** Each table's objects, and each stored object's field values, as the transaction began. */
        private final Map<Class<?>, List<RealmObject>> savedTables = new HashMap<>();
        private final Map<RealmObject, Object[]> savedValues = new IdentityHashMap<>();

        Store(long schemaVersion) {
            this.schemaVersion = schemaVersion;
        }

        List<RealmObject> table(Class<?> clazz) {
            List<RealmObject> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            return table;
        }

        void saveState() {
            savedTables.clear();
            savedValues.clear();
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (RealmObject object : table.getValue()) {
                    List<Field> fields = fields(object.getClass());
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = read(object, fields.get(i));
                    }
                    savedValues.put(object, values);
                }
            }
        }

        void restoreState() {
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                table.getValue().clear();
                if (savedTables.containsKey(table.getKey())) {
                    table.getValue().addAll(savedTables.get(table.getKey()));
                }
            }
            for (Map.Entry<RealmObject, Object[]> saved : savedValues.entrySet()) {
                List<Field> fields = fields(saved.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    write(saved.getKey(), fields.get(i), saved.getValue()[i]);
                }
            }
        }

        void checkWritable() {
            if (!inTransaction) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
            }
        }

        /**
         * Returns the stored object for source: source itself if it is stored here, else a new or
         * overwritten stored object. Linked objects are stored the same way; in the non-update form
         * a linked object whose key is already stored is reused as it is.
         */
        @SuppressWarnings("unchecked")
        <E extends RealmObject> E copy(E source, boolean update, boolean linked) {
            if (source == null) {
                throw new IllegalArgumentException("Null objects cannot be copied into Realm");
            }
            List<RealmObject> table = table(source.getClass());
            for (RealmObject stored : table) {
                if (stored == source) {
                    return source;
                }
            }
            Field key = primaryKey(source.getClass());
            E target = null;
            if (key != null) {
                Object keyValue = read(source, key);
                for (RealmObject stored : table) {
                    if (Objects.equals(read(stored, key), keyValue)) {
                        target = (E) stored;
                    }
                }
                if (target != null && !update) {
                    if (linked) {
                        return target;
                    }
                    throw new IllegalArgumentException("A " + source.getClass().getSimpleName()
                            + " with primary key '" + keyValue + "' is already stored");
                }
            }
            boolean isNew = target == null;
            if (isNew) {
                target = (E) newInstance(source.getClass());
            }
            for (Field field : fields(source.getClass())) {
                Object value = read(source, field);
                if (value instanceof RealmObject) {
                    value = copy((RealmObject) value, update, true);
                }
                write(target, field, value);
            }
            if (isNew) {
                table.add(target);
            }
            changes++;
            return target;
        }

        void delete(Collection<? extends RealmObject> objects) {
            checkWritable();
            for (RealmObject object : objects) {
                List<RealmObject> table = table(object.getClass());
                for (int i = table.size() - 1; i >= 0; i--) {
                    if (table.get(i) == object) {
                        table.remove(i);
                    }
                }
            }
            changes++;
        }
    }

    // Reflection on the model classes' own fields (everything below RealmObject, static excluded).

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** Follows a field path through links ("cube.thumbName"); a null link gives null. */
    static Object readPath(Object object, String path) {
        for (String name : path.split("\\.")) {
            if (object == null) {
                return null;
            }
            object = read(object, field(object.getClass(), name));
        }
        return object;
    }

    static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " needs a no-arg constructor", e);
        }
    }
}
