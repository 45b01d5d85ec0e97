package app.analytics;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.crypto.StringCrypt;

public final class AppEvents {
    public static final AppEvents instance = new AppEvents();
    public static final Lazy<AppEventsLogger> logger = LazyKt.lazy(LoggerFactory.instance);

    public static AppEventsLogger getLogger() {
        return logger.getValue();
    }

    public static void logEvent(String event, String key, String value) {
        Bundle params = new Bundle();
        params.putString(StringCrypt.decrypt(""), key);
        if (Intrinsics.areEqual(key, StringCrypt.decrypt(""))) {
            params.putString(StringCrypt.decrypt(""), value);
        }
        AppEventsLogger logger = getLogger();
        logger.logEvent(event, params);
    }

    public static void logEventWithValue(String event, String key, String value, long valueToSum) {
        Bundle params = new Bundle();
        params.putString(StringCrypt.decrypt(""), key);
        if (Intrinsics.areEqual(key, StringCrypt.decrypt(""))) {
            params.putString(StringCrypt.decrypt(""), value);
        }
        // -1 means no value was given
        if (valueToSum != -1) {
            params.putLong(StringCrypt.decrypt(""), valueToSum);
        }
        AppEventsLogger logger = getLogger();
        logger.logEvent(event, params);
    }

    public static void logEventWithParams(String event, HashMap<String, String> kv) {
        Bundle params = new Bundle();
        for (Map.Entry<String, String> m : kv.entrySet()) {
            params.putString(m.getKey(), m.getValue());
        }
        AppEventsLogger logger = getLogger();
        logger.logEvent(event, params);
    }
}
