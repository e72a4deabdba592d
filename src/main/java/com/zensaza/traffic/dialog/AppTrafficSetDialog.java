/*
 * A bottom-anchored dialog where the user types a traffic amount for one installed app, shown with
 * that app's icon and label. Before showing it, the caller passes the app bean through
 * setPackageBean and a listener through setListener. onCreateView inflates the layout and pins the
 * window to the bottom at full width. onViewCreated then wires the buttons and fills the icon and
 * title from the bean's PackageInfo. Confirm hands the raw input text and the same bean back to
 * the listener, and Cancel only dismisses.
 */
package com.zensaza.traffic.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.obraren.step_obraren.StringDecoder;

/**
 * 指定应用流量设置弹框
 */
public class AppTrafficSetDialog extends DialogFragment {

    private TextView cancelText;
    private TextView confirmText;
    private ImageView iv_app_img;
    private TextView tv_title_text;
    private EditText et_traffic_num;
    /**
     * Taken from the inflater in onCreateView and used later for the toast and the PackageManager
     * lookups.
     */
    private Context context;
    private OnAppTrafficConfirmListener listener;
    /**
     * Held only in memory and not written to saved state, so after the fragment is recreated it is
     * null and onViewCreated closes the dialog.
     */
    private ApplicationPackAgeBean applicationPackAgeBean;

    private void initViews(View view) {
        iv_app_img = view.findViewById(R.id.iv_app_img);
        tv_title_text = view.findViewById(R.id.tv_title_text);
        et_traffic_num = view.findViewById(R.id.et_traffic_num);
        cancelText = view.findViewById(R.id.tv_cancel);
        confirmText = view.findViewById(R.id.tv_confirm);
        cancelText.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        confirmText.setOnClickListener(v -> {
            // Only a text of length zero is rejected; a string of spaces passes and reaches the
            // listener unchanged, and no number parsing happens here.
            if (et_traffic_num.getText().toString().equals("")) {
                ToastUtils2.showToast(context, StringDecoder.decode(""));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The dialog stays open after confirming, so the listener is what decides whether to
            // dismiss it.
            listener.onConfirm(et_traffic_num.getText().toString(), applicationPackAgeBean);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setListener(OnAppTrafficConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnAppTrafficConfirmListener {
        void onConfirm(String num, ApplicationPackAgeBean applicationPackAgeBean);
    }

    public void setPackageBean(ApplicationPackAgeBean applicationPackAgeBean) {
        this.applicationPackAgeBean = applicationPackAgeBean;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();
        View view = inflater.inflate(R.layout.dialog_app_traffic_set, container, false);// 加载布局文件
        // The window's own background is made transparent so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 背景透明

        setCancelable(true);// 可取消
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;// 设置居于底部
        params.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度撑满
        window.setAttributes(params);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs after super.onStart has shown the dialog, so the full width and content height
        // are applied to the window actually on screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 系统重建时没有应用信息和监听，关闭弹框
        if (applicationPackAgeBean == null) {
            dismiss();
            return;
        }

        // 获取组件
        initViews(view);
        // Needs the bean's PackageInfo and its applicationInfo to be non-null; the icon drawable
        // comes from the PackageManager and Glide puts it into the image view.
        Glide.with(context).load(applicationPackAgeBean.getPackageInfo().applicationInfo.loadIcon(context.getPackageManager())).into(iv_app_img);
        tv_title_text.setText(applicationPackAgeBean.getPackageInfo().applicationInfo.loadLabel(context.getPackageManager()));
        // Each lifecycle override here calls super first and then reports the event to the
        // analytics tracking helper.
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
