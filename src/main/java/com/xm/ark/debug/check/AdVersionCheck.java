/*
 * Checks that an ad version entry is registered for each CheckAdType constant. runCheck reports
 * each type's label through the inherited CheckItem methods, with the registered name or a missing
 * marker. It then adds one summary result: code 100 when nothing is missing, or -1 with the
 * missing labels joined by commas. hasProblem compares each registered version code with the
 * type's minimum. At the first type that is too low it shows ten long toasts and schedules a
 * VersionErrorRunnable on the UI thread 10 seconds later, then returns true without checking the
 * remaining types; types with no registry entry never count as a problem there.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Arrays;
import java.util.List;

class AdVersionCheck extends CheckItem {
    /**
     * Fixed at construction in enum declaration order, which sets the order of reports and of the
     * joined missing list.
     */
    private final List<CheckAdType> adTypes = Arrays.asList(CheckAdType.values());

    AdVersionCheck(CheckItem parent) {
        super(parent);
    }

    @Override String getLabel() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }

    @Override public void runCheck(Context context) {
        StringBuilder errorInfo = new StringBuilder();
        for (CheckAdType adType : adTypes) {
            AdVersionRegistry.TargetInfo targetInfo = findTargetInfo(adType.getFileName());
            String label = adType.getName() + StringDecoder.decode("");
            // null means findTargetInfo found nothing for the type's file name.
            if (targetInfo == null) {
                this.reportMissing(label);
                errorInfo.append(StringDecoder.decode(""));
                errorInfo.append(label);
                errorInfo.append(',');
            } else {
                reportValue(label, targetInfo.getName());
            }
        }
        // errorInfo stays empty only when every type was found.
        if (TextUtils.isEmpty(errorInfo)) {
            reportResult(StringDecoder.decode(""), 100, StringDecoder.decode(""));
        } else {
            // The buffer ends with a comma after the last missing label, which substring drops;
            // this branch only runs after at least one label and comma were appended, so length -
            // 1 is never negative.
            reportResult(StringDecoder.decode(""), -1, errorInfo.substring(0, errorInfo.length() - 1));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 检查广告版本号，如果太低则提示升级
     * @return true：版本过低；false：版本已够
     */
    @Override public boolean hasProblem(Context context) {
        for (CheckAdType adType : adTypes) {
            AdVersionRegistry.TargetInfo targetInfo = findTargetInfo(adType.getFileName());
            if (targetInfo != null) {
                // Strict comparison: a code equal to the minimum passes.
                if (targetInfo.code < adType.getMinVersionCode()) {
                    String text = StringDecoder.decode("") +
                            adType.getName() + StringDecoder.decode("") + adType.getVersion();
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                    // Runs 10000 ms later on the UI thread, where VersionErrorRunnable throws
                    // VersionAccessError with the same text shown in the toasts.
                    ThreadUtils.runInUIThreadDelayed(new VersionErrorRunnable(text), 10000L);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return true;
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
