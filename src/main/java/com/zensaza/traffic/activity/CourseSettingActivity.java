/*
 * Lets the user set three decimal values and a day of the month, shown in labels and held in
 * fields. initView first fills each label and field from a stored preference, then wires five
 * buttons. Three buttons open one shared TrafficSettingDialog, one opens a day picker, and back
 * closes the screen. Confirm writes all four values back to preferences and returns the first
 * value and the day to the calling screen.
 */
package com.zensaza.traffic.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.zensaza.traffic.databinding.ActivityCourseSettingBinding;
import com.zensaza.traffic.dialog.TrafficSettingDialog;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.activity.AbstractActivity;
import com.obraren.tool.utils.PrefsUtils;

import java.util.Date;

import unnamed.DatePickerBuilder;
import unnamed.OnDatePickedListener;

public class CourseSettingActivity extends AbstractActivity<ActivityCourseSettingBinding> {
    /**
     * Holds the activity itself so the anonymous listeners can pass it to toasts and to the date
     * picker.
     */
    private Context context;
    /**
     * One dialog instance is shared by the three value buttons; each click swaps in its own
     * listener, so a confirm always goes to whichever button opened the dialog last.
     */
    private TrafficSettingDialog settingDialog;
    /**
     * Zero means not set: loading skips a stored zero, and confirm refuses to save while
     * firstValue is zero.
     */
    private float firstValue = 0;
    private float secondValue = 0;
    /**
     * Day of the month from the picker, 1 to 31, or 0 until one is chosen or loaded.
     */
    private int selectedDate = 0;

    private float thirdValue = 0;

    @Override
    protected ActivityCourseSettingBinding createBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityCourseSettingBinding.inflate(layoutInflater);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        context = this;
        // Created here once; the button handlers only create the dialog again if it is still null.
        if (settingDialog == null) {
            settingDialog = new TrafficSettingDialog();
        }
        // A stored zero counts as unset, so the label keeps its layout text and the field stays 0;
        // otherwise the label shows the number followed by a decoded suffix.
        if (PrefsUtils.getFloat(StringDecoder.decode(""),0) != 0) {
            binding.firstValueText.setText(PrefsUtils.readFloat(StringDecoder.decode("")) + StringDecoder.decode(""));
            firstValue  = PrefsUtils.readFloat(StringDecoder.decode(""));
        }
        if (PrefsUtils.getFloat(StringDecoder.decode(""),0) != 0) {
            binding.secondValueText.setText(PrefsUtils.readFloat(StringDecoder.decode("")) + StringDecoder.decode(""));
            secondValue  = PrefsUtils.readFloat(StringDecoder.decode(""));
        }
        // The day is read and kept as an int, unlike the three float values.
        if (PrefsUtils.getInt(StringDecoder.decode(""),0) != 0) {
            binding.selectedDateText.setText(PrefsUtils.readInt(StringDecoder.decode("")) + StringDecoder.decode(""));
            selectedDate  = PrefsUtils.readInt(StringDecoder.decode(""));
        }
        if (PrefsUtils.getFloat(StringDecoder.decode(""),0) != 0) {
            binding.thirdValueText.setText(PrefsUtils.readFloat(StringDecoder.decode("")) + StringDecoder.decode(""));
            thirdValue  = PrefsUtils.readFloat(StringDecoder.decode(""));
        }

        binding.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (settingDialog == null) {
                    settingDialog = new TrafficSettingDialog();
                }
                settingDialog.setListener(new TrafficSettingDialog.OnTrafficConfirmListener() {
                    @Override
                    public void onConfirm(String value, int position) {
                        binding.firstValueText.setText(value + StringDecoder.decode(""));
                        firstValue = Float.valueOf(value);
                        settingDialog.dismiss();
                    }
                });
                // The dialog is shown first and then handed firstValue with this button's selector
                // number; the other two buttons pass their own field and number.
                settingDialog.show(getSupportFragmentManager(), " ");
                settingDialog.setValue(1,firstValue);
                // The click is reported to analytics only after the handler has done its work.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        binding.dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The picker hands back a whole Date, but only getDate(), the day of the month, is
                // kept, so picking the 15th of any month stores 15.
                DatePickerBuilder pvTime = new DatePickerBuilder(context, new OnDatePickedListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        selectedDate = date.getDate();
                        binding.selectedDateText.setText(date.getDate() + StringDecoder.decode(""));
                    }
                });
                //年月日时分秒 的显示与否
                boolean[] type = new boolean[]{false, false, true, false, false, false};
                // With only the third flag true, the picker shows the day column alone.
                pvTime.setType(type).build().show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Saving needs a first value. Without one, a toast is shown and the screen closes
                // without calling setResult, so the caller gets the default cancelled result and
                // nothing is written.
                if (firstValue != 0) {
                    Intent intent = new Intent();
                    // Only the first value and the day go back as extras; the second and third
                    // values reach other code only through preferences.
                    intent.putExtra(StringDecoder.decode(""), firstValue);
                    intent.putExtra(StringDecoder.decode(""), selectedDate);
                    // All four fields are written, including ones not touched on this visit, so
                    // values loaded in initView are saved back unchanged.
                    PrefsUtils.putFloat(StringDecoder.decode(""),firstValue);
                    PrefsUtils.putFloat(StringDecoder.decode(""),secondValue);
                    PrefsUtils.putInt(StringDecoder.decode(""),selectedDate);
                    PrefsUtils.putFloat(StringDecoder.decode(""),thirdValue);
                    // setResult has to come before finish() for the result and its extras to reach
                    // the caller.
                    setResult(11, intent);
                    finish();
                } else {
                    ToastUtils2.showToast(context, StringDecoder.decode(""));
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        binding.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (settingDialog == null) {
                    settingDialog = new TrafficSettingDialog();
                }
                settingDialog.setListener(new TrafficSettingDialog.OnTrafficConfirmListener() {
                    @Override
                    public void onConfirm(String value, int position) {
                        // The second value needs a first value and may not exceed it
                        if (firstValue == 0) {
                            ToastUtils2.showToast(context, StringDecoder.decode(""));
                            return;
                        }
                        // The comparison is strict. With firstValue 10, entries of 10 or 8 are
                        // accepted, while 12 shows a toast and returns before dismiss, so the
                        // dialog stays open for another try.
                        if (firstValue < Float.valueOf(value)) {
                            ToastUtils2.showToast(context, StringDecoder.decode(""));
                            return;
                        }
                        binding.secondValueText.setText(value + StringDecoder.decode(""));
                        secondValue = Float.valueOf(value);
                        settingDialog.dismiss();
                    }
                });
                settingDialog.show(getSupportFragmentManager(), " ");
                settingDialog.setValue(4,secondValue);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        binding.thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (settingDialog == null) {
                    settingDialog = new TrafficSettingDialog();
                }
                settingDialog.setListener(new TrafficSettingDialog.OnTrafficConfirmListener() {
                    @Override
                    public void onConfirm(String value, int position) {
                        // Unlike the second value, the third is accepted without any check against
                        // the other fields.
                        binding.thirdValueText.setText(value + StringDecoder.decode(""));
                        thirdValue = Float.valueOf(value);
                        settingDialog.dismiss();
                    }
                });
                settingDialog.show(getSupportFragmentManager(), " ");
                settingDialog.setValue(3,thirdValue);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
