/*
 * Shows a bar split into one segment per Boolean in mSections, with the total height mHeight
 * shared evenly among them. Each segment is drawn with the selected or the plain scrollbar
 * background. Taps are reported to ScrollbarInteraction by segment position.
 */
package com.android.melvodor.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.processDetail.ScrollbarInteraction;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.List;

public class ScrollbarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Boolean> mSections;
    private ScrollbarInteraction mListener;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Total height in pixels shared by all segments.
     */
    private int mHeight;


    @Override
    public int getItemCount() {
        return mSections.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ScrollHolder)holder).updateView(mSections.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScrollHolder(mInflater.inflate(R.layout.scroll_view_item, parent, false));
    }

    public ScrollbarAdapter(Context context, List<Boolean> sections, ScrollbarInteraction listener, int height) {
        mSections = sections;
        mContext = context;
        mListener = listener;
        mInflater = LayoutInflater.from(mContext);
        mHeight = height;
    }

    private class ScrollHolder extends RecyclerView.ViewHolder {
        private ImageView scrollLayout;

        public ScrollHolder(View itemView) {
            super(itemView);
            scrollLayout = (ImageView)itemView.findViewById(R.id.scroll_view);
            // Integer division: a height of 300 over 4 sections gives 75 each, and over 7 gives 42
            // with 6 pixels left over. This runs only when a holder is created, so earlier holders
            // keep their height if the section count later changes. Holders are only created when
            // there is at least one item, so the count is not zero here.
            scrollLayout.getLayoutParams().height = mHeight / getItemCount();
            scrollLayout.invalidate();
        }

        private void updateView(boolean selected) {
            // A true entry gets the selected background. A drawable is set in both cases because
            // holders are recycled.
            Drawable drawable = selected ? MelvodorApplication.getAppContext().getResources().getDrawable(R.drawable.scrollbar_background_selected): MelvodorApplication.getAppContext().getResources().getDrawable(R.drawable.scrollbar_background);
            scrollLayout.setImageDrawable(drawable);
            // The listener is re-attached on each bind. getAdapterPosition is read at tap time, so
            // the reported index follows the holder's current position.
            scrollLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onScrollbarClick(getAdapterPosition());
                }
            });
        }
    }
}
