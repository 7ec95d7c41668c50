/*
 * Holds a list of items for a RecyclerView and binds each one to a subclass-built BaseViewHolder,
 * whose binData receives the item and its position. Changes made through setData, add, delete and
 * clear report the new list size to an optional IOnChangedData callback. Positional insert, delete
 * and move also tell the RecyclerView exactly which rows changed. An optional IViewDetailListener
 * receives an item and its position when its row is tapped.
 */
package vn.com.cyretro.amisroom.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.amisroom.common.MISACommon;

public abstract class BaseRecyclerViewAdapter<E> extends RecyclerView.Adapter<BaseViewHolder<E>> implements Filterable {
    /**
     * Starts empty, so getItemCount is 0 before setData. setData swaps in the caller's own list
     * reference, so later changes act on that list.
     */
    protected List<E> mData = new ArrayList<>();

    protected LayoutInflater mInflater;
    protected Context context;

    protected IViewDetailListener<E> viewDetailListener;
    protected IOnChangedData onChangedData;

    public void setViewDetailListener(IViewDetailListener<E> viewDetailListener) {
        this.viewDetailListener = viewDetailListener;
    }

    public void setOnChangedData(IOnChangedData onChangedData) {
        this.onChangedData = onChangedData;
    }

    public BaseRecyclerViewAdapter(Context pContext) {
        context = pContext;
        mInflater = LayoutInflater.from(pContext);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // A click handler is attached on a bind only when a detail listener is already set, so the
        // listener must be set before rows are bound to take effect. Exceptions while binding go
        // to MISACommon.handleException instead of propagating.
        try {
            if (viewDetailListener != null) {
                holder.itemView.setOnClickListener(view -> {
                    try {
                        MISACommon.enableView(view);
                        // The holder's current position, as items may have moved since this bind.
                        int current = holder.getAdapterPosition();
                        viewDetailListener.onViewDetail(getItem(current), current);
                    } catch (Exception e) {
                        MISACommon.handleException(e, "BaseRecyclerViewAdapter onBindViewHolder");
                    }
                });
            }
            holder.binData(getItem(position), position);
        } catch (Exception e) {
            MISACommon.handleException(e, "BaseRecyclerViewAdapter onBindViewHolder");
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the backing store with the given list; the size callback then reports its length,
     * e.g. 5 for a five-item list.
     */
    public void setData(List<E> pData) {
        mData = pData;
        if (onChangedData != null) {
            onChangedData.onChangedData(mData.size());
        }
    }

    public E getItem(int position) {
        return mData.get(position);
    }

    /**
     * Shifts later items up by one and reports only that single row as inserted; position must lie
     * between 0 and the current size.
     */
    public void add(int position, E item) {
        mData.add(position, item);
        if (onChangedData != null) {
            onChangedData.onChangedData(mData.size());
        }
        notifyItemInserted(position);
    }

    public void add(E item) {
        mData.add(item);
        if (onChangedData != null) {
            onChangedData.onChangedData(mData.size());
        }
    }

    /**
     * The size callback sees the already-reduced size, e.g. 3 after deleting from four items.
     */
    public void delete(int position) {
        mData.remove(position);
        if (onChangedData != null) {
            onChangedData.onChangedData(mData.size());
        }
        notifyItemRemoved(position);
    }

    /**
     * Moving from 0 to 2 in [A,B,C,D] removes A to give [B,C,D], then inserts it at 2 for
     * [B,C,A,D], so A ends at the target index passed to notifyItemMoved.
     */
    public void moveEntity(int fromPosition, int toPosition) {
        moveItemInList(mData, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    private void moveItemInList(List<E> list, int fromPosition, int toPosition) {
        list.add(toPosition, list.remove(fromPosition));
    }

    @Override
    public abstract BaseViewHolder<E> onCreateViewHolder(final ViewGroup parent, final int viewType);

    public interface IViewDetailListener<E> {
        void onViewDetail(E pEntity, int pPosition);
    }

    public void clear() {
        mData.clear();
        if (onChangedData != null) {
            onChangedData.onChangedData(mData.size());
        }
    }

    /**
     * Returns the live backing list, so edits made through it bypass the size callback and
     * RecyclerView notifications.
     */
    public List<E> getData() {
        return mData;
    }

    public void addAll(List<E> pData) {
        mData.addAll(pData);
        if (onChangedData != null) {
            onChangedData.onChangedData(mData.size());
        }
    }

    public interface IOnChangedData {
        void onChangedData(int pSize);
    }

    @Override
    public Filter getFilter() {
        return null;
    }

}
