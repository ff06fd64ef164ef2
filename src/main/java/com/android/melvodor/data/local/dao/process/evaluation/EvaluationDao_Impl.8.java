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
 * Room implementation of EvaluationDao that maps joined Evaluation and User rows into
 * EvaluationWithUser objects for paged lists.
 */
public final class EvaluationDao_Impl extends EvaluationDao {
  /**
   * Database that the paged queries run against; its table invalidation is what makes a page
   * source reload after Evaluation or User rows change.
   */
  private final RoomDatabase __db;

  /**
   * Pages active evaluations of one group with their owners, highest evaluationId first. An
   * evaluation with no matching User row is still listed, with a null owner.
   */
  @Override
  public DataSource.Factory<Integer, EvaluationWithUser> getEvaluationsListByGroupCode(
      String groupCode, String evaluationName) {
    // evaluationName goes straight into LIKE, so the caller adds any wildcards: "%audit%" matches
    // names containing audit, while "audit" alone matches only that whole name (ASCII case ignored
    // by SQLite). LEFT JOIN keeps evaluations whose ownerId has no User row.
    final String _sql = "SELECT Evaluation.*,User.* FROM Evaluation LEFT JOIN User on Evaluation.ownerId=User.storeUserId WHERE evaluationName LIKE ? AND Evaluation.groupCode=? AND isActive=1 order by Evaluation.evaluationId DESC";
    // The argument count 2 must equal the number of "?" placeholders in the SQL above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholder 1 is the LIKE pattern, so evaluationName binds first even though it is the
    // second method parameter. A null name binds NULL, and LIKE NULL never matches, so the list is
    // empty.
    int _argIndex = 1;
    if (evaluationName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, evaluationName);
    }
    // Placeholder 2 is the group code. A null groupCode also yields an empty list, because "=
    // NULL" is never true in SQL.
    _argIndex = 2;
    if (groupCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupCode);
    }
    // Each create() call reuses this one statement and its bound values, so every reload after
    // invalidation runs the same filter.
    return new DataSource.Factory<Integer, EvaluationWithUser>() {
      @Override
      public LimitOffsetDataSource<EvaluationWithUser> create() {
        // false means pages are not read inside a transaction. "Evaluation" and "User" are the
        // watched tables, so a change to either one invalidates the source and the list reloads.
        // LimitOffsetDataSource adds LIMIT and OFFSET to the query for each page.
        return new LimitOffsetDataSource<EvaluationWithUser>(__db, _statement, false, "Evaluation","User") {
          @Override
          protected List<EvaluationWithUser> convertRows(Cursor cursor) {
            // Column indexes are looked up by name once per page. This throws if a named column is
            // missing from the result set.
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
            // The list is presized to the page's row count, because exactly one item is added per
            // row.
            final List<EvaluationWithUser> _result = new ArrayList<EvaluationWithUser>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Evaluation _tmpEvaluation;
              // The Evaluation object is built whenever at least one of its own or embedded
              // columns is non-null. It is null only when all of them are NULL.
              if (! (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvaluationId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfIsDataEditEnabled) && cursor.isNull(_cursorIndexOfGroupCode) && cursor.isNull(_cursorIndexOfOwnerId) && cursor.isNull(_cursorIndexOfIsUpdatedInBackground) && cursor.isNull(_cursorIndexOfEvaluationType) && cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && cursor.isNull(_cursorIndexOfHasCutOff) && cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && cursor.isNull(_cursorIndexOfCutOffTime) && cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && cursor.isNull(_cursorIndexOfFrequencyStart) && cursor.isNull(_cursorIndexOfPeriodicityType) && cursor.isNull(_cursorIndexOfStartTime) && cursor.isNull(_cursorIndexOfEndTime) && cursor.isNull(_cursorIndexOfCycleStartTime) && cursor.isNull(_cursorIndexOfPeriodDesc) && cursor.isNull(_cursorIndexOfHasEvalStartTime) && cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                final EvaluationPeriodicity _tmpPeriodicity;
                // The periodicity is null only when every periodicity and period-details column is
                // NULL. If only some are NULL, it is still built, and those fields read as 0,
                // false or null.
                if (! (cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && cursor.isNull(_cursorIndexOfHasCutOff) && cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && cursor.isNull(_cursorIndexOfCutOffTime) && cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && cursor.isNull(_cursorIndexOfFrequencyStart) && cursor.isNull(_cursorIndexOfPeriodicityType) && cursor.isNull(_cursorIndexOfStartTime) && cursor.isNull(_cursorIndexOfEndTime) && cursor.isNull(_cursorIndexOfCycleStartTime) && cursor.isNull(_cursorIndexOfPeriodDesc) && cursor.isNull(_cursorIndexOfHasEvalStartTime) && cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                  final EvaluationPeriodDetails _tmpPeriodDetails;
                  // The period details are null only when all three columns are NULL. If one of
                  // them is NULL, the object is still built and that field reads as 0, because
                  // getInt and getLong return 0 for NULL.
                  if (! (cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                    _tmpPeriodDetails = new EvaluationPeriodDetails();
                    _tmpPeriodDetails.periodValue = cursor.getInt(_cursorIndexOfPeriodValue);
                    _tmpPeriodDetails.periodStartTime = cursor.getLong(_cursorIndexOfPeriodStartTime);
                    _tmpPeriodDetails.periodEndTime = cursor.getLong(_cursorIndexOfPeriodEndTime);
                  } else {
                    _tmpPeriodDetails = null;
                  }
                  // The periodicity is created after its details, so the finished details can be
                  // attached below.
                  _tmpPeriodicity = new EvaluationPeriodicity();
                  _tmpPeriodicity.periodicityTypeInWord = cursor.getString(_cursorIndexOfPeriodicityTypeInWord);
                  final int _tmp;
                  // Booleans are stored as integers. Any non-zero value is true, and NULL reads as
                  // 0, so it becomes false.
                  _tmp = cursor.getInt(_cursorIndexOfHasCutOff);
                  _tmpPeriodicity.hasCutOff = _tmp != 0;
                  final int _tmp_1;
                  _tmp_1 = cursor.getInt(_cursorIndexOfIsfutureDateAllowed);
                  _tmpPeriodicity.isfutureDateAllowed = _tmp_1 != 0;
                  _tmpPeriodicity.cutOffTime = cursor.getString(_cursorIndexOfCutOffTime);
                  // cutoffTimeInMillis is read as a long. cutOffTime is kept as the stored text
                  // and is not converted from it.
                  _tmpPeriodicity.cutoffTimeInMillis = cursor.getLong(_cursorIndexOfCutoffTimeInMillis);
                  final int _tmp_2;
                  _tmp_2 = cursor.getInt(_cursorIndexOfAllowProcessAfterCutOff);
                  _tmpPeriodicity.allowProcessAfterCutOff = _tmp_2 != 0;
                  _tmpPeriodicity.frequencyStart = cursor.getInt(_cursorIndexOfFrequencyStart);
                  _tmpPeriodicity.periodicityType = cursor.getInt(_cursorIndexOfPeriodicityType);
                  _tmpPeriodicity.startTime = cursor.getLong(_cursorIndexOfStartTime);
                  _tmpPeriodicity.endTime = cursor.getLong(_cursorIndexOfEndTime);
                  _tmpPeriodicity.cycleStartTime = cursor.getLong(_cursorIndexOfCycleStartTime);
                  _tmpPeriodicity.periodDesc = cursor.getString(_cursorIndexOfPeriodDesc);
                  final int _tmp_3;
                  _tmp_3 = cursor.getInt(_cursorIndexOfHasEvalStartTime);
                  _tmpPeriodicity.hasEvalStartTime = _tmp_3 != 0;
                  // The details may be null here, when all three period columns were NULL.
                  _tmpPeriodicity.periodDetails = _tmpPeriodDetails;
                } else {
                  _tmpPeriodicity = null;
                }
                // The Evaluation is built after its periodicity, which is assigned as the last
                // field.
                _tmpEvaluation = new Evaluation();
                _tmpEvaluation.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                final int _tmp_4;
                _tmp_4 = cursor.getInt(_cursorIndexOfIsActive);
                _tmpEvaluation.isActive = _tmp_4 != 0;
                final int _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
                _tmpEvaluation.isFetchedFromNotification = _tmp_5 != 0;
                _tmpEvaluation.evaluationId = cursor.getLong(_cursorIndexOfEvaluationId);
                _tmpEvaluation.evaluationName = cursor.getString(_cursorIndexOfEvaluationName);
                final int _tmp_6;
                _tmp_6 = cursor.getInt(_cursorIndexOfIsDataEditEnabled);
                _tmpEvaluation.isDataEditEnabled = _tmp_6 != 0;
                _tmpEvaluation.groupCode = cursor.getString(_cursorIndexOfGroupCode);
                _tmpEvaluation.ownerId = cursor.getLong(_cursorIndexOfOwnerId);
                final int _tmp_7;
                _tmp_7 = cursor.getInt(_cursorIndexOfIsUpdatedInBackground);
                _tmpEvaluation.isUpdatedInBackground = _tmp_7 != 0;
                _tmpEvaluation.evaluationType = cursor.getInt(_cursorIndexOfEvaluationType);
                // The periodicity may be null, when all of its columns were NULL.
                _tmpEvaluation.periodicity = _tmpPeriodicity;
              } else {
                // With the Evaluation columns all NULL, the item keeps a null evaluation, but the
                // row is still added to the page.
                _tmpEvaluation = null;
              }
              final User _tmpOwner;
              // When the LEFT JOIN finds no User whose storeUserId equals ownerId, every User
              // column is NULL and the owner stays null. If only some columns are NULL, the user
              // is built, and those numeric and boolean fields read as 0 or false.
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
                // countryCode and mobileNumber are read as numbers. Any leading zeros a number had
                // do not survive as a long.
                _tmpOwner.countryCode = cursor.getLong(_cursorIndexOfCountryCode);
                _tmpOwner.mobileNumber = cursor.getLong(_cursorIndexOfMobileNumber);
                _tmpOwner.orgId = cursor.getLong(_cursorIndexOfOrgId);
                _tmpOwner.storeId = cursor.getLong(_cursorIndexOfStoreId);
                _tmpOwner.roleId = cursor.getLong(_cursorIndexOfRoleId);
                final int _tmp_8;
                _tmp_8 = cursor.getInt(_cursorIndexOfPublicEmail);
                _tmpOwner.publicEmail = _tmp_8 != 0;
                final int _tmp_9;
                _tmp_9 = cursor.getInt(_cursorIndexOfPublicSms);
                _tmpOwner.publicSms = _tmp_9 != 0;
                final int _tmp_10;
                _tmp_10 = cursor.getInt(_cursorIndexOfIsShowMobile);
                _tmpOwner.isShowMobile = _tmp_10 != 0;
                final int _tmp_11;
                _tmp_11 = cursor.getInt(_cursorIndexOfIsShowEmail);
                _tmpOwner.isShowEmail = _tmp_11 != 0;
                final int _tmp_12;
                _tmp_12 = cursor.getInt(_cursorIndexOfIsOwner);
                _tmpOwner.isOwner = _tmp_12 != 0;
                final int _tmp_13;
                _tmp_13 = cursor.getInt(_cursorIndexOfIsUserActive);
                _tmpOwner.isUserActive = _tmp_13 != 0;
                // gender and progress are kept as the raw stored integers, with no mapping
                // applied.
                _tmpOwner.gender = cursor.getInt(_cursorIndexOfGender);
                _tmpOwner.progress = cursor.getInt(_cursorIndexOfProgress);
                _tmpOwner.contactType = cursor.getString(_cursorIndexOfContactType);
                _tmpOwner.description = cursor.getString(_cursorIndexOfDescription);
                final int _tmp_14;
                _tmp_14 = cursor.getInt(_cursorIndexOfIsChecked);
                _tmpOwner.isChecked = _tmp_14 != 0;
              } else {
                _tmpOwner = null;
              }
              // An item is added for every row, even when both evaluation and owner are null. This
              // keeps the page size equal to the number of rows the LIMIT and OFFSET returned.
              final EvaluationWithUser _item = new EvaluationWithUser();
              _item.evaluation = _tmpEvaluation;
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
