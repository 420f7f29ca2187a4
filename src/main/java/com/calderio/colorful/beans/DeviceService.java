/*
 * Groups a service UUID with its list of DeviceCharacteristic entries. The constructor and setter
 * store the list reference as passed, so later changes to that list show through
 * getCharacteristics.
 */
package com.calderio.colorful.beans;

import java.util.List;

public final class DeviceService {

    private String uuid;
    private List<DeviceCharacteristic> characteristics;

    public DeviceService(String uuid, List<DeviceCharacteristic> characteristics) {
        this.uuid = uuid;
        this.characteristics = characteristics;
    }

    public List<DeviceCharacteristic> getCharacteristics() {
        return characteristics;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCharacteristics(List<DeviceCharacteristic> characteristics) {
        this.characteristics = characteristics;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
