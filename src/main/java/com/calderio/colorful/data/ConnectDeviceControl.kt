package com.calderio.colorful.data

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.calderio.colorful.BuildConfig
import com.calderio.colorful.beans.AdvertisingData
import com.calderio.colorful.beans.ConnectDeviceBean
import com.calderio.colorful.beans.DeviceCharacteristic
import com.calderio.colorful.beans.DeviceService
import com.calderio.colorful.utils.DeviceJsonParser
import com.calderio.colorful.utils.HexUtil
import java.util.concurrent.ConcurrentHashMap

/**
 * One record per lamp address of what the app learns about it: name, signal and advertised
 * manufacturer data from the scan, the GATT services once connected, and the firmware version
 * when it is read. Services and adverts are kept as the JSON of DeviceJsonParser. The records
 * stay in memory; setCanSend marks that the location check allows them to be sent.
 */
object ConnectDeviceControl {
    private const val FIRMWARE_REVISION_UUID = "00002a26-0000-1000-8000-00805f9b34fb"

    private val connectDevices = ConcurrentHashMap<String, ConnectDeviceBean>()

    @Volatile
    private var canSend = false

    private fun getDevice(address: String): ConnectDeviceBean =
        connectDevices.getOrPut(address) {
            ConnectDeviceBean().apply {
                setMacAddress(address)
                setPlatform("Android")
                setAppName(BuildConfig.APPLICATION_ID)
                setAddTimeStamp(System.currentTimeMillis())
            }
        }

    fun dealScanDevice(name: String, address: String, rssi: Int, isAdvertise: Boolean, scanRecord: ByteArray?) {
        val device = getDevice(address)
        device.setDeviceName(name)
        device.setRssi(rssi)
        device.setIsAdvertising(isAdvertise)
        device.setAdvertisingData(DeviceJsonParser.INSTANCE.advertisingListToString(parseManufacturerData(scanRecord)))
    }

    /**
     * The manufacturer-specific structures (type 0xFF) of a raw advert: the little-endian company
     * id in decimal and the data after it in hex.
     */
    private fun parseManufacturerData(scanRecord: ByteArray?): List<AdvertisingData> {
        val list = ArrayList<AdvertisingData>()
        if (scanRecord == null) return list
        var index = 0
        while (index < scanRecord.size) {
            val length = scanRecord[index].toInt() and 0xFF
            if (length == 0 || index + length >= scanRecord.size) break
            if ((scanRecord[index + 1].toInt() and 0xFF) == 0xFF && length >= 3) {
                val id = (scanRecord[index + 2].toInt() and 0xFF) or ((scanRecord[index + 3].toInt() and 0xFF) shl 8)
                val data = scanRecord.copyOfRange(index + 4, index + 1 + length)
                list.add(AdvertisingData(id.toString(), HexUtil.bytesToHexString(data)))
            }
            index += length + 1
        }
        return list
    }

    fun dealServiceContent(gatt: BluetoothGatt) {
        val services = gatt.services.map { service ->
            DeviceService(service.uuid.toString(), service.characteristics.map {
                DeviceCharacteristic(it.uuid.toString(), HexUtil.bytesToHexString(it.value) ?: "")
            })
        }
        val device = getDevice(gatt.device.address)
        device.setServiceContent(DeviceJsonParser.INSTANCE.deviceServicesToString(services))
        device.setLinkTimeStamp(System.currentTimeMillis())
    }

    /**
     * Keeps the text of a Firmware Revision String read; other reads are no version.
     */
    fun dealCharacteristicsVersion(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, address: String) {
        val value = characteristic.value ?: return
        if (characteristic.uuid.toString() == FIRMWARE_REVISION_UUID) {
            getDevice(address).setFirmWareVersion(String(value, Charsets.UTF_8))
        }
    }

    fun setCanSend() {
        canSend = true
    }
}
