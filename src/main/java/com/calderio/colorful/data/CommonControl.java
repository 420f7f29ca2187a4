package com.calderio.colorful.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.calderio.colorful.R;
import com.calderio.colorful.SmartLedApplication;
import com.calderio.colorful.beans.DeviceBean;
import com.calderio.colorful.beans.DeviceGroupBean;
import com.calderio.colorful.utils.ListUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The device groups: 0 the lamps the scan found, 1 the recently connected ones (the two are shown
 * together as nearby devices), then the user's own groups. Which group is selected decides where
 * the control pages send. The groups are kept as JSON in the "SmartLedApp" preferences, so they
 * survive a restart; the scan group and every lamp's connection state start empty again.
 * <p>
 * Every method locks the group list, the same lock MainActivity holds while it changes devices.
 */
public class CommonControl {
    private static final String DEVICE_GROUP_KEY = "device_group_list";

    private static CommonControl instance;

    private final List<DeviceGroupBean> deviceGroupBeanList = new ArrayList<>();
    /**
     * The lamp tapped last; getFirstDevice prefers it while it is connected in the selected group.
     */
    private String selectAddress;

    private CommonControl() {
        loadDeviceGroups();
    }

    public static synchronized CommonControl getInstance() {
        if (instance == null) {
            instance = new CommonControl();
        }
        return instance;
    }

    private void loadDeviceGroups() {
        Context context = SmartLedApplication.getContextObject();
        SharedPreferences share = context.getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE);
        List<DeviceGroupBean> groups = null;
        try {
            groups = new Gson().fromJson(share.getString(DEVICE_GROUP_KEY, "[]"),
                    new TypeToken<List<DeviceGroupBean>>() {
                    }.getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        if (groups == null || groups.size() < 2) {
            groups = new ArrayList<>();
            groups.add(new DeviceGroupBean(0, null));
            DeviceGroupBean recent = new DeviceGroupBean(1, null);
            recent.setSelected(true);
            groups.add(recent);
        }
        groups.get(0).getDeviceList().clear();
        groups.get(0).setGroupName(context.getString(R.string.string_nearby_devices));
        groups.get(1).setGroupName(context.getString(R.string.string_recent_devices));
        for (DeviceGroupBean group : groups) {
            for (DeviceBean device : group.getDeviceList()) {
                device.setState(DeviceBean.DEVICE_STATE_IDLE);
                device.setTime(0);
                device.setTryConnectTimes(0);
                device.setConfirmConnected(false);
            }
        }
        deviceGroupBeanList.addAll(groups);
    }

    private void saveDeviceGroups() {
        synchronized (deviceGroupBeanList) {
            SharedPreferences share = SmartLedApplication.getContextObject()
                    .getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = share.edit();
            editor.putString(DEVICE_GROUP_KEY, new Gson().toJson(deviceGroupBeanList));
            editor.apply();
        }
    }

    /**
     * The live list; MainActivity and the adapters work on it directly.
     */
    public List<DeviceGroupBean> getDeviceGroupBeanList() {
        return deviceGroupBeanList;
    }

    private static boolean isConnectedState(DeviceBean device) {
        return device.getState() == DeviceBean.DEVICE_STATE_CONNECTED
                || device.getState() == DeviceBean.DEVICE_STATE_READ_PENDING;
    }

    private int getSelectGroupIndex() {
        for (int i = 0; i < deviceGroupBeanList.size(); i++) {
            if (deviceGroupBeanList.get(i).isSelected()) return i;
        }
        return 1;
    }

    /**
     * Connected lamps of a group, one per address. Index 0 or 1 means the nearby devices, recent
     * ones first.
     */
    private List<DeviceBean> getConnectedDevices(int groupIndex) {
        synchronized (deviceGroupBeanList) {
            List<DeviceBean> devices = new ArrayList<>();
            List<DeviceBean> candidates = new ArrayList<>();
            if (groupIndex <= 1) {
                candidates.addAll(deviceGroupBeanList.get(1).getDeviceList());
                candidates.addAll(deviceGroupBeanList.get(0).getDeviceList());
            } else if (groupIndex < deviceGroupBeanList.size()) {
                candidates.addAll(deviceGroupBeanList.get(groupIndex).getDeviceList());
            }
            for (DeviceBean device : candidates) {
                if (isConnectedState(device) && ListUtil.containsDeviceBean(devices, device.getAddress()) == -1) {
                    devices.add(device);
                }
            }
            return devices;
        }
    }

    public List<String> getConnectedAddressList(int groupIndex) {
        List<String> addresses = new ArrayList<>();
        for (DeviceBean device : getConnectedDevices(groupIndex)) {
            addresses.add(device.getAddress());
        }
        return addresses;
    }

    /**
     * Where the control pages send: the connected lamps of the selected group.
     */
    public List<String> getSelectConnectedAddressList() {
        synchronized (deviceGroupBeanList) {
            return getConnectedAddressList(getSelectGroupIndex());
        }
    }

    /**
     * Names of the lamps getSelectConnectedAddressList returns, in the same order.
     */
    public List<String> getConnectedDeviceNameList() {
        List<String> names = new ArrayList<>();
        synchronized (deviceGroupBeanList) {
            for (DeviceBean device : getConnectedDevices(getSelectGroupIndex())) {
                names.add(device.getDeviceName());
            }
        }
        return names;
    }

    /**
     * The tapped lamp if it is among the selected connected ones, else the first of them, or null.
     */
    public DeviceBean getFirstDevice() {
        List<DeviceBean> devices;
        synchronized (deviceGroupBeanList) {
            devices = getConnectedDevices(getSelectGroupIndex());
        }
        if (devices.isEmpty()) return null;
        int index = selectAddress == null ? -1 : ListUtil.containsDeviceBean(devices, selectAddress);
        return devices.get(index == -1 ? 0 : index);
    }

    /**
     * Adds copies of the lamps the group does not hold yet, at its end.
     */
    public void addNewControlBean(List<DeviceBean> devices, int groupIndex) {
        synchronized (deviceGroupBeanList) {
            List<DeviceBean> deviceList = deviceGroupBeanList.get(groupIndex).getDeviceList();
            for (DeviceBean device : devices) {
                if (ListUtil.containsDeviceBean(deviceList, device.getAddress()) == -1) {
                    DeviceBean copy = new DeviceBean(device.getAddress(), device.getDeviceName(), device.getState());
                    copy.setDeviceType(device.getDeviceType());
                    copy.setConfirmConnected(device.isConfirmConnected());
                    copy.setOn(device.isOn());
                    deviceList.add(copy);
                }
            }
            saveDeviceGroups();
        }
    }

    /**
     * @param isAddFirst true puts the lamp at the head of the group, false at its end
     * @param isReplace  true first removes the group's entries with the same address
     */
    public void addNewControlBean(DeviceBean device, int groupIndex, boolean isAddFirst, boolean isReplace) {
        synchronized (deviceGroupBeanList) {
            List<DeviceBean> deviceList = deviceGroupBeanList.get(groupIndex).getDeviceList();
            if (isReplace) {
                int index;
                while ((index = ListUtil.containsDeviceBean(deviceList, device.getAddress())) != -1) {
                    deviceList.remove(index);
                }
            }
            if (isAddFirst) {
                deviceList.add(0, device);
            } else {
                deviceList.add(device);
            }
            saveDeviceGroups();
        }
    }

    public void deleteDevice(int groupIndex, int deviceIndex) {
        synchronized (deviceGroupBeanList) {
            deviceGroupBeanList.get(groupIndex).getDeviceList().remove(deviceIndex);
            saveDeviceGroups();
        }
    }

    public void addNewGroup(String groupName) {
        synchronized (deviceGroupBeanList) {
            int id = 0;
            for (DeviceGroupBean group : deviceGroupBeanList) {
                id = Math.max(id, group.getId() + 1);
            }
            deviceGroupBeanList.add(new DeviceGroupBean(id, groupName));
            saveDeviceGroups();
        }
    }

    public void renameGroup(int groupIndex, String groupName) {
        synchronized (deviceGroupBeanList) {
            deviceGroupBeanList.get(groupIndex).setGroupName(groupName);
            saveDeviceGroups();
        }
    }

    /**
     * Deletes the user group with this id; a deleted selection falls back to the nearby devices.
     */
    public void deleteDeviceGroup(int id) {
        synchronized (deviceGroupBeanList) {
            for (int i = 2; i < deviceGroupBeanList.size(); i++) {
                if (deviceGroupBeanList.get(i).getId() == id) {
                    if (deviceGroupBeanList.remove(i).isSelected()) {
                        deviceGroupBeanList.get(1).setSelected(true);
                    }
                    break;
                }
            }
            saveDeviceGroups();
        }
    }

    public void setSelectDevice(String address) {
        selectAddress = address;
    }

    public void setSelectGroup(int groupIndex) {
        synchronized (deviceGroupBeanList) {
            for (int i = 0; i < deviceGroupBeanList.size(); i++) {
                deviceGroupBeanList.get(i).setSelected(i == groupIndex);
            }
            saveDeviceGroups();
        }
    }

    /**
     * Advertise lamps connecting or connected, one per address.
     */
    public int getBroadcastDeviceCount() {
        synchronized (deviceGroupBeanList) {
            List<String> addresses = new ArrayList<>();
            for (int i = 0; i <= 1; i++) {
                for (DeviceBean device : deviceGroupBeanList.get(i).getDeviceList()) {
                    if (device.getDeviceType() == DeviceBean.DEVICE_TYPE_ADVERTISE
                            && (device.getState() == DeviceBean.DEVICE_STATE_CONNECTING
                            || device.getState() == DeviceBean.DEVICE_STATE_CONNECTED)
                            && ListUtil.containsString(addresses, device.getAddress()) == -1) {
                        addresses.add(device.getAddress());
                    }
                }
            }
            return addresses.size();
        }
    }

    /**
     * Whether any group holds this lamp as connected.
     */
    public boolean isConnected(String address) {
        synchronized (deviceGroupBeanList) {
            for (DeviceBean device : ListUtil.findInGroupBeanList(address)) {
                if (isConnectedState(device)) return true;
            }
            return false;
        }
    }
}
