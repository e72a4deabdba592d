/*
 * Requests a fixed group of runtime permissions through utilcode's PermissionUtils and remembers a
 * user's denial in preferences under a key the caller supplies. requestPermission checks the
 * current grant state first. If anything is missing, it prompts only while the stored flag is
 * still true or DeviceStateChecker says to ask anyway; otherwise it shows a toast.
 * PermissionCallback holds that key and a denial message, and on denial writes false under the
 * key, which blocks later prompts.
 */
package com.quavafen.stepaward.base.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.stepaward.base.utils.ext.DeviceStateChecker
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.PrefsUtils

object PermissionHelper2 {

    /**
     * Returns true only when every entry is granted, and all() over an empty array returns true.
     */
    private fun areAllGranted(context: Context, needed: Array<String>): Boolean {
        val granted = needed.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return granted
    }

    /**
     * Rejects an empty settingKey, because the key is used both to read and to write the denial
     * flag.
     */
    private fun requireNonEmpty(input: String) {
        if (input.isEmpty()) {
            val exception = Exception(StringDecoder.decode(""))
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            throw exception
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private val dangerousPermissions: Array<String> = arrayOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
    )
    private val basicPermissions: Array<String> = arrayOf(
        StringDecoder.decode(""),
    )

    fun requestPermission(
        context: Context,
        settingKey: String,
        callback: PermissionCallback
    ) {
        requireNonEmpty(settingKey)
        val needed = dangerousPermissions
        if (areAllGranted(context, needed)) {
            callback.onGranted()
        } else if (PrefsUtils.getBoolean(settingKey, true) || DeviceStateChecker.shouldRequestAnyway()) {
            // Both fields must be set before request(), because onDenied reads them when the user
            // refuses.
            callback.setSettingKey(settingKey)
            callback.setDeniedToast(StringDecoder.decode(""))
            PermissionUtils.permission(*needed)
                .callback(callback)
                .request()
        } else {
            ToastUtils.showLong(StringDecoder.decode(""))
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Callers implement onGranted. onDenied skips the write or the toast while its field is still
     * empty, as happens when requestPermission finds everything already granted.
     */
    abstract class PermissionCallback : PermissionUtils.SimpleCallback {
        private var settingKey: String = ""
        private var deniedToast: String = ""

        fun setSettingKey(key: String) {
            settingKey = key
        }

        override fun onDenied() {
            if (settingKey.isNotEmpty()) {
                PrefsUtils.putBoolean(settingKey, false)
            }
            if (deniedToast.isNotEmpty()) {
                ToastUtils.showLong(deniedToast)
            }
        }

        fun setDeniedToast(toast: String) {
            deniedToast = toast
        }
    }
}
