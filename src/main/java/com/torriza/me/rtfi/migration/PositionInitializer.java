package com.torriza.me.rtfi.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

final class PositionInitializer implements RealmObjectSchema.Function {

    private static final PositionInitializer instance = new PositionInitializer();

    private PositionInitializer() {}

    public static RealmObjectSchema.Function getInstance() {
        return instance;
    }

    @Override
    public void apply(DynamicRealmObject obj) {
        // Sets position to -1 on that object.
        TodoMigration.initPosition(obj);
    }
}
