/*
 * Plain mutable holder of ids, a timestamp, a path, a name, a media type and URLs; it is not
 * Serializable.
 */
package com.android.melvodor.model;

public class MelvodorRetro {
	public long moduleId;
	public long updateTimeStamp;
	public String retroPath;
	public String retroName;
	public String mediaType;
	public long chapterId;
	public String contentUrl;
	public String thumbUrl;
}
