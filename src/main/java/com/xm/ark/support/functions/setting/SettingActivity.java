/*
 * Shows a settings screen whose rows are shown or hidden by a SettingBean taken from the launching
 * Intent, and sends each row's click to another page or to a core action. onCreate sets up the
 * status bar and layout, opens a preferences store, reads the saved notification flag, then loads
 * the bean, binds the views and applies visibility. That order matters because
 * updatePanelVisibility needs both the bean and the bound views. The notification switch keeps its
 * state in a field that a click flips, redraws and writes back under the same preferences key it
 * was read from.
 */
package com.xm.ark.support.functions.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.utils.StatusBarUtil;
import com.obraren.step_obraren.StringDecoder;

/**
 * 描述：设置页面
 *
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key under which callers pass a serialized SettingBean; loadSettingBean reads
     * the extra with this key.
     */
    public static final String SETTING_CONFIG = StringDecoder.decode("");

    /**
     * Preferences store opened in onCreate; it keeps the notification flag between launches and is
     * written on every switch click.
     */
    private SharePrefenceUtils prefs;

    /**
     * Flags that decide which rows are visible; loadSettingBean guarantees it is non-null before
     * any view work.
     */
    private SettingBean settingBean;
    /**
     * 消息通知入口
     */
    private RelativeLayout notificationPanel;
    /**
     * 消息推送
     */
    private ImageView notificationSwitch;
    /**
     * 个人信息的保护政策
     */
    private RelativeLayout privacyPanel;
    /**
     * 软件服务协议
     */
    private RelativeLayout userTermPanel;
    /**
     * 集成的第三方SDK说明
     */
    private RelativeLayout sdkListPanel;
    /**
     * 应用系统权限授权
     */
    private RelativeLayout permissionPanel;
    /**
     * Row whose click calls AdCoreFacade.backPrivacyAgreementAuthorize rather than opening a
     * FunctionEntrance page.
     */
    private RelativeLayout rollbackPanel;
    /**
     * 意见反馈
     */
    private RelativeLayout feedbackPanel;
    /** 用户数据列表 */
    private RelativeLayout userDataPanel;
    /**
     * Current switch state, seeded from preferences with a default of false and toggled in
     * onClick.
     */
    private boolean notificationEnabled;
    /**
     * Logout row; its label is replaced only when the logout UI style is InfoClear.
     */
    private TextView logoutAccountText;
    /** 返回按钮 */
    private ImageView backButton;

    /**
     * Switch drawables indexed by state: index 0 is the on image and index 1 the off image, as
     * refreshSwitchImage picks them.
     */
    private static int[] switchImages = {R.mipmap.scenesdk_setting_switch_on,
            R.mipmap.scenesdk_setting_switch_off};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslate(this, false);
        setContentView(R.layout.sceneadsdk_support_activity_setting);
        // Preferences must be open before initView so notificationEnabled is ready when the switch
        // image is first drawn.
        prefs = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
        // A missing key reads as false, so the switch starts off when nothing has been saved yet.
        notificationEnabled = prefs.getBoolean(StringDecoder.decode(""), false);
        // The bean is loaded and the views are bound before updatePanelVisibility, which
        // dereferences both.
        loadSettingBean();
        initView();
        updatePanelVisibility();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void initView() {
        backButton = findViewById(R.id.setting_back);
        notificationPanel = findViewById(R.id.notification_panel);
        privacyPanel = findViewById(R.id.privacy_panel);
        userTermPanel = findViewById(R.id.user_term_panel);
        sdkListPanel = findViewById(R.id.sdk_list_panel);
        permissionPanel = findViewById(R.id.permission_panel);
        rollbackPanel = findViewById(R.id.rollback_panel);
        feedbackPanel = findViewById(R.id.feedback_panel);

        logoutAccountText = findViewById(R.id.setting_logout_account);
        // Any other logout style keeps the label defined in the layout.
        if (AdCoreFacade.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            logoutAccountText.setText(StringDecoder.decode(""));
        }
        notificationSwitch = findViewById(R.id.setting_open_notification);

        userDataPanel = findViewById(R.id.user_data_panel);

        // All clickable rows share this activity as their listener, and onClick tells them apart
        // by view id; notificationPanel itself gets no listener, only its switch does.
        backButton.setOnClickListener(this);
        privacyPanel.setOnClickListener(this);
        userTermPanel.setOnClickListener(this);
        sdkListPanel.setOnClickListener(this);
        permissionPanel.setOnClickListener(this);
        rollbackPanel.setOnClickListener(this);
        feedbackPanel.setOnClickListener(this);
        logoutAccountText.setOnClickListener(this);
        notificationSwitch.setOnClickListener(this);

        userDataPanel.setOnClickListener(this);
    }

    private void updatePanelVisibility() {
        // Each flag maps true to VISIBLE and false to GONE, so hidden rows take no space; for
        // example, a bean with only showRollback set to false hides just the rollback row.
        notificationPanel.setVisibility(settingBean.isShowPushMessage() ? View.VISIBLE : View.GONE);
        privacyPanel.setVisibility(settingBean.isShowPrivacy() ? View.VISIBLE : View.GONE);
        userTermPanel.setVisibility(settingBean.isShowUserTerm() ? View.VISIBLE : View.GONE);
        sdkListPanel.setVisibility(settingBean.isShowSDKList() ? View.VISIBLE : View.GONE);
        permissionPanel.setVisibility(settingBean.isShowPermission() ? View.VISIBLE : View.GONE);
        rollbackPanel.setVisibility(settingBean.isShowRollback() ? View.VISIBLE : View.GONE);
        feedbackPanel.setVisibility(settingBean.isShowFeedback() ? View.VISIBLE : View.GONE);
        logoutAccountText.setVisibility(settingBean.isShowLogoutAccount() ? View.VISIBLE : View.GONE);
        userDataPanel.setVisibility(settingBean.isUserDataList() ? View.VISIBLE : View.GONE);
        // The switch image is set here only when its panel is shown; a hidden panel keeps the
        // layout's image.
        if (settingBean.isShowPushMessage()) {
            refreshSwitchImage();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void loadSettingBean() {
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent, so a launch without it falls
        // through to the default bean.
        settingBean = (SettingBean) intent.getSerializableExtra(SETTING_CONFIG);
        if (settingBean == null) {
            // A default bean has all nine flags true, so every row is shown.
            settingBean = new SettingBean();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A click whose id matches no branch is only reported to tracking below.
        int viewId = v.getId();
        if (viewId == R.id.setting_back) {
            finish();
        } else if (viewId == R.id.privacy_panel) {
            FunctionEntrance.launchPolicyPage(this);
        } else if (viewId == R.id.user_term_panel) {
            FunctionEntrance.launchAgreementPage(this);
        } else if (viewId == R.id.sdk_list_panel) {
            FunctionEntrance.relyThirdSDKPage(this);
        } else if (viewId == R.id.permission_panel) {
            FunctionEntrance.appPermissionsPage(this);
        } else if (viewId == R.id.rollback_panel) {
            AdCoreFacade.backPrivacyAgreementAuthorize(this);
        } else if (viewId == R.id.feedback_panel) {
            FunctionEntrance.launchUserFeedBackActivity(this);
        } else if (viewId == R.id.setting_logout_account) {
            AdCoreFacade.openLoginPage(this);
        } else if (viewId == R.id.setting_open_notification) {
            // Flip, redraw, then persist, so the image and the stored flag both end at the new
            // value; for example, false becomes true, shows switchImages[0] and writes true.
            notificationEnabled = !notificationEnabled;
            refreshSwitchImage();
            prefs.putBoolean(StringDecoder.decode(""), notificationEnabled);
        }else if(viewId == R.id.user_data_panel) {
            FunctionEntrance.launchUserDataList(this);
        }
        // Every click is reported to the tracking helper after its action has run, including the
        // back button after finish is requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void refreshSwitchImage() {
        // true selects the on image at index 0, and false the off image at index 1.
        notificationSwitch.setImageResource(notificationEnabled ? switchImages[0] : switchImages[1]);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
