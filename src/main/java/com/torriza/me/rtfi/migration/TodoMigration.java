package com.torriza.me.rtfi.migration;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class TodoMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        if (oldVersion == 1) {
            schema.get("Todo")
                    .addField("position", int.class)
                    .transform(PositionInitializer.getInstance());
            // Incrementing lets the next block run too, so a file at version 1 receives all three
            // fields in one migration.
            oldVersion++;
        }

        if (oldVersion == 2) {
            schema.get("Todo")
                    .addField("createDate", long.class)
                    .addField("finishDate", long.class);
            oldVersion++;
        }
    }

    static void initPosition(DynamicRealmObject obj) {
        obj.setInt("position", -1);
    }
}
