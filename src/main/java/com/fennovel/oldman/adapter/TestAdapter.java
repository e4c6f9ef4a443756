/*
 * Shows each Baidu BDLocation as one line of text that joins latitude, longitude, direction,
 * altitude, radius and speed.
 */
package com.fennovel.oldman.adapter;

import android.support.v7.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;

public class TestAdapter extends BaseRecyclerViewAdapter<BDLocation> {

    public TestAdapter(RecyclerView recyclerView, int resource) {
        super(recyclerView, resource);
    }

    @Override
    protected void convert(ViewHelper viewHelper, int position, BDLocation data) {
        // The coordinate type in the text is the fixed label bd09ll and is not read from the
        // location.
        viewHelper.setText(R.id.value, "lat:" + data.getLatitude()
                + "/lng:" + data.getLongitude()
                + "/type:bd09ll/dir:" + data.getDirection()
                + "/heigh:" + data.getAltitude()
                + "/radius:" + data.getRadius()
                + "/speed:" + data.getSpeed());
    }
}
