package com.xm.ark.deviceActivate;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activation state as the privacy dialogs, the analytics and the ad core read it: whether the device is
 * activated (the flag that {@link DeviceActivateManager} saves), whether the first-run flow (privacy agreement and
 * activation, {@link DeviceActivator}) is still going, and the dialog style the host asks for.
 */
public final class DeviceActivateManager2 {
    private static final DeviceActivateManager2 INSTANCE = new DeviceActivateManager2();
    private volatile boolean pending;

    private DeviceActivateManager2() {
    }

    public static DeviceActivateManager2 getInstance() {
        return INSTANCE;
    }

    private SharePrefenceUtils prefs() {
        return new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
    }

    /** 0 before the device is activated, 1 after. */
    public int getActivateStatus() {
        return isDeviceActivated() ? 1 : 0;
    }

    /** The privacy dialogs' style (SceneAdParams.privacyDialogStyle). */
    public int getStyleVersion() {
        SceneAdParams params = AdCoreFacade.getAdParams();
        return params == null ? 0 : params.getPrivacyDialogStyle();
    }

    /** The device, as the privacy reports carry it. */
    public String getDeviceInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("androidId", Machine.getAndroidId(AdCoreFacade.getApplication()));
            info.put("channel", AdCoreFacade.getChannelName());
            info.put("activated", isDeviceActivated());
        } catch (JSONException ignored) {
        }
        return info.toString();
    }

    /** True while the first-run flow runs: the device id may not be read, analytics events wait. */
    public boolean isActivatePending() {
        return pending;
    }

    public boolean isDeviceActivated() {
        return prefs().getBoolean(StringDecoder.decode(""), false);
    }

    public boolean isDisableAndroidId() {
        return pending;
    }

    /** Sets the activation state anew (a cancelled account is no longer activated). */
    public void refreshActivate(boolean activated, boolean pending) {
        prefs().putBoolean(StringDecoder.decode(""), activated);
        this.pending = pending;
    }

    void setPending(boolean pending) {
        this.pending = pending;
    }
}
