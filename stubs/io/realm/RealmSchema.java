// In-memory stand-in for Realm, written for this app from its calls: the schema of a store during
// migration, looked up by the model's simple class name ("Todo").
package io.realm;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RealmSchema {

    private final Realm.Store store;

    RealmSchema(Realm.Store store) {
        this.store = store;
    }

    /**
     * The store knows a class once an object of it was stored or queried; a class it does not know
     * has no stored objects, so its schema acts on nothing.
     */
    public RealmObjectSchema get(String className) {
        for (Map.Entry<Class<?>, List<RealmObject>> table : store.tables.entrySet()) {
            if (table.getKey().getSimpleName().equals(className)) {
                return new RealmObjectSchema(table.getKey(), table.getValue());
            }
        }
        return new RealmObjectSchema(null, Collections.<RealmObject>emptyList());
    }
}
