/*
 * A bottom-anchored dialog that asks for one traffic number. Before showing it, the caller sets
 * the kind and starting value through setValue and a listener through setListener. onViewCreated
 * picks the title by type, changes the unit text only for type 1, and prefills the input with the
 * float start value as text. Confirm rejects an empty input with a toast and otherwise passes the
 * raw text and the type to the listener. Cancel only dismisses.
 */
package com.zensaza.traffic.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringDecoder;

/**
 * 流量设置弹窗
 */
public class TrafficSettingDialog extends DialogFragment {

    private TextView cancelText;
    private TextView confirmText;
    private TextView titleText;
    private EditText valueInput;
    private TextView unitText;
    /**
     * A float prints with a decimal part, so the default 0 prefills the input as "0.0".
     */
    private float initialValue = 0;
    /**
     * Left at 0 if setValue is never called; the switch then falls to default and the title and
     * unit keep the text from the layout.
     */
    private int type;
    private Context context;
    private OnTrafficConfirmListener listener;

    private void initViews(View view) {
        cancelText = view.findViewById(R.id.tv_cancel);
        confirmText = view.findViewById(R.id.tv_confirm);
        valueInput = view.findViewById(R.id.et_traffic_num);
        titleText = view.findViewById(R.id.tv_dialog_title_text);
        unitText = view.findViewById(R.id.tv_unit);
        confirmText.setOnClickListener(v -> {
            // TextUtils.isEmpty is true for null or length zero, so input made only of spaces is
            // still passed on.
            if (TextUtils.isEmpty(valueInput.getText().toString())) {
                ToastUtils2.showToast(context, StringDecoder.decode(""));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Confirming does not dismiss, so the listener must close the dialog once the value is
            // accepted.
            listener.onConfirm(valueInput.getText().toString(), type);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        cancelText.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public interface OnTrafficConfirmListener {
        void onConfirm(String num, int type);
    }

    public void setListener(OnTrafficConfirmListener listener) {
        this.listener = listener;
    }

    /** Which value the dialog asks for (1 the plan's data, 3 and 4 the other two settings) and the value it shows first. */
    public void setValue(int type, float value) {
        this.type = type;
        this.initialValue = value;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 背景透明

        setCancelable(true);// 可取消
        View view = inflater.inflate(R.layout.dialog_traffic_setting, container, false);// 加载布局文件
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

        // Applied after super.onStart has shown the dialog, so the window fills the width and
        // wraps its height.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 获取组件
        initViews(view);
        // 设置标题
        switch (type) {
            // Only type 1 replaces the unit text; types 3 and 4 keep the unit given by the layout.
            case 1:
                titleText.setText(StringDecoder.decode(""));
                unitText.setText(StringDecoder.decode(""));
                break;
            case 3:
                titleText.setText(StringDecoder.decode(""));
                break;
            case 4:
                titleText.setText(StringDecoder.decode(""));
                break;
            // Any other type, 2 included, leaves both the title and the unit as the layout defines
            // them.
            default:
        }
        //设置input默认值
        StringDecoder.decode("");
        String str = initialValue + "";

        // With saving turned off, the EditText does not restore its own text after recreation, so
        // the prefill below is not overwritten; initialValue itself is not saved either and is
        // back to 0 then.
        valueInput.setSaveEnabled(false);
        // String concatenation of a float: 2.5f becomes "2.5" and 1024f becomes "1024.0", which is
        // the text the listener gets if the user confirms without editing.
        valueInput.setText(initialValue + "");
        // The lifecycle overrides below call super first and then report the event to the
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
