/*
 * Stores and reads modules, their chapters and the users who own them in a Room database, and
 * returns the reads as plain values, RxJava Flowable and Single streams, or paging DataSource
 * factories. Writes go through two insertion adapters that replace conflicting rows, through
 * pooled update statements and through update statements built per call for id lists. Each write
 * runs inside its own begin, setTransactionSuccessful and endTransaction block on the shared __db.
 * Reads bind their arguments into a pooled RoomSQLiteQuery, run it through DBUtil.query, look
 * every column up by name and copy it onto a new Module, ModuleChapter or User, and joined rows
 * are wrapped in ModuleWithUser. Reactive and paged reads keep their statement bound across
 * re-runs and name the tables whose changes make them query again, so a write made through this
 * database refreshes them.
 */
package com.android.melvodor.data.local.dao.module;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.melvodor.data.local.entity.module.Module;
import com.android.melvodor.data.local.entity.module.ModuleChapter;

import java.util.ArrayList;
import java.util.List;
import androidx.paging.DataSource;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.data.local.entity.user.User;
import androidx.room.RxRoom;
import io.reactivex.Flowable;
import java.util.concurrent.Callable;
import androidx.room.EmptyResultSetException;
import io.reactivex.Single;


/**
 * Implements every abstract query of ModuleDao against one RoomDatabase. The constructor must run
 * before any method, because it builds the adapters and shared statements that the write methods
 * take from the fields. The class holds no other state: each read creates its own query object and
 * cursor, and each reactive or paged read keeps its own bound statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ModuleDao_Impl extends ModuleDao {
  /**
   * The database every query in this class runs against. It supplies the cursors and the
   * transaction check.
   *
   * Database that every paged data source runs its query against and registers its table-change
   * observers with.
   */
  private final RoomDatabase __db;

  // Writes Module objects as INSERT OR REPLACE rows. It is shared by insert(Module) and
  // insertModules, and both wrap the call in a transaction so a batch lands together or not at
  // all.
  private final EntityInsertionAdapter<Module> __insertionAdapterOfModule;

  // Writes ModuleChapter objects as INSERT OR REPLACE rows. It is shared by insertChapterList and
  // insert(ModuleChapter), and both wrap the call in a transaction.
  private final EntityInsertionAdapter<ModuleChapter> __insertionAdapterOfModuleChapter;

  // Compiled once and reused by deActiavteModules: the method acquires it, runs it and must
  // release it again, or the next caller has to compile a fresh statement.
  private final SharedSQLiteStatement __preparedStmtOfDeActiavteModules;

  // Reused by deActivateSurveyModules. It takes no arguments, so nothing has to be bound between
  // acquire and execution.
  private final SharedSQLiteStatement __preparedStmtOfDeActivateSurveyModules;

  // Reused by deActivateChapters. It holds one placeholder, and the calling method binds the
  // module id to it before each run.
  private final SharedSQLiteStatement __preparedStmtOfDeActivateChapters;

  // Reused by updateChapterCompletion. It holds one placeholder for the chapter id, which is bound
  // on every call before the statement runs.
  private final SharedSQLiteStatement __preparedStmtOfUpdateChapterCompletion;

  // Reused by deActivateModuleByIdFromLocal. It holds one placeholder for the module id.
  private final SharedSQLiteStatement __preparedStmtOfDeActivateModuleByIdFromLocal;

  // Reused by deActivateChapterByIdFromLocal. It holds two placeholders, moduleId then chapterId,
  // and the method binds them in that order.
  private final SharedSQLiteStatement __preparedStmtOfDeActivateChapterByIdFromLocal;

  // Only stores the database and builds the adapter and statement objects; no SQL is compiled
  // here. Each SharedSQLiteStatement, and EntityInsertionAdapter which extends it, compiles its
  // query when it is first acquired, so building this object costs nothing against the database.
  public ModuleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter is an anonymous subclass that supplies createQuery for the SQL text and bind
    // for copying one object's fields into that SQL's placeholders.
    this.__insertionAdapterOfModule = new EntityInsertionAdapter<Module>(__db) {
      @Override
      public String createQuery() {
        // The 20 placeholders are filled by position in bind below, so a column added to this list
        // needs a bind call at the matching index, and the two must stay in the same order. OR
        // REPLACE means a row that conflicts on a key constraint is deleted and the new one
        // inserted, so an insert of a module that is already stored overwrites every column rather
        // than failing.
        return "INSERT OR REPLACE INTO `Module` (`updatedLocalTimeStamp`,`isActive`,`isFetchedFromNotification`,`moduleId`,`ownerId`,`moduleName`,`summary`,`cutOfDate`,`objctive`,`desc`,`statusErrorMessage`,`moduleChapterCount`,`moduleType`,`folderId`,`filterType`,`statusCode`,`isCutOfEnabled`,`isAssigned`,`isOwned`,`percentageProgress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Module value) {
        // Position 1 is updatedLocalTimeStamp. getAssignedModulesList, getOwnedModulesList and the
        // survey queries sort on it in descending order, and getNotReadModulesCount compares it
        // against a caller's timestamp.
        stmt.bindLong(1, value.updatedLocalTimeStamp);
        final int _tmp;
        // Booleans are stored as INTEGER 1 for true and 0 for false. The readers below turn any
        // non-zero value back into true, so a row written elsewhere with a value such as 2 still
        // reads as true.
        _tmp = value.isActive ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        // isFetchedFromNotification at position 3 is one of the two filters getNotReadModulesCount
        // uses, the other being updatedLocalTimeStamp.
        _tmp_1 = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // moduleId at position 4 is the value every id-based read and update in this class matches
        // on.
        stmt.bindLong(4, value.moduleId);
        // ownerId at position 5 is the column the joined reads match against User.storeUserId to
        // find the owner.
        stmt.bindLong(5, value.ownerId);
        // A nullable string has to be stored with bindNull, because binding a Java null as text
        // throws on Android. moduleName, summary, cutOfDate, objctive, desc and statusErrorMessage
        // all take this same branch.
        if (value.moduleName == null) {
          stmt.bindNull(6);
        } else {
          // moduleName is the column the paged lists compare with LIKE. A module stored with a
          // NULL name never matches any pattern, so it never shows in those lists.
          stmt.bindString(6, value.moduleName);
        }
        if (value.summary == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.summary);
        }
        if (value.cutOfDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.cutOfDate);
        }
        if (value.objctive == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.objctive);
        }
        if (value.desc == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.desc);
        }
        if (value.statusErrorMessage == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.statusErrorMessage);
        }
        // The counts and codes at positions 12 to 16 are bound with bindLong and no null branch,
        // so a number is written for each of them on every insert.
        stmt.bindLong(12, value.moduleChapterCount);
        // moduleType at position 13 is the column that deActivateSurveyModules and the survey
        // queries compare with the value 2.
        stmt.bindLong(13, value.moduleType);
        stmt.bindLong(14, value.folderId);
        stmt.bindLong(15, value.filterType);
        stmt.bindLong(16, value.statusCode);
        final int _tmp_2;
        _tmp_2 = value.isCutOfEnabled ? 1 : 0;
        // isCutOfEnabled at position 17 is the first of three flags stored as 1 or 0 at the end of
        // the row.
        stmt.bindLong(17, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isAssigned ? 1 : 0;
        // isAssigned at position 18 decides membership in getAssignedModuleIds and
        // getAssignedModulesList. deActivateAssignedModules and updateAssignedStatus also set this
        // column directly.
        stmt.bindLong(18, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isOwned ? 1 : 0;
        // isOwned at position 19 decides membership in getOwnedModuleIds and getOwnedModulesList.
        // deActivateOwnedModules and updateOwnedStatus also set this column directly.
        stmt.bindLong(19, _tmp_4);
        // percentageProgress is the only floating-point column. It is written with bindDouble and
        // read back with getDouble, so a value such as 37.5 keeps its fractional part.
        stmt.bindDouble(20, value.percentageProgress);
      }
    };
    // Inserts chapters the same way the Module adapter inserts modules, but over the 35 columns of
    // ModuleChapter.
    this.__insertionAdapterOfModuleChapter = new EntityInsertionAdapter<ModuleChapter>(__db) {
      @Override
      public String createQuery() {
        // The 35 placeholders are filled by index in bind below. Because of OR REPLACE, a chapter
        // inserted again overwrites the whole stored row, so every field is written from the
        // object passed in. That includes isCompleted, isVisited and the local download columns,
        // which take the object's values, not the values already stored.
        return "INSERT OR REPLACE INTO `ModuleChapter` (`updatedLocalTimeStamp`,`isActive`,`isFetchedFromNotification`,`chapterId`,`moduleId`,`contextTalkId`,`ownerId`,`lastActivityTimestamp`,`chapterSize`,`createdDate`,`contentType`,`wowCount`,`lowCount`,`talkCount`,`totalVisits`,`action`,`questionCount`,`chapterOrder`,`isCommentAllowed`,`isVisited`,`isCompleted`,`isThumbnail`,`isDownloadable`,`isCommentPublic`,`isUserRateResponse`,`thumbNailPath`,`chapterPath`,`chapterPdfPath`,`contentUrl`,`instructions`,`chapterName`,`isFileDownloaded`,`isDownloading`,`localFilePath`,`decryptedPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ModuleChapter value) {
        stmt.bindLong(1, value.updatedLocalTimeStamp);
        final int _tmp;
        _tmp = value.isActive ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // chapterId at position 4 is the value the single-chapter reads and
        // updateChapterCompletion match on.
        stmt.bindLong(4, value.chapterId);
        // moduleId at position 5 links the chapter to its module. deActivateChapters and the
        // chapter list reads filter on it.
        stmt.bindLong(5, value.moduleId);
        stmt.bindLong(6, value.contextTalkId);
        // ownerId at position 7 is the column the chapter queries join against User.storeUserId.
        stmt.bindLong(7, value.ownerId);
        stmt.bindLong(8, value.lastActivityTimestamp);
        // chapterSize is the only nullable number in this row. A null is stored as NULL rather
        // than 0, and every reader checks isNull before calling getLong so that the null comes
        // back as null.
        if (value.chapterSize == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.chapterSize);
        }
        // createdDate is a nullable string and takes the usual bindNull branch.
        if (value.createdDate == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.createdDate);
        }
        // Positions 11 to 18 hold integer fields bound directly, with no null check.
        stmt.bindLong(11, value.contentType);
        stmt.bindLong(12, value.wowCount);
        stmt.bindLong(13, value.lowCount);
        stmt.bindLong(14, value.talkCount);
        stmt.bindLong(15, value.totalVisits);
        stmt.bindLong(16, value.action);
        stmt.bindLong(17, value.questionCount);
        // chapterOrder at position 18 is stored as it is given. The paged lists in this class sort
        // by chapterId or chapterName, not by this column.
        stmt.bindLong(18, value.chapterOrder);
        // Positions 19 to 24 hold six boolean flags written as 1 or 0.
        final int _tmp_2;
        _tmp_2 = value.isCommentAllowed ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isVisited ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        final int _tmp_4;
        // isCompleted at position 21 is also set to 1 by updateChapterCompletion. A later insert
        // of the same chapter with isCompleted false writes 0 again.
        _tmp_4 = value.isCompleted ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isThumbnail ? 1 : 0;
        stmt.bindLong(22, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isDownloadable ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isCommentPublic ? 1 : 0;
        stmt.bindLong(24, _tmp_7);
        // isUserRateResponse is a Boolean with three states: null is stored as NULL, true as 1 and
        // false as 0. The Integer in between keeps null apart from false, and readers restore all
        // three states from it.
        final Integer _tmp_8;
        if(value.isUserRateResponse == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.isUserRateResponse ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_8);
        }
        // Positions 26 to 31 hold nullable strings: the thumbnail, chapter and PDF paths, the
        // content URL, the instructions and the chapter name.
        if (value.thumbNailPath == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.thumbNailPath);
        }
        if (value.chapterPath == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.chapterPath);
        }
        if (value.chapterPdfPath == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.chapterPdfPath);
        }
        if (value.contentUrl == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.contentUrl);
        }
        if (value.instructions == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.instructions);
        }
        // chapterName at position 31 is the column that getModuleChapterListByModuleIdFlowable and
        // the two paged chapter lists compare with LIKE and sort by.
        if (value.chapterName == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.chapterName);
        }
        // isFileDownloaded and isDownloading at positions 32 and 33 are plain flags stored as 1 or
        // 0.
        final int _tmp_9;
        _tmp_9 = value.isFileDownloaded ? 1 : 0;
        stmt.bindLong(32, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isDownloading ? 1 : 0;
        stmt.bindLong(33, _tmp_10);
        // localFilePath and decryptedPath close the row as nullable strings. An object whose
        // fields are null overwrites any stored paths with NULL.
        if (value.localFilePath == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.localFilePath);
        }
        if (value.decryptedPath == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.decryptedPath);
        }
      }
    };
    // Takes no arguments, so deActiavteModules can run it straight after acquire without binding
    // anything.
    this.__preparedStmtOfDeActiavteModules = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every Module row is set inactive, whatever its type or
        // assignment.
        final String _query = "UPDATE Module SET isActive=0";
        return _query;
      }
    };
    // Deactivates only rows whose moduleType is 2; modules of any other type keep their isActive
    // value.
    this.__preparedStmtOfDeActivateSurveyModules = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Module SET isActive=0 WHERE moduleType=2";
        return _query;
      }
    };
    // The single placeholder takes a moduleId. Every chapter row of that module is cleared,
    // whether or not it was active.
    this.__preparedStmtOfDeActivateChapters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ModuleChapter SET isActive=0 WHERE moduleId=?";
        return _query;
      }
    };
    // Sets isCompleted to 1 for one chapter id. No statement in this class sets it back to 0; only
    // a later insert of the chapter with the flag false does.
    this.__preparedStmtOfUpdateChapterCompletion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ModuleChapter SET isCompleted=1 WHERE chapterId=?";
        return _query;
      }
    };
    // Clears isActive on one module row. Its chapters keep their own isActive values.
    this.__preparedStmtOfDeActivateModuleByIdFromLocal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Module SET isActive=0 WHERE moduleId=?";
        return _query;
      }
    };
    // Both ids must match, so a chapterId that belongs to a different module is left unchanged.
    // The placeholders are bound in the order moduleId, chapterId.
    this.__preparedStmtOfDeActivateChapterByIdFromLocal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ModuleChapter SET isActive=0 WHERE moduleId=? AND chapterId=?";
        return _query;
      }
    };
  }

  // Sets isActive to 0 on every Module row in one transaction. ModuleChapter rows are not touched.
  @Override
  public void deActiavteModules() {
    // Fails at once if a Kotlin suspending transaction is open on this thread, since this blocking
    // method starts its own transaction.
    __db.assertNotSuspendingTransaction();
    // acquire returns the cached compiled statement, or a new one if another caller is already
    // using it. The statement must be handed back through release in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeActiavteModules.acquire();
    // The update runs inside an explicit transaction. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction and release both run even when the update throws, so the transaction is
      // always closed and the shared statement is never left locked.
      __db.endTransaction();
      __preparedStmtOfDeActiavteModules.release(_stmt);
    }
  }

  // Clears isActive and isAssigned on every module whose id is NOT in ids, and leaves the listed
  // modules as they are. The SQL is built on each call because the number of placeholders follows
  // the size of the list.
  @Override
  public void deActivateAssignedModules(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE Module SET isActive=0,isAssigned=0 WHERE moduleId NOT IN(");
    // The list size fixes the placeholder count. An empty list yields 'NOT IN()', which SQLite
    // accepts as an empty set, so every module is then deactivated and unassigned.
    final int _inputSize = ids.size();
    // appendPlaceholders writes one '?' per id, separated by commas. For ids [5, 9] the SQL reads
    // 'UPDATE Module SET isActive=0,isAssigned=0 WHERE moduleId NOT IN(?,?)', and 5 and 9 are
    // bound at indexes 1 and 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh here rather than taken from a SharedSQLiteStatement, because
    // its text changes with the length of the list.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // SQLite placeholder indexes start at 1, so the loop starts there and moves up by one for each
    // id.
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id is bound as SQL NULL. Under SQL rules a NOT IN test against a list that holds a
      // NULL is never true, so one null entry in ids makes the update match no rows at all.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Every id is bound before the transaction begins, so a failure while binding throws before
    // any row changes.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears isActive on one chapter, found by its moduleId together with its chapterId, in its own
  // transaction.
  @Override
  public void deActivateChapterByIdFromLocal(final long moduleId, final long chapterId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeActivateChapterByIdFromLocal.acquire();
    // The index is set to 1 for moduleId and then to 2 for chapterId, following the order of the
    // placeholders in the WHERE clause.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, moduleId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, chapterId);
    // The single-row update is still wrapped in a transaction, and the statement is returned to
    // the shared slot in the finally block.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeActivateChapterByIdFromLocal.release(_stmt);
    }
  }

  // Clears isActive on every chapter of one module. The Module row itself is left unchanged.
  @Override
  public void deActivateChapters(final long moduleId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeActivateChapters.acquire();
    int _argIndex = 1;
    // The module id goes into the only placeholder. An id that matches no chapter simply changes
    // zero rows, and nothing is thrown.
    _stmt.bindLong(_argIndex, moduleId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeActivateChapters.release(_stmt);
    }
  }

  // Clears isActive on one Module row by id. Its chapters keep their flags unless
  // deActivateChapters is also called.
  @Override
  public void deActivateModuleByIdFromLocal(final long moduleId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeActivateModuleByIdFromLocal.acquire();
    int _argIndex = 1;
    // Binds the id to the statement's only placeholder before the transaction begins.
    _stmt.bindLong(_argIndex, moduleId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeActivateModuleByIdFromLocal.release(_stmt);
    }
  }

  // Works like deActivateAssignedModules but clears isOwned instead of isAssigned. Every module
  // outside ids becomes inactive and not owned, and the listed modules are left as they are.
  @Override
  public void deActivateOwnedModules(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Produces, for example, 'UPDATE Module SET isActive=0,isOwned=0 WHERE moduleId NOT IN(?,?,?)'
    // for a list of three ids.
    _stringBuilder.append("UPDATE Module SET isActive=0,isOwned=0 WHERE moduleId NOT IN(");
    // An empty list means every module is cleared, and one null entry means no module is cleared,
    // for the same SQL reasons as in deActivateAssignedModules.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled for this call's text and bound in the order the ids appear in the
    // list.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The update runs in its own transaction after all ids are bound.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deactivates every module whose moduleType is 2 in one transaction. Modules of any other type
  // and all chapters are left unchanged.
  @Override
  public void deActivateSurveyModules() {
    __db.assertNotSuspendingTransaction();
    // The statement has no parameters, so it runs straight after acquire.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeActivateSurveyModules.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeActivateSurveyModules.release(_stmt);
    }
  }

  // Returns, as a blocking call, the ids of all rows with isAssigned=1, including inactive ones.
  // No ORDER BY is given, so the order is whatever SQLite returns, and the list is empty when no
  // module is assigned.
  @Override
  public List<Long> getAssignedModuleIds() {
    final String _sql = "SELECT moduleId FROM Module WHERE isAssigned=1";
    // acquire takes a pooled query object sized for 0 arguments. release in the finally block
    // returns it to the pool whether or not the read succeeds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null means no cancellation
    // signal. The query goes through RoomDatabase, which rejects main-thread calls unless the
    // database was built to allow them.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list up front, so it never has to grow while rows are added.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // Column 0 is the only column selected. A NULL moduleId becomes a null entry in the list
        // rather than 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement frees the database resources first. Both
      // steps run even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a paging factory over active assigned modules whose name matches the LIKE pattern,
  // newest updatedLocalTimeStamp first, each joined to its owner through ownerId = storeUserId.
  // The caller supplies the wildcards: '%math%' matches any name that contains math, while 'math'
  // alone matches only that exact name, ignoring ASCII case under SQLite's default LIKE.
  @Override
  public DataSource.Factory<Integer, ModuleWithUser> getAssignedModulesList(final String query) {
    final String _sql = "SELECT Module.*,User.* from Module LEFT JOIN User on Module.ownerId=User.storeUserId WHERE isAssigned=1 AND moduleName LIKE ? AND isActive=1 ORDER BY Module.updatedLocalTimeStamp DESC";
    // acquire reserves one argument slot, for the LIKE pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query binds NULL, and LIKE NULL is never true, so the factory then produces empty
    // pages.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The statement is bound once here and shared by every DataSource the factory creates. Each
    // refresh after a table change therefore runs the same pattern again.
    return new DataSource.Factory<Integer, ModuleWithUser>() {
      @Override
      public LimitOffsetDataSource<ModuleWithUser> create() {
        // LimitOffsetDataSource runs the query with LIMIT and OFFSET for each page and watches the
        // Module and User tables. A change to either table invalidates the source, and the paging
        // layer then asks create for a new one. false means the page queries are not wrapped in a
        // transaction.
        return new LimitOffsetDataSource<ModuleWithUser>(__db, _statement, false, "Module","User") {
          @Override
          protected List<ModuleWithUser> convertRows(Cursor cursor) {
            final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "updatedLocalTimeStamp");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(cursor, "isFetchedFromNotification");
            final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(cursor, "moduleId");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(cursor, "moduleName");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
            final int _cursorIndexOfCutOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "cutOfDate");
            final int _cursorIndexOfObjctive = CursorUtil.getColumnIndexOrThrow(cursor, "objctive");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            final int _cursorIndexOfStatusErrorMessage = CursorUtil.getColumnIndexOrThrow(cursor, "statusErrorMessage");
            final int _cursorIndexOfModuleChapterCount = CursorUtil.getColumnIndexOrThrow(cursor, "moduleChapterCount");
            final int _cursorIndexOfModuleType = CursorUtil.getColumnIndexOrThrow(cursor, "moduleType");
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(cursor, "folderId");
            final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(cursor, "filterType");
            final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(cursor, "statusCode");
            final int _cursorIndexOfIsCutOfEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isCutOfEnabled");
            final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(cursor, "isAssigned");
            final int _cursorIndexOfIsOwned = CursorUtil.getColumnIndexOrThrow(cursor, "isOwned");
            final int _cursorIndexOfPercentageProgress = CursorUtil.getColumnIndexOrThrow(cursor, "percentageProgress");
            // User columns are looked up in the same cursor as the Module columns, because the
            // SELECT lists Module.* and User.* side by side.
            final int _cursorIndexOfStoreUserId = CursorUtil.getColumnIndexOrThrow(cursor, "storeUserId");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfBirth");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(cursor, "address1");
            final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(cursor, "address2");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "city");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
            final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(cursor, "zip");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(cursor, "aboutText");
            final int _cursorIndexOfStoreDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "storeDisplayName");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
            final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(cursor, "store");
            final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
            final int _cursorIndexOfUserDetailId = CursorUtil.getColumnIndexOrThrow(cursor, "userDetailId");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(cursor, "countryId");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(cursor, "cityId");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
            final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(cursor, "roleId");
            final int _cursorIndexOfPublicEmail = CursorUtil.getColumnIndexOrThrow(cursor, "publicEmail");
            final int _cursorIndexOfPublicSms = CursorUtil.getColumnIndexOrThrow(cursor, "publicSms");
            final int _cursorIndexOfIsShowMobile = CursorUtil.getColumnIndexOrThrow(cursor, "isShowMobile");
            final int _cursorIndexOfIsShowEmail = CursorUtil.getColumnIndexOrThrow(cursor, "isShowEmail");
            final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(cursor, "isOwner");
            final int _cursorIndexOfIsUserActive = CursorUtil.getColumnIndexOrThrow(cursor, "isUserActive");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(cursor, "contactType");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(cursor, "isChecked");
            // The list is sized to the rows in this page, which LIMIT has already capped.
            final List<ModuleWithUser> _result = new ArrayList<ModuleWithUser>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Module _item_1;
              // The Module part is built only if at least one of its twenty columns is non-NULL; a
              // row with all twenty NULL gives a null module. Because Module is the left side of
              // the join and the WHERE tests its own columns, a matching row always carries some
              // Module values.
              if (! (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfModuleId) && cursor.isNull(_cursorIndexOfOwnerId) && cursor.isNull(_cursorIndexOfModuleName) && cursor.isNull(_cursorIndexOfSummary) && cursor.isNull(_cursorIndexOfCutOfDate) && cursor.isNull(_cursorIndexOfObjctive) && cursor.isNull(_cursorIndexOfDesc) && cursor.isNull(_cursorIndexOfStatusErrorMessage) && cursor.isNull(_cursorIndexOfModuleChapterCount) && cursor.isNull(_cursorIndexOfModuleType) && cursor.isNull(_cursorIndexOfFolderId) && cursor.isNull(_cursorIndexOfFilterType) && cursor.isNull(_cursorIndexOfStatusCode) && cursor.isNull(_cursorIndexOfIsCutOfEnabled) && cursor.isNull(_cursorIndexOfIsAssigned) && cursor.isNull(_cursorIndexOfIsOwned) && cursor.isNull(_cursorIndexOfPercentageProgress))) {
                _item_1 = new Module();
                _item_1.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfIsActive);
                // Any non-zero integer reads as true, which mirrors the 1 and 0 the adapter
                // writes.
                _item_1.isActive = _tmp != 0;
                final int _tmp_2;
                _tmp_2 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
                _item_1.isFetchedFromNotification = _tmp_2 != 0;
                _item_1.moduleId = cursor.getLong(_cursorIndexOfModuleId);
                _item_1.ownerId = cursor.getLong(_cursorIndexOfOwnerId);
                _item_1.moduleName = cursor.getString(_cursorIndexOfModuleName);
                _item_1.summary = cursor.getString(_cursorIndexOfSummary);
                _item_1.cutOfDate = cursor.getString(_cursorIndexOfCutOfDate);
                _item_1.objctive = cursor.getString(_cursorIndexOfObjctive);
                _item_1.desc = cursor.getString(_cursorIndexOfDesc);
                _item_1.statusErrorMessage = cursor.getString(_cursorIndexOfStatusErrorMessage);
                _item_1.moduleChapterCount = cursor.getInt(_cursorIndexOfModuleChapterCount);
                _item_1.moduleType = cursor.getInt(_cursorIndexOfModuleType);
                _item_1.folderId = cursor.getInt(_cursorIndexOfFolderId);
                _item_1.filterType = cursor.getInt(_cursorIndexOfFilterType);
                _item_1.statusCode = cursor.getInt(_cursorIndexOfStatusCode);
                final int _tmp_3;
                _tmp_3 = cursor.getInt(_cursorIndexOfIsCutOfEnabled);
                _item_1.isCutOfEnabled = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = cursor.getInt(_cursorIndexOfIsAssigned);
                _item_1.isAssigned = _tmp_4 != 0;
                final int _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfIsOwned);
                _item_1.isOwned = _tmp_5 != 0;
                // percentageProgress comes back through getDouble, the reverse of the bindDouble
                // in the insert adapter.
                _item_1.percentageProgress = cursor.getDouble(_cursorIndexOfPercentageProgress);
              }  else  {
                _item_1 = null;
              }
              final User _item_2;
              // Because of the LEFT JOIN, a module whose ownerId matches no User row arrives with
              // every User column NULL, and this test then leaves owner null. For example, module
              // 7 with ownerId 42 and no user 42 yields module set and owner null.
              if (! (cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked))) {
                _item_2 = new User();
                _item_2.storeUserId = cursor.getLong(_cursorIndexOfStoreUserId);
                _item_2.firstName = cursor.getString(_cursorIndexOfFirstName);
                _item_2.lastName = cursor.getString(_cursorIndexOfLastName);
                _item_2.userName = cursor.getString(_cursorIndexOfUserName);
                _item_2.email = cursor.getString(_cursorIndexOfEmail);
                _item_2.dateOfBirth = cursor.getString(_cursorIndexOfDateOfBirth);
                _item_2.address = cursor.getString(_cursorIndexOfAddress);
                _item_2.address1 = cursor.getString(_cursorIndexOfAddress1);
                _item_2.address2 = cursor.getString(_cursorIndexOfAddress2);
                _item_2.locality = cursor.getString(_cursorIndexOfLocality);
                _item_2.city = cursor.getString(_cursorIndexOfCity);
                _item_2.country = cursor.getString(_cursorIndexOfCountry);
                _item_2.zip = cursor.getString(_cursorIndexOfZip);
                _item_2.imageUrl = cursor.getString(_cursorIndexOfImageUrl);
                _item_2.aboutText = cursor.getString(_cursorIndexOfAboutText);
                _item_2.storeDisplayName = cursor.getString(_cursorIndexOfStoreDisplayName);
                _item_2.role = cursor.getString(_cursorIndexOfRole);
                _item_2.store = cursor.getString(_cursorIndexOfStore);
                _item_2.designation = cursor.getString(_cursorIndexOfDesignation);
                // The User id fields are read with getLong and the text fields with getString,
                // each from the index looked up above.
                _item_2.userDetailId = cursor.getLong(_cursorIndexOfUserDetailId);
                _item_2.countryId = cursor.getLong(_cursorIndexOfCountryId);
                _item_2.cityId = cursor.getLong(_cursorIndexOfCityId);
                _item_2.countryCode = cursor.getLong(_cursorIndexOfCountryCode);
                _item_2.mobileNumber = cursor.getLong(_cursorIndexOfMobileNumber);
                _item_2.orgId = cursor.getLong(_cursorIndexOfOrgId);
                _item_2.storeId = cursor.getLong(_cursorIndexOfStoreId);
                _item_2.roleId = cursor.getLong(_cursorIndexOfRoleId);
                final int _tmp_7;
                _tmp_7 = cursor.getInt(_cursorIndexOfPublicEmail);
                // The six User flags are rebuilt from 1 and 0 integers in the same way as the
                // Module flags.
                _item_2.publicEmail = _tmp_7 != 0;
                final int _tmp_8;
                _tmp_8 = cursor.getInt(_cursorIndexOfPublicSms);
                _item_2.publicSms = _tmp_8 != 0;
                final int _tmp_9;
                _tmp_9 = cursor.getInt(_cursorIndexOfIsShowMobile);
                _item_2.isShowMobile = _tmp_9 != 0;
                final int _tmp_10;
                _tmp_10 = cursor.getInt(_cursorIndexOfIsShowEmail);
                _item_2.isShowEmail = _tmp_10 != 0;
                final int _tmp_11;
                _tmp_11 = cursor.getInt(_cursorIndexOfIsOwner);
                _item_2.isOwner = _tmp_11 != 0;
                final int _tmp_12;
                _tmp_12 = cursor.getInt(_cursorIndexOfIsUserActive);
                _item_2.isUserActive = _tmp_12 != 0;
                _item_2.gender = cursor.getInt(_cursorIndexOfGender);
                _item_2.progress = cursor.getInt(_cursorIndexOfProgress);
                _item_2.contactType = cursor.getString(_cursorIndexOfContactType);
                _item_2.description = cursor.getString(_cursorIndexOfDescription);
                final int _tmp_13;
                _tmp_13 = cursor.getInt(_cursorIndexOfIsChecked);
                _item_2.isChecked = _tmp_13 != 0;
              }  else  {
                _item_2 = null;
              }
              // Each row gives one ModuleWithUser, even when one side is null, so the page has
              // exactly as many items as the cursor has rows.
              final ModuleWithUser _item = new ModuleWithUser();
              _item.module = _item_1;
              _item.owner = _item_2;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Blocking read of every chapter with the given moduleId, active or not, in no stated order.
  // Only ModuleChapter fields are copied from each joined row, and an unknown moduleId gives an
  // empty list.
  @Override
  public List<ModuleChapter> getChapterListByModuleIdSync(final long moduleId) {
    final String _sql = "SELECT * from ModuleChapter LEFT JOIN User on ModuleChapter.ownerId=User.storeUserId WHERE moduleId=?";
    // One argument slot, for moduleId, is reserved on the pooled query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    // Fails at once if a Kotlin suspending transaction is open, since this read blocks the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every ModuleChapter column index is resolved by name before the loop, so each row reads by
      // a fixed index.
      final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfContextTalkId = CursorUtil.getColumnIndexOrThrow(_cursor, "contextTalkId");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfLastActivityTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivityTimestamp");
      final int _cursorIndexOfChapterSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterSize");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfWowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wowCount");
      final int _cursorIndexOfLowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lowCount");
      final int _cursorIndexOfTalkCount = CursorUtil.getColumnIndexOrThrow(_cursor, "talkCount");
      final int _cursorIndexOfTotalVisits = CursorUtil.getColumnIndexOrThrow(_cursor, "totalVisits");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "questionCount");
      final int _cursorIndexOfChapterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterOrder");
      final int _cursorIndexOfIsCommentAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentAllowed");
      final int _cursorIndexOfIsVisited = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisited");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
      final int _cursorIndexOfIsThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "isThumbnail");
      final int _cursorIndexOfIsDownloadable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadable");
      final int _cursorIndexOfIsCommentPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentPublic");
      final int _cursorIndexOfIsUserRateResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserRateResponse");
      final int _cursorIndexOfThumbNailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbNailPath");
      final int _cursorIndexOfChapterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPath");
      final int _cursorIndexOfChapterPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPdfPath");
      final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
      final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfIsFileDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isFileDownloaded");
      final int _cursorIndexOfIsDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloading");
      final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localFilePath");
      final int _cursorIndexOfDecryptedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "decryptedPath");
      // The list is sized from the cursor's row count before any row is read.
      final List<ModuleChapter> _result = new ArrayList<ModuleChapter>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ModuleChapter _item;
        _item = new ModuleChapter();
        // Numbers are copied straight from the row. The booleans are taken as getInt != 0, through
        // a temporary that exists only for that conversion.
        _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _item.isActive = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
        _item.isFetchedFromNotification = _tmp_1 != 0;
        _item.chapterId = _cursor.getLong(_cursorIndexOfChapterId);
        _item.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
        _item.contextTalkId = _cursor.getLong(_cursorIndexOfContextTalkId);
        _item.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _item.lastActivityTimestamp = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
        // chapterSize is read with getLong only when the column is not NULL, so a stored NULL
        // stays null rather than turning into 0.
        if (_cursor.isNull(_cursorIndexOfChapterSize)) {
          _item.chapterSize = null;
        } else {
          _item.chapterSize = _cursor.getLong(_cursorIndexOfChapterSize);
        }
        _item.createdDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.contentType = _cursor.getInt(_cursorIndexOfContentType);
        _item.wowCount = _cursor.getInt(_cursorIndexOfWowCount);
        _item.lowCount = _cursor.getInt(_cursorIndexOfLowCount);
        _item.talkCount = _cursor.getInt(_cursorIndexOfTalkCount);
        _item.totalVisits = _cursor.getInt(_cursorIndexOfTotalVisits);
        _item.action = _cursor.getInt(_cursorIndexOfAction);
        _item.questionCount = _cursor.getInt(_cursorIndexOfQuestionCount);
        _item.chapterOrder = _cursor.getInt(_cursorIndexOfChapterOrder);
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCommentAllowed) != 0;
        _item.isCommentAllowed = _tmp_2;
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsVisited) != 0;
        _item.isVisited = _tmp_3;
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsCompleted) != 0;
        _item.isCompleted = _tmp_4;
        final boolean _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsThumbnail) != 0;
        _item.isThumbnail = _tmp_5;
        final boolean _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsDownloadable) != 0;
        _item.isDownloadable = _tmp_6;
        final boolean _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsCommentPublic) != 0;
        _item.isCommentPublic = _tmp_7;
        // isUserRateResponse is decoded in two steps, first a nullable Integer and then a nullable
        // Boolean, so NULL gives null, 0 gives false and any other value gives true.
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsUserRateResponse)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsUserRateResponse);
        }
        final Boolean _tmp_9;
        if(_tmp_8 == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _tmp_8 != 0;
        }
        _item.isUserRateResponse = _tmp_9;
        _item.thumbNailPath = _cursor.getString(_cursorIndexOfThumbNailPath);
        _item.chapterPath = _cursor.getString(_cursorIndexOfChapterPath);
        _item.chapterPdfPath = _cursor.getString(_cursorIndexOfChapterPdfPath);
        _item.contentUrl = _cursor.getString(_cursorIndexOfContentUrl);
        _item.instructions = _cursor.getString(_cursorIndexOfInstructions);
        _item.chapterName = _cursor.getString(_cursorIndexOfChapterName);
        final boolean _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsFileDownloaded) != 0;
        _item.isFileDownloaded = _tmp_10;
        final boolean _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsDownloading) != 0;
        _item.isDownloading = _tmp_11;
        // The local download paths are copied as they are stored, and NULL stays null.
        _item.localFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        _item.decryptedPath = _cursor.getString(_cursorIndexOfDecryptedPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are both released in the finally block, so a failure while mapping a
      // row does not leave the pooled query held.
      _cursor.close();
      _statement.release();
    }
  }

  // Observes the active moduleType 2 module with the greatest updatedLocalTimeStamp, with its
  // owner. Modules whose submission has an OfflineRequests row with a non-NULL requestStatus drop
  // out, while modules with no submission row, or no request row, still qualify, because the outer
  // joins then leave requestStatus NULL.
  @Override
  public Flowable<ModuleWithUser> getLatestSurvey() {
    final String _sql = "SELECT Module.*,User.* from Module LEFT JOIN User on Module.ownerId=User.storeUserId LEFT JOIN SubmissionMetaData on Module.moduleId=SubmissionMetaData.evaluationId LEFT JOIN OfflineRequests on SubmissionMetaData.submissionId=OfflineRequests.requestEntityId  WHERE OfflineRequests.requestStatus is NULL AND Module.moduleType=2 AND Module.isActive=1 ORDER BY updatedLocalTimeStamp DESC LIMIT 1";
    // The query has no parameters. The statement is still kept for the whole life of the stream,
    // because every change notification runs it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The four table names are the ones watched: a write to Module, User, SubmissionMetaData or
    // OfflineRequests reruns call. For example, a request row added for this module's submission
    // makes the next run pick the next-newest survey. false means the query runs outside a
    // transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"Module","User","SubmissionMetaData","OfflineRequests"}, new Callable<ModuleWithUser>() {
      @Override
      public ModuleWithUser call() throws Exception {
        // Each run opens and closes its own cursor. The statement is not released here, because
        // later runs reuse it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfCutOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOfDate");
          final int _cursorIndexOfObjctive = CursorUtil.getColumnIndexOrThrow(_cursor, "objctive");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfStatusErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "statusErrorMessage");
          final int _cursorIndexOfModuleChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleChapterCount");
          final int _cursorIndexOfModuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleType");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filterType");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
          final int _cursorIndexOfIsCutOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCutOfEnabled");
          final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssigned");
          final int _cursorIndexOfIsOwned = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwned");
          final int _cursorIndexOfPercentageProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageProgress");
          final int _cursorIndexOfStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeUserId");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
          final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
          final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
          final int _cursorIndexOfStoreDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDisplayName");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
          final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
          final int _cursorIndexOfUserDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "userDetailId");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
          final int _cursorIndexOfPublicEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publicEmail");
          final int _cursorIndexOfPublicSms = CursorUtil.getColumnIndexOrThrow(_cursor, "publicSms");
          final int _cursorIndexOfIsShowMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowMobile");
          final int _cursorIndexOfIsShowEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowEmail");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfIsUserActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserActive");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contactType");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final ModuleWithUser _result;
          // Only the first row is read. LIMIT 1 already caps the result, and it applies after the
          // joins, which can give one row per submission for the same module.
          if(_cursor.moveToFirst()) {
            final com.android.melvodor.data.local.entity.module.Module _tmpModule;
            // The Module half is null only if all twenty of its columns are NULL, which the WHERE
            // clause on Module columns rules out for any row returned.
            if (! (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfModuleId) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfModuleName) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfCutOfDate) && _cursor.isNull(_cursorIndexOfObjctive) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfStatusErrorMessage) && _cursor.isNull(_cursorIndexOfModuleChapterCount) && _cursor.isNull(_cursorIndexOfModuleType) && _cursor.isNull(_cursorIndexOfFolderId) && _cursor.isNull(_cursorIndexOfFilterType) && _cursor.isNull(_cursorIndexOfStatusCode) && _cursor.isNull(_cursorIndexOfIsCutOfEnabled) && _cursor.isNull(_cursorIndexOfIsAssigned) && _cursor.isNull(_cursorIndexOfIsOwned) && _cursor.isNull(_cursorIndexOfPercentageProgress))) {
              _tmpModule = new com.android.melvodor.data.local.entity.module.Module();
              _tmpModule.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsActive);
              _tmpModule.isActive = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
              _tmpModule.isFetchedFromNotification = _tmp_1 != 0;
              _tmpModule.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
              _tmpModule.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
              _tmpModule.moduleName = _cursor.getString(_cursorIndexOfModuleName);
              _tmpModule.summary = _cursor.getString(_cursorIndexOfSummary);
              _tmpModule.cutOfDate = _cursor.getString(_cursorIndexOfCutOfDate);
              _tmpModule.objctive = _cursor.getString(_cursorIndexOfObjctive);
              _tmpModule.desc = _cursor.getString(_cursorIndexOfDesc);
              _tmpModule.statusErrorMessage = _cursor.getString(_cursorIndexOfStatusErrorMessage);
              _tmpModule.moduleChapterCount = _cursor.getInt(_cursorIndexOfModuleChapterCount);
              _tmpModule.moduleType = _cursor.getInt(_cursorIndexOfModuleType);
              _tmpModule.folderId = _cursor.getInt(_cursorIndexOfFolderId);
              _tmpModule.filterType = _cursor.getInt(_cursorIndexOfFilterType);
              _tmpModule.statusCode = _cursor.getInt(_cursorIndexOfStatusCode);
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCutOfEnabled);
              _tmpModule.isCutOfEnabled = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsAssigned);
              _tmpModule.isAssigned = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwned);
              _tmpModule.isOwned = _tmp_4 != 0;
              _tmpModule.percentageProgress = _cursor.getDouble(_cursorIndexOfPercentageProgress);
            }  else  {
              _tmpModule = null;
            }
            final User _tmpOwner;
            // A survey module with no matching User row gets a null owner, because the LEFT JOIN
            // fills the User columns with NULL.
            if (! (_cursor.isNull(_cursorIndexOfStoreUserId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfStoreDisplayName) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStore) && _cursor.isNull(_cursorIndexOfDesignation) && _cursor.isNull(_cursorIndexOfUserDetailId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobileNumber) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfPublicEmail) && _cursor.isNull(_cursorIndexOfPublicSms) && _cursor.isNull(_cursorIndexOfIsShowMobile) && _cursor.isNull(_cursorIndexOfIsShowEmail) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfIsUserActive) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsChecked))) {
              _tmpOwner = new User();
              _tmpOwner.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
              _tmpOwner.firstName = _cursor.getString(_cursorIndexOfFirstName);
              _tmpOwner.lastName = _cursor.getString(_cursorIndexOfLastName);
              _tmpOwner.userName = _cursor.getString(_cursorIndexOfUserName);
              _tmpOwner.email = _cursor.getString(_cursorIndexOfEmail);
              _tmpOwner.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
              _tmpOwner.address = _cursor.getString(_cursorIndexOfAddress);
              _tmpOwner.address1 = _cursor.getString(_cursorIndexOfAddress1);
              _tmpOwner.address2 = _cursor.getString(_cursorIndexOfAddress2);
              _tmpOwner.locality = _cursor.getString(_cursorIndexOfLocality);
              _tmpOwner.city = _cursor.getString(_cursorIndexOfCity);
              _tmpOwner.country = _cursor.getString(_cursorIndexOfCountry);
              _tmpOwner.zip = _cursor.getString(_cursorIndexOfZip);
              _tmpOwner.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              _tmpOwner.aboutText = _cursor.getString(_cursorIndexOfAboutText);
              _tmpOwner.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
              _tmpOwner.role = _cursor.getString(_cursorIndexOfRole);
              _tmpOwner.store = _cursor.getString(_cursorIndexOfStore);
              _tmpOwner.designation = _cursor.getString(_cursorIndexOfDesignation);
              _tmpOwner.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
              _tmpOwner.countryId = _cursor.getLong(_cursorIndexOfCountryId);
              _tmpOwner.cityId = _cursor.getLong(_cursorIndexOfCityId);
              _tmpOwner.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
              _tmpOwner.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
              _tmpOwner.orgId = _cursor.getLong(_cursorIndexOfOrgId);
              _tmpOwner.storeId = _cursor.getLong(_cursorIndexOfStoreId);
              _tmpOwner.roleId = _cursor.getLong(_cursorIndexOfRoleId);
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfPublicEmail);
              _tmpOwner.publicEmail = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfPublicSms);
              _tmpOwner.publicSms = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsShowMobile);
              _tmpOwner.isShowMobile = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsShowEmail);
              _tmpOwner.isShowEmail = _tmp_8 != 0;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsOwner);
              _tmpOwner.isOwner = _tmp_9 != 0;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsUserActive);
              _tmpOwner.isUserActive = _tmp_10 != 0;
              _tmpOwner.gender = _cursor.getInt(_cursorIndexOfGender);
              _tmpOwner.progress = _cursor.getInt(_cursorIndexOfProgress);
              _tmpOwner.contactType = _cursor.getString(_cursorIndexOfContactType);
              _tmpOwner.description = _cursor.getString(_cursorIndexOfDescription);
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsChecked);
              _tmpOwner.isChecked = _tmp_11 != 0;
            }  else  {
              _tmpOwner = null;
            }
            // The wrapper is created only when a row exists, and it pairs the module with its
            // owner or with null.
            _result = new ModuleWithUser();
            _result.module = _tmpModule;
            _result.owner = _tmpOwner;
          } else {
            // No qualifying row makes call return null. With RxRoom's Flowable that produces no
            // item for this run rather than a null item.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement goes back to the pool only when this callable is garbage-collected,
      // because every re-query needs it still bound. The moment it is freed therefore depends on
      // the collector, not on unsubscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes one module by id, with its owner, only while that module is active. Because of
  // isActive=1, deactivating the module through any method here makes the next run find no row,
  // and call returns null.
  @Override
  public Flowable<ModuleWithUser> getModuleById(final long moduleId) {
    final String _sql = "SELECT Module.*,User.* from Module LEFT JOIN User on Module.ownerId=User.storeUserId WHERE moduleId=? AND isActive=1";
    // One argument slot, bound to moduleId below, is kept bound for every later re-query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    // Watches Module and User, so a change to the module row or to the owner's profile reruns the
    // query.
    return RxRoom.createFlowable(__db, false, new String[]{"Module","User"}, new Callable<ModuleWithUser>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public ModuleWithUser call() throws Exception {
        // Opens a fresh cursor on every run and closes it in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfCutOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOfDate");
          final int _cursorIndexOfObjctive = CursorUtil.getColumnIndexOrThrow(_cursor, "objctive");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfStatusErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "statusErrorMessage");
          final int _cursorIndexOfModuleChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleChapterCount");
          final int _cursorIndexOfModuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleType");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filterType");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
          final int _cursorIndexOfIsCutOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCutOfEnabled");
          final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssigned");
          final int _cursorIndexOfIsOwned = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwned");
          final int _cursorIndexOfPercentageProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageProgress");
          final int _cursorIndexOfStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeUserId");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
          final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
          final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
          final int _cursorIndexOfStoreDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDisplayName");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
          final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
          final int _cursorIndexOfUserDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "userDetailId");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
          final int _cursorIndexOfPublicEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publicEmail");
          final int _cursorIndexOfPublicSms = CursorUtil.getColumnIndexOrThrow(_cursor, "publicSms");
          final int _cursorIndexOfIsShowMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowMobile");
          final int _cursorIndexOfIsShowEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowEmail");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfIsUserActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserActive");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contactType");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final ModuleWithUser _result;
          // moduleId picks out a single module, so at most the first row is read.
          if(_cursor.moveToFirst()) {
            final com.android.melvodor.data.local.entity.module.Module _tmpModule;
            // A module with all twenty columns NULL would become null, but the WHERE clause only
            // passes rows with a stored moduleId, so a row that reaches this test always has one.
            if (! (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfModuleId) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfModuleName) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfCutOfDate) && _cursor.isNull(_cursorIndexOfObjctive) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfStatusErrorMessage) && _cursor.isNull(_cursorIndexOfModuleChapterCount) && _cursor.isNull(_cursorIndexOfModuleType) && _cursor.isNull(_cursorIndexOfFolderId) && _cursor.isNull(_cursorIndexOfFilterType) && _cursor.isNull(_cursorIndexOfStatusCode) && _cursor.isNull(_cursorIndexOfIsCutOfEnabled) && _cursor.isNull(_cursorIndexOfIsAssigned) && _cursor.isNull(_cursorIndexOfIsOwned) && _cursor.isNull(_cursorIndexOfPercentageProgress))) {
              _tmpModule = new com.android.melvodor.data.local.entity.module.Module();
              _tmpModule.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsActive);
              _tmpModule.isActive = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
              _tmpModule.isFetchedFromNotification = _tmp_1 != 0;
              _tmpModule.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
              _tmpModule.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
              _tmpModule.moduleName = _cursor.getString(_cursorIndexOfModuleName);
              _tmpModule.summary = _cursor.getString(_cursorIndexOfSummary);
              _tmpModule.cutOfDate = _cursor.getString(_cursorIndexOfCutOfDate);
              _tmpModule.objctive = _cursor.getString(_cursorIndexOfObjctive);
              _tmpModule.desc = _cursor.getString(_cursorIndexOfDesc);
              _tmpModule.statusErrorMessage = _cursor.getString(_cursorIndexOfStatusErrorMessage);
              _tmpModule.moduleChapterCount = _cursor.getInt(_cursorIndexOfModuleChapterCount);
              _tmpModule.moduleType = _cursor.getInt(_cursorIndexOfModuleType);
              _tmpModule.folderId = _cursor.getInt(_cursorIndexOfFolderId);
              _tmpModule.filterType = _cursor.getInt(_cursorIndexOfFilterType);
              _tmpModule.statusCode = _cursor.getInt(_cursorIndexOfStatusCode);
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCutOfEnabled);
              _tmpModule.isCutOfEnabled = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsAssigned);
              _tmpModule.isAssigned = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwned);
              _tmpModule.isOwned = _tmp_4 != 0;
              _tmpModule.percentageProgress = _cursor.getDouble(_cursorIndexOfPercentageProgress);
            }  else  {
              _tmpModule = null;
            }
            final User _tmpOwner;
            // The owner is null when ownerId matches no stored user, since the LEFT JOIN then
            // gives NULL for every User column.
            if (! (_cursor.isNull(_cursorIndexOfStoreUserId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfStoreDisplayName) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStore) && _cursor.isNull(_cursorIndexOfDesignation) && _cursor.isNull(_cursorIndexOfUserDetailId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobileNumber) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfPublicEmail) && _cursor.isNull(_cursorIndexOfPublicSms) && _cursor.isNull(_cursorIndexOfIsShowMobile) && _cursor.isNull(_cursorIndexOfIsShowEmail) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfIsUserActive) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsChecked))) {
              _tmpOwner = new User();
              _tmpOwner.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
              _tmpOwner.firstName = _cursor.getString(_cursorIndexOfFirstName);
              _tmpOwner.lastName = _cursor.getString(_cursorIndexOfLastName);
              _tmpOwner.userName = _cursor.getString(_cursorIndexOfUserName);
              _tmpOwner.email = _cursor.getString(_cursorIndexOfEmail);
              _tmpOwner.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
              _tmpOwner.address = _cursor.getString(_cursorIndexOfAddress);
              _tmpOwner.address1 = _cursor.getString(_cursorIndexOfAddress1);
              _tmpOwner.address2 = _cursor.getString(_cursorIndexOfAddress2);
              _tmpOwner.locality = _cursor.getString(_cursorIndexOfLocality);
              _tmpOwner.city = _cursor.getString(_cursorIndexOfCity);
              _tmpOwner.country = _cursor.getString(_cursorIndexOfCountry);
              _tmpOwner.zip = _cursor.getString(_cursorIndexOfZip);
              _tmpOwner.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              _tmpOwner.aboutText = _cursor.getString(_cursorIndexOfAboutText);
              _tmpOwner.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
              _tmpOwner.role = _cursor.getString(_cursorIndexOfRole);
              _tmpOwner.store = _cursor.getString(_cursorIndexOfStore);
              _tmpOwner.designation = _cursor.getString(_cursorIndexOfDesignation);
              _tmpOwner.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
              _tmpOwner.countryId = _cursor.getLong(_cursorIndexOfCountryId);
              _tmpOwner.cityId = _cursor.getLong(_cursorIndexOfCityId);
              _tmpOwner.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
              _tmpOwner.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
              _tmpOwner.orgId = _cursor.getLong(_cursorIndexOfOrgId);
              _tmpOwner.storeId = _cursor.getLong(_cursorIndexOfStoreId);
              _tmpOwner.roleId = _cursor.getLong(_cursorIndexOfRoleId);
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfPublicEmail);
              _tmpOwner.publicEmail = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfPublicSms);
              _tmpOwner.publicSms = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsShowMobile);
              _tmpOwner.isShowMobile = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsShowEmail);
              _tmpOwner.isShowEmail = _tmp_8 != 0;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsOwner);
              _tmpOwner.isOwner = _tmp_9 != 0;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsUserActive);
              _tmpOwner.isUserActive = _tmp_10 != 0;
              _tmpOwner.gender = _cursor.getInt(_cursorIndexOfGender);
              _tmpOwner.progress = _cursor.getInt(_cursorIndexOfProgress);
              _tmpOwner.contactType = _cursor.getString(_cursorIndexOfContactType);
              _tmpOwner.description = _cursor.getString(_cursorIndexOfDescription);
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsChecked);
              _tmpOwner.isChecked = _tmp_11 != 0;
            }  else  {
              _tmpOwner = null;
            }
            // Pairs the mapped module with its owner.
            _result = new ModuleWithUser();
            _result.module = _tmpModule;
            _result.owner = _tmpOwner;
          } else {
            // An id with no active row gives null, which the Flowable does not pass on as an item.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

    /*
     * Room-generated DAO implementation for modules. Lookups read a module, and its owner, by id,
     * either as a reactive single or synchronously, mapping query columns onto entity fields.
     */
    @Override
    public Single<ModuleWithUser> getModuleByIdSingle(long id) {
        // Unlike getModuleById, there is no isActive filter here, so a deactivated module is still
        // returned.
        final String _sql = "SELECT Module.*,User.* from Module LEFT JOIN User on Module.ownerId=User.storeUserId WHERE moduleId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // createSingle runs the callable once per subscription. No table is watched, so later
        // writes do not produce new values.
        return RxRoom.createSingle(new Callable<ModuleWithUser>() {
            @Override
            public ModuleWithUser call() throws Exception {
                // The query runs when the Single is subscribed to, not when this method is called;
                // the statement is bound here but executed later.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
                    final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
                    final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                    final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
                    final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
                    final int _cursorIndexOfCutOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOfDate");
                    final int _cursorIndexOfObjctive = CursorUtil.getColumnIndexOrThrow(_cursor, "objctive");
                    final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                    final int _cursorIndexOfStatusErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "statusErrorMessage");
                    final int _cursorIndexOfModuleChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleChapterCount");
                    final int _cursorIndexOfModuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleType");
                    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
                    final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filterType");
                    final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
                    final int _cursorIndexOfIsCutOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCutOfEnabled");
                    final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssigned");
                    final int _cursorIndexOfIsOwned = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwned");
                    final int _cursorIndexOfPercentageProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageProgress");
                    final int _cursorIndexOfStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeUserId");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
                    final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
                    final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
                    final int _cursorIndexOfStoreDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDisplayName");
                    final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
                    final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
                    final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
                    final int _cursorIndexOfUserDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "userDetailId");
                    final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
                    final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
                    final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
                    final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
                    final int _cursorIndexOfPublicEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publicEmail");
                    final int _cursorIndexOfPublicSms = CursorUtil.getColumnIndexOrThrow(_cursor, "publicSms");
                    final int _cursorIndexOfIsShowMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowMobile");
                    final int _cursorIndexOfIsShowEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowEmail");
                    final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
                    final int _cursorIndexOfIsUserActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserActive");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contactType");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
                    final com.android.melvodor.data.local.entity.module.ModuleWithUser _result;
                    // At most one row is mapped, since the id selects a single module.
                    if(_cursor.moveToFirst()) {
                        final com.android.melvodor.data.local.entity.module.Module _tmpModule;
                        if (! (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfModuleId) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfModuleName) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfCutOfDate) && _cursor.isNull(_cursorIndexOfObjctive) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfStatusErrorMessage) && _cursor.isNull(_cursorIndexOfModuleChapterCount) && _cursor.isNull(_cursorIndexOfModuleType) && _cursor.isNull(_cursorIndexOfFolderId) && _cursor.isNull(_cursorIndexOfFilterType) && _cursor.isNull(_cursorIndexOfStatusCode) && _cursor.isNull(_cursorIndexOfIsCutOfEnabled) && _cursor.isNull(_cursorIndexOfIsAssigned) && _cursor.isNull(_cursorIndexOfIsOwned) && _cursor.isNull(_cursorIndexOfPercentageProgress))) {
                            _tmpModule = new com.android.melvodor.data.local.entity.module.Module();
                            _tmpModule.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                            // Booleans are decoded inline as getInt != 0, with the same result as
                            // the temporaries used in the other readers.
                            _tmpModule.isActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                            _tmpModule.isFetchedFromNotification = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification) != 0;
                            _tmpModule.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
                            _tmpModule.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
                            _tmpModule.moduleName = _cursor.getString(_cursorIndexOfModuleName);
                            _tmpModule.summary = _cursor.getString(_cursorIndexOfSummary);
                            _tmpModule.cutOfDate = _cursor.getString(_cursorIndexOfCutOfDate);
                            _tmpModule.objctive = _cursor.getString(_cursorIndexOfObjctive);
                            _tmpModule.desc = _cursor.getString(_cursorIndexOfDesc);
                            _tmpModule.statusErrorMessage = _cursor.getString(_cursorIndexOfStatusErrorMessage);
                            _tmpModule.moduleChapterCount = _cursor.getInt(_cursorIndexOfModuleChapterCount);
                            _tmpModule.moduleType = _cursor.getInt(_cursorIndexOfModuleType);
                            _tmpModule.folderId = _cursor.getInt(_cursorIndexOfFolderId);
                            _tmpModule.filterType = _cursor.getInt(_cursorIndexOfFilterType);
                            _tmpModule.statusCode = _cursor.getInt(_cursorIndexOfStatusCode);
                            _tmpModule.isCutOfEnabled = _cursor.getInt(_cursorIndexOfIsCutOfEnabled) != 0;
                            _tmpModule.isAssigned = _cursor.getInt(_cursorIndexOfIsAssigned) != 0;
                            _tmpModule.isOwned = _cursor.getInt(_cursorIndexOfIsOwned) != 0;
                            _tmpModule.percentageProgress = _cursor.getDouble(_cursorIndexOfPercentageProgress);
                        }  else  {
                            _tmpModule = null;
                        }
                        final com.android.melvodor.data.local.entity.user.User _tmpUser;
                        // A missing owner gives owner null inside an otherwise complete result.
                        if (! (_cursor.isNull(_cursorIndexOfStoreUserId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfStoreDisplayName) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStore) && _cursor.isNull(_cursorIndexOfDesignation) && _cursor.isNull(_cursorIndexOfUserDetailId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobileNumber) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfPublicEmail) && _cursor.isNull(_cursorIndexOfPublicSms) && _cursor.isNull(_cursorIndexOfIsShowMobile) && _cursor.isNull(_cursorIndexOfIsShowEmail) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfIsUserActive) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsChecked))) {
                            _tmpUser = new com.android.melvodor.data.local.entity.user.User();
                            _tmpUser.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
                            _tmpUser.firstName = _cursor.getString(_cursorIndexOfFirstName);
                            _tmpUser.lastName = _cursor.getString(_cursorIndexOfLastName);
                            _tmpUser.userName = _cursor.getString(_cursorIndexOfUserName);
                            _tmpUser.email = _cursor.getString(_cursorIndexOfEmail);
                            _tmpUser.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
                            _tmpUser.address = _cursor.getString(_cursorIndexOfAddress);
                            _tmpUser.address1 = _cursor.getString(_cursorIndexOfAddress1);
                            _tmpUser.address2 = _cursor.getString(_cursorIndexOfAddress2);
                            _tmpUser.locality = _cursor.getString(_cursorIndexOfLocality);
                            _tmpUser.city = _cursor.getString(_cursorIndexOfCity);
                            _tmpUser.country = _cursor.getString(_cursorIndexOfCountry);
                            _tmpUser.zip = _cursor.getString(_cursorIndexOfZip);
                            _tmpUser.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                            _tmpUser.aboutText = _cursor.getString(_cursorIndexOfAboutText);
                            _tmpUser.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
                            _tmpUser.role = _cursor.getString(_cursorIndexOfRole);
                            _tmpUser.store = _cursor.getString(_cursorIndexOfStore);
                            _tmpUser.designation = _cursor.getString(_cursorIndexOfDesignation);
                            _tmpUser.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
                            _tmpUser.countryId = _cursor.getLong(_cursorIndexOfCountryId);
                            _tmpUser.cityId = _cursor.getLong(_cursorIndexOfCityId);
                            _tmpUser.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
                            _tmpUser.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
                            _tmpUser.orgId = _cursor.getLong(_cursorIndexOfOrgId);
                            _tmpUser.storeId = _cursor.getLong(_cursorIndexOfStoreId);
                            _tmpUser.roleId = _cursor.getLong(_cursorIndexOfRoleId);
                            _tmpUser.publicEmail = _cursor.getInt(_cursorIndexOfPublicEmail) != 0;
                            _tmpUser.publicSms = _cursor.getInt(_cursorIndexOfPublicSms) != 0;
                            _tmpUser.isShowMobile = _cursor.getInt(_cursorIndexOfIsShowMobile) != 0;
                            _tmpUser.isShowEmail = _cursor.getInt(_cursorIndexOfIsShowEmail) != 0;
                            _tmpUser.isOwner = _cursor.getInt(_cursorIndexOfIsOwner) != 0;
                            _tmpUser.isUserActive = _cursor.getInt(_cursorIndexOfIsUserActive) != 0;
                            _tmpUser.gender = _cursor.getInt(_cursorIndexOfGender);
                            _tmpUser.progress = _cursor.getInt(_cursorIndexOfProgress);
                            _tmpUser.contactType = _cursor.getString(_cursorIndexOfContactType);
                            _tmpUser.description = _cursor.getString(_cursorIndexOfDescription);
                            _tmpUser.isChecked = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
                        }  else  {
                            _tmpUser = null;
                        }
                        _result = new com.android.melvodor.data.local.entity.module.ModuleWithUser();
                        _result.module = _tmpModule;
                        _result.owner = _tmpUser;
                    }  else  {
                        _result = null;
                    }
                    // A missing row becomes an EmptyResultSetException that carries the SQL in its
                    // message, and the Single delivers it as an error instead of a null value.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released once the callable is garbage-collected, which also covers
            // a Single that is never subscribed.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }


    // Blocking read of the bare Module row by id, with no owner join and no isActive filter.
    // Returns null when the id is not stored.
    @Override
    public com.android.melvodor.data.local.entity.module.Module getModuleByIdSync(long id) {
        final String _sql = "SELECT * from Module WHERE moduleId=?";
        // The pooled query holds one argument, which is released in the finally block after the
        // cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Fails at once if a Kotlin suspending transaction is open, since this read blocks the
        // calling thread.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
            final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
            final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfCutOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOfDate");
            final int _cursorIndexOfObjctive = CursorUtil.getColumnIndexOrThrow(_cursor, "objctive");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfStatusErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "statusErrorMessage");
            final int _cursorIndexOfModuleChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleChapterCount");
            final int _cursorIndexOfModuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleType");
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
            final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filterType");
            final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
            final int _cursorIndexOfIsCutOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCutOfEnabled");
            final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssigned");
            final int _cursorIndexOfIsOwned = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwned");
            final int _cursorIndexOfPercentageProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageProgress");
            final com.android.melvodor.data.local.entity.module.Module _result;
            // Without a join there is no embedded-null test: a row, if found, is always mapped
            // into a full Module.
            if(_cursor.moveToFirst()) {
                _result = new com.android.melvodor.data.local.entity.module.Module();
                _result.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                // Each flag becomes true for any non-zero stored integer.
                _result.isActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                _result.isFetchedFromNotification = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification) != 0;
                _result.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
                _result.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
                _result.moduleName = _cursor.getString(_cursorIndexOfModuleName);
                _result.summary = _cursor.getString(_cursorIndexOfSummary);
                _result.cutOfDate = _cursor.getString(_cursorIndexOfCutOfDate);
                _result.objctive = _cursor.getString(_cursorIndexOfObjctive);
                _result.desc = _cursor.getString(_cursorIndexOfDesc);
                _result.statusErrorMessage = _cursor.getString(_cursorIndexOfStatusErrorMessage);
                _result.moduleChapterCount = _cursor.getInt(_cursorIndexOfModuleChapterCount);
                _result.moduleType = _cursor.getInt(_cursorIndexOfModuleType);
                _result.folderId = _cursor.getInt(_cursorIndexOfFolderId);
                _result.filterType = _cursor.getInt(_cursorIndexOfFilterType);
                _result.statusCode = _cursor.getInt(_cursorIndexOfStatusCode);
                _result.isCutOfEnabled = _cursor.getInt(_cursorIndexOfIsCutOfEnabled) != 0;
                _result.isAssigned = _cursor.getInt(_cursorIndexOfIsAssigned) != 0;
                _result.isOwned = _cursor.getInt(_cursorIndexOfIsOwned) != 0;
                _result.percentageProgress = _cursor.getDouble(_cursorIndexOfPercentageProgress);
            } else {
                // No matching row gives null rather than an exception, unlike getModuleByIdSingle.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

  // Reads one chapter by id as a Single, ignoring isActive. An id that is not stored ends the
  // Single with EmptyResultSetException.
  @Override
  public Single<ModuleChapter> getModuleChapterById(final long chapterId) {
    final String _sql = "SELECT * from ModuleChapter LEFT JOIN User on ModuleChapter.ownerId=User.storeUserId WHERE chapterId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The chapter id is bound into the only placeholder.
    _statement.bindLong(_argIndex, chapterId);
    // As with getModuleByIdSingle, no table is watched, so the value reflects the row at
    // subscription time only.
    return RxRoom.createSingle(new Callable<ModuleChapter>() {
      @Override
      public ModuleChapter call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfContextTalkId = CursorUtil.getColumnIndexOrThrow(_cursor, "contextTalkId");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfLastActivityTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivityTimestamp");
          final int _cursorIndexOfChapterSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterSize");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfWowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wowCount");
          final int _cursorIndexOfLowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lowCount");
          final int _cursorIndexOfTalkCount = CursorUtil.getColumnIndexOrThrow(_cursor, "talkCount");
          final int _cursorIndexOfTotalVisits = CursorUtil.getColumnIndexOrThrow(_cursor, "totalVisits");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "questionCount");
          final int _cursorIndexOfChapterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterOrder");
          final int _cursorIndexOfIsCommentAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentAllowed");
          final int _cursorIndexOfIsVisited = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisited");
          final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
          final int _cursorIndexOfIsThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "isThumbnail");
          final int _cursorIndexOfIsDownloadable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadable");
          final int _cursorIndexOfIsCommentPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentPublic");
          final int _cursorIndexOfIsUserRateResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserRateResponse");
          final int _cursorIndexOfThumbNailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbNailPath");
          final int _cursorIndexOfChapterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPath");
          final int _cursorIndexOfChapterPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPdfPath");
          final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
          final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
          final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
          final int _cursorIndexOfIsFileDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isFileDownloaded");
          final int _cursorIndexOfIsDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloading");
          final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localFilePath");
          final int _cursorIndexOfDecryptedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "decryptedPath");
          final ModuleChapter _result;
          // Only the first row is mapped. Extra rows produced by the join would be ignored.
          if(_cursor.moveToFirst()) {
            _result = new ModuleChapter();
            _result.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _result.isActive = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _result.isFetchedFromNotification = _tmp_1 != 0;
            _result.chapterId = _cursor.getLong(_cursorIndexOfChapterId);
            _result.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
            _result.contextTalkId = _cursor.getLong(_cursorIndexOfContextTalkId);
            _result.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
            _result.lastActivityTimestamp = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
            // A NULL chapterSize stays null rather than becoming 0.
            if (_cursor.isNull(_cursorIndexOfChapterSize)) {
              _result.chapterSize = null;
            } else {
              _result.chapterSize = _cursor.getLong(_cursorIndexOfChapterSize);
            }
            _result.createdDate = _cursor.getString(_cursorIndexOfCreatedDate);
            _result.contentType = _cursor.getInt(_cursorIndexOfContentType);
            _result.wowCount = _cursor.getInt(_cursorIndexOfWowCount);
            _result.lowCount = _cursor.getInt(_cursorIndexOfLowCount);
            _result.talkCount = _cursor.getInt(_cursorIndexOfTalkCount);
            _result.totalVisits = _cursor.getInt(_cursorIndexOfTotalVisits);
            _result.action = _cursor.getInt(_cursorIndexOfAction);
            _result.questionCount = _cursor.getInt(_cursorIndexOfQuestionCount);
            _result.chapterOrder = _cursor.getInt(_cursorIndexOfChapterOrder);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCommentAllowed);
            _result.isCommentAllowed = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsVisited);
            _result.isVisited = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsCompleted);
            _result.isCompleted = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsThumbnail);
            _result.isThumbnail = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsDownloadable);
            _result.isDownloadable = _tmp_6 != 0;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsCommentPublic);
            _result.isCommentPublic = _tmp_7 != 0;
            // The nullable Integer keeps a stored NULL apart from 0 before it is turned into a
            // Boolean.
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsUserRateResponse)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsUserRateResponse);
            }
            // Maps NULL to null, 0 to false and any other value to true, the reverse of how the
            // insert adapter stores the field.
            _result.isUserRateResponse = _tmp_8 == null ? null : _tmp_8 != 0;
            _result.thumbNailPath = _cursor.getString(_cursorIndexOfThumbNailPath);
            _result.chapterPath = _cursor.getString(_cursorIndexOfChapterPath);
            _result.chapterPdfPath = _cursor.getString(_cursorIndexOfChapterPdfPath);
            _result.contentUrl = _cursor.getString(_cursorIndexOfContentUrl);
            _result.instructions = _cursor.getString(_cursorIndexOfInstructions);
            _result.chapterName = _cursor.getString(_cursorIndexOfChapterName);
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsFileDownloaded);
            _result.isFileDownloaded = _tmp_9 != 0;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsDownloading);
            _result.isDownloading = _tmp_10 != 0;
            _result.localFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
            _result.decryptedPath = _cursor.getString(_cursorIndexOfDecryptedPath);
          } else {
            _result = null;
          }
          // The empty case is turned into an error so the Single never has to carry a null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes one chapter by id, active or not. It re-emits after any write to ModuleChapter or
  // User, such as updateChapterCompletion or deActivateChapterByIdFromLocal on this chapter.
  @Override
  public Flowable<ModuleChapter> getModuleChapterByIdFlowable(final long chapterId) {
    final String _sql = "SELECT * from ModuleChapter LEFT JOIN User on ModuleChapter.ownerId=User.storeUserId WHERE chapterId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chapterId);
    // Watching User as well as ModuleChapter means a change to any user also reruns this chapter
    // query.
    return RxRoom.createFlowable(__db, false, new String[] {"ModuleChapter","User"}, new Callable<ModuleChapter>() {
      @Override
      public ModuleChapter call() throws Exception {
        // Each run opens its own cursor on the shared bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfContextTalkId = CursorUtil.getColumnIndexOrThrow(_cursor, "contextTalkId");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfLastActivityTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivityTimestamp");
          final int _cursorIndexOfChapterSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterSize");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfWowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wowCount");
          final int _cursorIndexOfLowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lowCount");
          final int _cursorIndexOfTalkCount = CursorUtil.getColumnIndexOrThrow(_cursor, "talkCount");
          final int _cursorIndexOfTotalVisits = CursorUtil.getColumnIndexOrThrow(_cursor, "totalVisits");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "questionCount");
          final int _cursorIndexOfChapterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterOrder");
          final int _cursorIndexOfIsCommentAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentAllowed");
          final int _cursorIndexOfIsVisited = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisited");
          final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
          final int _cursorIndexOfIsThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "isThumbnail");
          final int _cursorIndexOfIsDownloadable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadable");
          final int _cursorIndexOfIsCommentPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentPublic");
          final int _cursorIndexOfIsUserRateResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserRateResponse");
          final int _cursorIndexOfThumbNailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbNailPath");
          final int _cursorIndexOfChapterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPath");
          final int _cursorIndexOfChapterPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPdfPath");
          final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
          final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
          final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
          final int _cursorIndexOfIsFileDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isFileDownloaded");
          final int _cursorIndexOfIsDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloading");
          final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localFilePath");
          final int _cursorIndexOfDecryptedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "decryptedPath");
          final ModuleChapter _result;
          // One chapter id gives at most one mapped row.
          if(_cursor.moveToFirst()) {
            _result = new ModuleChapter();
            _result.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _result.isActive = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _result.isFetchedFromNotification = _tmp_1 != 0;
            _result.chapterId = _cursor.getLong(_cursorIndexOfChapterId);
            _result.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
            _result.contextTalkId = _cursor.getLong(_cursorIndexOfContextTalkId);
            _result.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
            _result.lastActivityTimestamp = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
            if (_cursor.isNull(_cursorIndexOfChapterSize)) {
              _result.chapterSize = null;
            } else {
              _result.chapterSize = _cursor.getLong(_cursorIndexOfChapterSize);
            }
            _result.createdDate = _cursor.getString(_cursorIndexOfCreatedDate);
            _result.contentType = _cursor.getInt(_cursorIndexOfContentType);
            _result.wowCount = _cursor.getInt(_cursorIndexOfWowCount);
            _result.lowCount = _cursor.getInt(_cursorIndexOfLowCount);
            _result.talkCount = _cursor.getInt(_cursorIndexOfTalkCount);
            _result.totalVisits = _cursor.getInt(_cursorIndexOfTotalVisits);
            _result.action = _cursor.getInt(_cursorIndexOfAction);
            _result.questionCount = _cursor.getInt(_cursorIndexOfQuestionCount);
            _result.chapterOrder = _cursor.getInt(_cursorIndexOfChapterOrder);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCommentAllowed);
            _result.isCommentAllowed = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsVisited);
            _result.isVisited = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsCompleted);
            _result.isCompleted = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsThumbnail);
            _result.isThumbnail = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsDownloadable);
            _result.isDownloadable = _tmp_6 != 0;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsCommentPublic);
            _result.isCommentPublic = _tmp_7 != 0;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsUserRateResponse)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsUserRateResponse);
            }
            // The same three-state decode as the other chapter readers, written as one conditional
            // expression.
            _result.isUserRateResponse = _tmp_8 == null ? null : _tmp_8 != 0;
            _result.thumbNailPath = _cursor.getString(_cursorIndexOfThumbNailPath);
            _result.chapterPath = _cursor.getString(_cursorIndexOfChapterPath);
            _result.chapterPdfPath = _cursor.getString(_cursorIndexOfChapterPdfPath);
            _result.contentUrl = _cursor.getString(_cursorIndexOfContentUrl);
            _result.instructions = _cursor.getString(_cursorIndexOfInstructions);
            _result.chapterName = _cursor.getString(_cursorIndexOfChapterName);
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsFileDownloaded);
            _result.isFileDownloaded = _tmp_9 != 0;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsDownloading);
            _result.isDownloading = _tmp_10 != 0;
            _result.localFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
            _result.decryptedPath = _cursor.getString(_cursorIndexOfDecryptedPath);
          } else {
            // An unknown id makes call return null, so the stream produces no item for that run
            // rather than a null item.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement stays reserved until the callable itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of one chapter by id, active or not, returning null when it is not stored.
  @Override
  public ModuleChapter getModuleChapterByIdSync(long chapterId) {
    final String _sql = "SELECT * from ModuleChapter LEFT JOIN User on ModuleChapter.ownerId=User.storeUserId WHERE chapterId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chapterId);
    // Fails at once if a Kotlin suspending transaction is open, because this call blocks.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfContextTalkId = CursorUtil.getColumnIndexOrThrow(_cursor, "contextTalkId");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfLastActivityTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivityTimestamp");
      final int _cursorIndexOfChapterSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterSize");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfWowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wowCount");
      final int _cursorIndexOfLowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lowCount");
      final int _cursorIndexOfTalkCount = CursorUtil.getColumnIndexOrThrow(_cursor, "talkCount");
      final int _cursorIndexOfTotalVisits = CursorUtil.getColumnIndexOrThrow(_cursor, "totalVisits");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "questionCount");
      final int _cursorIndexOfChapterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterOrder");
      final int _cursorIndexOfIsCommentAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentAllowed");
      final int _cursorIndexOfIsVisited = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisited");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
      final int _cursorIndexOfIsThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "isThumbnail");
      final int _cursorIndexOfIsDownloadable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadable");
      final int _cursorIndexOfIsCommentPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentPublic");
      final int _cursorIndexOfIsUserRateResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserRateResponse");
      final int _cursorIndexOfThumbNailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbNailPath");
      final int _cursorIndexOfChapterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPath");
      final int _cursorIndexOfChapterPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPdfPath");
      final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
      final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfIsFileDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isFileDownloaded");
      final int _cursorIndexOfIsDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloading");
      final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localFilePath");
      final int _cursorIndexOfDecryptedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "decryptedPath");
      final ModuleChapter _result;
      // Only the first row is read; the chapter id selects one chapter.
      if(_cursor.moveToFirst()) {
        _result = new ModuleChapter();
        _result.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
        _result.isActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
        _result.isFetchedFromNotification = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification) != 0;
        _result.chapterId = _cursor.getLong(_cursorIndexOfChapterId);
        _result.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
        _result.contextTalkId = _cursor.getLong(_cursorIndexOfContextTalkId);
        _result.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _result.lastActivityTimestamp = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
        if (_cursor.isNull(_cursorIndexOfChapterSize)) {
          _result.chapterSize = null;
        } else {
          _result.chapterSize = _cursor.getLong(_cursorIndexOfChapterSize);
        }
        _result.createdDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _result.contentType = _cursor.getInt(_cursorIndexOfContentType);
        _result.wowCount = _cursor.getInt(_cursorIndexOfWowCount);
        _result.lowCount = _cursor.getInt(_cursorIndexOfLowCount);
        _result.talkCount = _cursor.getInt(_cursorIndexOfTalkCount);
        _result.totalVisits = _cursor.getInt(_cursorIndexOfTotalVisits);
        _result.action = _cursor.getInt(_cursorIndexOfAction);
        _result.questionCount = _cursor.getInt(_cursorIndexOfQuestionCount);
        _result.chapterOrder = _cursor.getInt(_cursorIndexOfChapterOrder);
        // The six chapter flags are decoded inline, any non-zero value counting as true.
        _result.isCommentAllowed = _cursor.getInt(_cursorIndexOfIsCommentAllowed) != 0;
        _result.isVisited = _cursor.getInt(_cursorIndexOfIsVisited) != 0;
        _result.isCompleted = _cursor.getInt(_cursorIndexOfIsCompleted) != 0;
        _result.isThumbnail = _cursor.getInt(_cursorIndexOfIsThumbnail) != 0;
        _result.isDownloadable = _cursor.getInt(_cursorIndexOfIsDownloadable) != 0;
        _result.isCommentPublic = _cursor.getInt(_cursorIndexOfIsCommentPublic) != 0;
        // isUserRateResponse goes through a nullable Integer so that NULL stays null.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsUserRateResponse)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsUserRateResponse);
        }
        _result.isUserRateResponse = _tmp == null ? null : _tmp != 0;
        _result.thumbNailPath = _cursor.getString(_cursorIndexOfThumbNailPath);
        _result.chapterPath = _cursor.getString(_cursorIndexOfChapterPath);
        _result.chapterPdfPath = _cursor.getString(_cursorIndexOfChapterPdfPath);
        _result.contentUrl = _cursor.getString(_cursorIndexOfContentUrl);
        _result.instructions = _cursor.getString(_cursorIndexOfInstructions);
        _result.chapterName = _cursor.getString(_cursorIndexOfChapterName);
        _result.isFileDownloaded = _cursor.getInt(_cursorIndexOfIsFileDownloaded) != 0;
        _result.isDownloading = _cursor.getInt(_cursorIndexOfIsDownloading) != 0;
        _result.localFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        _result.decryptedPath = _cursor.getString(_cursorIndexOfDecryptedPath);
      } else {
        // No row gives null instead of an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
  // Observes the active chapters of one module whose name matches the LIKE pattern, in no stated
  // order, re-emitting the whole list after any change to ModuleChapter or User.
  @Override
  public Flowable<List<ModuleChapter>> getModuleChapterListByModuleIdFlowable(final long moduleId,
      final String chapterName) {
    final String _sql = "SELECT * from ModuleChapter LEFT JOIN User on ModuleChapter.ownerId=User.storeUserId WHERE moduleId=? AND isActive=1 AND chapterName LIKE ?";
    // Two argument slots are reserved: moduleId at index 1 and the name pattern at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    _argIndex = 2;
    // A null chapterName binds NULL, and since LIKE NULL is never true every emitted list is then
    // empty.
    if (chapterName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterName);
    }
    // The whole list is built again on each change, so subscribers always get a full snapshot, not
    // a difference from the last one.
    return RxRoom.createFlowable(__db, false, new String[]{"ModuleChapter","User"}, new Callable<List<ModuleChapter>>() {
      @Override
      public List<ModuleChapter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfContextTalkId = CursorUtil.getColumnIndexOrThrow(_cursor, "contextTalkId");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfLastActivityTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivityTimestamp");
          final int _cursorIndexOfChapterSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterSize");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfWowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wowCount");
          final int _cursorIndexOfLowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lowCount");
          final int _cursorIndexOfTalkCount = CursorUtil.getColumnIndexOrThrow(_cursor, "talkCount");
          final int _cursorIndexOfTotalVisits = CursorUtil.getColumnIndexOrThrow(_cursor, "totalVisits");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "questionCount");
          final int _cursorIndexOfChapterOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterOrder");
          final int _cursorIndexOfIsCommentAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentAllowed");
          final int _cursorIndexOfIsVisited = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisited");
          final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
          final int _cursorIndexOfIsThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "isThumbnail");
          final int _cursorIndexOfIsDownloadable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadable");
          final int _cursorIndexOfIsCommentPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentPublic");
          final int _cursorIndexOfIsUserRateResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserRateResponse");
          final int _cursorIndexOfThumbNailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbNailPath");
          final int _cursorIndexOfChapterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPath");
          final int _cursorIndexOfChapterPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPdfPath");
          final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
          final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
          final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
          final int _cursorIndexOfIsFileDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isFileDownloaded");
          final int _cursorIndexOfIsDownloading = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloading");
          final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localFilePath");
          final int _cursorIndexOfDecryptedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "decryptedPath");
          // No match gives an empty list, which is still emitted, unlike the null result of the
          // single-row queries.
          final List<ModuleChapter> _result = new ArrayList<ModuleChapter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ModuleChapter _item;
            _item = new ModuleChapter();
            _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            // Each flag is decoded inline from its stored 1 or 0.
            _item.isActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
            _item.isFetchedFromNotification = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification) != 0;
            _item.chapterId = _cursor.getLong(_cursorIndexOfChapterId);
            _item.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
            _item.contextTalkId = _cursor.getLong(_cursorIndexOfContextTalkId);
            _item.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
            _item.lastActivityTimestamp = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
            // The chapterSize NULL check runs for every row, so chapters of unknown size keep a
            // null size.
            if (_cursor.isNull(_cursorIndexOfChapterSize)) {
              _item.chapterSize = null;
            } else {
              _item.chapterSize = _cursor.getLong(_cursorIndexOfChapterSize);
            }
            _item.createdDate = _cursor.getString(_cursorIndexOfCreatedDate);
            _item.contentType = _cursor.getInt(_cursorIndexOfContentType);
            _item.wowCount = _cursor.getInt(_cursorIndexOfWowCount);
            _item.lowCount = _cursor.getInt(_cursorIndexOfLowCount);
            _item.talkCount = _cursor.getInt(_cursorIndexOfTalkCount);
            _item.totalVisits = _cursor.getInt(_cursorIndexOfTotalVisits);
            _item.action = _cursor.getInt(_cursorIndexOfAction);
            _item.questionCount = _cursor.getInt(_cursorIndexOfQuestionCount);
            _item.chapterOrder = _cursor.getInt(_cursorIndexOfChapterOrder);
            _item.isCommentAllowed = _cursor.getInt(_cursorIndexOfIsCommentAllowed) != 0;
            _item.isVisited = _cursor.getInt(_cursorIndexOfIsVisited) != 0;
            _item.isCompleted = _cursor.getInt(_cursorIndexOfIsCompleted) != 0;
            _item.isThumbnail = _cursor.getInt(_cursorIndexOfIsThumbnail) != 0;
            _item.isDownloadable = _cursor.getInt(_cursorIndexOfIsDownloadable) != 0;
            _item.isCommentPublic = _cursor.getInt(_cursorIndexOfIsCommentPublic) != 0;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsUserRateResponse)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsUserRateResponse);
            }
            // Three-state decode of isUserRateResponse for each row of the list.
            _item.isUserRateResponse = _tmp == null ? null : _tmp != 0;
            _item.thumbNailPath = _cursor.getString(_cursorIndexOfThumbNailPath);
            _item.chapterPath = _cursor.getString(_cursorIndexOfChapterPath);
            _item.chapterPdfPath = _cursor.getString(_cursorIndexOfChapterPdfPath);
            _item.contentUrl = _cursor.getString(_cursorIndexOfContentUrl);
            _item.instructions = _cursor.getString(_cursorIndexOfInstructions);
            _item.chapterName = _cursor.getString(_cursorIndexOfChapterName);
            _item.isFileDownloaded = _cursor.getInt(_cursorIndexOfIsFileDownloaded) != 0;
            _item.isDownloading = _cursor.getInt(_cursorIndexOfIsDownloading) != 0;
            _item.localFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
            _item.decryptedPath = _cursor.getString(_cursorIndexOfDecryptedPath);
            // Rows are added in cursor order, which is not fixed because the query has no ORDER
            // BY.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is shared across re-queries, so it is released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Pages the active chapters of one module whose name matches the LIKE pattern. Rows are ordered
  // by chapterId ascending, which gives the paging offsets a stable sequence between loads.
  @Override
  public DataSource.Factory<Integer, ModuleChapter> getModuleChapterListByModuleIdpagedListSortByDate(
      long moduleId, String keyword) {
    final String _sql = "SELECT * from ModuleChapter LEFT JOIN User on ModuleChapter.ownerId=User.storeUserId WHERE moduleId=? AND chapterName LIKE ? AND isActive=1 ORDER BY chapterId";
    // Two argument slots: the module id first, then the name pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    _argIndex = 2;
    // A null keyword binds NULL, which leaves every page empty.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // The factory shares this one bound statement with every DataSource it creates.
    return new DataSource.Factory<Integer, ModuleChapter>() {
      @Override
      public LimitOffsetDataSource<ModuleChapter> create() {
        // Watching ModuleChapter and User means an insert, update or deactivation of a chapter
        // invalidates the current pages.
        return new LimitOffsetDataSource<ModuleChapter>(__db, _statement, false, "ModuleChapter","User") {
          @Override
          protected List<ModuleChapter> convertRows(Cursor cursor) {
            final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "updatedLocalTimeStamp");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(cursor, "isFetchedFromNotification");
            final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(cursor, "moduleId");
            final int _cursorIndexOfContextTalkId = CursorUtil.getColumnIndexOrThrow(cursor, "contextTalkId");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            final int _cursorIndexOfLastActivityTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "lastActivityTimestamp");
            final int _cursorIndexOfChapterSize = CursorUtil.getColumnIndexOrThrow(cursor, "chapterSize");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
            final int _cursorIndexOfWowCount = CursorUtil.getColumnIndexOrThrow(cursor, "wowCount");
            final int _cursorIndexOfLowCount = CursorUtil.getColumnIndexOrThrow(cursor, "lowCount");
            final int _cursorIndexOfTalkCount = CursorUtil.getColumnIndexOrThrow(cursor, "talkCount");
            final int _cursorIndexOfTotalVisits = CursorUtil.getColumnIndexOrThrow(cursor, "totalVisits");
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(cursor, "action");
            final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(cursor, "questionCount");
            final int _cursorIndexOfChapterOrder = CursorUtil.getColumnIndexOrThrow(cursor, "chapterOrder");
            final int _cursorIndexOfIsCommentAllowed = CursorUtil.getColumnIndexOrThrow(cursor, "isCommentAllowed");
            final int _cursorIndexOfIsVisited = CursorUtil.getColumnIndexOrThrow(cursor, "isVisited");
            final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(cursor, "isCompleted");
            final int _cursorIndexOfIsThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "isThumbnail");
            final int _cursorIndexOfIsDownloadable = CursorUtil.getColumnIndexOrThrow(cursor, "isDownloadable");
            final int _cursorIndexOfIsCommentPublic = CursorUtil.getColumnIndexOrThrow(cursor, "isCommentPublic");
            final int _cursorIndexOfIsUserRateResponse = CursorUtil.getColumnIndexOrThrow(cursor, "isUserRateResponse");
            final int _cursorIndexOfThumbNailPath = CursorUtil.getColumnIndexOrThrow(cursor, "thumbNailPath");
            final int _cursorIndexOfChapterPath = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPath");
            final int _cursorIndexOfChapterPdfPath = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPdfPath");
            final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(cursor, "contentUrl");
            final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(cursor, "instructions");
            final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(cursor, "chapterName");
            final int _cursorIndexOfIsFileDownloaded = CursorUtil.getColumnIndexOrThrow(cursor, "isFileDownloaded");
            final int _cursorIndexOfIsDownloading = CursorUtil.getColumnIndexOrThrow(cursor, "isDownloading");
            final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "localFilePath");
            final int _cursorIndexOfDecryptedPath = CursorUtil.getColumnIndexOrThrow(cursor, "decryptedPath");
            // The page list is sized to the page's row count.
            final List<ModuleChapter> _result = new ArrayList<ModuleChapter>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ModuleChapter _item;
              _item = new ModuleChapter();
              _item.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsActive);
              _item.isActive = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
              _item.isFetchedFromNotification = _tmp_1 != 0;
              _item.chapterId = cursor.getLong(_cursorIndexOfChapterId);
              _item.moduleId = cursor.getLong(_cursorIndexOfModuleId);
              _item.contextTalkId = cursor.getLong(_cursorIndexOfContextTalkId);
              _item.ownerId = cursor.getLong(_cursorIndexOfOwnerId);
              _item.lastActivityTimestamp = cursor.getLong(_cursorIndexOfLastActivityTimestamp);
              // A NULL chapterSize stays null for each paged chapter.
              if (cursor.isNull(_cursorIndexOfChapterSize)) {
                _item.chapterSize = null;
              } else {
                _item.chapterSize = cursor.getLong(_cursorIndexOfChapterSize);
              }
              _item.createdDate = cursor.getString(_cursorIndexOfCreatedDate);
              _item.contentType = cursor.getInt(_cursorIndexOfContentType);
              _item.wowCount = cursor.getInt(_cursorIndexOfWowCount);
              _item.lowCount = cursor.getInt(_cursorIndexOfLowCount);
              _item.talkCount = cursor.getInt(_cursorIndexOfTalkCount);
              _item.totalVisits = cursor.getInt(_cursorIndexOfTotalVisits);
              _item.action = cursor.getInt(_cursorIndexOfAction);
              _item.questionCount = cursor.getInt(_cursorIndexOfQuestionCount);
              _item.chapterOrder = cursor.getInt(_cursorIndexOfChapterOrder);
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsCommentAllowed);
              _item.isCommentAllowed = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsVisited);
              _item.isVisited = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfIsCompleted);
              _item.isCompleted = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfIsThumbnail);
              _item.isThumbnail = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = cursor.getInt(_cursorIndexOfIsDownloadable);
              _item.isDownloadable = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = cursor.getInt(_cursorIndexOfIsCommentPublic);
              _item.isCommentPublic = _tmp_7 != 0;
              final Integer _tmp_8;
              if (cursor.isNull(_cursorIndexOfIsUserRateResponse)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getInt(_cursorIndexOfIsUserRateResponse);
              }
              // Decodes isUserRateResponse as null, false or true for each paged chapter.
              _item.isUserRateResponse = _tmp_8 == null ? null : _tmp_8 != 0;
              _item.thumbNailPath = cursor.getString(_cursorIndexOfThumbNailPath);
              _item.chapterPath = cursor.getString(_cursorIndexOfChapterPath);
              _item.chapterPdfPath = cursor.getString(_cursorIndexOfChapterPdfPath);
              _item.contentUrl = cursor.getString(_cursorIndexOfContentUrl);
              _item.instructions = cursor.getString(_cursorIndexOfInstructions);
              _item.chapterName = cursor.getString(_cursorIndexOfChapterName);
              final int _tmp_9;
              _tmp_9 = cursor.getInt(_cursorIndexOfIsFileDownloaded);
              _item.isFileDownloaded = _tmp_9 != 0;
              final int _tmp_10;
              _tmp_10 = cursor.getInt(_cursorIndexOfIsDownloading);
              _item.isDownloading = _tmp_10 != 0;
              _item.localFilePath = cursor.getString(_cursorIndexOfLocalFilePath);
              _item.decryptedPath = cursor.getString(_cursorIndexOfDecryptedPath);
              // Items keep the chapterId order of the page.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Identical to the chapterId-ordered variant except that rows are ordered by chapterName.
  // Chapters with a NULL name never appear, because they cannot match the LIKE filter.
  @Override
  public DataSource.Factory<Integer, ModuleChapter> getModuleChapterListByModuleIdpagedListSortByName(
      long moduleId, String keyword) {
    final String _sql = "SELECT * from ModuleChapter LEFT JOIN User on ModuleChapter.ownerId=User.storeUserId WHERE moduleId=? AND chapterName LIKE ? AND isActive=1 ORDER BY chapterName";
    // Two argument slots, bound in the order moduleId, keyword.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    _argIndex = 2;
    // A null keyword binds NULL, so the factory produces only empty pages.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    return new DataSource.Factory<Integer, ModuleChapter>() {
      @Override
      public LimitOffsetDataSource<ModuleChapter> create() {
        // Invalidated by any write to ModuleChapter or User, after which the paging layer calls
        // create again.
        return new LimitOffsetDataSource<ModuleChapter>(__db, _statement, false, "ModuleChapter","User") {
          @Override
          protected List<ModuleChapter> convertRows(Cursor cursor) {
            final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "updatedLocalTimeStamp");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(cursor, "isFetchedFromNotification");
            final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(cursor, "moduleId");
            final int _cursorIndexOfContextTalkId = CursorUtil.getColumnIndexOrThrow(cursor, "contextTalkId");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            final int _cursorIndexOfLastActivityTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "lastActivityTimestamp");
            final int _cursorIndexOfChapterSize = CursorUtil.getColumnIndexOrThrow(cursor, "chapterSize");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
            final int _cursorIndexOfWowCount = CursorUtil.getColumnIndexOrThrow(cursor, "wowCount");
            final int _cursorIndexOfLowCount = CursorUtil.getColumnIndexOrThrow(cursor, "lowCount");
            final int _cursorIndexOfTalkCount = CursorUtil.getColumnIndexOrThrow(cursor, "talkCount");
            final int _cursorIndexOfTotalVisits = CursorUtil.getColumnIndexOrThrow(cursor, "totalVisits");
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(cursor, "action");
            final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(cursor, "questionCount");
            final int _cursorIndexOfChapterOrder = CursorUtil.getColumnIndexOrThrow(cursor, "chapterOrder");
            final int _cursorIndexOfIsCommentAllowed = CursorUtil.getColumnIndexOrThrow(cursor, "isCommentAllowed");
            final int _cursorIndexOfIsVisited = CursorUtil.getColumnIndexOrThrow(cursor, "isVisited");
            final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(cursor, "isCompleted");
            final int _cursorIndexOfIsThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "isThumbnail");
            final int _cursorIndexOfIsDownloadable = CursorUtil.getColumnIndexOrThrow(cursor, "isDownloadable");
            final int _cursorIndexOfIsCommentPublic = CursorUtil.getColumnIndexOrThrow(cursor, "isCommentPublic");
            final int _cursorIndexOfIsUserRateResponse = CursorUtil.getColumnIndexOrThrow(cursor, "isUserRateResponse");
            final int _cursorIndexOfThumbNailPath = CursorUtil.getColumnIndexOrThrow(cursor, "thumbNailPath");
            final int _cursorIndexOfChapterPath = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPath");
            final int _cursorIndexOfChapterPdfPath = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPdfPath");
            final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(cursor, "contentUrl");
            final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(cursor, "instructions");
            final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(cursor, "chapterName");
            final int _cursorIndexOfIsFileDownloaded = CursorUtil.getColumnIndexOrThrow(cursor, "isFileDownloaded");
            final int _cursorIndexOfIsDownloading = CursorUtil.getColumnIndexOrThrow(cursor, "isDownloading");
            final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "localFilePath");
            final int _cursorIndexOfDecryptedPath = CursorUtil.getColumnIndexOrThrow(cursor, "decryptedPath");
            final List<ModuleChapter> _result = new ArrayList<ModuleChapter>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ModuleChapter _item;
              _item = new ModuleChapter();
              _item.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsActive);
              _item.isActive = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
              _item.isFetchedFromNotification = _tmp_1 != 0;
              _item.chapterId = cursor.getLong(_cursorIndexOfChapterId);
              _item.moduleId = cursor.getLong(_cursorIndexOfModuleId);
              _item.contextTalkId = cursor.getLong(_cursorIndexOfContextTalkId);
              _item.ownerId = cursor.getLong(_cursorIndexOfOwnerId);
              _item.lastActivityTimestamp = cursor.getLong(_cursorIndexOfLastActivityTimestamp);
              // The chapterSize NULL check keeps unknown sizes null.
              if (cursor.isNull(_cursorIndexOfChapterSize)) {
                _item.chapterSize = null;
              } else {
                _item.chapterSize = cursor.getLong(_cursorIndexOfChapterSize);
              }
              _item.createdDate = cursor.getString(_cursorIndexOfCreatedDate);
              _item.contentType = cursor.getInt(_cursorIndexOfContentType);
              _item.wowCount = cursor.getInt(_cursorIndexOfWowCount);
              _item.lowCount = cursor.getInt(_cursorIndexOfLowCount);
              _item.talkCount = cursor.getInt(_cursorIndexOfTalkCount);
              _item.totalVisits = cursor.getInt(_cursorIndexOfTotalVisits);
              _item.action = cursor.getInt(_cursorIndexOfAction);
              _item.questionCount = cursor.getInt(_cursorIndexOfQuestionCount);
              _item.chapterOrder = cursor.getInt(_cursorIndexOfChapterOrder);
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsCommentAllowed);
              _item.isCommentAllowed = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsVisited);
              _item.isVisited = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfIsCompleted);
              _item.isCompleted = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfIsThumbnail);
              _item.isThumbnail = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = cursor.getInt(_cursorIndexOfIsDownloadable);
              _item.isDownloadable = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = cursor.getInt(_cursorIndexOfIsCommentPublic);
              _item.isCommentPublic = _tmp_7 != 0;
              final Integer _tmp_8;
              if (cursor.isNull(_cursorIndexOfIsUserRateResponse)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getInt(_cursorIndexOfIsUserRateResponse);
              }
              // The stored NULL, 0 or other value becomes null, false or true.
              _item.isUserRateResponse = _tmp_8 == null ? null : _tmp_8 != 0;
              _item.thumbNailPath = cursor.getString(_cursorIndexOfThumbNailPath);
              _item.chapterPath = cursor.getString(_cursorIndexOfChapterPath);
              _item.chapterPdfPath = cursor.getString(_cursorIndexOfChapterPdfPath);
              _item.contentUrl = cursor.getString(_cursorIndexOfContentUrl);
              _item.instructions = cursor.getString(_cursorIndexOfInstructions);
              _item.chapterName = cursor.getString(_cursorIndexOfChapterName);
              final int _tmp_9;
              _tmp_9 = cursor.getInt(_cursorIndexOfIsFileDownloaded);
              _item.isFileDownloaded = _tmp_9 != 0;
              final int _tmp_10;
              _tmp_10 = cursor.getInt(_cursorIndexOfIsDownloading);
              _item.isDownloading = _tmp_10 != 0;
              _item.localFilePath = cursor.getString(_cursorIndexOfLocalFilePath);
              _item.decryptedPath = cursor.getString(_cursorIndexOfDecryptedPath);
              // Rows are appended in the order of the page's cursor.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Blocking read of a module with its owner by id, with no isActive filter. Returns null when the
  // id is not stored, and owner is null when no user matches ownerId.
  @Override
  public ModuleWithUser getModuleWithUserByIdSync(long moduleId) {
    final String _sql = "SELECT Module.*,User.* from Module LEFT JOIN User on Module.ownerId=User.storeUserId WHERE moduleId=?";
    // One argument slot holds the module id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    // Fails at once if a Kotlin suspending transaction is open, because this read blocks.
    __db.assertNotSuspendingTransaction();
    // The cursor covers both the Module and the User columns of the joined row.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfCutOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOfDate");
      final int _cursorIndexOfObjctive = CursorUtil.getColumnIndexOrThrow(_cursor, "objctive");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfStatusErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "statusErrorMessage");
      final int _cursorIndexOfModuleChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleChapterCount");
      final int _cursorIndexOfModuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleType");
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
      final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filterType");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfIsCutOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCutOfEnabled");
      final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssigned");
      final int _cursorIndexOfIsOwned = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwned");
      final int _cursorIndexOfPercentageProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageProgress");
      final int _cursorIndexOfStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeUserId");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
      final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
      final int _cursorIndexOfStoreDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDisplayName");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfUserDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "userDetailId");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfPublicEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publicEmail");
      final int _cursorIndexOfPublicSms = CursorUtil.getColumnIndexOrThrow(_cursor, "publicSms");
      final int _cursorIndexOfIsShowMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowMobile");
      final int _cursorIndexOfIsShowEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowEmail");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
      final int _cursorIndexOfIsUserActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserActive");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contactType");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final ModuleWithUser _result;
      // Only the first row is mapped; a module id selects one module.
      if(_cursor.moveToFirst()) {
        // An embedded entity whose columns are all null is left as null.
        final com.android.melvodor.data.local.entity.module.Module _tmpModule;
        if (! (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfModuleId) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfModuleName) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfCutOfDate) && _cursor.isNull(_cursorIndexOfObjctive) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfStatusErrorMessage) && _cursor.isNull(_cursorIndexOfModuleChapterCount) && _cursor.isNull(_cursorIndexOfModuleType) && _cursor.isNull(_cursorIndexOfFolderId) && _cursor.isNull(_cursorIndexOfFilterType) && _cursor.isNull(_cursorIndexOfStatusCode) && _cursor.isNull(_cursorIndexOfIsCutOfEnabled) && _cursor.isNull(_cursorIndexOfIsAssigned) && _cursor.isNull(_cursorIndexOfIsOwned) && _cursor.isNull(_cursorIndexOfPercentageProgress))) {
          _tmpModule = new com.android.melvodor.data.local.entity.module.Module();
          _tmpModule.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
          _tmpModule.isActive = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
          _tmpModule.isFetchedFromNotification = _tmp_1 != 0;
          _tmpModule.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
          _tmpModule.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
          _tmpModule.moduleName = _cursor.getString(_cursorIndexOfModuleName);
          _tmpModule.summary = _cursor.getString(_cursorIndexOfSummary);
          _tmpModule.cutOfDate = _cursor.getString(_cursorIndexOfCutOfDate);
          _tmpModule.objctive = _cursor.getString(_cursorIndexOfObjctive);
          _tmpModule.desc = _cursor.getString(_cursorIndexOfDesc);
          _tmpModule.statusErrorMessage = _cursor.getString(_cursorIndexOfStatusErrorMessage);
          _tmpModule.moduleChapterCount = _cursor.getInt(_cursorIndexOfModuleChapterCount);
          _tmpModule.moduleType = _cursor.getInt(_cursorIndexOfModuleType);
          _tmpModule.folderId = _cursor.getInt(_cursorIndexOfFolderId);
          _tmpModule.filterType = _cursor.getInt(_cursorIndexOfFilterType);
          _tmpModule.statusCode = _cursor.getInt(_cursorIndexOfStatusCode);
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsCutOfEnabled);
          _tmpModule.isCutOfEnabled = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsAssigned);
          _tmpModule.isAssigned = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwned);
          _tmpModule.isOwned = _tmp_4 != 0;
          _tmpModule.percentageProgress = _cursor.getDouble(_cursorIndexOfPercentageProgress);
        }  else  {
          _tmpModule = null;
        }
        final User _tmpOwner;
        // With no stored user for ownerId every User column is NULL, and owner is left null.
        if (! (_cursor.isNull(_cursorIndexOfStoreUserId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfStoreDisplayName) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStore) && _cursor.isNull(_cursorIndexOfDesignation) && _cursor.isNull(_cursorIndexOfUserDetailId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobileNumber) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfPublicEmail) && _cursor.isNull(_cursorIndexOfPublicSms) && _cursor.isNull(_cursorIndexOfIsShowMobile) && _cursor.isNull(_cursorIndexOfIsShowEmail) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfIsUserActive) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsChecked))) {
          _tmpOwner = new User();
          _tmpOwner.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
          _tmpOwner.firstName = _cursor.getString(_cursorIndexOfFirstName);
          _tmpOwner.lastName = _cursor.getString(_cursorIndexOfLastName);
          _tmpOwner.userName = _cursor.getString(_cursorIndexOfUserName);
          _tmpOwner.email = _cursor.getString(_cursorIndexOfEmail);
          _tmpOwner.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
          _tmpOwner.address = _cursor.getString(_cursorIndexOfAddress);
          _tmpOwner.address1 = _cursor.getString(_cursorIndexOfAddress1);
          _tmpOwner.address2 = _cursor.getString(_cursorIndexOfAddress2);
          _tmpOwner.locality = _cursor.getString(_cursorIndexOfLocality);
          _tmpOwner.city = _cursor.getString(_cursorIndexOfCity);
          _tmpOwner.country = _cursor.getString(_cursorIndexOfCountry);
          _tmpOwner.zip = _cursor.getString(_cursorIndexOfZip);
          _tmpOwner.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          _tmpOwner.aboutText = _cursor.getString(_cursorIndexOfAboutText);
          _tmpOwner.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
          _tmpOwner.role = _cursor.getString(_cursorIndexOfRole);
          _tmpOwner.store = _cursor.getString(_cursorIndexOfStore);
          _tmpOwner.designation = _cursor.getString(_cursorIndexOfDesignation);
          _tmpOwner.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
          _tmpOwner.countryId = _cursor.getLong(_cursorIndexOfCountryId);
          _tmpOwner.cityId = _cursor.getLong(_cursorIndexOfCityId);
          _tmpOwner.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
          _tmpOwner.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
          _tmpOwner.orgId = _cursor.getLong(_cursorIndexOfOrgId);
          _tmpOwner.storeId = _cursor.getLong(_cursorIndexOfStoreId);
          _tmpOwner.roleId = _cursor.getLong(_cursorIndexOfRoleId);
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfPublicEmail);
          _tmpOwner.publicEmail = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfPublicSms);
          _tmpOwner.publicSms = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsShowMobile);
          _tmpOwner.isShowMobile = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsShowEmail);
          _tmpOwner.isShowEmail = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsOwner);
          _tmpOwner.isOwner = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsUserActive);
          _tmpOwner.isUserActive = _tmp_10 != 0;
          _tmpOwner.gender = _cursor.getInt(_cursorIndexOfGender);
          _tmpOwner.progress = _cursor.getInt(_cursorIndexOfProgress);
          _tmpOwner.contactType = _cursor.getString(_cursorIndexOfContactType);
          _tmpOwner.description = _cursor.getString(_cursorIndexOfDescription);
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsChecked);
          _tmpOwner.isChecked = _tmp_11 != 0;
        }  else  {
          _tmpOwner = null;
        }
        // The wrapper always holds the module, since the WHERE clause on moduleId guarantees its
        // columns are present.
        _result = new ModuleWithUser();
        _result.module = _tmpModule;
        _result.owner = _tmpOwner;
      } else {
        // An unknown id returns null without throwing.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor first and statement second are released even if mapping throws.
      _statement.release();
    }
  }

  // Observes how many modules have isFetchedFromNotification=1 and an updatedLocalTimeStamp
  // strictly later than timeStamp. For stored stamps 100, 200 and 300 on flagged modules and
  // timeStamp 200, only the module at 300 counts, so the stream emits 1.
  @Override
  public Flowable<Integer> getNotReadModulesCount(
      long timeStamp) {
    final String _sql = "SELECT COUNT(*) FROM Module Where updatedLocalTimeStamp>? AND isFetchedFromNotification=1";
    // One argument slot holds the timestamp, which stays bound for every recount.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp);
    // Only Module is watched, so every write to that table triggers a recount.
    return RxRoom.createFlowable(__db, false, new String[]{"Module"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always returns exactly one row, so this branch always runs and the count is 0
          // when nothing qualifies.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // COUNT never yields NULL, so the value always takes the getInt branch.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is given back when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns, as a blocking call, the ids of all rows with isOwned=1, active or not, in no stated
  // order; the list is empty when none are owned.
  @Override
  public List<Long> getOwnedModuleIds() {
    final String _sql = "SELECT moduleId FROM Module WHERE isOwned=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails at once if a Kotlin suspending transaction is open, because this read blocks.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL id becomes a null list entry rather than 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Pages active owned modules whose name matches the LIKE pattern, newest updatedLocalTimeStamp
  // first, each paired with its owner through the LEFT JOIN on ownerId.
  @Override
  public DataSource.Factory<Integer, ModuleWithUser> getOwnedModulesList(String filter) {
    final String _sql = "SELECT Module.*,User.* from Module LEFT JOIN User on Module.ownerId=User.storeUserId WHERE isOwned=1 AND moduleName LIKE ? AND isActive=1 ORDER BY Module.updatedLocalTimeStamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null filter binds NULL, which no module name matches, so the pages are empty.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // The bound statement is shared by every DataSource the factory creates, so a refreshed source
    // uses the same filter.
    return new DataSource.Factory<Integer, ModuleWithUser>() {
      @Override
      public LimitOffsetDataSource<ModuleWithUser> create() {
        // Watches Module and User; a change to either invalidates the current pages.
        return new LimitOffsetDataSource<ModuleWithUser>(__db, _statement, false, "Module","User") {
          @Override
          protected List<ModuleWithUser> convertRows(Cursor cursor) {
            final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "updatedLocalTimeStamp");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(cursor, "isFetchedFromNotification");
            final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(cursor, "moduleId");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(cursor, "moduleName");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
            final int _cursorIndexOfCutOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "cutOfDate");
            final int _cursorIndexOfObjctive = CursorUtil.getColumnIndexOrThrow(cursor, "objctive");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            final int _cursorIndexOfStatusErrorMessage = CursorUtil.getColumnIndexOrThrow(cursor, "statusErrorMessage");
            final int _cursorIndexOfModuleChapterCount = CursorUtil.getColumnIndexOrThrow(cursor, "moduleChapterCount");
            final int _cursorIndexOfModuleType = CursorUtil.getColumnIndexOrThrow(cursor, "moduleType");
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(cursor, "folderId");
            final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(cursor, "filterType");
            final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(cursor, "statusCode");
            final int _cursorIndexOfIsCutOfEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isCutOfEnabled");
            final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(cursor, "isAssigned");
            final int _cursorIndexOfIsOwned = CursorUtil.getColumnIndexOrThrow(cursor, "isOwned");
            final int _cursorIndexOfPercentageProgress = CursorUtil.getColumnIndexOrThrow(cursor, "percentageProgress");
            final int _cursorIndexOfStoreUserId = CursorUtil.getColumnIndexOrThrow(cursor, "storeUserId");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfBirth");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(cursor, "address1");
            final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(cursor, "address2");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "city");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
            final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(cursor, "zip");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(cursor, "aboutText");
            final int _cursorIndexOfStoreDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "storeDisplayName");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
            final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(cursor, "store");
            final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
            final int _cursorIndexOfUserDetailId = CursorUtil.getColumnIndexOrThrow(cursor, "userDetailId");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(cursor, "countryId");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(cursor, "cityId");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
            final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(cursor, "roleId");
            final int _cursorIndexOfPublicEmail = CursorUtil.getColumnIndexOrThrow(cursor, "publicEmail");
            final int _cursorIndexOfPublicSms = CursorUtil.getColumnIndexOrThrow(cursor, "publicSms");
            final int _cursorIndexOfIsShowMobile = CursorUtil.getColumnIndexOrThrow(cursor, "isShowMobile");
            final int _cursorIndexOfIsShowEmail = CursorUtil.getColumnIndexOrThrow(cursor, "isShowEmail");
            final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(cursor, "isOwner");
            final int _cursorIndexOfIsUserActive = CursorUtil.getColumnIndexOrThrow(cursor, "isUserActive");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(cursor, "contactType");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(cursor, "isChecked");
            final List<ModuleWithUser> _result = new ArrayList<ModuleWithUser>(cursor.getCount());
            while(cursor.moveToNext()) {
              final com.android.melvodor.data.local.entity.module.Module _tmpModule;
              // The Module part is null only if all twenty of its columns are NULL.
              if (! (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfModuleId) && cursor.isNull(_cursorIndexOfOwnerId) && cursor.isNull(_cursorIndexOfModuleName) && cursor.isNull(_cursorIndexOfSummary) && cursor.isNull(_cursorIndexOfCutOfDate) && cursor.isNull(_cursorIndexOfObjctive) && cursor.isNull(_cursorIndexOfDesc) && cursor.isNull(_cursorIndexOfStatusErrorMessage) && cursor.isNull(_cursorIndexOfModuleChapterCount) && cursor.isNull(_cursorIndexOfModuleType) && cursor.isNull(_cursorIndexOfFolderId) && cursor.isNull(_cursorIndexOfFilterType) && cursor.isNull(_cursorIndexOfStatusCode) && cursor.isNull(_cursorIndexOfIsCutOfEnabled) && cursor.isNull(_cursorIndexOfIsAssigned) && cursor.isNull(_cursorIndexOfIsOwned) && cursor.isNull(_cursorIndexOfPercentageProgress))) {
                _tmpModule = new com.android.melvodor.data.local.entity.module.Module();
                _tmpModule.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfIsActive);
                _tmpModule.isActive = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
                _tmpModule.isFetchedFromNotification = _tmp_1 != 0;
                _tmpModule.moduleId = cursor.getLong(_cursorIndexOfModuleId);
                _tmpModule.ownerId = cursor.getLong(_cursorIndexOfOwnerId);
                _tmpModule.moduleName = cursor.getString(_cursorIndexOfModuleName);
                _tmpModule.summary = cursor.getString(_cursorIndexOfSummary);
                _tmpModule.cutOfDate = cursor.getString(_cursorIndexOfCutOfDate);
                _tmpModule.objctive = cursor.getString(_cursorIndexOfObjctive);
                _tmpModule.desc = cursor.getString(_cursorIndexOfDesc);
                _tmpModule.statusErrorMessage = cursor.getString(_cursorIndexOfStatusErrorMessage);
                _tmpModule.moduleChapterCount = cursor.getInt(_cursorIndexOfModuleChapterCount);
                _tmpModule.moduleType = cursor.getInt(_cursorIndexOfModuleType);
                _tmpModule.folderId = cursor.getInt(_cursorIndexOfFolderId);
                _tmpModule.filterType = cursor.getInt(_cursorIndexOfFilterType);
                _tmpModule.statusCode = cursor.getInt(_cursorIndexOfStatusCode);
                final int _tmp_2;
                _tmp_2 = cursor.getInt(_cursorIndexOfIsCutOfEnabled);
                _tmpModule.isCutOfEnabled = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = cursor.getInt(_cursorIndexOfIsAssigned);
                _tmpModule.isAssigned = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = cursor.getInt(_cursorIndexOfIsOwned);
                _tmpModule.isOwned = _tmp_4 != 0;
                _tmpModule.percentageProgress = cursor.getDouble(_cursorIndexOfPercentageProgress);
              }  else  {
                _tmpModule = null;
              }
              final User _tmpOwner;
              // An owner is built only when at least one User column is non-NULL; otherwise owner
              // stays null.
              if (! (cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked))) {
                _tmpOwner = new User();
                _tmpOwner.storeUserId = cursor.getLong(_cursorIndexOfStoreUserId);
                _tmpOwner.firstName = cursor.getString(_cursorIndexOfFirstName);
                _tmpOwner.lastName = cursor.getString(_cursorIndexOfLastName);
                _tmpOwner.userName = cursor.getString(_cursorIndexOfUserName);
                _tmpOwner.email = cursor.getString(_cursorIndexOfEmail);
                _tmpOwner.dateOfBirth = cursor.getString(_cursorIndexOfDateOfBirth);
                _tmpOwner.address = cursor.getString(_cursorIndexOfAddress);
                _tmpOwner.address1 = cursor.getString(_cursorIndexOfAddress1);
                _tmpOwner.address2 = cursor.getString(_cursorIndexOfAddress2);
                _tmpOwner.locality = cursor.getString(_cursorIndexOfLocality);
                _tmpOwner.city = cursor.getString(_cursorIndexOfCity);
                _tmpOwner.country = cursor.getString(_cursorIndexOfCountry);
                _tmpOwner.zip = cursor.getString(_cursorIndexOfZip);
                _tmpOwner.imageUrl = cursor.getString(_cursorIndexOfImageUrl);
                _tmpOwner.aboutText = cursor.getString(_cursorIndexOfAboutText);
                _tmpOwner.storeDisplayName = cursor.getString(_cursorIndexOfStoreDisplayName);
                _tmpOwner.role = cursor.getString(_cursorIndexOfRole);
                _tmpOwner.store = cursor.getString(_cursorIndexOfStore);
                _tmpOwner.designation = cursor.getString(_cursorIndexOfDesignation);
                _tmpOwner.userDetailId = cursor.getLong(_cursorIndexOfUserDetailId);
                _tmpOwner.countryId = cursor.getLong(_cursorIndexOfCountryId);
                _tmpOwner.cityId = cursor.getLong(_cursorIndexOfCityId);
                _tmpOwner.countryCode = cursor.getLong(_cursorIndexOfCountryCode);
                _tmpOwner.mobileNumber = cursor.getLong(_cursorIndexOfMobileNumber);
                _tmpOwner.orgId = cursor.getLong(_cursorIndexOfOrgId);
                _tmpOwner.storeId = cursor.getLong(_cursorIndexOfStoreId);
                _tmpOwner.roleId = cursor.getLong(_cursorIndexOfRoleId);
                final int _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfPublicEmail);
                _tmpOwner.publicEmail = _tmp_5 != 0;
                final int _tmp_6;
                _tmp_6 = cursor.getInt(_cursorIndexOfPublicSms);
                _tmpOwner.publicSms = _tmp_6 != 0;
                final int _tmp_7;
                _tmp_7 = cursor.getInt(_cursorIndexOfIsShowMobile);
                _tmpOwner.isShowMobile = _tmp_7 != 0;
                final int _tmp_8;
                _tmp_8 = cursor.getInt(_cursorIndexOfIsShowEmail);
                _tmpOwner.isShowEmail = _tmp_8 != 0;
                final int _tmp_9;
                _tmp_9 = cursor.getInt(_cursorIndexOfIsOwner);
                _tmpOwner.isOwner = _tmp_9 != 0;
                final int _tmp_10;
                _tmp_10 = cursor.getInt(_cursorIndexOfIsUserActive);
                _tmpOwner.isUserActive = _tmp_10 != 0;
                _tmpOwner.gender = cursor.getInt(_cursorIndexOfGender);
                _tmpOwner.progress = cursor.getInt(_cursorIndexOfProgress);
                _tmpOwner.contactType = cursor.getString(_cursorIndexOfContactType);
                _tmpOwner.description = cursor.getString(_cursorIndexOfDescription);
                final int _tmp_11;
                _tmp_11 = cursor.getInt(_cursorIndexOfIsChecked);
                _tmpOwner.isChecked = _tmp_11 != 0;
              }  else  {
                _tmpOwner = null;
              }
              // Each row is added as one item, in the cursor's newest-first order.
              final ModuleWithUser _item = new ModuleWithUser();
              _item.module = _tmpModule;
              _item.owner = _tmpOwner;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

    /**
     * Observes the most recently updated active spotlight survey module (moduleType 2),
     * joined with its owner. Emits null when there is no such module.
     */
    @Override
    public Flowable<ModuleWithUser> getSpotLightSurvey() {
        // Unlike getLatestSurvey and getSurveyModulesList there is no join on SubmissionMetaData
        // or OfflineRequests, so a module with a pending offline request can still be the one
        // returned here.
        final String _sql = "SELECT Module.*,User.* from Module  LEFT JOIN User on Module.ownerId=User.storeUserId " +
                "WHERE moduleType=2 AND isActive=1 ORDER BY updatedLocalTimeStamp DESC LIMIT 1 ";
        // There are no arguments; the statement is still held for every re-query of the stream.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only Module and User are watched, so writes to the submission or request tables do not
        // rerun this query.
        return RxRoom.createFlowable(__db, false, new String[]{"Module","User"}, new Callable<ModuleWithUser>() {
            // The statement is released only when this callable is garbage-collected, after which
            // no more re-queries can use it.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public ModuleWithUser call() throws Exception {
                // Each run opens and closes its own cursor.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
                    final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
                    final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                    final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
                    final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
                    final int _cursorIndexOfCutOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOfDate");
                    final int _cursorIndexOfObjctive = CursorUtil.getColumnIndexOrThrow(_cursor, "objctive");
                    final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                    final int _cursorIndexOfStatusErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "statusErrorMessage");
                    final int _cursorIndexOfModuleChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleChapterCount");
                    final int _cursorIndexOfModuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleType");
                    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
                    final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filterType");
                    final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
                    final int _cursorIndexOfIsCutOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCutOfEnabled");
                    final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssigned");
                    final int _cursorIndexOfIsOwned = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwned");
                    final int _cursorIndexOfPercentageProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageProgress");
                    final int _cursorIndexOfStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeUserId");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
                    final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
                    final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
                    final int _cursorIndexOfStoreDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDisplayName");
                    final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
                    final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
                    final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
                    final int _cursorIndexOfUserDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "userDetailId");
                    final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
                    final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
                    final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
                    final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
                    final int _cursorIndexOfPublicEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publicEmail");
                    final int _cursorIndexOfPublicSms = CursorUtil.getColumnIndexOrThrow(_cursor, "publicSms");
                    final int _cursorIndexOfIsShowMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowMobile");
                    final int _cursorIndexOfIsShowEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowEmail");
                    final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
                    final int _cursorIndexOfIsUserActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserActive");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contactType");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
                    final ModuleWithUser _result;
                    // LIMIT 1 guarantees at most one row, and only that row is read.
                    if(_cursor.moveToFirst()) {
                        final com.android.melvodor.data.local.entity.module.Module _tmpModule;
                        // The WHERE clause already requires moduleType 2 and isActive 1, so a
                        // returned row always carries Module values.
                        if (! (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfModuleId) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfModuleName) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfCutOfDate) && _cursor.isNull(_cursorIndexOfObjctive) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfStatusErrorMessage) && _cursor.isNull(_cursorIndexOfModuleChapterCount) && _cursor.isNull(_cursorIndexOfModuleType) && _cursor.isNull(_cursorIndexOfFolderId) && _cursor.isNull(_cursorIndexOfFilterType) && _cursor.isNull(_cursorIndexOfStatusCode) && _cursor.isNull(_cursorIndexOfIsCutOfEnabled) && _cursor.isNull(_cursorIndexOfIsAssigned) && _cursor.isNull(_cursorIndexOfIsOwned) && _cursor.isNull(_cursorIndexOfPercentageProgress))) {
                            _tmpModule = new com.android.melvodor.data.local.entity.module.Module();
                            _tmpModule.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                            _tmpModule.isActive = _tmp != 0;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
                            _tmpModule.isFetchedFromNotification = _tmp_1 != 0;
                            _tmpModule.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
                            _tmpModule.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
                            _tmpModule.moduleName = _cursor.getString(_cursorIndexOfModuleName);
                            _tmpModule.summary = _cursor.getString(_cursorIndexOfSummary);
                            _tmpModule.cutOfDate = _cursor.getString(_cursorIndexOfCutOfDate);
                            _tmpModule.objctive = _cursor.getString(_cursorIndexOfObjctive);
                            _tmpModule.desc = _cursor.getString(_cursorIndexOfDesc);
                            _tmpModule.statusErrorMessage = _cursor.getString(_cursorIndexOfStatusErrorMessage);
                            _tmpModule.moduleChapterCount = _cursor.getInt(_cursorIndexOfModuleChapterCount);
                            _tmpModule.moduleType = _cursor.getInt(_cursorIndexOfModuleType);
                            _tmpModule.folderId = _cursor.getInt(_cursorIndexOfFolderId);
                            _tmpModule.filterType = _cursor.getInt(_cursorIndexOfFilterType);
                            _tmpModule.statusCode = _cursor.getInt(_cursorIndexOfStatusCode);
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCutOfEnabled);
                            _tmpModule.isCutOfEnabled = _tmp_2 != 0;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsAssigned);
                            _tmpModule.isAssigned = _tmp_3 != 0;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwned);
                            _tmpModule.isOwned = _tmp_4 != 0;
                            _tmpModule.percentageProgress = _cursor.getDouble(_cursorIndexOfPercentageProgress);
                        }  else  {
                            _tmpModule = null;
                        }
                        final User _tmpOwner;
                        // The owner is null when the LEFT JOIN found no matching user.
                        if (! (_cursor.isNull(_cursorIndexOfStoreUserId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfStoreDisplayName) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStore) && _cursor.isNull(_cursorIndexOfDesignation) && _cursor.isNull(_cursorIndexOfUserDetailId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobileNumber) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfPublicEmail) && _cursor.isNull(_cursorIndexOfPublicSms) && _cursor.isNull(_cursorIndexOfIsShowMobile) && _cursor.isNull(_cursorIndexOfIsShowEmail) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfIsUserActive) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsChecked))) {
                            _tmpOwner = new User();
                            _tmpOwner.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
                            _tmpOwner.firstName = _cursor.getString(_cursorIndexOfFirstName);
                            _tmpOwner.lastName = _cursor.getString(_cursorIndexOfLastName);
                            _tmpOwner.userName = _cursor.getString(_cursorIndexOfUserName);
                            _tmpOwner.email = _cursor.getString(_cursorIndexOfEmail);
                            _tmpOwner.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
                            _tmpOwner.address = _cursor.getString(_cursorIndexOfAddress);
                            _tmpOwner.address1 = _cursor.getString(_cursorIndexOfAddress1);
                            _tmpOwner.address2 = _cursor.getString(_cursorIndexOfAddress2);
                            _tmpOwner.locality = _cursor.getString(_cursorIndexOfLocality);
                            _tmpOwner.city = _cursor.getString(_cursorIndexOfCity);
                            _tmpOwner.country = _cursor.getString(_cursorIndexOfCountry);
                            _tmpOwner.zip = _cursor.getString(_cursorIndexOfZip);
                            _tmpOwner.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                            _tmpOwner.aboutText = _cursor.getString(_cursorIndexOfAboutText);
                            _tmpOwner.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
                            _tmpOwner.role = _cursor.getString(_cursorIndexOfRole);
                            _tmpOwner.store = _cursor.getString(_cursorIndexOfStore);
                            _tmpOwner.designation = _cursor.getString(_cursorIndexOfDesignation);
                            _tmpOwner.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
                            _tmpOwner.countryId = _cursor.getLong(_cursorIndexOfCountryId);
                            _tmpOwner.cityId = _cursor.getLong(_cursorIndexOfCityId);
                            _tmpOwner.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
                            _tmpOwner.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
                            _tmpOwner.orgId = _cursor.getLong(_cursorIndexOfOrgId);
                            _tmpOwner.storeId = _cursor.getLong(_cursorIndexOfStoreId);
                            _tmpOwner.roleId = _cursor.getLong(_cursorIndexOfRoleId);
                            final int _tmp_5;
                            _tmp_5 = _cursor.getInt(_cursorIndexOfPublicEmail);
                            _tmpOwner.publicEmail = _tmp_5 != 0;
                            final int _tmp_6;
                            _tmp_6 = _cursor.getInt(_cursorIndexOfPublicSms);
                            _tmpOwner.publicSms = _tmp_6 != 0;
                            final int _tmp_7;
                            _tmp_7 = _cursor.getInt(_cursorIndexOfIsShowMobile);
                            _tmpOwner.isShowMobile = _tmp_7 != 0;
                            final int _tmp_8;
                            _tmp_8 = _cursor.getInt(_cursorIndexOfIsShowEmail);
                            _tmpOwner.isShowEmail = _tmp_8 != 0;
                            final int _tmp_9;
                            _tmp_9 = _cursor.getInt(_cursorIndexOfIsOwner);
                            _tmpOwner.isOwner = _tmp_9 != 0;
                            final int _tmp_10;
                            _tmp_10 = _cursor.getInt(_cursorIndexOfIsUserActive);
                            _tmpOwner.isUserActive = _tmp_10 != 0;
                            _tmpOwner.gender = _cursor.getInt(_cursorIndexOfGender);
                            _tmpOwner.progress = _cursor.getInt(_cursorIndexOfProgress);
                            _tmpOwner.contactType = _cursor.getString(_cursorIndexOfContactType);
                            _tmpOwner.description = _cursor.getString(_cursorIndexOfDescription);
                            final int _tmp_11;
                            _tmp_11 = _cursor.getInt(_cursorIndexOfIsChecked);
                            _tmpOwner.isChecked = _tmp_11 != 0;
                        }  else  {
                            _tmpOwner = null;
                        }
                        // Pairs the newest qualifying survey with its owner.
                        _result = new ModuleWithUser();
                        _result.module = _tmpModule;
                        _result.owner = _tmpOwner;
                    } else {
                        // No active moduleType 2 module makes call return null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

  /*
   * Room DAO implementation that reads a Module and its owning User from one joined row.
   */
  // Fetches an active survey module by its id, together with its owner, as a reactive stream.
  // Modules whose submission is still waiting in the offline request queue are left out.
  @Override
  public Flowable<ModuleWithUser> getSurveyModuleById(final long moduleId) {
    // Keeps a module only when its requestStatus is NULL. Several submissions for one module can
    // give several joined rows, and only the first is read below.
    final String _sql = "SELECT Module.*,User.* from Module LEFT JOIN User on Module.ownerId=User.storeUserId LEFT JOIN SubmissionMetaData on Module.moduleId=SubmissionMetaData.evaluationId LEFT JOIN OfflineRequests on SubmissionMetaData.submissionId=OfflineRequests.requestEntityId  WHERE OfflineRequests.requestStatus is NULL AND moduleId=? AND Module.isActive=1";
    // One argument slot for the module id, bound once and reused for every re-query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    // The four watched tables match the four in the query, so a change to a submission or an
    // offline request reruns the lookup.
    return RxRoom.createFlowable(__db, false, new String[]{"Module","User","SubmissionMetaData","OfflineRequests"}, new Callable<ModuleWithUser>() {
      // Frees the pooled statement once the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public ModuleWithUser call() throws Exception {
        // Each run gets a fresh cursor over the joined rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfCutOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOfDate");
          final int _cursorIndexOfObjctive = CursorUtil.getColumnIndexOrThrow(_cursor, "objctive");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfStatusErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "statusErrorMessage");
          final int _cursorIndexOfModuleChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleChapterCount");
          final int _cursorIndexOfModuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleType");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filterType");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
          final int _cursorIndexOfIsCutOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCutOfEnabled");
          final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssigned");
          final int _cursorIndexOfIsOwned = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwned");
          final int _cursorIndexOfPercentageProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageProgress");
          final int _cursorIndexOfStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeUserId");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
          final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
          final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
          final int _cursorIndexOfStoreDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDisplayName");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
          final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
          final int _cursorIndexOfUserDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "userDetailId");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
          final int _cursorIndexOfPublicEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publicEmail");
          final int _cursorIndexOfPublicSms = CursorUtil.getColumnIndexOrThrow(_cursor, "publicSms");
          final int _cursorIndexOfIsShowMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowMobile");
          final int _cursorIndexOfIsShowEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowEmail");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfIsUserActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserActive");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contactType");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final ModuleWithUser _result;
          // Only the first joined row is used. A module with no qualifying rows gives null.
          if(_cursor.moveToFirst()) {
            final Module _tmpModule;
            // The Module part is built unless all twenty of its columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfModuleId) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfModuleName) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfCutOfDate) && _cursor.isNull(_cursorIndexOfObjctive) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfStatusErrorMessage) && _cursor.isNull(_cursorIndexOfModuleChapterCount) && _cursor.isNull(_cursorIndexOfModuleType) && _cursor.isNull(_cursorIndexOfFolderId) && _cursor.isNull(_cursorIndexOfFilterType) && _cursor.isNull(_cursorIndexOfStatusCode) && _cursor.isNull(_cursorIndexOfIsCutOfEnabled) && _cursor.isNull(_cursorIndexOfIsAssigned) && _cursor.isNull(_cursorIndexOfIsOwned) && _cursor.isNull(_cursorIndexOfPercentageProgress))) {
              _tmpModule = new Module();
              _tmpModule.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsActive);
              _tmpModule.isActive = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
              _tmpModule.isFetchedFromNotification = _tmp_1 != 0;
              _tmpModule.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
              _tmpModule.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
              _tmpModule.moduleName = _cursor.getString(_cursorIndexOfModuleName);
              _tmpModule.summary = _cursor.getString(_cursorIndexOfSummary);
              _tmpModule.cutOfDate = _cursor.getString(_cursorIndexOfCutOfDate);
              _tmpModule.objctive = _cursor.getString(_cursorIndexOfObjctive);
              _tmpModule.desc = _cursor.getString(_cursorIndexOfDesc);
              _tmpModule.statusErrorMessage = _cursor.getString(_cursorIndexOfStatusErrorMessage);
              _tmpModule.moduleChapterCount = _cursor.getInt(_cursorIndexOfModuleChapterCount);
              _tmpModule.moduleType = _cursor.getInt(_cursorIndexOfModuleType);
              _tmpModule.folderId = _cursor.getInt(_cursorIndexOfFolderId);
              _tmpModule.filterType = _cursor.getInt(_cursorIndexOfFilterType);
              _tmpModule.statusCode = _cursor.getInt(_cursorIndexOfStatusCode);
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCutOfEnabled);
              _tmpModule.isCutOfEnabled = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsAssigned);
              _tmpModule.isAssigned = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwned);
              _tmpModule.isOwned = _tmp_4 != 0;
              _tmpModule.percentageProgress = _cursor.getDouble(_cursorIndexOfPercentageProgress);
            }  else  {
              _tmpModule = null;
            }
            final User _tmpOwner;
            // The owner is null when no User row matched ownerId.
            if (! (_cursor.isNull(_cursorIndexOfStoreUserId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfStoreDisplayName) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStore) && _cursor.isNull(_cursorIndexOfDesignation) && _cursor.isNull(_cursorIndexOfUserDetailId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobileNumber) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfPublicEmail) && _cursor.isNull(_cursorIndexOfPublicSms) && _cursor.isNull(_cursorIndexOfIsShowMobile) && _cursor.isNull(_cursorIndexOfIsShowEmail) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfIsUserActive) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsChecked))) {
              _tmpOwner = new User();
              _tmpOwner.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
              _tmpOwner.firstName = _cursor.getString(_cursorIndexOfFirstName);
              _tmpOwner.lastName = _cursor.getString(_cursorIndexOfLastName);
              _tmpOwner.userName = _cursor.getString(_cursorIndexOfUserName);
              _tmpOwner.email = _cursor.getString(_cursorIndexOfEmail);
              _tmpOwner.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
              _tmpOwner.address = _cursor.getString(_cursorIndexOfAddress);
              _tmpOwner.address1 = _cursor.getString(_cursorIndexOfAddress1);
              _tmpOwner.address2 = _cursor.getString(_cursorIndexOfAddress2);
              _tmpOwner.locality = _cursor.getString(_cursorIndexOfLocality);
              _tmpOwner.city = _cursor.getString(_cursorIndexOfCity);
              _tmpOwner.country = _cursor.getString(_cursorIndexOfCountry);
              _tmpOwner.zip = _cursor.getString(_cursorIndexOfZip);
              _tmpOwner.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              _tmpOwner.aboutText = _cursor.getString(_cursorIndexOfAboutText);
              _tmpOwner.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
              _tmpOwner.role = _cursor.getString(_cursorIndexOfRole);
              _tmpOwner.store = _cursor.getString(_cursorIndexOfStore);
              _tmpOwner.designation = _cursor.getString(_cursorIndexOfDesignation);
              _tmpOwner.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
              _tmpOwner.countryId = _cursor.getLong(_cursorIndexOfCountryId);
              _tmpOwner.cityId = _cursor.getLong(_cursorIndexOfCityId);
              _tmpOwner.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
              _tmpOwner.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
              _tmpOwner.orgId = _cursor.getLong(_cursorIndexOfOrgId);
              _tmpOwner.storeId = _cursor.getLong(_cursorIndexOfStoreId);
              _tmpOwner.roleId = _cursor.getLong(_cursorIndexOfRoleId);
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfPublicEmail);
              _tmpOwner.publicEmail = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfPublicSms);
              _tmpOwner.publicSms = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsShowMobile);
              _tmpOwner.isShowMobile = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsShowEmail);
              _tmpOwner.isShowEmail = _tmp_8 != 0;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsOwner);
              _tmpOwner.isOwner = _tmp_9 != 0;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsUserActive);
              _tmpOwner.isUserActive = _tmp_10 != 0;
              _tmpOwner.gender = _cursor.getInt(_cursorIndexOfGender);
              _tmpOwner.progress = _cursor.getInt(_cursorIndexOfProgress);
              _tmpOwner.contactType = _cursor.getString(_cursorIndexOfContactType);
              _tmpOwner.description = _cursor.getString(_cursorIndexOfDescription);
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsChecked);
              _tmpOwner.isChecked = _tmp_11 != 0;
            }  else  {
              _tmpOwner = null;
            }
            // Wraps the module and its owner or null.
            _result = new ModuleWithUser();
            _result.module = _tmpModule;
            _result.owner = _tmpOwner;
          } else {
            // No active row for that id, or only rows with a non-NULL requestStatus, gives null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

    // Pages active moduleType 2 modules whose name matches the LIKE pattern and whose joined
    // requestStatus is NULL, newest updatedLocalTimeStamp first, each paired with its owner.
    @Override
    public DataSource.Factory<Integer, ModuleWithUser> getSurveyModulesList(String moduleName) {
        // The module filters use Module.-qualified column names.
        final String _sql = "SELECT Module.*,User.* from Module LEFT JOIN User on Module.ownerId=User.storeUserId LEFT JOIN SubmissionMetaData on Module.moduleId=SubmissionMetaData.evaluationId LEFT JOIN OfflineRequests on SubmissionMetaData.submissionId=OfflineRequests.requestEntityId  WHERE Module.moduleType=2 AND Module.moduleName LIKE ? AND OfflineRequests.requestStatus is NULL AND Module.isActive=1 ORDER BY Module.updatedLocalTimeStamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null moduleName binds NULL, so no row can match the LIKE test and every page is empty.
        if (moduleName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, moduleName);
        }
         // The factory shares one bound statement across every DataSource it creates.
         return  new DataSource.Factory<Integer, ModuleWithUser>(){
  @Override
  public LimitOffsetDataSource<ModuleWithUser> create(){
      // Watches all four joined tables, so adding, changing or removing a submission or an offline
      // request invalidates the current pages. The database comes from the enclosing instance
      // through ModuleDao_Impl.this.
      return new LimitOffsetDataSource<ModuleWithUser>(ModuleDao_Impl.this.__db,_statement,false,new String[] {"Module","User",	"SubmissionMetaData","OfflineRequests"}){
    @Override
protected  List<ModuleWithUser>convertRows(Cursor cursor){
        // Each index variable holds the column named in its own lookup call:
        // _cursorIndexOfPercentageProgress holds updatedLocalTimeStamp, and
        // _cursorIndexOfIsAssigned through _cursorIndexOfIsAssigned19 hold isActive through
        // percentageProgress, in the order of the Module columns.
        final int _cursorIndexOfPercentageProgress=CursorUtil.getColumnIndexOrThrow(cursor,"updatedLocalTimeStamp");
        final int _cursorIndexOfIsAssigned=CursorUtil.getColumnIndexOrThrow(cursor,"isActive");
        final int _cursorIndexOfIsAssigned2=CursorUtil.getColumnIndexOrThrow(cursor,"isFetchedFromNotification");
		        final int _cursorIndexOfIsAssigned3=CursorUtil.getColumnIndexOrThrow(cursor,"moduleId");
		        final int _cursorIndexOfIsAssigned4=CursorUtil.getColumnIndexOrThrow(cursor,"ownerId");
		        final int _cursorIndexOfIsAssigned5=CursorUtil.getColumnIndexOrThrow(cursor,"moduleName");
		        final int _cursorIndexOfIsAssigned6=CursorUtil.getColumnIndexOrThrow(cursor,"summary");
		        final int _cursorIndexOfIsAssigned7=CursorUtil.getColumnIndexOrThrow(cursor,"cutOfDate");
		        final int _cursorIndexOfIsAssigned8=CursorUtil.getColumnIndexOrThrow(cursor,"objctive");
		        final int _cursorIndexOfIsAssigned9=CursorUtil.getColumnIndexOrThrow(cursor,"desc");
		        final int _cursorIndexOfIsAssigned10=CursorUtil.getColumnIndexOrThrow(cursor,"statusErrorMessage");
		        final int _cursorIndexOfIsAssigned11=CursorUtil.getColumnIndexOrThrow(cursor,"moduleChapterCount");
		        final int _cursorIndexOfIsAssigned12=CursorUtil.getColumnIndexOrThrow(cursor,"moduleType");
		        final int _cursorIndexOfIsAssigned13=CursorUtil.getColumnIndexOrThrow(cursor,"folderId");
		        final int _cursorIndexOfIsAssigned14=CursorUtil.getColumnIndexOrThrow(cursor,"filterType");
		        final int _cursorIndexOfIsAssigned15=CursorUtil.getColumnIndexOrThrow(cursor,"statusCode");
		        final int _cursorIndexOfIsAssigned16=CursorUtil.getColumnIndexOrThrow(cursor,"isCutOfEnabled");
		        final int _cursorIndexOfIsAssigned17=CursorUtil.getColumnIndexOrThrow(cursor,"isAssigned");
		        final int _cursorIndexOfIsAssigned18=CursorUtil.getColumnIndexOrThrow(cursor,"isOwned");
		        final int _cursorIndexOfIsAssigned19=CursorUtil.getColumnIndexOrThrow(cursor,"percentageProgress");


        //user
	    final int _cursorIndexOfUserstoreId = CursorUtil.getColumnIndexOrThrow(cursor, "storeUserId");
	    // The User indexes are resolved from the same cursor, in the order of the User columns.
	    final int _cursorIndexOfuserfirst = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
	    final int _cursorIndexOfuserlastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
	    final int _cursorIndexOfuserlastName1 = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
	    final int _cursorIndexOfuseremail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
	    final int _cursorIndexOfuserdateOfBirth = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfBirth");
	    final int _cursorIndexOfuseraddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
	    final int _cursorIndexOfuseraddress1 = CursorUtil.getColumnIndexOrThrow(cursor, "address1");
	    final int _cursorIndexOfuseraddress2 = CursorUtil.getColumnIndexOrThrow(cursor, "address2");
	    final int _cursorIndexOfuserlocality = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
	    final int _cursorIndexOfusercity = CursorUtil.getColumnIndexOrThrow(cursor, "city");
	    final int _cursorIndexOfusercountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
	    final int _cursorIndexOfuserzip = CursorUtil.getColumnIndexOrThrow(cursor, "zip");
	    final int _cursorIndexOfuserimageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
	    final int _cursorIndexOfuseraboutText = CursorUtil.getColumnIndexOrThrow(cursor, "aboutText");
	    final int _cursorIndexOfuserstoreDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "storeDisplayName");
	    final int _cursorIndexOfuserrole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
	    final int _cursorIndexOfuserstore = CursorUtil.getColumnIndexOrThrow(cursor, "store");
	    final int _cursorIndexOfuserdesignation = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
	    final int _cursorIndexOfuseruserDetailId = CursorUtil.getColumnIndexOrThrow(cursor, "userDetailId");
	    final int _cursorIndexOfusercountryId = CursorUtil.getColumnIndexOrThrow(cursor, "countryId");
	    final int _cursorIndexOfusercityId = CursorUtil.getColumnIndexOrThrow(cursor, "cityId");
	    final int _cursorIndexOfusercountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
	    final int _cursorIndexOfusermobileNumber = CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
	    final int _cursorIndexOfuserorgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
	    final int _cursorIndexOfuserstoreId1 = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
	    final int _cursorIndexOfuserroleId = CursorUtil.getColumnIndexOrThrow(cursor, "roleId");
	    final int _cursorIndexOfuserpublicEmail = CursorUtil.getColumnIndexOrThrow(cursor, "publicEmail");
	    final int _cursorIndexOfuserpublicSms = CursorUtil.getColumnIndexOrThrow(cursor, "publicSms");
	    final int _cursorIndexOfuserisShowMobile = CursorUtil.getColumnIndexOrThrow(cursor, "isShowMobile");
	    final int _cursorIndexOfuserisShowEmail = CursorUtil.getColumnIndexOrThrow(cursor, "isShowEmail");
	    final int _cursorIndexOfuserisOwner = CursorUtil.getColumnIndexOrThrow(cursor, "isOwner");
	    final int _cursorIndexOfuserisUserActive = CursorUtil.getColumnIndexOrThrow(cursor, "isUserActive");
	    final int _cursorIndexOfusergender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
	    final int _cursorIndexOfuserprogress = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
	    final int _cursorIndexOfusercontactType = CursorUtil.getColumnIndexOrThrow(cursor, "contactType");
	    final int _cursorIndexOfuserdescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
	    // _cursorIndexOfuseruserIscheacked holds the isChecked column, the last of the User fields
	    // read below.
	    final int _cursorIndexOfuseruserIscheacked = CursorUtil.getColumnIndexOrThrow(cursor, "isChecked");



        // The list is sized to the rows of this page.
        final List<ModuleWithUser> _result=new ArrayList<ModuleWithUser>(cursor.getCount());
        while(cursor.moveToNext()){
final Module _item;
	        // All twenty Module indexes are tested; the module is null only when every one of them
	        // is NULL.
	        if (!(cursor.isNull(_cursorIndexOfPercentageProgress) && cursor.isNull(_cursorIndexOfIsAssigned) && cursor.isNull(_cursorIndexOfIsAssigned2) && cursor.isNull(_cursorIndexOfIsAssigned3) && cursor.isNull(_cursorIndexOfIsAssigned4) && cursor.isNull(_cursorIndexOfIsAssigned5) && cursor.isNull(_cursorIndexOfIsAssigned6) && cursor.isNull(_cursorIndexOfIsAssigned7) && cursor.isNull(_cursorIndexOfIsAssigned8) &&
	           cursor.isNull(_cursorIndexOfIsAssigned9) && cursor.isNull(_cursorIndexOfIsAssigned10) && cursor.isNull(_cursorIndexOfIsAssigned11) && cursor.isNull(_cursorIndexOfIsAssigned12) && cursor.isNull(_cursorIndexOfIsAssigned13) && cursor.isNull(_cursorIndexOfIsAssigned14) && cursor.isNull(_cursorIndexOfIsAssigned15) && cursor.isNull(_cursorIndexOfIsAssigned16) && cursor.isNull(_cursorIndexOfIsAssigned17) && cursor.isNull(_cursorIndexOfIsAssigned18) && cursor.isNull(_cursorIndexOfIsAssigned19))) {
            _item=new Module();
	            // updatedLocalTimeStamp is read through _cursorIndexOfPercentageProgress, the
	            // index its lookup assigned to that column.
	            _item.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfPercentageProgress);
	            final int _tmp;
	            // The following reads take their columns from the numbered
	            // _cursorIndexOfIsAssigned variables, in the same order as their lookups above.
	            _tmp=cursor.getInt(_cursorIndexOfIsAssigned);
	            _item.isActive = _tmp!=0;
	            final int _tmp2;
	            _tmp2=cursor.getInt(_cursorIndexOfIsAssigned2);
	            _item.isFetchedFromNotification = _tmp2!=0;
	            _item.moduleId = cursor.getLong(_cursorIndexOfIsAssigned3);
	            _item.ownerId = cursor.getLong(_cursorIndexOfIsAssigned4);
	            _item.moduleName = cursor.getString(_cursorIndexOfIsAssigned5);
	            _item.summary = cursor.getString(_cursorIndexOfIsAssigned6);
	            _item.cutOfDate = cursor.getString(_cursorIndexOfIsAssigned7);
	            _item.objctive = cursor.getString(_cursorIndexOfIsAssigned8);
	            _item.desc = cursor.getString(_cursorIndexOfIsAssigned9);
	            _item.statusErrorMessage = cursor.getString(_cursorIndexOfIsAssigned10);
	            _item.moduleChapterCount = cursor.getInt(_cursorIndexOfIsAssigned11);
	            _item.moduleType = cursor.getInt(_cursorIndexOfIsAssigned12);
	            _item.folderId = cursor.getInt(_cursorIndexOfIsAssigned13);
	            _item.filterType = cursor.getInt(_cursorIndexOfIsAssigned14);
	            _item.statusCode = cursor.getInt(_cursorIndexOfIsAssigned15);
	            final int _tmp3;
	            _tmp3=cursor.getInt(_cursorIndexOfIsAssigned16);
	            _item.isCutOfEnabled = _tmp3!=0;
	            final int _tmp4;
	            _tmp4=cursor.getInt(_cursorIndexOfIsAssigned17);
	            _item.isAssigned = _tmp4!=0;
	            final int _tmp5;
	            _tmp5=cursor.getInt(_cursorIndexOfIsAssigned18);
	            _item.isOwned = _tmp5!=0;
	           // percentageProgress is read through _cursorIndexOfIsAssigned19, the last Module
	           // index resolved.
	           _item.percentageProgress = cursor.getDouble(_cursorIndexOfIsAssigned19);
	        }
	        else {
	            _item=null;
	        }

            //user

	        final User _item2;
	        // All User indexes are tested together; a row with no matching user leaves owner null.
	        if (!(cursor.isNull(_cursorIndexOfUserstoreId) && cursor.isNull(_cursorIndexOfuserfirst) && cursor.isNull(_cursorIndexOfuserlastName) && cursor.isNull(_cursorIndexOfuserlastName1) && cursor.isNull(_cursorIndexOfuseremail) && cursor.isNull(_cursorIndexOfuserdateOfBirth) && cursor.isNull(_cursorIndexOfuseraddress) && cursor.isNull(_cursorIndexOfuseraddress1) && cursor.isNull(_cursorIndexOfuseraddress2) && cursor.isNull(_cursorIndexOfuserlocality) && cursor.isNull(_cursorIndexOfusercity) &&
	              cursor.isNull(_cursorIndexOfusercountry) && cursor.isNull(_cursorIndexOfuserzip) && cursor.isNull(_cursorIndexOfuserimageUrl) && cursor.isNull(_cursorIndexOfuseraboutText) && cursor.isNull(_cursorIndexOfuserstoreDisplayName) && cursor.isNull(_cursorIndexOfuserrole) && cursor.isNull(_cursorIndexOfuserstore) && cursor.isNull(_cursorIndexOfuserdesignation) &&
	              cursor.isNull(_cursorIndexOfuseruserDetailId) && cursor.isNull(_cursorIndexOfusercountryId) && cursor.isNull(_cursorIndexOfusercityId) && cursor.isNull(_cursorIndexOfusercountryCode) && cursor.isNull(_cursorIndexOfusermobileNumber) && cursor.isNull(_cursorIndexOfuserorgId) &&
	              cursor.isNull(_cursorIndexOfuserstoreId1) && cursor.isNull(_cursorIndexOfuserroleId) && cursor.isNull(_cursorIndexOfuserpublicEmail) && cursor.isNull(_cursorIndexOfuserpublicSms) && cursor.isNull(_cursorIndexOfuserisShowMobile) &&
	            cursor.isNull(_cursorIndexOfuserisShowEmail) && cursor.isNull(_cursorIndexOfuserisOwner) && cursor.isNull(_cursorIndexOfuserisUserActive) && cursor.isNull(_cursorIndexOfusergender) && cursor.isNull(_cursorIndexOfuserprogress) && cursor.isNull(_cursorIndexOfusercontactType) &&
	           cursor.isNull(_cursorIndexOfuserdescription) && cursor.isNull(_cursorIndexOfuseruserIscheacked))) {
	            _item2=new User();
	            _item2.storeUserId = cursor.getLong(_cursorIndexOfUserstoreId);
	            _item2.firstName = cursor.getString(_cursorIndexOfuserfirst);
	            _item2.lastName = cursor.getString(_cursorIndexOfuserlastName);
	            _item2.userName = cursor.getString(_cursorIndexOfuserlastName1);
	            _item2.email = cursor.getString(_cursorIndexOfuseremail);
	            _item2.dateOfBirth = cursor.getString(_cursorIndexOfuserdateOfBirth);
	            _item2.address = cursor.getString(_cursorIndexOfuseraddress);
	            _item2.address1 = cursor.getString(_cursorIndexOfuseraddress1);
	            _item2.address2 = cursor.getString(_cursorIndexOfuseraddress2);
	            _item2.locality = cursor.getString(_cursorIndexOfuserlocality);
	            _item2.city = cursor.getString(_cursorIndexOfusercity);
	            _item2.country = cursor.getString(_cursorIndexOfusercountry);
	            _item2.zip = cursor.getString(_cursorIndexOfuserzip);
	            _item2.imageUrl = cursor.getString(_cursorIndexOfuserimageUrl);
	            _item2.aboutText = cursor.getString(_cursorIndexOfuseraboutText);
	            _item2.storeDisplayName = cursor.getString(_cursorIndexOfuserstoreDisplayName);
	            _item2.role = cursor.getString(_cursorIndexOfuserrole);
	            _item2.store = cursor.getString(_cursorIndexOfuserstore);
	            _item2.designation = cursor.getString(_cursorIndexOfuserdesignation);
	            _item2.userDetailId = cursor.getLong(_cursorIndexOfuseruserDetailId);
	            _item2.countryId = cursor.getLong(_cursorIndexOfusercountryId);
	            _item2.cityId = cursor.getLong(_cursorIndexOfusercityId);
	            _item2.countryCode = cursor.getLong(_cursorIndexOfusercountryCode);
	            _item2.mobileNumber = cursor.getLong(_cursorIndexOfusermobileNumber);
	            _item2.orgId = cursor.getLong(_cursorIndexOfuserorgId);
	            _item2.storeId = cursor.getLong(_cursorIndexOfuserstoreId1);
	            _item2.roleId = cursor.getLong(_cursorIndexOfuserroleId);
	            final boolean _tmp6;
	            // The User flags are decoded as getInt != 0, through a boolean temporary each.
	            _tmp6 = cursor.getInt(_cursorIndexOfuserpublicEmail) != 0;
	            _item2.publicEmail = _tmp6;
	            final boolean _tmp7;
	            _tmp7 = cursor.getInt(_cursorIndexOfuserpublicSms) != 0;
	            _item2.publicSms = _tmp7;
	            final boolean _tmp8;
	            _tmp8 = cursor.getInt(_cursorIndexOfuserisShowMobile) != 0;
	            _item2.isShowMobile = _tmp8;
	            final boolean _tmp9;
	            _tmp9 = cursor.getInt(_cursorIndexOfuserisShowEmail) != 0;
	            _item2.isShowEmail = _tmp9;
	            final boolean _tmp10;
	            _tmp10 = cursor.getInt(_cursorIndexOfuserisOwner) != 0;
	            _item2.isOwner = _tmp10;
	            final boolean _tmp11;
	            _tmp11 = cursor.getInt(_cursorIndexOfuserisUserActive) != 0;
	            _item2.isUserActive = _tmp11;
	            _item2.gender = cursor.getInt(_cursorIndexOfusergender);
	            _item2.progress = cursor.getInt(_cursorIndexOfuserprogress);
	            _item2.contactType = cursor.getString(_cursorIndexOfusercontactType);
	            _item2.description = cursor.getString(_cursorIndexOfuserdescription);
	            final boolean _tmp12;
	            _tmp12 = cursor.getInt(_cursorIndexOfuseruserIscheacked) != 0;
	            _item2.isChecked = _tmp12;
	        } else {
	            _item2 = null;
	        }

            // Each row becomes one ModuleWithUser in the page's newest-first order.
            final ModuleWithUser _item_1 = new ModuleWithUser();
            _item_1.module = _item;
            _item_1.owner = _item2;
            _result.add(_item_1);
        }
        return _result;
    }
};  }
};}

    // Inserts or replaces one Module inside its own transaction, so a failure leaves the table as
    // it was.
    @Override
    public void insert(final Module module) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter compiles its INSERT OR REPLACE statement when first used, binds the
            // module into it and executes it.
            __insertionAdapterOfModule.insert(module);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Inserts or replaces every chapter in the list inside one transaction, so either all of them
    // are written or, on a failure, none are. An empty list commits without writing anything.
    @Override
    public void insertChapterList(final List<ModuleChapter> chapterList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds and executes its statement once for each chapter in the list, in
            // list order.
            __insertionAdapterOfModuleChapter.insert(chapterList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Inserts or replaces every module in the list inside one transaction. If one insert throws,
    // the modules already written in this call are rolled back as well.
    @Override
    public void insertModules(final List<Module> moduleList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One bind and execute per module, reusing the adapter's statement.
            __insertionAdapterOfModule.insert(moduleList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Runs the superclass's insertSurveyModules inside one transaction. Whatever that method does
    // through this database commits together, or rolls back together if it throws, because
    // setTransactionSuccessful is then skipped.
    @Override
    public void insertSurveyModules(final List<Module> surveyList) {
        __db.beginTransaction();
        try {
            // Transactions opened by the other methods of this class while this one is running
            // nest inside the outer transaction.
            super.insertSurveyModules(surveyList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Sets isActive=1 and isAssigned=1 on every module whose id IS in ids. Modules not in the list
    // are left as they are. An empty list yields 'IN()', which matches nothing.
    @Override
    public void updateAssignedStatus(final List<Long> ids) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // For ids [3, 8] the SQL becomes 'UPDATE Module SET isActive=1,isAssigned=1 WHERE moduleId
        // IN(?,?)', with 3 bound at index 1 and 8 at index 2.
        _stringBuilder.append("UPDATE Module SET isActive=1,isAssigned=1 WHERE moduleId IN(");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled per call, because the placeholder count changes with the list.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null entry is bound as NULL. Within IN it matches no row, while the other ids in
            // the list still match their modules.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // All ids are bound before the transaction opens. The update then commits, or rolls back
        // if it throws.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Sets isCompleted=1 on one chapter by id in its own transaction. An unknown id changes no
    // rows and does not throw.
    @Override
    public void updateChapterCompletion(final long chapterId) {
        __db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement, which must be released in the finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChapterCompletion.acquire();
        int _argIndex = 1;
        // The chapter id goes into the statement's only placeholder.
        _stmt.bindLong(_argIndex, chapterId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released even when the update throws, so the next call can reuse
            // it.
            __preparedStmtOfUpdateChapterCompletion.release(_stmt);
        }
    }

    // Runs the superclass's updateModulesList inside one transaction, so all the writes that
    // method makes through this database commit together or none do.
    @Override
    public void updateModulesList(final List<Long> moduleIdList, final List<Module> finalList,
            final boolean isAssigned) {
        __db.beginTransaction();
        try {
            // If the superclass method throws, endTransaction in the finally block rolls back
            // everything it changed in this transaction.
            super.updateModulesList(moduleIdList, finalList, isAssigned);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Sets isActive=1 and isOwned=1 on every module whose id is in ids. An empty list matches
    // nothing, and a null entry matches nothing for its own slot.
    @Override
    public void updateOwnedStatus(final List<Long> ids) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // For ids [4] the SQL becomes 'UPDATE Module SET isActive=1,isOwned=1 WHERE moduleId
        // IN(?)', with 4 bound at index 1.
        _stringBuilder.append("UPDATE Module SET isActive=1,isOwned=1 WHERE moduleId IN(");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled per call to match the length of the list.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The update runs in its own transaction after every id is bound.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Inserts or replaces one chapter in its own transaction. Replacing an existing chapter
    // overwrites isCompleted and the download fields with the object's values.
    @Override
    public void insert(final ModuleChapter moduleChapter) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The chapter adapter binds all 35 columns and executes its INSERT OR REPLACE.
            __insertionAdapterOfModuleChapter.insert(moduleChapter);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
