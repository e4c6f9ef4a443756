/*
 * Generic RecyclerView adapter over a list of M. getItemViewType supplies a layout resource id,
 * and onCreateViewHolder inflates that id into a BaseRecyclerViewHolder, fitting it with the
 * listeners set so far. onBindViewHolder then passes each position's model to the subclass's
 * convert. The add, remove, move and change helpers edit data first and then send a notice. When
 * the list is an XRecyclerView the notice goes to that view, which also supplies the header and
 * footer counts used to turn adapter positions into data positions.
 */
package com.fennovel.common.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fennovel.common.widget.refreshrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<M> extends RecyclerView.Adapter {
    protected RecyclerView recyclerView;

    protected Context context;

    protected int layoutId;

    /**
     * Set to true around each convert call, so code that runs during a bind can tell it apart from
     * a user action through isBinding.
     */
    private boolean binding = true;

    protected List<M> data;

    /**
     * Listeners are copied into each holder when it is created, so they must be set before holders
     * exist to reach every row.
     */
    protected OnItemChildClickListener2 itemClickListener;
    protected OnItemLongClickListener itemLongClickListener;
    protected OnItemChildClickListener childClickListener;
    protected OnItemChildLongClickListener childLongClickListener;
    protected OnItemChildCheckedChangeListener childCheckedListener;
    protected OnItemChildSelectedListener childSelectedListener;

    public BaseRecyclerViewAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context = this.recyclerView.getContext();
        data = new ArrayList<>();
    }

    public BaseRecyclerViewAdapter(RecyclerView recyclerView, int layoutId) {
        this(recyclerView);
        this.layoutId = layoutId;
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter; null
     * leaves an empty list.
     */
    public BaseRecyclerViewAdapter(RecyclerView recyclerView, List<M> data) {
        this(recyclerView);
        if (data != null) this.data = new ArrayList<>(data);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The viewType is used directly as the layout resource to inflate, which is why
     * getItemViewType returns a layout id.
     */
    public BaseRecyclerViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        BaseRecyclerViewHolder baseRecyclerViewHolder = new BaseRecyclerViewHolder(this, recyclerView, LayoutInflater.from(context).inflate(viewType, viewGroup, false), itemClickListener, itemLongClickListener);
        baseRecyclerViewHolder.getHelper().setOnItemChildClickListener(childClickListener);
        baseRecyclerViewHolder.getHelper().setOnItemChildLongClickListener(childLongClickListener);
        baseRecyclerViewHolder.getHelper().setOnItemChildCheckedChangeListener(childCheckedListener);
        baseRecyclerViewHolder.getHelper().setOnItemChildSelectedListener(childSelectedListener);
        // Both hooks run once per new holder, before any bind, with onItemBound running first.
        onItemBound(baseRecyclerViewHolder.getHelper(), viewType);
        onItemCreated(baseRecyclerViewHolder.getHelper(), viewType);
        return baseRecyclerViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a layout id from the constructor, a subclass must override this method, or
        // creating a row throws.
        if (layoutId == 0) {
            throw new RuntimeException("请在 " + getClass().getSimpleName() + " 中重写 getItemViewType 方法返回布局资源 id，或者使用 BGARecyclerViewAdapter 两个参数的构造方法 BGARecyclerViewAdapter(RecyclerView recyclerView, int itemLayoutId)");
        }
        return layoutId;
    }

    /**
     * Fills one row's views from the model at the given data position.
     */
    protected abstract void convert(ViewHelper helper, int position, M model);

    protected void onItemBound(ViewHelper helper, int viewType) {
    }

    protected void onItemCreated(ViewHelper helper, int viewType) {
    }

    public void bindItem(BaseRecyclerViewHolder viewHolder, int position) {
        binding = true;
        convert(viewHolder.getHelper(), position, getItem(position));
        binding = false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((BaseRecyclerViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    public boolean isBinding() {
        return binding;
    }

    public void setItemClickListener(OnItemChildClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setChildClickListener(OnItemChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public void setChildLongClickListener(OnItemChildLongClickListener childLongClickListener) {
        this.childLongClickListener = childLongClickListener;
    }

    public void setChildCheckedListener(OnItemChildCheckedChangeListener childCheckedListener) {
        this.childCheckedListener = childCheckedListener;
    }

    public void setChildSelectedListener(OnItemChildSelectedListener childSelectedListener) {
        this.childSelectedListener = childSelectedListener;
    }

    public M getItem(int position) {
        return data.get(position);
    }

    public List<M> getData() {
        return data;
    }

    /**
     * Routes an insert notice to the XRecyclerView when the list is one, and otherwise to the
     * standard adapter notice.
     */
    public final void notifyRangeInserted(int positionStart, int itemCount) {
        if (recyclerView instanceof XRecyclerView) {
            ((XRecyclerView) recyclerView).notifyRangeInserted(positionStart, itemCount);
        } else {
            notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    /**
     * Inserts the new items ahead of the current ones and announces them as a range starting at 0.
     */
    public void addAllFirst(List<M> data) {
        if (data == null) return;
        this.data.addAll(0, data);
        notifyRangeInserted(0, data.size());
    }

    /**
     * The range starts at the old size: with 3 items held and 2 added, the notice covers positions
     * 3 and 4.
     */
    public void addAllLast(List<M> data) {
        if (data == null) return;
        int positionStart = this.data.size();
        this.data.addAll(this.data.size(), data);
        notifyRangeInserted(positionStart, data.size());
    }

    /**
     * A non-null list is held as given rather than copied; null empties the current list.
     */
    public void setData(List<M> data) {
        if (data != null) {
            this.data = data;
        } else {
            this.data.clear();
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        this.data.clear();
        notifyDataSetChanged();
    }

    /**
     * For an XRecyclerView, the items from position through its real item count are reported as
     * shifted instead of a single removal.
     */
    public final void notifyRemoved(int position) {
        if (recyclerView instanceof XRecyclerView) {
            ((XRecyclerView) recyclerView).notifyItemsShifted(position, ((XRecyclerView) recyclerView).getRealItemCount());
        } else {
            notifyItemRemoved(position);
        }
    }

    public void removeItem(int position) {
        this.data.remove(position);
        notifyRemoved(position);
    }

    /**
     * The holder's adapter position includes header rows, so for an XRecyclerView it is first
     * turned into a data position.
     */
    public void removeItemByHolder(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (recyclerView instanceof XRecyclerView) {
            this.removeItem(((XRecyclerView) recyclerView).getRealPosition(position));
        } else {
            this.removeItem(position);
        }
    }

    /**
     * The item must be in the list, because indexOf returns -1 for an absent item and that index
     * is then passed to remove.
     */
    public void removeItemData(M data) {
        removeItem(this.data.indexOf(data));
    }

    public final void notifyInserted(int position) {
        if (recyclerView instanceof XRecyclerView) {
            ((XRecyclerView) recyclerView).notifyRangeInserted(position, 1);
        } else {
            notifyItemInserted(position);
        }
    }

    public void addItem(int position, M data) {
        this.data.add(position, data);
        notifyInserted(position);
    }

    public void addItemFirst(M data) {
        addItem(0, data);
    }

    public void addItemLast(M data) {
        addItem(this.data.size(), data);
    }

    public final void notifyChanged(int position) {
        if (recyclerView instanceof XRecyclerView) {
            ((XRecyclerView) recyclerView).notifyChanged(position);
        } else {
            notifyItemChanged(position);
        }
    }

    /**
     * Replaces the model at an existing position and announces only that row as changed.
     */
    public void setItem(int position, M data) {
        this.data.set(position, data);
        notifyChanged(position);
    }

    /**
     * Same precondition as removeItemData: oldData must be present.
     */
    public void replaceItem(M oldData, M newData) {
        setItem(data.indexOf(oldData), newData);
    }

    public final void notifyMoved(int fromPosition, int toPosition) {
        if (recyclerView instanceof XRecyclerView) {
            ((XRecyclerView) recyclerView).notifyItemsShifted(fromPosition, toPosition);
        } else {
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Both rows are marked changed before the data moves, and then a move is announced.
     */
    public void moveItem(int fromPosition, int toPosition) {
        notifyChanged(fromPosition);
        notifyChanged(toPosition);
        // With [A, B, C, D] and a move from 0 to 2, removing A gives [B, C, D] and adding it at 2
        // gives [B, C, A, D].
        data.add(toPosition, data.remove(fromPosition));
        notifyMoved(fromPosition, toPosition);
    }

    @Nullable
    public M getFirstItem() {
        return getItemCount() > 0 ? getItem(0) : null;
    }

    @Nullable
    public M getLastItem() {
        return getItemCount() > 0 ? getItem(getItemCount() - 1) : null;
    }

    /**
     * Counts the XRecyclerView's headers, including its refresh header, and is 0 for any other
     * list.
     */
    public int getHeaderCount() {
        return recyclerView instanceof XRecyclerView ? ((XRecyclerView) recyclerView).getHeadersCountWithRefresh() : 0;
    }

    public int getFooterCount() {
        return recyclerView instanceof XRecyclerView ? (((XRecyclerView) recyclerView).hasFooter() ? 1 : 0) : 0;
    }

    /**
     * With 2 headers and 5 items, adapter positions 0–1 and 7 or more are header or footer rows.
     */
    public boolean isHeaderOrFooter(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition() < getHeaderCount() || holder.getAdapterPosition() >= getHeaderCount() + getItemCount();
    }

    /**
     * Removes every element equal to one in the given list, then redraws the whole list.
     */
    public void removeAllItems(List<M> data) {
        if (this.data == null) return;
        if (data == null || data.isEmpty()) return;
        this.data.removeAll(data);
        notifyDataSetChanged();
    }

    /**
     * For a plain list this is the last index (4 for 5 items); for an XRecyclerView it is the item
     * count plus its header count (7 for 5 items and 2 headers).
     */
    public int getLastDataPosition() {
        if (recyclerView instanceof XRecyclerView) {
            return getItemCount() + ((XRecyclerView) recyclerView).getHeadersCount();
        }
        return getItemCount() - 1;
    }

    public boolean isEmpty() {
        return this.data == null || this.data.isEmpty();
    }
}
