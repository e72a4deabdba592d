package unnamed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WpsInfo;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;

import com.obraren.step_obraren.StringDecoder;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Utility class for managing Wifi state with connection logic using the old (deprecated) and new APIs.
 * This adds a layer of abstraction which allows using the same API regardless of target SDK version
 */
@SuppressLint("MissingPermission")
public final class WifiHelper {

    /**
     * Check if we are already connected to the correct SSID and Bssid
     *
     * @param wifiManager The WiFiManager
     * @param capBssid    The Bssid retrieved from ScanResult
     * @return True if connected successfully
     */
    public static boolean isConnectedToBssid(@Nullable WifiManager wifiManager, @Nullable String capBssid) {
        if (capBssid == null || wifiManager == null || wifiManager.getConnectionInfo() == null || wifiManager.getConnectionInfo().getBSSID() == null
                || wifiManager.getConnectionInfo().getIpAddress() == 0 || !Objects.equals(capBssid, wifiManager.getConnectionInfo().getBSSID())) {
            return false;
        }
        Logger.log(StringDecoder.decode("") + wifiManager.getConnectionInfo().getSSID() + StringDecoder.decode("") + wifiManager.getConnectionInfo().getBSSID());
        return true;
    }

    /**
     * Connect to a predefined configuration (one that exists in the preferred network list)
     *
     * @param wifiManager   The WiFiManager
     * @param configuration The configuration to connect to
     * @return True if successful
     */
    @RequiresPermission(allOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE"})
    private static boolean connectToConfiguration(@Nullable WifiManager wifiManager, @Nullable WifiConfiguration configuration, boolean isTarget) {
        if (configuration == null || wifiManager == null) {
            return false;
        }
        if (SdkVersionChecks.isAtLeastMarshmallow()) {
            final boolean enabled = enableConfiguration(wifiManager, configuration);
            return enabled && (isTarget ? wifiManager.reassociate() : wifiManager.reconnect());
        }
        int netId;
        int newPriority = getMaxPriority(wifiManager) + 1;
        if (newPriority > 99999) {
            newPriority = reprioritizeNetworks(wifiManager);
            configuration = WifiConfigUtils.reloadConfiguration(wifiManager, configuration);
            if (configuration == null) {
                return false;
            }
        }
        configuration.priority = newPriority;
        netId = wifiManager.updateNetwork(configuration);
        if (netId == -1) {
            return false;
        }
        if (!wifiManager.enableNetwork(netId, false)) {
            return false;
        }
        if (!wifiManager.saveConfiguration()) {
            return false;
        }
        // We have to retrieve the WifiConfiguration after save
        configuration = WifiConfigUtils.reloadConfiguration(wifiManager, configuration);
        if (configuration == null) {
            return false;
        }
        // Disable others, but do NOT save.
        if (!enableConfiguration(wifiManager, configuration)) {
            return false;
        }
        final boolean asAutoJoin = isTarget ? wifiManager.reassociate() : wifiManager.reconnect();
        return asAutoJoin;
    }

    /**
     * Get the corresponding ScanResult from the bssid
     *
     * @param bssid     The bssid to parse
     * @param scanList The list of scan results
     * @return The ScanResult
     */
    @Nullable
    static ScanResult findScanResultByBssid(@NonNull String bssid, @NonNull Iterable<ScanResult> scanList) {
        for (ScanResult scanResult : scanList) {
            if (Objects.equals(scanResult.BSSID, bssid)) {
                return scanResult;
            }
        }
        return null;
    }

    @Nullable
    static ScanResult findScanResultBySsid(@NonNull String ssid, @NonNull Iterable<ScanResult> scanList) {
        for (ScanResult scanResult : scanList) {
            if (Objects.equals(scanResult.SSID, ssid)) {
                return scanResult;
            }
        }
        return null;
    }

    @Nullable
    static ScanResult findScanResultBySsidAndBssid(@NonNull String ssid, @NonNull String bssid, @NonNull Iterable<ScanResult> scanList) {
        for (ScanResult scanResult : scanList) {
            if (Objects.equals(scanResult.SSID, ssid) && Objects.equals(scanResult.BSSID, bssid)) {
                return scanResult;
            }
        }
        return null;
    }

    /**
     * Adds a new configuration from the specified SSID, Bssid and password
     * and connects on success
     *
     * @param context    The context
     * @param wifiManager The WiFiManager
     * @param scanResult  The ScanResult to connect to
     * @param password   The pre-shared key
     * @return True if successful
     */
    @RequiresPermission(allOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE"})
    private static boolean connectToScanResult(@NonNull Context context, @Nullable WifiManager wifiManager, @NonNull ScanResult scanResult, @NonNull String password) {
        if (wifiManager == null) {
            return false;
        }
        WifiConfiguration config = WifiConfigUtils.findConfigurationForScanResult(wifiManager, scanResult);
        if (config != null && password.isEmpty()) {
            Logger.log(StringDecoder.decode(""));
            return connectToConfiguration(wifiManager, config, true);
        }
        if (!removeConfiguration(wifiManager, config)) {
            Logger.log(StringDecoder.decode(""));
            return connectToConfiguration(wifiManager, config, true);
        }
        final String capabilities = WifiConfigUtils.getScanResultSecurity(scanResult);
        if (Objects.equals(StringDecoder.decode(""), capabilities)) {
            pruneSavedNetworks(context.getContentResolver(), wifiManager);
        }
        config = new WifiConfiguration();
        config.SSID = QuoteUtils.quoteIfNeeded(scanResult.SSID);
        config.BSSID = scanResult.BSSID;
        WifiConfigUtils.applySecurity(config, capabilities, password);
        final int id = wifiManager.addNetwork(config);
        Logger.log(StringDecoder.decode("") + id);

        if (id == -1) {
            return false;
        }
        config = WifiConfigUtils.reloadConfiguration(wifiManager, config);
        if (config == null) {
            Logger.log(StringDecoder.decode(""));
            return false;
        }
        return connectToConfiguration(wifiManager, config, true);
    }

    /**
     * Validate WEP configuration.
     *
     * @param key The password or key to check
     * @return True if it's a valid wep hex
     */
    static boolean isValidWepKey(@Nullable String key) {
        final int len = (key == null) ? 0 : key.length();
        // WEP-40, WEP-104, and some vendors using 256-bit WEP (WEP-232?)
        return (len == 10 || len == 26 || len == 58)
                && key.matches(StringDecoder.decode(""));
    }

    /**
     * Reset the priorities of all configured networks in ascending order
     *
     * @param wifiManager The WiFiManager for managing network state
     * @return The number of configured networks
     */
    private static int reprioritizeNetworks(@Nullable WifiManager wifiManager) {
        if (wifiManager == null) {
            return 0;
        }
        final List<WifiConfiguration> cfgList = wifiManager.getConfiguredNetworks();
        sortByPriority(cfgList);
        final int nCount = cfgList.size();
        for (int i = 0; i < nCount; ++i) {
            final WifiConfiguration wifiConfiguration = cfgList.get(i);
            wifiConfiguration.priority = i;
            wifiManager.updateNetwork(wifiConfiguration);
        }
        wifiManager.saveConfiguration();
        return nCount;
    }

    /**
     * Retrieve the max priority
     *
     * @param wifiManager The WiFiManager
     * @return The max priority
     */
    private static int getMaxPriority(@Nullable WifiManager wifiManager) {
        if (wifiManager == null) {
            return 0;
        }
        final List<WifiConfiguration> peraList = wifiManager.getConfiguredNetworks();
        int maxPri = 0;
        for (final WifiConfiguration config : peraList) {
            if (config.priority > maxPri) {
                maxPri = config.priority;
            }
        }
        return maxPri;
    }

    /**
     * Prune SavedNetworks if they exceed the max config max
     *
     * @param contentResolver The Settings Content Resolver
     * @param wifiManager     The wifimanager to operate on
     */
    private static boolean pruneSavedNetworks(@NonNull ContentResolver contentResolver, @NonNull WifiManager wifiManager) {
        boolean ret = true;
        final List<WifiConfiguration> peraList = wifiManager.getConfiguredNetworks();
        sortByPriority(peraList);
        final int defValue = SdkVersionChecks.isNewerSdk()
                ? Settings.Secure.getInt(contentResolver, StringDecoder.decode(""), 10)
                : Settings.Secure.getInt(contentResolver, StringDecoder.decode(""), 10);
        boolean removed = false;
        int openSavedCount = 0;
        for (int i = peraList.size() - 1; i >= 0; --i) {
            WifiConfiguration cfg = peraList.get(i);
            if (Objects.equals(StringDecoder.decode(""), WifiConfigUtils.getConfigurationSecurity(cfg))) {
                openSavedCount++;
            } else continue;

            if (openSavedCount >= defValue) {
                wifiManager.removeNetwork(cfg.networkId);
                removed = true;
            }
        }
        if (removed) {
            ret = wifiManager.saveConfiguration();
        }
        return ret;
    }

    /**
     * Sort by priority, lowest first
     *
     * @param sortedcfgList The list to sort
     */
    private static void sortByPriority(@NonNull List<WifiConfiguration> sortedcfgList) {
        Collections.sort(sortedcfgList, (o1, o2) -> o1.priority - o2.priority);
    }

    /**
     * Register the BroadcastReceiver with the intent values to be matched
     */
    static void registerReceiverSafely(@NonNull Context context, @Nullable BroadcastReceiver broadcastReceiver, @NonNull IntentFilter intentFilter) {
        if (broadcastReceiver == null) {
            return;
        }
        try {
            context.registerReceiver(broadcastReceiver, intentFilter);
        } catch (Exception e) {
        }
    }

    /**
     * Unregister BroadcastReceiver
     */
    static void unregisterReceiverSafely(@NonNull Context context, @Nullable BroadcastReceiver broadcastReceiver) {
        if (broadcastReceiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Normalize a configured SSID for comparison with a scan result
     *
     * @param str The String to normalize
     * @return The normalized String
     */
    @Nullable
    private static String normalizeSsid(@Nullable String str) {
        return str == null || str.isEmpty() ? str : str.replaceAll(StringDecoder.decode(""), "").replaceAll(StringDecoder.decode(""), "");
    }

    /**
     * Disconnects from the currently connected network.
     *
     * @param wifiManager The WiFiManager
     * @return True if successful
     */
    @RequiresPermission("android.permission.ACCESS_WIFI_STATE")
    static boolean disconnect(@NonNull WifiManager wifiManager) {
        return wifiManager.disconnect();
    }

    /**
     * Forgets/removes the specified network
     *
     * @param wifiManager The WiFiManager
     * @param scanResult  The ScanResult to remove
     * @return True if successful
     */
    @RequiresPermission(allOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE"})
    static boolean forgetNetwork(@Nullable WifiManager wifiManager, @NonNull ScanResult scanResult) {
        if (wifiManager == null) {
            return false;
        }
        final WifiConfiguration wal = WifiConfigUtils.findConfigurationForScanResult(wifiManager, scanResult);
        Logger.log(StringDecoder.decode(""));
        if (wal == null) {
            return true;
        }
        if (wifiManager.removeNetwork(wal.networkId)) {
            wifiManager.saveConfiguration();
            return true;
        }
        return false;
    }

    /**
     * Remove a WifiConfiguration
     *
     * @param wifiManager   The WiFiManager
     * @param configuration access point config candidate for connection
     * @return True if successful
     */
    static boolean removeConfiguration(@Nullable WifiManager wifiManager, @Nullable WifiConfiguration configuration) {
        if (wifiManager == null) {
            return false;
        }
        Logger.log(StringDecoder.decode(""));
        if (configuration == null) {
            return true;
        }
        if (wifiManager.removeNetwork(configuration.networkId)) {
            wifiManager.saveConfiguration();
            return true;
        }
        return false;
    }

    /**
     * Disable all networks except for the one specified
     *
     * @param wifiManager The WiFiManager
     * @param scanResult  The network filter
     */
    private static boolean enableOnlyMatching(@Nullable WifiManager wifiManager, @Nullable ScanResult scanResult) {
        if (wifiManager == null) {
            return false;
        }
        final List<WifiConfiguration> configurationList = wifiManager.getConfiguredNetworks();
        if (configurationList == null || scanResult == null || configurationList.isEmpty()) {
            return false;
        }
        boolean res = false;
        for (WifiConfiguration wifiConfiguration : configurationList) {
            if (wifiConfiguration == null) {
                continue;
            }
            if (Objects.equals(scanResult.BSSID, wifiConfiguration.BSSID) && Objects.equals(scanResult.SSID, WifiHelper.normalizeSsid(wifiConfiguration.SSID))) {
                res = wifiManager.enableNetwork(wifiConfiguration.networkId, true);
            } else {
                wifiManager.disableNetwork(wifiConfiguration.networkId);
            }
        }
        return res;
    }

    /**
     * Enable the configured network matching the BSSID and SSID of the scan result
     *
     * @param wifiManager The WiFiManager
     * @param scanResult  The ScanResult
     */
    public static boolean enableMatchingNetwork(@Nullable WifiManager wifiManager, @Nullable ScanResult scanResult) {
        if (wifiManager == null) {
            return false;
        }
        final List<WifiConfiguration> configurationList = wifiManager.getConfiguredNetworks();
        if (configurationList == null || scanResult == null || configurationList.isEmpty()) {
            return false;
        }
        boolean res = false;
        for (WifiConfiguration cf : configurationList) {
            if (Objects.equals(scanResult.BSSID, cf.BSSID) && Objects.equals(scanResult.SSID, WifiHelper.normalizeSsid(cf.SSID))) {
                res = wifiManager.enableNetwork(cf.networkId, true);
                break;
            }
        }
        Logger.log(StringDecoder.decode("") + res);
        return res;
    }

    /**
     * Enable all configured networks
     *
     * @param wifiManager The WiFiManager
     */
    static void enableAllNetworks(@Nullable WifiManager wifiManager) {
        if (wifiManager == null) {
            return;
        }
        final List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations == null || configurations.isEmpty()) {
            return;
        }
        for (WifiConfiguration wc : configurations) {
            wifiManager.enableNetwork(wc.networkId, false);
        }
    }

    /**
     * Enable a specific ap configuration
     *
     * @param wifiManager The WiFiManager
     * @param wifiConfig  The AccessPoint to enable
     */
    private static boolean enableConfiguration(@Nullable WifiManager wifiManager, @Nullable WifiConfiguration wifiConfig) {
        if (wifiManager == null) {
            return false;
        }
        final List<WifiConfiguration> configurationList = wifiManager.getConfiguredNetworks();
        if (configurationList == null || wifiConfig == null || configurationList.isEmpty()) {
            return false;
        }
        boolean res = false;
        for (WifiConfiguration wifiConfiguration : configurationList) {
            if (wifiConfiguration == null) {
                continue;
            }
            if (wifiConfiguration.networkId == wifiConfig.networkId) {
                res = wifiManager.enableNetwork(wifiConfiguration.networkId, true);
            }
        }
        Logger.log(StringDecoder.decode("") + res);
        return res;
    }

    /**
     * Connect to the network of the given scan result if both managers are available.
     *
     * @param context     The context
     * @param wifiManager The WiFiManager
     * @param scanResult  The ScanResult to connect to
     * @param password    The password (Empty if unknown)
     */
    @RequiresPermission(allOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE"})
    static boolean connectWhenReady(@NonNull Context context, @Nullable WifiManager wifiManager, @Nullable ConnectivityManager connectivityManager, @NonNull RunnableScheduler handler, @NonNull ScanResult scanResult, @NonNull String password, @NonNull com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.ooO0Oo0O lis) {
        if (wifiManager == null || connectivityManager == null) {
            return false;
        }
        return connectToScanResult(context, wifiManager, scanResult, password);
    }

    /**
     * Connect to a network with WPS using the given PIN.
     * If no result arrives in time, the WPS config is removed.
     *
     * @param wifiManager   The WiFiManager
     * @param handler       The handler to use for delayed tasks.
     * @param scanResult    The ScanResult whose BSSID is used for WPS.
     * @param pin           PIN code for WPS
     * @param wpsTimeoutInM Delay after which the WPS config is removed, if still present.
     */
    @RequiresApi(api = 21)
    @RequiresPermission(allOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE"})
    static void connectWithWps(@Nullable WifiManager wifiManager, @NonNull RunnableScheduler handler, @NonNull ScanResult scanResult, @NonNull String pin, long wpsTimeoutInM, @NonNull WpsCallbackHolder listenerHolder) {
        if (wifiManager == null) {
            listenerHolder.onResult(false);
            return;
        }
        final WpsInfo wpsInfo = new WpsInfo();
        final Runnable timeoutRemoveWpsProfile = new Runnable() {
            @Override
            public void run() {
                wifiManager.cancelWps(null);
                Logger.log(StringDecoder.decode(""));
                WifiHelper.forgetNetwork(wifiManager, scanResult);
                listenerHolder.onResult(false);
                handler.removeCallbacks(this);
            }
        };

        final WifiManager.WpsCallback wpsCallback = new WifiManager.WpsCallback() {
            @Override
            public void onStarted(final String pin) {
            }

            @Override
            public void onSucceeded() {
                handler.removeCallbacks(timeoutRemoveWpsProfile);
                Logger.log(StringDecoder.decode(""));
                listenerHolder.onResult(true);
            }

            @Override
            public void onFailed(final int i) {
                handler.removeCallbacks(timeoutRemoveWpsProfile);
                String reason;
                switch (i) {
                    case 3:
                        reason = StringDecoder.decode("");
                        break;
                    case 4:
                        reason = StringDecoder.decode("");
                        break;
                    case 5:
                        reason = StringDecoder.decode("");
                        break;
                    case 6:
                        reason = StringDecoder.decode("");
                        break;
                    case 7:
                        reason = StringDecoder.decode("");
                        break;
                    default:
                        reason = String.valueOf(i);
                }
                Logger.log(StringDecoder.decode("") + reason);
                forgetNetwork(wifiManager, scanResult);
                enableAllNetworks(wifiManager);
                listenerHolder.onResult(false);
            }
        };

        Logger.log(StringDecoder.decode(""));
        wpsInfo.setup = WpsInfo.KEYPAD;
        wpsInfo.BSSID = scanResult.BSSID;
        wpsInfo.pin = pin;
        wifiManager.cancelWps(null); //Close if any active
        boolean removed = forgetNetwork(wifiManager, scanResult);
        if (!removed) {
            enableOnlyMatching(wifiManager, scanResult);
        }
        handler.postDelayed(timeoutRemoveWpsProfile, wpsTimeoutInM);
        wifiManager.startWps(wpsInfo, wpsCallback);
    }
}
