package com.calderio.colorful.constants

import android.Manifest
import android.os.Build
import com.calderio.colorful.R

/**
 * Permission sets the services ask for through the local permission broadcasts, and the names
 * shown for them on the settings prompt.
 */
object Permissions {
    @JvmField
    val BLUETOOTH_MODE: Array<String> = arrayOf(
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.BLUETOOTH_ADVERTISE
    )

    // Music files plus the microphone the visualizer listens with
    @JvmField
    val MUSIC_MODE: Array<String> = getPermissions() + Manifest.permission.RECORD_AUDIO

    @JvmField
    val RECORDING_MODE: Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)

    @JvmField
    val permission2String: Map<String, Int> = mapOf(
        Manifest.permission.BLUETOOTH_SCAN to R.string.location_permission_title,
        Manifest.permission.BLUETOOTH_CONNECT to R.string.location_permission_title,
        Manifest.permission.BLUETOOTH_ADVERTISE to R.string.location_permission_title,
        Manifest.permission.ACCESS_FINE_LOCATION to R.string.location_title_des,
        Manifest.permission.RECORD_AUDIO to R.string.audio_permission_title,
        Manifest.permission.READ_EXTERNAL_STORAGE to R.string.storage_permission_title,
        Manifest.permission.READ_MEDIA_AUDIO to R.string.storage_permission_title
    )
}

/**
 * What the player needs to read music files: READ_MEDIA_AUDIO from Android 13 on, the storage
 * permission before.
 */
fun getPermissions(): Array<String> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
    else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
