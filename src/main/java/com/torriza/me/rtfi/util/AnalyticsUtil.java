/*
 * Sends events to the analytics agent using the application context from ContextHolder. The two
 * helpers each wrap one string in a single-property JSON object under a fixed key and send it
 * under a fixed event name.
 */
package com.torriza.me.rtfi.util;

import com.torriza.me.architect.context.ContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsUtil {

    public static void trackEvent(String event, JSONObject properties) {
        com.analytics.sdk.core.AnalyticsAgent.getInstance().trackEvent(ContextHolder.getContext(), event, properties);
    }

    public static void trackClick(String item) {
        JSONObject properties = new JSONObject();
        // If put throws, the stack trace is printed and no event is sent.
        try {
            properties.put("名称", item);
            trackEvent("点击", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackComplete(String completed) {
        JSONObject properties = new JSONObject();
        // If put throws, the stack trace is printed and no event is sent.
        try {
            properties.put("完成点", completed);
            trackEvent("完成", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
