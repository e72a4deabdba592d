/*
 * Collects device-environment signals (accessibility services, emulator traits, root,
 * isXposedExist, SIM state, charging, USB debugging, VPN) as independent boolean checks. Each
 * public method reads system services, files, build fields or settings on its own and shares no
 * state with the others. The one exception is isPhoneEmulator, which persists its verdict in two
 * SharePrefenceUtils keys so that later calls can read the cached answer. Most failures inside the
 * checks are caught and reported as false rather than thrown.
 */
package com.xm.ark.ext

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.accessibility.AccessibilityManager

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.PhoneUtils
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.obraren.step_obraren.StringDecoder

import device.security.check.core.EmulatorSignatures
import device.security.check.core.ProxyChecker
import device.security.check.core.RootDetector

import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Field
import java.util.Locale

/**
 * Stateless singleton, so every method can be called directly from any context without setup.
 */
object WCUtils {


    fun isAccessibilityEnabled(context: Context): Boolean {
        var accessibilityEnabled = false
        val am = context.getSystemService(StringDecoder.decode("")) as AccessibilityManager

        val isEnabled = am.isEnabled
        var isProxy = false
        // Proxy state only matters in combination with the manager's enabled flag on the next
        // check.
        isProxy = ProxyChecker.instance.isProxyEnabled(context)

        //无障碍服务使能且代理打开，一定认为是安装了无障碍
        if (isEnabled && isProxy) {
            // Shortcut: when the manager reports enabled and a proxy is active, the result is true
            // without inspecting the service list.
            return true
        }

        val manager = context.getSystemService(StringDecoder.decode("")) as AccessibilityManager
        // Only services registered for FEEDBACK_GENERIC are inspected, so services using other
        // feedback types are not seen by this fallback.
        accessibilityEnabled =
            hasNonSystemService(manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC))

        return accessibilityEnabled
    }

    /**
     * 判断当前无障碍列表内服务中是否有包名不是系统APP的，有则认为辅助功能开启
     */
    private fun hasNonSystemService(enableServiceList: List<AccessibilityServiceInfo>): Boolean {
        // An empty list skips the loop and yields false.
        if (enableServiceList.size > 0) {
            try {
                for (info in enableServiceList) {
                    var id = info.id
                    if (TextUtils.isEmpty(id)) {
                        continue
                    }
                    // Entries whose id lacks the expected prefix are ignored rather than treated
                    // as non-system.
                    if (!id.startsWith(StringDecoder.decode(""))) {
                        continue
                    }
                    val end = id.indexOf(StringDecoder.decode(""))
                    // indexOf returns -1 when the separator is absent, and 0 would leave an empty
                    // package name, so both are skipped.
                    if (end <= 0 || end >= id.length) {
                        continue
                    }
                    // Keeps only the text before the first separator and treats it as a package
                    // name for the system-app lookup.
                    id = id.substring(0, end)
                    // 解码结果未使用
                    StringDecoder.decode("")
                    StringDecoder.decode("") + id
                    if (!AppUtils.isAppSystem(id)) {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        // The first enabled service whose package is not a system app ends the
                        // scan with true.
                        return true
                    }
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                }
            } catch (ignore: Exception) {
            }
        }
        // Also reached when any exception inside the loop is swallowed, so a failing lookup counts
        // as "no third-party service".
        return false
    }

    /**
     * 判断设备是否是模拟器：
     * 1.根据一些特殊文件的存在性
     * 2.根据文件内容
     * 3.根据电话相关属性
     * 4.根据设备某些属性
     *
     * @param isInitSdk 为 false 时直接返回缓存的判定结果
     * @return 是否是模拟器
     */
    fun isPhoneEmulator(context: Context, isInitSdk: Boolean): Boolean {
        // Both the cached read and every write below go through this preference store. The second
        // key records whether one of this method's own heuristics fired.
        val sp =
            SharePrefenceUtils(context, StringDecoder.decode(""))
        if (!isInitSdk) {
            // The cached answer is the OR of the stored library verdict and the heuristic flag.
            // Before any init call both are read through getBoolean.
            return sp.getBoolean(StringDecoder.decode("")) || sp.getBoolean(
                StringDecoder.decode("")
            )
        }
        // The library verdict is computed up front and stored on every path. If no heuristic
        // fires, it is also the return value.
        val result = DeviceUtils.isEmulator()
        val signatures = EmulatorSignatures.instance
        // Check common emulator files
        if (anyFileExists(signatures.filePaths) ||
            // Check file content for emulator keywords
            fileContentMatches(signatures.fileContentMarkers) ||
            // Check specific emulator files
            anyFileExists(signatures.emulatorFiles) ||
            // Check telephony properties
            anyTelephonyValueMatches(
                context,
                signatures.phoneNumbers
            ) { obj: TelephonyManager -> obj.line1Number } ||
            anyTelephonyValueMatches(
                context,
                signatures.deviceIds
            ) { obj: TelephonyManager -> obj.deviceId } ||
            anyTelephonyValueMatches(
                context,
                signatures.subscriberIds
            ) { obj: TelephonyManager -> obj.subscriberId }
        ) {
            // Every heuristic hit stores the same pair (library verdict, true) and returns true
            // even when DeviceUtils said false.
            sp.putBoolean(StringDecoder.decode(""), result)
            sp.putBoolean(StringDecoder.decode(""), true)
            return true
        }

        // 部分信息说明是模拟器:
        val board = Build.BOARD
        val brand = Build.BRAND
        val device = Build.DEVICE
        val hardware = Build.HARDWARE
        val model = Build.MODEL
        val product = Build.PRODUCT

        // If the reflective call throws, or returns null and the String cast fails, the value
        // becomes null. The isEmpty check below then classifies the device as an emulator.
        val propertyValue = try { // 反射调用失败时为 null
            val c = Class.forName(StringDecoder.decode(""))
            val get = c.getMethod(StringDecoder.decode(""), String::class.java)
            get.invoke(null, StringDecoder.decode("")) as String
        } catch (e: Throwable) {
            null
        }

        //以下任意一条成立，或属性值为空，则判为模拟器
        if (board == StringDecoder.decode("") || brand == StringDecoder.decode("") || device == StringDecoder.decode(
                ""
            ) || model == StringDecoder.decode("") || product == StringDecoder.decode("") || hardware == StringDecoder.decode(
                ""
            ) ||
            TextUtils.isEmpty(propertyValue)
        ) {
            sp.putBoolean(StringDecoder.decode(""), result)
            sp.putBoolean(StringDecoder.decode(""), true)
            return true
        }

        //根据运营商判定为模拟器
        val operatorName =
            (context.getSystemService(StringDecoder.decode("")) as TelephonyManager).networkOperatorName
        // The operator name is lowercased with Locale.ROOT so the comparison does not depend on
        // the device language.
        if (operatorName != null && operatorName.lowercase(Locale.ROOT) == StringDecoder.decode("")) {
            sp.putBoolean(StringDecoder.decode(""), result)
            sp.putBoolean(StringDecoder.decode(""), true)
            return true
        }

        val systemPropertyValue = try { // 反射调用失败时为 null
            val cls = Class.forName(StringDecoder.decode(""))
            val get = cls.getMethod(StringDecoder.decode(""), String::class.java)
            // Unlike the earlier lookup, this cast is nullable and only Exception is caught, so a
            // null result simply means no match.
            get.invoke(null, StringDecoder.decode("")) as String?
        } catch (e: Exception) {
            null
        }
        val matchesKnownValue = if (!TextUtils.isEmpty(systemPropertyValue)) {
            // The non-null assertion is guarded by the isEmpty test above; any of the seven listed
            // values marks an emulator.
            when (systemPropertyValue!!.lowercase(Locale.ROOT)) {
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("") -> true

                else -> false
            }
        } else {
            false
        }
        if (matchesKnownValue) {
            //若判定为模拟器则写入sp
            sp.putBoolean(StringDecoder.decode(""), result)
            sp.putBoolean(StringDecoder.decode(""), true)
            return true
        }
        //参与模拟器特征一致的真机
        sp.putBoolean(StringDecoder.decode(""), result)
        // No heuristic matched, so the flag is cleared to false and the caller gets the library
        // verdict alone.
        sp.putBoolean(StringDecoder.decode(""), false)
        return result
    }


    /**
     * 检查是否有任何设备文件存在
     */
    private fun anyFileExists(deviceFilePaths: Array<String>): Boolean {
        // Short-circuits on the first existing path; an empty array returns false.
        for (path in deviceFilePaths) {
            if (File(path).exists()) {
                return true
            }
        }
        return false
    }


    /**
     * 检查文件内容是否含有关键字
     */
    private fun fileContentMatches(emulatorRelation: Array<String>): Boolean {
        val file = File(StringDecoder.decode(""))
        if (file.exists() && file.canRead()) {
            // Only the first 1024 bytes of the file are searched, so markers located later in the
            // file are never found.
            val chars = ByteArray(1024)
            try {
                val inputStream = FileInputStream(file)
                // A single read may fill less than the buffer. Unread bytes stay zero and become
                // NUL characters in the decoded string, which does not affect indexOf on markers.
                inputStream.read(chars)
                inputStream.close()
            } catch (e: Exception) {
                // A read failure is only logged. The all-zero buffer is still scanned and normally
                // matches nothing.
                e.printStackTrace()
            }
            val s = String(chars, Charsets.UTF_8)
            for (relation in emulatorRelation) {
                if (s.indexOf(relation) != -1) {
                    return true
                }
            }
        }
        // A missing or unreadable file counts as no match.
        return false
    }

    /**
     * 通过TelephonyManager信息辅助判断是否为模拟器
     *
     * @param tmVale 待测试的TelephonyManager中所拿数据
     */
    private fun anyTelephonyValueMatches(
        context: Context, testValue: Array<String>,
        tmVale: (TelephonyManager) -> String?
    ): Boolean {
        try {
            val tm =
                context.getSystemService(StringDecoder.decode("")) as TelephonyManager
            // The extractor may return null. equals with ignoreCase then yields false for every
            // test value, so null never matches.
            val testedValue = tmVale(tm)
            for (test in testValue) {
                if (test.equals(testedValue, ignoreCase = true)) { //早走早判定为模拟器
                    return true
                }
            }
        } catch (ignore: Exception) {
            // 防止意外报错
        }
        return false
    }


    /**
     * 通过反射加载类并修改其静态字段，成功则认为存在
     */
    fun isXposedExist(): Boolean {
        var value = false
        try {
            val xposedBridgeClass =
                ClassLoader.getSystemClassLoader().loadClass(StringDecoder.decode(""))
            val libraryInitializedField: Field =
                xposedBridgeClass.getDeclaredField(StringDecoder.decode(""))
            libraryInitializedField.isAccessible = true
            // Writes true into the static field, a side effect of the check. Success requires
            // loading the class through the system class loader and finding the declared field.
            libraryInitializedField.set(null, true)
            value = true
        } catch (e: Exception) {
            // Any failure along the way (class not found, no such field, access denied) leaves the
            // result false.
            e.printStackTrace()
        }

        return value
    }

    /**
     * @return booleans to indicate whether root permission is obtained
     */
    fun isRoot(): Boolean {
        val rootDetector = RootDetector.instance
        val rootDetectorChecker = rootDetector.checker
        // The result comes entirely from the detector's checker; nothing is cached here.
        return rootDetectorChecker.check()
    }

    /**
     * 检测SIM卡是否可用
     *
     * @return 是否可用
     */
    fun isSimCardReady(): Boolean {
        return PhoneUtils.isSimCardReady()
    }


    /**
     * 检测是否通过USB充电
     *
     * @return booleans to indicate whether USB charging
     */
    fun isUSBCharged(context: Context): Boolean {
        val ifilter = IntentFilter(StringDecoder.decode(""))
        // Registering with a null receiver just returns the current sticky broadcast, or null if
        // there is none. No listener is left registered.
        val intent = context.registerReceiver(null, ifilter)
        var status = -1
        if (intent != null) {
            // Status stays -1 when no sticky intent exists or the extra is absent, which makes
            // both comparisons below false.
            status = intent.getIntExtra(StringDecoder.decode(""), -1)
        }
        val acCharge = 2 == status
        val usbCharge = 1 == status
        // True when the extra equals either 1 or 2; any other value, including -1, gives false.
        return acCharge || usbCharge
    }

    /**
     * 检测是否开启USB调试功能
     *
     * @return boolean
     */
    fun isUSBDebugSetting(context: Context): Boolean {
        // The default 0 is returned when the setting does not exist, so a missing entry reads as
        // disabled.
        return Settings.Secure.getInt(
            context.contentResolver,
            StringDecoder.decode(""),
            0
        ) != 0
    }

    /**
     * 是否连接VPN
     *
     * @return 是否
     */
    fun isVpnConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(StringDecoder.decode("")) as ConnectivityManager
        val allNetworks = connectivityManager.allNetworks
        // Every network is inspected, not only the default one. A single VPN network anywhere is
        // enough to return true.
        for (network in allNetworks) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            // Networks whose capabilities are unavailable (null) are skipped. A match needs both
            // the VPN transport and the absence of the NOT_VPN capability.
            if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                && !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            ) {
                return true
            }
        }
        return false
    }
}
