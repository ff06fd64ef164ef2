/*
 * Backs a ListView of users, each row showing a name, designation, city, a photo or first-letter
 * badge, and a delete button. getView binds one User per row from ContactResponseList and treats a
 * null contactType as a regular contact. When the list type is PRIVATE_USER and modification is
 * allowed, the delete button removes the user from MelvodorNewTalkActivity's static selection map
 * and from this list. It then hands the list to the hosting MelvodorShowUserActivity to refresh.
 * setUsers appends to the same list and redraws.
 */
package com.android.melvodor.wooqertalk.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.wooqertalk.MelvodorNewTalkActivity;
import com.android.melvodor.wooqertalk.MelvodorShowUserActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;

/**
 * Adapter for a user list with an optional delete button per row. Each instance shows the list
 * given to its own constructor.
 */
public class UserAdapter extends BaseAdapter {

    /**
     * This is the caller's list object, not a copy, so deletes and setUsers change it in place.
     */
    private ArrayList<User> ContactResponseList;
    Context mContext;
    private LayoutInflater l_Inflater;
    ImageLoader mImageDownloader;
    ImageLoaderConfiguration config;
    /**
     * Together with listType, this decides for the whole adapter whether rows get a delete button.
     */
    boolean allowContactModification;
    String listType;

    public UserAdapter(Context context, ArrayList<User> results, String listType, boolean allowContactModification, ImageLoader imageDownloader) {
        this.allowContactModification = allowContactModification;
        ContactResponseList = results;
        l_Inflater = LayoutInflater.from(context);
        mImageDownloader = imageDownloader;
        this.listType = listType;
        mContext = context;
    }

    public int getCount() {
        if (ContactResponseList == null) {
            return 0;
        } else {
            return ContactResponseList.size();
        }
    }

    public Object getItem(int position) {
        return ContactResponseList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.show_user_view, null);
            holder = new ViewHolder();
            holder.txt_Name = convertView.findViewById(R.id.showuserName);
            holder.itemImage = convertView.findViewById(R.id.show_user_img);
            holder.img_delete = convertView.findViewById(R.id.deleteimage);
            holder.txt_designation = convertView.findViewById(R.id.showuserDesignation);
            holder.txt_city = convertView.findViewById(R.id.showuserCity);
            holder.userFirstName = convertView.findViewById(R.id.userFirstName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The badge is shown on every bind and is hidden only after a matching image loads, so the
        // letter stays visible while the download runs.
        holder.userFirstName.setVisibility(View.VISIBLE);
        User contact = ContactResponseList.get(position);
        // A null contactType falls into this branch, where imageUrl and firstName are
        // dereferenced, so both must be non-null here.
        if ("Contact".equals(contact.contactType) || contact.contactType == null) {
            holder.txt_Name.setText(ContactResponseList.get(position).firstName + " " + contact.lastName);
            if (!contact.imageUrl.equalsIgnoreCase("NULL")) {
                holder.userFirstName.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(contact.firstName.trim()))
                    holder.userFirstName.setText("");
                else
                    holder.userFirstName.setText(contact.firstName.trim().charAt(0) + "");
                holder.itemImage.setImageResource(R.drawable.def_profile_pic_round);
                String imageURL = MelvodorUtility.getInstance().getResolvedUrl(contact.imageUrl, mContext, null,true);
                // The tag is set before the load starts so the callback can tell whether this
                // recycled ImageView has since been bound to another user.
                holder.itemImage.setTag(contact.storeUserId);
                final ViewHolder finalHolder = holder;
                mImageDownloader.displayImage(imageURL, holder.itemImage, new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        WLogger.d("URL:", imageUri);
                        // Only apply the image if the view still belongs to this contact
                        if (view.getTag().equals(contact.storeUserId) && loadedImage != null) {
                            finalHolder.userFirstName.setVisibility(View.GONE);
                            // Crop the centre square before rounding
                            Bitmap bit=null;
                            // Example: a 300x400 image crops a 300x300 square starting at y = 200
                            // - 150 = 50, which is then rounded to the size getImageDimension
                            // reports for this context.
                            if (loadedImage.getWidth()>=loadedImage.getHeight()){
                                bit = Bitmap.createBitmap(loadedImage,loadedImage.getWidth()/2-loadedImage.getHeight()/2,0,loadedImage.getHeight(), loadedImage.getHeight());
                            }else{
                                bit = Bitmap.createBitmap(loadedImage,0,loadedImage.getHeight()/2-loadedImage.getWidth()/2,loadedImage.getWidth(), loadedImage.getWidth());
                            }
                            Bitmap roundImage=MelvodorUtility.getInstance().getRoundedImage(bit,MelvodorUtility.getInstance().getImageDimension(mContext));
                            ((ImageView) view).setImageBitmap(roundImage);
                        } else {
                            // A failed load or a row rebound to another user falls back to the
                            // round default picture.
                            finalHolder.itemImage.setImageResource(R.drawable.def_profile_pic_round);
                        }
                    }
                });
            } else {
                // Uses the global ImageLoader singleton, not mImageDownloader, to show a fixed
                // drawable when there is no photo URL.
                ImageLoader.getInstance().displayImage("drawable://2131231007", holder.itemImage);
                holder.userFirstName.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(contact.firstName.trim()))
                    holder.userFirstName.setText("");
                else
                    holder.userFirstName.setText(contact.firstName.trim().charAt(0) + "");
            }
            holder.txt_designation.setText(ContactResponseList.get(position).designation);
            holder.txt_city.setText(ContactResponseList.get(position).city);
        } else {

            // Non-contact entries show only firstName, and designation and city are blanked so a
            // recycled row does not keep another user's text.
            holder.txt_Name.setText(ContactResponseList.get(position).firstName);
            ImageLoader.getInstance().displayImage("drawable://2131231006", holder.itemImage);
            holder.txt_designation.setText("");
            holder.txt_city.setText("");
        }
        // Both conditions are fixed per adapter, so every row takes the same branch; listType must
        // be non-null.
        if (listType.equals("PRIVATE_USER") && allowContactModification) {
            holder.img_delete.setImageResource(R.drawable.delete_round);
            holder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The map entry is removed first while get(position) still returns this user.
                    // The removal then shifts later users down by one, so other rows' captured
                    // positions match again only after those rows are rebound.
                    MelvodorNewTalkActivity.selectedContactHasmap.remove(ContactResponseList.get(position).storeUserId);
                    ContactResponseList.remove(position);
                    ((MelvodorShowUserActivity) mContext).refreshList(ContactResponseList);
                }
            });
        } else {
            holder.img_delete.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * This appends rather than replaces, so passing the same users twice lists them twice; the
     * list given to the constructor must be non-null.
     */
    public void setUsers(ArrayList<User> users){
        ContactResponseList.addAll(users);
        notifyDataSetChanged();
    }

    /**
     * Holds a row's six cached child views and is stored as the row's tag in getView.
     */
    static class ViewHolder {
        ImageView img_delete;
        ImageView itemImage;
        TextView txt_Name, txt_designation, txt_city, userFirstName;

    }
}
