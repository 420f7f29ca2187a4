package com.calderio.colorful.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * A named list of lamps. Group 0 holds the scanned lamps, group 1 the recent ones, and later
 * groups are the user's own.
 */
public class DeviceGroupBean {
    private int id;
    private String groupName;
    private List<DeviceBean> deviceList = new ArrayList<>();
    private boolean selected;
    private boolean on = true;

    public DeviceGroupBean(int id, String groupName) {
        this.id = id;
        this.groupName = groupName;
    }

    /**
     * Copies id, name and flags. The device list starts new and empty.
     */
    public DeviceGroupBean(DeviceGroupBean other) {
        this.id = other.id;
        this.groupName = other.groupName;
        this.selected = other.selected;
        this.on = other.on;
    }

    public int getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }
}
