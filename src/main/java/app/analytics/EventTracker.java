package app.analytics;

import android.os.Bundle;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import app.ads.Logger;
import app.crypto.StringCrypt;

public final class EventTracker {
    public static final EventTracker instance = new EventTracker();

    public static void trackEvent(String screen) {
        Logger.logError(StringCrypt.decrypt(""), String.valueOf(screen));
        AppEvents.getLogger().logEvent(screen);
        FlurryEvents.logEvent(screen);
    }

    public static void trackEventWithParam(String screen, String value) {
        Logger.logError(StringCrypt.decrypt(""), screen + StringCrypt.decrypt("") + value);
        Bundle params = new Bundle();
        params.putString(StringCrypt.decrypt(""), value);
        AppEvents.getLogger().logEvent(screen, params);
        FlurryEvents.logEventWithParam(screen, value);
    }

    public static void trackEventWithParams(String screen, String name, String key) {
        trackNamedEvent(screen, name, key, "");
    }

    public static void trackNamedEvent(String screen, String name, String key, String value) {
        StringBuilder sb = new StringBuilder();
        String event;
        if (Intrinsics.areEqual(screen, StringCrypt.decrypt(""))) {
            event = StringCrypt.decrypt("");
        } else {
            event = StringCrypt.decrypt("") + name;
        }
        sb.append(event).append(StringCrypt.decrypt("")).append(key).append(StringCrypt.decrypt("")).append(value);
        Logger.logWarn(StringCrypt.decrypt(""), sb.toString());
        AppEvents.logEvent(event, key, value);
        FlurryEvents.logEventWithParams(event, key, value);
    }

    public static void trackTimedEvent(String screen, String category, String action, String key, String value, long valueToSum) {
        Logger.logInfo(StringCrypt.decrypt(""), screen + " " + category + '-' + action + StringCrypt.decrypt("") + key + StringCrypt.decrypt("") + value);
        AppEvents.logEventWithValue(category + action, key, value, valueToSum);
        FlurryEvents.logEventWithValue(category + '-' + action, key, value, valueToSum);
    }

    // Bits 0x10 and 0x20 of mask replace value and valueToSum with their defaults
    public static void trackTimedEventWithDefaults(String screen, String category, String action, String key, String value, long valueToSum, int mask) {
        if ((mask & 16) != 0) {
            value = "";
        }
        if ((mask & 32) != 0) {
            valueToSum = -1;
        }
        trackTimedEvent(screen, category, action, key, value, valueToSum);
    }

    public static void trackEventWithMap(String screen, HashMap<String, String> kv) {
        Logger.logError(StringCrypt.decrypt(""), screen + StringCrypt.decrypt("") + kv);
        AppEvents.logEventWithParams(screen, kv);
        FlurryEvents.logEventWithMap(screen, kv);
    }
}
