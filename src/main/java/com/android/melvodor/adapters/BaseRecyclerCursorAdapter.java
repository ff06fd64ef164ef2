package com.android.melvodor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


/**
 * A general use Cursor RecyclerView Adapter that includes the ability to add
 * a header/footer. It also has support to the
 * adapter to do an click callback on the item in the recyclerview list.
 * <p/>
 * <b>Note:</b> To use the adapter you must extend the generic abstracted ViewHolders and not use
 * RecyclerView.ViewHolders.
 */
@SuppressWarnings("unused")
public abstract class BaseRecyclerCursorAdapter extends RecyclerView.Adapter {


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
    public int adapterCurrentPosition;
    private Cursor mCursor;
    private boolean mDataValid;  // check to see if the cursor is valid.
    private boolean isManyItemViewTypeAdapter;
    private int mRowIdColumn;
    private DataSetObserver mDataSetObserver;
    private BaseRecyclerAdapter.OnItemClickListener itemClickListener; // the custom onItemClick listener

    /**
     * Constructor
     *
     * @param context Context
     * @param cursor  Cursor
     */
    public BaseRecyclerCursorAdapter(Context context, Cursor cursor) {
        mContext = context;
        mCursor = cursor;
        mDataValid = (mCursor != null);
        // The constructor tolerates a cursor without an "_id" column (index -1), while swapCursor
        // throws for one.
        mRowIdColumn = mDataValid ? mCursor.getColumnIndex("_id") : -1;
        mDataSetObserver = new NotifyingDataSetObserver();
        if (mCursor != null) {
            mCursor.registerDataSetObserver(mDataSetObserver);
        }
    }

    /**
     * Unlike swapCursor, the replaced cursor is closed here, so callers must not use it
     * afterwards.
     */
    public void changeCursor(Cursor cursor) {
        Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    public Cursor getCursor(){
        return mCursor;
    }


    @Override
    public int getItemCount() {
        // Header and footer each add one row around the cursor rows; for example, 5 cursor rows in
        // header-footer mode give 7 adapter rows.
        switch (mViewType) {
            case RECYCLER_VIEW_TYPE_NORMAL:
                return getItemCountCursor();
            case RECYCLER_VIEW_TYPE_HEADER_FOOTER:
                return getItemCountCursor() + 2;
            case RECYCLER_VIEW_TYPE_HEADER:
                return getItemCountCursor() + 1;
            case RECYCLER_VIEW_TYPE_FOOTER:
                return getItemCountCursor() + 1;
            default:
                // Unknown view types are counted like header-footer, with two extra rows.
                return getItemCountCursor() + 2;
        }
    }

    public int getItemCountCursor() {
        // Gives 0 while the cursor is null or invalidated, so the list shows only header and
        // footer rows.
        return mDataValid && mCursor != null ? mCursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Modes with a header shift rows by one, as in onBindViewHolder; 0 is returned when the
        // cursor cannot move there (the header and the footer).
        int posTrue = (mViewType == RECYCLER_VIEW_TYPE_NORMAL || mViewType == RECYCLER_VIEW_TYPE_FOOTER) ? position : position - 1;
        if (mDataValid && mCursor != null && mCursor.moveToPosition(posTrue)) {
            return mCursor.getLong(mRowIdColumn);
        }
        return 0;
    }


    @Override
    public int getItemViewType(int position) {
        // This is overwritten on every view-type query, so it holds the last queried position
        // minus one.
        adapterCurrentPosition = position - 1;
        switch (mViewType) {
            case RECYCLER_VIEW_TYPE_NORMAL:
                return RECYCLER_ADAPTER_ITEM;
            case RECYCLER_VIEW_TYPE_HEADER:
                if (position == 0) {
                    return RECYCLER_ADAPTER_HEADER;
                }
                return RECYCLER_ADAPTER_ITEM;
            case RECYCLER_VIEW_TYPE_FOOTER:
                // The footer is always the last row; with 3 cursor rows plus a footer, it sits at
                // position 3.
                if (position == (getItemCount() - 1)) {
                    return RECYCLER_ADAPTER_FOOTER;
                }
                return RECYCLER_ADAPTER_ITEM;
            case RECYCLER_VIEW_TYPE_HEADER_FOOTER:
                if (position == 0) {
                    return RECYCLER_ADAPTER_HEADER;
                }
                if (position == (getItemCount() - 1)) {
                    return RECYCLER_ADAPTER_FOOTER;
                }
                return RECYCLER_ADAPTER_ITEM;
            default:
                return super.getItemViewType(position);
        }
    }

    public boolean isManyItemViewTypeAdapter() {
        return isManyItemViewTypeAdapter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Log.d("Test OnBindViewHolder", String.valueOf(adapterCurrentPosition));
        if (getItemViewType(position) == RECYCLER_ADAPTER_ITEM) {

            // Only modes with a header shift rows by one; in header mode, adapter position 1 is
            // cursor row 0.
            int posTrue = (mViewType == RECYCLER_VIEW_TYPE_NORMAL || mViewType == RECYCLER_VIEW_TYPE_FOOTER) ? position : position - 1;
            // If the cursor was invalidated after the count was taken, binding fails loudly
            // instead of showing stale rows.
            if (!mDataValid) {
                throw new IllegalStateException("this should only be called when the cursor is valid");
            }
            if (!mCursor.moveToPosition(posTrue)) {
                throw new IllegalStateException("couldn't move cursor to position " + position);
            }
            onBindViewItemHolder((ItemHolder) holder, mCursor, posTrue);
            if (itemClickListener != null) {
                // The listener is reattached on each bind, so a recycled view reports its current
                // cursor row, not the adapter position.
                final int pos = posTrue;
                ((ItemHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClicked(pos);
                    }
                });
            }

        } else if (getItemViewType(position) == RECYCLER_ADAPTER_HEADER) {
            onBindViewHeaderHolder((HeaderHolder) holder, position);
        } else if (position != -1) {
            onBindViewFooterHolder((FooterHolder) holder, position);

        }
    }

    public abstract void onBindViewFooterHolder(FooterHolder vh, int position);

    public abstract void onBindViewHeaderHolder(HeaderHolder vh, int position);

    public abstract void onBindViewItemHolder(ItemHolder vh, Cursor cursor, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("Test OnCreateViewHolder", String.valueOf(adapterCurrentPosition));
        if (viewType == RECYCLER_ADAPTER_ITEM) {
            return getItemHolder(LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false));
        } else if (viewType == RECYCLER_ADAPTER_HEADER) {
            // A layout id of -1 means no header view; null is then returned to RecyclerView.
            if (getHeaderLayoutId() != -1) {
                return getHeaderHolder(LayoutInflater.from(mContext).inflate(getHeaderLayoutId(), parent, false));
            }
        }
        else if (viewType == RECYCLER_ADAPTER_FOOTER ){
            if (getFooterLayoutId() != -1) {
                return getFooterHolder(LayoutInflater.from(mContext).inflate(getFooterLayoutId(), parent, false));
            }
        }
       return null;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Stable ids are always switched on, whatever is passed, so getItemId values drive item
        // identity.
        super.setHasStableIds(true);
    }

    /*
    Setters
     */

    public void setManyItemViewTypeAdapter(boolean manyItemViewTypeAdapter) {
        isManyItemViewTypeAdapter = manyItemViewTypeAdapter;
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public void setViewType(int type) {
        mViewType = type;
    }

    /**
     * Swap in a new Cursor, returning the old Cursor.  Unlike
     * {@link #changeCursor(Cursor)}, the returned old Cursor is <em>not</em>
     * closed.
     *
     * @param newCursor The new cursor to be used.
     * @return Returns the previously set Cursor, or null if there was not one.
     * If the given new Cursor is the same instance is the previously set
     * Cursor, null is also returned.
     */
    public Cursor swapCursor(Cursor newCursor) {
        // Returning null for the same instance keeps changeCursor from closing the cursor still in
        // use.
        if (newCursor == mCursor) {
            return null;
        }
        Cursor oldCursor = mCursor;
        // The observer leaves the old cursor first, so its later changes no longer refresh this
        // adapter.
        if (mCursor != null && mDataSetObserver != null) {
            mCursor.unregisterDataSetObserver(mDataSetObserver);
        }
        mCursor = newCursor;
        if (mCursor != null) {
            if (mDataSetObserver != null) {
                mCursor.registerDataSetObserver(mDataSetObserver);
            }
            // Unlike the constructor, a new cursor must have an "_id" column, or this throws.
            mRowIdColumn = newCursor.getColumnIndexOrThrow("_id");
            mDataValid = true;
            // notify the observers about the new cursor
            notifyDataSetChanged();
        } else {
            mRowIdColumn = -1;
            mDataValid = false;
            // notify the observers about the lack of a data set
            notifyDataSetChanged();
        }
        return oldCursor;
    }

    protected abstract ItemHolder getItemHolder(View inflate);

    protected abstract int getHeaderLayoutId();

    protected abstract HeaderHolder getHeaderHolder(View inflate);

    protected abstract int getItemLayoutId();

    protected abstract int getFooterLayoutId();

    protected abstract FooterHolder getFooterHolder(View inflate);

    public interface OnItemClickListener {
        /**
         * Used to handle the custom item click listener for each adapter item
         *
         * @param position item position
         */
        void onItemClicked(int position);
    }

    // Data set observer for the Cursor that is used for this adapter.
    private class NotifyingDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            // A requery or content change makes the cursor usable again and rebinds all rows.
            mDataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            // After invalidation the count drops to 0, and binding an item would throw.
            mDataValid = false;
            notifyDataSetChanged();
        }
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
