package com.calderio.colorful.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.calderio.colorful.BuildConfig
import com.calderio.colorful.databinding.ActivityCheckVersionBinding
import com.calderio.colorful.utils.AppVersionUtilKt
import com.calderio.colorful.utils.RotationUtil
import com.calderio.colorful.utils.VersionFetcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Shows the installed version and, after asking the update server, either "latest" or the newer
 * version with its notes. The address of the version file is a setting, so it can be pointed at
 * another server.
 */
class CheckVersionActivity : BaseActivity() {
    private lateinit var binding: ActivityCheckVersionBinding
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RotationUtil.applyScreenOrientationPolicy(this)
        binding = ActivityCheckVersionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.idRlMain) { v, insets ->
                val statusInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, statusInsets.top, 0, statusInsets.bottom)
                insets
            }
        }
        binding.layoutBackAction.idIvBack.setOnClickListener { finish() }
        binding.tvVersionNumberNow.text = BuildConfig.VERSION_NAME
        binding.checkButton.setOnClickListener { checkVersion() }
        checkVersion()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private fun checkVersion() {
        val url = getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE)
            .getString(VERSION_URL_KEY, DEFAULT_VERSION_URL)!!
        scope.launch {
            val info = VersionFetcher.fetchAndroidVersions(url)
            // A failed request or a file without an Android entry shows neither verdict.
            val hasNew = info != null && AppVersionUtilKt.isVersionGreater(info.version, BuildConfig.VERSION_NAME)
            binding.llHaveNewVersion.visibility = if (hasNew) View.VISIBLE else View.GONE
            binding.llAlreadyLatestVersion.visibility =
                if (info != null && !hasNew) View.VISIBLE else View.GONE
            if (hasNew) {
                binding.tvVersionNumber.text = info!!.version
                binding.tvUpdateContent.text = info.content
            }
        }
    }

    companion object {
        /** Key in the "SmartLedApp" preferences holding the address of the version file. */
        const val VERSION_URL_KEY = "version_check_url"
        const val DEFAULT_VERSION_URL = "https://vendor.example/app/version.json"
    }
}
