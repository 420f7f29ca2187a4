package com.calderio.colorful.utils;

import com.calderio.colorful.beans.DeviceBean;
import com.calderio.colorful.beans.DeviceGroupBean;
import com.calderio.colorful.data.CommonControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Look-ups over device and name lists. Lamp kinds are told by their names: "CCT" marks a lamp
 * with warm and cold white, "RGBW" one with a white channel, "Y58C" the foot lamp.
 */
public class ListUtil {

    public static boolean isContainsCCTDevice(List<String> names) {
        return containsName(names, "CCT");
    }

    public static boolean isContainsWDevice(List<String> names) {
        return containsName(names, "RGBW");
    }

    public static boolean isY58cFootLampDevice(List<String> names) {
        return containsName(names, "Y58C");
    }

    private static boolean containsName(List<String> names, String mark) {
        if (names == null) return false;
        for (String name : names) {
            if (name != null && name.toUpperCase(Locale.ROOT).contains(mark)) return true;
        }
        return false;
    }

    /**
     * @return the index of the first device with this address, or -1
     */
    public static int containsDeviceBean(List<DeviceBean> list, String address) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAddress().equals(address)) return i;
        }
        return -1;
    }

    /**
     * @return the index of the first equal string, or -1
     */
    public static int containsString(List<String> list, String str) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(str)) return i;
        }
        return -1;
    }

    /**
     * Every copy of the device in every group.
     */
    public static List<DeviceBean> findInGroupBeanList(String address) {
        List<DeviceBean> devices = new ArrayList<>();
        for (DeviceGroupBean group : CommonControl.getInstance().getDeviceGroupBeanList()) {
            for (DeviceBean device : group.getDeviceList()) {
                if (device.getAddress().equals(address)) devices.add(device);
            }
        }
        return devices;
    }
}
