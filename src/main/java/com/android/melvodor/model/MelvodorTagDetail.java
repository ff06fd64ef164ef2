/*
 * Serializable copy of a TagDetail's id, tag text, owner name and owner store-user id. It is built
 * either empty or from a TagDetail, then read and changed through getters and setters.
 */
package com.android.melvodor.model;

import com.android.melvodor.data.local.entity.social.TagDetail;

import java.io.Serializable;

public class MelvodorTagDetail implements Serializable {
	private static final long serialVersionUID = 6204677115799464252L;
	// Tag details related variables
	private long id;
	private String tag;
	private String ownerName;
	private long ownerStoreUserId;
	
	/**
	 * Needed by name because another constructor is declared. Without it, calls to new
	 * MelvodorTagDetail() stop compiling.
	 */
	public MelvodorTagDetail()
	{
	}
	public long getId() {
		return id;
	}
	public String getOwnerName() {
		return ownerName;
	}
	public long getOwnerStoreUserId() {
		return ownerStoreUserId;
	}
	public String getTag() {
		return tag;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	public void setOwnerStoreUserId(long ownerStoreUserId) {
		this.ownerStoreUserId = ownerStoreUserId;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	/**
	 * Copies each of the four fields from the given TagDetail. A null argument leaves both ids at
	 * 0 and both strings null, which is the same state the no-argument constructor gives. Each
	 * field checks for null separately, so the result never mixes values from two sources.
	 */
	public MelvodorTagDetail(TagDetail afTagDetail)
	{
		id = afTagDetail != null ? afTagDetail.id : 0;
		tag = afTagDetail != null ? afTagDetail.tag : null;
		ownerName = afTagDetail != null ? afTagDetail.ownerName : null;
		ownerStoreUserId = afTagDetail != null ? afTagDetail.ownerStoreUserId : 0;
	}
}
