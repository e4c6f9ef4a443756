/*
 * Supplies plain views to a ViewPager. instantiateItem builds a page view once through createView,
 * caches it by position and reattaches the cached view on later visits, while destroyItem only
 * detaches it. The view itself is the page key, and isViewFromObject checks it by identity.
 */
package com.fennovel.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class AppPagerViewAdapter<T> extends PagerAdapter {
    protected List<T> items;

    private SparseArray<View> viewCache;


    public AppPagerViewAdapter(List<T> items) {
        this.items = items;
        viewCache = new SparseArray<>(items.size());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Nothing is ever removed from the cache, so a position that was shown keeps its first
        // view even if items changes later.
        View rootView = viewCache.get(position);
        if (rootView == null) {
            rootView = createView(position);
            viewCache.put(position, rootView);
        }
        container.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the view but keeps it cached, so instantiateItem can add the same view back.
        container.removeView(viewCache.get(position));
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * 由请求的 position，创建并返回其对应的 View
     */
    public abstract View createView(int position);

}
