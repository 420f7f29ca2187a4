/*
 * Registers one shared instance as an accelerometer listener on startYyy and unregisters it on
 * stopYyy. The sensorManager field is the running flag, so repeated starts or stops do nothing.
 * lastShakeTime, starting at 0, rate-limits the colour changes sent to the selected connected
 * lamps.
 */
package com.calderio.colorful.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.calderio.colorful.SmartLedApplication;
import com.calderio.colorful.data.CommonControl;

import java.util.Random;

/**
 * Shake to change colour: while started, each shake of the phone sends the selected lamps a new
 * random colour.
 */
public class YyyUtil implements SensorEventListener {
    /**
     * Acceleration beyond gravity, in m/s², that counts as a shake.
     */
    private static final float SHAKE_THRESHOLD = 12f;
    /**
     * One colour change per second at most, however long the shaking lasts.
     */
    private static final long SHAKE_INTERVAL = 1000;

    private static YyyUtil instance;

    private final Random random = new Random();
    private SensorManager sensorManager;
    private long lastShakeTime;

    private YyyUtil() {
    }

    public static synchronized YyyUtil getInstance() {
        if (instance == null) {
            instance = new YyyUtil();
        }
        return instance;
    }

    public void startYyy() {
        // If the phone has no accelerometer, the field is still set, so later starts return here
        // until stopYyy clears it.
        if (sensorManager != null) return;
        sensorManager = (SensorManager) SmartLedApplication.getContextObject().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stopYyy() {
        if (sensorManager == null) return;
        sensorManager.unregisterListener(this);
        sensorManager = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // A phone at rest reads about 9.81, giving roughly 0, so a shake needs a total near 21.8
        // m/s².
        double acceleration = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        long now = System.currentTimeMillis();
        // Shakes at 0, 600 and 1200 ms change the colour at 0 and 1200 only, since 1200 - 0 >
        // 1000.
        if (acceleration > SHAKE_THRESHOLD && now - lastShakeTime > SHAKE_INTERVAL) {
            lastShakeTime = now;
            // nextInt gives any RGB from 0 to 0xFFFFFF, and alpha is forced to 0xFF.
            BluetoothUtil.getInstance().sendColor(SmartLedApplication.getContextObject(),
                    CommonControl.getInstance().getSelectConnectedAddressList(), 0xFF000000 | random.nextInt(0x1000000), false);
        }
    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
