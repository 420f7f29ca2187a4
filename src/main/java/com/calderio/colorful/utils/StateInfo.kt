/*
 * Holds a message and a numeric code along with a DataDetail payload.
 */
package com.calderio.colorful.utils

data class StateInfo(
    val msg: String,
    val code: Int,
    val data: DataDetail
)
