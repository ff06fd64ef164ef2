package com.android.melvodor.wooqertalk.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.wooqertalk.MelvodorContactList;
import com.android.melvodor.wooqertalk.MelvodorNewTalkActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.ArrayList;

/**
 * Adapter for User contacts with a name filter. The full list lives in ContactResponseList, the
 * list given to this instance. filteredList is what the list view actually shows.
 */
public class ContactAdapter extends BaseAdapter {
    private ArrayList<User> ContactResponseList = new ArrayList<>();
    /**
     * This is the same object as ContactResponseList until the first filter result arrives, and
     * afterwards it is a fresh list built by performFiltering; getCount treats null as zero rows.
     */
    private ArrayList<User> filteredList = new ArrayList<>();
    /**
     * The constructor casts the passed Context to this type, so the adapter can only be built from
     * a MelvodorContactList; isInTempList queries it for each row drawn.
     */
    MelvodorContactList mActivity;

    private LayoutInflater l_Inflater;
    ImageLoader imageDownloader;
    ImageLoaderConfiguration config;
    boolean isTodoTypeTask;

    private ItemFilter mFilter = new ItemFilter();

    public ContactAdapter(Context context, ArrayList<User> results,
                          ImageLoader imageDownloader,boolean isTodoTypeTask) {

        mActivity = (MelvodorContactList) context;
        ContactResponseList = results;
        filteredList = results;
        // For todo tasks, move the logged-in user's own entry to the top of the list
        if(isTodoTypeTask && ContactResponseList.size()>0) {
            // Scans for the entry whose storeUserId equals the session user's and stops at the
            // first match; when there is no match the order is left unchanged.
            for (int i = 0; i < results.size(); i++) {
                Log.e("10114040", "10114040 entered");
                if (results.get(i).storeUserId == ((MelvodorApplication) context.getApplicationContext()).getUserSession().getStoreUserId()) {
                    Log.e("10114040", "10114040 got contact  " + results.get(i).firstName + " Contact 0 is "+ContactResponseList.get(0).firstName);
                    // Example: [A, B, Me, C] with Me at i=2 becomes [Me, A, B, Me, C] after this
                    // insert, and removing the later copy leaves [Me, A, B, C].
                    ContactResponseList.add(0, results.get(i));
                    Log.e("10114040", "10114040 added at 0 "+ContactResponseList.get(0).firstName);
                    // lastIndexOf finds the old copy, now one place further on; if the user was
                    // already first, indexes 0 and 1 both hold it and index 1 is dropped.
                    ContactResponseList.remove(ContactResponseList.lastIndexOf(ContactResponseList.get(0)));
                    // The break is needed because the list was just shifted under the running
                    // index; continuing would rescan moved entries.
                    break;
                }
            }
            Log.e("10114040", "10114040 finished");
        }
        l_Inflater = LayoutInflater.from(context);
        this.isTodoTypeTask=isTodoTypeTask;
        this.imageDownloader = imageDownloader;
    }

    @Override
    public int getCount() {
       if(filteredList==null){
           return 0;
       }else{
           return filteredList.size();
       }
    }

    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ItemFilter();
        }
        return mFilter;
    }

    @Override
    public Object getItem(int position) {
        return filteredList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Same lookup as getItem but typed; position indexes the filtered list, so it must come from
     * the rows currently shown.
     */
    public User getSelectedContact(int position) {
        return filteredList.get(position);
    }

    /**
     * Besides answering, this marks the contact checked when its storeUserId is a key of the
     * static selection map; this class never clears the flag again.
     */
    private boolean isInSelectedContact(User contact) {
        if (MelvodorNewTalkActivity.selectedContactHasmap.containsKey(contact.storeUserId)) {
            contact.isChecked = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Follows the same pattern as isInSelectedContact but asks the hosting activity, and a match
     * also sets isChecked.
     */
    private boolean isInTempList(User contact) {
        boolean exists = mActivity.isTempListHasItem(contact.storeUserId);
        if (exists) {
            contact.isChecked = true;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates contact_view and caches its child views in a ViewHolder stored as the
        // row's tag; a recycled row just reads that tag back.
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.contact_view, null);
            holder = new ViewHolder();
            holder.txt_Name = convertView.findViewById(R.id.contact_list_name);
            holder.itemImage = convertView.findViewById(R.id.contact_list_img);
            holder.img_multiple = convertView.findViewById(R.id.multipleSelectImage);
            holder.conatctFirstLetterView = convertView.findViewById(R.id.contactFirstLetter);
            holder.contactDetail = convertView.findViewById(R.id.contact_item_detail);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // A null entry returns the row without rebinding, so the row keeps whatever the recycled
        // view last showed.
        final User contact = filteredList.get(position);
        if (contact == null)
            return convertView;
        // Every branch dereferences contactType and firstName, so both must be non-null; the type
        // match ignores case.
        if (contact.contactType.equalsIgnoreCase("Contact")) {
            holder.txt_Name.setText(filteredList.get(position).firstName + " " + contact.lastName);

            WLogger.i(this, contact.firstName + " photo url " + contact.imageUrl);
            // The tag records which contact this ImageView currently serves, because a recycled
            // row may be rebound before the download finishes.
            holder.itemImage.setTag(contact.storeUserId);
            holder.contactDetail.setVisibility(View.GONE);
            // A null URL or the literal text NULL in any case means there is no photo, and the
            // else branch shows the first-letter badge instead.
            if (contact.imageUrl != null && !contact.imageUrl.equalsIgnoreCase("NULL")) {
                holder.conatctFirstLetterView.setVisibility(View.GONE);
                holder.itemImage.setImageResource(R.drawable.def_profile_pic);
                String imageURL = MelvodorUtility.getInstance().getResolvedUrl(contact.imageUrl, mActivity, null, true);
                final ViewHolder finalHolder = holder;
                imageDownloader.displayImage(imageURL, holder.itemImage, new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        WLogger.d("URL:", imageUri);
                        // Only apply the image if the view still belongs to this contact
                        if (loadedImage != null && view.getTag().equals(contact.storeUserId)) {
                            // Crop the centre square before rounding the corners
                            Bitmap bit=null;
                            // Example: a 400x300 image gives x = 200 - 150 = 50 and crops the
                            // 300x300 square starting at x 50; a 300x400 image crops the 300x300
                            // square starting at y 50.
                            if (loadedImage.getWidth()>=loadedImage.getHeight()){
                                bit = Bitmap.createBitmap(loadedImage,loadedImage.getWidth()/2-loadedImage.getHeight()/2,0,loadedImage.getHeight(), loadedImage.getHeight());
                            }else{
                                bit = Bitmap.createBitmap(loadedImage,0,loadedImage.getHeight()/2-loadedImage.getWidth()/2,loadedImage.getWidth(), loadedImage.getWidth());
                            }
                            Bitmap finalBitmap = MelvodorUtility.getInstance().getRoundedCornerBitmap(bit, 6);
                            ((ImageView) view).setImageBitmap(finalBitmap);
                        } else {
                            // Reached for a null bitmap or for a row now tagged for another
                            // contact; finalHolder.itemImage is the same ImageView passed in as
                            // view.
                            finalHolder.itemImage.setImageResource(R.drawable.def_profile_pic);
                        }
                    }
                });
            } else {
                holder.itemImage.setImageResource(R.drawable.def_profile_pic);
                if (holder.conatctFirstLetterView != null) {
                    holder.conatctFirstLetterView.setVisibility(View.VISIBLE);
                    // The name is trimmed first so leading spaces don't become the badge; a blank
                    // name leaves the badge empty. Example: " Maria" shows M.
                    if (TextUtils.isEmpty(contact.firstName.trim()))
                        holder.conatctFirstLetterView.setText("");
                    else
                        holder.conatctFirstLetterView.setText(contact.firstName.trim().charAt(0) + "");
                }
            }

        } else if (contact.contactType.equalsIgnoreCase("Resources")) {
            if (holder.conatctFirstLetterView != null) {
                holder.conatctFirstLetterView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(contact.firstName.trim()))
                    holder.conatctFirstLetterView.setText("");
                else
                    holder.conatctFirstLetterView.setText(contact.firstName.trim().charAt(0) + "");
            }
            // Cancels any pending photo load on this recycled ImageView so that load cannot later
            // replace the default picture set below.
            imageDownloader.cancelDisplayTask(holder.itemImage);
            holder.contactDetail.setVisibility(View.VISIBLE);
            // Only Resources rows make the detail line visible and fill it with the description.
            holder.contactDetail.setText(filteredList.get(position).description);
            holder.txt_Name.setText(filteredList.get(position).firstName);
            holder.itemImage.setImageResource(R.drawable.def_profile_pic);
        } else {
            if (holder.conatctFirstLetterView != null) {
                holder.conatctFirstLetterView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(contact.firstName.trim()))
                    holder.conatctFirstLetterView.setText("");
                else
                    holder.conatctFirstLetterView.setText(contact.firstName.trim().charAt(0) + "");
            }
            holder.txt_Name.setText(filteredList.get(position).firstName);
            imageDownloader.cancelDisplayTask(holder.itemImage);
            holder.contactDetail.setVisibility(View.GONE);
            holder.itemImage.setImageResource(R.drawable.def_profile_pic);
        }
        // The checks short-circuit: once isChecked is true, both lookups are skipped. Otherwise a
        // lookup that matches also sets isChecked, so the contact stays checked on later renders.
        if (contact.isChecked || isInSelectedContact(contact) || isInTempList(contact))
            holder.img_multiple.setImageResource(R.drawable.checked_round);
        else
            holder.img_multiple.setImageResource(R.drawable.unchecked_round);

        return convertView;
    }

    /**
     * Matching is a case-insensitive substring test on "first last". It always runs over the full
     * list, never over the current filteredList, so each query starts from all contacts. An
     * empty query matches everyone. The constraint must be non-null.
     */
    private class ItemFilter extends Filter {
        /**
         * Android's Filter calls this off the UI thread, and it only reads ContactResponseList.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();

            ArrayList<User> list = ContactResponseList;
            int count = list.size();
            final ArrayList<User> nlist = new ArrayList<>(count);
            String filterableString;
            User contact;
            for (int i = 0; i < count; i++) {
                contact = list.get(i);
                // Example: the query "An" becomes "an" and matches both "Joanna Smith" and "Ryan
                // Lee"; a null lastName is concatenated as the text null.
                filterableString = contact.firstName + " " + contact.lastName;
                if (filterableString.toLowerCase().contains(filterString)) {
                    nlist.add(contact);
                }
            }
            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; replacing the reference rather than editing the list leaves
            // ContactResponseList intact for the next query.
            filteredList = (ArrayList<User>) results.values;
            notifyDataSetChanged();
        }

    }

    /**
     * Holds a row's cached child views; getView null-checks conatctFirstLetterView in its badge
     * branches.
     */
    static class ViewHolder {
        ImageView img_multiple;
        ImageView itemImage;
        TextView txt_Name;
        TextView conatctFirstLetterView, contactDetail;

    }


}
