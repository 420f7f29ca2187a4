/*
 * Holds two device checks; showIllegalDevice always returns false.
 */
package com.calderio.colorful.utils;

import android.text.TextUtils;

import kotlin.text.StringsKt;

public final class ConnectDeviceUtilKt {
    public static final boolean showIllegalDevice() {
        return false;
    }

    public static final boolean unShowIllegalDevice(String name, String macAddress) {
        if (TextUtils.equals("flavorAlpha", "flavorBeta")) {
            return false;
        }
        // True only when both are non-null and, case-sensitively, the MAC begins neither with "BE"
        // nor with "FF:FF" paired with an "ELK-HR-RGB" name.
        if (name != null) {
            if ((macAddress != null ? 1 : 0) != 0) {
                if (StringsKt.startsWith(macAddress, "BE", false)) {
                    return false;
                }
                if (StringsKt.startsWith(macAddress, "FF:FF", false) && StringsKt.startsWith(name, "ELK-HR-RGB", false)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }
}
