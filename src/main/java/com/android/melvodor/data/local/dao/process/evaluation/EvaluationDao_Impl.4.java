package com.android.melvodor.data.local.dao.process.evaluation;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.android.melvodor.data.local.entity.process.evaluation.Evaluation;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationPeriodDetails;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationPeriodicity;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationWithUser;
import com.android.melvodor.data.local.entity.user.User;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EvaluationDao_Impl extends EvaluationDao {
  private final RoomDatabase __db;

  @Override
  public EvaluationWithUser getEvaluationByIdSync(long id) {
    // LEFT JOIN keeps the evaluation row even when no owner matches. Several User rows sharing one
    // storeUserId would produce several result rows, and only the first of them is read below.
    final String _sql = "SELECT Evaluation.*,User.* FROM Evaluation LEFT JOIN User on Evaluation.ownerId=User.storeUserId WHERE evaluationId = ?";
    // The statement is taken from Room's shared pool and sized for exactly one bind argument. It
    // must be released once reading is done, which the finally block handles.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1 and match the single '?' in the query.
    _statement.bindLong(_argIndex, id);
    // This blocking query must not run inside a suspending transaction on another thread. Room
    // throws here in that case instead of risking a deadlock.
    __db.assertNotSuspendingTransaction();
    // The false argument keeps the cursor as-is rather than copying it into memory. The null means
    // no cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before reading the row. Each lookup throws if
      // the column is missing, so renaming an entity field without changing this query fails here
      // rather than returning wrong data.
      final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
      final int _cursorIndexOfEvaluationName = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationName");
      final int _cursorIndexOfIsDataEditEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDataEditEnabled");
      final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfIsUpdatedInBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdatedInBackground");
      final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationType");
      final int _cursorIndexOfPeriodicityTypeInWord = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicityTypeInWord");
      final int _cursorIndexOfHasCutOff = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCutOff");
      final int _cursorIndexOfIsfutureDateAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isfutureDateAllowed");
      final int _cursorIndexOfCutOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOffTime");
      final int _cursorIndexOfCutoffTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "cutoffTimeInMillis");
      final int _cursorIndexOfAllowProcessAfterCutOff = CursorUtil.getColumnIndexOrThrow(_cursor, "allowProcessAfterCutOff");
      final int _cursorIndexOfFrequencyStart = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyStart");
      final int _cursorIndexOfPeriodicityType = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicityType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfCycleStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleStartTime");
      final int _cursorIndexOfPeriodDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "periodDesc");
      final int _cursorIndexOfHasEvalStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEvalStartTime");
      final int _cursorIndexOfPeriodValue = CursorUtil.getColumnIndexOrThrow(_cursor, "periodValue");
      final int _cursorIndexOfPeriodStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "periodStartTime");
      final int _cursorIndexOfPeriodEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "periodEndTime");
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
      final EvaluationWithUser _result;
      // Only the first row is mapped and any further rows are ignored. Zero rows means no
      // evaluation has this id.
      if(_cursor.moveToFirst()) {
        final Evaluation _tmpEvaluation;
        // Evaluation is set to null only when every one of its columns, nested ones included, is
        // null. The WHERE clause matches on a bound evaluationId, so a returned row always has a
        // non-null evaluationId and this branch always builds an Evaluation.
        if (! (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfEvaluationId) && _cursor.isNull(_cursorIndexOfEvaluationName) && _cursor.isNull(_cursorIndexOfIsDataEditEnabled) && _cursor.isNull(_cursorIndexOfGroupCode) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfIsUpdatedInBackground) && _cursor.isNull(_cursorIndexOfEvaluationType) && _cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && _cursor.isNull(_cursorIndexOfHasCutOff) && _cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && _cursor.isNull(_cursorIndexOfCutOffTime) && _cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && _cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && _cursor.isNull(_cursorIndexOfFrequencyStart) && _cursor.isNull(_cursorIndexOfPeriodicityType) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCycleStartTime) && _cursor.isNull(_cursorIndexOfPeriodDesc) && _cursor.isNull(_cursorIndexOfHasEvalStartTime) && _cursor.isNull(_cursorIndexOfPeriodValue) && _cursor.isNull(_cursorIndexOfPeriodStartTime) && _cursor.isNull(_cursorIndexOfPeriodEndTime))) {
          final EvaluationPeriodicity _tmpPeriodicity;
          // Periodicity becomes null only if all of its own columns and the nested period-detail
          // columns are null. A single non-null column among them is enough to create the object.
          if (! (_cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && _cursor.isNull(_cursorIndexOfHasCutOff) && _cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && _cursor.isNull(_cursorIndexOfCutOffTime) && _cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && _cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && _cursor.isNull(_cursorIndexOfFrequencyStart) && _cursor.isNull(_cursorIndexOfPeriodicityType) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCycleStartTime) && _cursor.isNull(_cursorIndexOfPeriodDesc) && _cursor.isNull(_cursorIndexOfHasEvalStartTime) && _cursor.isNull(_cursorIndexOfPeriodValue) && _cursor.isNull(_cursorIndexOfPeriodStartTime) && _cursor.isNull(_cursorIndexOfPeriodEndTime))) {
            final EvaluationPeriodDetails _tmpPeriodDetails;
            // Period details are created when any one of these three columns is non-null. The
            // others are then read through primitive getters, which cannot yield null, so a null
            // column becomes whatever the cursor returns for it (0 on SQLite).
            if (! (_cursor.isNull(_cursorIndexOfPeriodValue) && _cursor.isNull(_cursorIndexOfPeriodStartTime) && _cursor.isNull(_cursorIndexOfPeriodEndTime))) {
              _tmpPeriodDetails = new EvaluationPeriodDetails();
              _tmpPeriodDetails.periodValue = _cursor.getInt(_cursorIndexOfPeriodValue);
              _tmpPeriodDetails.periodStartTime = _cursor.getLong(_cursorIndexOfPeriodStartTime);
              _tmpPeriodDetails.periodEndTime = _cursor.getLong(_cursorIndexOfPeriodEndTime);
            }  else  {
              _tmpPeriodDetails = null;
            }
            // The periodicity is populated after its period details so the finished details object
            // can be attached at the end.
            _tmpPeriodicity = new EvaluationPeriodicity();
            _tmpPeriodicity.periodicityTypeInWord = _cursor.getString(_cursorIndexOfPeriodicityTypeInWord);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasCutOff);
            // Booleans are stored as integers, and any non-zero value reads as true.
            _tmpPeriodicity.hasCutOff = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsfutureDateAllowed);
            _tmpPeriodicity.isfutureDateAllowed = _tmp_1 != 0;
            _tmpPeriodicity.cutOffTime = _cursor.getString(_cursorIndexOfCutOffTime);
            // A null cutoff column is read through a primitive getter, so it cannot surface as
            // null on the entity.
            _tmpPeriodicity.cutoffTimeInMillis = _cursor.getLong(_cursorIndexOfCutoffTimeInMillis);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAllowProcessAfterCutOff);
            _tmpPeriodicity.allowProcessAfterCutOff = _tmp_2 != 0;
            _tmpPeriodicity.frequencyStart = _cursor.getInt(_cursorIndexOfFrequencyStart);
            _tmpPeriodicity.periodicityType = _cursor.getInt(_cursorIndexOfPeriodicityType);
            _tmpPeriodicity.startTime = _cursor.getLong(_cursorIndexOfStartTime);
            _tmpPeriodicity.endTime = _cursor.getLong(_cursorIndexOfEndTime);
            _tmpPeriodicity.cycleStartTime = _cursor.getLong(_cursorIndexOfCycleStartTime);
            _tmpPeriodicity.periodDesc = _cursor.getString(_cursorIndexOfPeriodDesc);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasEvalStartTime);
            _tmpPeriodicity.hasEvalStartTime = _tmp_3 != 0;
            _tmpPeriodicity.periodDetails = _tmpPeriodDetails;
          }  else  {
            _tmpPeriodicity = null;
          }
          // The evaluation is built last so the periodicity resolved above can be attached to it.
          _tmpEvaluation = new Evaluation();
          _tmpEvaluation.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
          _tmpEvaluation.isActive = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
          _tmpEvaluation.isFetchedFromNotification = _tmp_5 != 0;
          // This read matches the bound id, since the query filtered on it.
          _tmpEvaluation.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
          _tmpEvaluation.evaluationName = _cursor.getString(_cursorIndexOfEvaluationName);
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsDataEditEnabled);
          _tmpEvaluation.isDataEditEnabled = _tmp_6 != 0;
          _tmpEvaluation.groupCode = _cursor.getString(_cursorIndexOfGroupCode);
          _tmpEvaluation.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsUpdatedInBackground);
          _tmpEvaluation.isUpdatedInBackground = _tmp_7 != 0;
          _tmpEvaluation.evaluationType = _cursor.getInt(_cursorIndexOfEvaluationType);
          _tmpEvaluation.periodicity = _tmpPeriodicity;
        }  else  {
          _tmpEvaluation = null;
        }
        final User _tmpOwner;
        // Because of the LEFT JOIN, a row with no User whose storeUserId equals ownerId comes back
        // with every User column null. In that case the owner is left null while the evaluation is
        // still returned.
        if (! (_cursor.isNull(_cursorIndexOfStoreUserId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfStoreDisplayName) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStore) && _cursor.isNull(_cursorIndexOfDesignation) && _cursor.isNull(_cursorIndexOfUserDetailId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobileNumber) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfPublicEmail) && _cursor.isNull(_cursorIndexOfPublicSms) && _cursor.isNull(_cursorIndexOfIsShowMobile) && _cursor.isNull(_cursorIndexOfIsShowEmail) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfIsUserActive) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsChecked))) {
          _tmpOwner = new User();
          // storeUserId is the join key against Evaluation.ownerId, so when present it equals the
          // evaluation's ownerId.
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
          // These id and number fields are primitive longs, so null columns in a partially filled
          // User row do not stay null.
          _tmpOwner.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
          _tmpOwner.countryId = _cursor.getLong(_cursorIndexOfCountryId);
          _tmpOwner.cityId = _cursor.getLong(_cursorIndexOfCityId);
          _tmpOwner.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
          _tmpOwner.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
          _tmpOwner.orgId = _cursor.getLong(_cursorIndexOfOrgId);
          _tmpOwner.storeId = _cursor.getLong(_cursorIndexOfStoreId);
          _tmpOwner.roleId = _cursor.getLong(_cursorIndexOfRoleId);
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfPublicEmail);
          _tmpOwner.publicEmail = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfPublicSms);
          _tmpOwner.publicSms = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsShowMobile);
          _tmpOwner.isShowMobile = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsShowEmail);
          _tmpOwner.isShowEmail = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsOwner);
          _tmpOwner.isOwner = _tmp_12 != 0;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfIsUserActive);
          _tmpOwner.isUserActive = _tmp_13 != 0;
          _tmpOwner.gender = _cursor.getInt(_cursorIndexOfGender);
          _tmpOwner.progress = _cursor.getInt(_cursorIndexOfProgress);
          _tmpOwner.contactType = _cursor.getString(_cursorIndexOfContactType);
          _tmpOwner.description = _cursor.getString(_cursorIndexOfDescription);
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfIsChecked);
          _tmpOwner.isChecked = _tmp_14 != 0;
        }  else  {
          _tmpOwner = null;
        }
        // The wrapper is created whenever a row exists. Its owner may still be null when the join
        // found no user.
        _result = new EvaluationWithUser();
        _result.evaluation = _tmpEvaluation;
        _result.owner = _tmpOwner;
      } else {
        // No row was found, so the caller receives null rather than an empty wrapper.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
