package com.android.melvodor.data.local.dao.module;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.android.melvodor.data.local.entity.module.ModuleChapter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps rows of ModuleChapter left-joined with User onto ModuleChapter objects, either as a one-off
 * blocking read or as a Flowable that re-emits after table changes.
 */
@SuppressWarnings("unchecked")
public final class ModuleDao_Impl extends ModuleDao {
  private final RoomDatabase __db;

  @Override
  public ModuleChapter getModuleChapterByIdSync(long chapterId) {
    // The LEFT JOIN keeps chapters that have no User whose storeUserId equals ownerId. Only
    // ModuleChapter columns are mapped below; the joined User columns are read past.
    final String _sql = "SELECT * from ModuleChapter LEFT JOIN User on ModuleChapter.ownerId=User.storeUserId WHERE chapterId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chapterId);
    // A blocking query must not run inside a suspending transaction, so Room checks this before
    // touching the database.
    __db.assertNotSuspendingTransaction();
    // The cursor is opened before the try, so if the query throws, the finally block never runs
    // and the statement is not released back to the pool.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up by name once, before any row is read. If a column is missing from
      // the result, the lookup throws rather than reading a wrong column.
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
      // Only the first row is used. If the join yields several rows for one chapterId, the rest
      // are dropped. No row at all gives null, not an exception.
      if(_cursor.moveToFirst()) {
        _result = new ModuleChapter();
        _result.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
        // Booleans are stored as integers; any non-zero value reads as true. Primitive fields read
        // SQL NULL as 0 or false.
        _result.isActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
        _result.isFetchedFromNotification = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification) != 0;
        _result.chapterId = _cursor.getLong(_cursorIndexOfChapterId);
        _result.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
        _result.contextTalkId = _cursor.getLong(_cursorIndexOfContextTalkId);
        _result.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _result.lastActivityTimestamp = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
        // getLong reads SQL NULL as 0, so the NULL check keeps "size unknown" (null) apart from a
        // real size of 0.
        if (_cursor.isNull(_cursorIndexOfChapterSize)) {
          _result.chapterSize = null;
        } else {
          _result.chapterSize = _cursor.getLong(_cursorIndexOfChapterSize);
        }
        // getString returns null for a NULL column, so string fields may be null.
        _result.createdDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _result.contentType = _cursor.getInt(_cursorIndexOfContentType);
        _result.wowCount = _cursor.getInt(_cursorIndexOfWowCount);
        _result.lowCount = _cursor.getInt(_cursorIndexOfLowCount);
        _result.talkCount = _cursor.getInt(_cursorIndexOfTalkCount);
        _result.totalVisits = _cursor.getInt(_cursorIndexOfTotalVisits);
        _result.action = _cursor.getInt(_cursorIndexOfAction);
        _result.questionCount = _cursor.getInt(_cursorIndexOfQuestionCount);
        _result.chapterOrder = _cursor.getInt(_cursorIndexOfChapterOrder);
        _result.isCommentAllowed = _cursor.getInt(_cursorIndexOfIsCommentAllowed) != 0;
        _result.isVisited = _cursor.getInt(_cursorIndexOfIsVisited) != 0;
        _result.isCompleted = _cursor.getInt(_cursorIndexOfIsCompleted) != 0;
        _result.isThumbnail = _cursor.getInt(_cursorIndexOfIsThumbnail) != 0;
        _result.isDownloadable = _cursor.getInt(_cursorIndexOfIsDownloadable) != 0;
        _result.isCommentPublic = _cursor.getInt(_cursorIndexOfIsCommentPublic) != 0;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsUserRateResponse)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsUserRateResponse);
        }
        // Three states are kept: NULL stays null, 0 is false, and any other value is true (for
        // example 2 gives true).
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
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
  @Override
  public Flowable<List<ModuleChapter>> getModuleChapterListByModuleIdFlowable(final long moduleId,
      final String chapterName) {
    // Both parameters are bound once, when the Flowable is built, so every re-query reuses this
    // moduleId and chapterName. LIKE does no implicit wildcarding: callers pass "%intro%" to match
    // a substring. A null chapterName binds NULL, and "chapterName LIKE NULL" matches nothing, so
    // the stream emits empty lists.
    final String _sql = "SELECT * from ModuleChapter LEFT JOIN User on ModuleChapter.ownerId=User.storeUserId WHERE moduleId=? AND isActive=1 AND chapterName LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    _argIndex = 2;
    if (chapterName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterName);
    }
    // Both joined tables are observed: a write to either ModuleChapter or User re-runs the
    // callable and emits a fresh list. Dropping "User" would leave the stream stale when only the
    // joined side changes.
    return RxRoom.createFlowable(__db, false, new String[]{"ModuleChapter","User"}, new Callable<List<ModuleChapter>>() {
      @Override
      public List<ModuleChapter> call() throws Exception {
        // Runs on every emission, each time with a new cursor over the same bound statement. The
        // statement is therefore not released here, only the cursor.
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
          // Sized from the row count up front. No matching rows gives an empty list, never null.
          final List<ModuleChapter> _result = new ArrayList<ModuleChapter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ModuleChapter _item;
            _item = new ModuleChapter();
            _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            _item.isActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
            _item.isFetchedFromNotification = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification) != 0;
            _item.chapterId = _cursor.getLong(_cursorIndexOfChapterId);
            _item.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
            _item.contextTalkId = _cursor.getLong(_cursorIndexOfContextTalkId);
            _item.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
            _item.lastActivityTimestamp = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
            // Kept nullable so a missing size does not read back as 0.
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
            // Same three-state mapping as the single-row read: NULL gives null, 0 gives false, any
            // other value gives true.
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
}
