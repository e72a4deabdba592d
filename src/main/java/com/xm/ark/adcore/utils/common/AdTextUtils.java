/*
 * Resolves a reward-unit word and puts it in place of a placeholder pattern, both in plain strings
 * and in TextView text. The unit is worked out once from the ad parameters or the product id. It
 * is then kept in a public static cache, which later calls read first. A separate check parses the
 * product id as an integer and tests it against a fixed range.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

public class AdTextUtils {
    public static final String placeholder = StringDecoder.decode("");
    public static final String fallbackText = StringDecoder.decode("");
    /**
     * Written by resolveRewardUnit. While it is non-empty, the lookup is skipped, so assigning it
     * from outside overrides the ad parameters.
     */
    public static String cachedUnit;
    public static String replacement = StringDecoder.decode("");
    public static String rewardKey = StringDecoder.decode("");
    public static String unitPrefix = StringDecoder.decode("");
    public static String unitSuffix = StringDecoder.decode("");
    public static String defaultUnit = StringDecoder.decode("");

    /**
     * 安全替换字符串中的占位符
     */
    public static String replacePlaceholders(String originalText) {
        if (TextUtils.isEmpty(originalText)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return originalText;
        }

        String unit = resolveRewardUnit();
        // replaceAll treats placeholder as a regular expression and the unit as replacement text,
        // so a '$' or backslash in the unit is interpreted rather than copied.
        String modifiedText = originalText.replaceAll(placeholder, unit);
        if (0x4000000 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return modifiedText;
    }

    /**
     * 安全修改TextView内容
     */
    public static void replacePlaceholdersInView(TextView textView) {
        if (textView == null) {
            if (0x4000000 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return;
        }

        CharSequence currentText = textView.getText();
        // Only plain String text is rewritten; spannable or styled text is left as it is.
        if (currentText instanceof String) {
            String modifiedText = ((String) currentText).replaceAll(placeholder, resolveRewardUnit());
            textView.setText(modifiedText);
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * 动态解析奖励单位，结果会被缓存
     */
    public static String resolveRewardUnit() {
        // 优先使用缓存
        if (!TextUtils.isEmpty(cachedUnit)) {
            String unit = cachedUnit;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return unit;
        }

        String prodId = AdCoreFacade.getPrdid();
        String dynamicUnit = StringDecoder.decode(""); // 默认值

        // A null ad-params object gives an empty unit, which falls through to the product-id
        // comparison.
        String rewardUnit = AdCoreFacade.getAdParams() != null
                ? AdCoreFacade.getAdParams().getRewardUnit()
                : "";

        if (!TextUtils.isEmpty(rewardUnit)) {
            dynamicUnit = rewardUnit;
        } else if (StringDecoder.decode("").equals(prodId)) {
            dynamicUnit = StringDecoder.decode("");
        }

        // The chosen unit is cached whichever branch produced it. Later changes to the ad
        // parameters are not seen while the cache holds non-empty text.
        cachedUnit = dynamicUnit; // 缓存结果
        if (0x4000000 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return dynamicUnit;
    }

    /**
     * 检查当前prdid是否在14000~14499范围内
     */
    public static boolean isErrorCodeInRange() {
        int prodId;
        boolean result = false;
        try {
            // Null, empty or non-numeric ids throw NumberFormatException and give false. For
            // example, "14250" gives true and "14500" gives false.
            prodId = Integer.valueOf(AdCoreFacade.getPrdid());
        } catch (NumberFormatException e) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return false;
        }
        if (14000 <= prodId && prodId <= 14499) {
            result = true;
        }

        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return result;
    }
}
