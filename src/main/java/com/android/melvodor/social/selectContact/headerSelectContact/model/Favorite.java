/*
 * A favourite contact or team read from JSON (id, name, photoUrl), plus an isSelected flag that
 * has no Gson annotations and is driven by the adapter. Identity rests on id alone: equals and
 * hashCode both use only it, which lets a Favorite built from a User match a listed one.
 */
package com.android.melvodor.social.selectContact.headerSelectContact.model;

import com.android.melvodor.data.local.entity.user.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Favorite {

  @SerializedName("id")
  @Expose
  private long id;

  @SerializedName("photoUrl")
  @Expose
  private String photoUrl;

  @SerializedName("name")
  @Expose
  private String fullName;

  private boolean isSelected;

  public Favorite() {

  }

  public Favorite(Integer id, String fullName, String photoUrl) {
    super();
    this.id = id;
    this.fullName = fullName;
    this.photoUrl = photoUrl;
  }

  /**
   * Joins the names with a space, or uses the first name alone when lastName is null; for example,
   * Ann and Lee give Ann Lee.
   */
  public Favorite(User user) {
    this.id = user.storeUserId;
    this.fullName = user.firstName + (user.lastName == null ? "" : " " + user.lastName);
    this.photoUrl = user.imageUrl;
  }

  /**
   * Equality compares ids only, so differences in name, photo or selection are ignored.
   */
  @Override public boolean equals(Object object) {
    if (!(object instanceof Favorite)) {
      return false;
    }
    Favorite favorite = (Favorite) object;
    if (favorite.getId() == this.getId()) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Folds the 64-bit id into an int, the same way Long.hashCode does, which keeps it consistent
   * with the id-only equals.
   */
  @Override public int hashCode() {
    return (int) (id ^ (id >>> 32));
  }

  public String getFullName() {
    return fullName;
  }

  public long getId() {
    return id;
  }

  public String getPhotoUrl() {
    return photoUrl;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setFullName(String fullName) {
    this.fullName = fullName;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setPhotoUrl(String photoUrl) {
    this.photoUrl = photoUrl;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }
}
