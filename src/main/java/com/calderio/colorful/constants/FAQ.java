package com.calderio.colorful.constants;

/**
 * Address of the vendor's help pages.
 */
public final class FAQ {
    private static final String HELP_CENTER_URL = "https://www.vendor.example/help-center";

    private FAQ() {
    }

    public static String getHelpCenterUrl() {
        return HELP_CENTER_URL;
    }
}
