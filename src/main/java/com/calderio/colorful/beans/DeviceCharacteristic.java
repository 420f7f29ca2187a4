/*
 * Pairs a characteristic UUID with its value, both as strings, in a mutable holder; DeviceService
 * groups a list of these under a service UUID.
 */
package com.calderio.colorful.beans;

public final class DeviceCharacteristic {
    private String uuid;
    private String contentValue;

    public DeviceCharacteristic(String uuid, String contentValue) {
        this.uuid = uuid;
        this.contentValue = contentValue;
    }

    public String getContentValue() {
        return contentValue;
    }

    public String getUuid() {
        return uuid;
    }

    public void setContentValue(String contentValue) {
        this.contentValue = contentValue;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
