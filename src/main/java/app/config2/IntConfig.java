package app.config2;

import kotlin.reflect.KProperty;

// An int setting of RemoteConfig with its default
public final class IntConfig {
    private int value;

    public IntConfig(int defaultValue) {
        value = defaultValue;
    }

    public int getValue(Object owner, KProperty<?> property) {
        return value;
    }

    public void setValue(Object owner, KProperty<?> property, int value) {
        this.value = value;
    }
}
