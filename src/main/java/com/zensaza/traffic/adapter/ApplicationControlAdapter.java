/*
 * Binds one installed app per row of a selectable list: in edit mode a check box replaces the
 * arrow, and a check icon shows whether the row is selected. Each row shows the app's label and
 * icon, its total mobile plus Wi-Fi traffic, and how much of its traffic limit is left as a
 * percentage. Traffic is read through NetworkStatsHelper for the app's uid, so an M-level API is
 * needed. Taps on the check box go to the host's child-click handler.
 */
package com.zensaza.traffic.adapter;

import android.app.usage.NetworkStatsManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.obraren.step_obraren.StringDecoder;

import java.text.DecimalFormat;

import unnamed.FileSizeFormatter;
import unnamed.NetworkStatsHelper;

public class ApplicationControlAdapter extends BaseQuickAdapter<ApplicationPackAgeBean, BaseViewHolder> {
    public ApplicationControlAdapter() {
        super(R.layout.adapter_application_control);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, ApplicationPackAgeBean item) {
        ImageView mImageView = helper.getView(R.id.iv_right_arrow);
        ImageView mCheckView = helper.getView(R.id.iv_check);
        if (item.isEdit()) {
            mImageView.setVisibility(View.GONE);
            mCheckView.setVisibility(View.VISIBLE);
        } else {
            mImageView.setVisibility(View.VISIBLE);
            mCheckView.setVisibility(View.GONE);
        }
        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_check, R.drawable.icon_check_sel);
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.icon_check_nor_sel);
        }

        helper.setText(R.id.tv_app_name, item.getPackageInfo().applicationInfo.loadLabel(mContext.getPackageManager()));
        ImageView iv_application_img = helper.getView(R.id.iv_head_img);
        Glide.with(mContext)
                .load(item.getPackageInfo().applicationInfo.loadIcon(mContext.getPackageManager())).into(iv_application_img);
        NetworkStatsManager networkStatsManager = (NetworkStatsManager) mContext.getSystemService(StringDecoder.decode(""));
        // Received plus sent bytes, summed over mobile and Wi-Fi for the app's uid.
        long mWifiTraffic_bonding = NetworkStatsHelper.getInstance(networkStatsManager).getMobileRxBytes(mContext, item.getPackageInfo().applicationInfo.uid)
                + NetworkStatsHelper.getInstance(networkStatsManager).getMobileTxBytes(mContext, item.getPackageInfo().applicationInfo.uid)
                + NetworkStatsHelper.getInstance(networkStatsManager).getWifiRxBytes(item.getPackageInfo().applicationInfo.uid)
                + NetworkStatsHelper.getInstance(networkStatsManager).getWifiTxBytes(item.getPackageInfo().applicationInfo.uid);


        helper.setText(R.id.tv_used_traffic, FileSizeFormatter.format(mWifiTraffic_bonding));
        // remaining share of the app's traffic limit, in percent
        float totalTraffic = item.getTraffic() * (1024 * 1024 * 1024f);
        float surplus_traffic;
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(""));
        String surplus_traffic_scale;
        // A zero limit takes this branch first, which also keeps the division below from dividing
        // by zero.
        if (totalTraffic == 0) {
            surplus_traffic_scale = StringDecoder.decode("");
        } else {
            surplus_traffic = (mWifiTraffic_bonding / totalTraffic) * 100;
            // Usage over the limit gets a fixed text rather than a negative remainder.
            if (surplus_traffic > 100) {
                surplus_traffic_scale = StringDecoder.decode("");
            } else {
                surplus_traffic_scale = df.format(100 - surplus_traffic);
            }
        }
        // The same suffix is appended in all three cases.
        surplus_traffic_scale += StringDecoder.decode("");
        helper.setText(R.id.tv_surplus_traffic, surplus_traffic_scale);
        // Makes the library forward taps on the check icon to the adapter's child-click listener,
        // where selection can be toggled.
        helper.addOnClickListener(R.id.iv_check);
    }
}
