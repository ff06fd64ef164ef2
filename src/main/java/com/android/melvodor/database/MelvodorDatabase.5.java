package com.android.melvodor.database;

import android.content.ContentValues;
import android.database.Cursor;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.model.evaluation.EvaluationCoverage;
import com.android.melvodor.model.evaluation.MelvodorMobileQuestion;
import com.android.melvodor.util.WLogger;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Delete and cleanup operations on the encrypted local database. Most methods log failures through
 * WLogger and return normally, so callers cannot tell whether rows were removed.
 */
public class MelvodorDatabase extends MelvodorDBAdapter {

  // ================================================================================================
  /**
   * Clear all the console data tables
   */
  // ================================================================================================

  public void clearConsoleTables() {

    SQLiteDatabase sqLiteDatabase = null;
    try {

      sqLiteDatabase = this.getWritableDatabase();

      // Each table gets its own try, so a failure on one table is logged and the remaining tables
      // are still cleared.
      try {
        sqLiteDatabase.delete("BirthdayTable", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

      try {
        sqLiteDatabase.delete("UserProgressAndConfiguration", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

      try {
        sqLiteDatabase.delete("Retro", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

      try {
        sqLiteDatabase.delete("ScheduleTable", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

      try {
        // Unlike the other tables, a failure here is swallowed without logging.
        sqLiteDatabase.delete("TalkTable", null, null);
      } catch (Exception e) {

      }

      try {
        sqLiteDatabase.delete("EvaluationTable", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

      try {
        sqLiteDatabase.delete("RequestTable", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

      try {
        sqLiteDatabase.delete("ReportTable", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

      try {
        sqLiteDatabase.delete("ModuleReportTable", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

      try {
        sqLiteDatabase.delete("SurveyReportTable", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

      try {
        sqLiteDatabase.delete("UserProfileTable", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }


    } catch (Exception e) {

      WLogger.e(this, e.getMessage());
    } finally {

      if (sqLiteDatabase != null) {
        if (sqLiteDatabase.isOpen()) {

        }
      }

    }
  }

  // ================================================================================================
  /**
   * Delete all rows of a table.
   *
   * @param tableName the name of the table
   */
  // ================================================================================================

  public synchronized void clearTable(String tableName) {

    SQLiteDatabase sqLiteDatabase = null;
    try {

      sqLiteDatabase = this.getWritableDatabase();
      sqLiteDatabase.delete(tableName, null, null);

    } catch (Exception e) {

      WLogger.e(this, e.getMessage());
    } finally {

      if (sqLiteDatabase != null) {
        if (sqLiteDatabase.isOpen()) {

        }
      }
    }
  }

  // ================================================================================================
  /**
   * Clear all the Todo tables
   */
  // ================================================================================================

  public void clearTodoTables() {

    try {
      // If the database cannot be opened, the outer catch swallows the failure without logging,
      // and neither table is cleared.
      SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

      // Evaluations and requests form the to-do data. Each is cleared separately so one failure
      // does not keep the other.
      try {
        sqLiteDatabase.delete("EvaluationTable", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

      try {
        sqLiteDatabase.delete("RequestTable", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

    } catch (Exception e) {

    }
  }


  // Modules in folders 1 and 2: filter 3 or type 1 are detached from the folder,
  // modules with neither filter nor type are deleted.
  public void deleteAssignedModules() {
    Cursor cursor = null;
    try {
      SQLiteDatabase db = this.getWritableDatabase();

      cursor = db.query("ModuleTable", null, "ModuleFolderId=1", null, null, null, null);
      if (cursor != null) {
        if (cursor.getCount() > 0) {
          cursor.moveToFirst();
          do {
            Integer filter = null;
            if (cursor.isNull(cursor
                    .getColumnIndex("ModuleFilter")) == false) {
              filter = cursor.getInt(cursor
                      .getColumnIndex("ModuleFilter"));
            }

            Integer moduleType = null;
            if (cursor.isNull(cursor
                    .getColumnIndex("ModuleType")) == false) {
              moduleType = cursor.getInt(cursor
                      .getColumnIndex("ModuleType"));
            }
            Long moduleId = cursor.getLong(cursor
                    .getColumnIndex("ModuleId"));
            // Filter 3 is tested before type, so a row with filter 3 and type 1 goes through this
            // branch. Both branches only null the folder, so the result is the same.
            if (filter != null && filter == 3) {
              ContentValues cv = new ContentValues();
              cv.put("ModuleFolderId", (Integer) null);
              db.update("ModuleTable", cv, "ModuleId" + "="
                      + moduleId, null);

            } else if (moduleType != null && moduleType == 1) {
              ContentValues cv = new ContentValues();
              cv.put("ModuleFolderId", (Integer) null);
              db.update("ModuleTable", cv, "ModuleId" + "="
                      + moduleId, null);
            } else {
              // Rows with a filter other than 3 or a type other than 1 fall through here and stay
              // untouched. For example, filter 2 with a null type is neither detached nor deleted.
              if (filter == null && moduleType == null) {
                db.delete("ModuleTable", "ModuleId" + "="
                        + moduleId, null);
              }
            }

          } while (cursor.moveToNext());
        }
      }

      // Closed before the cursor is reused for the folder 2 query, so the first cursor is not left
      // open. The finally block only closes the last one.
      if (cursor != null) {
        cursor.close();
      }

      // Folder 2 is scanned after folder 1 with the same rules. A row can only match one of the
      // two queries, so the order does not change the outcome.
      cursor = db.query("ModuleTable", null, "ModuleFolderId=2", null, null, null, null);
      if (cursor != null) {
        if (cursor.getCount() > 0) {
          cursor.moveToFirst();
          do {
            Integer filter = null;
            if (cursor.isNull(cursor
                    .getColumnIndex("ModuleFilter")) == false) {
              filter = cursor.getInt(cursor
                      .getColumnIndex("ModuleFilter"));
            }
            Integer moduleType = null;
            if (cursor.isNull(cursor
                    .getColumnIndex("ModuleType")) == false) {
              moduleType = cursor.getInt(cursor
                      .getColumnIndex("ModuleType"));
            }
            Long moduleId = cursor.getLong(cursor
                    .getColumnIndex("ModuleId"));
            if (filter != null && filter == 3) {
              ContentValues cv = new ContentValues();
              cv.put("ModuleFolderId", (Integer) null);
              db.update("ModuleTable", cv, "ModuleId" + "="
                      + moduleId, null);
            } else if (moduleType != null && moduleType == 1) {
              ContentValues cv = new ContentValues();
              cv.put("ModuleFolderId", (Integer) null);
              db.update("ModuleTable", cv, "ModuleId" + "="
                      + moduleId, null);
            } else {
              if (filter == null && moduleType == null) {
                db.delete("ModuleTable", "ModuleId" + "="
                        + moduleId, null);
              }
            }

          } while (cursor.moveToNext());
        }
      }
    } catch (Exception exception) {
      WLogger.e(this, exception.getMessage());
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }


  public void deleteContact(SQLiteDatabase db, long id) {
    try {
      // Uses the caller's database handle and leaves opening and closing to the caller.
      db.delete("UserContact", "StoreUserid" + "=" + id, null);
    } catch (Exception e) {
      WLogger.e(this, e.getMessage());
    }
  }


  public void deleteDataSavedForCoverage(EvaluationCoverage coverage,
                                         Long itemId,
                                         String dateString) {
    try {
      SQLiteDatabase db = this.getWritableDatabase();
      // Nothing is deleted unless the coverage reports saved data. A null coverage throws inside
      // the try and is swallowed silently.
      if (coverage.hasSavedData) {
        // The date is bound as an argument, while the ids are concatenated. A null itemId yields
        // "MainItemId=null", which in SQL matches no row.
        db.delete("FormFilledTable", "MainItemId" + "=" + itemId + " AND " +
            "CoverageId" + "=" + coverage.coverageId + " AND " +
            "DateString" + "=?", new String[]{dateString});
      }
    } catch (Exception e) {
    }
  }


  public void deleteModuleChapter(long moduleId) {
    try {
      SQLiteDatabase db = this.getWritableDatabase();
      // Removes every chapter row of the module. Failures are ignored without logging.
      db.delete("ModuleChaptersTable", "ModuleId" + "=" + moduleId, null);

    } catch (Exception e) {
    }
  }

  public void deleteOfflineCacheRequest(long cacheRequestTime) {
    SQLiteDatabase db = null;
    try {
      db = this.getWritableDatabase();
      // The request time serves as the key, so every cache row with the same time is removed
      // together.
      db.delete("OfflineCache", "CacheRequestTime" + "=" + cacheRequestTime,
          null);
    } catch (Exception e) {
      WLogger.e(this, e.getMessage());
    } finally {
      if (db != null) {
        if (db.isOpen()) {

        }
      }
    }
  }


  public void deleteOfflineRequest(long requestTime) {
    SQLiteDatabase db = null;
    try {
      db = this.getWritableDatabase();
      // All queued requests sharing this exact time are removed, not just one.
      db.delete("OfflineRequests", "RequestTime" + "=" + requestTime, null);
    } catch (Exception e) {
      WLogger.e(this, e.getMessage());
    } finally {
      if (db != null) {
        if (db.isOpen()) {

        }
      }
    }
  }


  public void deleteOfflineSerializedData(long id) {
    SQLiteDatabase db = null;
    try {
      db = this.getWritableDatabase();
      db.delete("OfflineRequestsSerializedTable", "OfflineRequestsId" +
              "=" + id, null);

      // Logged at error level even when the delete succeeds. The queue service key prefixes the
      // message so the entry can be traced to the offline queue.
      WLogger.e(this, OfflineQueueService.Key_OfflineQueueService + " Offliner Serialized Data is removed for : " + id);
    } catch (Exception e) {
      WLogger.e(this, e.getMessage());
    } finally {
      if (db != null) {
        if (db.isOpen()) {

        }
      }
    }
  }


  // Modules with filter 3: those in folder 1 or 2, or of type 1, lose the filter;
  // the rest without folder or type are deleted.
  public void deleteOwnedodules() {
    // Inverse of deleteAssignedModules: here the folder is tested before the type, and
    // ModuleFilter is cleared instead of ModuleFolderId.
    Cursor cursor = null;
    try {
      SQLiteDatabase db = this.getWritableDatabase();
      cursor = db.query("ModuleTable", null, "ModuleFilter=3", null, null, null, null);
      if (cursor != null) {
        if (cursor.getCount() > 0) {
          cursor.moveToFirst();
          do {
            Integer folderId = null;
            if (cursor.isNull(cursor
                    .getColumnIndex("ModuleFolderId")) == false) {
              folderId = cursor.getInt(cursor
                      .getColumnIndex("ModuleFolderId"));
            }
            Long moduleId = cursor.getLong(cursor
                    .getColumnIndex("ModuleId"));

            Integer moduleType = null;
            if (cursor.isNull(cursor
                    .getColumnIndex("ModuleType")) == false) {
              moduleType = cursor.getInt(cursor
                      .getColumnIndex("ModuleType"));
            }

            if (folderId != null
                    && (folderId == 1 || folderId == 2)) {
              ContentValues cv = new ContentValues();
              cv.put("ModuleFilter", (Integer) null);
              db.update("ModuleTable", cv, "ModuleId" + "="
                      + moduleId, null);
            } else if (moduleType != null && moduleType == 1) {
              ContentValues cv = new ContentValues();
              cv.put("ModuleFilter", (Integer) null);
              db.update("ModuleTable", cv, "ModuleId" + "="
                      + moduleId, null);
            } else {
              // Reached only when the folder is not 1 or 2 and the type is not 1. The row is
              // deleted if either value is null. For example, folder null with type 2 is deleted,
              // folder 5 with type null is deleted, and folder 5 with type 2 is kept with filter
              // 3.
              if (folderId == null || moduleType == null) {
                db.delete("ModuleTable", "ModuleId" + "="
                        + moduleId, null);
              }
            }

          } while (cursor.moveToNext());
        }
      }
    } catch (Exception exception) {
      WLogger.e(this, exception.getMessage());
    } finally {

      if (cursor != null) {
        cursor.close();
      }
    }
  }


  public void deleteQuestion(MelvodorMobileQuestion mobileQuestion,
                             long coverageId) {
    try {
      SQLiteDatabase db = this.getWritableDatabase();
      // A question's answers are identified by module, question, coverage and chapter together.
      // Leaving out any part would remove answers of other questions or coverages.
      db.delete("FormFilledTable",
          "MainItemId" + "=" + mobileQuestion.moduleId +
              " AND " + "QuestionId" + "=" +
              mobileQuestion.questionId + " AND " +
              "CoverageId" + "=" + coverageId + " AND " +
              "ChapterId" + "=" + mobileQuestion.chapterId, null);
    } catch (Exception e) {
      WLogger.e(this, e.getMessage());
    }
  }

  // ================================================================================================
  // ================================================================================================
  /**
   * Clear all records from a database
   */
  // ================================================================================================
  public void clearDatabase() {

    try {

      // All deletes share one try, so the first failing delete skips every table after it. Tables
      // earlier in this list are the ones most surely cleared.
      SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

      sqLiteDatabase.delete("UserProfileTable", null, null);
      sqLiteDatabase.delete("UserAccount", null, null);
      sqLiteDatabase.delete("Store", null, null);
      sqLiteDatabase.delete("City", null, null);
      sqLiteDatabase.delete("Role", null, null);
      sqLiteDatabase.delete("UserContact", null, null);
      sqLiteDatabase.delete("LastTenTalks", null, null);
      sqLiteDatabase.delete("TalkCacheTable", null, null);
      sqLiteDatabase.delete("Resource", null, null);
      sqLiteDatabase.delete("BirthdayTable", null, null);
      sqLiteDatabase.delete("UserProgressAndConfiguration", null, null);
      sqLiteDatabase.delete("Retro", null, null);
      sqLiteDatabase.delete("ModuleTable", null, null);
      sqLiteDatabase.delete("OwnerTable", null, null);
      sqLiteDatabase.delete("ScheduleTable", null, null);
      sqLiteDatabase.delete("TalkTable", null, null);
      sqLiteDatabase.delete("EvaluationTable", null, null);
      sqLiteDatabase.delete("RequestTable", null, null);
      sqLiteDatabase.delete("ReportTable", null, null);
      sqLiteDatabase.delete("ModuleReportTable", null, null);
      sqLiteDatabase.delete("SurveyReportTable", null, null);
      sqLiteDatabase.delete("HolidaysTable", null, null);
      sqLiteDatabase.delete("FormFilledTable", null, null);
      sqLiteDatabase.delete("ElementFilledTable", null, null);
      sqLiteDatabase.delete("EvaluationCacheTable", null, null);
      sqLiteDatabase.delete("EvaluationGroupTable", null, null);
      sqLiteDatabase.delete("ModuleChaptersTable", null, null);
      sqLiteDatabase.delete("contentSyncTable", null, null);
      sqLiteDatabase.delete("TalkDetailTable", null, null);
      sqLiteDatabase.delete("LastTenPolls", null, null);
      sqLiteDatabase.delete("ContextualTasks", null, null);
      sqLiteDatabase.delete("ContextualTasksGroup", null, null);
      sqLiteDatabase.delete("EvaluationEvidenceTable", null, null);
      sqLiteDatabase.delete("TeamTable", null, null);
      sqLiteDatabase.delete("StartTimeTable", null, null);


    } catch (Exception e) {
      WLogger.e(this, e.getMessage());
    }

  }
}
