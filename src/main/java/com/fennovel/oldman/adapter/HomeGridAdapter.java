/*
 * Shows the frequent-function tiles from DeviceData as a grid, each with a remote icon, a name and
 * a badge on the icon. Taps are forwarded to an ItemClickListener as item indexes. The list passed
 * in is held by reference, not copied, and updateItems swaps or clears it before redrawing every
 * row.
 */
package com.fennovel.oldman.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.DeviceData;
import com.fennovel.oldman.widget.ImageLoader2;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 首页highlight
 */

public class HomeGridAdapter extends RecyclerView.Adapter {
    private List<DeviceData.FrequentFunctionVOS> items;
    private Context context;
    private ItemClickListener listener;

    public HomeGridAdapter(List<DeviceData.FrequentFunctionVOS> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_common_unctions, viewGroup, false);
        return new GridHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        GridHolder gridHolder = (GridHolder) viewHolder;
        DeviceData.FrequentFunctionVOS item = items.get(i);
        ImageLoader2.loadImage(context, gridHolder.icon, item.icon);
        gridHolder.name.setText(item.name);
        // The lambda captures the position at bind time. notifyDataSetChanged in updateItems
        // rebinds every row, so the index stays in step with the list after an update.
        gridHolder.layout.setOnClickListener(v -> {
            onItemClick(i, v);
        });
        // Only the "WCHAT" tile with a positive unread count passes that count to the badge. Every
        // other case calls hide(false), so each bind updates the badge of a recycled holder.
        if (item.code.equals("WCHAT")) {
            if (item.unReadNum > 0) {
                gridHolder.badge.setBadgeNumber(item.unReadNum);
            } else {
                gridHolder.badge.hide(false);
            }
        } else {
            gridHolder.badge.hide(false);
        }
    }

    /**
     * 条目点击
     *
     * @param index
     */
    private void onItemClick(int index, View view) {
        // The listener is called with no null check, so setListener must run before any tile can
        // be tapped.
        listener.onItemClick(index);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The class is inner, not static, because the badge constructor needs the adapter's context.
     */
    class GridHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        public TextView name;
        public TextView time, value;
        LinearLayout layout;
        Badge badge;

        public GridHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            value = itemView.findViewById(R.id.value);
            layout = itemView.findViewById(R.id.lay);
            // The QBadgeView attaches to the icon view and sits at its top-end corner.
            // onBindViewHolder then sets or hides the number on every bind.
            badge = new QBadgeView(context).bindTarget(icon);
            badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument empties the list currently held rather than replacing it. That list is the
     * caller's own object from the constructor or from the previous call.
     */
    public void updateItems(List<DeviceData.FrequentFunctionVOS> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Receives the adapter position of the tapped tile, not the item itself.
     */
    public interface ItemClickListener {
        /**
         * 条目点击
         *
         * @param index
         */
        void onItemClick(int index);
    }
}
