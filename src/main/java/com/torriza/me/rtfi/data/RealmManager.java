package com.torriza.me.rtfi.data;

import com.torriza.me.architect.context.ContextHolder;
import com.torriza.me.rtfi.migration.TodoMigration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmManager {

    private static RealmManager instance = new RealmManager();
    private static Realm realm;

    private RealmManager() {
        // Needs ContextHolder to hold a context already, so nothing may touch this class before
        // the application's onCreate has run.
        RealmConfiguration config = new RealmConfiguration.Builder(ContextHolder.getContext())
                .name("com.torriza.me.rtfi.realm")
                .schemaVersion(2)
                .migration(new TodoMigration())
                .build();
        Realm.setDefaultConfiguration(config);

        realm = Realm.getDefaultInstance();
    }

    public static RealmManager getInstance() {
        return instance;
    }

    public Realm getRealm() {
        return realm;
    }
}
