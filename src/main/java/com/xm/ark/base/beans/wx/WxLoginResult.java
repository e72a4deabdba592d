/*
 * Holds one WeChat authorisation outcome: the result code and error text, the tokens with their
 * scope and lifetime, the open and union ids, whether the account was bound before, and a nested
 * UserInfo profile. Success comes only from the result code, so code that fills this in must set
 * resultCode to mark a failure; a result whose code is never set reads as success, because an int
 * defaults to 0.
 */
package com.xm.ark.base.beans.wx;

/**
 * The result of a WeChat authorisation: a result code (0 on success) or an error message, the WeChat ids and token,
 * and the WeChat user's profile.
 */
public class WxLoginResult {
    private String refreshToken;
    private String scope;
    /**
     * Lifetime of the token as received; nothing here converts or checks it.
     */
    private int expireIn;
    private int resultCode;
    private String errMsg;
    /**
     * accessToken, openId and unionId stay null unless they are set, and isSuccess does not need
     * them.
     */
    private String accessToken;
    private String openId;
    private String unionId;
    private boolean hasBindBefore;
    /**
     * Null until setUserInfo is called, so readers of the profile must check for null.
     */
    private UserInfo userInfo;

    /**
     * Looks only at resultCode: code 0 with an errMsg still counts as success, and code -1 with
     * tokens set counts as failure.
     */
    public boolean isSuccess() {
        return resultCode == 0;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public boolean isHasBindBefore() {
        return hasBindBefore;
    }

    public void setHasBindBefore(boolean hasBindBefore) {
        this.hasBindBefore = hasBindBefore;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The WeChat user's profile. */
    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public int getExpireIn() {
        return expireIn;
    }

    public void setExpireIn(int expireIn) {
        this.expireIn = expireIn;
    }

    /**
     * A static nested class, so a profile can be built without an enclosing WxLoginResult.
     */
    public static class UserInfo {
        /**
         * Kept as the raw int code; this class gives no meaning to its values.
         */
        private int sex;
        /**
         * The profile image as a URL string; nothing here loads or validates it.
         */
        private String iconUrl;
        private String nickName;
        private String city;
        private String country;
        private String province;
        private String language;

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }
    }
}
