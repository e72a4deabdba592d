/*
 * Finds a privacy tip for a category in a JSON asset and stores it in MMKV, where
 * PrivacyAgreementDialog reads it into its agreement text. The lookup runs on a background
 * executor and is skipped for activated devices and empty categories.
 */
package com.xm.ark.privacyAgreement;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.xm.ark.adcore.utils.common.MmkvHelper;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.deviceActivate.DeviceActivateManager2;
import com.xm.ark.privacyAgreement.bean.PrivacyConfigBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class PrivacyConfigCache {

    public static void cacheCategoryConfig(String privacyCategory){
        // On an early return, any tip cached earlier is left as it is.
        if(DeviceActivateManager2.getInstance().isDeviceActivated()){
            //激活用户不收集
            return;
        }
        if(TextUtils.isEmpty(privacyCategory)){
            //categoryIn为空同样不收集
            return;
        }
        // The caller returns at once, so the tip may not be stored yet when a dialog builds its
        // text.
        CommonCachedExecutors.runInThread(() -> {
            String json = ResourceUtils.readAssets2String(StringDecoder.decode(""));
            if(json != null) {
                try {
                    // A parse failure, or any other exception in the loop, is caught and printed,
                    // and the cache stays unchanged.
                    List<PrivacyConfigBean> list = JSON.parseArray(json, PrivacyConfigBean.class);
                    for (PrivacyConfigBean configBean : list) {
                        if (configBean == null) {
                            continue;
                        }
                        // Null entries are skipped, and the first entry whose categoryIn matches
                        // wins; the break stops the search.
                        if (privacyCategory.equals(configBean.categoryIn)) {
                            // The format receives categoryOut first, then content.
                            String content = String.format(StringDecoder.decode(""), configBean.categoryOut, configBean.content);
                            MmkvHelper.getMmkv(StringDecoder.decode("")).encode(StringDecoder.decode(""), content);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
