/*
 * Backs a ViewPager whose page count is the size of items, and builds each page's Fragment through
 * the subclass's createFragment. FragmentStatePagerAdapter keeps only nearby fragments and saves
 * the state of the others.
 */
package com.fennovel.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public abstract class AppFragmentPagerAdapter<T> extends FragmentStatePagerAdapter {
    public List<T> items;

    public AppFragmentPagerAdapter(FragmentManager fm, List<T> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int pos) {
        return createFragment(pos);
    }

    public abstract Fragment createFragment(int pos);

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Appends to the list given to the constructor, since that same object is held, and then
     * refreshes the pager.
     */
    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }
}
