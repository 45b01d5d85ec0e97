package app.analytics;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.crypto.StringCrypt;

public final class FlurryEvents {
    public static final FlurryEvents instance = new FlurryEvents();

    public static void logEvent(String screen) {
        FlurryAgent.logEvent(screen);
    }

    public static void logEventWithParam(String screen, String value) {
        Map<String, String> kv = new LinkedHashMap<>();
        kv.put(StringCrypt.decrypt(""), value);
        FlurryAgent.logEvent(screen, kv);
    }

    public static void logEventWithParams(String screen, String key, String value) {
        Map<String, String> kv = new LinkedHashMap<>();
        kv.put(StringCrypt.decrypt(""), key);
        if (Intrinsics.areEqual(key, StringCrypt.decrypt(""))) {
            kv.put(StringCrypt.decrypt(""), value);
        }
        FlurryAgent.logEvent(screen, kv);
    }

    public static void logEventWithValue(String screen, String key, String value, long valueToSum) {
        Map<String, String> kv = new LinkedHashMap<>();
        kv.put(StringCrypt.decrypt(""), key);
        if (Intrinsics.areEqual(key, StringCrypt.decrypt(""))) {
            kv.put(StringCrypt.decrypt(""), value);
        }
        // -1 means no value was given
        if (valueToSum != -1) {
            kv.put(StringCrypt.decrypt(""), String.valueOf(valueToSum));
        }
        FlurryAgent.logEvent(screen, kv);
    }

    public static void logEventWithMap(String screen, HashMap<String, String> kv) {
        FlurryAgent.logEvent(screen, kv);
    }
}
