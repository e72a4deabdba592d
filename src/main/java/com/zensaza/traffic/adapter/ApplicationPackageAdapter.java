/*
 * Shows each app's icon and label in a simple list row; the icon drawable is loaded from the
 * package manager and set directly on the view during the bind.
 */
package com.zensaza.traffic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;

public class ApplicationPackageAdapter extends BaseQuickAdapter<ApplicationPackAgeBean, BaseViewHolder> {
    public ApplicationPackageAdapter() {
        super(R.layout.adapter_application_package);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplicationPackAgeBean item) {
        ImageView iv_pplication_img = helper.getView(R.id.iv_application_img);
        iv_pplication_img.setImageDrawable(item.getPackageInfo().applicationInfo.loadIcon(mContext.getPackageManager()));
        helper.setText(R.id.tv_traffic_app_name, item.getPackageInfo().applicationInfo.loadLabel(mContext.getPackageManager()).toString());
    }
}
