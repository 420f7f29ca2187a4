package com.calderio.colorful.beans;

/**
 * One lamp as the device lists show it. The state values are those of BluetoothGatt's
 * STATE_DISCONNECTED, STATE_CONNECTING, STATE_CONNECTED and STATE_DISCONNECTING, so the service's
 * GATT-state converter maps DEVICE_STATE_DISCONNECTED to itself; IDLE and READ_PENDING follow them.
 */
public class DeviceBean {
    public static final int DEVICE_STATE_DISCONNECTED = 0;
    public static final int DEVICE_STATE_CONNECTING = 1;
    public static final int DEVICE_STATE_CONNECTED = 2;
    public static final int DEVICE_STATE_DISCONNECTING = 3;
    public static final int DEVICE_STATE_IDLE = 4;
    public static final int DEVICE_STATE_READ_PENDING = 5;

    // GATT lamp, and "ELK_" lamp driven by advertising only
    public static final int DEVICE_TYPE_COMMON = 0;
    public static final int DEVICE_TYPE_ADVERTISE = 1;

    private String address;
    private String deviceName;
    private int state;
    /**
     * Milliseconds spent in the current state, advanced by MainActivity's timer.
     */
    private int time;
    private int tryConnectTimes;
    private int deviceType;
    private boolean confirmConnected;
    private boolean on = true;

    /**
     * The type follows the service's scan split: names starting with "ELK_" are advertise lamps.
     */
    public DeviceBean(String address, String name, int state) {
        this.address = address;
        this.deviceName = name;
        this.state = state;
        this.deviceType = (name != null && name.startsWith("ELK_")) ? DEVICE_TYPE_ADVERTISE : DEVICE_TYPE_COMMON;
    }

    public String getAddress() {
        return address;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getTryConnectTimes() {
        return tryConnectTimes;
    }

    public void setTryConnectTimes(int tryConnectTimes) {
        this.tryConnectTimes = tryConnectTimes;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isConfirmConnected() {
        return confirmConnected;
    }

    public void setConfirmConnected(boolean confirmConnected) {
        this.confirmConnected = confirmConnected;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }
}
