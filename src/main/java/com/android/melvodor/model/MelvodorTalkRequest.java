/*
 * Carries the parameters of one talk request as public mutable fields on top of MelvodorRequest.
 * Callers set only the fields a given call needs and leave the rest at their defaults.
 */
package com.android.melvodor.model;

public class MelvodorTalkRequest extends MelvodorRequest {

	private static final long serialVersionUID = -5455647755460662747L;
	public boolean isPrivateTalk;
	public boolean myWooq;
	public String option1;
	public String option2;
	public String option3;
	public int talkType;
	public int talkTypeFilter;
	public int openCloseFilter;
	/**
	 * Boxed, unlike the other numeric fields, so it starts as null rather than zero and can show
	 * that no offset was set.
	 */
	public Integer offset;
	/**
	 * Starts as an empty string rather than null.
	 */
	public String talkTag = "";
	public String searchTalkText;
	public String talkComment;
	public long parentTalkId;
	public long attachmentId = 0;
	public boolean isEndorse;
	public boolean overdue;
	public boolean upcoming;
	public String date;
	public long prlad;
	public long pclad;
	public boolean isItParentTalk;
	public boolean isReportAbuseParentTalk;
	public long talkId;
	public int privacyLevel;
	public boolean isFollow;
	public long sgp;
	public int sortBy;
	public boolean isConcludeTalk;
	public boolean isBlockUser;
	public boolean talkPreference;
	public String storeUserId;
	public long questionId;
	public boolean isBirthdayWish;
	public boolean isContextualTask;
	public long evalId;
	public int isGroupTask;
	public long evalAnsId;
	public boolean approverAction;
	public int approveRejectFilter;
    public boolean taskClosefilter;
}
