/*
 * Serializable record of one user's profile: name, role, store, contact details with their
 * public-visibility flags, location, image and ids, held in public fields with no logic.
 */
package com.android.melvodor.model;

import java.io.Serializable;

public class MelvodorUserProfile implements Serializable {

	/**
	 * Fixed so that serialized profiles stay readable as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = -5535644851348204463L;
	public String role;
	public String firstName;
	public String lastName;
	public String store;
	public String storeDisplayName;
	public long storeId;
	public String dateOfBirth;
	public String email;
	public long mobileNuber;
	public boolean publicEmail;
	public boolean publicSms;
	public long cityId;
	public String city;
	public long countryId;
	public String country;
	public long countyCode;
	public String address;
	public int gender;
	public String imageUrl;
	public String zip;
	public String locality;
	public String aboutText;
	public long userDetailId;
	public long orgId;
	public long storeUserId;
}
