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
 * Paged read access to Evaluation rows, each paired with its owning User through a left join on
 * Evaluation.ownerId = User.storeUserId.
 */
public final class EvaluationDao_Impl extends EvaluationDao {
  private final RoomDatabase __db;

  /**
   * Returns a factory of paged sources listing active evaluations whose name matches searchText.
   * Rows with a set cutoff come first, earliest cutoff first, and rows whose cutoff is zero go
   * last.
   */
  @Override
  public DataSource.Factory<Integer, EvaluationWithUser> getEvaluationsBySearchRxWithSortByDue(
      String searchText) {
    // The first sort key, cutoffTimeInMillis=0, is 0 for a nonzero cutoff and 1 for zero, which
    // pushes zero cutoffs to the end. For example, cutoffs 0, 500 and 200 come out as 200, 500, 0.
    // A NULL cutoff makes that key NULL, and SQLite sorts NULL before any value, so such rows lead
    // the list. searchText is bound exactly as given, with no wildcards added, so the caller must
    // supply any % for partial matches.
    final String _sql = "SELECT Evaluation.*,User.* from Evaluation "
        + "LEFT JOIN User on Evaluation.ownerId=User.storeUserId WHERE isActive=1 "
        + "AND evaluationName LIKE ? order by cutoffTimeInMillis=0,cutoffTimeInMillis";
    // The argument count of 1 must match the single ? placeholder in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1, not 0.
    int _argIndex = 1;
    // A null search binds SQL NULL. "LIKE NULL" is never true, so a null searchText returns no
    // rows at all, not every row.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // Each create() call builds a fresh paged source over the same bound statement. A new source
    // is needed whenever the old one is invalidated.
    return new DataSource.Factory<Integer, EvaluationWithUser>() {
      @Override
      public LimitOffsetDataSource<EvaluationWithUser> create() {
        // Both table names are listed so that a write to either Evaluation or User invalidates the
        // source and the list reloads. The false flag means the count and the page loads are not
        // wrapped in one transaction.
        return new LimitOffsetDataSource<EvaluationWithUser>(__db, _statement, false, "Evaluation","User") {
          @Override
          protected List<EvaluationWithUser> convertRows(Cursor cursor) {
            // Columns are looked up by name once per page, and a missing column throws. Because
            // the query selects Evaluation.* and User.*, the two tables need distinct column
            // names; if a name were shared, only one of the two columns would be found.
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
            // The list is pre-sized to the rows in this page. One item is added per row, even when
            // both parts are null.
            final List<EvaluationWithUser> _result = new ArrayList<EvaluationWithUser>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Evaluation _tmpEvaluation;
              // An Evaluation is built unless every one of its columns, including the embedded
              // periodicity and period columns, is NULL. It is null only in that case.
              if (! (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvaluationId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfIsDataEditEnabled) && cursor.isNull(_cursorIndexOfGroupCode) && cursor.isNull(_cursorIndexOfOwnerId) && cursor.isNull(_cursorIndexOfIsUpdatedInBackground) && cursor.isNull(_cursorIndexOfEvaluationType) && cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && cursor.isNull(_cursorIndexOfHasCutOff) && cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && cursor.isNull(_cursorIndexOfCutOffTime) && cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && cursor.isNull(_cursorIndexOfFrequencyStart) && cursor.isNull(_cursorIndexOfPeriodicityType) && cursor.isNull(_cursorIndexOfStartTime) && cursor.isNull(_cursorIndexOfEndTime) && cursor.isNull(_cursorIndexOfCycleStartTime) && cursor.isNull(_cursorIndexOfPeriodDesc) && cursor.isNull(_cursorIndexOfHasEvalStartTime) && cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                final EvaluationPeriodicity _tmpPeriodicity;
                // The periodicity is left null only when all of its columns, including the period
                // detail columns, are NULL. If any single one holds a value, the object is built
                // and its NULL columns read as 0, false or null.
                if (! (cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && cursor.isNull(_cursorIndexOfHasCutOff) && cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && cursor.isNull(_cursorIndexOfCutOffTime) && cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && cursor.isNull(_cursorIndexOfFrequencyStart) && cursor.isNull(_cursorIndexOfPeriodicityType) && cursor.isNull(_cursorIndexOfStartTime) && cursor.isNull(_cursorIndexOfEndTime) && cursor.isNull(_cursorIndexOfCycleStartTime) && cursor.isNull(_cursorIndexOfPeriodDesc) && cursor.isNull(_cursorIndexOfHasEvalStartTime) && cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                  final EvaluationPeriodDetails _tmpPeriodDetails;
                  // Period details are null only when periodValue, periodStartTime and
                  // periodEndTime are all NULL. This check runs first so the finished details can
                  // be attached to the periodicity below.
                  if (! (cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                    _tmpPeriodDetails = new com.android.melvodor.data.local.entity.process.evaluation.EvaluationPeriodDetails();
                    // On Android's SQLite cursor, getInt and getLong return 0 for a NULL column.
                    // Once the object is built, a stored NULL and a stored 0 look the same.
                    _tmpPeriodDetails.periodValue = cursor.getInt(_cursorIndexOfPeriodValue);
                    _tmpPeriodDetails.periodStartTime = cursor.getLong(_cursorIndexOfPeriodStartTime);
                    _tmpPeriodDetails.periodEndTime = cursor.getLong(_cursorIndexOfPeriodEndTime);
                  }  else  {
                    _tmpPeriodDetails = null;
                  }
                  _tmpPeriodicity = new com.android.melvodor.data.local.entity.process.evaluation.EvaluationPeriodicity();
                  _tmpPeriodicity.periodicityTypeInWord = cursor.getString(_cursorIndexOfPeriodicityTypeInWord);
                  final int _tmp;
                  // Booleans are stored as integers. Any nonzero value reads as true, and NULL
                  // reads as false.
                  _tmp = cursor.getInt(_cursorIndexOfHasCutOff);
                  _tmpPeriodicity.hasCutOff = _tmp != 0;
                  final int _tmp_1;
                  _tmp_1 = cursor.getInt(_cursorIndexOfIsfutureDateAllowed);
                  _tmpPeriodicity.isfutureDateAllowed = _tmp_1 != 0;
                  _tmpPeriodicity.cutOffTime = cursor.getString(_cursorIndexOfCutOffTime);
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
                  // When all three period columns were NULL, this assigns null, not an empty
                  // details object.
                  _tmpPeriodicity.periodDetails = _tmpPeriodDetails;
                }  else  {
                  _tmpPeriodicity = null;
                }
                _tmpEvaluation = new com.android.melvodor.data.local.entity.process.evaluation.Evaluation();
                // Evaluation fields are filled after its nested periodicity so the finished
                // periodicity can be attached at the end.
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
                _tmpEvaluation.periodicity = _tmpPeriodicity;
              }  else  {
                _tmpEvaluation = null;
              }
              // Because of the LEFT JOIN, an evaluation with no User whose storeUserId equals its
              // ownerId yields all-NULL User columns. This check turns that into a null owner
              // instead of an empty User.
              final User _tmpOwner;
              // The owner is built if even one User column is non-NULL. Its remaining NULL columns
              // then read as 0, false or null.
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
                // These long fields read 0 when the stored value is NULL.
                _tmpOwner.userDetailId = cursor.getLong(_cursorIndexOfUserDetailId);
                _tmpOwner.countryId = cursor.getLong(_cursorIndexOfCountryId);
                _tmpOwner.cityId = cursor.getLong(_cursorIndexOfCityId);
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
                _tmpOwner.gender = cursor.getInt(_cursorIndexOfGender);
                _tmpOwner.progress = cursor.getInt(_cursorIndexOfProgress);
                _tmpOwner.contactType = cursor.getString(_cursorIndexOfContactType);
                _tmpOwner.description = cursor.getString(_cursorIndexOfDescription);
                final int _tmp_14;
                _tmp_14 = cursor.getInt(_cursorIndexOfIsChecked);
                _tmpOwner.isChecked = _tmp_14 != 0;
              }  else  {
                _tmpOwner = null;
              }
              // The wrapper is always created and added. Callers must handle a null evaluation and
              // a null owner.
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
