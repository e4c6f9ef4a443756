/*
 * Shows text tags, each in a freshly inflated view whose text colour and rounded background are
 * picked at random on every bind. Colour and background come from two parallel lists indexed by
 * the same random number, so each colour always appears with its matching background. Tags can be
 * appended one or many at a time, replaced, or cleared.
 */
package com.fennovel.oldman.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennovel.oldman.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TagAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> tags;
    /**
     * Parallel to backgrounds: both lists must keep the same length, since one random index reads
     * both.
     */
    private List<Integer> textColors = new ArrayList<>();
    private List<Integer> backgrounds = new ArrayList<>();

    public TagAdapter(Context context) {
        this.context = context;
        tags = new ArrayList<>();
        // 添加文字颜色
        textColors.add(R.color.color_4775F4);
        textColors.add(R.color.color_EF6D85);
        textColors.add(R.color.color_F89F54);
        textColors.add(R.color.color_1EC699);
        textColors.add(R.color.color_947BEC);
        // 添加圆角背景
        backgrounds.add(R.drawable.round_0);
        backgrounds.add(R.drawable.round_1);
        backgrounds.add(R.drawable.round_2);
        backgrounds.add(R.drawable.round_3);
        backgrounds.add(R.drawable.round_4);
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new view is inflated on every call.
        convertView = LayoutInflater.from(context).inflate(R.layout.tag_item, null);
        TextView tvTag = (TextView) convertView.findViewById(R.id.tv_tag);
        String tag = tags.get(position);
        tvTag.setText(tag);
        // The root view's tag holds the tag text.
        convertView.setTag(tag);

        // A new random pick on each bind, so a tag's colour can change whenever the list redraws.
        Random random = new Random();
        int index = random.nextInt(textColors.size());
        tvTag.setTextColor(ContextCompat.getColor(context, textColors.get(index)));
        tvTag.setBackground(ContextCompat.getDrawable(context, backgrounds.get(index)));
        return convertView;
    }

    public void addTags(List<String> tags) {
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    public void addTag(String tags) {
        this.tags.add(tags);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying, so the shown rows stay until the next notify.
     */
    public void clear() {
        this.tags.clear();
    }

    /**
     * Clears and then refills through addTags, which notifies once.
     */
    public void replaceTags(List<String> tags) {
        this.tags.clear();
        addTags(tags);
    }
}
