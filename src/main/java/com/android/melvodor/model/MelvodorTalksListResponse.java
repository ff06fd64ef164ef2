/*
 * Holds one page of talk results: the talk list, an optional parent talk, the last-seen talk id
 * and dates, a no-more-data flag, a show-more string and a public talk count. Status code and
 * message are public fields. Everything else goes through plain getters and setters that neither
 * check nor copy values.
 */
package com.android.melvodor.model;

import java.util.ArrayList;

public class MelvodorTalksListResponse {
	private long raacd;
	private String showMore;
	public String message;
	public int statusCode;
	private boolean noMoreData;
	private long lastTalkId;
	private long lastPublicTalkDate;
	private long lastActivityDate;
	private long lastPrivateTalkDate;
	private long loggedInUserID;
	/**
	 * Starts as an empty list, so getTalks is non-null unless setTalks is given null.
	 */
	private ArrayList<MelvodorTalkDetail> talks = new ArrayList<MelvodorTalkDetail>(); 
	private MelvodorTalkDetail parentTalk;
	private long lastPublicSearchTalkDate;
	private long lastPrivateSearchTalkDate;
	private String searchText;
	private int publicTalkCount=0;
		
	public long getLastActivityDate() {
		return lastActivityDate;
	}
	public long getLastPrivateSearchTalkDate() {
		return lastPrivateSearchTalkDate;
	}
	public long getLastPrivateTalkDate() {
		return lastPrivateTalkDate;
	}
	public long getLastPublicSearchTalkDate() {
		return lastPublicSearchTalkDate;
	}
	public long getLastPublicTalkDate() {
		return lastPublicTalkDate;
	}
	public long getLastTalkId() {
		return lastTalkId;
	}
	
	public long getLoggedInUserID() {
		return loggedInUserID;
	}
	public MelvodorTalkDetail getParentTalk() {
		return parentTalk;
	}
	public int getPublicTalkCount() {
		return publicTalkCount;
	}
	
	public long getRaacd() {
		return raacd;
	}
	public String getSearchText() {
		return searchText;
	}
	public String getShowMore() {
		return showMore;
	}
	/**
	 * Returns the stored list itself, so a caller that adds or removes talks changes this
	 * response.
	 */
	public ArrayList<MelvodorTalkDetail> getTalks() {
		return talks;
	}
	public boolean isNoMoreData() {
		return noMoreData;
	}
	public void setLastActivityDate(long lastActivityDate) {
		this.lastActivityDate = lastActivityDate;
	}
	public void setLastPrivateSearchTalkDate(long lastPrivateSearchTalkDate) {
		this.lastPrivateSearchTalkDate = lastPrivateSearchTalkDate;
	}
	public void setLastPrivateTalkDate(long lastPrivateTalkDate) {
		this.lastPrivateTalkDate = lastPrivateTalkDate;
	}
	public void setLastPublicSearchTalkDate(long lastPublicSearchTalkDate) {
		this.lastPublicSearchTalkDate = lastPublicSearchTalkDate;
	}
	public void setLastPublicTalkDate(long lastPublicTalkDate) {
		this.lastPublicTalkDate = lastPublicTalkDate;
	}
	public void setLastTalkId(long lastTalkId) {
		this.lastTalkId = lastTalkId;
	}
	public void setLoggedInUserID(long loggedInUserID) {
		this.loggedInUserID = loggedInUserID;
	}
	public void setNoMoreData(boolean noMoreData) {
		this.noMoreData = noMoreData;
	}
	public void setParentTalk(MelvodorTalkDetail parentTalk) {
		this.parentTalk = parentTalk;
	}
	public void setPublicTalkCount(int publicTalkCount) {
		this.publicTalkCount = publicTalkCount;
	}
	public void setRaacd(long raacd) {
		this.raacd = raacd;
	}
	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}
	public void setShowMore(String showMore) {
		this.showMore = showMore;
	}
	/**
	 * Keeps the given reference as is; passing null makes later getTalks calls return null.
	 */
	public void setTalks(ArrayList<MelvodorTalkDetail> talks) {
		this.talks = talks;
	}
	
	
	
	
}
