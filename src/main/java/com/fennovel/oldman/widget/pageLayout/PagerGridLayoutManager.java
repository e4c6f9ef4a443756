package com.fennovel.oldman.widget.pageLayout;

import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

/**
 * Lays items out in pages of rows × columns cells, each page as large as the RecyclerView, the
 * pages following each other horizontally or vertically. Item i sits on page i / (rows × columns),
 * filled row by row. PagerGridSnapHelper snaps whole pages.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    private final int orientation;
    /** Scrolled distance from the start of the first page, in pixels. */
    private int offset;
    /** Page length used by the last layout, to keep the page when the view is resized. */
    private int laidOutLength;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    int getPageSize() {
        return rows * columns;
    }

    int getPageCount() {
        return (getItemCount() + getPageSize() - 1) / getPageSize();
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Length of one page along the scrolling direction. */
    int pageLength() {
        return orientation == HORIZONTAL ? pageWidth() : pageHeight();
    }

    int getOffset() {
        return offset;
    }

    private int maxOffset() {
        return Math.max(0, (getPageCount() - 1) * pageLength());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        int length = pageLength();
        if (length > 0) {
            if (laidOutLength > 0 && laidOutLength != length) {
                offset = Math.round((float) offset / laidOutLength) * length;
            }
            laidOutLength = length;
        }
        offset = Math.min(offset, maxOffset());
        fill(recycler);
    }

    /**
     * Lays out again every cell of the pages that overlap the visible area.
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int length = pageLength();
        if (length <= 0) {
            return;
        }
        int cellWidth = pageWidth() / columns;
        int cellHeight = pageHeight() / rows;
        int firstPage = offset / length;
        int lastPage = Math.min(getPageCount() - 1, (offset + length - 1) / length);
        for (int page = firstPage; page <= lastPage; page++) {
            int pageStart = page * length - offset;
            int end = Math.min(getItemCount(), (page + 1) * getPageSize());
            for (int position = page * getPageSize(); position < end; position++) {
                int cell = position % getPageSize();
                int left = getPaddingLeft() + (cell % columns) * cellWidth;
                int top = getPaddingTop() + (cell / columns) * cellHeight;
                if (orientation == HORIZONTAL) {
                    left += pageStart;
                } else {
                    top += pageStart;
                }
                View child = recycler.getViewForPosition(position);
                addView(child);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int widthSpec = View.MeasureSpec.makeMeasureSpec(
                        Math.max(0, cellWidth - lp.leftMargin - lp.rightMargin), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(
                        Math.max(0, cellHeight - lp.topMargin - lp.bottomMargin), View.MeasureSpec.EXACTLY);
                child.measure(widthSpec, heightSpec);
                layoutDecorated(child, left + lp.leftMargin, top + lp.topMargin,
                        left + cellWidth - lp.rightMargin, top + cellHeight - lp.bottomMargin);
            }
        }
        // Views scrapped but not laid out again go back to the pool.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int target = Math.max(0, Math.min(maxOffset(), offset + delta));
        int consumed = target - offset;
        if (consumed != 0) {
            offset = target;
            fill(recycler);
        }
        return consumed;
    }

    /**
     * Shows the page that holds the position.
     */
    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        offset = Math.min(maxOffset(), (position / getPageSize()) * pageLength());
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Nullable
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int direction = Integer.signum((targetPosition / getPageSize()) * pageLength() - offset);
        return orientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return orientation == HORIZONTAL ? offset : 0;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return orientation == HORIZONTAL ? getPageCount() * pageLength() : 0;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return orientation == HORIZONTAL ? pageLength() : 0;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return orientation == VERTICAL ? offset : 0;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return orientation == VERTICAL ? getPageCount() * pageLength() : 0;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return orientation == VERTICAL ? pageLength() : 0;
    }
}
