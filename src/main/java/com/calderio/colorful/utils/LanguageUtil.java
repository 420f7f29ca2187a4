package com.calderio.colorful.utils;

import java.util.Locale;

/**
 * The text language, read from the current default Locale.
 */
public class LanguageUtil {
    public static final int CN_MODE = 0;
    public static final int EN_MODE = 1;
    public static final int JP_MODE = 2;

    public static boolean isChnMode() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /**
     * Chinese, Japanese, or English for every other language.
     */
    public static int getMode() {
        String language = Locale.getDefault().getLanguage();
        if ("zh".equals(language)) return CN_MODE;
        if ("ja".equals(language)) return JP_MODE;
        return EN_MODE;
    }
}
