/*
 * Event object pairing a numeric request type, held as a long, with a message string; the
 * constructor sets both, and setters can replace either one.
 */
package com.android.melvodor.Events;

public class TaskUpdateEvent {

  private long requestType;
  private String message;

  public TaskUpdateEvent(long requestType, String message) {
    this.requestType = requestType;
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  public long getRequestType() {
    return requestType;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setRequestType(long requestType) {
    this.requestType = requestType;
  }
}
