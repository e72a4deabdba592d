/*
 * Shows the user's coin count, today's earnings and withdrawable balance, and lets the user start
 * a withdrawal. onCreate builds the views, registers with EventBus and asks the user service for
 * fresh user info under a loading dialog. The two main-thread event handlers then fill the views
 * from UserEvent and WithdrawEvent data and hide the dialog. A withdraw click needs a user
 * identity and at least 10000 coins. Without an identity it opens login, and when the activity
 * later resumes with an identity it repeats the click. mCoin is the coin count shared by the click
 * check and the button styling.
 */
package com.xm.ark.support.functions.withdraw;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.utils.common.AdTextUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.withdraw.controller.WithdrawController;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义提现页面
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Withdraw button. Its background shows whether mCoin has reached the 10000 threshold, but it
     * stays clickable either way.
     */
    private View mWithdrawBtn;
    private TextView canWithdrawAmountTv;

    private static final String DECODED_TEXT = StringDecoder.decode("");
    private TextView mTotalCoinTv;
    private TextView totalEarningsTv;
    private int mCoin;//当前剩余金币数
    private boolean mIsWithdrawing = true;// 点击提现去登录时为false，登录返回后再提现
    /**
     * Lets onResume skip the login retry on the first display, when no login trip can have
     * happened yet.
     */
    private boolean mIsFirstResume = true;


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sceneadsdk_withdraw_dialog_close_btn) {
            finish();
        } else if (id == R.id.sceneadasdk_withdraw_dialog_withdraw_btn) {
            handleWithdrawClick();
        }
        // Reported to the analytics helper for every click after the action has run, including
        // after finish() for the close button.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 处理提现
     */
    private void handleWithdrawClick() {
        // The identity result is stored so onResume can tell a click that went to login (false)
        // from one that went ahead. For example, with no identity the flag becomes false and login
        // opens. A later resume with an identity then calls this method again.
        boolean hasUserIdentify = AdCoreFacade.hasUserIdentify();
        mIsWithdrawing = hasUserIdentify;
        if (mIsWithdrawing) {
            // 9999 coins shows the toast built from the reward unit and 10000. 10000 or more
            // starts the withdrawal.
            if(mCoin >= 10000) {
                doWithdraw();
            } else {
                ToastUtils.makeText(this, String.format(StringDecoder.decode(""), AdTextUtils.resolveRewardUnit(), 10000), Toast.LENGTH_SHORT).show();
            }
        } else {
            AdCoreFacade.goToLogin();
        }
    }

    /**
     * 点击关闭按钮
     */
    @Override
    public void finish() {
        super.finish();
        // Zero for both animations closes the screen with no exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_activity_withdraw);
        initView();
        // Registered here and unregistered in onDestroy, so the subscribers receive events only
        // while the activity exists.
        EventBus.getDefault().register(this);

        requestUserInfo();
    }

    /**
     * 初始化
     */
    private void initView() {
        TextView myCoinTitleTv = findViewById(R.id.withdraw_dialog_my_coin_title);
        AdTextUtils.replacePlaceholdersInView(myCoinTitleTv);

        findViewById(R.id.sceneadsdk_withdraw_dialog_close_btn).setOnClickListener(this);
        mWithdrawBtn = findViewById(R.id.sceneadasdk_withdraw_dialog_withdraw_btn);
        mWithdrawBtn.setOnClickListener(this);

        // One typeface is loaded from the app assets and shared by the total-coin and
        // withdrawable-amount views.
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), StringDecoder.decode(""));
        mTotalCoinTv = findViewById(R.id.sceneadsdk_withdraw_total_coin_tv);
        mTotalCoinTv.setTypeface(typeface);

        //设置累计收益（今日收益）
        totalEarningsTv = findViewById(R.id.sceneadsdk_withdraw_today_reward_tv);
        // Shows 0 until user info arrives and handleEvent replaces it.
        setTotalEarningsText(0);

        //设置可提现数量（大数字）
        canWithdrawAmountTv = findViewById(R.id.sceneadsdk_withdraw_dialog_can_withdraw_tv);
        canWithdrawAmountTv.setTypeface(typeface);
        setCanWithdrawAmountText(StringDecoder.decode(""));
    }

    /**
     * 设置金币数量
     */
    private void refreshCoinDisplay(int coin) {
        if (mTotalCoinTv != null) {
            mTotalCoinTv.setText(String.valueOf(coin));
        }

        //根据金币数设置提现btn
        if (mWithdrawBtn != null) {
            // The background is chosen from the mCoin field, not the coin argument. Every caller
            // here passes mCoin, so the number shown and the button state match.
            if (mCoin >= 10000) {
                mWithdrawBtn.setBackgroundResource(R.drawable.sceneadsdk_winning_dialog_double_reward_btn_bg);
            } else {
                mWithdrawBtn.setBackgroundResource(R.drawable.sceneadsdk_withdraw_dialog_disable);
            }

        }
    }

    /**
     * 设置可提现额度
     */
    private void setCanWithdrawAmountText(String text) {
        if (canWithdrawAmountTv != null) {
            // The resource string is a format whose single string slot is filled with text. For
            // example, a balance of 1.5 arrives as "1.5".
            String dollarCount = String.format(getApplicationContext().getResources().getString(R.string.sceneadsdk_withdraw_dialog_can_withdraw_text), text);
            // The first character of the formatted text is drawn at 24 dp (the true flag selects
            // density-independent units). The rest keeps the view's own size.
            SpannableString spannableString = new SpannableString(dollarCount);
            //定义修改后的文本字符串
            spannableString.setSpan(new AbsoluteSizeSpan(24, true), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            canWithdrawAmountTv.setText(spannableString);
        }
    }

    /**
     * 获取用户信息
     */
    private void requestUserInfo() {
        showDialog();
        // No callback is passed. handleEvent(UserEvent) is where this screen hides the dialog
        // shown above and applies the returned user info.
        ModuleService.getService(IUserService.class).getUserInfoFromNet(null);
    }

    /**
     * 设置累计收益
     */
    private void setTotalEarningsText(int totalEarnings) {
        if (totalEarningsTv != null) {
            // Placeholders in the template are replaced before the integer is formatted into it.
            String stringFormat = AdTextUtils.replacePlaceholders(getApplicationContext().getResources().getString(R.string.sceneadsdk_withdraw_total_reward_text));
            totalEarningsTv.setText(String.format(stringFormat, totalEarnings));
        }
    }

    /**
     * 提现，并展示dialog
     */
    private void doWithdraw() {
        showDialog();
        // The dialog shown here is hidden by handleEvent(WithdrawEvent) when what is 2 or 3.
        WithdrawController.getIns(this).withdraw();
    }

    /**
     * 用户信息处理（刷新金币数量和余额，返回登录结果）
     * @param userEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(UserEvent userEvent) {
        // Events can still arrive after destruction. isDestory stops any view updates on a
        // finished screen.
        if (null == userEvent || isDestory()) {
            return;
        }

        int what = userEvent.getWhat();
        switch (what) {
            // What 2 carries a UserInfoBean. Coins and today's coins come from its CoinBean, which
            // may be null, but the balance is applied whenever the bean itself exists.
            case 2: {
                // 更新金币数量
                hideDialog();
                UserInfoBean userInfoBean = (UserInfoBean) userEvent.getData();
                if (userInfoBean != null) {
                    CoinBean userCoinVo = userInfoBean.getUserCoin();
                    if (userCoinVo != null) {
                        mCoin = userCoinVo.getCoin();
                        refreshCoinDisplay(mCoin);
                        setTotalEarningsText(userCoinVo.getTodayCoin());
                    }
                    // 设置可提现额度
                    setCanWithdrawAmountText(String.valueOf(userInfoBean.getBalance()));
                }
            }
            break;
            // What 3 only closes the dialog. Any other value is ignored.
            case 3: {
                hideDialog();
            }
            break;
        }
    }

    /**
     * 提现事件处理（刷新数量等数据，返回提现结果）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WithdrawEvent withdrawEvent) {
        if (null == withdrawEvent || isDestory()) {
            return;
        }

        int what = withdrawEvent.getWhat();
        WithdrawBean withdrawInfo = (WithdrawBean) withdrawEvent.getData();
        switch (what) {
            // What 2 replaces mCoin with the coins remaining after the withdrawal and shows the
            // new extractable money. Today's earnings are left as they were.
            case 2: {
                // 提现成功，更新数据
                hideDialog();
                if (withdrawInfo != null) {
                    mCoin = withdrawInfo.getRemainderCoin();
                    refreshCoinDisplay(mCoin);
                    // 设置可提现额度
                    setCanWithdrawAmountText(String.valueOf(withdrawInfo.getExtractableMoney()));
                }
                break;
            }
            case 3: {
                hideDialog();

                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume after the first, for example on returning from the login screen
        // opened by handleWithdrawClick.
        if (!mIsFirstResume) {

            if (AdCoreFacade.hasUserIdentify()) {
                // False means the last click went to login. handleWithdrawClick sets the flag
                // again from the identity, so with an identity the retry happens once per login
                // trip.
                if (!mIsWithdrawing) {
                    handleWithdrawClick();
                }
            }
        }
        mIsFirstResume = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate, so the bus keeps no reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
