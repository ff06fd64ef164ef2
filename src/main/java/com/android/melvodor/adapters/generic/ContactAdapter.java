/*
 * Shows a paged list of users as contact rows. The paging library feeds User items, diffed by
 * storeUserId and equals, into onBindViewHolder, which either fills a ViewHolder through
 * UserAdapterHelper or clears it when the item is a placeholder that has not loaded yet. A row tap
 * hands the user to the listener. The phone icon builds a tel: URI from the country code and
 * mobile number and starts an activity for it. The viewAllContactDetails flag is fixed at
 * construction and decides, for every row, whether place and phone icon are shown.
 */
package com.android.melvodor.adapters.generic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.helpers.adapterHelpers.UserAdapterHelper;
import com.android.melvodor.listeners.ListAdapterInteractionListener;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.views.LinearIcon;
import com.melvodor.wooqertalk.R;

public class ContactAdapter extends PagedListAdapter<User, ContactAdapter.ViewHolder> {

	Context mContext;
	private ListAdapterInteractionListener listAdapterInteractionListener;
	private boolean viewAllContactDetails;
	private UserAdapterHelper userAdapterHelper;

	public ContactAdapter(Context context, ListAdapterInteractionListener listAdapterInteractionListener,
	                      boolean viewAllContactDetails) {
		// DIFF_CALLBACK is a static field, so it is already initialised when the constructor
		// passes it to the superclass.
		super(DIFF_CALLBACK);
		mContext = context;
		this.listAdapterInteractionListener = listAdapterInteractionListener;
		userAdapterHelper = new UserAdapterHelper(context);
		this.viewAllContactDetails = viewAllContactDetails;
	}

	private static DiffUtil.ItemCallback<User> DIFF_CALLBACK = new DiffUtil.ItemCallback<User>() {
		@Override
		public boolean areItemsTheSame(@NonNull User oldItem, @NonNull User newItem) {
			return oldItem.storeUserId == newItem.storeUserId;
		}

		@Override
		public boolean areContentsTheSame(@NonNull User oldItem, @NonNull User newItem) {
			return oldItem.equals(newItem);
		}
	};
	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		User contact = getItem(position);

		// getItem returns null for a placeholder when the paged list has placeholders enabled and
		// that page is not loaded yet.
		if (contact != null) {
			holder.bindTo(contact, position);
		} else {
			holder.clear();
		}

	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_row_view, parent, false);
		return new ViewHolder(v);
	}


	public class ViewHolder extends RecyclerView.ViewHolder {

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			contact_name = itemView.findViewById(R.id.contact_name);
			contact_image = itemView.findViewById(R.id.contact_image);
			contact_role = itemView.findViewById(R.id.contact_role);
			contact_place = itemView.findViewById(R.id.contact_place);
			phone_icon = itemView.findViewById(R.id.phone_icon);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// getAdapterPosition gives -1 (RecyclerView.NO_POSITION) while the row is
					// being removed or its update is pending, and getItem(-1) would throw.
					if (getAdapterPosition() > -1) {

						listAdapterInteractionListener.onItemSelected(getItem(getAdapterPosition()));
					}
				}
			});

			phone_icon.setOnClickListener(view -> {
				Intent callIntent = new Intent(Intent.ACTION_VIEW);

				try {
					// A placeholder row yields a null item and so a NullPointerException here,
					// which is caught and logged, and no activity is started. Example: country
					// code 44 and number 7700 give tel:+447700.
					callIntent.setData(Uri.parse("tel:" + "+" + getItem(getAdapterPosition()).countryCode
							+ getItem(getAdapterPosition()).mobileNumber));
				} catch (Exception exception) {
					WLogger.e(this, "Exception making call in contacts page " );
					return;
				}
				mContext.startActivity(callIntent);

			});

		}

		TextView contact_name;
		TextView contact_role;
		TextView contact_place;
		LinearIcon phone_icon;

		ImageView contact_image;

		private void bindTo(User item, int position) {

			userAdapterHelper.setUserName(item, contact_name);
			userAdapterHelper.setUserPicture(item, contact_image);
			userAdapterHelper.setUserDesignation(item, contact_role);
			// Place and phone icon go to the helper only when the flag is set. Otherwise they are
			// hidden, so with the flag off no reused holder keeps them visible.
			if (viewAllContactDetails) {
				userAdapterHelper.setUserPlace(item, contact_place);
				userAdapterHelper.setUserContact(item, phone_icon);
			}else {
				contact_place.setVisibility(View.GONE);
				phone_icon.setVisibility(View.GONE);
			}

		}


		void clear() {
			contact_name.invalidate();
			contact_image.invalidate();
			contact_role.invalidate();
		}

	}
}
