/*
 * ListView adapter that shows the users of a talk. The constructor keeps the caller's user list
 * and reads the logged-in user from AppPreference so that user's row can read "You". getView
 * recycles rows through ViewHolder, resets the avatar to a gray placeholder, then fills in name,
 * image, designation, city and, for tasks, a completion icon. setUsers appends another page to the
 * same list and refreshes.
 */
package com.android.melvodor.social.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;

public class TalkUserAdapter extends BaseAdapter {
    /**
     * The list passed in by the caller. setUsers adds to it directly, and it may be null, in which
     * case getCount reports 0.
     */
    private ArrayList<User> ContactResponseList;
    private ImageLoader mImageDownloader;
    private int mTalkType;
    private LayoutInflater l_Inflater;
    private Context mContext;
    /**
     * storeUserId of the logged-in user, or -1 when none is stored, so no row matches.
     */
    private long mLoggedinUserId;
    private ArrayList<Long> mCompletedStoreUserIds;


    public TalkUserAdapter(Context context, ArrayList<User> ContactResponse, ImageLoader mImageDownloader, int talkType, ArrayList<Long> completedStoreUserIds) {

        this.ContactResponseList = ContactResponse;
        this.l_Inflater = LayoutInflater.from(context);
        this.mImageDownloader = mImageDownloader;
        mContext = context;
        mTalkType = talkType;
        mCompletedStoreUserIds = completedStoreUserIds;

        User user = AppPreference.getInstance(mContext).userPref.get();
        if (user != null) {
            mLoggedinUserId = user.storeUserId;
        } else {
            mLoggedinUserId = -1;
        }


    }

    @Override
    public int getCount() {
        if (ContactResponseList == null) {
            return 0;
        }
        return ContactResponseList.size();
    }

    @Override
    public Object getItem(int position) {
        return ContactResponseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when items are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is given. Its child views are cached in
        // a ViewHolder stored as the view's tag.
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.talk_user_item, null);
            holder = new ViewHolder();

            holder.txt_Name = (TextView) convertView
                    .findViewById(R.id.user_name);

            holder.itemImage = (ImageView) convertView
                    .findViewById(R.id.user_image);
            holder.txt_designation = (TextView) convertView
                    .findViewById(R.id.role);

            holder.txt_city = (TextView) convertView
                    .findViewById(R.id.city);

            holder.completedIcon = (View) convertView.findViewById(R.id.completedStatus);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // default image
        holder.itemImage.setBackgroundResource(R.drawable.circular_gray_background);
        holder.itemImage.setImageResource(R.drawable.ic_profile_gray);
        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8);
        holder.itemImage.setPadding(padding, padding, padding, padding);

        User contact = ContactResponseList.get(position);
        // A null contactType is treated the same as "Contact". Any other type takes the simpler
        // branch below.
        if ("Contact".equals(contact.contactType) || contact.contactType == null) {

            if (contact.storeUserId == mLoggedinUserId) {
                holder.txt_Name.setText(R.string.you);
            } else {
                holder.txt_Name.setText(ContactResponseList.get(position).firstName + " " + contact.lastName);
            }

            // Cancels any image load still pending on this recycled ImageView so an older request
            // cannot fill it.
            mImageDownloader.cancelDisplayTask(holder.itemImage);
            if(!contact.imageUrl.equalsIgnoreCase("NULL")){
                String imageUrl = MelvodorUtility.getInstance().getResolvedUrl(contact.imageUrl, mContext, null, true);
                // Tags the view with this user's id so the load callback can check that the row
                // still belongs to the same user.
                holder.itemImage.setTag(contact.storeUserId);
                // set image on image view
                mImageDownloader.displayImage(imageUrl, holder.itemImage, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        Bitmap roundBitmap = null;
                        WLogger.d("URL:", imageUri);
                        view.setPadding(0, 0, 0, 0);
                        view.setBackgroundResource(0);
                        // A view reused for a different user fails the tag check and gets the
                        // placeholder back.
                        if (view.getTag().equals(contact.storeUserId) && loadedImage != null) {
                            // Crops a centered square from the longer side. For example, a 200x100
                            // image starts at x = 100 - 50 = 50 and takes 100x100.
                            if (loadedImage.getWidth() >= loadedImage.getHeight()) {
                                roundBitmap = Bitmap.createBitmap(loadedImage, loadedImage.getWidth() / 2
                                                - loadedImage.getHeight() / 2, 0, loadedImage.getHeight(),
                                        loadedImage.getHeight());
                            } else {
                                // Portrait case. For example, a 100x300 image starts at y = 150 -
                                // 50 = 100 and takes a 100x100 square.
                                roundBitmap = Bitmap.createBitmap(loadedImage, 0, loadedImage.getHeight() / 2
                                                - loadedImage.getWidth() / 2, loadedImage.getWidth(),
                                        loadedImage.getWidth());
                            }
                            // The square is then rounded at the size from getImageDimension and
                            // shown in place of the placeholder.
                            roundBitmap = MelvodorUtility.getInstance().getRoundedImage(roundBitmap, MelvodorUtility.getInstance()
                                    .getImageDimension(mContext));
                            ((ImageView) view).setImageBitmap(roundBitmap);
                        }else{
                            holder.itemImage.setBackgroundResource(R.drawable.circular_gray_background);
                            holder.itemImage.setImageResource(R.drawable.ic_profile_gray);
                            int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8);
                            holder.itemImage.setPadding(padding, padding, padding, padding);
                        }
                    }

                });
            }

            // Designations longer than 25 characters are cut to 25 with "..." added. For example,
            // a 30-character title shows as 28 characters.
            String element = ContactResponseList.get(position).designation;
            String newDesignation = element;
            int newDesignationLength = newDesignation.length();
            if (newDesignationLength > 25) {
                newDesignation = element.substring(0, 25);
                newDesignation += "...";
            }
            holder.txt_designation
                    .setText(newDesignation);
            // The city is prefixed with ", " so it reads as a continuation of the designation
            // text.
            holder.txt_city.setText(", " +ContactResponseList.get(position).city);

            // if task (talk type 5), show the completed status
            if (mTalkType == 5 && mCompletedStoreUserIds != null && !mCompletedStoreUserIds.isEmpty() && mCompletedStoreUserIds.contains(ContactResponseList.get(position).storeUserId)) {
                holder.completedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.completedIcon.setVisibility(View.GONE);
            }
        } else {
            holder.txt_Name.setText(ContactResponseList.get(position).firstName);
            ImageLoader.getInstance().displayImage(
                    "drawable://" + R.drawable.ic_melvodor_logo, holder.itemImage);
            holder.txt_designation.setText("");
            holder.txt_city.setText("");
            holder.completedIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Appends rather than replaces, so each loaded page adds to the rows already shown.
     */
    public void setUsers(ArrayList<User> users) {
        ContactResponseList.addAll(users);
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView txt_Name;
        TextView txt_designation;
        TextView txt_city;
        ImageView itemImage;
        View completedIcon;
    }
}
