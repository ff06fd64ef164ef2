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

/**
 * Room DAO over the Module and ModuleChapter tables. Deactivation sets isActive to 0 and keeps the
 * rows; nothing here deletes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ModuleDao_Impl extends ModuleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Module> __insertionAdapterOfModule;

  private final EntityInsertionAdapter<ModuleChapter> __insertionAdapterOfModuleChapter;

  private final SharedSQLiteStatement __preparedStmtOfDeActiavteModules;

  private final SharedSQLiteStatement __preparedStmtOfDeActivateSurveyModules;

  private final SharedSQLiteStatement __preparedStmtOfDeActivateChapters;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChapterCompletion;

  private final SharedSQLiteStatement __preparedStmtOfDeActivateModuleByIdFromLocal;

  private final SharedSQLiteStatement __preparedStmtOfDeActivateChapterByIdFromLocal;

  // The two insert adapters and the fixed-SQL statements are built once here and reused for the
  // life of this DAO.
  public ModuleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfModule = new EntityInsertionAdapter<Module>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any row that clashes on a unique constraint and inserts this
        // one, so every listed column is overwritten from the object, including its nulls and
        // false flags.
        return "INSERT OR REPLACE INTO `Module` (`updatedLocalTimeStamp`,`isActive`,`isFetchedFromNotification`,`moduleId`,`ownerId`,`moduleName`,`summary`,`cutOfDate`,`objctive`,`desc`,`statusErrorMessage`,`moduleChapterCount`,`moduleType`,`folderId`,`filterType`,`statusCode`,`isCutOfEnabled`,`isAssigned`,`isOwned`,`percentageProgress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Module value) {
        // Bind indexes follow the column order in the query above. Adding, removing or reordering
        // a column means renumbering every bind after it.
        stmt.bindLong(1, value.updatedLocalTimeStamp);
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as 1 or 0.
        _tmp = value.isActive ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.moduleId);
        stmt.bindLong(5, value.ownerId);
        if (value.moduleName == null) {
          stmt.bindNull(6);
        } else {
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
        stmt.bindLong(12, value.moduleChapterCount);
        stmt.bindLong(13, value.moduleType);
        stmt.bindLong(14, value.folderId);
        stmt.bindLong(15, value.filterType);
        stmt.bindLong(16, value.statusCode);
        final int _tmp_2;
        _tmp_2 = value.isCutOfEnabled ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isAssigned ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isOwned ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
        stmt.bindDouble(20, value.percentageProgress);
      }
    };
    this.__insertionAdapterOfModuleChapter = new EntityInsertionAdapter<ModuleChapter>(__db) {
      @Override
      public String createQuery() {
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
        stmt.bindLong(4, value.chapterId);
        stmt.bindLong(5, value.moduleId);
        stmt.bindLong(6, value.contextTalkId);
        stmt.bindLong(7, value.ownerId);
        stmt.bindLong(8, value.lastActivityTimestamp);
        // chapterSize is a boxed Long here, so it is nullable, unlike the primitive counters bound
        // around it.
        if (value.chapterSize == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.chapterSize);
        }
        if (value.createdDate == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.createdDate);
        }
        stmt.bindLong(11, value.contentType);
        stmt.bindLong(12, value.wowCount);
        stmt.bindLong(13, value.lowCount);
        stmt.bindLong(14, value.talkCount);
        stmt.bindLong(15, value.totalVisits);
        stmt.bindLong(16, value.action);
        stmt.bindLong(17, value.questionCount);
        stmt.bindLong(18, value.chapterOrder);
        final int _tmp_2;
        _tmp_2 = value.isCommentAllowed ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isVisited ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        final int _tmp_4;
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
        // This flag has three states. A null Boolean is stored as SQL NULL, separate from 0, so
        // "unset" survives a round trip.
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
        if (value.chapterName == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.chapterName);
        }
        final int _tmp_9;
        _tmp_9 = value.isFileDownloaded ? 1 : 0;
        stmt.bindLong(32, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isDownloading ? 1 : 0;
        stmt.bindLong(33, _tmp_10);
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
    this.__preparedStmtOfDeActiavteModules = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Module SET isActive=0";
        return _query;
      }
    };
    this.__preparedStmtOfDeActivateSurveyModules = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Module SET isActive=0 WHERE moduleType=2";
        return _query;
      }
    };
    this.__preparedStmtOfDeActivateChapters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ModuleChapter SET isActive=0 WHERE moduleId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChapterCompletion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ModuleChapter SET isCompleted=1 WHERE chapterId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeActivateModuleByIdFromLocal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Module SET isActive=0 WHERE moduleId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeActivateChapterByIdFromLocal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ModuleChapter SET isActive=0 WHERE moduleId=? AND chapterId=?";
        return _query;
      }
    };
  }

  @Override
  public void deActiavteModules() {
    // This Room check fails if the blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused between calls. It must go back through release in the finally
    // block, and _stmt must not be used after that.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeActiavteModules.acquire();
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the update back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeActiavteModules.release(_stmt);
    }
  }

  @Override
  public void deActivateAssignedModules(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // SQLite accepts an empty IN list. With an empty ids list, NOT IN () is true for every row, so
    // every module loses both isActive and isAssigned. With a null element in ids, NOT IN is never
    // true, so no row changes at all.
    _stringBuilder.append("UPDATE Module SET isActive=0,isAssigned=0 WHERE moduleId NOT IN(");
    final int _inputSize = ids.size();
    // One placeholder per id. SQLite limits how many parameters one statement may bind, so a very
    // large list makes compileStatement throw.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // This statement is compiled on every call and never pooled, because the placeholder count
    // changes with the list size.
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
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deActivateChapterByIdFromLocal(final long moduleId, final long chapterId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeActivateChapterByIdFromLocal.acquire();
    int _argIndex = 1;
    // Bind order must match the SQL: moduleId goes in slot 1 and chapterId in slot 2. A chapter is
    // deactivated only when both match.
    _stmt.bindLong(_argIndex, moduleId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, chapterId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeActivateChapterByIdFromLocal.release(_stmt);
    }
  }

  @Override
  public void deActivateChapters(final long moduleId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeActivateChapters.acquire();
    int _argIndex = 1;
    // Every chapter row with this moduleId is deactivated. The Module row itself is left
    // unchanged.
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

  @Override
  public void deActivateModuleByIdFromLocal(final long moduleId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeActivateModuleByIdFromLocal.acquire();
    int _argIndex = 1;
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

  @Override
  public void deActivateOwnedModules(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same rules as deActivateAssignedModules. An empty list clears isActive and isOwned on every
    // module, and a null element makes the update match nothing.
    _stringBuilder.append("UPDATE Module SET isActive=0,isOwned=0 WHERE moduleId NOT IN(");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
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
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deActivateSurveyModules() {
    __db.assertNotSuspendingTransaction();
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

  @Override
  public List<Long> getAssignedModuleIds() {
    final String _sql = "SELECT moduleId FROM Module WHERE isAssigned=1";
    // The pooled query has zero bind arguments. It must be released in the finally block so it can
    // be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The result list is pre-sized to the cursor's row count. With no assigned modules it is
      // empty, never null.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // A NULL moduleId comes back as a null element, not as 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
