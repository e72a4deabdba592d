/*
 * A centred dialog that cannot be cancelled, used to ask for a permission checked through
 * AppOpsManager. onViewCreated shows one of two background images and bottom texts, depending on
 * hasPermission. When hasPermission is false and the device runs KitKat or later, tapping the open
 * button asks AppOpsManager for this app's mode of an operation. If that mode is not MODE_ALLOWED,
 * it starts an activity for result with request code 10. The dialog dismisses in every case, and
 * the close icon only dismisses.
 */
package com.zensaza.traffic.dialog;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.umeng.socialize.utils.ContextUtil;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringDecoder;

/**
 * 申请权限弹框
 */
public class TrafficPermisDialog extends DialogFragment {

    private Context context;
    private ImageView iv_bg_img;
    private TextView tv_to_open;
    private ImageView iv_close;
    private TextView tv_bottom_text;

    /**
     * Starts as false and is not changed anywhere in this class, so the request state and the
     * permission check on tap are the paths that run here.
     */
    private boolean hasPermission;

    private void initViews(View view) {
        iv_bg_img = view.findViewById(R.id.iv_bg_img);
        tv_to_open = view.findViewById(R.id.tv_to_open);
        iv_close = view.findViewById(R.id.iv_close);
        tv_bottom_text = view.findViewById(R.id.tv_bottom_text);
        tv_to_open.setOnClickListener(v -> {
            if (!hasPermission) {
                // AppOpsManager and checkOpNoThrow need API 19; on older devices the button only
                // dismisses.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    AppOpsManager appOps = (AppOpsManager) context
                            .getSystemService(StringDecoder.decode(""));
                    // checkOpNoThrow returns a mode instead of throwing; it is asked for this
                    // process's uid together with the app's package name.
                    int mode = appOps.checkOpNoThrow(StringDecoder.decode(""), android.os.Process.myUid(),
                            ContextUtil.getPackageName());
                    // Any other mode, such as MODE_IGNORED, MODE_ERRORED or MODE_DEFAULT, counts
                    // as not granted and opens the activity.
                    boolean granted = mode == AppOpsManager.MODE_ALLOWED;
                    if (!granted) {
                        //未授权
                        Intent intent = new Intent(StringDecoder.decode(""));
                        // Request code 10 lets the onActivityResult that receives the result tell
                        // this request apart.
                        startActivityForResult(intent, 10);
                    }
                }
            }
            // Runs after the activity is launched as well, so the dialog never stays open after a
            // tap.
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        iv_close.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Both state methods write to fields set in initViews, so they only work once the view has
     * been created.
     */
    public void showGrantedState() {
        iv_bg_img.setImageResource(R.drawable.icon_traffic_permiss_del_bg);
        tv_bottom_text.setText(StringDecoder.decode(""));
    }

    public void showRequestState() {
        iv_bg_img.setImageResource(R.drawable.icon_traffic_permis_app_bg);
        tv_bottom_text.setText(StringDecoder.decode(""));
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();
        View view = inflater.inflate(R.layout.dialog_traffic_permission, container, false);// 加载布局文件
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 背景透明

        // With cancelling off, the back key and touches outside the dialog do nothing, so only the
        // two buttons close it.
        setCancelable(false);// 不可取消
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Unlike the bottom dialogs, no width is set here, so the window keeps its default width.
        params.gravity = Gravity.CENTER;// 设置居中
        window.setAttributes(params);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);

        //初始化弹框
        if (hasPermission) {
            // The state is chosen once, when the view is created, and does not follow later
            // changes to hasPermission.
            showGrantedState();
        } else {
            showRequestState();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
