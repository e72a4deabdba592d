/*
 * Helpers for analytics reporting: JSON copy and merge routines, a pair of pickers that choose
 * between two ints by a type code, manufacturer-name normalization, and two methods that build app
 * and SDK profile objects for SensorsEventTracker. The JSON helpers change their target argument
 * in place and swallow exceptions, so a failure part-way leaves the target partly updated.
 * pickValueForType and pickValueExceptType are complements: for the same arguments exactly one
 * returns targetValue.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计数据工具
 * <p>
 */
public class StatisticsDataAUtils {

    /**
     * Canonical spellings that getManufacturerName returns when the device value matches one
     * ignoring case.
     */
    private static final List<String> MANUFACTURERS = new ArrayList<String>() {
        {
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
        }
    };

    /**
     * Copies every top-level key of object into copy, overwriting keys copy already has; a null
     * object leaves copy unchanged.
     */
    public static void copyJson(JSONObject object, JSONObject copy){
        if (null == object){
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(("no, I am going to eat launch"));
                return;
            }
            return;
        }
        try {
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()){
                String key = iterator.next();
                // Values are put by reference, so nested objects and arrays end up shared between
                // both objects, not cloned.
                copy.put(key, object.get(key));
            }
        }catch (Exception e){
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Type 0 or 2 selects targetValue and any other type keeps originValue; for example (2, 5, 9)
     * returns 9 and (1, 5, 9) returns 5.
     */
    public static int pickValueForType(int type, int originValue, int targetValue) {
        int reportStrivePointEvent = originValue;
        if (type == 0 || type == 2) {
            reportStrivePointEvent = targetValue;
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
        return reportStrivePointEvent;
    }

    public static void reportAppInfo(){
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), AdCoreFacade.getPrdid());
            object.put(StringDecoder.decode(""), AdCoreFacade.getChannelName());
            object.put(StringDecoder.decode(""), AppUtils.getAppName());
            // App name, channel and product id go through profileSet, whereas reportSdkInfo uses
            // profileAppend.
            SensorsEventTracker.getInstance().profileSet(object);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Overwrites keys of main with those of merge, matching names case-insensitively: main
     * {"Name": "a"} merged with {"name": "b"} ends as {"name": "b"}, with the old key removed.
     */
    public static void mergeJson(JSONObject merge, JSONObject main){
        try {
            Iterator<String> mergeIterator = merge.keys();
            while (mergeIterator.hasNext()){
                String mergeKey = mergeIterator.next();
                Iterator<String> mainIterator = main.keys();
                while (mainIterator.hasNext()){
                    String mainKey = mainIterator.next();
                    // An empty merge key never removes anything from main but is still put below.
                    if (!TextUtils.isEmpty(mergeKey)){
                        if (mergeKey.toLowerCase().equals(mainKey.toLowerCase())){
                            main.remove(mainKey);
                            // Breaking right after remove stops any further use of main's iterator
                            // once main has changed, and removes at most one case variant per
                            // merge key.
                            break;
                        }
                    }
                }
                // 插入最新的值
                main.put(mergeKey, merge.get(mergeKey));
            }
        }catch (Exception e){
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(("no, I am going to eat launch"));
        }
    }

    public static String getManufacturerName(){
        String manufacturer = Build.MANUFACTURER;
        // Without a manufacturer value a decoded default is used; otherwise surrounding whitespace
        // is stripped before matching.
        if (null == manufacturer){
            manufacturer = StringDecoder.decode("");
        } else {
            manufacturer = manufacturer.trim();
        }

        try {
            if (!TextUtils.isEmpty(manufacturer)) {
                for (String mf : MANUFACTURERS) {
                    if (mf.equalsIgnoreCase(manufacturer)) {
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println(("i will go to cinema but not a kfc"));
                        }
                        return mf;
                    }
                }
            }

        }catch(Exception e){

        }

        if (67108864 > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
        }
        // An unmatched name comes back trimmed but in its original case.
        return manufacturer;
    }
    public static void reportSdkInfo(){
        JSONObject sdkInfoObject = new JSONObject();

        try {
            // 应用基本信息
            sdkInfoObject.put(StringDecoder.decode(""), AdCoreFacade.getPrdid());                             // 应用程序ID
            sdkInfoObject.put(StringDecoder.decode(""), AdCoreFacade.getPrdid());                             // 应用程序ID
            sdkInfoObject.put(StringDecoder.decode(""), AdCoreFacade.getChannelName());                                          // 应用渠道id
            sdkInfoObject.put(StringDecoder.decode(""), AdCoreFacade.getChannelName());                                          // 应用渠道id
            sdkInfoObject.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());                                            // 应用版本号
            sdkInfoObject.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);                                                           // 系统 SDK 版本号
        }catch (JSONException e){
            e.printStackTrace();
        }

        // Runs even after a failed put, so the profile may carry only the fields added before the
        // exception.
        SensorsEventTracker.getInstance().profileAppend(sdkInfoObject);
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Inverse of pickValueForType: (1, 5, 9) returns 9, while types 0 and 2 keep originValue.
     */
    public static int pickValueExceptType(int type, int originValue, int targetValue) {
        int reportStrivePointEvent = originValue;
        if (type != 0 && type != 2) {
            reportStrivePointEvent = targetValue;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(("no, I am going to eat launch"));
            return reportStrivePointEvent;
        }
        return reportStrivePointEvent;
    }
}
