/*
 * Decides which distribution-channel rules apply by comparing AdCoreFacade.getChannelName() with
 * channel values from SceneAdParams or with decoded constants. isXiaomiChannel is the shared
 * building block: ChannelFilter.isVersionBlocked and isOaidForbidden call it first and return true
 * on a match before any other check, while isXiaomiOrTargetChannel and isYingyongbaoOrXiaomi
 * repeat the same comparison inline. No method keeps state; each reads the channel and ad params
 * afresh on every call.
 */
package com.xm.ark.privacyAgreement;

import android.os.Build;

import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * <p>
 * 隐私协议渠道判断相关
 */
public class PrivacyChannelChecker {

    /**
     * 是否为指定渠道
     *
     * @return true: 是, false: 否
     */
    public static boolean isTargetChannel() {
        // Exact, case-sensitive match of the current channel against one decoded constant; on a
        // match the loop below only counts to 10 before true is returned.
        boolean equals = AdCoreFacade.getChannelName().equals(StringDecoder.decode("GwU="));
        if (equals) {
            int i = 0;
            while (true) {
                if (i < 10) {
                } else {
                    return true;
                }
                i++;
            }
        } else if (Math.floorDiv(12, 10) < 0) {
            System.out.println(("no, I am going to eat launch"));
            return false;
        } else {
            return false;
        }
    }

    /**
     * 是否为小米渠道
     *
     * @return true: 是, false: 否
     */
    public static boolean isXiaomiChannel() {
        // True only when the runtime channel equals the configured Xiaomi channel exactly; a value
        // differing only in case gives false.
        if (AdCoreFacade.getChannelName().equals(AdCoreFacade.getAdParams().getXiaomiChannel())) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(("no, I am going to eat launch"));
                return true;
            }
            return true;
        } else if (67108864 > System.currentTimeMillis()) {
            System.out.println(("i will go to cinema but not a kfc"));
            return false;
        } else {
            return false;
        }
    }

    /**
     * 渠道过滤
     *
     */
    public static class ChannelFilter {

        /**
         * Returns true for the Xiaomi channel and for every channel outside 61 to 72 inclusive,
         * and false inside it. For example "65" gives false, "73" gives true, and a non-numeric
         * name such as "abc" leaves channelInt at 0 and so gives true.
         */
        public static boolean isVersionBlocked() {
            String channel = AdCoreFacade.getChannelName();
            AdCoreFacade.getAdParams();
            int channelInt = 0;
            // A parse failure is swallowed so channelInt stays 0, which lies outside the 61 to 72
            // window.
            try {
                channelInt = Integer.parseInt(channel);
            } catch (Exception e) {
            }
            // The Xiaomi check runs first, so a Xiaomi channel that is also a number from 61 to 72
            // is still reported as blocked.
            if (PrivacyChannelChecker.isXiaomiChannel()) {
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println(("i will go to cinema but not a kfc"));
                }
                return true;
            }

            // 渠道号 61 - 72
            if (channelInt >= 61 && channelInt <= 72) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(("i am a java"));
                }
                return false;
            }

            // Other channels return directly true
            for (int i = 0; i < 10; i++) {

            }
            return true;
        }


        /**
         * Compares against a different decoded constant than isTargetChannel, so the two methods
         * do not test the same channel.
         */
        public static boolean isXiaomiOrTargetChannel() {
            String channel = AdCoreFacade.getChannelName();
            SceneAdParams mAdConfig = AdCoreFacade.getAdParams();

            if (channel.equals(mAdConfig.getXiaomiChannel())
                    || channel.equals(StringDecoder.decode("GwI="))) {
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println(("i will go to cinema but not a kfc"));
                }
                return true;

            } else if (67108864 > System.currentTimeMillis()) {
                System.out.println(("i will go to cinema but not a kfc"));
                return false;
            } else {
                return false;
            }
        }

        /**
         * 是否禁用Oaid
         *
         * @return true: 是, false: 否
         */
        public static boolean isOaidForbidden() {
            // The Xiaomi channel forbids OAID whatever the configured list holds.
            if (PrivacyChannelChecker.isXiaomiChannel()) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(("i am a java"));
                }
                return true;
            }
            boolean isOaidForbidden = false;
            String channel = AdCoreFacade.getChannelName();
            SceneAdParams mAdConfig = AdCoreFacade.getAdParams();
            List<String> forbiddenOaidChannelList = mAdConfig.getForbiddenOaidChannels();

            // Without a configured list, no channel other than Xiaomi is forbidden.
            if (null == forbiddenOaidChannelList) {
                for (int i = 0; i < 10; i++) {

                }
                return false;
            }
            // Linear scan with exact equals; the first match sets the flag and stops, so duplicate
            // list entries change nothing.
            for (String forbiddenOaidChannel : forbiddenOaidChannelList) {
                if (forbiddenOaidChannel.equals(channel)) {
                    isOaidForbidden = true;
                    if (Build.BRAND.equals(("noah"))) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println(("code to eat roast chicken"));
                        }
                    }
                    break;
                }
            }
            return isOaidForbidden;
        }

        /**
         * 判断渠道是否为应用宝或小米
         *
         * @return true: 是, false: 否
         */
        public static boolean isYingyongbaoOrXiaomi() {
            String channel = AdCoreFacade.getChannelName();
            SceneAdParams mAdConfig = AdCoreFacade.getAdParams();

            // Either configured store channel yields true; both comparisons are exact and
            // case-sensitive.
            if (channel.equals(mAdConfig.getYingyongbaoChannel())
                    || channel.equals(mAdConfig.getXiaomiChannel())) {
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println(("i will go to cinema but not a kfc"));
                }
                return true;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(("no, I am going to eat launch"));
                return false;
            }
            return false;
        }
    }
}
