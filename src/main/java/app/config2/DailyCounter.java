/*
 * Keeps per-key counts and a running total in a named SharedPreferences file. Every read or write
 * first calls today(), which wipes the file when the stored day differs from the current date, so
 * counts reset at the first access on a new day. The constructor needs AdsManager.init to have
 * run.
 */
package app.config2;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ads.AdsManager;

// Counts a provider's events per day; the counts live in shared preferences and start again each day
public final class DailyCounter {
    private static final String DAY = "day";
    private static final String TOTAL = "total";
    private final SharedPreferences preferences;

    public DailyCounter(String name) {
        preferences = AdsManager.getApplication().getSharedPreferences("daily_counter_" + name, Context.MODE_PRIVATE);
    }

    private synchronized SharedPreferences today() {
        // The stamp uses the device's default time zone; Locale.US keeps its digits ASCII, so the
        // comparison with the stored stamp stays stable.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!day.equals(preferences.getString(DAY, null))) {
            preferences.edit().clear().putString(DAY, day).commit();
        }
        return preferences;
    }

    public synchronized void increment(String key) {
        SharedPreferences counts = today();
        // Key "x" is stored as "count_x". It and TOTAL rise by one in the same commit, so the two
        // stay in step.
        counts.edit().putInt("count_" + key, counts.getInt("count_" + key, 0) + 1)
                .putInt(TOTAL, counts.getInt(TOTAL, 0) + 1).commit();
    }

    public synchronized int getCount(String key) {
        return today().getInt("count_" + key, 0);
    }

    public synchronized int getTotal() {
        return today().getInt(TOTAL, 0);
    }
}
