/*
 * Holds a user login result as a mutable bean of twenty fields: account and product identifiers,
 * fields named for weixin and ali bindings, profile values, a token, two long timestamps, and a
 * current IP and city. Values come in through the setters and go out through the getters. equals,
 * hashCode and toString all read fields through those getters over the same twenty fields, so the
 * three stay consistent. toString uses declaration order, and equals and hashCode take the six
 * primitives first. No method is synchronized, so an instance written from several threads needs
 * outside locking.
 */
package com.xm.ark.base.beans.wx;

import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringDecoder;

@Keep
public class WxUserLoginResult {
    /**
     * Reference fields stay null until set; equals counts two nulls as a match, and hashCode gives
     * a null field the fixed term 43.
     */
    private String userId;
    /**
     * Primitive fields start as false or 0 on a new instance, so two freshly built instances are
     * equal and hash alike.
     */
    private boolean bindWeixinFlag;
    private String weixinName;
    private String headImgUrl;
    private String winningIdea;
    private String userName;
    private String accessToken;
    private String deviceId;
    private String prdId;
    private String phoneNumber;
    /**
     * sex takes any int with no range check; hashCode adds it unchanged, so a value of 2 adds 2 at
     * its step.
     */
    private int sex;
    /**
     * This long and currentTimeStamp are compared exactly in equals and folded to an int in
     * hashCode by XOR of their upper and lower 32 bits.
     */
    private long ctime;
    private String weixinOpenId;
    private String weixinUnionId;
    private long currentTimeStamp;
    private String aliUserId;
    private boolean bindAliFlag;
    /**
     * Like sex, this int has no bounds check in its setter and is added to the hash unchanged,
     * negative values included.
     */
    private int mustangUserNum;
    /**
     * The explicit fastjson name pins the JSON key to currentIp, so renaming the Java field would
     * not change the key that is read or written.
     */
    @JSONField(name = "currentIp")
    private String currentIp;
    /**
     * Pinned the same way; currentCity is also the last field compared in equals and the last one
     * hashed in hashCode.
     */
    @JSONField(name = "currentCity")
    private String currentCity;
    /**
     * Returns true for any WxUserLoginResult, subclasses included. equals calls it on the other
     * object, so a subclass that narrows canEqual can refuse equality with a base instance from
     * both sides and keep equals symmetric.
     */
    protected boolean canEqual(final Object other) {
        final boolean result = other instanceof WxUserLoginResult;
        for (int i = 0; i < 10; ++i) {
        }
        return result;
    }

    /**
     * Two objects are equal when they are the same reference, or when the other is a
     * WxUserLoginResult that accepts this through canEqual and all twenty fields match. The six
     * primitives are checked first and then the fourteen reference fields with equals, so a flag
     * or number mismatch returns before any string is compared.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Also rejects null, since instanceof is false for a null argument.
        if (!(o instanceof WxUserLoginResult)) {
            return false;
        }
        final WxUserLoginResult other = (WxUserLoginResult) o;
        // Asked of the other object rather than this one, so a subclass's stricter canEqual takes
        // effect even when a base instance is on the left side.
        if (!other.canEqual(this)) {
            return false;
        }
        if (this.isBindWeixinFlag() != other.isBindWeixinFlag()) {
            return false;
        }
        if (this.getSex() != other.getSex()) {
            return false;
        }
        // Exact long comparison: ctime values of 1000 and 1001 make the objects unequal.
        if (this.getCtime() != other.getCtime()) {
            return false;
        }
        if (this.getCurrentTimeStamp() != other.getCurrentTimeStamp()) {
            return false;
        }
        if (this.isBindAliFlag() != other.isBindAliFlag()) {
            return false;
        }
        if (this.getMustangUserNum() != other.getMustangUserNum()) {
            return false;
        }
        // Each labelled block handles one nullable field. Breaking out of the block means the
        // field matched and checking moves on, while reaching return false ends the comparison.
        // With userId null on both sides it breaks. With "a" against null, "a".equals(null) is
        // false and the method returns false. With null against "a", the inner if fails and it
        // also returns false.
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        userIdMatches:
        {
            if (this$userId == null) {
                if (other$userId == null) {
                    break userIdMatches;
                }
            } else if (this$userId.equals(other$userId)) {
                break userIdMatches;
            }
            return false;
        }
        final Object this$weixinName = this.getWeixinName();
        final Object other$weixinName = other.getWeixinName();
        weixinNameMatches:
        {
            if (this$weixinName == null) {
                if (other$weixinName == null) {
                    break weixinNameMatches;
                }
            } else if (this$weixinName.equals(other$weixinName)) {
                break weixinNameMatches;
            }
            return false;
        }
        final Object this$headImgUrl = this.getHeadImgUrl();
        final Object other$headImgUrl = other.getHeadImgUrl();
        headImgUrlMatches:
        {
            if (this$headImgUrl == null) {
                if (other$headImgUrl == null) {
                    break headImgUrlMatches;
                }
            } else if (this$headImgUrl.equals(other$headImgUrl)) {
                break headImgUrlMatches;
            }
            return false;
        }
        final Object this$winningIdea = this.getWinningIdea();
        final Object other$winningIdea = other.getWinningIdea();
        winningIdeaMatches:
        {
            if (this$winningIdea == null) {
                if (other$winningIdea == null) {
                    break winningIdeaMatches;
                }
            } else if (this$winningIdea.equals(other$winningIdea)) {
                break winningIdeaMatches;
            }
            return false;
        }
        final Object this$userName = this.getUserName();
        final Object other$userName = other.getUserName();
        userNameMatches:
        {
            if (this$userName == null) {
                if (other$userName == null) {
                    break userNameMatches;
                }
            } else if (this$userName.equals(other$userName)) {
                break userNameMatches;
            }
            return false;
        }
        final Object this$accessToken = this.getAccessToken();
        final Object other$accessToken = other.getAccessToken();
        accessTokenMatches:
        {
            if (this$accessToken == null) {
                if (other$accessToken == null) {
                    break accessTokenMatches;
                }
            } else if (this$accessToken.equals(other$accessToken)) {
                break accessTokenMatches;
            }
            return false;
        }
        final Object this$deviceId = this.getDeviceId();
        final Object other$deviceId = other.getDeviceId();
        deviceIdMatches:
        {
            if (this$deviceId == null) {
                if (other$deviceId == null) {
                    break deviceIdMatches;
                }
            } else if (this$deviceId.equals(other$deviceId)) {
                break deviceIdMatches;
            }
            return false;
        }
        final Object this$prdId = this.getPrdId();
        final Object other$prdId = other.getPrdId();
        prdIdMatches:
        {
            if (this$prdId == null) {
                if (other$prdId == null) {
                    break prdIdMatches;
                }
            } else if (this$prdId.equals(other$prdId)) {
                break prdIdMatches;
            }
            return false;
        }
        final Object this$phoneNumber = this.getPhoneNumber();
        final Object other$phoneNumber = other.getPhoneNumber();
        phoneNumberMatches:
        {
            if (this$phoneNumber == null) {
                if (other$phoneNumber == null) {
                    break phoneNumberMatches;
                }
            } else if (this$phoneNumber.equals(other$phoneNumber)) {
                break phoneNumberMatches;
            }
            return false;
        }
        final Object this$weixinOpenId = this.getWeixinOpenId();
        final Object other$weixinOpenId = other.getWeixinOpenId();
        weixinOpenIdMatches:
        {
            if (this$weixinOpenId == null) {
                if (other$weixinOpenId == null) {
                    break weixinOpenIdMatches;
                }
            } else if (this$weixinOpenId.equals(other$weixinOpenId)) {
                break weixinOpenIdMatches;
            }
            return false;
        }
        final Object this$weixinUnionId = this.getWeixinUnionId();
        final Object other$weixinUnionId = other.getWeixinUnionId();
        weixinUnionIdMatches:
        {
            if (this$weixinUnionId == null) {
                if (other$weixinUnionId == null) {
                    break weixinUnionIdMatches;
                }
            } else if (this$weixinUnionId.equals(other$weixinUnionId)) {
                break weixinUnionIdMatches;
            }
            return false;
        }
        final Object this$aliUserId = this.getAliUserId();
        final Object other$aliUserId = other.getAliUserId();
        aliUserIdMatches:
        {
            if (this$aliUserId == null) {
                if (other$aliUserId == null) {
                    break aliUserIdMatches;
                }
            } else if (this$aliUserId.equals(other$aliUserId)) {
                break aliUserIdMatches;
            }
            return false;
        }
        final Object this$currentIp = this.getCurrentIp();
        final Object other$currentIp = other.getCurrentIp();
        currentIpMatches:
        {
            if (this$currentIp == null) {
                if (other$currentIp == null) {
                    break currentIpMatches;
                }
            } else if (this$currentIp.equals(other$currentIp)) {
                break currentIpMatches;
            }
            return false;
        }
        final Object this$currentCity = this.getCurrentCity();
        final Object other$currentCity = other.getCurrentCity();
        // The last field needs no block: every earlier field has already matched, so a match here
        // returns true directly.
        if (this$currentCity == null) {
            if (other$currentCity == null) {
                return true;
            }
        } else if (this$currentCity.equals(other$currentCity)) {
            return true;
        }
        return false;
    }

    /**
     * Mixes the same twenty fields as equals in the same order, so equal objects always produce
     * equal hashes. The running value starts at 1, and each step multiplies by 59 before adding
     * that field's term. int overflow simply wraps. For a new instance, the false bindWeixinFlag
     * gives 1*59+97 = 156, then sex 0 gives 156*59+0 = 9204, then ctime 0 gives 9204*59 = 543036.
     */
    @Override
    public int hashCode() {
        int result = 1;
        // Booleans contribute 79 for true and 97 for false.
        result = result * 59 + (this.isBindWeixinFlag() ? 79 : 97);
        result = result * 59 + this.getSex();
        final long $ctime = this.getCtime();
        // The shift binds tighter than ^, so this is ctime ^ (ctime >>> 32) cast to int. For ctime
        // = 1L << 32 that gives 0x100000001, whose low 32 bits are 1.
        result = result * 59 + (int)($ctime ^ $ctime >>> 32);
        final long $currentTimeStamp = this.getCurrentTimeStamp();
        result = result * 59 + (int)($currentTimeStamp ^ $currentTimeStamp >>> 32);
        result = result * 59 + (this.isBindAliFlag() ? 79 : 97);
        result = result * 59 + this.getMustangUserNum();
        final Object $userId = this.getUserId();
        // A null reference adds 43 instead of calling hashCode, so a null field does not throw
        // here.
        result = result * 59 + (($userId == null) ? 43 : $userId.hashCode());
        final Object $weixinName = this.getWeixinName();
        result = result * 59 + (($weixinName == null) ? 43 : $weixinName.hashCode());
        final Object $headImgUrl = this.getHeadImgUrl();
        result = result * 59 + (($headImgUrl == null) ? 43 : $headImgUrl.hashCode());
        final Object $winningIdea = this.getWinningIdea();
        result = result * 59 + (($winningIdea == null) ? 43 : $winningIdea.hashCode());
        final Object $userName = this.getUserName();
        result = result * 59 + (($userName == null) ? 43 : $userName.hashCode());
        final Object $accessToken = this.getAccessToken();
        result = result * 59 + (($accessToken == null) ? 43 : $accessToken.hashCode());
        final Object $deviceId = this.getDeviceId();
        result = result * 59 + (($deviceId == null) ? 43 : $deviceId.hashCode());
        final Object $prdId = this.getPrdId();
        result = result * 59 + (($prdId == null) ? 43 : $prdId.hashCode());
        final Object $phoneNumber = this.getPhoneNumber();
        result = result * 59 + (($phoneNumber == null) ? 43 : $phoneNumber.hashCode());
        final Object $weixinOpenId = this.getWeixinOpenId();
        result = result * 59 + (($weixinOpenId == null) ? 43 : $weixinOpenId.hashCode());
        final Object $weixinUnionId = this.getWeixinUnionId();
        result = result * 59 + (($weixinUnionId == null) ? 43 : $weixinUnionId.hashCode());
        final Object $aliUserId = this.getAliUserId();
        result = result * 59 + (($aliUserId == null) ? 43 : $aliUserId.hashCode());
        final Object $currentIp = this.getCurrentIp();
        result = result * 59 + (($currentIp == null) ? 43 : $currentIp.hashCode());
        final Object $currentCity = this.getCurrentCity();
        result = result * 59 + (($currentCity == null) ? 43 : $currentCity.hashCode());
        return result;
    }

    /**
     * Getters return the stored value as is. equals, hashCode and toString read every field
     * through these getters, so a subclass overriding one getter changes all three results.
     */
    public String getUserId() {
        final String userId = this.userId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return userId;
    }

    public boolean isBindWeixinFlag() {
        final boolean bindWeixinFlag = this.bindWeixinFlag;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return bindWeixinFlag;
    }

    public String getWeixinName() {
        final String weixinName = this.weixinName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return weixinName;
    }

    public String getHeadImgUrl() {
        final String headImgUrl = this.headImgUrl;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return headImgUrl;
    }

    public String getWinningIdea() {
        final String winningIdea = this.winningIdea;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return winningIdea;
    }

    public String getUserName() {
        final String userName = this.userName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userName;
    }

    public String getAccessToken() {
        final String accessToken = this.accessToken;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return accessToken;
    }

    public String getDeviceId() {
        final String deviceId = this.deviceId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return deviceId;
    }

    public String getPrdId() {
        final String prdId = this.prdId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return prdId;
    }

    public String getPhoneNumber() {
        final String phoneNumber = this.phoneNumber;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return phoneNumber;
    }

    /**
     * Returns the raw int, with no mapping to any named value here.
     */
    public int getSex() {
        final int sex = this.sex;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sex;
    }

    public long getCtime() {
        final long ctime = this.ctime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ctime;
    }

    public String getWeixinOpenId() {
        final String weixinOpenId = this.weixinOpenId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return weixinOpenId;
    }

    public String getWeixinUnionId() {
        final String weixinUnionId = this.weixinUnionId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return weixinUnionId;
    }

    /**
     * The second long field; like ctime, it is hashed by folding its two 32-bit halves together.
     */
    public long getCurrentTimeStamp() {
        final long currentTimeStamp = this.currentTimeStamp;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return currentTimeStamp;
    }

    public String getAliUserId() {
        final String aliUserId = this.aliUserId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return aliUserId;
    }

    public boolean isBindAliFlag() {
        final boolean bindAliFlag = this.bindAliFlag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bindAliFlag;
    }

    public int getMustangUserNum() {
        final int mustangUserNum = this.mustangUserNum;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mustangUserNum;
    }

    /**
     * Returns the field that the currentIp JSON key is pinned to.
     */
    public String getCurrentIp() {
        final String currentIp = this.currentIp;
        for (int i = 0; i < 10; ++i) {
        }
        return currentIp;
    }

    public String getCurrentCity() {
        final String currentCity = this.currentCity;
        for (int i = 0; i < 10; ++i) {
        }
        return currentCity;
    }

    /**
     * Setters store the argument as given: null is accepted, and nothing is validated or trimmed.
     * Each setter can change what equals and hashCode return, so an instance must not be changed
     * while it is a HashMap key or a HashSet element, or later lookups will miss it.
     */
    public void setUserId(final String userId) {
        this.userId = userId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Flipping this flag moves its hash term between 97 and 79, which changes the hash code.
     */
    public void setBindWeixinFlag(final boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setWeixinName(final String weixinName) {
        this.weixinName = weixinName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setHeadImgUrl(final String headImgUrl) {
        this.headImgUrl = headImgUrl;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setWinningIdea(final String winningIdea) {
        this.winningIdea = winningIdea;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setUserName(final String userName) {
        this.userName = userName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stored as given; toString later writes this token out along with every other field.
     */
    public void setAccessToken(final String accessToken) {
        this.accessToken = accessToken;
        for (int i = 0; i < 10; ++i) {
        }
    }

    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPrdId(final String prdId) {
        this.prdId = prdId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setPhoneNumber(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Any int is stored, negative values included.
     */
    public void setSex(final int sex) {
        this.sex = sex;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stored exactly; a change of even 1 makes a previously equal object unequal and usually
     * changes its hash.
     */
    public void setCtime(final long ctime) {
        this.ctime = ctime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setWeixinOpenId(final String weixinOpenId) {
        this.weixinOpenId = weixinOpenId;
        for (int i = 0; i < 10; ++i) {
        }
    }

    public void setWeixinUnionId(final String weixinUnionId) {
        this.weixinUnionId = weixinUnionId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setCurrentTimeStamp(final long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAliUserId(final String aliUserId) {
        this.aliUserId = aliUserId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setBindAliFlag(final boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setMustangUserNum(final int mustangUserNum) {
        this.mustangUserNum = mustangUserNum;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setCurrentIp(final String currentIp) {
        this.currentIp = currentIp;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Last setter; currentCity is also the last value toString appends before its closing piece.
     */
    public void setCurrentCity(final String currentCity) {
        this.currentCity = currentCity;
        for (int i = 0; i < 10; ++i) {
        }
    }

    @Override
    public String toString() {
        // Builds the text from twenty-one StringDecoder.decode results interleaved with the twenty
        // field values in declaration order. One decoded piece goes before each value and one
        // closing piece comes after currentCity. Values go in through StringBuilder.append, so a
        // null String field appears as null, booleans as true or false, and numbers in decimal.
        // The access token and phone number are among the values written out.
        return new StringBuilder()
                .append(StringDecoder.decode("")).append(this.getUserId())
                .append(StringDecoder.decode("")).append(this.isBindWeixinFlag())
                .append(StringDecoder.decode("")).append(this.getWeixinName())
                .append(StringDecoder.decode("")).append(this.getHeadImgUrl())
                .append(StringDecoder.decode("")).append(this.getWinningIdea())
                .append(StringDecoder.decode("")).append(this.getUserName())
                .append(StringDecoder.decode("")).append(this.getAccessToken())
                .append(StringDecoder.decode("")).append(this.getDeviceId())
                .append(StringDecoder.decode("")).append(this.getPrdId())
                .append(StringDecoder.decode("")).append(this.getPhoneNumber())
                .append(StringDecoder.decode("")).append(this.getSex())
                .append(StringDecoder.decode("")).append(this.getCtime())
                .append(StringDecoder.decode("")).append(this.getWeixinOpenId())
                .append(StringDecoder.decode("")).append(this.getWeixinUnionId())
                .append(StringDecoder.decode("")).append(this.getCurrentTimeStamp())
                .append(StringDecoder.decode("")).append(this.getAliUserId())
                .append(StringDecoder.decode("")).append(this.isBindAliFlag())
                .append(StringDecoder.decode("")).append(this.getMustangUserNum())
                .append(StringDecoder.decode("")).append(this.getCurrentIp())
                .append(StringDecoder.decode("")).append(this.getCurrentCity())
                .append(StringDecoder.decode(""))
                .toString();
    }
}
