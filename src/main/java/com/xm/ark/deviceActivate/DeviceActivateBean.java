package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * The activation answer: the attribution, plus the operation notice ("app stopped") and the account-cancellation
 * state.
 */
public class DeviceActivateBean extends PrejudgeNatureBean {
    public boolean isShowNotice;
    public String noticeTitle;
    public String noticeContent;
    public boolean isCancelAccount;
    public boolean isCanCancel;
    public Long applyCancelTime;
    public String winningIdea;
    public List<String> customizeCodeList;
    /** audit-mode result handed to AdStateManager */
    public boolean status;
    public SecondaryAttribution secondaryAttribution;

    public static class SecondaryAttribution {
        public long reCallTime;
    }
}
