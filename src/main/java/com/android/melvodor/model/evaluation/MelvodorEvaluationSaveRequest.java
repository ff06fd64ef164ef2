/*
 * Request to save a filled evaluation for one coverage. Public fields give the evaluation,
 * coverage, level, group, dates, assignee and a notification flag. The client start and submission
 * times and the location (longitude, latitude, accuracy) are private behind getters and setters.
 */
package com.android.melvodor.model.evaluation;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.model.MelvodorRequest;

import java.io.Serializable;

public class MelvodorEvaluationSaveRequest extends MelvodorRequest implements Serializable {

	private static final long serialVersionUID = -588785089981468462L;

	/**
	 * Set by callers; nothing here records the unit of these times or checks that submission comes
	 * after start.
	 */
	private long clientStartTime;
	private long clientSubmissionTime;
	public long evaluationId;
	public long coverageId;
	public String coverageName;
	public int level;
	public long evaluationGroupId;
	public String evalDate;
	public String evaluationName;
	public String evaluationDateString;
	public String dueDate;
	public int coverageType;
	public User assignee;
	public boolean actionNotificationValue;
	/**
	 * The coordinates default to 0.0 when never set, the same value as a real zero coordinate, so
	 * nothing here tells an unset location apart.
	 */
	private double longitude;
	private double latitude;
	private float accuracy;

	public float getAccuracy() {
		return accuracy;
	}

	public long getClientStartTime() {
		return clientStartTime;
	}

	public long getClientSubmissionTime() {
		return clientSubmissionTime;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setAccuracy(float accuracy) {
		this.accuracy = accuracy;
	}

	public void setClientStartTime(long clientStartTime) {
		this.clientStartTime = clientStartTime;
	}

	public void setClientSubmissionTime(long clientSubmissionTime) {
		this.clientSubmissionTime = clientSubmissionTime;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
