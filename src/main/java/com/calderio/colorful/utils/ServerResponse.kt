/*
 * Holds a server message and its numeric status code.
 */
package com.calderio.colorful.utils

data class ServerResponse(
    val msg: String,
    val code: Int,
)
