package com.fennovel.oldman.widget.pageLayout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

/**
 * Makes a PagerGridLayoutManager stop on whole pages: a fling turns one page in its direction,
 * a slow drag settles on the page that shows most.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        int[] distance = new int[2];
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return distance;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int page = manager.getPosition(targetView) / manager.getPageSize();
        int delta = page * manager.pageLength() - manager.getOffset();
        if (manager.canScrollHorizontally()) {
            distance[0] = delta;
        } else {
            distance[1] = delta;
        }
        return distance;
    }

    /**
     * The first item of the page that covers most of the view.
     */
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        if (manager.pageLength() <= 0 || manager.getItemCount() == 0) {
            return null;
        }
        int page = (manager.getOffset() + manager.pageLength() / 2) / manager.pageLength();
        return manager.findViewByPosition(Math.min(page * manager.getPageSize(), manager.getItemCount() - 1));
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        if (manager.pageLength() <= 0 || manager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        int page = manager.getOffset() / manager.pageLength();
        if (velocity > 0) {
            page++;
        }
        page = Math.max(0, Math.min(manager.getPageCount() - 1, page));
        return page * manager.getPageSize();
    }
}
