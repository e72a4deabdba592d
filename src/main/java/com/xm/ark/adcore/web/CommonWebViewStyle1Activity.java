package com.xm.ark.adcore.web;

/**
 * The web container of display style 1 of the launch protocol; it shows its page as {@link CommonWebViewActivity}.
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
