// In-memory stand-in for Realm, written for this app from its calls: the migration a configuration
// carries; Realm.getDefaultInstance runs it once when the store's schema version is older than the
// configured one.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
