/*
 * Shows a support list in a RecyclerView made of header rows, action rows with an image and a
 * trailing icon, and an optional "Click here to chat" footer row. getItemViewType maps each
 * position to a type number, onCreateViewHolder inflates a matching layout and holder for that
 * number, and onBindViewHolder fills the holder from the same list by position. Taps on action
 * rows and on the footer link go to the one ActionInterface given to the constructor, together
 * with the tapped adapter position. Item images are fetched through the shared ImageLoader
 * singleton after the stored URL is resolved against the context.
 */
package com.android.melvodor.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.model.SupportListItem;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView} custom adapter
 */
public class SupportItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to the URL resolver when item images are loaded.
     */
    private Context mContext;
    /**
     * Replaced by the constructor's list, which binding and view-type lookups then index directly
     * by adapter position.
     */
    private List<SupportListItem> supportListItemList = new ArrayList<>();
    private ActionInterface actionInterface;
    /**
     * When true, one extra footer row (view type 3) follows the last item, but only while the list
     * is non-empty.
     */
    private boolean addFooter = false;

    /**
     * For data rows this returns the item's own getItemType; binding treats 0 as a header and 1 or
     * 2 as action rows. For example, with 4 items and a footer, position 4 returns 3.
     */
    @Override
    public int getItemViewType(int position) {
        // The position after the last item is the footer when one is added
        return addFooter && (position == supportListItemList.size()) ? 3 : supportListItemList.get(position).getItemType();
    }

    /**
     * One shared loader instance serves every row.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Loads the item's image into the given view. When the item has no image URL, nothing is
     * loaded and the view's image is cleared. The stored URL is resolved against the app context
     * before loading.
     */
    public void displaySupportItemImage(int position, ImageView imageView) {
        String imageUrl;

        // A URL is resolved and loaded only for a non-empty stored value.
        if(!TextUtils.isEmpty(supportListItemList.get(position).getItemImageUrl())){

            imageUrl = MelvodorUtility.getInstance().getResolvedUrl(supportListItemList.get(position).getItemImageUrl(),mContext,null,false);
            WLogger.e(this,"Support Image Url is : "+imageUrl);
            imageLoader.displayImage(imageUrl, imageView, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    // The bitmap is set by hand on the view the loader reports; a failure here,
                    // such as a failed cast, is only logged.
                    try {
                        ImageView imageView = ((ImageView) view);
                        imageView.setImageBitmap(loadedImage);
                    } catch (Exception e) {
                        WLogger.e(this, e.getMessage());
                    }
                }
            });
        } else {
            // Cancelling first keeps a load started for an earlier row from landing on this
            // recycled view after its image is cleared.
            imageLoader.cancelDisplayTask(imageView);
            imageView.setImageDrawable(null);
        }

    }

    public SupportItemAdapter(Context context, List<SupportListItem> list, ActionInterface actionInterface, boolean addFooter){
        this.supportListItemList = list;
        this.actionInterface = actionInterface;
        this.mContext = context;
        this.addFooter = addFooter;
    }

    @Override
    public int getItemCount() {

        // With a footer, 5 items give 6 rows, and a null or empty list gives 0, so the footer
        // never shows alone; without a footer the count is the list size.
        return addFooter ? supportListItemList != null && !supportListItemList.isEmpty() ? supportListItemList.size() + 1 : 0 : supportListItemList.size();

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        // The holder's type is the same number onCreateViewHolder built it from, so each cast
        // below matches the holder class.
        int viewType = holder.getItemViewType();
        switch (viewType){

            // Types 1 and 2 bind the same title and image and differ only in the right-hand icon
            // text and its color.
            case 1:
                ActionViewHolder actionHolder = (ActionViewHolder) holder;
                actionHolder.itemImageViewRight.setText("edbd");
                actionHolder.itemImageViewRight.setTextColor(Color.parseColor("#364655"));
                actionHolder.itemTitleTextView.setText(supportListItemList.get(i).getItemTitle());
                displaySupportItemImage(i, actionHolder.itemImageViewLeft);
                break;

            case 2:
                actionHolder = (ActionViewHolder) holder;
                actionHolder.itemImageViewRight.setText("eac9");
                actionHolder.itemImageViewRight.setTextColor(Color.parseColor("#4a90e2"));
                actionHolder.itemTitleTextView.setText(supportListItemList.get(i).getItemTitle());
                displaySupportItemImage(i, actionHolder.itemImageViewLeft);
                break;
            // The footer binds no list data, so it never reads the list at its own position, which
            // equals the list size.
            case 3:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                String message = "Click here"+" "+"to chat";
                Spannable spannable = new SpannableString(message);
                // "Click here" starts at index 0, so the span covers indices 0 to 10, exactly its
                // 10 characters, and leaves " to chat" in the default color.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#4a90e2")), message.indexOf("Click here"),  message.indexOf("Click here")+10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                footerViewHolder.clickHereToChatTextview.setText(spannable);
                break;
            // Header rows show only the item title.
            case 0:
                HeaderViewHolder firstViewHolder = (HeaderViewHolder) holder;
                firstViewHolder.itemHeaderTextview.setText(supportListItemList.get(i).getItemTitle());

                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = null;

        RecyclerView.ViewHolder holder;

        // Any type other than 0 or 3, including 1 and 2, gets the action row layout.
        switch (i){

            case 3:
                itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.support_list_footer_item, viewGroup, false);
                holder = new FooterViewHolder(itemView);
                break;

            case 0:
                itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.support_category_header_list_item, viewGroup, false);
                holder = new HeaderViewHolder(itemView);
                break;

            default:
                itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.support_category_parent_list_item, viewGroup, false);
                holder = new ActionViewHolder(itemView);
        }

        return holder;
    }

    /**
     * Gets the holder's current adapter position; for a footer tap that position equals the list
     * size, which lets the receiver tell it apart from item taps.
     */
    public interface ActionInterface{
        void handleClick(int position);
    }

    //Header ViewHolder
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView itemHeaderTextview;
        public HeaderViewHolder(View itemView) {
            super(itemView);

            itemHeaderTextview = (TextView) itemView.findViewById(R.id.itemHeaderTextview);
        }

    }

    class ActionViewHolder extends RecyclerView.ViewHolder {

        private TextView itemTitleTextView;
        private ImageView itemImageViewLeft;
        private IcoMoonIcon itemImageViewRight;
        private LinearLayout itemListHolder;
        public ActionViewHolder(View itemView) {
            super(itemView);
            itemListHolder = (LinearLayout) itemView.findViewById(R.id.itemListHolder);
            itemTitleTextView = (TextView) itemView.findViewById(R.id.itemTitleTextView);
            itemImageViewLeft = (ImageView) itemView.findViewById(R.id.itemImageViewLeft);
            itemImageViewRight = (IcoMoonIcon) itemView.findViewById(R.id.itemImageViewRight);
            // The whole row container handles the tap, not only the title or icons.
            itemListHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionInterface.handleClick(getAdapterPosition());
                }
            });

        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView clickHereToChatTextview;
        private TextView itemFooterTextview;
        public FooterViewHolder(View itemView) {
            super(itemView);

            itemFooterTextview = (TextView) itemView.findViewById(R.id.looking_something);
            clickHereToChatTextview = (TextView) itemView.findViewById(R.id.click_here);

            // Only the "click here" text is clickable in the footer, not the whole row.
            clickHereToChatTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionInterface.handleClick(getAdapterPosition());
                }
            });

        }
    }
}
