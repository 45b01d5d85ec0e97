package com.flurry.android;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

// Stand-in for Flurry's remote config: no server; it serves the values set on this machine in
// FlurryConfig.properties beside it, as the dashboard would, and the caller's default for any other key.
public final class FlurryConfig {
    private static final FlurryConfig instance = new FlurryConfig();
    private final Properties values = new Properties();

    private FlurryConfig() {
        try (InputStream in = FlurryConfig.class.getResourceAsStream("FlurryConfig.properties")) {
            values.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static FlurryConfig getInstance() {
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
