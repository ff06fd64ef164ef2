package com.android.melvodor.database;
import android.content.Context;
import android.database.Cursor;
import com.android.melvodor.model.OfflineCache;
import com.android.melvodor.model.MelvodorModule;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

/**
 * Read helpers over the SQLCipher database opened by MelvodorDBAdapter. Each method opens its own
 * cursor and closes it in finally. Failures surface as null or empty results rather than
 * exceptions.
 */
public class MelvodorDatabase extends MelvodorDBAdapter {

    /**
     * Within this class, this field is read only as the context for the analytics events sent when
     * closing a cursor fails.
     */
    Context mContext;

    /**
     * Returns the stored JSON string for this talk type from the first matching row. Returns null
     * when no row matches or the query fails.
     */
    public String getLastTenTalks(int type) {
        net.sqlcipher.Cursor mCursor = null;
        String lastTenTalkJSON = null;
        try {
            // A writable handle is used here even though the method only reads.
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            mCursor = sqLiteDatabase.query(
                    "LastTenTalks",      // The table to query
                    null,              // The columns to return
                    "LastTenTalkType=" + type,       // The columns for the WHERE clause
                    null,         // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    null               // The sort order
            );

            // Moves to the first row
            if (mCursor != null && mCursor.moveToFirst()) {
                lastTenTalkJSON = mCursor.getString(mCursor.getColumnIndex("LastTalkJson"));
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }finally {
            if(mCursor != null) {
                mCursor.close();
            }
        }
        return lastTenTalkJSON;
    }

    /**
     * Same contract as getLastTenTalks, for the to-do task table: the first matching row's JSON,
     * or null on no match or error.
     */
    public String getLastTenToDoTasks(int type) {
        net.sqlcipher.Cursor mCursor = null;
        String lastToDoTaskJSON = null;
        try {
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            mCursor = sqLiteDatabase.query(
                    "LastTenToDoTasks",      // The table to query
                    null,              // The columns to return
                    "LastTenToDoType=" + type,       // The columns for the WHERE clause
                    null,         // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    null               // The sort order
            );

            // Moves to the first row
            if (mCursor != null && mCursor.moveToFirst()) {
                lastToDoTaskJSON = mCursor.getString(mCursor.getColumnIndex("LastToDoTaskJson"));
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }finally {
            if(mCursor != null) {
                mCursor.close();
            }
        }
        return lastToDoTaskJSON;
    }

    public String getModuleChapters(MelvodorModule mModule) {
        net.sqlcipher.Cursor mCursor = null;
        String chaptersJson = null;
        try {
            SQLiteDatabase database = getWritableDatabase();
            mCursor = database.query("ModuleChaptersTable",
                    null,
                    "ModuleId=" + mModule.moduleId,
                    null,
                    null,
                    null,
                    null);

            // getCount() is checked before moveToFirst(), so only the first row is read even if
            // several rows share this ModuleId.
            if(mCursor!= null  && mCursor.getCount() > 0){
                mCursor.moveToFirst();
                chaptersJson = mCursor.getString(mCursor.getColumnIndex("ChaptersString"));
            }
        }catch (Exception exception){

        }finally {
            // Close is wrapped so that a SQLiteException thrown while closing is reported as an
            // analytics event instead of escaping the method and replacing its return value.
            try {
                if(mCursor != null){
                    mCursor.close();
                }
            }catch (SQLiteException sqLiteException){
                FirebaseAnalyticsHelper.sendCustomEvents(mContext,"database_exception_"+sqLiteException.getMessage());
            }
        }

        return chaptersJson;
    }

    /**
     * The id parameter is matched against CacheRequestTime, not CacheId. Callers pass the request
     * time that links a cache row to its OfflineRequests row. Returns null both when no row
     * matches and on an exception.
     */
    public OfflineCache getOfflineCacheById(long id) {
        Cursor mCursor = null;

        OfflineCache offlineCache = null;
        try {
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            mCursor = sqLiteDatabase.query(
                    "OfflineCache",      // The table to query
                    null,              // The columns to return
                    "CacheRequestTime=" + id,       // The columns for the WHERE clause
                    null,         // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    null               // The sort order
            );

            // Moves to the first row
            if (mCursor != null && mCursor.moveToFirst()) {
                offlineCache = new OfflineCache();
                offlineCache.id = mCursor.getInt(mCursor.getColumnIndex("CacheId"));
                offlineCache.requestId = mCursor.getLong(mCursor.getColumnIndex("CacheRequestTime"));
                offlineCache.requestType = mCursor.getInt(mCursor.getColumnIndex("CacheRequestType"));
                offlineCache.offlineSerialModel = mCursor.getBlob(mCursor.getColumnIndex("SerialObject"));
            }
        }catch (Exception exception){
            WLogger.e(this,exception.getMessage());
            return null;
        }finally {
            try {
                if (mCursor != null) {
                    mCursor.close();
                }
            }catch (SQLiteException sqLiteException){
                FirebaseAnalyticsHelper.sendCustomEvents(mContext,"database_exception_"+sqLiteException.getMessage());
            }
        }
        return offlineCache;
    }

    /**
     * Returns an empty list when nothing matches and null on an exception, so callers must check
     * for both.
     */
    public ArrayList<OfflineCache> getOfflineCacheByType(int type) {
        ArrayList<OfflineCache> offlineCacheList = new ArrayList<>();

        Cursor mCursor = null;

        try {
            // Caches of the given type whose request is saved (1) or failed (5)
            String query = "select c.CacheId, c.CacheRequestType, c.SerialObject, c.CacheRequestTime, req.RequestStatus from OfflineCache c " +
                    " inner join OfflineRequests req" +
                    " on c.CacheRequestTime = req.RequestTime" +
                    " where c.CacheRequestType = " + type + " and (req.RequestStatus = 1" +
                    " or req.RequestStatus = 5)";
            mCursor = getReadableDatabase().rawQuery(query,null);


            // Moves to the first row
            if (mCursor != null && mCursor.moveToFirst()) {
                do {
                    OfflineCache offlineCache = new OfflineCache();
                    // requestType comes from the parameter rather than the cursor. Every row
                    // already satisfies CacheRequestType = type, so the two are the same.
                    offlineCache.requestType = type;
                    offlineCache.id = mCursor.getInt(mCursor.getColumnIndex("CacheId"));
                    offlineCache.requestId = mCursor.getLong(mCursor.getColumnIndex("CacheRequestTime"));
                    offlineCache.offlineSerialModel = mCursor.getBlob(mCursor.getColumnIndex("SerialObject"));
                    offlineCache.requestStatus = mCursor.getInt(mCursor.getColumnIndex("RequestStatus"));
                    offlineCacheList.add(offlineCache);
                } while (mCursor.moveToNext());
            }
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (mCursor != null)
                    mCursor.close();
            }catch (SQLiteException sqLiteException){
                FirebaseAnalyticsHelper.sendCustomEvents(mContext,"database_exception_"+sqLiteException.getMessage());
            }
        }
        return offlineCacheList;
    }

    /**
     * Looks a request up by its RequestTime, which acts as the request's key. Returns null when no
     * row matches or on any exception.
     */
    public MelvodorRequest getOfflineRequestWithId(long requestTime) {
        Cursor mCursor = null;
        MelvodorRequest offlineRequest = null;
        try {
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            mCursor = sqLiteDatabase.query(
                    "OfflineRequests",      // The table to query
                    null,              // The columns to return
                    "RequestTime = " + requestTime,       // The columns for the WHERE clause
                    null,         // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    null               // The sort order
            );

            // Moves to the first row
            if (mCursor != null && mCursor.moveToFirst()) {
                offlineRequest = new MelvodorRequest();
                int type = mCursor.getInt(mCursor.getColumnIndex("RequestType"));
                offlineRequest.setRequestType(type);
                offlineRequest.requestType = type;
                offlineRequest.requestId = mCursor.getLong(mCursor.getColumnIndex("RequestTime"));
                byte[] requestObject = mCursor.getBlob(mCursor.getColumnIndex("SerialObject"));
                try {
                    // The deserialized object replaces the instance built above, so its type and
                    // requestId come from the blob. The two values set above survive only when
                    // deserialization throws. Every column copied below must stay after this call
                    // or it will be lost.
                    offlineRequest = (MelvodorRequest) MelvodorUtility.deserialize(requestObject);

                } catch (ClassNotFoundException e) {
                    WLogger.e(this, e.getMessage());
                } catch (IOException e) {
                    WLogger.e(this, e.getMessage());
                }
                // getColumnIndex returns -1 when the result has no such column. The id is copied
                // only when the column is present, and otherwise it keeps whatever value the
                // object already held.
                if (mCursor.getColumnIndex("WorkManagerRequestId") != -1) {
                    offlineRequest.workManagerRequestId = mCursor.getString(mCursor.getColumnIndex("WorkManagerRequestId"));
                }
                offlineRequest.workManagerRequestState = mCursor.getInt(mCursor.getColumnIndex("WorkManagerRequestState"));
                offlineRequest.offlineRequestStatus = mCursor.getInt(mCursor.getColumnIndex("RequestStatus"));
                offlineRequest.failureCount = mCursor.getInt(mCursor.getColumnIndex("FailureCount"));
                offlineRequest.requestParentId = mCursor.getLong(mCursor.getColumnIndex("RequestParentId"));
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            return null;
        } finally {
            try {
                if (mCursor != null)
                    mCursor.close();
            }catch (SQLiteException sqLiteException){
                FirebaseAnalyticsHelper.sendCustomEvents(mContext,"database_exception_"+sqLiteException.getMessage());
            }
        }

        return offlineRequest;
    }

    public MelvodorRequest getOfflineRequestWithParentId(long requestTime){
        Cursor mCursor = null;
        MelvodorRequest offlineRequest;
        try {
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            // The object is created before the query runs. When no row has this parent id, the
            // caller gets a blank MelvodorRequest, not null; null means an exception.
            // getOfflineRequestWithId instead returns null when no row matches.
            offlineRequest = new MelvodorRequest();
            mCursor = sqLiteDatabase.query(
                    "OfflineRequests",      // The table to query
                    null,              // The columns to return
                    "RequestParentId=" + requestTime,       // The columns for the WHERE clause
                    null,         // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    null               // The sort order
            );

            // Moves to the first row
            if (mCursor != null && mCursor.moveToFirst()) {
                int type = mCursor.getInt(mCursor.getColumnIndex("RequestType"));
                offlineRequest.setRequestType(type);
                offlineRequest.offlineRowId = mCursor.getInt(mCursor.getColumnIndex("Id"));
                offlineRequest.requestType = type;
                byte[] requestObject = mCursor.getBlob(mCursor.getColumnIndex("SerialObject"));
                offlineRequest.requestId = mCursor.getLong(mCursor.getColumnIndex("RequestTime"));

                try {
                    // Same replacement as in getOfflineRequestWithId: the row Id read above is
                    // kept only if deserialization fails. The column values copied below always
                    // overwrite the blob's values.
                    offlineRequest = (MelvodorRequest)  MelvodorUtility.deserialize(requestObject);

                } catch (ClassNotFoundException e) {
                    WLogger.e(this, e.getMessage());
                }catch (IOException e){
                    WLogger.e(this, e.getMessage());
                }
                if (mCursor.getColumnIndex("WorkManagerRequestId") != -1){
                    offlineRequest.workManagerRequestId = mCursor.getString(mCursor.getColumnIndex("WorkManagerRequestId"));
                }
                offlineRequest.workManagerRequestState = mCursor.getInt(mCursor.getColumnIndex("WorkManagerRequestState"));
                offlineRequest.offlineRequestStatus = mCursor.getInt(mCursor.getColumnIndex("RequestStatus"));
                offlineRequest.failureCount = mCursor.getInt(mCursor.getColumnIndex("FailureCount"));
                offlineRequest.requestParentId = mCursor.getLong(mCursor.getColumnIndex("RequestParentId"));
            }
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if(mCursor != null){
                    mCursor.close();
                }
            }catch (SQLiteException sqLiteException){
                FirebaseAnalyticsHelper.sendCustomEvents(mContext,"database_exception_"+sqLiteException.getMessage());
            }
        }
        return offlineRequest;
    }

    /**
     * Does not deserialize. The raw SerialObject bytes go into offlineSerialObj, and
     * RequestMessage is read as well. As in getOfflineRequestWithParentId, it returns a blank
     * request when no row matches and null on an exception.
     */
    public MelvodorRequest getOfflineRequestWithParentIdOld(long requestTime){
        Cursor mCursor = null;
        MelvodorRequest offlineRequest;
        try {
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            offlineRequest = new MelvodorRequest();
            mCursor = sqLiteDatabase.query(
                    "OfflineRequests",      // The table to query
                    null,              // The columns to return
                    "RequestParentId=" + requestTime,       // The columns for the WHERE clause
                    null,         // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    null               // The sort order
            );

            // Moves to the first row
            if (mCursor != null && mCursor.moveToFirst()) {
                int type = mCursor.getInt(mCursor.getColumnIndex("RequestType"));
                offlineRequest.setRequestType(type);
                offlineRequest.offlineRowId = mCursor.getInt(mCursor.getColumnIndex("Id"));
                offlineRequest.requestType = type;
                if(mCursor.getColumnIndex("WorkManagerRequestId") != -1) {
                    offlineRequest.workManagerRequestId = mCursor.getString(mCursor.getColumnIndex("WorkManagerRequestId"));
                }
                offlineRequest.workManagerRequestState = mCursor.getInt(mCursor.getColumnIndex("WorkManagerRequestState"));
                offlineRequest.requestId = mCursor.getLong(mCursor.getColumnIndex("RequestTime"));
                offlineRequest.offlineRequestStatus = mCursor.getInt(mCursor.getColumnIndex("RequestStatus"));
                offlineRequest.offlineRequestMessage = mCursor.getString(mCursor.getColumnIndex("RequestMessage"));
                offlineRequest.offlineSerialObj = mCursor.getBlob(mCursor.getColumnIndex("SerialObject"));
                offlineRequest.requestParentId = mCursor.getLong(mCursor.getColumnIndex("RequestParentId"));
            }
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if(mCursor != null){
                    mCursor.close();
                }
            }catch (SQLiteException sqLiteException){
                FirebaseAnalyticsHelper.sendCustomEvents(mContext,"database_exception_"+sqLiteException.getMessage());
            }
        }
        return offlineRequest;
    }

    /**
     * Builds one MelvodorRequest per OfflineRequests row whose status is in the given list.
     */
    public ArrayList<MelvodorRequest> getOfflineRequests(List<Integer> offlineStatus) {
        ArrayList<MelvodorRequest> offlineRequests = new ArrayList<>();
        Cursor mCursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            // Filter on the requested statuses, unless the list is empty or starts with 0
            String selection = "";
            // A null list, an empty list or a first element of 0 leaves the selection empty, which
            // returns every row. Only statuses 1 to 4 are added. A null first element throws here;
            // the exception is logged and the empty list is returned.
            if(offlineStatus != null && !offlineStatus.isEmpty() && offlineStatus.get(0).compareTo(0) != 0) {
                selection = " ( ";
                for (Integer status : offlineStatus) {
                    if(status >= 1 && status <= 4){
                        selection += "RequestStatus=" + status + " or ";
                    }
                }
                // Drops the last three characters of the trailing " or ", leaving a space before
                // the closing bracket. For example, [1, 3] gives " ( RequestStatus=1 or
                // RequestStatus=3  )".
                selection = selection.substring(0, selection.length() - 3) + " )";
            }
            mCursor = sqLiteDatabase.query(
                    "OfflineRequests",      // The table to query
                    null,              // The columns to return
                    selection,          // The columns for the WHERE clause
                    null,         // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    null               // The sort order
            );

            // Moves to the first row
            if (mCursor != null && mCursor.moveToFirst()) {
                do {
                    MelvodorRequest offlineRequest = new MelvodorRequest();
                    int type = mCursor.getInt(mCursor.getColumnIndex("RequestType"));
                    offlineRequest.setRequestType(type);
                    offlineRequest.requestType = type;
                    byte[] requestObject = mCursor.getBlob(mCursor.getColumnIndex("SerialObject"));
                    try {
                        // The deserialized object replaces this row's instance. RequestTime,
                        // status, message, failure count and the WorkManager fields are copied
                        // from the columns afterwards, so the columns win over the blob.
                        offlineRequest = (MelvodorRequest) MelvodorUtility.deserialize(requestObject);

                    } catch (ClassNotFoundException e) {
                        WLogger.e(this, e.getMessage());
                    } catch (IOException e) {
                        WLogger.e(this, e.getMessage());
                    }
                    offlineRequest.requestId = mCursor.getLong(mCursor.getColumnIndex("RequestTime"));
                    offlineRequest.offlineRequestStatus = mCursor.getInt(mCursor.getColumnIndex("RequestStatus"));
                    offlineRequest.offlineRequestMessage = mCursor.getString(mCursor.getColumnIndex("RequestMessage"));
                    offlineRequest.failureCount = mCursor.getInt(mCursor.getColumnIndex("FailureCount"));
                    if(mCursor.getColumnIndex("WorkManagerRequestId") != -1) {
                        offlineRequest.workManagerRequestId = mCursor.getString(mCursor.getColumnIndex("WorkManagerRequestId"));
                    }
                    offlineRequest.workManagerRequestState = mCursor.getInt(mCursor.getColumnIndex("WorkManagerRequestState"));
                    offlineRequest.requestParentId = mCursor.getLong(mCursor.getColumnIndex("RequestParentId"));
                    offlineRequests.add(offlineRequest);
                } while (mCursor!= null && mCursor.moveToNext());
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            try {
                if(mCursor != null){
                    mCursor.close();
                }
            }catch (SQLiteException sqLiteException){
                FirebaseAnalyticsHelper.sendCustomEvents(mContext,"database_exception_"+sqLiteException.getMessage());
            }
        }

        return offlineRequests;
    }

    /**
     * A count of zero or less skips the query and returns null. getRequestData chooses between the
     * RequestData and ResponseData columns of the same row.
     */
    public String getOfflineSerializedData(long mOfflineCount, boolean getRequestData) {
        String responseString = null;
        if(mOfflineCount > 0) {
            net.sqlcipher.Cursor mCursor = null;
            try {
                SQLiteDatabase sqLiteDatabase = getReadableDatabase();
                mCursor = sqLiteDatabase.query(
                        "OfflineRequestsSerializedTable", // The table to query
                        null,                                         // The columns to return
                        "OfflineRequestsId=" + mOfflineCount, // The columns for the WHERE clause
                        null,                                         // The values for the WHERE clause
                        null,                                         // don't group the rows
                        null,                                         // don't filter by row groups
                        null);
                // Only the first row for this id is read.
                if (mCursor != null && mCursor.moveToFirst()) {
                    if(getRequestData) {
                        responseString = mCursor.getString(mCursor.getColumnIndex("RequestData"));
                    }else{
                        responseString = mCursor.getString(mCursor.getColumnIndex("ResponseData"));
                    }
                }

            } catch (Exception e) {
                WLogger.e(this, e.getMessage());

            }finally {
                try {
                    if (mCursor != null)
                        mCursor.close();
                }catch (SQLiteException sqLiteException){
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext,"database_exception_"+sqLiteException.getMessage());
                }
            }
        }
        return responseString;
    }

}
