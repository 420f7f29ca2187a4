package com.calderio.colorful.utils

/**
 * The version file of the update server; only the Android entry is read.
 */
data class AppVersionResponse(
    val android: AppVersionInfo?,
)
