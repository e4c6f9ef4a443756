/*
 * Binds each Baidu map SuggestionInfo into a row of a search suggestion list through the base
 * adapter's convert.
 */
package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;

public class MapSearchAdapter extends BaseRecyclerViewAdapter<SuggestionResult.SuggestionInfo>{

    public MapSearchAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, SuggestionResult.SuggestionInfo item) {
        helper.getTextView(R.id.name).setText(item.key);
        // City, district and key are joined with no separator; a null field prints as "null" under
        // Java string concatenation.
        helper.getTextView(R.id.address).setText(item.city + item.district + item.key);
    }
}
