package app.config2;

import java.util.ArrayList;

import kotlin.reflect.KProperty;

// A list setting of RemoteConfig, filled in place
public final class StringListConfig {
    private final ArrayList<String> value = new ArrayList<>();

    public ArrayList<String> getValue(Object owner, KProperty<?> property) {
        return value;
    }
}
