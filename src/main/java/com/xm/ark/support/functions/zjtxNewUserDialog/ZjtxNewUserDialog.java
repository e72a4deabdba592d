/*
 * Activity shown as a new-user reward popup. onCreate inflates the layout, reads a
 * ZjtxNewUserDialogBean from the launching Intent, fills the title and exchange text from it, and
 * wires the close and open buttons to one click handler. Either button reports a click event with
 * the reward details to StatisticsManager and then closes the screen without a transition
 * animation. The back key is swallowed, so the popup can only be left through its buttons. If no
 * bean arrives, a toast is shown and populateViews finishes the activity.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.zjtxNewUserDialog.data.ZjtxNewUserDialogBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

/**
 * 新用户弹窗
 */
public class ZjtxNewUserDialog extends BaseActivity implements View.OnClickListener {

    private static final String TAG = StringDecoder.decode("");

    public static final String CONFIG = StringDecoder.decode("");

    /**
     * Intent extra key for a serialized ZjtxNewUserDialogBean; loadRewardData checks it only after
     * CONFIG_STRING.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");

    /**
     * Intent extra key for the bean as a JSON string; it takes priority over CONFIG_JSON_OBJECT
     * when both extras are present.
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");

    // 数据

    private ZjtxNewUserDialogBean dialogBean;

    // 视图

    private ImageView closeButton;
    private TextView exchangeText;
    private ImageView openButton;

    /**
     * Must run after loadRewardData. Without a bean it closes the screen; otherwise it copies the
     * red packet title and the exchange text into their views.
     */
    private void populateViews() {

        if (dialogBean == null) {
            finish();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // This return is needed because finish does not stop the method, and the lines below
            // would dereference the null bean.
            return;
        }

        TextView textView = (TextView) findViewById(R.id.sceneadAdSdk_redpack_title);
        textView.setText(dialogBean.getRedpackTitle());

        TextView textView1 = (TextView) findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange);
        textView1.setText(dialogBean.getExchange());

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    // 统计 start

    private void trackClick(String action) {

        // Collects the action together with the bean's reward, coin source and scene title into
        // one map, which is then sent as a single event through StatisticsManager.
        HashMap<String, String> map = new HashMap<>();

        map.put(StringDecoder.decode(""), action);
        // The reward is an int and the map holds only strings, so a reward of 100 is sent as
        // "100".
        map.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        map.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        map.put(StringDecoder.decode(""), dialogBean.getFromTitle());

        StatisticsManager.getInstance(this)
                .trackEventWithMap(StringDecoder.decode(""), map);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    // 统计 end

    private void loadRewardData() {

        Intent intent = getIntent();
        // The JSON string extra is tried first, and the serialized extra is read only when the
        // string is absent. If both are missing, dialogBean stays null, only a toast appears here,
        // and populateViews then closes the screen.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            // fastjson fills the bean from the JSON keys. For example,
            // {"reward":100,"exchange":"1.00"} gives reward 100 and exchange "1.00", while
            // coinFrom keeps its "" initializer.
            dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), ZjtxNewUserDialogBean.class);

        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            // The extra must really be a ZjtxNewUserDialogBean; any other Serializable type makes
            // this cast throw ClassCastException.
            dialogBean = (ZjtxNewUserDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);

        } else {
            ToastUtils.makeText(this,
                    StringDecoder.decode(""), 1)
                    .show();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void finish() {

        // Every exit from this activity passes through here, both from populateViews when no bean
        // is loaded and from onClick. Because of that, no exit path plays a transition.
        super.finish();

        // 进入和退出没有动画效果
        overridePendingTransition(0, 0);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Only the close and open buttons carry this listener. Each records its own action string,
        // and both then reach the shared finish below.
        if (v.getId() == R.id.sceneAdSdk_zjtx_new_user_close) {
            trackClick(StringDecoder.decode(""));

        } else if (v.getId() == R.id.sceneAdSdk_zjtx_new_user_open) {
            trackClick(StringDecoder.decode(""));
        }

        finish();
        // finish only requests closing, so v is still usable for this auto-track report.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_new_user_dialog);

        // These lookups must follow setContentView, or findViewById would return null.
        closeButton = (ImageView) findViewById(R.id.sceneAdSdk_zjtx_new_user_close);
        exchangeText = (TextView) findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange);
        openButton = (ImageView) findViewById(R.id.sceneAdSdk_zjtx_new_user_open);

        // The order matters: populateViews reads the bean that loadRewardData sets.
        loadRewardData();
        populateViews();

        // The listeners are attached even when populateViews has already called finish for a
        // missing bean; in that case the activity is closing anyway.
        closeButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键不让返回
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // Returning true marks the back press as handled, so the default close-on-back
            // behaviour never runs.
            return true;
        }

        // All keys other than back get the inherited handling.
        boolean flag = super.onKeyDown(keyCode, event);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return flag;
    }

}
