/*
 * Binds alarm messages to recycler rows, using an image layout for alarmType 2 and a text layout
 * for every other type. Binding shows the unread dot and the date header according to the message
 * flags, picks an icon and click action by type, bolds the bracketed part of the alarm name, and
 * fills the text fields with an empty string when a value is null. Every click reports the message
 * id and position to itemClickListener4; SOS and fence clicks also open LocationActivity with the
 * message and a title.
 */
package com.fennovel.oldman.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.WarnMessageData;
import com.fennovel.oldman.map.LocationActivity;

public class WarnListAdapter extends BaseRecyclerViewAdapter<WarnMessageData> {

    public WarnListAdapter(RecyclerView recyclerView, int type) {
        super(recyclerView, type);
    }

    @Override
    public int getItemViewType(int position) {
        // The base result is discarded; the layout id stored in layoutId is returned as the view
        // type itself.
        super.getItemViewType(position);
        WarnMessageData msg = data.get(position);
        if (msg.alarmType == 2) {
            layoutId = R.layout.item_warm_img;
        }
        else {
            layoutId = R.layout.item_warm_text;
        }
        return layoutId;
    }

    @Override
    protected void convert(ViewHelper helper, int position, WarnMessageData data) {
        // Copied to a final local so the click lambdas can capture it.
        final int type = data.alarmType;
        // Both branches set visibility because recycled rows keep the previous message's state.
        if (data.read) {
            helper.getView(R.id.red).setVisibility(View.GONE);
        }
        else {
            helper.getView(R.id.red).setVisibility(View.VISIBLE);
        }
        // Rows flagged top show the date plus the two extra views; all other rows hide them.
        if (data.top) {
            helper.getTextView(R.id.date).setVisibility(View.VISIBLE);
            helper.getImageView(R.id.view).setVisibility(View.VISIBLE);
            helper.getView(R.id.nullView).setVisibility(View.VISIBLE);
        }
        else {
            helper.getTextView(R.id.date).setVisibility(View.GONE);
            helper.getImageView(R.id.view).setVisibility(View.GONE);
            helper.getView(R.id.nullView).setVisibility(View.GONE);
        }
        // Type 2 is SOS and wires sosLay; types 0 and 1 open the fence map from fenceLay; any
        // other type only reports the click.
        if (type == 2) {
            helper.getView(R.id.sosLay).setOnClickListener(view -> openSosLocation(data, position, view));
            helper.getImageView(R.id.timeImg).setImageDrawable(ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.ic_warn_sos));
        }
        else if (type == 1 || type == 0) {
            helper.getImageView(R.id.timeImg).setImageDrawable(ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.ic_warn_local));
            helper.getView(R.id.fenceLay).setOnClickListener(view -> openFenceLocation(data, position, type, view));
        }
        else {
            helper.getImageView(R.id.timeImg).setImageDrawable(ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.ic_warn_msg));
            helper.getView(R.id.fenceLay).setOnClickListener(view -> onGenericWarnClick(data, position, view));
        }
        if (data.alarmName != null) {
            String text = data.alarmName;
            // Only the first "[" and the first "]" count; the title is plain when either is
            // missing or "]" comes first.
            int sqlefIndex = text.indexOf("[");
            int eqlefIndex = text.indexOf("]");
            // For "A[B]C" the indices are 1 and 3, and the exclusive end 4 makes the bold span
            // cover "[B]".
            if (sqlefIndex != - 1 && eqlefIndex > sqlefIndex) {
                SpannableString ss = new SpannableString(text);
                ss.setSpan(new StyleSpan(Typeface.BOLD), sqlefIndex, eqlefIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.getTextView(R.id.title).setText(ss);
            }
            else {
                helper.getTextView(R.id.title).setText(text);
            }
        }
        else {
            helper.getTextView(R.id.title).setText("");
        }
        if (data.alarmDetail != null) {
            helper.setText(R.id.value, data.alarmDetail);
        }
        else {
            helper.setText(R.id.value, "");
        }
        if (data.time != null) {
            helper.setText(R.id.time, data.time);
        }
        else {
            helper.setText(R.id.time, "");
        }
        if (data.date != null) {
            helper.setText(R.id.date, data.date);
        }
        else {
            helper.setText(R.id.date, "");
        }
        if (data.deviceCode != null) {
            // The device code is shown after a fixed label.
            helper.setText(R.id.deviceCode, "设备编码：" + data.deviceCode);
        }
        else {
            helper.setText(R.id.deviceCode, "");
        }
    }

    private void openFenceLocation(WarnMessageData msg, int position, int type, View v) {
        // Called without a null check, so setItemClickListener must run before any row can be
        // clicked.
        itemClickListener4.itemClick(msg.id, position);
        Intent intent = new Intent(recyclerView.getContext(), LocationActivity.class);
        intent.putExtra("map_data", msg);
        // Type 0 gets the title for entering the safe area; type 1 gets the title for leaving it.
        if (type == 0) {
            intent.putExtra("title_name", "进入安全区域");
        }
        else {
            intent.putExtra("title_name", "离开安全区域");
        }
        recyclerView.getContext().startActivity(intent);
    }

    private void onGenericWarnClick(WarnMessageData msg, int position, View v) {
        itemClickListener4.itemClick(msg.id, position);
    }

    private void openSosLocation(WarnMessageData msg, int position, View v) {
        itemClickListener4.itemClick(msg.id, position);
        Intent intent = new Intent(recyclerView.getContext(), LocationActivity.class);
        intent.putExtra("map_data", msg);
        // The SOS title comes from a string resource, not a literal.
        intent.putExtra("title_name", context.getString(R.string.title_sos));
        recyclerView.getContext().startActivity(intent);
    }

    /**
     * Public, so it can also be assigned directly, without the setter.
     */
    public ItemClickListener itemClickListener4;

    public interface ItemClickListener {

        void itemClick(String id, int position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener4) {
        this.itemClickListener4 = itemClickListener4;
    }
}
