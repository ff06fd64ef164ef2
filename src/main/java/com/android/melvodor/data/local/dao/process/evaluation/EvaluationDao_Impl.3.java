package com.android.melvodor.data.local.dao.process.evaluation;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.android.melvodor.data.local.entity.process.evaluation.Evaluation;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationPeriodDetails;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationPeriodicity;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationWithUser;
import com.android.melvodor.data.local.entity.user.User;

import io.reactivex.Flowable;
import java.util.concurrent.Callable;

/**
 * Room implementation of EvaluationDao. It maps the joined Evaluation and User columns onto
 * EvaluationWithUser, leaving an embedded object null when all of its columns are NULL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EvaluationDao_Impl extends EvaluationDao {
  private final RoomDatabase __db;

  @Override
  public Flowable<EvaluationWithUser> getEvaluationByIdRx(final long evaluationId) {
    final String _sql = "SELECT Evaluation.*,User.* FROM Evaluation LEFT JOIN User on Evaluation.ownerId=User.storeUserId WHERE evaluationId = ? AND isActive=1";
    // The pooled statement has exactly one bind slot, for evaluationId. Adding a ? to the SQL
    // needs a matching count here and another bind below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    // Runs the query again whenever the Evaluation or User table changes, so subscribers see
    // updates to either the evaluation or its owner. The false flag means the read is not wrapped
    // in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"Evaluation","User"}, new Callable<EvaluationWithUser>() {
      @Override
      public EvaluationWithUser call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name in the joined result. A name must stay unique across
          // Evaluation and User, otherwise it resolves to only one of the two columns. A renamed
          // or dropped column makes this throw on every emission.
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
          // Only the first row is read. evaluationId is expected to pick out one evaluation, and
          // any further rows from the join are ignored. With no matching row the result is null,
          // and RxRoom emits nothing for that run instead of failing.
          if(_cursor.moveToFirst()) {
            final Evaluation _tmpEvaluation;
            // The Evaluation is left null only when every one of its columns, including the
            // embedded periodicity ones, is NULL. The WHERE clause requires isActive=1, so a
            // matched row always has a non-null isActive and this branch always builds an
            // Evaluation.
            if (!(_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfEvaluationId) && _cursor.isNull(_cursorIndexOfEvaluationName) && _cursor.isNull(_cursorIndexOfIsDataEditEnabled) && _cursor.isNull(_cursorIndexOfGroupCode) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfIsUpdatedInBackground) && _cursor.isNull(_cursorIndexOfEvaluationType) && _cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && _cursor.isNull(_cursorIndexOfHasCutOff) && _cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && _cursor.isNull(_cursorIndexOfCutOffTime) && _cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && _cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && _cursor.isNull(_cursorIndexOfFrequencyStart) && _cursor.isNull(_cursorIndexOfPeriodicityType) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCycleStartTime) && _cursor.isNull(_cursorIndexOfPeriodDesc) && _cursor.isNull(_cursorIndexOfHasEvalStartTime) && _cursor.isNull(_cursorIndexOfPeriodValue) && _cursor.isNull(_cursorIndexOfPeriodStartTime) && _cursor.isNull(_cursorIndexOfPeriodEndTime))) {
              final EvaluationPeriodicity _tmpPeriodicity;
              // The embedded periodicity is built if any one of its columns is non-null. Its
              // columns that are NULL then read as 0, false or null, not as missing.
              if (!(_cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && _cursor.isNull(_cursorIndexOfHasCutOff) && _cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && _cursor.isNull(_cursorIndexOfCutOffTime) && _cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && _cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && _cursor.isNull(_cursorIndexOfFrequencyStart) && _cursor.isNull(_cursorIndexOfPeriodicityType) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCycleStartTime) && _cursor.isNull(_cursorIndexOfPeriodDesc) && _cursor.isNull(_cursorIndexOfHasEvalStartTime) && _cursor.isNull(_cursorIndexOfPeriodValue) && _cursor.isNull(_cursorIndexOfPeriodStartTime) && _cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                final EvaluationPeriodDetails _tmpPeriodDetails;
                // The period details are null only when all three columns are NULL. If just one is
                // set, the other two read as 0 because Android cursors return 0 for NULL in getInt
                // and getLong.
                if (!(_cursor.isNull(_cursorIndexOfPeriodValue) && _cursor.isNull(_cursorIndexOfPeriodStartTime) && _cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                  _tmpPeriodDetails = new EvaluationPeriodDetails();
                  _tmpPeriodDetails.periodValue = _cursor.getInt(_cursorIndexOfPeriodValue);
                  _tmpPeriodDetails.periodStartTime = _cursor.getLong(_cursorIndexOfPeriodStartTime);
                  _tmpPeriodDetails.periodEndTime = _cursor.getLong(_cursorIndexOfPeriodEndTime);
                }  else  {
                  _tmpPeriodDetails = null;
                }
                // The period details are built first so they can be attached to the periodicity in
                // one step below.
                _tmpPeriodicity = new EvaluationPeriodicity();
                _tmpPeriodicity.periodicityTypeInWord = _cursor.getString(_cursorIndexOfPeriodicityTypeInWord);
                // Booleans are stored as integers, and any non-zero value is true. A NULL reads as
                // 0 and so becomes false.
                _tmpPeriodicity.hasCutOff = _cursor.getInt(_cursorIndexOfHasCutOff) != 0;
                _tmpPeriodicity.isfutureDateAllowed = _cursor.getInt(_cursorIndexOfIsfutureDateAllowed) != 0;
                _tmpPeriodicity.cutOffTime = _cursor.getString(_cursorIndexOfCutOffTime);
                _tmpPeriodicity.cutoffTimeInMillis = _cursor.getLong(_cursorIndexOfCutoffTimeInMillis);
                _tmpPeriodicity.allowProcessAfterCutOff = _cursor.getInt(_cursorIndexOfAllowProcessAfterCutOff) != 0;
                _tmpPeriodicity.frequencyStart = _cursor.getInt(_cursorIndexOfFrequencyStart);
                _tmpPeriodicity.periodicityType = _cursor.getInt(_cursorIndexOfPeriodicityType);
                _tmpPeriodicity.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                _tmpPeriodicity.endTime = _cursor.getLong(_cursorIndexOfEndTime);
                _tmpPeriodicity.cycleStartTime = _cursor.getLong(_cursorIndexOfCycleStartTime);
                _tmpPeriodicity.periodDesc = _cursor.getString(_cursorIndexOfPeriodDesc);
                _tmpPeriodicity.hasEvalStartTime = _cursor.getInt(_cursorIndexOfHasEvalStartTime) != 0;
                _tmpPeriodicity.periodDetails = _tmpPeriodDetails;
              }  else  {
                _tmpPeriodicity = null;
              }
              // The periodicity is finished before this, so the Evaluation gets either a complete
              // periodicity or null, never a half-filled one.
              _tmpEvaluation = new Evaluation();
              _tmpEvaluation.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              _tmpEvaluation.isActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
              _tmpEvaluation.isFetchedFromNotification = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification) != 0;
              _tmpEvaluation.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
              _tmpEvaluation.evaluationName = _cursor.getString(_cursorIndexOfEvaluationName);
              _tmpEvaluation.isDataEditEnabled = _cursor.getInt(_cursorIndexOfIsDataEditEnabled) != 0;
              _tmpEvaluation.groupCode = _cursor.getString(_cursorIndexOfGroupCode);
              _tmpEvaluation.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
              _tmpEvaluation.isUpdatedInBackground = _cursor.getInt(_cursorIndexOfIsUpdatedInBackground) != 0;
              _tmpEvaluation.evaluationType = _cursor.getInt(_cursorIndexOfEvaluationType);
              _tmpEvaluation.periodicity = _tmpPeriodicity;
            }  else  {
              _tmpEvaluation = null;
            }
            final User _tmpOwner;
            // LEFT JOIN fills every User column with NULL when no User has storeUserId equal to
            // ownerId. That is the case this check catches, and it leaves owner null while the
            // evaluation is still returned.
            if (!(_cursor.isNull(_cursorIndexOfStoreUserId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfStoreDisplayName) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStore) && _cursor.isNull(_cursorIndexOfDesignation) && _cursor.isNull(_cursorIndexOfUserDetailId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobileNumber) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfPublicEmail) && _cursor.isNull(_cursorIndexOfPublicSms) && _cursor.isNull(_cursorIndexOfIsShowMobile) && _cursor.isNull(_cursorIndexOfIsShowEmail) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfIsUserActive) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsChecked))) {
              _tmpOwner = new User();
              // storeUserId is read as a long, so a NULL key on a partly filled owner row reads as
              // 0.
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
              _tmpOwner.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
              _tmpOwner.countryId = _cursor.getLong(_cursorIndexOfCountryId);
              _tmpOwner.cityId = _cursor.getLong(_cursorIndexOfCityId);
              _tmpOwner.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
              _tmpOwner.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
              _tmpOwner.orgId = _cursor.getLong(_cursorIndexOfOrgId);
              _tmpOwner.storeId = _cursor.getLong(_cursorIndexOfStoreId);
              _tmpOwner.roleId = _cursor.getLong(_cursorIndexOfRoleId);
              _tmpOwner.publicEmail = _cursor.getInt(_cursorIndexOfPublicEmail) != 0;
              _tmpOwner.publicSms = _cursor.getInt(_cursorIndexOfPublicSms) != 0;
              _tmpOwner.isShowMobile = _cursor.getInt(_cursorIndexOfIsShowMobile) != 0;
              _tmpOwner.isShowEmail = _cursor.getInt(_cursorIndexOfIsShowEmail) != 0;
              _tmpOwner.isOwner = _cursor.getInt(_cursorIndexOfIsOwner) != 0;
              _tmpOwner.isUserActive = _cursor.getInt(_cursorIndexOfIsUserActive) != 0;
              _tmpOwner.gender = _cursor.getInt(_cursorIndexOfGender);
              _tmpOwner.progress = _cursor.getInt(_cursorIndexOfProgress);
              _tmpOwner.contactType = _cursor.getString(_cursorIndexOfContactType);
              _tmpOwner.description = _cursor.getString(_cursorIndexOfDescription);
              _tmpOwner.isChecked = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
            }  else  {
              _tmpOwner = null;
            }
            // A wrapper is returned whenever a row exists, even if the evaluation or the owner
            // inside it is null. Callers must check both fields.
            _result = new EvaluationWithUser();
            _result.evaluation = _tmpEvaluation;
            _result.owner = _tmpOwner;
          }  else  {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a column lookup throws or a read
          // fails.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this callable is finalized, not after each run.
        // Every re-emission of the Flowable reuses the same bound statement, so releasing it
        // earlier would break later runs.
        _statement.release();
      }
    });
  }

}
