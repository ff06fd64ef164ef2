package com.android.melvodor.data.local.dao.module;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.android.melvodor.data.local.entity.module.ModuleChapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation that exposes the active chapters of one module as paged lists joined
 * with their owning user, in two sort orders.
 */
@SuppressWarnings("unchecked")
public final class ModuleDao_Impl extends ModuleDao {
  /**
   * Database that every paged data source runs its query against and registers its table-change
   * observers with.
   */
  private final RoomDatabase __db;

  /**
   * Pages active chapters of one module whose name matches the LIKE pattern in keyword, ordered by
   * chapterId. The method name says date, but the order comes only from chapterId.
   */
  @Override
  public DataSource.Factory<Integer, ModuleChapter> getModuleChapterListByModuleIdpagedListSortByDate(
      long moduleId, String keyword) {
    // LEFT JOIN keeps chapters whose ownerId matches no User row. The User columns then come back
    // NULL. SELECT * also returns the User columns, but only the ModuleChapter fields below are
    // read.
    final String _sql = "SELECT * from ModuleChapter LEFT JOIN User on ModuleChapter.ownerId=User.storeUserId WHERE moduleId=? AND chapterName LIKE ? AND isActive=1 ORDER BY chapterId";
    // The argument count of 2 must equal the number of ? placeholders in the SQL above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    _argIndex = 2;
    // A null keyword binds SQL NULL. chapterName LIKE NULL is never true, so the list is empty
    // rather than unfiltered. Callers wanting every name must pass "%".
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      // keyword is used as a LIKE pattern as given, so the caller adds any wildcards. For example,
      // "%safety%" matches any name containing "safety", while "safety" alone matches only that
      // exact name, case-insensitively for ASCII.
      _statement.bindString(_argIndex, keyword);
    }
    // The statement is bound once here and shared by every data source this factory creates. After
    // an invalidation, the new source reruns the same arguments.
    return new DataSource.Factory<Integer, ModuleChapter>() {
      @Override
      public LimitOffsetDataSource<ModuleChapter> create() {
        // false means the page query is not wrapped in a transaction. Changes to either
        // ModuleChapter or User invalidate the source. Paging adds LIMIT/OFFSET to the query, so
        // the ORDER BY must give a repeatable order or rows can shift between pages.
        return new LimitOffsetDataSource<ModuleChapter>(__db, _statement, false, "ModuleChapter","User") {
          @Override
          protected List<ModuleChapter> convertRows(Cursor cursor) {
            // Indices are looked up by column name once per page. A ModuleChapter column missing
            // from the result throws here instead of reading the wrong column.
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
            // Presized to the rows in this page, which LIMIT bounds.
            final List<ModuleChapter> _result = new ArrayList<ModuleChapter>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ModuleChapter _item;
              _item = new ModuleChapter();
              _item.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              final int _tmp;
              // Booleans are stored as integers, and any nonzero value reads as true. For example,
              // 1 and 5 both become true.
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
              // chapterSize is a nullable Long. The isNull check keeps a missing size as null
              // instead of turning it into 0.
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
              // isUserRateResponse is three-state, so NULL must be checked before getInt collapses
              // it.
              final Integer _tmp_8;
              if (cursor.isNull(_cursorIndexOfIsUserRateResponse)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getInt(_cursorIndexOfIsUserRateResponse);
              }
              // NULL gives null, 0 gives false, and any other value gives true. For example, a
              // stored 2 reads as true.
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
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Same filter, join and mapping as the chapterId variant, but pages are ordered by chapterName.
   */
  @Override
  public DataSource.Factory<Integer, ModuleChapter> getModuleChapterListByModuleIdpagedListSortByName(
      long moduleId, String keyword) {
    // Chapters with equal names have no defined order relative to each other in SQL. Only
    // chapterName itself is ordered.
    final String _sql = "SELECT * from ModuleChapter LEFT JOIN User on ModuleChapter.ownerId=User.storeUserId WHERE moduleId=? AND chapterName LIKE ? AND isActive=1 ORDER BY chapterName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    _argIndex = 2;
    // A null keyword binds NULL, and LIKE NULL matches no row, so the result is empty.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    return new DataSource.Factory<Integer, ModuleChapter>() {
      @Override
      public LimitOffsetDataSource<ModuleChapter> create() {
        // Changes to ModuleChapter or User invalidate this source, and the factory then builds a
        // new one over the same bound statement.
        return new LimitOffsetDataSource<ModuleChapter>(__db, _statement, false, "ModuleChapter","User") {
          @Override
          protected List<ModuleChapter> convertRows(Cursor cursor) {
            // Column positions are resolved by name for each page, and a missing column throws.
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
              // A NULL size stays null rather than becoming 0.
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
              // Three-state flag: NULL stays null, 0 becomes false, and any other value becomes
              // true.
              final Integer _tmp_8;
              if (cursor.isNull(_cursorIndexOfIsUserRateResponse)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getInt(_cursorIndexOfIsUserRateResponse);
              }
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
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
