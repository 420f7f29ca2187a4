package com.calderio.colorful;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.calderio.colorful.activity.LaunchActivity;
import com.calderio.colorful.constants.Permissions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import standin.lamp.StandInLamp;

/**
 * Starts the app under Robolectric, its host: the phone's part only (Bluetooth on, two stand-in
 * lamps in range), then LaunchActivity, which opens MainActivity by itself. Saves a PNG of each
 * screen under target/screens and prints the frames the lamps received. Not part of the test run:
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @After
    public void forgetLamps() {
        StandInLamp.reset();
    }

    @Test
    public void start() throws Exception {
        Phone phone = new Phone();
        // The user allowed Bluetooth and location for the app earlier.
        shadowOf(phone.app).grantPermissions(Permissions.BLUETOOTH_MODE);
        shadowOf(phone.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StandInLamp first = StandInLamp.gatt("ELK-BLEDOM", "11:22:33:44:55:01");
        StandInLamp second = StandInLamp.gatt("ELK-BLEDOM", "11:22:33:44:55:02");
        first.bringIntoRange();
        second.bringIntoRange();
        phone.launch(LaunchActivity.class);
        System.out.println("screen: " + phone.screenshot("1-launch"));
        phone.run(Duration.ofSeconds(3));
        System.out.println("screen: " + phone.screenshot("2-" + phone.current.getClass().getSimpleName()));
        phone.run(Duration.ofSeconds(10));
        System.out.println("screen: " + phone.screenshot("3-" + phone.current.getClass().getSimpleName()));
        for (StandInLamp lamp : new StandInLamp[] {first, second}) {
            System.out.println("lamp " + (lamp == first ? 1 : 2) + " received: " + lamp.framesHex());
        }
    }
}
