/*
 * Adapts a list of group objects of type T to an ExpandableListView, answering the group count and
 * group lookups from the groups list. Subclasses supply the children and the row views, and can
 * use the LayoutInflater built here from the context. Group and child ids are plain positions, so
 * they do not follow an item when the data changes.
 */
package com.fennovel.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

public abstract class AppExpandableListAdapter<T> extends BaseExpandableListAdapter {
    protected Context context;
    protected List<T> groups;

    protected LayoutInflater inflater;

    /**
     * Leaves groups null, so setGroups must run before the list asks for getGroupCount, which
     * reads groups.size().
     */
    protected AppExpandableListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    protected AppExpandableListAdapter(Context context, List<T> groups) {
        this.context = context;
        this.groups = groups;
        inflater = LayoutInflater.from(context);
    }

    //父数据
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * A null argument keeps the current list, but the view is still told to refresh.
     */
    public void setGroups(List<T> groups) {
        if (groups != null) {
            this.groups = groups;
        }
        notifyDataSetChanged();
    }

    public List<T> getGroups() {
        return groups;
    }

    /**
     * Empties the held list in place, which is the caller's own list object, and sends no change
     * notice to the view.
     */
    public void clearGroups() {
        this.groups.clear();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so hasStableIds reports false.
        return groupPosition;
    }

    /**
     * Child 0 of every group gets id 0, so child ids repeat across groups.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    //当子条目选中的时候，是否处理事件
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
