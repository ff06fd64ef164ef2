package com.android.melvodor.data.local.dao.module;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.android.melvodor.data.local.entity.module.ModuleChapter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ModuleDao_Impl extends ModuleDao {
  private final RoomDatabase __db;

  @Override
  public List<ModuleChapter> getChapterListByModuleIdSync(final long moduleId) {
    // The LEFT JOIN keeps chapters whose ownerId has no matching User row. Every column below is
    // looked up by name, so the column order of the joined result does not matter.
    final String _sql = "SELECT * from ModuleChapter LEFT JOIN User on ModuleChapter.ownerId=User.storeUserId WHERE moduleId=?";
    // The argument count of 1 must match the single placeholder. The statement comes from a shared
    // pool and is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    // This blocking read must not run inside a suspending transaction, so the check fails fast
    // instead.
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is read directly and is not first copied into memory.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A column missing from the result throws here, before any row is read, so a renamed column
      // fails loudly instead of reading the wrong data.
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
      // The list is sized from the row count. When no chapter matches moduleId, an empty list is
      // returned, never null.
      final List<ModuleChapter> _result = new ArrayList<ModuleChapter>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ModuleChapter _item;
        _item = new ModuleChapter();
        // Primitive fields take 0 when the column is NULL, because getLong and getInt return 0 for
        // NULL.
        _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        // Booleans are stored as integers, and any nonzero value is read as true. For example, 2
        // gives true.
        _item.isActive = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
        _item.isFetchedFromNotification = _tmp_1 != 0;
        _item.chapterId = _cursor.getLong(_cursorIndexOfChapterId);
        _item.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
        _item.contextTalkId = _cursor.getLong(_cursorIndexOfContextTalkId);
        _item.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _item.lastActivityTimestamp = _cursor.getLong(_cursorIndexOfLastActivityTimestamp);
        // chapterSize is nullable, so NULL is kept as null instead of collapsing to 0.
        if (_cursor.isNull(_cursorIndexOfChapterSize)) {
          _item.chapterSize = null;
        } else {
          _item.chapterSize = _cursor.getLong(_cursorIndexOfChapterSize);
        }
        // getString returns null for a NULL column, so these string fields may be null.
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
        // isUserRateResponse has three states. NULL stays null, 0 gives false, and any other value
        // gives true, so "unset" stays separate from "false".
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
        _item.localFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        _item.decryptedPath = _cursor.getString(_cursorIndexOfDecryptedPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
