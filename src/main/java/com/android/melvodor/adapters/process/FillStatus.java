/*
 * Three fill states, each carrying the string that getValue returns.
 */
package com.android.melvodor.adapters.process;

enum FillStatus {
  NOT_FILLED("Not_Filled"),
  PARIALLY_FILLED("Partially_Filled"),
  FILLED("Filled");
  private final String value;

  FillStatus(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
