// Plain stand-in written for this app from its calls, for the analytics agent
// (com.analytics.sdk.core) that is not served here: it only logs, nothing is sent anywhere.
package com.analytics.sdk.core;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/** Logs start, stop and every tracked event with its properties under the tag "AnalyticsAgent". */
public class AnalyticsAgent {

    private static final String TAG = "AnalyticsAgent";
    private static final AnalyticsAgent INSTANCE = new AnalyticsAgent();

    private AnalyticsAgent() {
    }

    public static AnalyticsAgent getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        Log.i(TAG, "start");
    }

    public void stop(Context context) {
        Log.i(TAG, "stop");
    }

    public void trackEvent(Context context, String event, JSONObject properties) {
        Log.i(TAG, "event " + event + " " + (properties != null ? properties.toString() : "{}"));
    }
}
