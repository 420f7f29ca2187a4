package com.calderio.colorful.utils

/**
 * Payload of StateInfo: the version entries, as in AppVersionResponse.
 */
data class DataDetail(
    val android: AppVersionInfo?,
)
