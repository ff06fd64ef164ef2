/*
 * Mutable event record with a time range, topic, location, response and owning User; it does not
 * implement Serializable.
 */
package com.android.melvodor.model;

import com.android.melvodor.data.local.entity.user.User;

public class MelvodorSchedule {
	public long startTime;
	public long endTime;
	public String topic;
	public String description;
	public long calEventId;
	public String response; //can be null, Accept or Decline
	public String randomId;
	public String location;
	public User eventOwner;
}
