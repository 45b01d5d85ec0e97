package com.flurry.android;

// Stand-in for Flurry's remote config: no server, so no remote value is ever set and the default is returned.
public final class FlurryConfig {
    private static final FlurryConfig instance = new FlurryConfig();

    private FlurryConfig() {
    }

    public static FlurryConfig getInstance() {
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }
}
