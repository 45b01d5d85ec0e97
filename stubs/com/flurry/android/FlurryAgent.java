package com.flurry.android;

import android.util.Log;

import java.util.Map;

// Stand-in for the Flurry analytics SDK: events are written to the log, not sent.
public final class FlurryAgent {
    private FlurryAgent() {
    }

    public static void logEvent(String eventId) {
        Log.i("FlurryAgent", eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.i("FlurryAgent", eventId + " " + parameters);
    }
}
