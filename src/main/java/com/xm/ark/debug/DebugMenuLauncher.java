/*
 * Builds and shows the debug panel, but only after a runtime permission request succeeds.
 * requestPermissionAndShow asks PermissionUtils for the permission named by a StringDecoder result
 * and shows the permission UI full screen. On grant, the callback builds a DebugTools panel from
 * five models and shows it. Three of the models are menu entries that open ADLogPageDebug,
 * AdShowDebug and CheckShowDebug pages, and the other two are the information display and edit
 * sections. On denial the callback only shows a toast.
 */
package com.xm.ark.debug;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.debugtools.DebugPanel;
import com.xm.ark.debugtools.DebugTools;
import com.xm.ark.debugtools.model.DebugModel;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class DebugMenuLauncher {
    private final Activity activity;
    /**
     * Holds the panel built in onGranted. It stays null until the permission is granted, and each
     * later grant replaces it with a newly built panel.
     */
    private DebugPanel debugModel;

    public DebugMenuLauncher(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissionAndShow() {
        PermissionUtils.permission(StringDecoder.decode(""))
                .rationale((activity, shouldRequest) -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        // Inside this callback, activity is the launcher's field, not the
                        // rationale lambda's parameter. The info and edit models are therefore
                        // tied to that activity, while the panel itself is bound to the
                        // application from AdCoreFacade.
                        DebugModel infoModel = InformationDisplay.createModel(activity);
                        DebugModel modifyModel = InformationEdit.buildEditModel(activity);
                        // Panel entries appear in the order they are appended: log page, info,
                        // edit, ad show, then check. Each menu entry is given a method reference
                        // that runs when that entry is chosen.
                        debugModel = DebugTools.with(AdCoreFacade.getApplication())
                                .appendModel(DebugModel.newDebugModel(activity, StringDecoder.decode(""), this::showLogPage))

                                .appendModel(infoModel)
                                .appendModel(modifyModel)
                                .appendModel(DebugModel.newDebugModel(activity, StringDecoder.decode(""), this::showAdShow))
                                .appendModel(DebugModel.newDebugModel(activity, StringDecoder.decode(""), this::showCheck));
                        debugModel.show();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                        // Permanently and temporarily denied permissions are handled the same way:
                        // a single toast is shown and no panel is built.
                        ToastUtils.showSingleToast(activity, StringDecoder.decode(""));
                    }

                    private void showAdShow() {
                        new AdShowDebug(activity).show();
                    }

                    private void showCheck() {
                        new CheckShowDebug(activity).show();
                    }

                    private void showLogPage() {
                        new ADLogPageDebug(activity).show();
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }
}
