/*
 * Keeps one process-wide Context in a static field and reads strings, colors and resources through
 * it; setContext must run first, since every other accessor dereferences the field.
 */
package com.torriza.me.architect.context;

import android.content.Context;
import android.content.res.Resources;

/**
 * context helper
 */

public class ContextHolder {

    private static Context context;

    public static void setContext(Context ctx){
        context = ctx;
    }

    public static Context getContext(){
        return context;
    }

    public static String getString(int resId){
        return context.getResources().getString(resId);
    }

    public static int getColor(int resId){
        return context.getResources().getColor(resId);
    }

    public static Resources getResources(){
        return context.getResources();
    }
}
