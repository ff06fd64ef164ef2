/*
 * Lists the three states a load can be in: running, succeeded or failed.
 */
package com.android.melvodor.data.datasource.social;

public enum Status {RUNNING, SUCCESS, FAILED}
