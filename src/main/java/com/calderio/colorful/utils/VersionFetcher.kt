/*
 * Downloads a JSON version description over HTTP on the IO dispatcher and parses it with Gson into
 * AppVersionResponse, returning only its android section or null.
 */
package com.calderio.colorful.utils

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

object VersionFetcher {
    /**
     * One shared client for every call, with 30-second connect and read timeouts.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    private val gson = Gson()

    /**
     * 版本号json获取
     */
    suspend fun fetchAndroidVersions(url: String): AppVersionInfo? = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder()
                .url(url)
                .build()

            // use closes the response; a non-2xx status returns null without reading the body.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return@use null

                val json = response.body?.string()
                val fullVersionResponse = gson.fromJson(json, AppVersionResponse::class.java)
                return@use fullVersionResponse.android
            }
        } catch (e: Exception) {
            // Any exception thrown while requesting or parsing is logged here and the function
            // returns null.
            LogUtil.INSTANCE.e(LogUtil.TAG,"APP版本号请求或解析失败:  $e")
            null
        }
    }
}
