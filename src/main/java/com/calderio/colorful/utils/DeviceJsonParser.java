/*
 * Converts device data to and from JSON text through a single shared instance. Service lists use
 * org.json in the shape services, then serviceUuid plus characteristics, then uuid and value; the
 * writer and the reader use the same keys. Advertising lists go through Gson. A checked
 * JSONException from writing is rethrown unchecked by sneakyThrow, while a parsing failure is
 * logged instead.
 */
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

public final class DeviceJsonParser {
    public static final int $stable = 0;
    public static final DeviceJsonParser INSTANCE = new DeviceJsonParser();

    private DeviceJsonParser() {
    }

    public final String deviceServicesToString(List<DeviceService> services) {
        try {
            Intrinsics.checkNotNullParameter(services, "services");
            JSONObject root = new JSONObject();
            JSONArray servicesArray = new JSONArray();
            for (DeviceService service : services) {
                org.json.JSONObject serviceObject = new org.json.JSONObject();
                // JSONObject.put removes the key when given null, so a null uuid or value would
                // make parseDeviceServices fail on that entry.
                serviceObject.put("serviceUuid", service.getUuid());
                JSONArray characteristicsArray = new JSONArray();
                for (DeviceCharacteristic characteristic : service.getCharacteristics()) {
                    org.json.JSONObject characteristicObject = new org.json.JSONObject();
                    characteristicObject.put("uuid", characteristic.getUuid());
                    characteristicObject.put("value", characteristic.getContentValue());
                    characteristicsArray.put(characteristicObject);
                }
                serviceObject.put("characteristics", characteristicsArray);
                servicesArray.put(serviceObject);
            }
            root.put("services", servicesArray);
            String json = root.toString();
            Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
            return json;
        } catch (JSONException e) {
            // sneakyThrow never returns; writing throw lets the compiler treat this path as
            // ending, and the JSONException reaches callers undeclared.
            throw sneakyThrow(e);
        }
    }

    public final List<DeviceService> parseDeviceServices(String jsonString) {
        Intrinsics.checkNotNullParameter(jsonString, "jsonString");
        ArrayList services = new ArrayList();
        if (StringsKt.isBlank(jsonString)) {
            Log.e("DeviceJsonParser", "输入的 JSON 字符串为空");
            // Blank input, such as only spaces, is logged and yields an empty list.
            return services;
        }
        // A failure keeps what was already added: if the second service lacks "characteristics",
        // the list holds only the first service.
        try {
            JSONArray serviceList = new JSONObject(jsonString).getJSONArray("services");
            int serviceIndex = 0;
            int serviceCount = serviceList.length();
            while (serviceIndex < serviceCount) {
                int nextServiceIndex = serviceIndex + 1;
                org.json.JSONObject serviceJson = serviceList.getJSONObject(serviceIndex);
                String serviceUuid = serviceJson.getString("serviceUuid");
                List characteristics = new ArrayList();
                // A missing or non-array "characteristics" throws here and ends parsing of all
                // later services.
                JSONArray characteristicArray = serviceJson.getJSONArray("characteristics");
                int characteristicIndex = 0;
                int characteristicCount = characteristicArray.length();
                while (characteristicIndex < characteristicCount) {
                    int nextCharacteristicIndex = characteristicIndex + 1;
                    org.json.JSONObject characteristicJson = characteristicArray.getJSONObject(characteristicIndex);
                    String characteristicUuid = characteristicJson.getString("uuid");
                    String contentValue = characteristicJson.getString("value");
                    Intrinsics.checkNotNullExpressionValue(characteristicUuid, "characteristicUuid");
                    Intrinsics.checkNotNullExpressionValue(contentValue, "contentValue");
                    characteristics.add(new DeviceCharacteristic(characteristicUuid, contentValue));
                    characteristicIndex = nextCharacteristicIndex;
                }
                Intrinsics.checkNotNullExpressionValue(serviceUuid, "uuid");
                // Added only after its characteristics loop finishes, so a service that fails
                // midway is dropped as a whole.
                services.add(new DeviceService(serviceUuid, characteristics));
                serviceIndex = nextServiceIndex;
            }
        } catch (JSONException e) {
            Log.e("DeviceJsonParser", "JSON 解析失败: " + e.getMessage());
        }
        return services;
    }

    public final String advertisingListToString(List<AdvertisingData> dataList) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        // Uses a new Gson with default settings on each call.
        String json = new Gson().toJson(dataList);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return json;
    }

    public final List<AdvertisingData> stringToAdvertisingList(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        // The anonymous TypeToken subclass keeps the element type, so Gson builds AdvertisingData
        // objects rather than generic maps. Empty input makes fromJson return null, which the next
        // check rejects with an exception.
        Object advertisingList = new Gson().fromJson(json, new TypeToken<List<? extends AdvertisingData>>() {
        }.getType());
        Intrinsics.checkNotNullExpressionValue(advertisingList, "fromJson(...)");
        return (List) advertisingList;
    }

    // 不声明受检异常，将异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is inferred as RuntimeException at the call site and the cast is erased, the
        // cast never fails at run time.
        throw (T) thrown;
    }
}
