package com.xm.ark.adcore.web;

/**
 * The web container in display style 1, which a launch JSON asks for: the page is {@link CommonWebViewActivity}'s,
 * and {@code unnamed.WebLaunchHandler} turns off the two options that this style shows without.
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
