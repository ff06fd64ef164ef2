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
 * Flattens the Evaluation and User join into EvaluationWithUser objects. Column names must stay in
 * step with the entity fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EvaluationDao_Impl extends EvaluationDao {
  private final RoomDatabase __db;

  @Override
  public DataSource.Factory<Integer, EvaluationWithUser> getEvaluationsBySearchRx(String searchKey) {
    // The searchKey is bound unchanged, so the caller must supply any % or _ wildcards; "%audit%"
    // matches "Daily audit", while "audit" matches only that exact name. SQLite's LIKE ignores
    // ASCII case by default. A null searchKey binds NULL, and LIKE NULL is never true, so the
    // result is then always empty. Only rows with isActive=1 are returned.
    final String _sql = "SELECT Evaluation.*,User.* from Evaluation LEFT JOIN User on Evaluation.ownerId=User.storeUserId WHERE isActive=1 AND evaluationName LIKE ?";
    // This one bound statement is built once per call and shared by every data source the factory
    // creates. Every reload therefore reruns the same search string.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchKey);
    }
    return new DataSource.Factory<Integer, EvaluationWithUser>() {
      @Override
      public LimitOffsetDataSource<EvaluationWithUser> create() {
        // The tables listed here are the ones watched for invalidation. A write to either
        // Evaluation or User invalidates the current data source, and paging then calls create()
        // again. If the query ever reads another table, that table must be added to this list, or
        // the list will show stale rows.
        return new LimitOffsetDataSource<EvaluationWithUser>(__db, _statement, false, "Evaluation","User") {
          @Override
          protected List<EvaluationWithUser> convertRows(Cursor cursor) {
            // Indexes are resolved by column name on each page's cursor. This throws if a column
            // is missing, so renaming an entity field breaks paging at run time, not at build
            // time.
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
            final int _cursorIndexOfCountryIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "countryId");
            final int _cursorIndexOfCityIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "cityId");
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
            // The cursor's row count is used as the initial capacity, because exactly one item is
            // added per row.
            final List<EvaluationWithUser> _result = new ArrayList<EvaluationWithUser>(cursor.getCount());
            while(cursor.moveToNext()) {
              // An embedded object stays null only when every one of its columns is null.
              final Evaluation _item;
              // This check also covers the periodicity and period details columns, because those
              // are stored flat in the Evaluation row. An evaluation row whose own fields are all
              // null but whose periodicity is set still produces an Evaluation.
              if (! (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvaluationId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfIsDataEditEnabled) && cursor.isNull(_cursorIndexOfGroupCode) && cursor.isNull(_cursorIndexOfOwnerId) && cursor.isNull(_cursorIndexOfIsUpdatedInBackground) && cursor.isNull(_cursorIndexOfEvaluationType) && cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && cursor.isNull(_cursorIndexOfHasCutOff) && cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && cursor.isNull(_cursorIndexOfCutOffTime) && cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && cursor.isNull(_cursorIndexOfFrequencyStart) && cursor.isNull(_cursorIndexOfPeriodicityType) && cursor.isNull(_cursorIndexOfStartTime) && cursor.isNull(_cursorIndexOfEndTime) && cursor.isNull(_cursorIndexOfCycleStartTime) && cursor.isNull(_cursorIndexOfPeriodDesc) && cursor.isNull(_cursorIndexOfHasEvalStartTime) && cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                final EvaluationPeriodicity _tmpPeriodicity;
                // Periodicity is decided on its own columns only, so an Evaluation can be present
                // with periodicity left null. This happens when all sixteen periodicity columns,
                // period details included, are null.
                if (! (cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && cursor.isNull(_cursorIndexOfHasCutOff) && cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && cursor.isNull(_cursorIndexOfCutOffTime) && cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && cursor.isNull(_cursorIndexOfFrequencyStart) && cursor.isNull(_cursorIndexOfPeriodicityType) && cursor.isNull(_cursorIndexOfStartTime) && cursor.isNull(_cursorIndexOfEndTime) && cursor.isNull(_cursorIndexOfCycleStartTime) && cursor.isNull(_cursorIndexOfPeriodDesc) && cursor.isNull(_cursorIndexOfHasEvalStartTime) && cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                  final EvaluationPeriodDetails _tmpPeriodDetails;
                  // Period details are built if any of its three columns is non-null. A null
                  // column among them is still read as a primitive, which gives 0. For example,
                  // periodValue null with periodStartTime 1000 yields details of (0, 1000, 0).
                  if (! (cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                    _tmpPeriodDetails = new EvaluationPeriodDetails();
                    _tmpPeriodDetails.periodValue = cursor.getInt(_cursorIndexOfPeriodValue);
                    _tmpPeriodDetails.periodStartTime = cursor.getLong(_cursorIndexOfPeriodStartTime);
                    _tmpPeriodDetails.periodEndTime = cursor.getLong(_cursorIndexOfPeriodEndTime);
                  } else {
                    _tmpPeriodDetails = null;
                  }
                  _tmpPeriodicity = new EvaluationPeriodicity();
                  _tmpPeriodicity.periodicityTypeInWord = cursor.getString(_cursorIndexOfPeriodicityTypeInWord);
                  final int _tmp;
                  _tmp = cursor.getInt(_cursorIndexOfHasCutOff);
                  // Flags are stored as integers, and any non-zero value counts as true; a stored
                  // 2 is read as true, just as 1 is.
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
                  _tmpPeriodicity.periodDetails = _tmpPeriodDetails;
                } else {
                  _tmpPeriodicity = null;
                }
                // The periodicity is built first so it can be attached to the Evaluation at the
                // end of this block.
                _item = new Evaluation();
                // Once the object exists, any remaining null numeric column reads as 0 and any
                // null flag reads as false. Null text columns stay null.
                _item.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                final boolean _tmp_4;
                final int _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfIsActive);
                _tmp_4 = _tmp_5 != 0;
                _item.isActive = _tmp_4;
                final boolean _tmp_6;
                final int _tmp_7;
                _tmp_7 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
                _tmp_6 = _tmp_7 != 0;
                _item.isFetchedFromNotification = _tmp_6;
                _item.evaluationId = cursor.getLong(_cursorIndexOfEvaluationId);
                _item.evaluationName = cursor.getString(_cursorIndexOfEvaluationName);
                final boolean _tmp_8;
                final int _tmp_9;
                _tmp_9 = cursor.getInt(_cursorIndexOfIsDataEditEnabled);
                _tmp_8 = _tmp_9 != 0;
                _item.isDataEditEnabled = _tmp_8;
                _item.groupCode = cursor.getString(_cursorIndexOfGroupCode);
                _item.ownerId = cursor.getLong(_cursorIndexOfOwnerId);
                final boolean _tmp_10;
                final int _tmp_11;
                _tmp_11 = cursor.getInt(_cursorIndexOfIsUpdatedInBackground);
                _tmp_10 = _tmp_11 != 0;
                _item.isUpdatedInBackground = _tmp_10;
                _item.evaluationType = cursor.getInt(_cursorIndexOfEvaluationType);
                _item.periodicity = _tmpPeriodicity;
              } else {
                _item = null;
              }
              final User _tmpOwner;
              // With the LEFT JOIN, an evaluation whose ownerId has no matching storeUserId gets
              // every User column as null. That row then yields a null owner rather than a User
              // full of zeros. For example, ownerId 42 with no user 42 gives owner == null.
              if (! (cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryIdCol) && cursor.isNull(_cursorIndexOfCityIdCol) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked))) {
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
                _tmpOwner.countryId = cursor.getLong(_cursorIndexOfCountryIdCol);
                _tmpOwner.cityId = cursor.getLong(_cursorIndexOfCityIdCol);
                _tmpOwner.countryCode = cursor.getLong(_cursorIndexOfCountryCode);
                _tmpOwner.mobileNumber = cursor.getLong(_cursorIndexOfMobileNumber);
                _tmpOwner.orgId = cursor.getLong(_cursorIndexOfOrgId);
                _tmpOwner.storeId = cursor.getLong(_cursorIndexOfStoreId);
                _tmpOwner.roleId = cursor.getLong(_cursorIndexOfRoleId);
                _tmpOwner.publicEmail = cursor.getInt(_cursorIndexOfPublicEmail) != 0;
                final boolean _tmp_12;
                final int _tmp_13;
                _tmp_13 = cursor.getInt(_cursorIndexOfPublicSms);
                _tmp_12 = _tmp_13 != 0;
                _tmpOwner.publicSms = _tmp_12;
                _tmpOwner.isShowMobile = cursor.getInt(_cursorIndexOfIsShowMobile) != 0;
                _tmpOwner.isShowEmail = cursor.getInt(_cursorIndexOfIsShowEmail) != 0;
                _tmpOwner.isOwner = cursor.getInt(_cursorIndexOfIsOwner) != 0;
                _tmpOwner.isUserActive = cursor.getInt(_cursorIndexOfIsUserActive) != 0;
                _tmpOwner.gender = cursor.getInt(_cursorIndexOfGender);
                _tmpOwner.progress = cursor.getInt(_cursorIndexOfProgress);
                _tmpOwner.contactType = cursor.getString(_cursorIndexOfContactType);
                _tmpOwner.description = cursor.getString(_cursorIndexOfDescription);
                _tmpOwner.isChecked = cursor.getInt(_cursorIndexOfIsChecked) != 0;
              } else {
                _tmpOwner = null;
              }
              // A wrapper is added for every cursor row, even when both the evaluation and the
              // owner are null. The list therefore holds no null entries, but its fields can be
              // null.
              final EvaluationWithUser _tmpItem;
              _tmpItem = new EvaluationWithUser();
              _tmpItem.evaluation = _item;
              _tmpItem.owner = _tmpOwner;
              _result.add(_tmpItem);
            }
            return _result;
          }
        };
      }
    };
  }
}
