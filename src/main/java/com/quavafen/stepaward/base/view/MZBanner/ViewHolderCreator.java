/*
 * Factory for BannerHolder instances, returning one per createViewHolder call.
 */
package com.quavafen.stepaward.base.view.MZBanner;

public interface ViewHolderCreator<VH extends BannerHolder> {
    public VH createViewHolder();
}
