package com.calderio.colorful.utils;

import android.util.Log;

import com.calderio.colorful.beans.AdvertisingData;
import com.calderio.colorful.beans.DeviceCharacteristic;
import com.calderio.colorful.beans.DeviceService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts service lists to and from JSON with org.json, and advertising lists with Gson.
 */
public final class DeviceJsonParser {
    public static final int $stable = 0;
    public static final DeviceJsonParser INSTANCE = new DeviceJsonParser();

    private DeviceJsonParser() {
    }

    /**
     * Produces {"services":[{"serviceUuid","characteristics":[{"uuid","value"}]}]}; the keys must
     * match parseDeviceServices.
     */
    public final String deviceServicesToString(List<DeviceService> services) {
        try {
            Intrinsics.checkNotNullParameter(services, "services");
            JSONObject root = new JSONObject();
            JSONArray servicesArray = new JSONArray();
            for (DeviceService service : services) {
                org.json.JSONObject serviceObject = new org.json.JSONObject();
                serviceObject.put("serviceUuid", service.getUuid());
                JSONArray characteristicsObject = new JSONArray();
                for (DeviceCharacteristic characteristic : service.getCharacteristics()) {
                    org.json.JSONObject characteristicObject = new org.json.JSONObject();
                    characteristicObject.put("uuid", characteristic.getUuid());
                    characteristicObject.put("value", characteristic.getContentValue());
                    characteristicsObject.put(characteristicObject);
                }
                serviceObject.put("characteristics", characteristicsObject);
                servicesArray.put(serviceObject);
            }
            root.put("services", servicesArray);
            String jSONObject = root.toString();
            Intrinsics.checkNotNullExpressionValue(jSONObject, "toString(...)");
            return jSONObject;
        } catch (JSONException e) {
            // The JSONException is rethrown unchecked, so callers need no throws clause.
            throw sneakyThrow(e);
        }
    }

    /**
     * Blank input gives an empty list. On the first malformed entry parsing stops, and the
     * services already added are returned.
     */
    public final List<DeviceService> parseDeviceServices(String jsonString) {
        Intrinsics.checkNotNullParameter(jsonString, "jsonString");
        ArrayList services = new ArrayList();
        if (StringsKt.isBlank(jsonString)) {
            Log.e("DeviceJsonParser", "输入的 JSON 字符串为空");
            return services;
        }
        try {
            // The root must be an object holding a "services" array, or this logs and returns an
            // empty list.
            JSONArray serviceList = new JSONObject(jsonString).getJSONArray("services");
            int i2 = 0;
            int length = serviceList.length();
            while (i2 < length) {
                int i3 = i2 + 1;
                org.json.JSONObject serviceJson = serviceList.getJSONObject(i2);
                String serviceUuid = serviceJson.getString("serviceUuid");
                List characteristics = new ArrayList();
                JSONArray characteristicArray = serviceJson.getJSONArray("characteristics");
                int i4 = 0;
                int length2 = characteristicArray.length();
                while (i4 < length2) {
                    int j = i4 + 1;
                    org.json.JSONObject it = characteristicArray.getJSONObject(i4);
                    String characteristicUuid = it.getString("uuid");
                    // getString coerces non-strings, so a number 5 becomes "5".
                    String contentValue = it.getString("value");
                    Intrinsics.checkNotNullExpressionValue(characteristicUuid, "characteristicUuid");
                    Intrinsics.checkNotNullExpressionValue(contentValue, "contentValue");
                    characteristics.add(new DeviceCharacteristic(characteristicUuid, contentValue));
                    i4 = j;
                }
                Intrinsics.checkNotNullExpressionValue(serviceUuid, "uuid");
                services.add(new DeviceService(serviceUuid, characteristics));
                i2 = i3;
            }
        } catch (JSONException e) {
            Log.e("DeviceJsonParser", "JSON 解析失败: " + e.getMessage());
        }
        return services;
    }

    public final String advertisingListToString(List<AdvertisingData> dataList) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        // Field names of AdvertisingData become the JSON keys.
        String json = new Gson().toJson(dataList);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return json;
    }

    public final List<AdvertisingData> stringToAdvertisingList(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        // The TypeToken keeps the element type, so Gson builds AdvertisingData objects rather than
        // maps. A JSON null makes the next check throw.
        Object fromJson = new Gson().fromJson(json, new TypeToken<List<? extends AdvertisingData>>() {
        }.getType());
        Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
        return (List) fromJson;
    }

    // 不声明受检异常，将异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
