/*
 * Lists DialogItem rows in a dialog and keeps a single ticked row within each group.
 * Single-selection and no-selection rows share one layout and one holder class. A tap on a
 * no-selection row goes straight to the listener. A tap on an unticked single-selection row waits
 * 200 ms for the ripple, then ticks that row, unticks the rest of its group and redraws the whole
 * list. The adapter stores the list it was given rather than a copy, so selection changes are
 * visible to whoever holds that list.
 */
package com.android.melvodor.adapters.generic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.helpers.generic.RippleEventHelper;
import com.android.melvodor.listeners.ListAdapterInteractionListener;
import com.android.melvodor.util.WLogger;
import com.melvodor.wooqertalk.R;

import java.util.List;

public class DialogListItemAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{

	private Context context;
	private List<DialogItem> dialogItemList;
	private LayoutInflater inflater;
	private ListAdapterInteractionListener listAdapterInteractionListener;

	public DialogListItemAdapter(Context context, List<DialogItem> dialogItemList, ListAdapterInteractionListener listAdapterInteractionListener) {
		this.context = context;
		this.dialogItemList = dialogItemList;
		this.listAdapterInteractionListener = listAdapterInteractionListener;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getItemCount() {
		return dialogItemList.size();
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).itemType;
	}

	public DialogItem getItem(int position) {
		return dialogItemList.get(position);
	}

	/**
	 * Ticks the item at selectedPosition and unticks every other item with the same groupId, while
	 * items of other groups keep their state. Example: groups [1, 1, 2] with item 1 ticked and
	 * selectedPosition 0 end as ticked, unticked and unchanged.
	 */
	public void resetOtherItemStatus(int selectedPosition, int groupId) {
		for (int i = 0; i < dialogItemList.size(); i++) {
			if (i == selectedPosition) {
				dialogItemList.get(i).itemSelectedStatus = true;
			} else if (getItem(i).groupId == groupId) {
				dialogItemList.get(i).itemSelectedStatus = false;
			}
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (getItemViewType(position) == DialogItem.dialogListItemTypeSingleSelection || getItemViewType(position) == DialogItem.dialogListItemTypeNoSelection) {
			SingleSelectionItemViewHolder singleSelectionItemViewHolder = (SingleSelectionItemViewHolder) holder;
			singleSelectionItemViewHolder.bindTo(getItem(position), context);
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Single-selection and no-selection rows share this one layout and holder class.
		if (viewType == DialogItem.dialogListItemTypeSingleSelection || viewType == DialogItem.dialogListItemTypeNoSelection) {
			View view = inflater.inflate(R.layout.dialog_single_selection_list_item, parent, false);
			return new SingleSelectionItemViewHolder(view);
		}

		return null;
	}

	public class SingleSelectionItemViewHolder extends RecyclerView.ViewHolder {

		private TextView itemText;
		private TextView itemSelectedView;
		private ColorStateList defaultTextColors;

		public SingleSelectionItemViewHolder(@NonNull View itemView) {
			super(itemView);
			itemText = itemView.findViewById(R.id.itemText);
			// The layout's own text colours are saved before any bind, so a non-action row can get
			// them back after its recycled holder showed the action colour.
			defaultTextColors = itemText.getTextColors();
			itemSelectedView = itemView.findViewById(R.id.itemSelectedView);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WLogger.e(this, "OnItem Click Listner is triggerd - " + (getAdapterPosition())+ " - "  + getItem(getAdapterPosition()).itemSelectedStatus );
					if(getItem(getAdapterPosition()).itemType == DialogItem.dialogListItemTypeNoSelection){

						listAdapterInteractionListener.onItemSelected(getItem(getAdapterPosition()));
					} else {
						// A tap on a row that is already ticked does nothing, so its group is not
						// reset again.
						if (getItem(getAdapterPosition()).itemSelectedStatus == false) {
							// The selection is applied after a 200 ms delay so the ripple can
							// finish. The position is taken at the tap: a refresh from an earlier
							// tap leaves it unknown until the next layout.
							final int position = getAdapterPosition();
							RippleEventHelper.notifyAfterRippleActionWithDelay(new RippleEventHelper() {
								@Override
								public void onRippleCompleted() {
									WLogger.e(this, "Ripple Completed  -  " + (position) +  " - " + getItem(position).itemSelectedStatus  );
									resetOtherItemStatus(position, getItem(position).groupId);
									// The whole list is redrawn because the reset can change rows
									// anywhere in the list, not only the tapped one.
									notifyDataSetChanged();
								}
							}, 200);
						}
					}
				}
			});
		}

		public void bindTo(DialogItem dialogItem, Context context) {

			if(dialogItem.isActionButton){
				itemText.setTextColor(context.getResources().getColor(R.color.blue_1));
			} else {
				itemText.setTextColor(defaultTextColors);
			}

			itemText.setText(dialogItem.itemText);


			// INVISIBLE rather than GONE keeps the tick's space in the layout whether or not it
			// shows.
			if (dialogItem.itemSelectedStatus) {
				itemSelectedView.setVisibility(View.VISIBLE);
			} else {
				itemSelectedView.setVisibility(View.INVISIBLE);
			}
		}
	}
}
