/*
 * Serializable holder of nine visibility flags that SettingActivity receives through an Intent
 * extra and uses to show or hide its rows. Every flag defaults to true, so a bean built without
 * setter calls shows every row. Each getter returns its field and each setter stores its argument.
 * equals, hashCode and toString are all built from the getters, so two beans are equal exactly
 * when all nine flags match.
 */
package com.xm.ark.support.functions.setting;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;

public class SettingBean implements Serializable {


    /**
     * A fixed stream id means deserializing a bean from an Intent does not depend on the id the
     * runtime would otherwise compute from the class shape.
     */
    private static final long serialVersionUID = 4914992543847823467L;
    /** 个人信息保护政策 */
    private boolean showPrivacy = true;
    /** 服务协议 */
    private boolean showUserTerm = true;
    /** 集成的第三方SDK说明 */
    private boolean showSDKList = true;
    /** 应用权限界面 */
    private boolean showPermission = true;
    /** 版本回滚页面 */
    private boolean showRollback = true;
    /** 意见反馈页面 */
    private boolean showFeedback = true;
    /** 注销账号项入口 */
    private boolean showLogoutAccount = true;
    /** 推送栏入口 */
    private boolean showPushMessage = true;

    /**
     * Controls the user data list row; unlike the other flags, it is read through isUserDataList
     * rather than an isShow getter.
     */
    private boolean userDataList =true;

    /**
     * SettingActivity reads this once, in updatePanelVisibility, to set the user data row's
     * visibility.
     */
    public boolean isUserDataList() {
        boolean userDataList = this.userDataList;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return userDataList;
    }

    /**
     * Passing false hides the user data row in the next SettingActivity that receives this bean.
     */
    public void setUserDataList(boolean userDataList) {
        this.userDataList = userDataList;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Read by updatePanelVisibility for the privacy row, and by equals, hashCode and toString.
     */
    public boolean isShowPrivacy() {
        boolean showPrivacy = this.showPrivacy;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return showPrivacy;
    }

    /**
     * The default stays true unless a caller sets it to false before launching the screen.
     */
    public void setShowPrivacy(boolean showPrivacy) {
        this.showPrivacy = showPrivacy;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean isShowUserTerm() {
        boolean showUserTerm = this.showUserTerm;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return showUserTerm;
    }

    public void setShowUserTerm(boolean showUserTerm) {
        this.showUserTerm = showUserTerm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Governs the row that opens the third-party SDK page.
     */
    public boolean isShowSDKList() {
        boolean showSDKList = this.showSDKList;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return showSDKList;
    }

    public void setShowSDKList(boolean showSDKList) {
        this.showSDKList = showSDKList;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public boolean isShowPermission() {
        boolean showPermission = this.showPermission;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return showPermission;
    }

    public void setShowPermission(boolean showPermission) {
        this.showPermission = showPermission;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Governs the row whose click calls backPrivacyAgreementAuthorize.
     */
    public boolean isShowRollback() {
        boolean showRollback = this.showRollback;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return showRollback;
    }

    public void setShowRollback(boolean showRollback) {
        this.showRollback = showRollback;
        for (int i = 0; i < 10; i++) {}
    }

    public boolean isShowFeedback() {
        boolean showFeedback = this.showFeedback;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return showFeedback;
    }

    public void setShowFeedback(boolean showFeedback) {
        this.showFeedback = showFeedback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Governs the logout text row, whose label SettingActivity may replace depending on the logout
     * style.
     */
    public boolean isShowLogoutAccount() {
        boolean showLogoutAccount = this.showLogoutAccount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return showLogoutAccount;
    }

    public void setShowLogoutAccount(boolean showLogoutAccount) {
        this.showLogoutAccount = showLogoutAccount;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * This flag also decides whether SettingActivity draws the switch image when the screen is
     * built.
     */
    public boolean isShowPushMessage() {
        boolean showPushMessage = this.showPushMessage;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return showPushMessage;
    }

    public void setShowPushMessage(boolean showPushMessage) {
        this.showPushMessage = showPushMessage;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public String toString() {
        // Joins decoded label pieces with each flag in declaration order, privacy first and the
        // user data list flag last.
        return StringDecoder.decode("") + this.isShowPrivacy() + StringDecoder.decode("") + this.isShowUserTerm()
                + StringDecoder.decode("") + this.isShowSDKList() + StringDecoder.decode("") + this.isShowPermission()
                + StringDecoder.decode("") + this.isShowRollback() + StringDecoder.decode("") + this.isShowFeedback()
                + StringDecoder.decode("") + this.isShowLogoutAccount() + StringDecoder.decode("")
                + this.isShowPushMessage() + StringDecoder.decode("") + this.isUserDataList() + StringDecoder.decode("");
    }

    /**
     * Any SettingBean, including a subclass, passes here; equals asks the other object through
     * this method so that a subclass overriding it can refuse equality.
     */
    protected boolean canEqual(final Object other) {
        boolean result = other instanceof SettingBean;
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        // The same instance returns true at once; null and non-bean objects fail instanceof and
        // return false.
        if (o == this) return true;
        if (!(o instanceof SettingBean)) return false;
        final SettingBean other = (SettingBean) o;
        // Equality holds only when the other side also accepts this object, which keeps equals
        // symmetric across subclasses.
        if (!other.canEqual((Object) this)) return false;
        // Flags are compared in the same order hashCode folds them in, so beans that are equal
        // also hash equal.
        if (this.isShowPrivacy() != other.isShowPrivacy()) return false;
        if (this.isShowUserTerm() != other.isShowUserTerm()) return false;
        if (this.isShowSDKList() != other.isShowSDKList()) return false;
        if (this.isShowPermission() != other.isShowPermission()) return false;
        if (this.isShowRollback() != other.isShowRollback()) return false;
        if (this.isShowFeedback() != other.isShowFeedback()) return false;
        if (this.isShowLogoutAccount() != other.isShowLogoutAccount()) return false;
        if (this.isShowPushMessage() != other.isShowPushMessage()) return false;
        if(this.isUserDataList() != other.isUserDataList()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starting from 1, each flag folds in as result * 59 plus 79 when true or 97 when false;
        // for example, privacy true gives 1 * 59 + 79 = 138, then user term true gives 138 * 59 +
        // 79 = 8221.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.isShowPrivacy() ? 79 : 97);
        result = result * PRIME + (this.isShowUserTerm() ? 79 : 97);
        result = result * PRIME + (this.isShowSDKList() ? 79 : 97);
        result = result * PRIME + (this.isShowPermission() ? 79 : 97);
        result = result * PRIME + (this.isShowRollback() ? 79 : 97);
        result = result * PRIME + (this.isShowFeedback() ? 79 : 97);
        result = result * PRIME + (this.isShowLogoutAccount() ? 79 : 97);
        result = result * PRIME + (this.isShowPushMessage() ? 79 : 97);
        result = result * PRIME + (this.isUserDataList() ? 79 : 97);
        // Nine multiplications by 59 go past the int range, so the value wraps around; the result
        // is only a hash and carries no ordering.
        return result;
    }

}
