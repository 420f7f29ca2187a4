package com.calderio.colorful.callback;

/**
 * Lets a sender ask whether lamps are still on their way to a connection, and show that it waits.
 */
public interface BluetoothConnectionPendingCallback {
    void onConnectionPending(boolean isPending);

    int getPendingDeviceCount();
}
