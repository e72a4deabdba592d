package com.xm.ark.support.functions.promote;

/**
 * The promotion link fetched for an index, or none.
 */
public interface IPromoteCallback {

    void getLinkResult(boolean isSuc, String link);
}
