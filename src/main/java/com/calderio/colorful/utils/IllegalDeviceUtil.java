/*
 * Answers whether a device is illegal by returning ConnectDeviceUtilKt.showIllegalDevice(), which
 * is false; deviceName and address are ignored.
 */
package com.calderio.colorful.utils;

public final class IllegalDeviceUtil {
    public static final int $stable = 0;
    public static final IllegalDeviceUtil INSTANCE = new IllegalDeviceUtil();

    private IllegalDeviceUtil() {
    }

    public final boolean getIllegalDevice(String deviceName, String address) {
        return ConnectDeviceUtilKt.showIllegalDevice();
    }
}
