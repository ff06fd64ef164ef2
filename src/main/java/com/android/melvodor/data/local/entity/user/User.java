/*
 * Stores a user profile as the Room table "User", keyed by storeUserId. The same type also acts as
 * a generic selectable contact row. Instances are built in four ways: Parse reads an org.json
 * object leniently and tries other key spellings; the static factories wrap cities, resource
 * groups, roles, stores and team users and set contactType; constructors convert contact, favorite
 * and WooqUser models; and deserialize serves Gson by unwrapping data.userProfile and adding
 * organisation fields from data.orgDetail. equals and hashCode compare the same 31 fields and
 * leave out the @Ignore fields, address1, address2, isUserActive, progress, contactType,
 * description and isChecked.
 */
package com.android.melvodor.data.local.entity.user;

import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.android.melvodor.data.local.entity.organization.City;
import com.android.melvodor.data.local.entity.organization.Role;
import com.android.melvodor.data.local.entity.organization.Store;
import com.android.melvodor.data.local.entity.social.ResourceGroup;
import com.android.melvodor.model.WooqUser;
import com.android.melvodor.social.selectContact.headerSelectContact.model.Favorite;
import com.android.melvodor.social.selectContact.model.ShortContactObject;
import com.android.melvodor.social.team.model.TeamUser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing JsonDeserializer lets an instance be registered with Gson as the adapter for User.
 * deserialize never reads the receiving instance's fields and always builds a new object.
 */
@Entity(tableName = "User")
public class User implements JsonDeserializer<User>, Serializable {

    /**
     * Primary key of the Room row. The factory methods put city, role, store or resource group ids
     * into this field, so only contactType shows what kind of id it holds.
     */
    @PrimaryKey
    public long storeUserId;

    public String firstName;
    public String lastName;
    public String userName;
    public String email;
    public String dateOfBirth;
    public String address;
    public String address1;
    public String address2;
    public String locality;
    public String city;
    public String country;
    public String zip;
    public String imageUrl;

    public String aboutText;
    public String storeDisplayName;
    public String role;
    public String store;
    public String designation;

    /**
     * Not stored by Room and not part of equals or hashCode. Only deserialize sets it, from
     * orgDetail.displayNameOfStore.
     */
    @Ignore
    public String displayNameOfStore;

    public long userDetailId;
    public long countryId;
    public long cityId;
    public long countryCode;
    public long mobileNumber;
    public long orgId;
    public long storeId;
    public long roleId;
    public boolean publicEmail;
    public boolean publicSms;
    public boolean isShowMobile;
    public boolean isShowEmail;
    public boolean isOwner;
    /**
     * Starts as true, and nothing in this class changes it, including Parse.
     */
    public boolean isUserActive = true;

    /**
     * Kept in memory only. Parse fills it from the "slotManagement" key.
     */
    @Ignore
    public boolean isSlotManagementEnabled = false;

    public int gender;
    public int progress;
    /**
     * Defaults to "Contact". ParseCity, ParseResources, ParseRoles and ParseStore replace it with
     * "City", "Resources", "Roles" and "Stores".
     */
    public String contactType = "Contact";
    public String description;
    public boolean isChecked;

    /**
     * This is a separate field from storeUserId despite the similar name. It is not stored, and
     * this class only reads it in toString.
     */
    @Ignore
    public long storeUserID;

    /**
     * Parse and all the static factories start from this constructor, so any field they do not set
     * keeps its declared default.
     */
    public User() {
    }

    /**
     * Each key is read in its own try block that catches Exception, so a missing, null or mistyped
     * value leaves only that field at its default and parsing continues. Even a null json is
     * absorbed this way: every read throws, and the result is a default User with progress set to
     * -1.
     */
    public static User Parse(JSONObject json) {
        User user = new User();

        try {
            // Tries "storeUserId" first and then the lower-case spelling "storeUserid". If neither
            // key is present, the id stays 0.
            user.storeUserId = json.getLong("storeUserId");
        } catch (Exception ex) {
            try {
                user.storeUserId = json.getLong("storeUserid");
            } catch (Exception subEx) {
            }
        }
        // The "about" key is read here and again further down into aboutText. Both reads give the
        // same value.
        try {
            user.aboutText = json.getString("about");
        } catch (Exception ex) {
        }
        try {
            user.address = json.getString("address");
        } catch (Exception ex) {
        }
        try {
            user.address1 = json.getString("address1");
        } catch (Exception ex) {
        }
        try {
            user.address2 = json.getString("address2");
        } catch (Exception ex) {
        }
        try {
            user.storeId = json.getLong("storeId");
        } catch (Exception ex) {
        }
        try {
            user.roleId = json.getLong("roleId");
        } catch (Exception ex) {
        }

        try {
            user.city = json.getString("city");
        } catch (Exception ex) {
        }
        try {
            user.designation = json.getString("designation");
        } catch (Exception ex) {
        }
        try {
            user.country = json.getString("country");
        } catch (Exception ex) {
        }
        try {
            user.countryId = json.getLong("countryId");
        } catch (Exception ex) {
        }
        // A missing or non-numeric "progress" gives -1, not 0. Callers can therefore tell "no
        // progress given" apart from a real zero.
        try {
            user.progress = json.getInt("progress");
        } catch (Exception ex) {
            user.progress = -1;
        }
        try {
            user.cityId = json.getLong("cityId");
        } catch (Exception ex) {
        }
        // The country code is looked up in three places in order: mobilePhone.countryCode, then
        // the top-level "countryCode" parsed as a string, then "countrycode". For example,
        // {"countryCode":"91"} fails the nested lookup and then parses to 91. If no lookup
        // succeeds, the field stays 0.
        try {
            JSONObject mobilePhone = json.getJSONObject("mobilePhone");
            user.countryCode = mobilePhone.getLong("countryCode");
        } catch (Exception ex) {
            try {
                String countryCode = json.getString("countryCode");
                user.countryCode = Long.parseLong(countryCode);
            } catch (Exception subex) {
                try {
                    String countryCode = json.getString("countrycode");
                    user.countryCode = Long.parseLong(countryCode);

                } catch (Exception subsubex) {
                }
            }
        }
        try {
            // "dob" is kept as the raw string. No date parsing or validation happens here.
            user.dateOfBirth = json.getString("dob");
        } catch (Exception ex) {
        }
        try {
            user.email = json.getString("email");
        } catch (Exception ex) {
        }
        // Falls back to the short key "fname" when "firstName" is absent.
        try {
            user.firstName = json.getString("firstName");
        } catch (Exception ex) {
            try {
                user.firstName = json.getString("fname");
            } catch (Exception subex) {
            }
        }
        try {
            user.gender = json.getInt("gender");
        } catch (Exception ex) {
        }
        // Uses "imgUrl" first and then "photoUrl".
        try {
            user.imageUrl = json.getString("imgUrl");
        } catch (Exception ex) {
            try {
                user.imageUrl = json.getString("photoUrl");
            } catch (Exception subex) {
            }
        }
        try {
            user.aboutText = json.getString("about");
        } catch (Exception ex) {
        }
        // Falls back to "lname" when "lastName" is absent.
        try {
            user.lastName = json.getString("lastName");
        } catch (Exception ex) {
            try {
                user.lastName = json.getString("lname");
            } catch (Exception subex) {
            }
        }
        try {
            user.locality = json.getString("locality");
        } catch (Exception ex) {
        }
        // The phone number is looked up in mobilePhone.mobileNumber, then "userPhone", then
        // "phone". It is stored as a long, so "0987" becomes 987 and non-digit text fails over to
        // the next key.
        try {
            JSONObject mobilePhone = json.getJSONObject("mobilePhone");
            user.mobileNumber = mobilePhone.getLong("mobileNumber");
        } catch (Exception ex) {
            try {
                String userPh = json.getString("userPhone");
                user.mobileNumber = Long.parseLong(userPh);
            } catch (Exception subex) {
                try {
                    String mobileNumber = json.getString("phone");
                    user.mobileNumber = Long.parseLong(mobileNumber);
                } catch (Exception subsubex) {

                }
            }
        }
        try {
            user.zip = json.getString("zip");
        } catch (Exception ex) {
        }
        // Falls back to "userId" when "userDetailId" is missing.
        try {
            user.userDetailId = json.getLong("userDetailId");
        } catch (Exception ex) {
            try {
                user.userDetailId = json.getLong("userId");
            } catch (Exception subex) {
            }
        }
        try {
            user.publicEmail = json.getBoolean("publicEmail");
        } catch (Exception ex) {
        }
        try {
            user.publicSms = json.getBoolean("publicSms");
        } catch (Exception ex) {
        }

        try {
            user.isSlotManagementEnabled = json.getBoolean("slotManagement");
        } catch (Exception ex) {
        }
        try {
            user.isShowEmail = json.getBoolean("showEmail");
        } catch (Exception ex) {
        }
        try {
            user.isShowMobile = json.getBoolean("showMobile");
        } catch (Exception ex) {
        }

        try {
            user.userName = json.getString("userName");
        } catch (Exception ex) {
        }


        return user;
    }

    /**
     * Wraps a City as a contact row. The id goes into storeUserId and the name into firstName, so
     * getFullName shows the city name. Every other field keeps its default.
     */
    public static User ParseCity(City city) {
        User user = new User();
        user.storeUserId = city.id;
        user.firstName = city.name;
        user.contactType = "City";
        return user;
    }

    /**
     * Like ParseCity, but the group's definition is also copied into description.
     */
    public static User ParseResources(ResourceGroup resourceGroup) {
        User user = new User();
        user.storeUserId = resourceGroup.id;
        user.firstName = resourceGroup.name;
        user.description = resourceGroup.definition;
        user.contactType = "Resources";
        return user;
    }

    /**
     * Wraps a Role the same way, with contactType set to "Roles".
     */
    public static User ParseRoles(Role role) {
        User user = new User();
        user.storeUserId = role.id;
        user.firstName = role.name;
        user.contactType = "Roles";
        return user;

    }

    /**
     * Uses the store's storeId field as the row id.
     */
    public static User ParseStore(Store store) {
        User user = new User();
        user.storeUserId = store.storeId;
        user.firstName = store.name;
        user.contactType = "Stores";
        return user;
    }


    /**
     * The team member's role is copied into designation, not into role. contactType stays
     * "Contact".
     */
    public static User ParseTeamUser(TeamUser teamUser) {
        User user = new User();
        user.storeUserId = teamUser.getStoreUserid();
        user.firstName = teamUser.getFname();
        user.lastName = teamUser.getLname();
        user.designation = teamUser.getRole();
        user.city = teamUser.getCity();
        user.imageUrl = teamUser.getPhotoUrl();
        user.isOwner = teamUser.isOwner();
        return user;
    }

    /**
     * Null parts are skipped, and the last name always gets a leading space. firstName "Ana" with
     * lastName null gives "Ana". firstName null with lastName "Ray" gives " Ray". firstName "Ana"
     * with lastName "" gives "Ana " with a trailing space.
     */
    public String getFullName() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(firstName == null ? "" : firstName);
        stringBuilder.append(lastName == null ? "" : " " + lastName);
        return stringBuilder.toString();
    }


    /**
     * The exact class check means subclasses are never equal to a User. Selection and display
     * state such as isChecked, contactType and progress is not compared, so a checked and an
     * unchecked copy of the same user are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || User.class != o.getClass()) {
            return false;
        }
        User user = (User) o;
        return storeUserId == user.storeUserId &&
                userDetailId == user.userDetailId &&
                countryId == user.countryId &&
                cityId == user.cityId &&
                countryCode == user.countryCode &&
                mobileNumber == user.mobileNumber &&
                orgId == user.orgId &&
                storeId == user.storeId &&
                roleId == user.roleId &&
                publicEmail == user.publicEmail &&
                publicSms == user.publicSms &&
                isShowMobile == user.isShowMobile &&
                isShowEmail == user.isShowEmail &&
                isOwner == user.isOwner &&
                gender == user.gender &&
                Objects.equals(firstName, user.firstName) &&
                Objects.equals(lastName, user.lastName) &&
                Objects.equals(userName, user.userName) &&
                Objects.equals(email, user.email) &&
                Objects.equals(dateOfBirth, user.dateOfBirth) &&
                Objects.equals(address, user.address) &&
                Objects.equals(locality, user.locality) &&
                Objects.equals(city, user.city) &&
                Objects.equals(country, user.country) &&
                Objects.equals(zip, user.zip) &&
                Objects.equals(imageUrl, user.imageUrl) &&
                Objects.equals(aboutText, user.aboutText) &&
                Objects.equals(storeDisplayName, user.storeDisplayName) &&
                Objects.equals(role, user.role) &&
                Objects.equals(store, user.store) &&
                Objects.equals(designation, user.designation);
    }

    /**
     * Hashes exactly the fields that equals compares. Objects that are equal therefore always
     * share a hash, which hash-based collections rely on.
     */
    @Override
    public int hashCode() {
        return Objects.hash(storeUserId, firstName, lastName, userName, email, dateOfBirth, address, locality, city, country, zip, imageUrl, aboutText, storeDisplayName, role, store, designation, userDetailId, countryId, cityId, countryCode, mobileNumber, orgId, storeId, roleId, publicEmail, publicSms, isShowMobile, isShowEmail, isOwner, gender);
    }

    /**
     * Prints every field, including the fields that are not stored and the ones left out of
     * equals.
     */
    @Override
    public String toString() {
        return "User{" +
                "storeUserId=" + storeUserId +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", userName='" + userName + '\'' +
                ", email='" + email + '\'' +
                ", dateOfBirth='" + dateOfBirth + '\'' +
                ", address='" + address + '\'' +
                ", address1='" + address1 + '\'' +
                ", address2='" + address2 + '\'' +
                ", locality='" + locality + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", zip='" + zip + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", aboutText='" + aboutText + '\'' +
                ", storeDisplayName='" + storeDisplayName + '\'' +
                ", role='" + role + '\'' +
                ", store='" + store + '\'' +
                ", designation='" + designation + '\'' +
                ", displayNameOfStore='" + displayNameOfStore + '\'' +
                ", userDetailId=" + userDetailId +
                ", countryId=" + countryId +
                ", cityId=" + cityId +
                ", countryCode=" + countryCode +
                ", mobileNumber=" + mobileNumber +
                ", orgId=" + orgId +
                ", storeId=" + storeId +
                ", roleId=" + roleId +
                ", publicEmail=" + publicEmail +
                ", publicSms=" + publicSms +
                ", isShowMobile=" + isShowMobile +
                ", isShowEmail=" + isShowEmail +
                ", isOwner=" + isOwner +
                ", isUserActive=" + isUserActive +
                ", isSlotManagementEnabled=" + isSlotManagementEnabled +
                ", gender=" + gender +
                ", progress=" + progress +
                ", contactType='" + contactType + '\'' +
                ", description='" + description + '\'' +
                ", isChecked=" + isChecked +
                ", storeUserID=" + storeUserID +
                '}';
    }

    /**
     * The Gson tree is turned back into text and re-read with org.json so that Parse can be
     * reused. The profile must sit under data.userProfile. If "data" or "userProfile" is missing,
     * the JSONException is caught and null is returned.
     */
    @Override
    public User deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        User user = null;
        JSONObject jSon = null;
        try {
            jSon = new JSONObject(json.getAsJsonObject().toString());
            user = Parse(jSon.getJSONObject("data").getJSONObject("userProfile"));
            // The organisation role is used only when the profile itself supplied no designation,
            // whether null or empty.
            if (TextUtils.isEmpty(user.designation)) {

                try {
                    user.designation = jSon.getJSONObject("data").getJSONObject("orgDetail").getString("role");
                } catch (Exception ex) {
                }

            }
            // Each orgDetail field has its own try block, so a missing orgDetail or key leaves
            // only that field unset.
            try {
                user.store = jSon.getJSONObject("data").getJSONObject("orgDetail").getString("store");
            } catch (Exception ex) {
            }

            try {
                user.storeDisplayName = jSon.getJSONObject("data").getJSONObject("orgDetail").getString("storeDisplayName");
            } catch (Exception ex) {
            }
            try {
                user.displayNameOfStore = jSon.getJSONObject("data").getJSONObject("orgDetail").getString("displayNameOfStore");
            } catch (Exception ex) {
            }

        } catch (JSONException e) {
        }
        return user;
    }

    /**
     * Splits the full name on single spaces. "Ana Ray" gives first "Ana" and last "Ray". "Ana"
     * gives last "". "Ana Maria Ray" has three parts, so lastName becomes "" and only "Ana" is
     * kept.
     */
    public User(ShortContactObject favorite){
        storeUserId = favorite.getId().intValue();
        String[] fullName = favorite.getFullName().split(" ");
        firstName = fullName[0];
        lastName = fullName.length == 2 ? fullName[1] : "";
        imageUrl = favorite.getPhotoUrl();
        designation = favorite.getRoleName();
    }

    /**
     * Uses the same split as the ShortContactObject constructor. Here lastName stays null unless
     * there are exactly two parts, so getFullName returns just the first name with no trailing
     * space.
     */
    public User(Favorite favorite){
        storeUserId = favorite.getId();
        this.imageUrl = favorite.getPhotoUrl();
        String[] fullName = favorite.getFullName().split(" ");
        firstName = fullName[0];
        if (fullName.length == 2) {
            lastName = fullName[1];
        }
    }

    /**
     * A null wooqUser leaves every default in place. The country code is converted only when it is
     * non-empty, and a non-numeric code throws NumberFormatException to the caller.
     */
    public User(WooqUser wooqUser){
        if(wooqUser!=null) {
            storeUserId = wooqUser.getStoreUserId();
            userDetailId = wooqUser.getUserId();
            mobileNumber = wooqUser.getPhone();
            firstName = wooqUser.getFname();
            lastName = wooqUser.getLname();
            address1 = wooqUser.getAddress1();
            address2 = wooqUser.getAddress2();
            city = wooqUser.getCity();
            imageUrl = wooqUser.getPhotoUrl();
            designation = wooqUser.getDesignation();
            email = wooqUser.getEmail();
            role = wooqUser.getroles();
            isShowEmail = wooqUser.getShowEmail();
            isShowMobile = wooqUser.getShowMobile();
            if (!TextUtils.isEmpty(wooqUser.getCountryCode())) {
                countryCode = Long.valueOf(wooqUser.getCountryCode());
            }
        }
    }

}
