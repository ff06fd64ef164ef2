/*
 * Shows a paged list of modules, each with its owner, as rows with a chapter count, owner name and
 * picture, and three action icons. Items are diffed by module id and equals, and onBindViewHolder
 * fills a holder or clears it for a placeholder that has not loaded yet. Row taps and icon taps go
 * to the listener. The row passes the whole item, the icons pass the module id, the report icon
 * adds the name, and the activate icon adds the position at bind time. The icons show only for
 * modules marked isOwned.
 */
package com.android.melvodor.adapters.modules;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.helpers.adapterHelpers.UserAdapterHelper;
import com.android.melvodor.listeners.module.ModuleListAdapterInteractionListener;
import com.melvodor.wooqertalk.R;

public class ModulesListAdapter extends PagedListAdapter<ModuleWithUser, ModulesListAdapter.ViewHolder> {

	Context mContext;
	private ModuleListAdapterInteractionListener moduleListAdapterInteractionListener;
	private UserAdapterHelper userAdapterHelper;


	public ModulesListAdapter(Context context, ModuleListAdapterInteractionListener moduleListAdapterInteractionListener){
		super(DIFF_CALLBACK);
		mContext = context;
		this.moduleListAdapterInteractionListener = moduleListAdapterInteractionListener;
		userAdapterHelper = new UserAdapterHelper(context);
	}

	private static DiffUtil.ItemCallback<ModuleWithUser> DIFF_CALLBACK = new DiffUtil.ItemCallback<ModuleWithUser>() {
		@Override
		public boolean areItemsTheSame(@NonNull ModuleWithUser oldItem, @NonNull ModuleWithUser newItem) {
			// Rows count as the same module when moduleId matches. areContentsTheSame then
			// decides, through equals, whether the row must be rebound.
			return oldItem.module.moduleId ==  newItem.module.moduleId;
		}

		@Override
		public boolean areContentsTheSame(@NonNull ModuleWithUser oldItem, @NonNull ModuleWithUser newItem) {
			return oldItem.equals(newItem);
		}
	};

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		ModuleWithUser module = getItem(position);

		// A null item is a placeholder from the paged list, so the holder is emptied instead of
		// bound.
		if (module != null) {
			holder.bindTo(module, position);
		} else {
			holder.clear();
		}

	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_list_item, parent, false);
		return new ViewHolder(v);
	}

	private class ModuleInfo {
		private long moduleId;
		private String moduleName;
		private int position;

		private ModuleInfo(int position, long moduleId, String moduleName ){
			this.position = position;
			this.moduleId = moduleId;
			this.moduleName = moduleName;
		}

		public long getModuleId() {
			return moduleId;
		}

		public String getModuleName() {
			return moduleName;
		}

		public int getPosition() {
			return position;
		}

		public void setModuleId(long moduleId) {
			this.moduleId = moduleId;
		}

		public void setModuleName(String moduleName) {
			this.moduleName = moduleName;
		}

		public void setPosition(int position) {
			this.position = position;
		}
	}



	public class ViewHolder extends RecyclerView.ViewHolder{

		public ViewHolder(View itemView) {
			super(itemView);
			chaptersCount = itemView.findViewById(R.id.chaptersCount);
			chaptersText = itemView.findViewById(R.id.chaptersText);
			moduleName = itemView.findViewById(R.id.moduleName);
			ownerName = itemView.findViewById(R.id.ownerName);
			moduleConcludeIcon = itemView.findViewById(R.id.moduleConcludeIcon);
			moduleUsersIcon = itemView.findViewById(R.id.moduleUsersIcon);
			moduleReportsIcon = itemView.findViewById(R.id.moduleReportsIcon);
			ownerImage = itemView.findViewById(R.id.ownerImage);

			// The typeface is loaded from assets once per holder, when the holder is created, not
			// on each bind.
			latoLight = Typeface.createFromAsset(mContext.getAssets(),"fonts/lato_light.ttf");
			chaptersCount.setTypeface(latoLight);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// getAdapterPosition can be -1 while the row's update is pending, and getItem
					// then throws IndexOutOfBoundsException, so that tap is dropped.
					try {
						moduleListAdapterInteractionListener.onItemSelected(getItem(getAdapterPosition()));
					}catch (IndexOutOfBoundsException exp){
						/* Don't propagate list out of bound exceptions */
					}

				}
			});


		}
		TextView chaptersCount;
		TextView chaptersText;
		TextView moduleName;
		TextView ownerName;
		ImageView moduleConcludeIcon;
		ImageView moduleUsersIcon;
		ImageView moduleReportsIcon;
		ImageView ownerImage;
		Typeface latoLight;

		private void bindTo(ModuleWithUser item, int moduleposition){

			moduleName.setText( item.module.moduleName);
			// Concatenating with an empty string turns the int into text, because setText with a
			// bare int would be read as a string resource id.
			chaptersCount.setText( item.module.moduleChapterCount + "");
			final int chapterCount = item.module.moduleChapterCount;
			// getQuantityString picks the plural form for chapterCount, for example the singular
			// form for 1 in English and the plural form for 3. The leading space separates it from
			// the count.
			chaptersText.setText( " " + mContext.getResources().getQuantityString( R.plurals.chapter , chapterCount));


			userAdapterHelper.setUserName(item.owner, ownerName);
			userAdapterHelper.setUserPicture(item.owner, ownerImage);

			// Visibility is set on both branches because holders are recycled, so a reused holder
			// does not keep the previous row's icon state.
			if(item.module.isOwned){
				moduleUsersIcon.setVisibility(View.VISIBLE);
				moduleReportsIcon.setVisibility(View.VISIBLE);
				moduleConcludeIcon.setVisibility(View.VISIBLE);
			}else{
				moduleUsersIcon.setVisibility(View.GONE);
				moduleReportsIcon.setVisibility(View.GONE);
				moduleConcludeIcon.setVisibility(View.GONE);
			}

			// Listeners are set anew on each bind and capture this item, so a tap acts on the
			// module shown now. clear removes them for placeholders.
			moduleUsersIcon.setOnClickListener(view-> {
				moduleListAdapterInteractionListener.onAssignItemClicked(item.module.moduleId);
			});

			moduleReportsIcon.setOnClickListener(view-> {
				moduleListAdapterInteractionListener.onReportItemClicked(item.module.moduleName, item.module.moduleId);
			});

			moduleConcludeIcon.setOnClickListener(view-> {
				// moduleposition is the position passed in at bind time, not getAdapterPosition at
				// tap time.
				moduleListAdapterInteractionListener.onActivateItemClicked(item.module.moduleId, moduleposition);
			});
		}

		/**
		 * Empties the text and owner image, hides the icons and drops their listeners, so a
		 * placeholder shows nothing from the previous row.
		 */
		void clear(){
			chaptersCount.setText("");
			chaptersText.setText("");
			moduleName.setText("");
			ownerName.setText("");
			ownerImage.setImageDrawable(null);
			moduleUsersIcon.setOnClickListener(null);
			moduleReportsIcon.setOnClickListener(null);
			moduleConcludeIcon.setOnClickListener(null);
			moduleUsersIcon.setVisibility(View.GONE);
			moduleReportsIcon.setVisibility(View.GONE);
			moduleConcludeIcon.setVisibility(View.GONE);
			chaptersCount.invalidate();
			chaptersText.invalidate();
			moduleName.invalidate();
			ownerName.invalidate();
			moduleUsersIcon.invalidate();
			moduleReportsIcon.invalidate();
			moduleConcludeIcon.invalidate();
			ownerImage.invalidate();

		}
	}
}
