/*
 * Stores the application context in ContextHolder as soon as the application is created.
 */
package com.torriza.me.architect.context;

import android.app.Application;

/**
 * application
 */

public class ArchitectApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextHolder.setContext(getApplicationContext());
    }
}
