package com.android.melvodor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A general use RecyclerView Adapter over a list that includes the ability to add a
 * header/footer, and an item click callback. It mirrors BaseRecyclerCursorAdapter: subclasses
 * give the row count through getItemsCount and extend the abstract holders below.
 */
@SuppressWarnings("unused")
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {

    // Constants
    public static final int RECYCLER_VIEW_TYPE_NORMAL = 300;
    public static final int RECYCLER_VIEW_TYPE_HEADER = 301;
    public static final int RECYCLER_VIEW_TYPE_FOOTER = 302;
    public static final int RECYCLER_VIEW_TYPE_HEADER_FOOTER = 303;
    public static final int RECYCLER_ADAPTER_ITEM = 200;
    public static final int RECYCLER_ADAPTER_HEADER = 201;
    public static final int RECYCLER_ADAPTER_FOOTER = 202;

    // Variables
    protected Context mContext;
    protected int mViewType = RECYCLER_VIEW_TYPE_NORMAL;
    private OnItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        switch (mViewType) {
            case RECYCLER_VIEW_TYPE_NORMAL:
                return getItemsCount();
            case RECYCLER_VIEW_TYPE_HEADER:
            case RECYCLER_VIEW_TYPE_FOOTER:
                return getItemsCount() + 1;
            default:
                return getItemsCount() + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if ((mViewType == RECYCLER_VIEW_TYPE_HEADER || mViewType == RECYCLER_VIEW_TYPE_HEADER_FOOTER) && position == 0) {
            return RECYCLER_ADAPTER_HEADER;
        }
        if ((mViewType == RECYCLER_VIEW_TYPE_FOOTER || mViewType == RECYCLER_VIEW_TYPE_HEADER_FOOTER) && position == getItemCount() - 1) {
            return RECYCLER_ADAPTER_FOOTER;
        }
        return RECYCLER_ADAPTER_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == RECYCLER_ADAPTER_ITEM) {
            // With a header, adapter position 1 is item 0.
            final int itemPosition = (mViewType == RECYCLER_VIEW_TYPE_HEADER || mViewType == RECYCLER_VIEW_TYPE_HEADER_FOOTER) ? position - 1 : position;
            onBindViewItemHolder((ItemHolder) holder, itemPosition);
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClicked(itemPosition);
                    }
                });
            }
        } else if (viewType == RECYCLER_ADAPTER_HEADER) {
            onBindViewHeaderHolder((HeaderHolder) holder, position);
        } else {
            onBindViewFooterHolder((FooterHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == RECYCLER_ADAPTER_HEADER) {
            return getHeaderHolder(inflater.inflate(getHeaderLayoutId(), parent, false));
        } else if (viewType == RECYCLER_ADAPTER_FOOTER) {
            return getFooterHolder(inflater.inflate(getFooterLayoutId(), parent, false));
        }
        return getItemHolder(inflater.inflate(getItemLayoutId(), parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public void setViewType(int type) {
        mViewType = type;
    }

    public abstract int getItemsCount();

    public abstract void onBindViewFooterHolder(FooterHolder holder, int position);

    public abstract void onBindViewHeaderHolder(HeaderHolder holder, int position);

    public abstract void onBindViewItemHolder(ItemHolder holder, int position);

    protected abstract ItemHolder getItemHolder(View itemView);

    /**
     * Header and footer rows use the item layout unless a subclass gives their own.
     */
    protected int getHeaderLayoutId() {
        return getItemLayoutId();
    }

    protected abstract HeaderHolder getHeaderHolder(View headerView);

    protected abstract int getItemLayoutId();

    protected int getFooterLayoutId() {
        return getItemLayoutId();
    }

    protected abstract FooterHolder getFooterHolder(View footerView);

    public interface OnItemClickListener {
        /**
         * Used to handle the custom item click listener for each adapter item
         *
         * @param position item position
         */
        void onItemClicked(int position);
    }

    /**
     * These holders are inner classes, so subclasses create them from an adapter instance.
     */
    protected abstract class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    protected abstract class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    protected abstract class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
