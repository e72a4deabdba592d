package com.xm.ark.adcore.web.net;

import com.xm.ark.base.net.BaseModel;

/**
 * The server's answer to a page's award request.
 */
public class Award extends BaseModel {
}
