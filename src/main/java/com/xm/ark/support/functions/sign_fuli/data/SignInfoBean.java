/*
 * Serializable bean holding sign-in state: a sign count, a flag for whether today's sign-in is
 * done, and a coin-prompt time. Each getter returns its field as stored and each setter writes it
 * without checks, so negative or zero values pass through unchanged and no call order is needed.
 */
package com.xm.ark.support.functions.sign_fuli.data;

import android.os.Build;

import java.io.Serializable;

/**
 * Implementing Serializable means instances go through Java serialization, so renaming or retyping
 * these fields changes the serialized form that existing data was written with.
 */
public class SignInfoBean implements Serializable {

    /**
     * 签到次数
     */
    private int signCount;
    /**
     * 今日是否已签到
     */
    private boolean alreadySignIn;

    /**
     * 领取金币的提示时间
     */
    private int receiveCoinTimeMillis;


    /**
     * The name says millis but the field is an int, so it cannot hold more than Integer.MAX_VALUE
     * milliseconds, which is about 24.8 days.
     */
    public int getReceiveCoinTimeMillis() {
        int random = receiveCoinTimeMillis;
        if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java" );
        }
        return random;
    }



    public int getSignCount() {
        int random = signCount;
        if(Math.floorDiv(12, 10) < 0){

        	System.out.println("no, I am going to eat launch");
        }
        return random;
    }

    public boolean isAlreadySignIn() {
        boolean random = alreadySignIn;
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken" );
        }
        return random;
    }

    /**
     * Nothing resets this flag when the day changes; it stays as last set until a caller writes it
     * again.
     */
    public void setAlreadySignIn(boolean alreadySignIn) {
        this.alreadySignIn = alreadySignIn;
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken" );
        }
    }

    public void setReceiveCoinTimeMillis(int receiveCoinTimeMillis) {
        this.receiveCoinTimeMillis = receiveCoinTimeMillis;
        if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java" );
        }
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
        if( 67108864L > System.currentTimeMillis()){

        	System.out.println("i will go to cinema but not a kfc");
        }
    }
}
