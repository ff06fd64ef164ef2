/*
 * Gson model of a favourites response, mapping the JSON keys status, message and data to a status
 * code, a message and a list of Favorite entries. The empty constructor gives Gson one to build
 * with, and the full constructor fills all three fields. favorites starts as null and stays null
 * when data is absent, so callers must check it before iterating.
 */
package com.android.melvodor.social.selectContact.headerSelectContact.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FavContactResponse {

  @SerializedName("status")
  @Expose
  private Integer statusCode;

  @SerializedName("message")
  @Expose
  private String statusMessage;

  @SerializedName("data")
  @Expose
  private ArrayList<Favorite> favorites = null;

  public FavContactResponse() {
  }

  public FavContactResponse(Integer statusCode, String statusMessage, ArrayList<Favorite> favorites) {
    super();
    this.statusCode = statusCode;
    this.statusMessage = statusMessage;
    this.favorites = favorites;
  }

  public ArrayList<Favorite> getFavorites() {
    return favorites;
  }

  public Integer getStatusCode() {
    return statusCode;
  }

  public String getStatusMessage() {
    return statusMessage;
  }

  public void setFavorites(ArrayList<Favorite> favorites) {
    this.favorites = favorites;
  }

  public void setStatusCode(Integer statusCode) {
    this.statusCode = statusCode;
  }

  public void setStatusMessage(String statusMessage) {
    this.statusMessage = statusMessage;
  }
}
