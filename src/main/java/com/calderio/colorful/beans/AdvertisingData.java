/*
 * Holds a manufacturer ID and its manufacturer data as two strings. Both are set in the
 * constructor and can be replaced through setters, with no checks on either value.
 */
package com.calderio.colorful.beans;

public final class AdvertisingData {
    private String manufacturerId;
    private String manufacturerData;

    public AdvertisingData(String manufacturerId, String manufacturerData){
        this.manufacturerId = manufacturerId;
        this.manufacturerData = manufacturerData;
    }

    public String getManufacturerData() {
        return this.manufacturerData;
    }

    public String getManufacturerId(){
        return this.manufacturerId;
    }

    public void setManufacturerData(String manufacturerData) {
        this.manufacturerData = manufacturerData;
    }

    public void setManufacturerId(String manufacturerId) {
        this.manufacturerId = manufacturerId;
    }
}
