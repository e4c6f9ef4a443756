package com.fennovel.common.widget.refreshrecyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header views, pull-to-refresh and load-more. A downward drag of at least
 * PULL_REFRESH_DP while the list is at its top, or refresh(), asks the listener to refresh; coming
 * to rest on the last item asks it to load more, once until refreshComplete or loadMoreComplete.
 * Header views come before the adapter's items, so adapter positions are data positions plus
 * getHeadersCount().
 */
public class XRecyclerView extends RecyclerView {

    private static final int PULL_REFRESH_DP = 60;

    /**
     * Header view types count down from here, away from the adapters' layout-id view types.
     */
    private static final int HEADER_TYPE_BASE = -1000;

    private final List<View> headerViews = new ArrayList<>();

    private WrapAdapter wrapAdapter;

    private LoadingListener loadingListener;

    private boolean pullRefreshEnabled = true;

    private boolean loadingMoreEnabled = true;

    private boolean loadingMore;

    private float downY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    /**
     * Asks the listener to refresh, as a pull at the top does.
     */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        loadingMore = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                float pulled = event.getRawY() - downY;
                if (downY >= 0 && !canScrollVertically(-1)
                        && pulled >= PULL_REFRESH_DP * getResources().getDisplayMetrics().density) {
                    refresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || !loadingMoreEnabled || loadingListener == null || loadingMore
                || getLayoutManager() == null || getLayoutManager().getChildCount() == 0) {
            return;
        }
        if (findLastVisiblePosition() >= getLayoutManager().getItemCount() - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    private int findLastVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = NO_POSITION;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return NO_POSITION;
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    /**
     * The refresh gesture adds no row, so this equals getHeadersCount().
     */
    public int getHeadersCountWithRefresh() {
        return getHeadersCount();
    }

    /**
     * Loading more shows no footer row.
     */
    public boolean hasFooter() {
        return false;
    }

    public int getRealItemCount() {
        return wrapAdapter == null ? 0 : wrapAdapter.adapter.getItemCount();
    }

    /**
     * Data position of an adapter position of this list.
     */
    public int getRealPosition(int adapterPosition) {
        return adapterPosition - getHeadersCount();
    }

    public void notifyChanged(int position) {
        if (wrapAdapter != null) {
            wrapAdapter.notifyItemChanged(position + getHeadersCount());
        }
    }

    /**
     * The data changed from position on; the whole list is rebound, which is always consistent.
     */
    public void notifyItemsShifted(int position, int itemCount) {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void notifyRangeInserted(int positionStart, int itemCount) {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Shows the header views before the items of the wrapped adapter and passes the wrapped
     * adapter's own change notifications on, shifted by the headers.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return getHeadersCount() + adapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < getHeadersCount()) {
                return HEADER_TYPE_BASE - position;
            }
            return adapter.getItemViewType(position - getHeadersCount());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int headerIndex = HEADER_TYPE_BASE - viewType;
            if (headerIndex >= 0 && headerIndex < getHeadersCount()) {
                return new ViewHolder(headerViews.get(headerIndex)) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position >= getHeadersCount()) {
                adapter.onBindViewHolder(holder, position - getHeadersCount());
            }
        }
    }
}
