/*
 * Item decoration that pads every RecyclerView item by the same space on all four sides.
 * Neighbouring items therefore end up twice that far apart: with a space of 8 px the gap is 16 px
 * between items and 8 px at the outer edges.
 */
package com.fennovel.common.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fennovel.common.utils.DensityUtils;

public class BaseGridDivider extends RecyclerView.ItemDecoration {
    private int space;

    private BaseGridDivider(int space) {
        this.space = space;
    }

    public static BaseGridDivider fromDimenRes(Context context, @DimenRes int spaceResId) {
        return new BaseGridDivider(DensityUtils.dimenToPx(spaceResId));
    }

    /**
     * Returns a new divider built from a dp value and leaves this one unchanged.
     */
    public BaseGridDivider withSpace(int space) {
        return new BaseGridDivider(DensityUtils.dpToPx((float) space));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.top = space;
        outRect.bottom = space;
    }
}
