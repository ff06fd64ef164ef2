/*
 * Groups a user's progress values and rights settings, each kept as a raw string that is not
 * parsed here. Unlike most of its neighbours, it is not Serializable.
 */
package com.android.melvodor.model;

public class MelvodorUserProgressAndConfiguration {

	public String learningProgress;
	public String performanceResponse;
	public String talkRight;
	public String performanceReportDetail;
	public String reportRight;
	public String adminRight;
	public String msgIBRight;
	public String performanceLearnability;
	public String orgStore;
	public String orgRole;
	public String mediaRight;
	public String calendarRight;
	public String contentRight;
	public String userCreationRight;
	public String careerRight;
	
}
