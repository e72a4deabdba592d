/*
 * Decides, when device activation is queried, whether the app must show a stop-operation notice or
 * an account-cancellation hint instead of proceeding, and reports that decision to
 * ActivateCallback listeners. A single shared instance starts from flags saved in preferences.
 * handleActivateResult replaces those flags with the activation response and saves them.
 * requestOperation answers callers at once from the flags, or queues them until the response
 * arrives. Callers queued while cancellation is allowed are also kept for onOperationFinished,
 * which either re-runs activation with the Activity captured by bindActivity or rejects them.
 */
package com.xm.ark.deviceActivate.operation;

import android.app.Activity;

import com.xm.ark.adcore.ad.controller.PositionConfigManager;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateManager2;
import com.xm.ark.deviceActivate.DeviceActivator;
import com.xm.ark.privacyAgreement.PrivacyListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivateStateManager {
    private boolean showNotice = false;// 是否展示运营弹窗
    private boolean isCancelAccount;// 是否注销
    private boolean canCancel;// 是否可取消注销
    private static ActivateStateManager instance;
    /**
     * Callers that requestOperation queued because no activation response had arrived yet;
     * notifyPendingCallbacks answers them and then clears the list.
     */
    private List<ActivateCallback> pendingCallbacks;// 等待激活结果的回调
    /**
     * Callers that already got onResult(true) for a cancellable account; onOperationFinished may
     * later call onRejected on them, and then clears the list.
     */
    private List<ActivateCallback> cancelCallbacks;
    /**
     * Set only by bindActivity, and only while no notice applies and cancellation is allowed; when
     * null, onOperationFinished rejects instead of re-activating.
     */
    private Activity activity;
    private PrivacyListener privacyAgreement;
    private boolean operationLaunched = false;// 是否已启动运营弹窗或注销提示页面

    /**
     * Last response with code 200; it stays null until one arrives, and requestOperation queues
     * callers only while it is null.
     */
    private DeviceActivateBean activateBean;

    private static final String preferenceKey = StringDecoder.decode("");

    /**
     * Restores the notice flag from one preference store and the two cancellation flags from
     * another, each defaulting to false when absent. The callback lists are synchronized lists, so
     * each single add or clear runs under the list's lock.
     */
    private ActivateStateManager() {
        SharePrefenceUtils spUtils = new SharePrefenceUtils(AdCoreFacade.getApplication(),
                StringDecoder.decode(""));

        showNotice = spUtils.getBoolean(StringDecoder.decode(""), false);

        spUtils = new SharePrefenceUtils(AdCoreFacade.getApplication(),
                StringDecoder.decode(""));

        isCancelAccount = spUtils.getBoolean(StringDecoder.decode(""), false);
        canCancel = spUtils.getBoolean(StringDecoder.decode(""), false);

        pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
        cancelCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two threads
     * that both passed the first check from each constructing one.
     */
    public static ActivateStateManager getInstance() {
        if (instance == null) {
            synchronized (ActivateStateManager.class) {
                if (instance == null) {
                    instance = new ActivateStateManager();
                }
            }
        }
        return instance;
    }

    public boolean isOperationLaunched() {
        return operationLaunched;
    }

    /**
     * 处理激活接口结果
     */
    public void handleActivateResult(DeviceActivateBean deviceActivateBean) {
        StringDecoder.decode("");

        // A null response or any code other than 200 answers every waiting caller with false and
        // leaves the flags and activateBean unchanged.
        if (null == deviceActivateBean || deviceActivateBean.code != 200) {

            // 接口异常时回调所有等待的结果
            notifyPendingCallbacks(false);

            StringDecoder.decode("");
            return;
        }

        // Must be assigned before saveNoticeState, which reads the notice title and content from
        // activateBean.
        this.activateBean = deviceActivateBean;

        // 保存结果到SP（包含运营弹窗信息）
        saveNoticeState(deviceActivateBean.isShowNotice);
        // Updates canCancel from the response before the branch below tests it.
        applyCancelInfo(deviceActivateBean);

        // Screens are started here only when someone is waiting; with no waiters the flags are
        // only saved, and later requestOperation calls act on them.
        if (null != pendingCallbacks && pendingCallbacks.size() > 0) {

            // 处理等待回调
            if (deviceActivateBean.isShowNotice) {
                // 需要展示运营弹窗，启动AppStopOperationActivity展示运营文案
                launchOperationActivity();
            } else if (deviceActivateBean.isCancelAccount) {

                // Waiting callers are copied into cancelCallbacks only when cancellation is
                // allowed, so onOperationFinished can later re-run activation or reject them.
                if (canCancel) {
                    for (ActivateCallback pendingCallback : pendingCallbacks) {
                        cancelCallbacks.add(pendingCallback);
                    }
                }
                showLogoutHint();
            }
            // Example: isShowNotice false and isCancelAccount true gives every waiter
            // onResult(true) after the logout hint starts; both false gives every waiter
            // onResult(false).
            notifyPendingCallbacks(deviceActivateBean.isShowNotice || deviceActivateBean.isCancelAccount);
        }

    }

    /**
     * Checks run in a fixed order: saved notice, cancelled account, already activated, then
     * network and request state. Only the queuing case defers the answer; every other path calls
     * onResult exactly once before returning.
     */
    public void requestOperation(ActivateCallback callback) {
        StringDecoder.decode("");

        // 已保存的运营弹窗状态
        if (showNotice) {
            launchOperationActivity();
            callback.onResult(true);
            return;
        }
        if (isCancelAccount) {
            if (canCancel) {
                cancelCallbacks.add(callback);
            }
            showLogoutHint();
            callback.onResult(true);
            return;
        }

        // 已成功激活
        if (DeviceActivateManager2.getInstance().isDeviceActivated()) {
            StringDecoder.decode("");
            callback.onResult(false);
            return;
        }

        // 网络可用、激活进行中且尚无激活结果时，等待激活接口返回
        if (Machine.isNetworkOK(AdCoreFacade.getApplication()
                .getApplicationContext())) {

            // Queuing needs both conditions: no response stored yet and a request in flight. If a
            // response already came or no request is running, the caller gets false at once
            // instead of waiting.
            if (null == activateBean && DeviceActivator.getInstance().isRequesting()) {
                // 等待激活接口返回
                pendingCallbacks.add(callback);
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");

                callback.onResult(false);
            }
        } else {
            StringDecoder.decode("");
            callback.onResult(false);
        }
    }

    /**
     * 更新注销信息
     */
    public void updateCancelAccount(boolean isCancelAccount, boolean canCancel, long applyCancelTime) {
        // Changes the in-memory cancellation flags that requestOperation and bindActivity test. It
        // also hands them, with applyCancelTime, to PositionConfigManager.saveState.
        this.isCancelAccount = isCancelAccount;
        this.canCancel = canCancel;

        PositionConfigManager.getInstance(AdCoreFacade.getApplication()).saveState(isCancelAccount, canCancel, applyCancelTime);
    }

    private void applyCancelInfo(DeviceActivateBean activateBean) {
        // A missing applyCancelTime is passed on as 0.
        updateCancelAccount(activateBean.isCancelAccount, activateBean.isCanCancel,
                null == activateBean.applyCancelTime ? 0 : activateBean.applyCancelTime);
    }

    /**
     * 处理注销流程的结果
     */
    public void onOperationFinished(boolean agreeProtocol) {
        // When the user does not agree, no callback is called; queued cancel callbacks are simply
        // dropped by the clear below.
        if (agreeProtocol) {
            // With an Activity bound, activation starts again with it and its privacy listener,
            // and cancelCallbacks are not notified.
            if (null != activity) {
                DeviceActivator.getInstance().activate(activity, privacyAgreement);
            } else {
                // 此处确保激活流程的回调
                for (ActivateCallback cancelCallback : cancelCallbacks) {
                    cancelCallback.onRejected();
                }
            }
        }
        // State is reset whatever the outcome, so each cancellation flow starts with an empty list
        // and no bound Activity.
        cancelCallbacks.clear();
        activity = null;
        privacyAgreement = null;
    }

    public void setOperationLaunched(boolean operationLaunched) {
        this.operationLaunched = operationLaunched;
    }

    /**
     * 启动运营弹窗Activity
     */
    private void launchOperationActivity() {
        StringDecoder.decode("");
        // Set before launching; AppStopOperationActivity.onDestroy sets it back to false.
        operationLaunched = true;
        AppStopOperationActivity.launch(AdCoreFacade.getApplication());
    }

    /**
     * 展示注销原因
     */
    private void showLogoutHint() {
        StringDecoder.decode("");
        // Marks a screen as started, the same way launchOperationActivity does for the notice.
        operationLaunched = true;
        LogoutHintActivity.startLogoutHint(AdCoreFacade.getApplication());
    }

    /**
     * 保存运营弹窗状态和内容
     */
    private void saveNoticeState(boolean showNotice) {
        // Keeps the in-memory flag that requestOperation and bindActivity test, then writes it to
        // preferences together with the notice title and content.
        this.showNotice = showNotice;

        // 保存到SP
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdCoreFacade.getApplication(),
                StringDecoder.decode(""));
        sharePrefenceUtils.putBoolean(StringDecoder.decode(""), showNotice);

        // activateBean must already hold the current response; handleActivateResult assigns it
        // before calling this method.
        String noticeTitle = activateBean.noticeTitle;

        sharePrefenceUtils.putString(StringDecoder.decode(""), noticeTitle);
        String noticeContent = activateBean.noticeContent;
        sharePrefenceUtils.putString(StringDecoder.decode(""), noticeContent);

    }

    /**
     * 绑定Activity和隐私协议
     * 展示运营弹窗或不可取消注销时忽略
     */
    public void bindActivity(Activity activity, PrivacyListener privacyAgreement) {
        // Binding is skipped while a notice applies or cancellation is not allowed. activity then
        // stays null, so an agreed onOperationFinished rejects the callbacks.
        if (showNotice) {
            return;
        }
        if (!canCancel) {
            return;
        }
        this.activity = activity;
        this.privacyAgreement = privacyAgreement;
    }

    //---------------------异步回调处理-------------------

    private void notifyPendingCallbacks(boolean success) {
        // Each waiting caller is answered once, then the list is emptied so a later response
        // cannot answer it again.
        for (ActivateCallback callback : pendingCallbacks) {
            callback.onResult(success);
        }
        pendingCallbacks.clear();

    }

}
