package com.calderio.colorful.utils;

/**
 * Stand-in: the lamps' own scrambling of advertised frames is not known here.
 * Scrambles advertised frames in place with the frame's sequence number. Applying it twice with
 * the same key gives the original bytes back, so it also decodes.
 */
public class EncryptUtil {
    /**
     * XORs data[start..end], both inclusive, with the low byte of key.
     */
    public static void encode(byte[] data, int start, int end, int key) {
        for (int i = start; i <= end && i < data.length; i++) {
            data[i] = (byte) (data[i] ^ key);
        }
    }
}
