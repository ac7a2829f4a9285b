// In-memory stand-in for Realm, written for this app from its calls: names a store (kept per name
// within the context's files directory, like a Realm file there), its schema version and the
// migration that brings an older store up to that version.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    /** Identifies the store: files directory plus name. */
    final String key;
    final String name;
    final long schemaVersion;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        key = builder.directory + File.separator + builder.name;
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
    }

    public static class Builder {

        private final String directory;
        private String name = "default.realm";
        private long schemaVersion = 0;
        private RealmMigration migration;

        public Builder(Context context) {
            directory = context.getFilesDir().getAbsolutePath();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
