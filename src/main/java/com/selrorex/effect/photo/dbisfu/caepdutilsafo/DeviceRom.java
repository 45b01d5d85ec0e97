package com.selrorex.effect.photo.dbisfu.caepdutilsafo;

import android.os.Build;

// The ROM family of this device: "sys_miui" on Xiaomi's MIUI, "sys_other" elsewhere.
public final class DeviceRom {
    private static DeviceRom instance;
    public final String name;

    private DeviceRom() {
        name = "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) ? "sys_miui" : "sys_other";
    }

    public static synchronized DeviceRom getInstance() {
        if (instance == null) {
            instance = new DeviceRom();
        }
        return instance;
    }
}
