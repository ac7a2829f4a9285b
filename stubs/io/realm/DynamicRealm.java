// In-memory stand-in for Realm, written for this app from its calls: the view of a store handed to
// RealmMigration.migrate; its schema acts directly on the stored objects.
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(Realm.Store store) {
        schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
