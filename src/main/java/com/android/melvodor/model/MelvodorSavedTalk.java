package com.android.melvodor.model;

import java.io.Serializable;

/**
 * The serialVersionUID is fixed. Removing a field or changing its type breaks reading talks saved
 * earlier.
 */
public class MelvodorSavedTalk implements Serializable {

	private static final long serialVersionUID = -3776164832198129512L;
	public int talkType; //Talk, Task, Question or others
	public String talkComment; //Comment if any.
	public long parentTalkId; //ParentTalkID is useful in case of Comments.
	public String storeUserIds; //Share with these users
	public int isPrivateTalk; //1 for only me can view this talk, 2 for Everyone, 0 original.
	public long createdTime; //Timestamp
}
