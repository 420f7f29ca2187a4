/*
 * Decides whether the device is in one of a few European countries using two signals: the default
 * locale's country code, checked once when the singleton is built, and one location fix, checked
 * against latitude/longitude boxes. Callers get the shared instance from getInstance, set
 * verifyComplete, and then call requestLocationPermissions or startLocationUpdates. The first fix
 * is stored, its result is saved in locationIsEU, and the listener is removed. isOnGB combines
 * both flags.
 */
package com.calderio.colorful.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import com.calderio.colorful.permission.PermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.util.Locale

/**
 * The constructor is private, so instances come only from getInstance, which passes the
 * application context.
 */
class GloablLocationManager private constructor(private val mContext: Context) {

    private val locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Null until onLocationChanged delivers a fix.
     */
    private var currentLocation: Location? = null
    private var areaIsEU = false
    /**
     * Starts true, so isOnGB reports true until a fix lands outside every box.
     */
    private var locationIsEU = true

    init {
        checkCountryCode()
    }

    // 检查是否在欧洲地区
    private fun checkCountryCode() {
        val countryCode = Locale.getDefault().country
        val code = countryCode.uppercase(Locale.ROOT)
        Log.d(TAG, "当前国家Code：$code")
        // For example, a locale country of "de" becomes "DE", which matches countryList and gives
        // true.
        areaIsEU = countryList.contains(code)
        Log.d(TAG, "当前是否在欧洲这几国1：$areaIsEU")
    }

    /**
     * Invoked after a fix is evaluated, so it must be set before updates start or the result
     * arrives unnoticed.
     */
    var verifyComplete: LocationCompleteListener? = null

    interface LocationCompleteListener {
        fun locationComplete()
    }

    private fun stopLocationUpdates() {
        // The same listener is registered with both providers, so this single call stops both of
        // them.
        locationManager.removeUpdates(locationListener)
    }

    // 检查是否有定位权限
    fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            mContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    // 检查当前位置是否在EU
    fun isOnGB() : Boolean{
        // True if either the locale check or the last location check matched.
        return areaIsEU || locationIsEU
    }

    // 请求定位权限
    fun requestLocationPermissions(activity: Activity) {
        XXPermissions.with(activity)
            .interceptor(PermissionInterceptor())
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                    Log.d(TAG,"权限获取成功：$allGranted")
                    // Updates start only when every requested permission was granted.
                    if (allGranted) {
                        startLocationUpdates()
                    }
                }
                override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                    // A denial starts no updates and leaves both flags unchanged.
                    super.onDenied(permissions, doNotAskAgain)
                }
            })
    }

    private val locationListener: LocationListener = object : LocationListener {
        // Handles a fix from whichever provider reports first, then unregisters from both
        // providers.
        override fun onLocationChanged(location: Location) {
            currentLocation = location
            Log.d(TAG, "获取到了经纬度：${currentLocation?.latitude} - ${currentLocation?.longitude}")
            checkIfLocationIsInGB()
            stopLocationUpdates()
        }

        override fun onProviderDisabled(provider: String) {
            Log.d(TAG, "onProviderDisabled")
        }

        override fun onProviderEnabled(provider: String) {
            Log.d(TAG, "onProviderEnabled")
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            Log.d(TAG, "onStatusChanged")
        }
    }
    // 开始请求定位更新
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // If permission is missing or neither provider is enabled, nothing is registered and
        // verifyComplete is never called.
        if (hasLocationPermission()) {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // A minimum time of 0 ms and a minimum distance of 0 m ask for fixes as soon as
                // the provider has them.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, locationListener)
            }
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, locationListener)
            }
        }
    }


    private fun checkIfLocationIsInGB() {
        currentLocation?.let {
            val pair = it.latitude to it.longitude
            val lat = pair.first
            val lng = pair.second
            // For example, lat 51.5 and lng -0.1 fall inside the first box and give true, while
            // lat 40.4 and lng -3.7 match no box and give false.
            val isInGB = (49.906 <= lat && lat <= 60.860 && -8.649 <= lng && lng <= 1.768) || // 英国
                    (47.270 <= lat && lat <= 55.058 && 5.866 <= lng && lng <= 15.042) || // 德国
                    (45.817 <= lat && lat <= 47.808 && 5.956 <= lng && lng <= 10.492) || // 瑞士
                    (46.372 <= lat && lat <= 49.020 && 9.530 <= lng && lng <= 17.160) || // 奥地利
                    (45.738 <= lat && lat <= 48.585 && 16.113 <= lng && lng <= 22.897) // 匈牙利
            locationIsEU = isInGB
            Log.d(TAG, "当前是否在欧洲这几国2：${isInGB}")
            // The callback fires for both a true and a false result.
            verifyComplete?.locationComplete()
        }
    }

    companion object {
        private const val TAG = "GloablLocationManager"

        /**
         * The stored instance holds only the application context, never an Activity.
         */
        @SuppressLint("StaticFieldLeak")

        @Volatile
        private var instance: GloablLocationManager? = null

        fun getInstance(context: Context): GloablLocationManager {
            // Double-checked locking: the @Volatile read skips the lock once an instance exists,
            // and the second null check inside the lock stops two threads from both constructing
            // one.
            return instance ?: synchronized(this) {
                instance ?: GloablLocationManager(context.applicationContext).also { instance = it }
            }
        }

        /**
         * Compared against the uppercased locale country code.
         */
        private val countryList = arrayOf(
            "GB",//英国
            "UK",//英国
            "XI",//英国 ？
            "DE",//德国
            "CH",//瑞士
            "AT",//奥地利
            "HU"//匈牙利
        )
    }
}
