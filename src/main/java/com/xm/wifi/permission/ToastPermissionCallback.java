/*
 * Wraps another PermissionHelper.ResultCallback, adds user toasts and forwards each event
 * unchanged. Grant events toast when ReportUtils reports GPS off, a non-empty denied-forever list
 * triggers a toast, and delay events always toast. Rationale and request-started events only
 * forward. A null delegate is allowed and then receives nothing.
 */
package com.xm.wifi.permission;

import androidx.annotation.NonNull;

import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.Locale;

import unnamed.ReportUtils;

public class ToastPermissionCallback implements PermissionHelper.ResultCallback {
    private final PermissionHelper.ResultCallback delegate;

    public ToastPermissionCallback(PermissionHelper.ResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onGranted(@NonNull List<String> permissions) {
        // The toast is shown before forwarding, so it appears even if the delegate throws.
        if (!ReportUtils.isGpsEnabled()) {
            ToastUtils.showSingleToast(CommonApp.getInstance().getContext(),
                    StringDecoder.decode(""));
        }
        if (delegate != null) {
            delegate.onGranted(permissions);
        }
    }

    @Override
    public void onDenied(@NonNull List<String> deniedForever,
                         @NonNull List<String> denied) {
        // Only permanent denials show a toast; ordinary denials forward without one.
        if (!deniedForever.isEmpty()) {
            ToastUtils.showSingleToast(CommonApp.getInstance().getContext(),
                    StringDecoder.decode(""));
        }

        if (delegate != null) {
            delegate.onDenied(deniedForever, denied);
        }

    }

    @Override
    public void onDelayed(long nextDay, List<String> deniedForever) {
        String.format(Locale.CHINA,
                StringDecoder.decode(""),
                172800000000L);
        // This toast shows on every delay event, whatever nextDay is.
        ToastUtils.showSingleToast(CommonApp.getInstance().getContext(), StringDecoder.decode(""));
        if (delegate != null) {
            delegate.onDelayed(nextDay, deniedForever);
        }
    }

    /**
     * 需要做解释性询问的权限
     * @param rationalePermissions 需要做解释性询问的权限
     */
    @Override
    public void onShowRationale(@NonNull List<String> rationalePermissions) {
        if (delegate != null) {
            delegate.onShowRationale(rationalePermissions);
        }
    }

    @Override
    public void onRequestStarted() {
        if (delegate != null) {
            // Unlike the other events, this one forwards first and runs its own step afterwards.
            delegate.onRequestStarted();
        }
        StringDecoder.decode("");
    }

    @Override
    public void onAlreadyGranted() {
        // The same GPS check as onGranted, for permissions that were granted before any request.
        if (!ReportUtils.isGpsEnabled()) {
            ToastUtils.showSingleToast(CommonApp.getInstance().getContext(),
                    StringDecoder.decode(""));
        }
        if (delegate != null) {
            delegate.onAlreadyGranted();
        }
    }

}
