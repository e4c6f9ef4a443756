/*
 * Draws a horizontal bar chart of sleep turn-over reports, one bar per report, and reuses the step
 * chart's row layout and view holder. Each bar's pixel height is the report's count times
 * heightScale. setMaxValue derives heightScale from the largest value, and until it runs the scale
 * is 0, so every bar is 0 tall. A LocateCenterHorizontalView drives selection through
 * onItemSelectionChanged, which restyles bars. Taps reach one shared OnClickListener with the
 * position in the view's tag.
 */
package com.fennovel.oldman.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovel.common.utils.DensityUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.SleepReportBean;
import com.fennovel.oldman.widget.LocateCenterHorizontalView;

import java.util.List;

public class SleepChatAdapter extends RecyclerView.Adapter implements LocateCenterHorizontalView.ItemSelectionListener {

    private Context context;
    private int maxValue;
    private List<SleepReportBean> reports;
    private float heightScale;
    private View.OnClickListener clickListener;
    /**
     * Holds the view most recently inflated by onCreateViewHolder and is null before the first
     * one; getItemView returns it.
     */
    private View itemView;

    public SleepChatAdapter(Context context, List<SleepReportBean> reports){
        this.context = context;
        this.reports = reports;
    }

    @Override
    public StepChatApdater.StepChatViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_step_chat, parent, false);
        return new StepChatApdater.StepChatViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItem((StepChatApdater.StepChatViewHolder) holder,position);
    }

    public void bindItem(StepChatApdater.StepChatViewHolder holder,final int position){
        View chatView = holder.chatView;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)chatView.getLayoutParams();
        // The date null check picks the field: a dated report uses roll and its date, and an
        // undated one uses allRoll and its period.
        if(reports.get(position).date!=null){//天报表
            layoutParams.height = (int) (reports.get(position).roll*heightScale);
            chatView.setLayoutParams(layoutParams);
            holder.timeView.setText(reports.get(position).date);
        }else{//月报表
            layoutParams.height = (int) (reports.get(position).allRoll*heightScale);
            chatView.setLayoutParams(layoutParams);
            holder.timeView.setText(reports.get(position).period);
        }
        holder.layoutView.setOnClickListener(v -> dispatchItemClick(position, v));
    }


    private void dispatchItemClick(int pos, View view) {
        // The shared listener receives only the view, so the position travels in its tag; with no
        // listener set the tap is dropped.
        view.setTag(pos);
        if (clickListener != null) {
            clickListener.onClick(view);
        }

    }

    /**
     * A floor of 200 keeps small values from filling the chart. With maxValue 100 the scale is
     * dp2px(170)/200, so a roll of 100 is half of 170 dp. With maxValue 400 a roll of 400 reaches
     * the full 170 dp.
     */
    private float computeScale(){
        if(maxValue>200){
            return DensityUtils.dp2px(170)/(float)maxValue;
        }else{
            return DensityUtils.dp2px(170)/200f;
        }
    }

    @Override
    public int getItemCount() {
        if(reports==null){
            return 0;
        }
        return reports.size();
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    public SleepReportBean getReport(int pos){
        return reports.get(pos);
    }

    @Override
    public void onItemSelectionChanged(boolean isSelect, int lastSelect, RecyclerView.ViewHolder object, int selected) {
        if(isSelect){//更新选中的
            StepChatApdater.StepChatViewHolder holder = (StepChatApdater.StepChatViewHolder) object;
            holder.chatView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.timeView.setTypeface(Typeface.DEFAULT_BOLD);
        }else{//更新未选中的
            StepChatApdater.StepChatViewHolder holder = (StepChatApdater.StepChatViewHolder) object;
            holder.chatView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_char_sleep));
            holder.timeView.setTypeface(Typeface.DEFAULT);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        heightScale = computeScale();
    }

    public void setReports(List<SleepReportBean> reports) {
        this.reports = reports;
        notifyDataSetChanged();
    }

    /**
     * Finds the chat, time and lay views in a row; the adapter binds through
     * StepChatApdater.StepChatViewHolder instead.
     */
    static class SleepChatViewHolder extends RecyclerView.ViewHolder {
        View chatView;
        TextView timeView;
        RelativeLayout layoutView;
        SleepChatViewHolder(View view) {
            super(view);
            chatView = view.findViewById(R.id.chat);
            timeView = view.findViewById(R.id.time);
            layoutView = view.findViewById(R.id.lay);
        }
    }

}
