/*
 * Holds one Bluetooth device's connection record: name, MAC address, advertising data, firmware,
 * service text, platform and app name. It also keeps local bookkeeping such as id, timestamps,
 * upload status and signal strength. It is a plain mutable holder filled through the full
 * constructor or the setters, and no method checks or derives a value.
 */
package com.calderio.colorful.beans;

public class ConnectDeviceBean {
    /**
     * id, linkTimeStamp, uploadStatus, addTimeStamp and rssi are transient, so Java serialization
     * and any serializer that honors the modifier leave them out, while toString still prints
     * them.
     */
    private transient int id;
    private String deviceName;
    private String macAddress;
    private String advertisingData;
    private boolean isAdvertising;
    private String firmWareVersion;
    private String services;
    private String platform;
    private transient long linkTimeStamp;
    private String appName;
    private transient int uploadStatus;
    private transient long addTimeStamp;
    private transient int rssi;

    /**
     * Lets an object be built empty and filled field by field; until set, every field keeps its
     * default of null, 0 or false.
     */
    public ConnectDeviceBean(){}

    /**
     * Parameter order differs from field order: rssi comes fourth, right after macAddress, so
     * positional callers must keep that order when passing the several int and long values.
     */
    public ConnectDeviceBean(int id, String deviceName, String macAddress, int rssi, String advertisingData, boolean isAdvertising, String firmWareVersion, String services, String platform, long linkTimeStamp, String appName, int uploadStatus, long addTimeStamp) {
        this.id = id;
        this.deviceName = deviceName;
        this.macAddress = macAddress;
        this.rssi = rssi;
        this.advertisingData = advertisingData;
        this.isAdvertising = isAdvertising;
        this.firmWareVersion = firmWareVersion;
        this.services = services;
        this.platform = platform;
        this.linkTimeStamp = linkTimeStamp;
        this.appName =appName;
        this.uploadStatus = uploadStatus;
        this.addTimeStamp = addTimeStamp;
    }

    public long getAddTimeStamp() {
        return addTimeStamp;
    }

    public String getAdvertisingData() {
        return advertisingData;
    }

    public String getAppName() {
        return appName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFirmWareVersion() {
        return firmWareVersion;
    }

    public int getId() {
        return id;
    }

    /**
     * This accessor pair names the boolean property isAdvertising with get and set prefixes rather
     * than an is prefix.
     */
    public boolean getIsAdvertising() {
        return isAdvertising;
    }

    public long getLinkTimeStamp() {
        return linkTimeStamp;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getPlatform() {
        return platform;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Reads the services field; the getter and setter use the name ServiceContent rather than
     * Services.
     */
    public String getServiceContent() {
        return services;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setAddTimeStamp(long addTimeStamp) {
        this.addTimeStamp = addTimeStamp;
    }

    public void setAdvertisingData(String advertisingData) {
        this.advertisingData = advertisingData;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFirmWareVersion(String firmWareVersion) {
        this.firmWareVersion = firmWareVersion;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAdvertising(boolean advertising) {
        isAdvertising = advertising;
    }

    public void setLinkTimeStamp(long linkTimeStamp) {
        this.linkTimeStamp = linkTimeStamp;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setServiceContent(String services) {
        this.services = services;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    @Override
    public String toString() {
        // Prints every field, transient ones included, in constructor-parameter order rather than
        // declaration order.
        return "ConnectDeviceBean{" +
                "id=" + id +
                ", deviceName='" + deviceName + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", rssi=" + rssi +
                ", advertisingData='" + advertisingData + '\'' +
                ", isAdvertising=" + isAdvertising +
                ", firmWareVersion='" + firmWareVersion + '\'' +
                ", services='" + services + '\'' +
                ", platform='" + platform + '\'' +
                ", linkTimeStamp=" + linkTimeStamp +
                ", appName='" + appName + '\'' +
                ", uploadStatus=" + uploadStatus +
                ", addTimeStamp=" + addTimeStamp +
                '}';
    }

}
