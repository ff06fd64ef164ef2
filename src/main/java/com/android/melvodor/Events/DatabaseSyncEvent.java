/*
 * Event object carrying two public flags: one asking for a database sync to start, one asking for
 * its results to be reported.
 */
package com.android.melvodor.Events;

public class DatabaseSyncEvent {

  public boolean startDatabaseSync = false;
  public boolean notifyDatabaseSyncResults = false;

  public DatabaseSyncEvent(boolean startDatabaseSync, boolean notifyDatabaseSyncResults) {
    this.startDatabaseSync = startDatabaseSync;
    this.notifyDatabaseSyncResults = notifyDatabaseSyncResults;
  }
}
