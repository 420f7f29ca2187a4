/*
 * Reports whether location is switched on, via the compat helper, which also works on API levels
 * that lack LocationManager.isLocationEnabled.
 */
package com.calderio.colorful.utils;

import android.content.Context;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

public class LocationUtil {
    /**
     * Whether the phone's location service is switched on.
     */
    public static boolean isHasLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing service counts as off.
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }
}
