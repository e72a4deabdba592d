/*
 * Shows the upgrade dialog for an UpgradeBean and forwards button taps to an OnActionListener.
 * When the bean marks the upgrade as forced, the cancel and close views are hidden and the dialog
 * can't be cancelled, so only the confirm button is left. The progress text starts from the
 * version code AppDownloader has saved. If the activity is a LifecycleOwner, the text then follows
 * the values AppDownloader publishes while that activity is alive.
 */
package com.obraren.tool.forceupgrade.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.obraren.tool.forceupgrade.R;
import com.obraren.tool.forceupgrade.bean.UpgradeBean;

import unnamed.AppDownloader;

/**
 * Offers the upgrade: "Upgrade" installs the downloaded APK, "Later" and the close button let it be (neither is shown
 * when the upgrade is forced, and the dialog can't be cancelled then). It shows the download's progress.
 */
public class CheckUpgradeDialog extends Dialog {

    /**
     * Null until setOnActionListener is called; every handler checks it, so earlier taps only
     * dismiss (cancel, close) or do nothing (confirm).
     */
    private OnActionListener listener;

    public CheckUpgradeDialog(Activity activity, UpgradeBean bean) {
        super(activity);
        setContentView(R.layout.huyi_dialog_app_upgrade);
        boolean forced = bean.getIsNeedForceUpdate();
        setCancelable(!forced);
        View cancel = findViewById(R.id.tv_upgrade_cancel);
        View close = findViewById(R.id.iv_upgrade_close);
        cancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        close.setVisibility(forced ? View.GONE : View.VISIBLE);
        // Cancel and close dismiss before calling the listener, but confirm does not, so the
        // dialog stays up while the listener handles the upgrade.
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onCancel();
        });
        close.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClose();
        });
        findViewById(R.id.tv_upgrade_confirm).setOnClickListener(v -> {
            if (listener != null) listener.onUpgrade();
        });
        TextView progress = findViewById(R.id.tv_upgrade_progress);
        progress.setText(activity.getString(R.string.rest_upgrade_progress, AppDownloader.getSavedVersionCode()));
        // Without a LifecycleOwner no observer is registered, and the text keeps its starting
        // value.
        if (activity instanceof LifecycleOwner) {
            AppDownloader.observeVersionCode((LifecycleOwner) activity,
                    percent -> progress.setText(activity.getString(R.string.rest_upgrade_progress, percent)));
        }
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public interface OnActionListener {
        void onCancel();

        void onClose();

        void onUpgrade();
    }
}
