package com.calderio.colorful.data;

/**
 * On/off flags of the RGB, W and CCT channels, as the colour page last sent them. All channels
 * start on.
 */
public class RGBWControl {
    private static RGBWControl sInstance;
    private boolean rgbOn = true;
    private boolean wOn = true;
    private boolean cctOn = true;

    private RGBWControl() {
    }

    public static synchronized RGBWControl getsInstance() {
        if (sInstance == null) {
            sInstance = new RGBWControl();
        }
        return sInstance;
    }

    public boolean isRGBOn() {
        return rgbOn;
    }

    public void setRGBOn(boolean rgbOn) {
        this.rgbOn = rgbOn;
    }

    public boolean isWOn() {
        return wOn;
    }

    public void setWOn(boolean wOn) {
        this.wOn = wOn;
    }

    public boolean isCCTOn() {
        return cctOn;
    }

    public void setCCTOn(boolean cctOn) {
        this.cctOn = cctOn;
    }
}
