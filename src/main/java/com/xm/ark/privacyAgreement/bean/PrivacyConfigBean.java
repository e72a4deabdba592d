package com.xm.ark.privacyAgreement.bean;

/**
 * One entry of the privacy-category asset: for the category the host names (categoryIn), the category shown
 * (categoryOut) and its text.
 */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
