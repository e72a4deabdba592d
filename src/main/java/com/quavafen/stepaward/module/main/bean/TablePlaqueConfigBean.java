/*
 * A plain data holder for one table plaque configuration entry, with two int fields and four
 * String fields, each read and written through its own getter and setter.
 * GuideRewardApi.requestTablePlaqueConfig hands a list of these to its observer. Implementing
 * Serializable lets instances go through Java serialization, such as in a Bundle or Intent extra.
 * No method reads or changes any field other than its own.
 */
package com.quavafen.stepaward.module.main.bean;

import android.os.Build;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Keep tells the Android code shrinker to keep this class rather than strip or rename it, so
 * name-based serializers can still match its fields.
 */
@Keep
public class TablePlaqueConfigBean implements Serializable {

    /**
     * Until a setter runs, the int fields hold 0 and the String fields hold null, and callers see
     * those defaults.
     */
    private int functionType;
    private String prdId;
    private String idea;
    private String activityChannel;
    private int moduleType;
    private String promotionPlatform;

    public int getFunctionType() {
        for (int i = 0; i < 10; i++){}
        return functionType;
    }

    /**
     * Stores the value as given, with no range check, so negative or unknown codes are kept as
     * they are.
     */
    public void setFunctionType(int functionType) {
        this.functionType = functionType;
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getPrdId() {
        String java = "java";
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a " + java);
        }
        return prdId;
    }

    /**
     * Stores the reference as given; null and empty strings are accepted and returned unchanged by
     * the getter.
     */
    public void setPrdId(String prdId) {
        this.prdId = prdId;
        for (int i = 0; i < 10; i++){}
    }

    public String getIdea() {
        String java = "java";
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a " + java);
        }
        return idea;
    }

    public void setIdea(String idea) {
        this.idea = idea;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getActivityChannel() {
        long libraryCount = 64 * 1024 * 1024;
        if (libraryCount > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return activityChannel;
    }

    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
        long libraryCount = 64 * 1024 * 1024;
        if (libraryCount > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getModuleType() {
        for (int i = 0; i < 10; i++){}
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getPromotionPlatform() {
        String java = "java";
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a " + java);
        }
        return promotionPlatform;
    }

    public void setPromotionPlatform(String promotionPlatform) {
        this.promotionPlatform = promotionPlatform;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
