package com.calderio.colorful.utils

/**
 * Latest published version name, such as "6.5.02", and what it changes.
 */
data class AppVersionInfo(
    val version: String,
    val content: String,
)
