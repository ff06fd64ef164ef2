/*
 * Non-Serializable holder of profile fields: first and last name, city, designation, email, phone,
 * photo URL, store-user id and two visibility flags, all private behind getters and setters.
 */
package com.android.melvodor.model;

public class MelvodorTalkAssociatedUser {
	private String city;
	private String designation;
	private String email;
	private String fName;
	private String lName;
	/**
	 * Stored as a long, so leading zeros and any non-digit characters of a number are not kept,
	 * and 0 is the unset default.
	 */
	private long phone;
	private String photoURL;
	/**
	 * Both show flags stay false until their setters are called.
	 */
	private boolean showEmail;
	private boolean showMobile;
	private long storeUserID;

	public String getCity() {
		return this.city;
	}

	public String getDesignation() {
		return this.designation;
	}

	public String getEmail() {
		return this.email;
	}

	/**
	 * Accessor names differ in case from their fields: getFname and getLname read fName and lName,
	 * and getphotoURL and getstoreUserID start in lower case. Callers and any name-based mapping
	 * must use these exact spellings.
	 */
	public String getFname() {
		return this.fName;
	}

	public String getLname() {
		return this.lName;
	}

	public long getPhone() {
		return this.phone;
	}

	public boolean getShowEmail() {
		return this.showEmail;
	}

	public boolean getShowMobile() {
		return this.showMobile;
	}

	public String getphotoURL() {
		return this.photoURL;
	}

	public long getstoreUserID() {
		return this.storeUserID;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFname(String fName) {
		this.fName = fName;
	}

	public void setLname(String lName) {
		this.lName = lName;
	}

	public void setPhone(long phone) {
		this.phone = phone;
	}

	public void setShowEmail(boolean showEmail) {
		this.showEmail = showEmail;
	}

	public void setShowMobile(boolean showMobile) {
		this.showMobile = showMobile;
	}

	public void setphotoURL(String photoURL) {
		this.photoURL = photoURL;
	}

	public void setstoreUserID(long storeUserID) {
		this.storeUserID = storeUserID;
	}
}
