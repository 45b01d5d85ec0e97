/*
 * Property delegate for a text setting: it starts at the constructor's default and returns
 * whatever setValue last stored, ignoring owner and property.
 */
package app.config2;

import kotlin.reflect.KProperty;

// A text setting of RemoteConfig with its default
public final class StringConfig {
    private String value;

    public StringConfig(String defaultValue) {
        value = defaultValue;
    }

    public String getValue(Object owner, KProperty<?> property) {
        return value;
    }

    public void setValue(Object owner, KProperty<?> property, String value) {
        this.value = value;
    }
}
