/*
 * Draws a horizontal bar chart of step reports, one bar per report, whose pixel height is the step
 * total times heightScale. setMaxValue stores the largest value and recomputes heightScale, so it
 * must run before binding or every bar is 0 tall. A LocateCenterHorizontalView reports selection
 * changes to onItemSelectionChanged, which restyles bars. Taps reach one shared OnClickListener
 * with the position stored in the view's tag. SleepChatAdapter also uses its StepChatViewHolder.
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
import com.fennovel.oldman.entity.StepReportBean;
import com.fennovel.oldman.widget.LocateCenterHorizontalView;

import java.util.List;

public class StepChatApdater extends RecyclerView.Adapter implements LocateCenterHorizontalView.ItemSelectionListener {

    private Context context;
    private int maxValue;
    private List<StepReportBean> reports;
    private float heightScale;
    private View.OnClickListener clickListener;
    /**
     * Holds the row most recently inflated by onCreateViewHolder and is null before the first one;
     * getItemView returns it.
     */
    private View itemView;

    public StepChatApdater(Context context, List<StepReportBean> reports){
        this.context = context;
        this.reports = reports;
    }

    @Override
    public StepChatViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_step_chat, parent, false);
        return new StepChatViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItem((StepChatViewHolder) holder,position);
    }

    public void bindItem(StepChatViewHolder holder,final int position){
        View chatView = holder.chatView;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)chatView.getLayoutParams();
        // A dated report holds its step as text: null gives a height of 0, and any other text is
        // parsed with Integer.valueOf, so a non-integer throws NumberFormatException.
        if(reports.get(position).date!=null){//天报表
            if(reports.get(position).step!=null){
                layoutParams.height = (int) (Integer.valueOf(reports.get(position).step)*heightScale);
            }else{
                layoutParams.height = 0;
            }
            chatView.setLayoutParams(layoutParams);
            holder.timeView.setText(reports.get(position).date);
        }else{//周报表 月报表
            // Undated reports use the numeric allStep total and show period as the label.
            layoutParams.height = (int) (reports.get(position).allStep * heightScale);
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
     * A floor of 2000 keeps small totals from filling the chart. With maxValue 1500 the scale is
     * dp2px(170)/2000, so a day of 1000 steps is half of 170 dp. With maxValue 4000, 4000 steps
     * reach the full 170 dp.
     */
    private float computeScale(){
        if(maxValue>2000){
            return DensityUtils.dp2px(170)/(float)maxValue;
        }else{
            return DensityUtils.dp2px(170)/2000f;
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

    @Override
    public void onItemSelectionChanged(boolean isSelect, int lastSelect, RecyclerView.ViewHolder object, int selected) {
        if(isSelect){//更新选中的
            StepChatViewHolder holder = (StepChatViewHolder) object;
            holder.chatView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.timeView.setTypeface(Typeface.DEFAULT_BOLD);
        }else{//更新未选中的
            StepChatViewHolder holder = (StepChatViewHolder) object;
            holder.chatView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_char_step));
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

    public void setReports(List<StepReportBean> reports) {
        this.reports = reports;
        notifyDataSetChanged();
    }

    static class StepChatViewHolder extends RecyclerView.ViewHolder {
        View chatView;
        TextView timeView;
        RelativeLayout layoutView;
        StepChatViewHolder(View view) {
            super(view);
            chatView = view.findViewById(R.id.chat);
            timeView = view.findViewById(R.id.time);
            layoutView = view.findViewById(R.id.lay);
        }
    }

}
