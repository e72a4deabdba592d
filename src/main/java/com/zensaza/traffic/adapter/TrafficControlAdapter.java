/*
 * Binds rows of app entries, where a null item or one without package info is drawn as an add
 * entry with the add icon and a fixed label; any other item shows the app's icon and label from
 * the package manager.
 */
package com.zensaza.traffic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.obraren.step_obraren.StringDecoder;

public class TrafficControlAdapter extends BaseQuickAdapter<ApplicationPackAgeBean, BaseViewHolder> {

    public TrafficControlAdapter() {
        super(R.layout.adapter_traffic_control);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplicationPackAgeBean item) {
        // The null checks come first, so the else branch can read applicationInfo without
        // guarding.
        if (item == null || item.getPackageInfo() == null) {
            ImageView iv_application_img = helper.getView(R.id.iv_traffic_control_img);
            iv_application_img.setImageResource(R.mipmap.icon_traffic_control_list_add);
            helper.setText(R.id.tv_traffic_control_name, StringDecoder.decode(""));
        } else {
            ImageView iv_application_img = helper.getView(R.id.iv_traffic_control_img);
            iv_application_img.setImageDrawable(item.getPackageInfo().applicationInfo.loadIcon(mContext.getPackageManager()));
            helper.setText(R.id.tv_traffic_control_name, item.getPackageInfo().applicationInfo.loadLabel(mContext.getPackageManager()));
        }

    }
}
