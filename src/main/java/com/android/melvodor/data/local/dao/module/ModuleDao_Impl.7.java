package com.android.melvodor.data.local.dao.module;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.android.melvodor.data.local.entity.module.ModuleChapter;

import io.reactivex.Flowable;
import io.reactivex.Single;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of ModuleDao. Each query binds its arguments once, and every
 * subscription to the returned stream runs the same statement again.
 */
public final class ModuleDao_Impl extends ModuleDao {
  private final RoomDatabase __db;

  /**
   * Emits the chapter whose chapterId matches, or fails with EmptyResultSetException when no row
   * matches. It never emits null.
   */
  @Override
  public Single<ModuleChapter> getModuleChapterById(final long chapterId) {
    // The LEFT JOIN keeps the chapter row even when no User has a matching storeUserId. SELECT *
    // also returns the User columns, but only the ModuleChapter columns looked up below are read.
    final String _sql = "SELECT * from ModuleChapter LEFT JOIN User on ModuleChapter.ownerId=User.storeUserId WHERE chapterId=?";
    // The statement has one placeholder, so it is acquired with one argument slot. It is released
    // only in finalize, because every subscription reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder positions are 1-based, so the single chapterId goes into slot 1.
    _statement.bindLong(_argIndex, chapterId);
    return RxRoom.createSingle(new Callable<ModuleChapter>() {
      @Override
      public ModuleChapter call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read. A missing column
          // throws here instead of returning wrong data later.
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
          // Only the first row is read. If the join yields several rows for one chapterId, the
          // rest are ignored.
          if(_cursor.moveToFirst()) {
            _result = new ModuleChapter();
            _result.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp;
            // Booleans are stored as integers, and any non-zero value reads as true.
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
            // chapterSize is a boxed Long, so a SQL NULL stays null instead of becoming 0.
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
            // isUserRateResponse keeps three states. NULL maps to null, 0 maps to false, and any
            // other value maps to true.
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsUserRateResponse)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsUserRateResponse);
            }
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
          // A Single cannot complete without a value, so an empty result is reported as an error.
          // The SQL text is included in the message to show which lookup failed.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is returned only when the callable is garbage collected. It stays
      // bound for as long as the Single can be resubscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same query as getModuleChapterById, but it is observed over time. It re-runs whenever
   * ModuleChapter or User is written. A missing row yields null instead of an error.
   */
  @Override
  public Flowable<ModuleChapter> getModuleChapterByIdFlowable(final long chapterId) {
    // Keep this SQL identical to getModuleChapterById so that both methods read the same row.
    final String _sql = "SELECT * from ModuleChapter LEFT JOIN User on ModuleChapter.ownerId=User.storeUserId WHERE chapterId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chapterId);
    // Changes to either listed table re-trigger the query. User is listed because the join reads
    // it, so a change to a matching user also causes a fresh read.
    return RxRoom.createFlowable(__db, false, new String[] {"ModuleChapter","User"}, new Callable<ModuleChapter>() {
      @Override
      public ModuleChapter call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run. Each table change repeats the lookup
          // together with the query.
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
          // Only the first matching row is mapped. Any further joined rows for the same chapterId
          // are ignored.
          if(_cursor.moveToFirst()) {
            _result = new ModuleChapter();
            _result.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp;
            // Integer flags map to booleans, and any non-zero value reads as true.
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
            // NULL stays null for the boxed chapterSize, which keeps an absent size distinct from
            // 0.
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
            // isUserRateResponse keeps null apart from false, so an unset value can be told apart
            // from an explicit 0.
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsUserRateResponse)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsUserRateResponse);
            }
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
            // No matching row, so the callable returns null here where getModuleChapterById
            // throws.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run. A run happens each time a table change
          // re-triggers the query.
          _cursor.close();
        }
      }

      // The statement outlives individual runs because each table change re-executes it. It is
      // released only when the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
