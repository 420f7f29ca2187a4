/*
 * Reads a Bluetooth scan record into pairing details: refresh clears the parsed fields and picks
 * where the manufacturer block starts. It then hands the block to parserCommand, which checks the
 * header, decodes the rest in place and fills dataNum, hostAddress, commands and deviceAddress.
 * refresh can run again on the same object for a later record.
 */
package com.calderio.colorful.beans;

import android.util.SparseArray;

import com.calderio.colorful.utils.EncryptUtil;
import com.calderio.colorful.utils.HexUtil;

/**
 * 广播数据解析Bean
 */
public class AdvertiseDataBean {
    public String address;
    public String name;

    public int dataNum;
    public String hostAddress;//主机地址
    public String deviceAddress;//从机地址
    /**
     * The key is built from the three bytes that start at the marker, and the value is the six
     * bytes after them. It is created on first use and refresh does not clear it, so entries from
     * earlier records remain.
     */
    public SparseArray<byte[]> commands;

    public AdvertiseDataBean(String name, String address, byte[] rawData) {
        refresh(name, address, rawData);
    }

    /**
     * 解析对码广播的配置指令
     *
     * @param scanRecord 完整的广播数据
     * @param offset     配置指令的起始索引
     */
    private void parserCommand(byte[] scanRecord, int offset) {
        if (offset < 0 || offset >= scanRecord.length) {
            return;
        }
        int index = offset;
        byte nextLen = scanRecord[index++];
        // The length byte must be at least 18 and the block must still end inside the record,
        // which keeps every read below, up to index offset + 18, in bounds.
        if (nextLen <= 0 || nextLen < 18 || offset + nextLen >= scanRecord.length || scanRecord[index++] != (byte) 0xFF) {
            return;
        }

        if (scanRecord[index++] != (byte) 0xE8 || scanRecord[index++] != (byte) 0xBE) {
            return;
        }

        byte decodeNum = scanRecord[index++];//用于解码密钥的随机数

        //原地解码后续数据
        EncryptUtil.encode(scanRecord, index, offset + 18, decodeNum);
        if (scanRecord[index++] != (byte) 0xA0) {
            return;
        }
        dataNum = decodeNum;
        if (scanRecord[index] == 0x00 && scanRecord[index + 1] == 0x00) {
            hostAddress = null;//短地址为0，表示无数据设置
        } else {
            hostAddress = HexUtil.bytesToHexString(new byte[]{scanRecord[index], scanRecord[index + 1]});
        }
        index += 2;

        if (commands == null) {
            commands = new SparseArray<>();
        }

        if (scanRecord[index] == 0x7E) {//存在配置指令
            commands.put(
                    (scanRecord[index++] << 16) | (scanRecord[index++] << 8) | (scanRecord[index++]),//指令标识
                    new byte[]{scanRecord[index++], scanRecord[index++], scanRecord[index++], scanRecord[index++], scanRecord[index++], scanRecord[index++]}//指令
            );
        } else {
            // Both branches advance nine bytes. With offset 0 the host address is bytes 6 and 7,
            // the command block is bytes 8 to 16 and the device address is bytes 17 and 18.
            index += 9;
        }

        if (scanRecord[index] == 0x00 && scanRecord[index + 1] == 0x00) {//说明不存在从设备
            deviceAddress = null;
        } else {//不为0，表示存在从设备设置
            deviceAddress = HexUtil.bytesToHexString(new byte[]{scanRecord[index], scanRecord[index + 1]});
        }

    }

    public void refresh(String name, String address, byte[] rawData) {
        hostAddress = null;
        deviceAddress = null;
        // dataNum is set only after the decoded check byte passes, so -1 marks a record that was
        // rejected or too short.
        dataNum = -1;
        if (null != rawData && rawData.length >= 19) {
            byte len = rawData[0];
            if (rawData[1] == 0x09) {
                // When the first structure's type byte is 0x09, that structure is skipped whole:
                // with len 8, parsing starts at index 9.
                parserCommand(rawData, 1 + len);
            } else {
                parserCommand(rawData, 0);
            }
        }
        this.address = address;
        this.name = name;
    }
}
