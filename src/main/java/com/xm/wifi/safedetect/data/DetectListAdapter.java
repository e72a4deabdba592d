/*
 * Runs a timed walk through a list of check steps on the main thread and shows each step's title
 * and state mark in a RecyclerView row. setItems resets the walk: it drops pending step callbacks,
 * copies the list, then either marks every item safe at once or starts check at step 0. check
 * marks one item as checking and tells the listener. It then posts a delayed callback that marks
 * the item safe and moves on to the next position, so steps never overlap.
 */
package com.xm.wifi.safedetect.data;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.wifi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of the Wi-Fi safety check. Unless it is made {@code finished}, setting its items runs the check: one step
 * after another is checked for {@link #STEP_MILLIS} ms and marked safe; the listener hears each step and the end.
 */
public class DetectListAdapter extends RecyclerView.Adapter<DetectListAdapter.DetectViewHolder> {
    public static final long STEP_MILLIS = 600;
    /**
     * Indexed directly by the item's state, so a state must be 0, 1 or 2, the DetectItem
     * constants.
     */
    private static final String[] STATES = {"…", "⟳", "✓"};

    private final boolean finished;
    private final OnDetectListener listener;
    /**
     * Bound to the main looper, so the delayed steps and their notifyItemChanged calls run on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<DetectItem> items = new ArrayList<>();

    public interface OnDetectListener {
        void onDetectProgress(int position, String titleText);

        void onDetectComplete();
    }

    public DetectListAdapter(boolean finished, OnDetectListener listener) {
        this.finished = finished;
        this.listener = listener;
    }

    public void setItems(List<DetectItem> items) {
        // Removes any step still pending from an earlier setItems, so two walks never run at once.
        handler.removeCallbacksAndMessages(null);
        // Only the list is copied. The DetectItem objects are shared, so their state changes also
        // show in the caller's items.
        this.items = new ArrayList<>(items);
        if (finished) {
            for (DetectItem item : this.items) {
                item.setState(DetectItem.SAFE);
            }
        } else {
            // For 3 items, the listener hears progress at 0, 600 and 1200 ms and completion at
            // 1800 ms. With no items, completion comes at once, inside this call and before
            // notifyDataSetChanged.
            check(0);
        }
        notifyDataSetChanged();
    }

    public List<DetectItem> getItems() {
        return items;
    }

    /**
     * The listener may be null, in which case steps still advance but no one is told.
     */
    private void check(int position) {
        if (position >= items.size()) {
            if (listener != null) listener.onDetectComplete();
            return;
        }
        DetectItem item = items.get(position);
        item.setState(DetectItem.CHECKING);
        notifyItemChanged(position);
        if (listener != null) listener.onDetectProgress(position, item.getTitle());
        handler.postDelayed(() -> {
            item.setState(DetectItem.SAFE);
            notifyItemChanged(position);
            check(position + 1);
        }, STEP_MILLIS);
    }

    @NonNull
    @Override
    public DetectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DetectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detect, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DetectViewHolder holder, int position) {
        DetectItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.state.setText(STATES[item.getState()]);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class DetectViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView state;

        DetectViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_detect_item_title);
            state = itemView.findViewById(R.id.tv_detect_item_state);
        }
    }
}
