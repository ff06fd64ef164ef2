/*
 * getInstance rebuilds the shared manager when the application's organization id changes, then
 * calls manageDatabases on every call. If the master table has no row for that org and already
 * holds three rows, it evicts the row with the lowest UniqueId and deletes that org's database
 * file. getDatabaseHelper later opens the org database and records the org through insertOrgName.
 * Eviction therefore runs before the insert, so the table drops to two rows and then returns to
 * three.
 */
package com.android.melvodor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.MelvodorApplication;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Master database listing which organizations have a local "MelvodorNew_<orgId>" database, kept to
 * at most MAXIMUM_DATABASES entries.
 */
public class MelvodorDatabaseManager extends MelvodorDBAdapter {

  public static final String MELVODOR_MASTER_DB = "MelvodorMasterDb";

  //Master DB constants
  public final String ORG_TABLE = "OrgTable";

  public final String ORG_NAME = "OrgName";
  public final String ORG_ID = "OrgID";
  public final String ROW_ID = "UniqueId";
  /**
   * Eviction triggers only when the row count equals this value exactly.
   */
  public final int MAXIMUM_DATABASES = 3;

  public static final int MASTER_DB_VERSION = 2;

  public static MelvodorDatabaseManager _instance;
  public int orgId;
  Context mContext;
  MelvodorDatabase databaseHelper;

  /**
   * OrgID is the primary key, so each org has at most one row. insertOrgName sets UniqueId itself
   * as the current MAX plus one, which records insertion order.
   */
  private final String CREATE_TABEL_ORG = "CREATE TABLE IF NOT EXISTS " + ORG_TABLE +
      " (  " + ROW_ID + " INTEGER AUTO INCREMENT,"
      + ORG_ID + " INTEGER NOT NULL PRIMARY KEY," + ORG_NAME + " Text NOT NULL" + ");";

  SQLiteDatabase db = null;

  private MelvodorDatabaseManager(Context context) {
    super(context, MELVODOR_MASTER_DB, MASTER_DB_VERSION);
    // The SQLCipher native libraries are loaded before createMasterTable opens the database, since
    // opening needs them.
    SQLiteDatabase.loadLibs(context);
    mContext = context;
    createMasterTable();
  }

  private void createMasterTable() {
    SQLiteDatabase sqLiteDatabase = null;
    try {
      // Opens with the key from getDatabaseAccess. Any failure is only logged, so the constructor
      // still finishes.
      sqLiteDatabase = getWritableDatabase(MelvodorUtility.getDatabaseAccess());
      sqLiteDatabase.execSQL(CREATE_TABEL_ORG);
    } catch (Exception e) {
      WLogger.e(this, e.getMessage());
    } finally {
      if (sqLiteDatabase != null) {
        // isOpen only reports state, so the handle stays open.
        sqLiteDatabase.isOpen();
      }
    }
  }

  /**
   * Example: the instance is for org 5 and the app switches to org 7, so a new manager gets orgId
   * 7 and manageDatabases(7) runs. With no organization, the existing _instance is returned
   * unchanged and may be null.
   */
  public static synchronized MelvodorDatabaseManager getInstance(Context context) {
    Organization organization =
        ((MelvodorApplication) context.getApplicationContext()).getOrganization();
    if (organization != null) {
      int orgId = organization.id;
      if (_instance == null || orgId != _instance.orgId) {
        _instance = new MelvodorDatabaseManager(context);
        _instance.orgId = orgId;
      }
      _instance.manageDatabases(orgId);
    }
    return _instance;
  }

  private void insertOrgName(int orgId, String orgName) {
    SQLiteDatabase sqlDatabase = null;
    try {
      sqlDatabase = getWritableDatabase(MelvodorUtility.getDatabaseAccess());

      Cursor cursor = sqlDatabase.query(ORG_TABLE, null, ORG_ID + "=" + orgId, null, null, null,
          null);

      if (cursor != null) {
        // Inserts only when the org is absent, so repeated calls change nothing.
        if (cursor.getCount() <= 0) {
          cursor.close();
          ContentValues contentValues = new ContentValues();
          contentValues.put(ORG_ID, orgId);
          contentValues.put(ORG_NAME, orgName);
          Cursor maxCursor = sqlDatabase.rawQuery("SELECT MAX(" + ROW_ID + ") FROM " + ORG_TABLE,
              null);
          // Example: the highest UniqueId is 4, so the new row gets 5.
          int nextRowId = maxCursor.moveToFirst() ? maxCursor.getInt(0) + 1 : 1;
          maxCursor.close();
          contentValues.put(ROW_ID, nextRowId);
          sqlDatabase.insert(ORG_TABLE, null, contentValues);
        }
      }
      cursor.close();
    } catch (Exception e) {
      WLogger.e(this, e.getMessage());
    } finally {
      if (sqlDatabase != null) {
        sqlDatabase.isOpen();
      }
    }

  }

  private void manageDatabases(int currentOrgID) {
    Cursor cursor = null;
    SQLiteDatabase sqlDatabase = null;
    try {
      sqlDatabase = getWritableDatabase(MelvodorUtility.getDatabaseAccess());
      cursor = sqlDatabase.query(ORG_TABLE, new String[]{ROW_ID, ORG_ID, ORG_NAME}, null, null,
          null, null, ROW_ID);
      if (cursor != null) {
        boolean isAlreadyCreated = false;
        if (cursor.getCount() > 0) {
          cursor.moveToFirst();
          do {
            int existingOrgId = cursor.getInt(cursor.getColumnIndex(ORG_ID));
            if (existingOrgId == currentOrgID) {
              isAlreadyCreated = true;
              break;
            }
          } while (cursor.moveToNext());
        }

        // Drop the oldest organization database once the limit is reached
        if (!isAlreadyCreated) {
          cursor.moveToFirst();
          // Example: rows (1, org 10), (2, org 11), (3, org 12) with current org 13 remove org
          // 10's row and delete MelvodorNew_10.
          if (cursor.getCount() == MAXIMUM_DATABASES) {
            cursor.moveToFirst();
            int oldestOrgId = cursor.getInt(cursor.getColumnIndex(ORG_ID));
            int oldestRowId = cursor.getInt(cursor.getColumnIndex(ROW_ID));
            // Keeps the smallest UniqueId seen; given the ordering, this is the first row.
            if (cursor.moveToNext()) {
              do {
                int rowID = cursor.getInt(cursor.getColumnIndex(ROW_ID));
                if (rowID < oldestRowId) {
                  oldestRowId = rowID;
                  oldestOrgId = cursor.getInt(cursor.getColumnIndex(ORG_ID));
                }
              } while (cursor.moveToNext());
            }
            // Closed before the delete. The later close calls repeat it.
            cursor.close();
            sqlDatabase.delete(ORG_TABLE, ORG_ID + "=" + oldestOrgId, null);
            mContext.deleteDatabase("MelvodorNew_" + oldestOrgId);
          }
        }
      }
      if (cursor != null) {
        cursor.close();
      }
    } catch (Exception e) {
      WLogger.e(this, e.getMessage());
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * Closes the org helper and the master database through _instance, not this object.
   */
  public void closeDatabases() {
    if (databaseHelper != null) {
      _instance.databaseHelper.close();
    }
    _instance.close();
  }

  /**
   * Deletes each MelvodorNew_ file whose OrgID is not zero, ignoring per-file errors, but leaves
   * the master rows in place. Any other exception returns false, and the master handle is closed
   * either way.
   */
  public boolean deleteAllDatabase() {
    Cursor cursor = null;
    try {
      db = getWritableDatabase(MelvodorUtility.getDatabaseAccess());
      cursor = db.query(ORG_TABLE, null, null, null, null, null, null);
      if (cursor != null) {
        if (cursor.getCount() > 0) {
          cursor.moveToFirst();
          do {
            int orgDbId = cursor.getInt(cursor.getColumnIndex(ORG_ID));
            if (orgDbId != 0) {
              try {
                mContext.deleteDatabase("MelvodorNew_" + orgDbId);
              } catch (Exception e) {
                //not handling if db  not available
              }
            }
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
      return false;
    } finally {
      if (cursor != null && !cursor.isClosed()) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return true;
  }

  /**
   * Opens the org database with the application context, not the parameter. It records the org
   * under the orgId field set by getInstance. It returns the last helper, which stays null if no
   * organization or name was present yet.
   */
  public MelvodorDatabase getDatabaseHelper(Context mContext) {

    try {
      Organization organization =
          ((MelvodorApplication) mContext.getApplicationContext()).getOrganization();
      if (organization != null) {
        if (organization.name != null) {
          databaseHelper =
              MelvodorDatabase.getInstance(MelvodorApplication.getAppContext());
          // Forces the org database open before the org is recorded in the master table.
          if (databaseHelper.getWritableDatabase() != null) {
            //add data to master DB
            insertOrgName(orgId, organization.name);
          }
        }
      }
    } catch (Exception e) {
      WLogger.e(this, e.getMessage());
    }

    return (databaseHelper);
  }
}
