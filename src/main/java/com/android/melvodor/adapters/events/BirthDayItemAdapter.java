/*
 * A paged RecyclerView adapter that shows one row per Birthday, with the owner's name and picture
 * and a wish button whose label, colour and tap action depend on whether the birthday was already
 * wished. The paging library feeds items through getItem, and DIFF_CALLBACK decides which rows
 * change when a new page list arrives. Each ViewHolder either binds a loaded Birthday or clears
 * itself for a not-yet-loaded slot. Taps on unwished rows go to the ListAdapterInteractionListener
 * given at construction; wished rows only show a toast.
 */
package com.android.melvodor.adapters.events;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.events.Birthday;
import com.android.melvodor.helpers.adapterHelpers.UserAdapterHelper;
import com.android.melvodor.listeners.ListAdapterInteractionListener;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.views.IcoMoonIcon;
import com.melvodor.wooqertalk.R;

public class BirthDayItemAdapter extends PagedListAdapter<Birthday, BirthDayItemAdapter.ViewHolder> {

    Context mContext;

    /**
     * Rows count as the same item when birthDayStoreUserId matches by ==, and as unchanged only
     * when Birthday.equals holds, so the row is rebound only if equals reports a difference.
     */
    private static DiffUtil.ItemCallback<Birthday> DIFF_CALLBACK = new DiffUtil.ItemCallback<Birthday>() {
        @Override
        public boolean areItemsTheSame(Birthday oldChecklist, Birthday newChecklist) {
            return oldChecklist.birthDayStoreUserId == newChecklist.birthDayStoreUserId;
        }

        @Override
        public boolean areContentsTheSame(Birthday oldChecklist, Birthday newChecklist) {
            return oldChecklist.equals(newChecklist);
        }
    };

    ListAdapterInteractionListener listAdapterInteractionListener;
    private UserAdapterHelper userAdapterHelper;

    /**
     * One UserAdapterHelper is built here and shared by every ViewHolder; the stored context is
     * also used by the toast in bindTo.
     */
    public BirthDayItemAdapter(Context context, ListAdapterInteractionListener listAdapterInteractionListener) {
        super(DIFF_CALLBACK);
        mContext = context;
        this.listAdapterInteractionListener = listAdapterInteractionListener;
        userAdapterHelper = new UserAdapterHelper(mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull BirthDayItemAdapter.ViewHolder holder, int position) {
        // getItem returns null for a placeholder slot whose page has not loaded yet, so the holder
        // is cleared instead of showing a recycled row's old data.
        Birthday birthday = getItem(position);
        if (birthday != null) {
            holder.bindTo(birthday);
        } else {
            holder.clear();
        }
    }

    @NonNull
    @Override
    public BirthDayItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.birthday_item_event, parent, false);
        return new BirthDayItemAdapter.ViewHolder(view, mContext);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView birthDayUserName;
        ImageView birthdayPersonPicture;
        IcoMoonIcon wishIcon;
        TextView wishText;
        Context context;
        View itemView;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.itemView = itemView;
            this.context = context;
            birthDayUserName = itemView.findViewById(R.id.birthDayUserName);
            birthdayPersonPicture = itemView.findViewById(R.id.birthdayPersonPicture);
            wishIcon = itemView.findViewById(R.id.wishIcon);
            wishText = itemView.findViewById(R.id.wishText);
        }

        /**
         * Both branches set the label, both colours and the click listener, so a recycled holder
         * that last showed the other state is fully overwritten.
         */
        public void bindTo(Birthday birthday) {
            WLogger.e(this, "Birthady payload is - "+birthday.toString());

            if(birthday.isWished){
                wishText.setText("Wished");
                wishText.setTextColor(context.getResources().getColor(R.color.medium_gray));
                wishIcon.setTextColor(context.getResources().getColor(R.color.medium_gray));

                // A wished row stays clickable but only shows a short toast, and never reaches the
                // listener.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(mContext, "Already Wished", Toast.LENGTH_SHORT).show();
                    }
                });
            } else{

                // The listener receives the Birthday bound at this moment; rebinding replaces the
                // listener, so a recycled row never reports an older item.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listAdapterInteractionListener.onItemSelected(birthday);
                    }
                });

                wishText.setText("Wish");
                wishText.setTextColor(context.getResources().getColor(R.color.darkTangerine));
                wishIcon.setTextColor(context.getResources().getColor(R.color.darkTangerine));
            }

            // Name and picture are set the same way in both wished states.
            userAdapterHelper.setUserName(birthday.birthdayOwner, birthDayUserName);
            userAdapterHelper.setUserPicture(birthday.birthdayOwner, birthdayPersonPicture);

        }

        /**
         * The click listener is removed so a placeholder row cannot report a selection; colours
         * are left as they were and are set again on the next bind.
         */
        public void clear() {
            birthDayUserName.setText(null);
            birthdayPersonPicture.setImageDrawable(null);
            wishText.setText(null);
            wishIcon.invalidate();
            itemView.setOnClickListener(null);

        }




    }

}
