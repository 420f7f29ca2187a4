/*
 * Tells whether the first version string is newer than the second by comparing dot-separated
 * segments as integers, from left to right.
 */
package com.calderio.colorful.utils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppVersionUtilKt {
    /**
     * Example: "1.10" against "1.9" compares 10 with 9, so the result is true; "6.10" against
     * "6.5.02" is true as well. Equal values return false.
     */
    public static final boolean isVersionGreater(String v1, String v2) {
        Intrinsics.checkNotNullParameter(v1, "v1");
        Intrinsics.checkNotNullParameter(v2, "v2");
        // 按点分段逐段按整数比较，缺少的段和无法解析的段按 0 处理
        String[] parts1 = v1.split("\\.");
        String[] parts2 = v2.split("\\.");
        // Runs to the longer array's length, so "1.0" and "1" compare equal and give false.
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            Integer parsed1 = i < parts1.length ? StringsKt.toIntOrNull(parts1[i]) : null;
            int digit1 = parsed1 != null ? parsed1.intValue() : 0;
            Integer parsed2 = i < parts2.length ? StringsKt.toIntOrNull(parts2[i]) : null;
            int digit2 = parsed2 != null ? parsed2.intValue() : 0;
            if (digit1 != digit2) {
                // The first differing segment decides: "2.0.9" against "2.1" stops at 0 versus 1
                // and returns false.
                return digit1 > digit2;
            }
        }
        return false;
    }
}
