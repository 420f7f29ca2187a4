package com.calderio.colorful.callback;

/**
 * Receives every frame read from a lamp, for the timer page.
 */
public interface BluetoothReadTimingCallback {
    void onDataRead(String address, byte[] datas);
}
