/*
 * Binds DevicePositionBean entries as address cards in a horizontal list, each card stretched to
 * nearly the full screen width. Taps go to a single View.OnClickListener, which reads the item
 * index from the clicked view's tag. As LocateCenterHorizontalView.ItemSelectionListener, it
 * ignores centre changes and hands back the most recently inflated item view. A null positions
 * list counts as empty.
 */
package com.fennovel.oldman.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovel.common.utils.DensityUtils;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.DevicePositionBean;
import com.fennovel.oldman.widget.LocateCenterHorizontalView;

import java.util.List;

/**
 * 地图buttom_adapter
 */

public class MapAdapter extends RecyclerView.Adapter implements LocateCenterHorizontalView.ItemSelectionListener {
    /**
     * Overwritten by every onCreateViewHolder call, so it holds the last view inflated, not
     * necessarily the centred or selected one.
     */
    private View currentView;
    private View.OnClickListener clickListener;
    private Context context;
    private int itemWidth;
    private List<DevicePositionBean> positions;


    public MapAdapter(Context context, List<DevicePositionBean> positions, Activity activity) {
        this.context = context;
        this.positions = positions;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Card width in pixels is the screen width minus 40dp converted by DensityUtils. For
        // example, if 40dp is 120px on a 1080px-wide screen, each card is 960px.
        itemWidth = dm.widthPixels - DensityUtils.dpToPx(40.0F);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        currentView = LayoutInflater.from(context).inflate(R.layout.item_map, viewGroup, false);
        return new AddressHolder(currentView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddressHolder addressHolder = (AddressHolder) holder;
        if (StringUtils.isEmpty(positions.get(position).address)) {
            addressHolder.address.setText(R.string.home_location_null);
        } else {
            addressHolder.address.setText(positions.get(position).address);
        }
        // A null deviceName sets empty text, so a recycled card does not keep the source line of
        // an earlier item. An empty but non-null name still prints the prefix and the code.
        if (positions.get(position).deviceName != null) {
            addressHolder.from.setText("来源于：" + positions.get(position).deviceName + " " + positions.get(position).deviceCode);
        } else {
            addressHolder.from.setText("");
        }
        // The cast requires the parent of the lay view in item_map to be a LinearLayout. The width
        // is reapplied on every bind.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) addressHolder.layout.getLayoutParams();
        params.width = itemWidth;
        addressHolder.layout.setLayoutParams(params);
        addressHolder.layout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_address));
        addressHolder.layout.setOnClickListener(v -> {
            onItemClick(position, v);
        });
    }

    /**
     * 条目点击
     *
     * @param index
     * @param view
     */
    private void onItemClick(int index, View view) {
        // The position is stored in the tag because View.OnClickListener receives only the view;
        // the listener reads it back with getTag.
        view.setTag(index);
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    @Override
    public int getItemCount() {
        if (positions == null) {
            return 0;
        } else {
            return positions.size();
        }
    }

    @Override
    public void onCenterItemChanged(boolean isCenter, int index, RecyclerView.ViewHolder holder, int dx) {

    }

    @Override
    public View getItemView() {
        return currentView;
    }

    static class AddressHolder extends RecyclerView.ViewHolder {
        TextView address;
        RelativeLayout layout;
        TextView from;


        AddressHolder(@NonNull View itemView) {
            super(itemView);
            address = itemView.findViewById(R.id.tv_address);
            layout = itemView.findViewById(R.id.lay);
            from = itemView.findViewById(R.id.from);
        }
    }

    /**
     * Grows the view to 1.4 times its size about its centre over 500 ms, and setFillAfter keeps it
     * enlarged after the animation ends. scaleDown reverses this, from 1.4 back to 1.0.
     */
    private void scaleUp(View viewToScale, ImageView imageView) {
        Animation scale = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.5f, TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(500);
        scale.setFillAfter(true);
        viewToScale.startAnimation(scale);
    }

    private void scaleDown(View viewToScale, ImageView imageView) {
        Animation scale = new ScaleAnimation(1.4f, 1.0f, 1.4f, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.5f, TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(500);
        scale.setFillAfter(true);
        viewToScale.startAnimation(scale);
    }


    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
