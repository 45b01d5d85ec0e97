package app.config2;

import kotlin.reflect.KProperty;

// A boolean setting of RemoteConfig, false until set
public final class BooleanConfig {
    private boolean value;

    public boolean getValue(Object owner, KProperty<?> property) {
        return value;
    }

    public void setValue(Object owner, KProperty<?> property, boolean value) {
        this.value = value;
    }
}
