/*
 * Turns a JSON assignee response into a MelvodorProcessAssignees object, splitting the assignees
 * into those who have filled and those who have not. A missing or malformed optional field is
 * skipped and leaves its default, so only a non-JSON response or a statusCode other than 1 yields
 * null.
 */
package com.android.melvodor.parser;

import com.android.melvodor.model.ProcessAssignedUser;
import com.android.melvodor.model.MelvodorPeriodicalValue;
import com.android.melvodor.model.MelvodorProcessAssignees;

import org.json.JSONArray;
import org.json.JSONObject;

public class MelvodorReportDetailParser {

	/**
	 * Returns true as soon as any of the six columns is non-zero and false only when all are zero,
	 * so the order of the checks does not change the result.
	 */
	private boolean isPeriodHasValue(MelvodorPeriodicalValue periodValue) {
		if (periodValue.columnFive != 0) {
			return true;
		}
		if (periodValue.columnFour != 0) {
			return true;
		}
		if (periodValue.columnThree != 0) {
			return true;
		}
		if (periodValue.columnTwo != 0) {
			return true;
		}
		if (periodValue.columnOne != 0) {
			return true;
		}
		if (periodValue.columnZero != 0) {
			return true;
		}
		return false;
	}

	public MelvodorProcessAssignees parseAssigneesList(String response) {
		MelvodorProcessAssignees assignList;
		JSONObject jObj = null;
		try {
			jObj = new JSONObject(response);
			
			// A missing statusCode makes getInt throw into the empty catch, so parsing carries on;
			// only a present value other than 1 rejects the response.
			int statusCode = 0;
			try {
				statusCode = jObj.getInt("statusCode");
				if (statusCode != 1) {
					return null;
				}
			} catch (Exception e) {}
			assignList = new MelvodorProcessAssignees();
		} catch (Exception e) {
			return null;
		}
		
		try {
			assignList.ownerId = jObj.getLong("ownerId");
		} catch (Exception e) {}
		try {
			assignList.processId = jObj.getLong("processId");
		} catch (Exception e) {}
		try {
			assignList.processName = jObj.getString("processName");
		} catch (Exception e) {}
		try {
			// Without an assigneeList key both lists keep whatever the new object starts with.
			JSONArray assignListArray = jObj.getJSONArray("assigneeList");
			assignList.filledUser.clear();
			assignList.notFilledUser.clear();
			// If an element is not an object, getJSONObject throws and the outer catch ends the
			// loop, so entries added before it are kept and later ones are lost.
			for (int assignListIter = 0; assignListIter < assignListArray.length(); ++assignListIter) {
				JSONObject assignJson = assignListArray.getJSONObject(assignListIter);
				ProcessAssignedUser assignedUser = new ProcessAssignedUser();
				
				try {
					assignedUser.evalGroupId = assignJson.getLong("evalGroupId");
				} catch (Exception e) {
				}
				try {
					assignedUser.evalGroupName = assignJson.getString("evalGroupName");
				} catch (Exception e) {}
				try {
					assignedUser.storeUserId = assignJson.getLong("storeUserId");
				} catch (Exception e) {}
				// hasFilled 1 puts the user in filledUser and any other integer, such as 0 or 2,
				// puts it in notFilledUser; an entry with no readable hasFilled is in neither
				// list.
				try {
					int isFillJson = assignJson.getInt("hasFilled");
					if (isFillJson == 1) {
						assignedUser.hasFilled = true;
						assignList.filledUser.add(assignedUser);
					} else {
						assignedUser.hasFilled = false;
						assignList.notFilledUser.add(assignedUser);
					} 
				} catch (Exception e) {}
				
				
			}
		} catch (Exception e) {
		}
	
		return assignList;
		
	}
	
}
