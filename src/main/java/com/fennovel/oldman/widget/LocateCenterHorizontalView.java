package com.fennovel.oldman.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal list whose items snap to the centre; the centred item is the selected one. Side
 * padding lets the first and the last item reach the centre too. When the selection changes, the
 * adapter (if it is an ItemSelectionListener) restyles the old and the new item, and the
 * OnSelectedPositionChangedListener gets the new position. Callers set a horizontal
 * LinearLayoutManager.
 */
public class LocateCenterHorizontalView extends RecyclerView {

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private OnSelectedPositionChangedListener positionListener;
    private int selectedPosition = NO_POSITION;
    /** Items visible across the view before any item has been laid out; 0 = not given. */
    private int itemCount;

    public LocateCenterHorizontalView(Context context) {
        this(context, null);
    }

    public LocateCenterHorizontalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
    }

    public void setOnSelectedPositionChangedListener(OnSelectedPositionChangedListener listener) {
        positionListener = listener;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        requestLayout();
    }

    /**
     * Centres the item at position and selects it at once.
     */
    public void moveToPosition(int position) {
        Adapter adapter = getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        stopScroll();
        centre(position);
        select(position);
    }

    private void centre(int position) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // With the side padding, offset 0 from the padding edge is the centre.
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else if (layoutManager != null) {
            layoutManager.scrollToPosition(position);
        }
    }

    /**
     * Centres the selected item again (the first one when none is selected yet).
     */
    public void resetPosition() {
        moveToPosition(selectedPosition == NO_POSITION ? 0 : selectedPosition);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        selectedPosition = NO_POSITION;
        super.setAdapter(adapter);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int side = Math.max(0, (getWidth() - itemWidth()) / 2);
        if (side != getPaddingLeft() || side != getPaddingRight()) {
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
            // The list keeps its scroll across the new padding; the (first) selected item is
            // centred again, and the items are laid out anew at once (a layout asked for during
            // this one may not come).
            centre(selectedPosition == NO_POSITION ? 0 : selectedPosition);
            super.onLayout(changed, l, t, r, b);
        }
        if (selectedPosition == NO_POSITION && getAdapter() != null && getAdapter().getItemCount() > 0) {
            select(centredPosition());
        }
    }

    private int itemWidth() {
        Adapter adapter = getAdapter();
        if (adapter instanceof ItemSelectionListener) {
            View itemView = ((ItemSelectionListener) adapter).getItemView();
            if (itemView != null && itemView.getWidth() > 0) {
                return itemView.getWidth();
            }
        }
        if (getChildCount() > 0 && getChildAt(0).getWidth() > 0) {
            return getChildAt(0).getWidth();
        }
        return itemCount > 0 ? getWidth() / itemCount : getWidth();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            int position = centredPosition();
            if (position != NO_POSITION) {
                select(position);
            }
        }
    }

    private int centredPosition() {
        LayoutManager layoutManager = getLayoutManager();
        View centre = layoutManager == null ? null : snapHelper.findSnapView(layoutManager);
        return centre == null ? (selectedPosition == NO_POSITION ? 0 : selectedPosition) : getChildAdapterPosition(centre);
    }

    private void select(int position) {
        if (position == selectedPosition || position == NO_POSITION) {
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        notifyHolder(old, false);
        notifyHolder(position, true);
        if (positionListener != null) {
            positionListener.selectedPositionChanged(position);
        }
    }

    private void notifyHolder(int position, boolean selected) {
        if (position == NO_POSITION || !(getAdapter() instanceof ItemSelectionListener)) {
            return;
        }
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder != null) {
            ItemSelectionListener listener = (ItemSelectionListener) getAdapter();
            listener.onItemSelectionChanged(selected, position, holder, selectedPosition);
            listener.onCenterItemChanged(selected, position, holder, selectedPosition);
        }
    }

    /**
     * Items bound while scrolling get the style of their state too.
     */
    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        if (getAdapter() instanceof ItemSelectionListener) {
            ViewHolder holder = getChildViewHolder(child);
            int position = holder.getAdapterPosition();
            if (position != NO_POSITION) {
                ItemSelectionListener listener = (ItemSelectionListener) getAdapter();
                listener.onItemSelectionChanged(position == selectedPosition, position, holder, selectedPosition);
                listener.onCenterItemChanged(position == selectedPosition, position, holder, selectedPosition);
            }
        }
    }

    public interface OnSelectedPositionChangedListener {
        void selectedPositionChanged(int position);
    }

    /**
     * Implemented by the adapter. Arguments: whether the item is now selected, the item's
     * position, its holder, and the selected position.
     */
    public interface ItemSelectionListener {
        /** A laid-out item view, to measure the item width by. */
        View getItemView();

        default void onItemSelectionChanged(boolean selected, int position, ViewHolder holder, int selectedPosition) {
        }

        default void onCenterItemChanged(boolean centred, int position, ViewHolder holder, int selectedPosition) {
        }
    }
}
