/*
 * Holds one row of a dialog list: its text, whether it is ticked, its type, the group it belongs
 * to and whether it is drawn as an action button. The type is one of the three constants, which
 * the adapter also uses as view types.
 */
package com.android.melvodor.adapters.generic;

import java.util.Objects;

public class DialogItem {

	public String itemText;
	public boolean itemSelectedStatus;
	public static final int dialogListItemTypeSingleSelection = 1;
	public static final int dialogListItemTypeNoSelection = 2; // For options that do not require the user to select content
	public static final int dialogListItemTypeMultipleSelection = 3;
	public int itemType;
	public int groupId;
	public boolean isActionButton;




	public DialogItem(String itemText, boolean itemSelectedStatus, int itemType, int groupId, boolean isActionButton) {
		this.itemText = itemText;
		this.itemSelectedStatus = itemSelectedStatus;
		this.itemType = itemType;
		this.groupId = groupId;
		this.isActionButton = isActionButton;
	}

	/**
	 * isActionButton takes no part in equality or hashing, so two items that differ only in it are
	 * equal and hash alike.
	 */
	@Override
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if((obj == null) || (obj.getClass() != DialogItem.class)) return false;
		DialogItem d = (DialogItem) obj;
		return (itemSelectedStatus == d.itemSelectedStatus &&
		        itemType == d.itemType &&
		        groupId == d.groupId &&
		        Objects.equals(itemText, d.itemText));
	}

	@Override
	public int hashCode() {
		return Objects.hash(itemText, itemSelectedStatus, itemType, groupId);
	}

	@Override
	public String toString() {
		return "DialogItem{" +
		       "itemText='" + itemText + '\'' +
		       ", itemSelectedStatus=" + itemSelectedStatus +
		       ", itemType=" + itemType +
		       ", groupId=" + groupId +
		       '}';
	}
}
