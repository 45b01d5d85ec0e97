/*
 * Property delegate for a name-to-number map: it starts as an empty HashMap, and setValue replaces
 * the whole map rather than merging entries.
 */
package app.config2;

import java.util.HashMap;

import kotlin.reflect.KProperty;

// A name-to-number setting of RemoteConfig
public final class StringIntMapConfig {
    private HashMap<String, Integer> value = new HashMap<>();

    public HashMap<String, Integer> getValue(Object owner, KProperty<?> property) {
        return value;
    }

    public void setValue(Object owner, KProperty<?> property, HashMap<String, Integer> value) {
        this.value = value;
    }
}
