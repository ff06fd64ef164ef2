package com.android.melvodor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import com.android.melvodor.model.MelvodorBirthday;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorUserProgressAndConfiguration;
import com.android.melvodor.model.evaluation.EvaluationGroup;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;

import java.io.IOException;
import java.util.ArrayList;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

public class MelvodorDatabase extends MelvodorDBAdapter {

    Context mContext;

    public ArrayList<MelvodorBirthday> getTodayBirthdays(long date, String languageCode) {
        MelvodorUtility.formatLongToString(date, I18nUtil.DatePatterns.BIRTHDAY_DAY.toString(), languageCode);
        MelvodorUtility.formatLongToString(date, I18nUtil.DatePatterns.BIRTHDAY_MONTH.toString(), languageCode);

        return new ArrayList<>();

    }

 	/**
 	 * Writes through the caller's handle rather than opening one. Id is stored as its decimal
 	 * string, so 7 becomes "7".
 	 */
 	public void insertCity(SQLiteDatabase dbHandle, int Id, String Name, String OrgName) {
		ContentValues values = new ContentValues();
		values.put("Id", "" + Id);
		values.put("Name", Name);
		values.put("OrgName", OrgName);
		dbHandle.insert("City", null, values);
	}

    /**
     * Picks one queued offline request in three steps, each tried only when the previous finds no
     * row: top-level priority-1 requests, then any top-level request, then child requests whose
     * parent has RequestStatus 2. Only the first row is read, and no ordering is given. Returns
     * null when nothing matches or on any exception.
     */
    public MelvodorRequest getTopQueuedOfflineRequest() {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getReadableDatabase();
            cursor = database.query("OfflineRequests", null, "RequestParentId = 0 and RequestStatus=1 and WorkManagerRequestState=2 and RequestPriority=1", null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
            } else {
                // The first cursor is closed before the variable is reassigned, or it would stay
                // open. Close failures go to analytics and do not stop the fallback.
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (SQLiteException e) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
                }
                //Get any Queued item
                cursor = database.query("OfflineRequests", null, "RequestParentId = 0 and RequestStatus=1 and WorkManagerRequestState=2", null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                } else {
                    try {
                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (SQLiteException e) {
                        FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
                    }
                    // Queued child requests whose parent request has already been processed
                    String sql = "Select oRequest.RequestTime, oRequest.RequestType, oRequest.SerialObject, oRequest.RequestStatus, oRequest.RequestMessage," +
                            " oRequest.FailureCount, oRequest.RequestParentId from OfflineRequests oRequest inner join OfflineRequests or2 on" +
                            " or2.RequestTime = oRequest.RequestParentId  where or2.RequestStatus  = 2 and oRequest.RequestStatus  = 1" +
                            " and oRequest.WorkManagerRequestState =2";
                    // This joined query selects only seven columns, so WorkManagerRequestId is
                    // absent here and its column index is -1.
                    cursor = database.rawQuery(sql, null);
                }
            }

            if (cursor != null && cursor.moveToFirst()) {
                MelvodorRequest request = new MelvodorRequest();
                int n = cursor.getInt(cursor.getColumnIndex("RequestType"));
                request.setRequestType(n);
                request.requestType = n;
                request.requestId = cursor.getLong(cursor.getColumnIndex("RequestTime"));
                byte[] d = cursor.getBlob(cursor.getColumnIndex("SerialObject"));
                MelvodorRequest v = null;
                try {
                    // The deserialized object replaces the one built from columns. If
                    // deserializing fails, the column-built request is kept.
                    v = (MelvodorRequest) MelvodorUtility.deserialize(d);
                    request = v;
                } catch (ClassNotFoundException e) {
                    WLogger.e(this, e.getMessage());
                } catch (IOException e) {
                    WLogger.e(this, e.getMessage());
                }
                // The joined query has no WorkManagerRequestId column, so it is read only when
                // present.
                if (cursor.getColumnIndex("WorkManagerRequestId") != -1) {
                    request.workManagerRequestId = cursor.getString(cursor.getColumnIndex("WorkManagerRequestId"));
                }
                // These table columns overwrite the matching fields of the deserialized object, so
                // the row's current state wins over the stored one.
                request.workManagerRequestState = cursor.getInt(cursor.getColumnIndex("WorkManagerRequestState"));
                request.offlineRequestStatus = cursor.getInt(cursor.getColumnIndex("RequestStatus"));
                request.offlineRequestMessage = cursor.getString(cursor.getColumnIndex("RequestMessage"));
                request.failureCount = cursor.getInt(cursor.getColumnIndex("FailureCount"));
                request.requestParentId = cursor.getLong(cursor.getColumnIndex("RequestParentId"));
                return request;
            } else return null;
        } catch (Exception e) {
            return null;
        } finally {
            // This runs on every return path and closes whichever cursor is current.
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (SQLiteException e) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
            }
        }
    }

    /**
     * Every writable handle is opened with the key from MelvodorUtility.getDatabaseAccess(), as
     * SQLCipher requires.
     */
    public synchronized SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase(MelvodorUtility.getDatabaseAccess());
    }

    /**
     * Reads the row whose RequestTime equals parentId, then returns the row that one names as its
     * parent. For example, if row 100 has RequestParentId 50, passing 100 returns request 50.
     * Returns null if either row is missing, the first has no parent, or an exception occurs.
     */
    public MelvodorRequest getparentRequest(long parentId) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getReadableDatabase();
            cursor = database.query("OfflineRequests", null, "RequestTime=" + parentId, null, null, null, null);
            long levelId = 0L;
            if (cursor != null && cursor.moveToFirst()) {
                // A NULL RequestParentId counts as 0, meaning no parent.
                levelId = cursor.isNull(cursor.getColumnIndex("RequestParentId")) ? 0 : cursor.getLong(cursor.getColumnIndex("RequestParentId"));
            } else
                return null;

            if (levelId != 0L) {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (SQLiteException e) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
                }
                cursor = database.query("OfflineRequests", null, "RequestTime=" + levelId, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    MelvodorRequest request = new MelvodorRequest();
                    int n = cursor.getInt(cursor.getColumnIndex("RequestType"));
                    request.setRequestType(n);
                    request.requestType = n;
                    request.requestId = cursor.getLong(cursor.getColumnIndex("RequestTime"));
                    byte[] d = cursor.getBlob(cursor.getColumnIndex("SerialObject"));
                    MelvodorRequest v = null;
                    try {
                        v = (MelvodorRequest) MelvodorUtility.deserialize(d);
                        request = v;
                    } catch (ClassNotFoundException e) {
                        WLogger.e(this, e.getMessage());
                    } catch (IOException e) {
                        WLogger.e(this, e.getMessage());
                    }
                    if (cursor.getColumnIndex("WorkManagerRequestId") != -1) {
                        request.workManagerRequestId = cursor.getString(cursor.getColumnIndex("WorkManagerRequestId"));
                    }
                    request.workManagerRequestState = cursor.getInt(cursor.getColumnIndex("WorkManagerRequestState"));
                    request.offlineRequestStatus = cursor.getInt(cursor.getColumnIndex("RequestStatus"));
                    request.offlineRequestMessage = cursor.getString(cursor.getColumnIndex("RequestMessage"));
                    request.failureCount = cursor.getInt(cursor.getColumnIndex("FailureCount"));
                    request.requestParentId = cursor.getLong(cursor.getColumnIndex("RequestParentId"));
                    return request;
                } else
                    return null;
            }
            return null;
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            return null;
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (SQLiteException e) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
            }
        }
    }

    public String getTasks() {
        String tasks = "0,0";
        Cursor cursor = null;
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();

            cursor = database.query("TaskToDoApprovalTable", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String tasktodo = cursor.getString(cursor.getColumnIndex("TaskToDoCount"));
                String taskappr = cursor.getString(cursor.getColumnIndex("TaskApprovalCount"));
                if (tasktodo.length() == 0)
                    tasktodo = "0";
                if (taskappr.length() == 0)
                    taskappr = "0";
                tasks = "" + tasktodo + "," + taskappr;
                Log.e("10114040", "10114040 string is -" + tasks);
            }

        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tasks;
    }

    /**
     * Keeps at most one row per type and eval id by deleting the old row before inserting. True
     * means no exception was thrown, because insert reports failure by returning -1 rather than
     * throwing.
     */
    public boolean insertContextualTasks(String json, int type, long evalId) {

        SQLiteDatabase dbHandle = null;
        try {
            dbHandle = getWritableDatabase();
            dbHandle.delete("ContextualTasks", "ContextualTaskType=" + type +
                    " AND ContextualTaskEvalId=" + evalId, null);
            ContentValues values = new ContentValues();
            values.put("ContextualTaskJson", json);
            values.put("ContextualTaskType", type);
            values.put("ContextualTaskEvalId", evalId);
            dbHandle.insert("ContextualTasks", null, values);
            return true;
        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());
        } finally {
            if (dbHandle != null && dbHandle.isOpen()) {
            }
        }
        return false;
    }

    /**
     * The table is cleared first, so it holds only the latest JSON.
     */
    public boolean insertContextualTasksGroup(String json) {
        SQLiteDatabase dbHandle = null;
        try {
            dbHandle = getWritableDatabase();
            dbHandle.delete("ContextualTasksGroup", null, null);
            ContentValues values = new ContentValues();
            values.put("ContextualTasksGroupJson", json);
            dbHandle.insert("ContextualTasksGroup", null, values);
            return true;
        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());
        } finally {
            if (dbHandle != null && dbHandle.isOpen()) {
            }
        }
        return false;
    }

    /**
     * Appends one row per group without clearing old rows. If an exception occurs partway, the
     * rows already inserted remain and false is returned. A null list also returns false.
     */
    public boolean insertEvalGroups(ArrayList<EvaluationGroup> groups) {
        try{
            SQLiteDatabase dbHandle = getWritableDatabase();
            for(int j = 0; j < groups.size(); j++) {
                EvaluationGroup groupItem = groups.get(j);
                ContentValues evalGroup = new ContentValues();
                evalGroup.put("EvaluationGroupId",groupItem.groupId);
                evalGroup.put("EvaluationGroupCode",groupItem.groupCode);
                evalGroup.put("EvaluationGroupName",groupItem.groupName);
                evalGroup.put("EvaluationGroupType",groupItem.groupType);
                dbHandle.insert("EvaluationGroupTable", null, evalGroup);
            }
            return true;
        }catch (Exception ex){
            return false;
        }
    }

    /**
     * Returns null when the table is empty or reading fails. Only the first row is used.
     */
    public MelvodorUserProgressAndConfiguration getUserConfig() {

        Cursor cursor = null;
        MelvodorUserProgressAndConfiguration progressConfig = null;
        try {
            SQLiteDatabase database = getWritableDatabase();
            cursor = database.query("UserProgressAndConfiguration", null, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    progressConfig = new MelvodorUserProgressAndConfiguration();

                    progressConfig.calendarRight = cursor.getString(cursor.getColumnIndex("CalendarRight"));
                    progressConfig.careerRight = cursor.getString(cursor.getColumnIndex("CareerRight"));
                    progressConfig.contentRight = cursor.getString(cursor.getColumnIndex("ContentRight"));
                    progressConfig.msgIBRight = cursor.getString(cursor.getColumnIndex("MsgInboxRight"));
                    progressConfig.reportRight = cursor.getString(cursor.getColumnIndex("ReportRight"));
                    progressConfig.talkRight = cursor.getString(cursor.getColumnIndex("TalkRight"));
                    progressConfig.mediaRight = cursor.getString(cursor.getColumnIndex("MediaRight"));
                }
            }
            return progressConfig;
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            return progressConfig;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * True when at least one ModuleTable row has ModuleFilter 3. Any exception gives false.
     */
    public boolean hasOwnedModules() {

        ArrayList<MelvodorRequest> requestList = new ArrayList<>();
        Cursor cursor = null;
        boolean isLeave = false;
        try {
            SQLiteDatabase dbHandle = getWritableDatabase();
            cursor = dbHandle.query("ModuleTable", null, "ModuleFilter=3", null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    isLeave = true;
                }
            }
        } catch (Exception ex) {
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (SQLiteException e) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
            }
        }
        return isLeave;
    }

    public boolean hasWithNoGroup() {
        Cursor cursor = null;
        try {
            SQLiteDatabase dbHandle = getWritableDatabase();
            // Concatenating null produces "EvaluationGroupCode is null", an SQL IS NULL test.
            cursor = dbHandle.query("EvaluationTable", null, "EvaluationGroupCode is " + null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    return true;
                }
            }

        } catch (Exception ex) {
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (SQLiteException e) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
            }
        }
        return false;
    }

}
