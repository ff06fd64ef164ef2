package com.android.melvodor.data.local.dao.process.evaluation;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import com.android.melvodor.data.local.entity.process.evaluation.Evaluation;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationPeriodDetails;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationPeriodicity;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationWithUser;
import com.android.melvodor.data.local.entity.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for evaluations. Paged queries map joined rows into nested entity
 * objects, and a nested object is null only when all of its columns are NULL.
 */
public final class EvaluationDao_Impl extends EvaluationDao {
  /**
   * Database the paged queries run against. Its invalidation tracker drives data source refreshes.
   */
  private final RoomDatabase __db;

  @Override
  public DataSource.Factory<Integer, EvaluationWithUser> fetchLatesEvaluationFromEachGroup() {
      // GROUP BY EvaluationGroup.groupCode returns one row per group, but nothing picks which
      // Evaluation row stands for that group. The ORDER BY sorts the grouped rows by their
      // evaluationId and does not choose a row within a group. The LEFT JOIN keeps an evaluation
      // whose ownerId matches no User.storeUserId, and all its User columns come back NULL. The
      // INNER JOIN drops evaluations whose groupCode has no matching group row that passes
      // isActive=1.
      final String _sql = "SELECT Evaluation.*,User.* FROM Evaluation LEFT JOIN User on Evaluation.ownerId=User.storeUserId INNER JOIN EvaluationGroup ON Evaluation.groupCode = EvaluationGroup.groupCode AND isActive=1 group by EvaluationGroup.groupCode order by Evaluation.evaluationId DESC";
      // The query takes no bind arguments, so 0 is passed. One statement object is captured here
      // and reused by every data source the factory creates.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return new DataSource.Factory<Integer, EvaluationWithUser>() {
      // A new data source is created each time the previous one is invalidated. Each one re-runs
      // the same grouped query against the current table contents.
      @Override
      public LimitOffsetDataSource<EvaluationWithUser> create() {
        // The table names listed here are the tables Room watches for invalidation. A write to
        // Evaluation, User or EvaluationGroup invalidates the data source so the pager reloads. If
        // the query ever reads another table, add it here, or changes to that table will not
        // refresh the list. The false argument means the count and page queries do not run inside
        // a shared transaction.
        return new LimitOffsetDataSource<EvaluationWithUser>(__db, _statement, false, "Evaluation","User","EvaluationGroup") {
        @Override
            protected List<EvaluationWithUser> convertRows(Cursor cursor) {
              // Columns are found by name, not by position. This works only while the Evaluation
              // and User columns have distinct names, because Evaluation.* and User.* land in one
              // flat result. A name both tables share would resolve to a single column for both
              // objects. A missing column throws an IllegalArgumentException when the first page
              // converts, not when the query is built.
              final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "updatedLocalTimeStamp");
                                                            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                                                            final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(cursor, "isFetchedFromNotification");
                                                            final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationId");
                                                            final int _cursorIndexOfEvaluationName = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationName");
                                                            final int _cursorIndexOfIsDataEditEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isDataEditEnabled");
                                                            final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(cursor, "groupCode");
                                                            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                                                            final int _cursorIndexOfIsUpdatedInBackground = CursorUtil.getColumnIndexOrThrow(cursor, "isUpdatedInBackground");
                                                            final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationType");
                                                            final int _cursorIndexOfPeriodicityTypeInWord = CursorUtil.getColumnIndexOrThrow(cursor, "periodicityTypeInWord");
                                                            final int _cursorIndexOfHasCutOff = CursorUtil.getColumnIndexOrThrow(cursor, "hasCutOff");
                                                            final int _cursorIndexOfIsfutureDateAllowed = CursorUtil.getColumnIndexOrThrow(cursor, "isfutureDateAllowed");
                                                            final int _cursorIndexOfCutOffTime = CursorUtil.getColumnIndexOrThrow(cursor, "cutOffTime");
                                                            final int _cursorIndexOfCutoffTimeInMillis = CursorUtil.getColumnIndexOrThrow(cursor, "cutoffTimeInMillis");
                                                            final int _cursorIndexOfAllowProcessAfterCutOff = CursorUtil.getColumnIndexOrThrow(cursor, "allowProcessAfterCutOff");
                                                            final int _cursorIndexOfFrequencyStart = CursorUtil.getColumnIndexOrThrow(cursor, "frequencyStart");
                                                            final int _cursorIndexOfPeriodicityType = CursorUtil.getColumnIndexOrThrow(cursor, "periodicityType");
                                                            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                                                            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                                                            final int _cursorIndexOfCycleStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "cycleStartTime");
                                                            final int _cursorIndexOfPeriodDesc = CursorUtil.getColumnIndexOrThrow(cursor, "periodDesc");
                                                            final int _cursorIndexOfHasEvalStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "hasEvalStartTime");
                                                            final int _cursorIndexOfPeriodValue = CursorUtil.getColumnIndexOrThrow(cursor, "periodValue");
                                                            final int _cursorIndexOfPeriodStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "periodStartTime");
                                                            final int _cursorIndexOfPeriodEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "periodEndTime");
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
                                                            // The cursor holds one LIMIT/OFFSET page, not the
                                                            // whole query, so getCount sizes the list for that
                                                            // page only.
                                                            final List<EvaluationWithUser> _result = new ArrayList<EvaluationWithUser>(cursor.getCount());
                                                            // Rows convert in cursor order. The list keeps the
                                                            // page order set by the query.
                                                            while(cursor.moveToNext()) {
                                                              final EvaluationWithUser _item;
                                                              final Evaluation _tmpEvaluation;
                                                              // The Evaluation stays null only when every one of
                                                              // its columns, including the nested periodicity and
                                                              // period columns, is NULL. A single non-null column
                                                              // is enough to build the object, and the NULL
                                                              // columns then read as 0, false or null.
                                                              if (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvaluationId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfIsDataEditEnabled) && cursor.isNull(_cursorIndexOfGroupCode) && cursor.isNull(_cursorIndexOfOwnerId) && cursor.isNull(_cursorIndexOfIsUpdatedInBackground) && cursor.isNull(_cursorIndexOfEvaluationType) && cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && cursor.isNull(_cursorIndexOfHasCutOff) && cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && cursor.isNull(_cursorIndexOfCutOffTime) && cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && cursor.isNull(_cursorIndexOfFrequencyStart) && cursor.isNull(_cursorIndexOfPeriodicityType) && cursor.isNull(_cursorIndexOfStartTime) && cursor.isNull(_cursorIndexOfEndTime) && cursor.isNull(_cursorIndexOfCycleStartTime) && cursor.isNull(_cursorIndexOfPeriodDesc) && cursor.isNull(_cursorIndexOfHasEvalStartTime) && cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime)) {
                                                                _tmpEvaluation = null;
                                                              } else {
                                                                final EvaluationPeriodicity _tmpPeriodicity;
                                                                // The periodicity check spans its own columns and
                                                                // the three period-detail columns. A row with only
                                                                // periodValue set still gets a periodicity object,
                                                                // with all its other fields at 0, false or null.
                                                                if (cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && cursor.isNull(_cursorIndexOfHasCutOff) && cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && cursor.isNull(_cursorIndexOfCutOffTime) && cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && cursor.isNull(_cursorIndexOfFrequencyStart) && cursor.isNull(_cursorIndexOfPeriodicityType) && cursor.isNull(_cursorIndexOfStartTime) && cursor.isNull(_cursorIndexOfEndTime) && cursor.isNull(_cursorIndexOfCycleStartTime) && cursor.isNull(_cursorIndexOfPeriodDesc) && cursor.isNull(_cursorIndexOfHasEvalStartTime) && cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime)) {
                                                                  _tmpPeriodicity = null;
                                                                } else {
                                                                  final EvaluationPeriodDetails _tmpPeriodDetails;
                                                                  // Period details are null only when periodValue,
                                                                  // periodStartTime and periodEndTime are all NULL.
                                                                  // For example, a row with periodStartTime set but
                                                                  // periodValue NULL gets periodValue 0, not null.
                                                                  if (cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime)) {
                                                                    _tmpPeriodDetails = null;
                                                                  } else {
                                                                    _tmpPeriodDetails = new EvaluationPeriodDetails();
                                                                    // On a NULL column, getInt and getLong return 0 and
                                                                    // getString returns null. A zero here can therefore
                                                                    // mean either a stored zero or a missing value.
                                                                    _tmpPeriodDetails.periodValue = cursor.getInt(_cursorIndexOfPeriodValue);
                                                                    _tmpPeriodDetails.periodStartTime = cursor.getLong(_cursorIndexOfPeriodStartTime);
                                                                    _tmpPeriodDetails.periodEndTime = cursor.getLong(_cursorIndexOfPeriodEndTime);
                                                                  }
                                                                  // The periodicity is filled only after the period
                                                                  // details are built, so it can hold them as its
                                                                  // periodDetails field.
                                                                  _tmpPeriodicity = new EvaluationPeriodicity();
                                                                  // periodicityTypeInWord and the other text fields
                                                                  // stay null when their column is NULL. They are not
                                                                  // replaced with empty strings.
                                                                  _tmpPeriodicity.periodicityTypeInWord = cursor.getString(_cursorIndexOfPeriodicityTypeInWord);
                                                                  // Booleans are stored as integers. Any non-zero
                                                                  // value maps to true, and 0 or NULL maps to false.
                                                                  // For example, a stored 2 reads as true.
                                                                  _tmpPeriodicity.hasCutOff = cursor.getInt(_cursorIndexOfHasCutOff) != 0;
                                                                  _tmpPeriodicity.isfutureDateAllowed = cursor.getInt(_cursorIndexOfIsfutureDateAllowed) != 0;
                                                                  _tmpPeriodicity.cutOffTime = cursor.getString(_cursorIndexOfCutOffTime);
                                                                  // cutoffTimeInMillis is read as a long. A NULL value
                                                                  // becomes 0.
                                                                  _tmpPeriodicity.cutoffTimeInMillis = cursor.getLong(_cursorIndexOfCutoffTimeInMillis);
                                                                  _tmpPeriodicity.allowProcessAfterCutOff = cursor.getInt(_cursorIndexOfAllowProcessAfterCutOff) != 0;
                                                                  _tmpPeriodicity.frequencyStart = cursor.getInt(_cursorIndexOfFrequencyStart);
                                                                  _tmpPeriodicity.periodicityType = cursor.getInt(_cursorIndexOfPeriodicityType);
                                                                  _tmpPeriodicity.startTime = cursor.getLong(_cursorIndexOfStartTime);
                                                                  _tmpPeriodicity.endTime = cursor.getLong(_cursorIndexOfEndTime);
                                                                  _tmpPeriodicity.cycleStartTime = cursor.getLong(_cursorIndexOfCycleStartTime);
                                                                  _tmpPeriodicity.periodDesc = cursor.getString(_cursorIndexOfPeriodDesc);
                                                                  final int _tmp;
                                                                  _tmp = cursor.getInt(_cursorIndexOfHasEvalStartTime);
                                                                  _tmpPeriodicity.hasEvalStartTime = _tmp != 0;
                                                                  // periodDetails may be null here even though the
                                                                  // periodicity is not. Readers must check both
                                                                  // levels.
                                                                  _tmpPeriodicity.periodDetails = _tmpPeriodDetails;
                                                                }
                                                                // The Evaluation is created only after its
                                                                // periodicity is resolved. The periodicity is
                                                                // attached last and may be null.
                                                                _tmpEvaluation = new Evaluation();
                                                                _tmpEvaluation.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                                                                final int _tmp_1;
                                                                _tmp_1 = cursor.getInt(_cursorIndexOfIsActive);
                                                                _tmpEvaluation.isActive = _tmp_1 != 0;
                                                                final int _tmp_2;
                                                                _tmp_2 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
                                                                _tmpEvaluation.isFetchedFromNotification = _tmp_2 != 0;
                                                                // evaluationId is read as a long. The query's ORDER
                                                                // BY also sorts on this column.
                                                                _tmpEvaluation.evaluationId = cursor.getLong(_cursorIndexOfEvaluationId);
                                                                _tmpEvaluation.evaluationName = cursor.getString(_cursorIndexOfEvaluationName);
                                                                final int _tmp_3;
                                                                _tmp_3 = cursor.getInt(_cursorIndexOfIsDataEditEnabled);
                                                                _tmpEvaluation.isDataEditEnabled = _tmp_3 != 0;
                                                                _tmpEvaluation.groupCode = cursor.getString(_cursorIndexOfGroupCode);
                                                                // ownerId is the key the LEFT JOIN matched against
                                                                // User.storeUserId. When it is NULL it reads as 0
                                                                // here, while the owner comes back null.
                                                                _tmpEvaluation.ownerId = cursor.getLong(_cursorIndexOfOwnerId);
                                                                final int _tmp_4;
                                                                _tmp_4 = cursor.getInt(_cursorIndexOfIsUpdatedInBackground);
                                                                _tmpEvaluation.isUpdatedInBackground = _tmp_4 != 0;
                                                                _tmpEvaluation.evaluationType = cursor.getInt(_cursorIndexOfEvaluationType);
                                                                _tmpEvaluation.periodicity = _tmpPeriodicity;
                                                              }
                                                              final User _tmpOwner;
                                                              // This all-NULL case is what the LEFT JOIN produces
                                                              // when no User row matches ownerId, so owner is null
                                                              // for such rows. If any one User column is non-null,
                                                              // a User is built, and its NULL numeric and boolean
                                                              // columns read as 0 and false.
                                                              if (cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked)) {
                                                                _tmpOwner = null;
                                                              } else {
                                                                _tmpOwner = new User();
                                                                // storeUserId is the joined key. It is non-null
                                                                // whenever a User row actually matched.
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
                                                              }
                                                              // A wrapper is added for every cursor row, even when
                                                              // both evaluation and owner end up null. The list
                                                              // size always equals the page's row count.
                                                              _item = new EvaluationWithUser();
                                                              _item.evaluation = _tmpEvaluation;
                                                              // owner is null whenever no User row joined. Callers
                                                              // must handle an evaluation without an owner.
                                                              _item.owner = _tmpOwner;
                                                              _result.add(_item);
                                                            }
                                                            return _result;
              }
        };
      }
    };
  }
}
