package com.calderio.colorful.utils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppVersionUtilKt {
    /**
     * Example: "1.10" becomes 110 and "1.9" becomes 19, so the result is true; equal values return
     * false.
     */
    public static final boolean isVersionGreater(String v1, String v2) {
        Intrinsics.checkNotNullParameter(v1, "v1");
        Intrinsics.checkNotNullParameter(v2, "v2");
        // 去掉版本号中的点后按整数比较，无法解析时按 0 处理
        Integer parsed1 = StringsKt.toIntOrNull(StringsKt.replace(v1, ".", "", false));
        int digit1 = parsed1 != null ? parsed1.intValue() : 0;
        Integer parsed2 = StringsKt.toIntOrNull(StringsKt.replace(v2, ".", "", false));
        return digit1 > (parsed2 != null ? parsed2.intValue() : 0);
    }
}
