/*
 * Shows one on/off row for a debug setting: the inflated layout gives a title, a tappable area and
 * an icon that tracks the value. bind copies the title and starting value from a switch item's
 * setting. Each tap either shows a toast, when the setting's canClick is false, or flips the
 * value, swaps the icon and passes the new value to the setting's onChangeValue. bind must run
 * before the first tap, because the click handler reads the bound item's setting before anything
 * else.
 */
package com.xm.ark.debugtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.debugtools.R;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.step_obraren.StringDecoder;

public class SwitchItemView extends LinearLayout {

    /**
     * Kept from the constructor and used for the toast and for loading the two switch drawables.
     */
    private Context context;
    /**
     * 整个点击区域
     */
    private LinearLayout switchLayout;
    private TextView titleView;
    /**
     * 开关的icon，动态改变
     */
    private ImageView buttonIcon;
    /**
     * 开关的值
     */
    private boolean switchOn;
    /**
     * Set only by bind; the click handler reads it on every tap, so it must be non-null before the
     * row can be tapped.
     */
    private DebugModelItemSwitchFac.DebugModelItemSwitch switchItem;

    public SwitchItemView(Context context) {
        this(context, null);
    }

    public SwitchItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before setupClickListener, since the listener is attached to
     * switchLayout, which is only found after inflation.
     */
    public SwitchItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initViews();
        initState();
        setupClickListener();
    }

    private void initViews() {
        // Inflating with this as root makes the layout's views children of this row, so the
        // findViewById calls below can find them.
        LinearLayout.inflate(getContext(), R.layout.view_switch_item, this);
        switchLayout = findViewById(R.id.ll_switch);
        titleView = findViewById(R.id.tv_item_title);
        buttonIcon = findViewById(R.id.iv_item_button);
    }

    private void initState() {
    }

    private void setupClickListener() {

        switchLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A setting that refuses clicks keeps its current value and icon; the tap is still
                // reported to the tracking helper before returning.
                if (!switchItem.getIDebugModelItemSetting().canClick()) {
                    Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                   
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }

                // The value flips first so the icon and the callback both see the new state, e.g.
                // false becomes true, icon_switch_open is shown and onChangeValue gets true.
                switchOn = !switchOn;
                buttonIcon.setImageDrawable(switchOn ? context.getResources().getDrawable(R.drawable.icon_switch_open) :
                        context.getResources().getDrawable(R.drawable.icon_switch_close));
                //Toggle按钮状态切换时的回调方法
                if (switchItem != null) {
                    switchItem.getIDebugModelItemSetting().onChangeValue(getContext(), switchOn);
                }
                
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
    }

    /**
     * Each bind resets switchOn to the setting's defaultValue, dropping any earlier taps, and
     * redraws the icon to match.
     */
    public void bind(DebugModelItemSwitchFac.DebugModelItemSwitch item) {
        switchItem = item;
        titleView.setText(item.getIDebugModelItemSetting().showTitle());

        this.switchOn = item.getIDebugModelItemSetting().defaultValue();

        buttonIcon.setImageDrawable(switchOn ? context.getResources().getDrawable(R.drawable.icon_switch_open) :
                context.getResources().getDrawable(R.drawable.icon_switch_close));
        
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
