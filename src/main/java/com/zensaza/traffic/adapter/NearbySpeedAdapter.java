/*
 * Fills a RecyclerView with nearby speed-test results from a list the caller owns; the list is
 * held as passed. Each row shows distance, when the test ran, network type, and download and
 * upload speed. The view holder looks up its text views once, then changes the row's top and
 * bottom margins by position so rows are spaced apart.
 */
package com.zensaza.traffic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.NearbySpeedBean;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * <p>描述：
 * 附近测速列表适配器
 * </p>
 */
public class NearbySpeedAdapter extends RecyclerView.Adapter<NearbySpeedAdapter.NearbySpeedViewHolder> {
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private ArrayList<NearbySpeedBean> speeds;

    public NearbySpeedAdapter(ArrayList<NearbySpeedBean> speeds) {
        this.speeds = speeds;
    }

    @Override
    public int getItemCount() {
        return speeds != null ? speeds.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull NearbySpeedViewHolder holder, int position) {
        StringDecoder.decode("");
        String tag = StringDecoder.decode("") + position;
        // A one-item list takes this branch, so its only row gets no margins.
        if (position == 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            holder.setTopMargin(0);
            holder.setBottomMargin(0);
        } else if (position == speeds.size() - 1) {
            holder.setTopMargin(10);
            holder.setBottomMargin(10);
        } else {
            holder.setTopMargin(10);
            holder.setBottomMargin(0);
        }
        // position comes from the RecyclerView and stays below getItemCount, so get does not go
        // out of range.
        NearbySpeedBean speed = speeds.get(position);
        holder.distanceText.setText(speed.getDistance() + StringDecoder.decode(""));
        Date testDate = speed.getTime();
        SimpleDateFormat monDay = new SimpleDateFormat(StringDecoder.decode(""));
        SimpleDateFormat hourMin = new SimpleDateFormat(StringDecoder.decode(""));
        // Age of the result in milliseconds; a test three minutes old gives 180000, below the
        // 300000 limit, so it gets the fixed label instead of a date.
        long offset = new Date().getTime() - testDate.getTime();
        if (offset < 5 * 60 * 1000) {
            holder.timeText.setText(StringDecoder.decode(""));
        } else {
            // The date and the time go on two separate lines.
            holder.timeText.setText(monDay.format(testDate) + "\n" + hourMin.format(testDate));
        }
        holder.netTypeText.setText(speed.getNetType());
        // Each speed is formatted with a decoded pattern, then a unit suffix is added.
        holder.downloadSpeedText.setText(String.format(StringDecoder.decode(""), speed.getDownloadSpeed()) + StringDecoder.decode(""));
        holder.uploadSpeedText.setText(String.format(StringDecoder.decode(""), speed.getUploadSpeed()) + StringDecoder.decode(""));

    }

    @NonNull
    @Override
    public NearbySpeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to parent so RecyclerView can attach it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nearby_speed_item, parent, false);
        return new NearbySpeedViewHolder(itemView);
    }

    class NearbySpeedViewHolder extends RecyclerView.ViewHolder {
        TextView distanceText;
        TextView timeText;
        TextView netTypeText;
        TextView downloadSpeedText;
        TextView uploadSpeedText;

        public NearbySpeedViewHolder(@NonNull View itemView) {
            super(itemView);
            distanceText = itemView.findViewById(R.id.distance_tv);
            timeText = itemView.findViewById(R.id.time_tv);
            netTypeText = itemView.findViewById(R.id.nettype_tb);
            downloadSpeedText = itemView.findViewById(R.id.download_speed_tv);
            uploadSpeedText = itemView.findViewById(R.id.upload_speed_tv);
        }

        /**
         * top is in dp and converted to pixels; the other three margins keep their current values.
         * Nothing changes if the root view has no layout params.
         */
        public void setTopMargin(int top) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getRootView().getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(layoutParams.leftMargin, SizeUtils.dp2px(top), layoutParams.rightMargin, layoutParams.bottomMargin);
            }
        }

        /**
         * Same as setTopMargin, but for the bottom margin in dp.
         */
        public void setBottomMargin(int bottom) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getRootView().getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, SizeUtils.dp2px(bottom));
            }
        }
    }
}
