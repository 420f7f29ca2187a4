package com.calderio.colorful.callback;

import java.util.List;

/**
 * Events of BluetoothLEService. They arrive on the service's worker and GATT threads.
 */
public interface BluetoothCallback {
    void onBluetoothEnabled(boolean enabled);

    void onScanResult(String name, String address);

    /**
     * @param state one of the DeviceBean.DEVICE_STATE_* values
     */
    void onConnectionStateChange(String name, String address, int state);

    /**
     * data is null for an advertise lamp that reports this phone as its host.
     */
    void onDataRead(String address, byte[] data);

    /**
     * Fills the list with the advertise lamps the heart beat should name.
     */
    void getBroadcastDeviceList(List<String> connectedList);
}
