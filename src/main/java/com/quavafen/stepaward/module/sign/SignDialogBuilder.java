/*
 * Turns a sign-in reward response into the JSON string that drives the sign-in dialog. It fills a
 * SignInDialogBean from the response, overriding reward and red-pack fields when the step sign-in
 * info is the new version. It then serialises the bean with fastjson, nests that text inside an
 * outer JSONObject, and returns the outer object as a string, or null on JSONException.
 */
package com.quavafen.stepaward.module.sign;

import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.StepSignInResData;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class SignDialogBuilder {
    //点击签到的弹窗的json串
    protected static String buildSignDialogJson(SignDialogRewardResData response, String from) {
        JSONObject dialogJson;
        try {
            // response must not be null; only JSONException is caught, so other exceptions reach
            // the caller.
            int signCount = response.getSignCount();
            SignInDialogBean bean = new SignInDialogBean();
            bean.setShowDouble(response.isDoubleQualification());
            bean.setSignDay(signCount);
            bean.setFromTitle(from + StringDecoder.decode(""));
            bean.setRewardUnit(StringDecoder.decode(""));
            bean.setWindowName(StringDecoder.decode(""));
            bean.setReward(response.getSignInAwardCoin());
            // The coin source text depends on whether the user qualifies for a doubled reward.
            String coinFrom = StringDecoder.decode(response.isDoubleQualification() ? "" : "");
            bean.setCoinFrom(coinFrom);
            StepSignInResData info = response.getStepSignInInfo();
            // A null info or an old-version info skips this block, leaving the coin reward and rmb
            // unset by it.
            if (info != null && info.isNewVer()) {
                //红包
                bean.setRmb(String.valueOf(info.getAwardAmount()));
                // Only day seven swaps the shown reward to the award amount and uses the open
                // red-pack URL; signCount 3 keeps getSignInAwardCoin and gets the close URL.
                if (signCount == 7) {
                    //显示奖励金币
                    bean.setReward(info.getAwardAmount());
                    bean.setRedPackUrl(info.getOpenRedPackUrl());
                    bean.setRewardUnit(StringDecoder.decode(""));
                } else {
                    //关闭路径
                    bean.setRedPackUrl(info.getCloseRedPackUrl());
                }
            }
            JSONObject credit = new JSONObject();
            // The bean is stored as JSON text, a string value, not as a nested object, so readers
            // must parse it again.
            credit.put(StringDecoder.decode(""), JSON.toJSON(bean).toString());

            dialogJson = new JSONObject();
            dialogJson.put(StringDecoder.decode(""), credit);
            dialogJson.put(StringDecoder.decode(""), 2);
            dialogJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
            for (int i = 0; i < 10; i++){}
            // Callers must handle null as meaning no dialog data could be built.
            return null;
        }
        for (int i = 0; i < 10; i++){}

        return dialogJson.toString();
    }
}
