/*
 * One process's id, owner id and name, with two ProcessAssignedUser lists, filled and not filled,
 * that both start empty.
 */
package com.android.melvodor.model;

import java.util.ArrayList;

public class MelvodorProcessAssignees {

	public long processId;
	public long ownerId;
	public String processName;
	public ArrayList<ProcessAssignedUser>filledUser = new ArrayList<ProcessAssignedUser>();

	public ArrayList<ProcessAssignedUser>notFilledUser = new ArrayList<ProcessAssignedUser>();
}
