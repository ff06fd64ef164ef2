package com.android.melvodor.model;

/**
 * Not Serializable. The owner is held as a MelvodorModuleOwner reference.
 */
public class MelvodorTalk {
	public MelvodorModuleOwner talkOwner;
	public String talkMessage;
	public long talkId;
	public int talkType;
	public long talkTimeStamp;
}
