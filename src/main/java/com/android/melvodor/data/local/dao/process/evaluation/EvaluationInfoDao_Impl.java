package com.android.melvodor.data.local.dao.process.evaluation;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.melvodor.data.local.converter.ChildQuestionIdMappingConverter;
import com.android.melvodor.data.local.converter.ClosureOptionConverter;
import com.android.melvodor.data.local.converter.ContextualTaskDetailConverter;
import com.android.melvodor.data.local.converter.IntegerListConverter;
import com.android.melvodor.data.local.converter.LongListConverter;
import com.android.melvodor.data.local.converter.QuestionOptionsConverter;
import com.android.melvodor.data.local.converter.RatingQuestionConverter;
import com.android.melvodor.data.local.converter.StringListConverter;
import com.android.melvodor.data.local.entity.process.evaluation.ClosureConditionInfo;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationCoverage;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationPeriodDetails;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationPeriodicity;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationSection;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationSubSection;
import com.android.melvodor.data.local.entity.process.evaluation.question.ApproverInfo;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.QuestionOptions;
import com.android.melvodor.data.local.entity.process.evaluation.question.RatingQuestion;
import com.android.melvodor.data.local.entity.process.submission.CoverageSubmission;
import com.android.melvodor.data.local.entity.user.User;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class EvaluationInfoDao_Impl extends EvaluationInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EvaluationInfo> __insertionAdapterOfEvaluationInfo;

  private final ClosureOptionConverter __closureOptionConverter = new ClosureOptionConverter();

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityInsertionAdapter<EvaluationCoverage> __insertionAdapterOfEvaluationCoverage;

  private final EntityInsertionAdapter<ApproverInfo> __insertionAdapterOfApproverInfo;

  private final EntityInsertionAdapter<EvaluationSection> __insertionAdapterOfEvaluationSection;

  private final EntityInsertionAdapter<EvaluationSubSection> __insertionAdapterOfEvaluationSubSection;

  private final EntityInsertionAdapter<Question> __insertionAdapterOfQuestion;

  private final RatingQuestionConverter __ratingQuestionConverter = new RatingQuestionConverter();

  private final QuestionOptionsConverter __questionOptionsConverter = new QuestionOptionsConverter();

  private final EntityInsertionAdapter<QuestionOptions> __insertionAdapterOfQuestionOptions;

  private final EntityInsertionAdapter<RatingQuestion> __insertionAdapterOfRatingQuestion;

  private final ContextualTaskDetailConverter __contextualTaskDetailConverter = new ContextualTaskDetailConverter();

  private final SharedSQLiteStatement __preparedStmtOf_deActivateAllMainSectionsByEvaluationId;

  private final SharedSQLiteStatement __preparedStmtOf_deActivateAllSubSectionsByEvaluationId;

  private final SharedSQLiteStatement __preparedStmtOf_deActivateAllQuestionsByEvaluationId;

  private final SharedSQLiteStatement __preparedStmtOf_deActivateAllEvaluationApproverInfoByEvaluationId;

  private final SharedSQLiteStatement __preparedStmtOf_deActivateAllRatingQuestionsByEvaluationId;

  private final SharedSQLiteStatement __preparedStmtOf_deActivateAllOptionsByEvaluationId;

  private final SharedSQLiteStatement __preparedStmtOf_deActivateAllEvaluationCoveragesByEvaluationId;

  public EvaluationInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvaluationInfo = new EntityInsertionAdapter<EvaluationInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `EvaluationInfo` (`evaluationId`,`ownerId`,`approverStoreUserId`,`type`,`maximumApprovalLevel`,`approversCount`,`isEditAllowed`,`isMultiRecord`,`isDuplicatesEnabled`,`isApprovalNotificationApplicable`,`isRequireApproval`,`geoFence`,`coverageType`,`processName`,`objective`,`instructions`,`evalDate`,`timezone`,`endDate`,`maximumMarks`,`assessmentDuration`,`isStarted`,`isTimedAssessment`,`passingCriteria`,`totalAttempts`,`remainingAttempts`,`totalTasks`,`isSubmittedToEvaluator`,`approversList`,`processGroupName`,`evalStartDateHour`,`evalStartDateMinute`,`evalStartDateDay`,`periodicityTypeInWord`,`hasCutOff`,`isfutureDateAllowed`,`cutOffTime`,`cutoffTimeInMillis`,`allowProcessAfterCutOff`,`frequencyStart`,`periodicityType`,`startTime`,`endTime`,`cycleStartTime`,`periodDesc`,`hasEvalStartTime`,`periodValue`,`periodStartTime`,`periodEndTime`,`isFetchedFromNotification`,`updatedLocalTimeStamp`,`isActive`,`dueType`,`conclusiveQuestionId`,`isMultipleApproval`,`isConclusiveQuestionFloating`,`closerApprovalLevel`,`closureOptionsList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EvaluationInfo value) {
        stmt.bindLong(1, value.evaluationId);
        stmt.bindLong(2, value.ownerId);
        stmt.bindLong(3, value.approverStoreUserId);
        stmt.bindLong(4, value.type);
        stmt.bindLong(5, value.maximumApprovalLevel);
        stmt.bindLong(6, value.approversCount);
        final int _tmp;
        _tmp = value.isEditAllowed ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isMultiRecord ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDuplicatesEnabled ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isApprovalNotificationApplicable ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isRequireApproval ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.geoFence ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        if (value.coverageType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.coverageType);
        }
        if (value.processName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.processName);
        }
        if (value.objective == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.objective);
        }
        if (value.instructions == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.instructions);
        }
        if (value.evalDate == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.evalDate);
        }
        if (value.timezone == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.timezone);
        }
        stmt.bindLong(19, value.endDate);
        stmt.bindLong(20, value.maximumMarks);
        stmt.bindLong(21, value.assessmentDuration);
        final int _tmp_6;
        _tmp_6 = value.isStarted ? 1 : 0;
        stmt.bindLong(22, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isTimedAssessment ? 1 : 0;
        stmt.bindLong(23, _tmp_7);
        stmt.bindLong(24, value.passingCriteria);
        stmt.bindLong(25, value.totalAttempts);
        stmt.bindLong(26, value.remainingAttempts);
        stmt.bindLong(27, value.totalTasks);
        final int _tmp_8;
        _tmp_8 = value.isSubmittedToEvaluator ? 1 : 0;
        stmt.bindLong(28, _tmp_8);
        final String _tmp_9;
        _tmp_9 = LongListConverter.toString(value.approversList);
        if (_tmp_9 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_9);
        }
        if (value.processGroupName == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.processGroupName);
        }
        stmt.bindLong(31, value.evalStartDateHour);
        stmt.bindLong(32, value.evalStartDateMinute);
        stmt.bindLong(33, value.evalStartDateDay);
        final EvaluationPeriodicity _tmpPeriodicity = value.periodicity;
        if(_tmpPeriodicity != null) {
          if (_tmpPeriodicity.periodicityTypeInWord == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpPeriodicity.periodicityTypeInWord);
          }
          final int _tmp_10;
          _tmp_10 = _tmpPeriodicity.hasCutOff ? 1 : 0;
          stmt.bindLong(35, _tmp_10);
          final int _tmp_11;
          _tmp_11 = _tmpPeriodicity.isfutureDateAllowed ? 1 : 0;
          stmt.bindLong(36, _tmp_11);
          if (_tmpPeriodicity.cutOffTime == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpPeriodicity.cutOffTime);
          }
          stmt.bindLong(38, _tmpPeriodicity.cutoffTimeInMillis);
          final int _tmp_12;
          _tmp_12 = _tmpPeriodicity.allowProcessAfterCutOff ? 1 : 0;
          stmt.bindLong(39, _tmp_12);
          stmt.bindLong(40, _tmpPeriodicity.frequencyStart);
          stmt.bindLong(41, _tmpPeriodicity.periodicityType);
          stmt.bindLong(42, _tmpPeriodicity.startTime);
          stmt.bindLong(43, _tmpPeriodicity.endTime);
          stmt.bindLong(44, _tmpPeriodicity.cycleStartTime);
          if (_tmpPeriodicity.periodDesc == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmpPeriodicity.periodDesc);
          }
          final int _tmp_13;
          _tmp_13 = _tmpPeriodicity.hasEvalStartTime ? 1 : 0;
          stmt.bindLong(46, _tmp_13);
          final EvaluationPeriodDetails _tmpPeriodDetails = _tmpPeriodicity.periodDetails;
          if(_tmpPeriodDetails != null) {
            stmt.bindLong(47, _tmpPeriodDetails.periodValue);
            stmt.bindLong(48, _tmpPeriodDetails.periodStartTime);
            stmt.bindLong(49, _tmpPeriodDetails.periodEndTime);
          } else {
            stmt.bindNull(47);
            stmt.bindNull(48);
            stmt.bindNull(49);
          }
        } else {
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
        }
        final ClosureConditionInfo _tmpClosureConditionInfo = value.closureConditionInfo;
        if(_tmpClosureConditionInfo != null) {
          final int _tmp_14;
          _tmp_14 = _tmpClosureConditionInfo.isFetchedFromNotification ? 1 : 0;
          stmt.bindLong(50, _tmp_14);
          stmt.bindLong(51, _tmpClosureConditionInfo.updatedLocalTimeStamp);
          final int _tmp_15;
          _tmp_15 = _tmpClosureConditionInfo.isActive ? 1 : 0;
          stmt.bindLong(52, _tmp_15);
          stmt.bindLong(53, _tmpClosureConditionInfo.dueType);
          stmt.bindLong(54, _tmpClosureConditionInfo.conclusiveQuestionId);
          final int _tmp_16;
          _tmp_16 = _tmpClosureConditionInfo.isMultipleApproval ? 1 : 0;
          stmt.bindLong(55, _tmp_16);
          final int _tmp_17;
          _tmp_17 = _tmpClosureConditionInfo.isConclusiveQuestionFloating ? 1 : 0;
          stmt.bindLong(56, _tmp_17);
          stmt.bindLong(57, _tmpClosureConditionInfo.closerApprovalLevel);
          final String _tmp_18;
          _tmp_18 = __closureOptionConverter.toString(_tmpClosureConditionInfo.closureOptionsList);
          if (_tmp_18 == null) {
            stmt.bindNull(58);
          } else {
            stmt.bindString(58, _tmp_18);
          }
        } else {
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
        }
      }
    };
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `User` (`storeUserId`,`firstName`,`lastName`,`userName`,`email`,`dateOfBirth`,`address`,`address1`,`address2`,`locality`,`city`,`country`,`zip`,`imageUrl`,`aboutText`,`storeDisplayName`,`role`,`store`,`designation`,`userDetailId`,`countryId`,`cityId`,`countryCode`,`mobileNumber`,`orgId`,`storeId`,`roleId`,`publicEmail`,`publicSms`,`isShowMobile`,`isShowEmail`,`isOwner`,`isUserActive`,`gender`,`progress`,`contactType`,`description`,`isChecked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.storeUserId);
        if (value.firstName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.firstName);
        }
        if (value.lastName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lastName);
        }
        if (value.userName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userName);
        }
        if (value.email == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.email);
        }
        if (value.dateOfBirth == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.dateOfBirth);
        }
        if (value.address == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.address);
        }
        if (value.address1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.address1);
        }
        if (value.address2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.address2);
        }
        if (value.locality == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.locality);
        }
        if (value.city == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.city);
        }
        if (value.country == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.country);
        }
        if (value.zip == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.zip);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.imageUrl);
        }
        if (value.aboutText == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.aboutText);
        }
        if (value.storeDisplayName == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.storeDisplayName);
        }
        if (value.role == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.role);
        }
        if (value.store == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.store);
        }
        if (value.designation == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.designation);
        }
        stmt.bindLong(20, value.userDetailId);
        stmt.bindLong(21, value.countryId);
        stmt.bindLong(22, value.cityId);
        stmt.bindLong(23, value.countryCode);
        stmt.bindLong(24, value.mobileNumber);
        stmt.bindLong(25, value.orgId);
        stmt.bindLong(26, value.storeId);
        stmt.bindLong(27, value.roleId);
        final int _tmp;
        _tmp = value.publicEmail ? 1 : 0;
        stmt.bindLong(28, _tmp);
        final int _tmp_1;
        _tmp_1 = value.publicSms ? 1 : 0;
        stmt.bindLong(29, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isShowMobile ? 1 : 0;
        stmt.bindLong(30, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isShowEmail ? 1 : 0;
        stmt.bindLong(31, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isOwner ? 1 : 0;
        stmt.bindLong(32, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isUserActive ? 1 : 0;
        stmt.bindLong(33, _tmp_5);
        stmt.bindLong(34, value.gender);
        stmt.bindLong(35, value.progress);
        if (value.contactType == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.contactType);
        }
        if (value.description == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.description);
        }
        final int _tmp_6;
        _tmp_6 = value.isChecked ? 1 : 0;
        stmt.bindLong(38, _tmp_6);
      }
    };
    this.__insertionAdapterOfEvaluationCoverage = new EntityInsertionAdapter<EvaluationCoverage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Coverage` (`isFetchedFromNotification`,`updatedLocalTimeStamp`,`isActive`,`evaluationGroupId`,`coverageId`,`evaluationId`,`coverageName`,`isRequested`,`isRequestFinished`,`recordId`,`latitude`,`longitude`,`perimeter`,`distance`,`isRepeat`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EvaluationCoverage value) {
        final int _tmp;
        _tmp = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.updatedLocalTimeStamp);
        final int _tmp_1;
        _tmp_1 = value.isActive ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.evaluationGroupId);
        stmt.bindLong(5, value.coverageId);
        stmt.bindLong(6, value.evaluationId);
        if (value.coverageName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.coverageName);
        }
        final int _tmp_2;
        _tmp_2 = value.isRequested ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isRequestFinished ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        stmt.bindLong(10, value.recordId);
        stmt.bindDouble(11, value.latitude);
        stmt.bindDouble(12, value.longitude);
        stmt.bindDouble(13, value.perimeter);
        stmt.bindDouble(14, value.distance);
        final int _tmp_4;
        _tmp_4 = value.isRepeat ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
      }
    };
    this.__insertionAdapterOfApproverInfo = new EntityInsertionAdapter<ApproverInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ApproverInfo` (`isFetchedFromNotification`,`updatedLocalTimeStamp`,`isActive`,`storeUserId`,`evaluationId`,`userLevel`,`userName`,`actionDate`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApproverInfo value) {
        final int _tmp;
        _tmp = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.updatedLocalTimeStamp);
        final int _tmp_1;
        _tmp_1 = value.isActive ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.storeUserId);
        stmt.bindLong(5, value.evaluationId);
        stmt.bindLong(6, value.userLevel);
        if (value.userName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.userName);
        }
        if (value.actionDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.actionDate);
        }
      }
    };
    this.__insertionAdapterOfEvaluationSection = new EntityInsertionAdapter<EvaluationSection>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `EvaluationMainSection` (`isFetchedFromNotification`,`updatedLocalTimeStamp`,`isActive`,`mainEvaluationId`,`evaluationId`,`sectionText`,`sectionOrder`,`subsectionOrder`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EvaluationSection value) {
        final int _tmp;
        _tmp = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.updatedLocalTimeStamp);
        final int _tmp_1;
        _tmp_1 = value.isActive ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.mainEvaluationId);
        stmt.bindLong(5, value.evaluationId);
        if (value.sectionText == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.sectionText);
        }
        stmt.bindLong(7, value.sectionOrder);
        stmt.bindLong(8, value.subsectionOrder);
      }
    };
    this.__insertionAdapterOfEvaluationSubSection = new EntityInsertionAdapter<EvaluationSubSection>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `EvaluationSubSection` (`isFetchedFromNotification`,`updatedLocalTimeStamp`,`isActive`,`evalSubSectionId`,`evaluationId`,`sectionText`,`sectionOrder`,`subSectionOrder`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EvaluationSubSection value) {
        final int _tmp;
        _tmp = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.updatedLocalTimeStamp);
        final int _tmp_1;
        _tmp_1 = value.isActive ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.evalSubSectionId);
        stmt.bindLong(5, value.evaluationId);
        if (value.sectionText == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.sectionText);
        }
        stmt.bindLong(7, value.sectionOrder);
        stmt.bindLong(8, value.subSectionOrder);
      }
    };
    this.__insertionAdapterOfQuestion = new EntityInsertionAdapter<Question>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Question` (`isFetchedFromNotification`,`updatedLocalTimeStamp`,`isActive`,`moduleId`,`chapterId`,`evaluationId`,`evaluationQuestionId`,`questionId`,`sectionParentId`,`resourceId`,`assigneeId`,`answerId`,`parentQId`,`qType`,`qOrder`,`inputValueType`,`shortAnswerType`,`allowEditType`,`questionMarks`,`currentUserLevel`,`approvalLevel`,`answerType`,`correctAns`,`sectionNo`,`subsecNo`,`question`,`questionImage`,`reqdAnsError`,`inputValidateQualifier`,`inputErrorMessage`,`commentsPlaceHolder`,`formulaExpression`,`queryExpression`,`externalUrl`,`dueDate`,`evalDate`,`evidenceTypes`,`rangeLow`,`rangeHigh`,`weightage`,`isEvidenceRequired`,`isEvidenceMandatory`,`isRequired`,`isAllowEdit`,`enableNA`,`isImported`,`adminStateType`,`isMilestone`,`isVisibleToUser`,`isCloserQuestion`,`isFormula`,`conclusiveQuestionFloatingValue`,`isVisible`,`isValidComment`,`barcodeEnabled`,`onlyCameraEvidence`,`evidenceOrientationType`,`childQIds`,`dependentOptions`,`sectionNames`,`formulaQuesIndex`,`removedEvidenceIds`,`ratingQuestions`,`options`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Question value) {
        final int _tmp;
        _tmp = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.updatedLocalTimeStamp);
        final int _tmp_1;
        _tmp_1 = value.isActive ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.moduleId);
        stmt.bindLong(5, value.chapterId);
        stmt.bindLong(6, value.evaluationId);
        stmt.bindLong(7, value.evaluationQuestionId);
        stmt.bindLong(8, value.questionId);
        stmt.bindLong(9, value.sectionParentId);
        stmt.bindLong(10, value.resourceId);
        stmt.bindLong(11, value.assigneeId);
        stmt.bindLong(12, value.answerId);
        stmt.bindLong(13, value.parentQId);
        stmt.bindLong(14, value.qType);
        stmt.bindLong(15, value.qOrder);
        stmt.bindLong(16, value.inputValueType);
        stmt.bindLong(17, value.shortAnswerType);
        stmt.bindLong(18, value.allowEditType);
        stmt.bindLong(19, value.questionMarks);
        stmt.bindLong(20, value.currentUserLevel);
        stmt.bindLong(21, value.approvalLevel);
        stmt.bindLong(22, value.answerType);
        stmt.bindLong(23, value.correctAns);
        stmt.bindLong(24, value.sectionNo);
        stmt.bindLong(25, value.subsecNo);
        if (value.question == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.question);
        }
        if (value.questionImage == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.questionImage);
        }
        if (value.reqdAnsError == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.reqdAnsError);
        }
        if (value.inputValidateQualifier == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.inputValidateQualifier);
        }
        if (value.inputErrorMessage == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.inputErrorMessage);
        }
        if (value.commentsPlaceHolder == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.commentsPlaceHolder);
        }
        if (value.formulaExpression == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.formulaExpression);
        }
        if (value.queryExpression == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.queryExpression);
        }
        if (value.externalUrl == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.externalUrl);
        }
        if (value.dueDate == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.dueDate);
        }
        if (value.evalDate == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.evalDate);
        }
        if (value.evidenceTypes == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.evidenceTypes);
        }
        stmt.bindDouble(38, value.rangeLow);
        stmt.bindDouble(39, value.rangeHigh);
        stmt.bindDouble(40, value.weightage);
        final int _tmp_2;
        _tmp_2 = value.isEvidenceRequired ? 1 : 0;
        stmt.bindLong(41, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isEvidenceMandatory ? 1 : 0;
        stmt.bindLong(42, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isRequired ? 1 : 0;
        stmt.bindLong(43, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isAllowEdit ? 1 : 0;
        stmt.bindLong(44, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.enableNA ? 1 : 0;
        stmt.bindLong(45, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isImported ? 1 : 0;
        stmt.bindLong(46, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.adminStateType ? 1 : 0;
        stmt.bindLong(47, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isMilestone ? 1 : 0;
        stmt.bindLong(48, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isVisibleToUser ? 1 : 0;
        stmt.bindLong(49, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.isCloserQuestion ? 1 : 0;
        stmt.bindLong(50, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.isFormula ? 1 : 0;
        stmt.bindLong(51, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.conclusiveQuestionFloatingValue ? 1 : 0;
        stmt.bindLong(52, _tmp_13);
        final int _tmp_14;
        _tmp_14 = value.isVisible ? 1 : 0;
        stmt.bindLong(53, _tmp_14);
        final int _tmp_15;
        _tmp_15 = value.isValidComment ? 1 : 0;
        stmt.bindLong(54, _tmp_15);
        final int _tmp_16;
        _tmp_16 = value.barcodeEnabled ? 1 : 0;
        stmt.bindLong(55, _tmp_16);
        final int _tmp_17;
        _tmp_17 = value.onlyCameraEvidence ? 1 : 0;
        stmt.bindLong(56, _tmp_17);
        stmt.bindLong(57, value.evidenceOrientationType);
        final String _tmp_18;
        _tmp_18 = ChildQuestionIdMappingConverter.toString(value.childQIds);
        if (_tmp_18 == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, _tmp_18);
        }
        final String _tmp_19;
        _tmp_19 = LongListConverter.toString(value.dependentOptions);
        if (_tmp_19 == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, _tmp_19);
        }
        final String _tmp_20;
        _tmp_20 = StringListConverter.toString(value.sectionNames);
        if (_tmp_20 == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, _tmp_20);
        }
        final String _tmp_21;
        _tmp_21 = IntegerListConverter.toString(value.formulaQuesIndex);
        if (_tmp_21 == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, _tmp_21);
        }
        final String _tmp_22;
        _tmp_22 = LongListConverter.toString(value.removedEvidenceIds);
        if (_tmp_22 == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, _tmp_22);
        }
        final String _tmp_23;
        _tmp_23 = __ratingQuestionConverter.toString(value.ratingQuestions);
        if (_tmp_23 == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, _tmp_23);
        }
        final String _tmp_24;
        _tmp_24 = __questionOptionsConverter.toString(value.options);
        if (_tmp_24 == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, _tmp_24);
        }
      }
    };
    this.__insertionAdapterOfQuestionOptions = new EntityInsertionAdapter<QuestionOptions>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `QuestionOptions` (`isFetchedFromNotification`,`updatedLocalTimeStamp`,`isActive`,`questionId`,`evaluationId`,`isSelected`,`optionValue`,`optionNumber`,`optionWeight`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionOptions value) {
        final int _tmp;
        _tmp = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.updatedLocalTimeStamp);
        final int _tmp_1;
        _tmp_1 = value.isActive ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.questionId);
        stmt.bindLong(5, value.evaluationId);
        final int _tmp_2;
        _tmp_2 = value.isSelected ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        if (value.optionValue == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.optionValue);
        }
        if (value.optionNumber == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.optionNumber);
        }
        if (value.optionWeight == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.optionWeight);
        }
      }
    };
    this.__insertionAdapterOfRatingQuestion = new EntityInsertionAdapter<RatingQuestion>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RatingQuestion` (`isFetchedFromNotification`,`updatedLocalTimeStamp`,`isActive`,`questionId`,`evaluationId`,`ratingQuestionId`,`elementName`,`answerValue`,`answerId`,`taskDetail`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RatingQuestion value) {
        final int _tmp;
        _tmp = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.updatedLocalTimeStamp);
        final int _tmp_1;
        _tmp_1 = value.isActive ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.questionId);
        stmt.bindLong(5, value.evaluationId);
        stmt.bindLong(6, value.ratingQuestionId);
        if (value.elementName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.elementName);
        }
        if (value.answerValue == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.answerValue);
        }
        stmt.bindLong(9, value.answerId);
        final String _tmp_2;
        _tmp_2 = __contextualTaskDetailConverter.toString(value.taskDetail);
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
      }
    };
    this.__preparedStmtOf_deActivateAllMainSectionsByEvaluationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE EvaluationMainSection SET isActive=0 WHERE evaluationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOf_deActivateAllSubSectionsByEvaluationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE EvaluationSubSection SET isActive=0 WHERE evaluationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOf_deActivateAllQuestionsByEvaluationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Question SET isActive=0 WHERE evaluationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOf_deActivateAllEvaluationApproverInfoByEvaluationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ApproverInfo SET isActive=0 WHERE evaluationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOf_deActivateAllRatingQuestionsByEvaluationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE RatingQuestion SET isActive=0 WHERE evaluationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOf_deActivateAllOptionsByEvaluationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE QuestionOptions SET isActive=0 WHERE evaluationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOf_deActivateAllEvaluationCoveragesByEvaluationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Coverage SET isActive=0 WHERE evaluationId = ?";
        return _query;
      }
    };
  }

  @Override
  void _insert(final EvaluationInfo evaluation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvaluationInfo.insert(evaluation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void _insertAllContacts(final List<User> user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void _insertAllEvaluationCoverages(final List<EvaluationCoverage> evalCoverages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvaluationCoverage.insert(evalCoverages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void _insertAllApproverInfo(final List<ApproverInfo> approverInfoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfApproverInfo.insert(approverInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void __insertEvaluationMainSection(final EvaluationSection evaluationSection) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvaluationSection.insert(evaluationSection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void _insertEvaluationSubSection(final EvaluationSubSection evaluationSubSection) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvaluationSubSection.insert(evaluationSubSection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void __insertEvaluationQuestion(final Question question) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestion.insert(question);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void __insertQuestionOptions(final List<QuestionOptions> questionOptions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionOptions.insert(questionOptions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void __insertRatingQuestions(final List<RatingQuestion> ratingQuestions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRatingQuestion.insert(ratingQuestions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEvaluationInfo(final EvaluationInfo evaluation,
      final boolean deActivateCoverages) {
    __db.beginTransaction();
    try {
      EvaluationInfoDao_Impl.super.updateEvaluationInfo(evaluation, deActivateCoverages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void _deActivateAllMainSectionsByEvaluationId(final long evaluationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOf_deActivateAllMainSectionsByEvaluationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, evaluationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOf_deActivateAllMainSectionsByEvaluationId.release(_stmt);
    }
  }

  @Override
  void _deActivateAllSubSectionsByEvaluationId(final long evaluationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOf_deActivateAllSubSectionsByEvaluationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, evaluationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOf_deActivateAllSubSectionsByEvaluationId.release(_stmt);
    }
  }

  @Override
  void _deActivateAllQuestionsByEvaluationId(final long evaluationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOf_deActivateAllQuestionsByEvaluationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, evaluationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOf_deActivateAllQuestionsByEvaluationId.release(_stmt);
    }
  }

  @Override
  void _deActivateAllEvaluationApproverInfoByEvaluationId(final long evaluationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOf_deActivateAllEvaluationApproverInfoByEvaluationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, evaluationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOf_deActivateAllEvaluationApproverInfoByEvaluationId.release(_stmt);
    }
  }

  @Override
  void _deActivateAllRatingQuestionsByEvaluationId(final long evaluationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOf_deActivateAllRatingQuestionsByEvaluationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, evaluationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOf_deActivateAllRatingQuestionsByEvaluationId.release(_stmt);
    }
  }

  @Override
  void _deActivateAllOptionsByEvaluationId(final long evaluationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOf_deActivateAllOptionsByEvaluationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, evaluationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOf_deActivateAllOptionsByEvaluationId.release(_stmt);
    }
  }

  @Override
  void _deActivateAllEvaluationCoveragesByEvaluationId(final long evaluationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOf_deActivateAllEvaluationCoveragesByEvaluationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, evaluationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOf_deActivateAllEvaluationCoveragesByEvaluationId.release(_stmt);
    }
  }

  @Override
  public EvaluationInfo getEvaluationInfoByIdSynchronous(final long evaluationId) {
    final String _sql = "SELECT * FROM EvaluationInfo WHERE evaluationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfApproverStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "approverStoreUserId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMaximumApprovalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "maximumApprovalLevel");
      final int _cursorIndexOfApproversCount = CursorUtil.getColumnIndexOrThrow(_cursor, "approversCount");
      final int _cursorIndexOfIsEditAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditAllowed");
      final int _cursorIndexOfIsMultiRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiRecord");
      final int _cursorIndexOfIsDuplicatesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDuplicatesEnabled");
      final int _cursorIndexOfIsApprovalNotificationApplicable = CursorUtil.getColumnIndexOrThrow(_cursor, "isApprovalNotificationApplicable");
      final int _cursorIndexOfIsRequireApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequireApproval");
      final int _cursorIndexOfGeoFence = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFence");
      final int _cursorIndexOfCoverageType = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageType");
      final int _cursorIndexOfProcessName = CursorUtil.getColumnIndexOrThrow(_cursor, "processName");
      final int _cursorIndexOfObjective = CursorUtil.getColumnIndexOrThrow(_cursor, "objective");
      final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
      final int _cursorIndexOfEvalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "evalDate");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfMaximumMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "maximumMarks");
      final int _cursorIndexOfAssessmentDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "assessmentDuration");
      final int _cursorIndexOfIsStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "isStarted");
      final int _cursorIndexOfIsTimedAssessment = CursorUtil.getColumnIndexOrThrow(_cursor, "isTimedAssessment");
      final int _cursorIndexOfPassingCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "passingCriteria");
      final int _cursorIndexOfTotalAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAttempts");
      final int _cursorIndexOfRemainingAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingAttempts");
      final int _cursorIndexOfTotalTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTasks");
      final int _cursorIndexOfIsSubmittedToEvaluator = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmittedToEvaluator");
      final int _cursorIndexOfApproversList = CursorUtil.getColumnIndexOrThrow(_cursor, "approversList");
      final int _cursorIndexOfProcessGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "processGroupName");
      final int _cursorIndexOfEvalStartDateHour = CursorUtil.getColumnIndexOrThrow(_cursor, "evalStartDateHour");
      final int _cursorIndexOfEvalStartDateMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "evalStartDateMinute");
      final int _cursorIndexOfEvalStartDateDay = CursorUtil.getColumnIndexOrThrow(_cursor, "evalStartDateDay");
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
      final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfDueType = CursorUtil.getColumnIndexOrThrow(_cursor, "dueType");
      final int _cursorIndexOfConclusiveQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "conclusiveQuestionId");
      final int _cursorIndexOfIsMultipleApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultipleApproval");
      final int _cursorIndexOfIsConclusiveQuestionFloating = CursorUtil.getColumnIndexOrThrow(_cursor, "isConclusiveQuestionFloating");
      final int _cursorIndexOfCloserApprovalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "closerApprovalLevel");
      final int _cursorIndexOfClosureOptionsList = CursorUtil.getColumnIndexOrThrow(_cursor, "closureOptionsList");
      final EvaluationInfo _result;
      if(_cursor.moveToFirst()) {
        final EvaluationPeriodicity _tmpPeriodicity;
        if (! (_cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && _cursor.isNull(_cursorIndexOfHasCutOff) && _cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && _cursor.isNull(_cursorIndexOfCutOffTime) && _cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && _cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && _cursor.isNull(_cursorIndexOfFrequencyStart) && _cursor.isNull(_cursorIndexOfPeriodicityType) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCycleStartTime) && _cursor.isNull(_cursorIndexOfPeriodDesc) && _cursor.isNull(_cursorIndexOfHasEvalStartTime) && _cursor.isNull(_cursorIndexOfPeriodValue) && _cursor.isNull(_cursorIndexOfPeriodStartTime) && _cursor.isNull(_cursorIndexOfPeriodEndTime))) {
          final EvaluationPeriodDetails _tmpPeriodDetails;
          if (! (_cursor.isNull(_cursorIndexOfPeriodValue) && _cursor.isNull(_cursorIndexOfPeriodStartTime) && _cursor.isNull(_cursorIndexOfPeriodEndTime))) {
            _tmpPeriodDetails = new EvaluationPeriodDetails();
            _tmpPeriodDetails.periodValue = _cursor.getInt(_cursorIndexOfPeriodValue);
            _tmpPeriodDetails.periodStartTime = _cursor.getLong(_cursorIndexOfPeriodStartTime);
            _tmpPeriodDetails.periodEndTime = _cursor.getLong(_cursorIndexOfPeriodEndTime);
          }  else  {
            _tmpPeriodDetails = null;
          }
          _tmpPeriodicity = new EvaluationPeriodicity();
          _tmpPeriodicity.periodicityTypeInWord = _cursor.getString(_cursorIndexOfPeriodicityTypeInWord);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHasCutOff);
          _tmpPeriodicity.hasCutOff = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsfutureDateAllowed);
          _tmpPeriodicity.isfutureDateAllowed = _tmp_1 != 0;
          _tmpPeriodicity.cutOffTime = _cursor.getString(_cursorIndexOfCutOffTime);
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
        final ClosureConditionInfo _tmpClosureConditionInfo;
        if (! (_cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfDueType) && _cursor.isNull(_cursorIndexOfConclusiveQuestionId) && _cursor.isNull(_cursorIndexOfIsMultipleApproval) && _cursor.isNull(_cursorIndexOfIsConclusiveQuestionFloating) && _cursor.isNull(_cursorIndexOfCloserApprovalLevel) && _cursor.isNull(_cursorIndexOfClosureOptionsList))) {
          _tmpClosureConditionInfo = new ClosureConditionInfo();
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
          _tmpClosureConditionInfo.isFetchedFromNotification = _tmp_4 != 0;
          _tmpClosureConditionInfo.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsActive);
          _tmpClosureConditionInfo.isActive = _tmp_5 != 0;
          _tmpClosureConditionInfo.dueType = _cursor.getInt(_cursorIndexOfDueType);
          _tmpClosureConditionInfo.conclusiveQuestionId = _cursor.getLong(_cursorIndexOfConclusiveQuestionId);
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsMultipleApproval);
          _tmpClosureConditionInfo.isMultipleApproval = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsConclusiveQuestionFloating);
          _tmpClosureConditionInfo.isConclusiveQuestionFloating = _tmp_7 != 0;
          _tmpClosureConditionInfo.closerApprovalLevel = _cursor.getInt(_cursorIndexOfCloserApprovalLevel);
          final String _tmp_8;
          _tmp_8 = _cursor.getString(_cursorIndexOfClosureOptionsList);
          _tmpClosureConditionInfo.closureOptionsList = __closureOptionConverter.toList(_tmp_8);
        }  else  {
          _tmpClosureConditionInfo = null;
        }
        _result = new EvaluationInfo();
        _result.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
        _result.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _result.approverStoreUserId = _cursor.getLong(_cursorIndexOfApproverStoreUserId);
        _result.type = _cursor.getInt(_cursorIndexOfType);
        _result.maximumApprovalLevel = _cursor.getInt(_cursorIndexOfMaximumApprovalLevel);
        _result.approversCount = _cursor.getInt(_cursorIndexOfApproversCount);
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsEditAllowed);
        _result.isEditAllowed = _tmp_9 != 0;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsMultiRecord);
        _result.isMultiRecord = _tmp_10 != 0;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsDuplicatesEnabled);
        _result.isDuplicatesEnabled = _tmp_11 != 0;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsApprovalNotificationApplicable);
        _result.isApprovalNotificationApplicable = _tmp_12 != 0;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsRequireApproval);
        _result.isRequireApproval = _tmp_13 != 0;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfGeoFence);
        _result.geoFence = _tmp_14 != 0;
        _result.coverageType = _cursor.getString(_cursorIndexOfCoverageType);
        _result.processName = _cursor.getString(_cursorIndexOfProcessName);
        _result.objective = _cursor.getString(_cursorIndexOfObjective);
        _result.instructions = _cursor.getString(_cursorIndexOfInstructions);
        _result.evalDate = _cursor.getString(_cursorIndexOfEvalDate);
        _result.timezone = _cursor.getString(_cursorIndexOfTimezone);
        _result.endDate = _cursor.getLong(_cursorIndexOfEndDate);
        _result.maximumMarks = _cursor.getInt(_cursorIndexOfMaximumMarks);
        _result.assessmentDuration = _cursor.getInt(_cursorIndexOfAssessmentDuration);
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsStarted);
        _result.isStarted = _tmp_15 != 0;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfIsTimedAssessment);
        _result.isTimedAssessment = _tmp_16 != 0;
        _result.passingCriteria = _cursor.getInt(_cursorIndexOfPassingCriteria);
        _result.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
        _result.remainingAttempts = _cursor.getInt(_cursorIndexOfRemainingAttempts);
        _result.totalTasks = _cursor.getInt(_cursorIndexOfTotalTasks);
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsSubmittedToEvaluator);
        _result.isSubmittedToEvaluator = _tmp_17 != 0;
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfApproversList);
        _result.approversList = LongListConverter.toList(_tmp_18);
        _result.processGroupName = _cursor.getString(_cursorIndexOfProcessGroupName);
        _result.evalStartDateHour = _cursor.getInt(_cursorIndexOfEvalStartDateHour);
        _result.evalStartDateMinute = _cursor.getInt(_cursorIndexOfEvalStartDateMinute);
        _result.evalStartDateDay = _cursor.getInt(_cursorIndexOfEvalStartDateDay);
        _result.periodicity = _tmpPeriodicity;
        _result.closureConditionInfo = _tmpClosureConditionInfo;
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
  public Question getMobileQuestionByQuestionId(final long questionId, final long evaluationId) {
    final String _sql = "SELECT * FROM Question WHERE questionId = ? and evaluationId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, questionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, evaluationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
      final int _cursorIndexOfEvaluationQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationQuestionId");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfSectionParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionParentId");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfAssigneeId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeId");
      final int _cursorIndexOfAnswerId = CursorUtil.getColumnIndexOrThrow(_cursor, "answerId");
      final int _cursorIndexOfParentQId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentQId");
      final int _cursorIndexOfQType = CursorUtil.getColumnIndexOrThrow(_cursor, "qType");
      final int _cursorIndexOfQOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "qOrder");
      final int _cursorIndexOfInputValueType = CursorUtil.getColumnIndexOrThrow(_cursor, "inputValueType");
      final int _cursorIndexOfShortAnswerType = CursorUtil.getColumnIndexOrThrow(_cursor, "shortAnswerType");
      final int _cursorIndexOfAllowEditType = CursorUtil.getColumnIndexOrThrow(_cursor, "allowEditType");
      final int _cursorIndexOfQuestionMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "questionMarks");
      final int _cursorIndexOfCurrentUserLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "currentUserLevel");
      final int _cursorIndexOfApprovalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalLevel");
      final int _cursorIndexOfAnswerType = CursorUtil.getColumnIndexOrThrow(_cursor, "answerType");
      final int _cursorIndexOfCorrectAns = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAns");
      final int _cursorIndexOfSectionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionNo");
      final int _cursorIndexOfSubsecNo = CursorUtil.getColumnIndexOrThrow(_cursor, "subsecNo");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfQuestionImage = CursorUtil.getColumnIndexOrThrow(_cursor, "questionImage");
      final int _cursorIndexOfReqdAnsError = CursorUtil.getColumnIndexOrThrow(_cursor, "reqdAnsError");
      final int _cursorIndexOfInputValidateQualifier = CursorUtil.getColumnIndexOrThrow(_cursor, "inputValidateQualifier");
      final int _cursorIndexOfInputErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "inputErrorMessage");
      final int _cursorIndexOfCommentsPlaceHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsPlaceHolder");
      final int _cursorIndexOfFormulaExpression = CursorUtil.getColumnIndexOrThrow(_cursor, "formulaExpression");
      final int _cursorIndexOfQueryExpression = CursorUtil.getColumnIndexOrThrow(_cursor, "queryExpression");
      final int _cursorIndexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "externalUrl");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfEvalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "evalDate");
      final int _cursorIndexOfEvidenceTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "evidenceTypes");
      final int _cursorIndexOfRangeLow = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeLow");
      final int _cursorIndexOfRangeHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeHigh");
      final int _cursorIndexOfWeightage = CursorUtil.getColumnIndexOrThrow(_cursor, "weightage");
      final int _cursorIndexOfIsEvidenceRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvidenceRequired");
      final int _cursorIndexOfIsEvidenceMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvidenceMandatory");
      final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
      final int _cursorIndexOfIsAllowEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowEdit");
      final int _cursorIndexOfEnableNA = CursorUtil.getColumnIndexOrThrow(_cursor, "enableNA");
      final int _cursorIndexOfIsImported = CursorUtil.getColumnIndexOrThrow(_cursor, "isImported");
      final int _cursorIndexOfAdminStateType = CursorUtil.getColumnIndexOrThrow(_cursor, "adminStateType");
      final int _cursorIndexOfIsMilestone = CursorUtil.getColumnIndexOrThrow(_cursor, "isMilestone");
      final int _cursorIndexOfIsVisibleToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToUser");
      final int _cursorIndexOfIsCloserQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "isCloserQuestion");
      final int _cursorIndexOfIsFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "isFormula");
      final int _cursorIndexOfConclusiveQuestionFloatingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "conclusiveQuestionFloatingValue");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
      final int _cursorIndexOfIsValidComment = CursorUtil.getColumnIndexOrThrow(_cursor, "isValidComment");
      final int _cursorIndexOfBarcodeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeEnabled");
      final int _cursorIndexOfOnlyCameraEvidence = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyCameraEvidence");
      final int _cursorIndexOfEvidenceOrientationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evidenceOrientationType");
      final int _cursorIndexOfChildQIds = CursorUtil.getColumnIndexOrThrow(_cursor, "childQIds");
      final int _cursorIndexOfDependentOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "dependentOptions");
      final int _cursorIndexOfSectionNames = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionNames");
      final int _cursorIndexOfFormulaQuesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "formulaQuesIndex");
      final int _cursorIndexOfRemovedEvidenceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "removedEvidenceIds");
      final int _cursorIndexOfRatingQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingQuestions");
      final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
      final Question _result;
      if(_cursor.moveToFirst()) {
        _result = new Question();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
        _result.isFetchedFromNotification = _tmp != 0;
        _result.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
        _result.isActive = _tmp_1 != 0;
        _result.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
        _result.chapterId = _cursor.getLong(_cursorIndexOfChapterId);
        _result.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
        _result.evaluationQuestionId = _cursor.getLong(_cursorIndexOfEvaluationQuestionId);
        _result.questionId = _cursor.getLong(_cursorIndexOfQuestionId);
        _result.sectionParentId = _cursor.getLong(_cursorIndexOfSectionParentId);
        _result.resourceId = _cursor.getLong(_cursorIndexOfResourceId);
        _result.assigneeId = _cursor.getLong(_cursorIndexOfAssigneeId);
        _result.answerId = _cursor.getLong(_cursorIndexOfAnswerId);
        _result.parentQId = _cursor.getLong(_cursorIndexOfParentQId);
        _result.qType = _cursor.getInt(_cursorIndexOfQType);
        _result.qOrder = _cursor.getInt(_cursorIndexOfQOrder);
        _result.inputValueType = _cursor.getInt(_cursorIndexOfInputValueType);
        _result.shortAnswerType = _cursor.getInt(_cursorIndexOfShortAnswerType);
        _result.allowEditType = _cursor.getInt(_cursorIndexOfAllowEditType);
        _result.questionMarks = _cursor.getInt(_cursorIndexOfQuestionMarks);
        _result.currentUserLevel = _cursor.getInt(_cursorIndexOfCurrentUserLevel);
        _result.approvalLevel = _cursor.getInt(_cursorIndexOfApprovalLevel);
        _result.answerType = _cursor.getInt(_cursorIndexOfAnswerType);
        _result.correctAns = _cursor.getInt(_cursorIndexOfCorrectAns);
        _result.sectionNo = _cursor.getInt(_cursorIndexOfSectionNo);
        _result.subsecNo = _cursor.getInt(_cursorIndexOfSubsecNo);
        _result.question = _cursor.getString(_cursorIndexOfQuestion);
        _result.questionImage = _cursor.getString(_cursorIndexOfQuestionImage);
        _result.reqdAnsError = _cursor.getString(_cursorIndexOfReqdAnsError);
        _result.inputValidateQualifier = _cursor.getString(_cursorIndexOfInputValidateQualifier);
        _result.inputErrorMessage = _cursor.getString(_cursorIndexOfInputErrorMessage);
        _result.commentsPlaceHolder = _cursor.getString(_cursorIndexOfCommentsPlaceHolder);
        _result.formulaExpression = _cursor.getString(_cursorIndexOfFormulaExpression);
        _result.queryExpression = _cursor.getString(_cursorIndexOfQueryExpression);
        _result.externalUrl = _cursor.getString(_cursorIndexOfExternalUrl);
        _result.dueDate = _cursor.getString(_cursorIndexOfDueDate);
        _result.evalDate = _cursor.getString(_cursorIndexOfEvalDate);
        _result.evidenceTypes = _cursor.getString(_cursorIndexOfEvidenceTypes);
        _result.rangeLow = _cursor.getDouble(_cursorIndexOfRangeLow);
        _result.rangeHigh = _cursor.getDouble(_cursorIndexOfRangeHigh);
        _result.weightage = _cursor.getDouble(_cursorIndexOfWeightage);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEvidenceRequired);
        _result.isEvidenceRequired = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEvidenceMandatory);
        _result.isEvidenceMandatory = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRequired);
        _result.isRequired = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAllowEdit);
        _result.isAllowEdit = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEnableNA);
        _result.enableNA = _tmp_6 != 0;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsImported);
        _result.isImported = _tmp_7 != 0;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfAdminStateType);
        _result.adminStateType = _tmp_8 != 0;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsMilestone);
        _result.isMilestone = _tmp_9 != 0;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsVisibleToUser);
        _result.isVisibleToUser = _tmp_10 != 0;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsCloserQuestion);
        _result.isCloserQuestion = _tmp_11 != 0;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsFormula);
        _result.isFormula = _tmp_12 != 0;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfConclusiveQuestionFloatingValue);
        _result.conclusiveQuestionFloatingValue = _tmp_13 != 0;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfIsVisible);
        _result.isVisible = _tmp_14 != 0;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsValidComment);
        _result.isValidComment = _tmp_15 != 0;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfBarcodeEnabled);
        _result.barcodeEnabled = _tmp_16 != 0;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfOnlyCameraEvidence);
        _result.onlyCameraEvidence = _tmp_17 != 0;
        _result.evidenceOrientationType = _cursor.getInt(_cursorIndexOfEvidenceOrientationType);
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfChildQIds);
        _result.childQIds = ChildQuestionIdMappingConverter.toMap(_tmp_18);
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfDependentOptions);
        _result.dependentOptions = LongListConverter.toList(_tmp_19);
        final String _tmp_20;
        _tmp_20 = _cursor.getString(_cursorIndexOfSectionNames);
        _result.sectionNames = StringListConverter.toList(_tmp_20);
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfFormulaQuesIndex);
        _result.formulaQuesIndex = IntegerListConverter.toList(_tmp_21);
        final String _tmp_22;
        _tmp_22 = _cursor.getString(_cursorIndexOfRemovedEvidenceIds);
        _result.removedEvidenceIds = LongListConverter.toList(_tmp_22);
        final String _tmp_23;
        _tmp_23 = _cursor.getString(_cursorIndexOfRatingQuestions);
        _result.ratingQuestions = __ratingQuestionConverter.toList(_tmp_23);
        final String _tmp_24;
        _tmp_24 = _cursor.getString(_cursorIndexOfOptions);
        _result.options = __questionOptionsConverter.toList(_tmp_24);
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
  public Flowable<Integer> getNumberOfSections(final long evaluationId) {
    final String _sql = "SELECT count(evalSubSectionId) FROM EvaluationSubSection WHERE evaluationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    return RxRoom.createFlowable(__db, false, new String[]{"EvaluationSubSection"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<EvaluationInfo> getEvaluationInfoByIdRx(final long evaluationId) {
    final String _sql = "SELECT * FROM EvaluationInfo WHERE evaluationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    return RxRoom.createFlowable(__db, false, new String[]{"EvaluationInfo"}, new Callable<EvaluationInfo>() {
      @Override
      public EvaluationInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfApproverStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "approverStoreUserId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMaximumApprovalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "maximumApprovalLevel");
          final int _cursorIndexOfApproversCount = CursorUtil.getColumnIndexOrThrow(_cursor, "approversCount");
          final int _cursorIndexOfIsEditAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditAllowed");
          final int _cursorIndexOfIsMultiRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiRecord");
          final int _cursorIndexOfIsDuplicatesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDuplicatesEnabled");
          final int _cursorIndexOfIsApprovalNotificationApplicable = CursorUtil.getColumnIndexOrThrow(_cursor, "isApprovalNotificationApplicable");
          final int _cursorIndexOfIsRequireApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequireApproval");
          final int _cursorIndexOfGeoFence = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFence");
          final int _cursorIndexOfCoverageType = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageType");
          final int _cursorIndexOfProcessName = CursorUtil.getColumnIndexOrThrow(_cursor, "processName");
          final int _cursorIndexOfObjective = CursorUtil.getColumnIndexOrThrow(_cursor, "objective");
          final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
          final int _cursorIndexOfEvalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "evalDate");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfMaximumMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "maximumMarks");
          final int _cursorIndexOfAssessmentDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "assessmentDuration");
          final int _cursorIndexOfIsStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "isStarted");
          final int _cursorIndexOfIsTimedAssessment = CursorUtil.getColumnIndexOrThrow(_cursor, "isTimedAssessment");
          final int _cursorIndexOfPassingCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "passingCriteria");
          final int _cursorIndexOfTotalAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAttempts");
          final int _cursorIndexOfRemainingAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingAttempts");
          final int _cursorIndexOfTotalTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTasks");
          final int _cursorIndexOfIsSubmittedToEvaluator = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmittedToEvaluator");
          final int _cursorIndexOfApproversList = CursorUtil.getColumnIndexOrThrow(_cursor, "approversList");
          final int _cursorIndexOfProcessGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "processGroupName");
          final int _cursorIndexOfEvalStartDateHour = CursorUtil.getColumnIndexOrThrow(_cursor, "evalStartDateHour");
          final int _cursorIndexOfEvalStartDateMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "evalStartDateMinute");
          final int _cursorIndexOfEvalStartDateDay = CursorUtil.getColumnIndexOrThrow(_cursor, "evalStartDateDay");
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
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfDueType = CursorUtil.getColumnIndexOrThrow(_cursor, "dueType");
          final int _cursorIndexOfConclusiveQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "conclusiveQuestionId");
          final int _cursorIndexOfIsMultipleApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultipleApproval");
          final int _cursorIndexOfIsConclusiveQuestionFloating = CursorUtil.getColumnIndexOrThrow(_cursor, "isConclusiveQuestionFloating");
          final int _cursorIndexOfCloserApprovalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "closerApprovalLevel");
          final int _cursorIndexOfClosureOptionsList = CursorUtil.getColumnIndexOrThrow(_cursor, "closureOptionsList");
          final EvaluationInfo _result;
          if(_cursor.moveToFirst()) {
            final EvaluationPeriodicity _tmpPeriodicity;
            if (! (_cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && _cursor.isNull(_cursorIndexOfHasCutOff) && _cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && _cursor.isNull(_cursorIndexOfCutOffTime) && _cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && _cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && _cursor.isNull(_cursorIndexOfFrequencyStart) && _cursor.isNull(_cursorIndexOfPeriodicityType) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCycleStartTime) && _cursor.isNull(_cursorIndexOfPeriodDesc) && _cursor.isNull(_cursorIndexOfHasEvalStartTime) && _cursor.isNull(_cursorIndexOfPeriodValue) && _cursor.isNull(_cursorIndexOfPeriodStartTime) && _cursor.isNull(_cursorIndexOfPeriodEndTime))) {
              final EvaluationPeriodDetails _tmpPeriodDetails;
              if (! (_cursor.isNull(_cursorIndexOfPeriodValue) && _cursor.isNull(_cursorIndexOfPeriodStartTime) && _cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                _tmpPeriodDetails = new EvaluationPeriodDetails();
                _tmpPeriodDetails.periodValue = _cursor.getInt(_cursorIndexOfPeriodValue);
                _tmpPeriodDetails.periodStartTime = _cursor.getLong(_cursorIndexOfPeriodStartTime);
                _tmpPeriodDetails.periodEndTime = _cursor.getLong(_cursorIndexOfPeriodEndTime);
              }  else  {
                _tmpPeriodDetails = null;
              }
              _tmpPeriodicity = new EvaluationPeriodicity();
              _tmpPeriodicity.periodicityTypeInWord = _cursor.getString(_cursorIndexOfPeriodicityTypeInWord);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfHasCutOff);
              _tmpPeriodicity.hasCutOff = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsfutureDateAllowed);
              _tmpPeriodicity.isfutureDateAllowed = _tmp_1 != 0;
              _tmpPeriodicity.cutOffTime = _cursor.getString(_cursorIndexOfCutOffTime);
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
            final ClosureConditionInfo _tmpClosureConditionInfo;
            if (! (_cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfDueType) && _cursor.isNull(_cursorIndexOfConclusiveQuestionId) && _cursor.isNull(_cursorIndexOfIsMultipleApproval) && _cursor.isNull(_cursorIndexOfIsConclusiveQuestionFloating) && _cursor.isNull(_cursorIndexOfCloserApprovalLevel) && _cursor.isNull(_cursorIndexOfClosureOptionsList))) {
              _tmpClosureConditionInfo = new ClosureConditionInfo();
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
              _tmpClosureConditionInfo.isFetchedFromNotification = _tmp_4 != 0;
              _tmpClosureConditionInfo.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsActive);
              _tmpClosureConditionInfo.isActive = _tmp_5 != 0;
              _tmpClosureConditionInfo.dueType = _cursor.getInt(_cursorIndexOfDueType);
              _tmpClosureConditionInfo.conclusiveQuestionId = _cursor.getLong(_cursorIndexOfConclusiveQuestionId);
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsMultipleApproval);
              _tmpClosureConditionInfo.isMultipleApproval = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsConclusiveQuestionFloating);
              _tmpClosureConditionInfo.isConclusiveQuestionFloating = _tmp_7 != 0;
              _tmpClosureConditionInfo.closerApprovalLevel = _cursor.getInt(_cursorIndexOfCloserApprovalLevel);
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfClosureOptionsList);
              _tmpClosureConditionInfo.closureOptionsList = __closureOptionConverter.toList(_tmp_8);
            }  else  {
              _tmpClosureConditionInfo = null;
            }
            _result = new EvaluationInfo();
            _result.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
            _result.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
            _result.approverStoreUserId = _cursor.getLong(_cursorIndexOfApproverStoreUserId);
            _result.type = _cursor.getInt(_cursorIndexOfType);
            _result.maximumApprovalLevel = _cursor.getInt(_cursorIndexOfMaximumApprovalLevel);
            _result.approversCount = _cursor.getInt(_cursorIndexOfApproversCount);
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsEditAllowed);
            _result.isEditAllowed = _tmp_9 != 0;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsMultiRecord);
            _result.isMultiRecord = _tmp_10 != 0;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsDuplicatesEnabled);
            _result.isDuplicatesEnabled = _tmp_11 != 0;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsApprovalNotificationApplicable);
            _result.isApprovalNotificationApplicable = _tmp_12 != 0;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsRequireApproval);
            _result.isRequireApproval = _tmp_13 != 0;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfGeoFence);
            _result.geoFence = _tmp_14 != 0;
            _result.coverageType = _cursor.getString(_cursorIndexOfCoverageType);
            _result.processName = _cursor.getString(_cursorIndexOfProcessName);
            _result.objective = _cursor.getString(_cursorIndexOfObjective);
            _result.instructions = _cursor.getString(_cursorIndexOfInstructions);
            _result.evalDate = _cursor.getString(_cursorIndexOfEvalDate);
            _result.timezone = _cursor.getString(_cursorIndexOfTimezone);
            _result.endDate = _cursor.getLong(_cursorIndexOfEndDate);
            _result.maximumMarks = _cursor.getInt(_cursorIndexOfMaximumMarks);
            _result.assessmentDuration = _cursor.getInt(_cursorIndexOfAssessmentDuration);
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsStarted);
            _result.isStarted = _tmp_15 != 0;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsTimedAssessment);
            _result.isTimedAssessment = _tmp_16 != 0;
            _result.passingCriteria = _cursor.getInt(_cursorIndexOfPassingCriteria);
            _result.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
            _result.remainingAttempts = _cursor.getInt(_cursorIndexOfRemainingAttempts);
            _result.totalTasks = _cursor.getInt(_cursorIndexOfTotalTasks);
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfIsSubmittedToEvaluator);
            _result.isSubmittedToEvaluator = _tmp_17 != 0;
            final String _tmp_18;
            _tmp_18 = _cursor.getString(_cursorIndexOfApproversList);
            _result.approversList = LongListConverter.toList(_tmp_18);
            _result.processGroupName = _cursor.getString(_cursorIndexOfProcessGroupName);
            _result.evalStartDateHour = _cursor.getInt(_cursorIndexOfEvalStartDateHour);
            _result.evalStartDateMinute = _cursor.getInt(_cursorIndexOfEvalStartDateMinute);
            _result.evalStartDateDay = _cursor.getInt(_cursorIndexOfEvalStartDateDay);
            _result.periodicity = _tmpPeriodicity;
            _result.closureConditionInfo = _tmpClosureConditionInfo;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<EvaluationCoverage> getCoverageByEvaluationGroupIdRx(final long evaluationGroupId) {
    final String _sql = "SELECT * FROM Coverage WHERE evaluationGroupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationGroupId);
    return RxRoom.createFlowable(__db, false, new String[]{"Coverage"}, new Callable<EvaluationCoverage>() {
      @Override
      public EvaluationCoverage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfEvaluationGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationGroupId");
          final int _cursorIndexOfCoverageId = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageId");
          final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
          final int _cursorIndexOfCoverageName = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageName");
          final int _cursorIndexOfIsRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequested");
          final int _cursorIndexOfIsRequestFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequestFinished");
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfPerimeter = CursorUtil.getColumnIndexOrThrow(_cursor, "perimeter");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final EvaluationCoverage _result;
          if(_cursor.moveToFirst()) {
            _result = new EvaluationCoverage();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _result.isFetchedFromNotification = _tmp != 0;
            _result.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            _result.isActive = _tmp_1 != 0;
            _result.evaluationGroupId = _cursor.getLong(_cursorIndexOfEvaluationGroupId);
            _result.coverageId = _cursor.getLong(_cursorIndexOfCoverageId);
            _result.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
            _result.coverageName = _cursor.getString(_cursorIndexOfCoverageName);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRequested);
            _result.isRequested = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRequestFinished);
            _result.isRequestFinished = _tmp_3 != 0;
            _result.recordId = _cursor.getLong(_cursorIndexOfRecordId);
            _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _result.perimeter = _cursor.getDouble(_cursorIndexOfPerimeter);
            _result.distance = _cursor.getDouble(_cursorIndexOfDistance);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRepeat);
            _result.isRepeat = _tmp_4 != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public EvaluationCoverage getCoverageByEvaluationGroupIdSync(final long evaluationGroupId) {
    final String _sql = "SELECT * FROM Coverage WHERE evaluationGroupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationGroupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfEvaluationGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationGroupId");
      final int _cursorIndexOfCoverageId = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageId");
      final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
      final int _cursorIndexOfCoverageName = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageName");
      final int _cursorIndexOfIsRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequested");
      final int _cursorIndexOfIsRequestFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequestFinished");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfPerimeter = CursorUtil.getColumnIndexOrThrow(_cursor, "perimeter");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
      final EvaluationCoverage _result;
      if(_cursor.moveToFirst()) {
        _result = new EvaluationCoverage();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
        _result.isFetchedFromNotification = _tmp != 0;
        _result.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
        _result.isActive = _tmp_1 != 0;
        _result.evaluationGroupId = _cursor.getLong(_cursorIndexOfEvaluationGroupId);
        _result.coverageId = _cursor.getLong(_cursorIndexOfCoverageId);
        _result.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
        _result.coverageName = _cursor.getString(_cursorIndexOfCoverageName);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRequested);
        _result.isRequested = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRequestFinished);
        _result.isRequestFinished = _tmp_3 != 0;
        _result.recordId = _cursor.getLong(_cursorIndexOfRecordId);
        _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.perimeter = _cursor.getDouble(_cursorIndexOfPerimeter);
        _result.distance = _cursor.getDouble(_cursorIndexOfDistance);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRepeat);
        _result.isRepeat = _tmp_4 != 0;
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
  public Single<EvaluationCoverage> getCoverageByEvaluationGroupIdRxSingle(final long evaluationGroupId) {
    final String _sql = "SELECT * FROM Coverage WHERE evaluationGroupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationGroupId);
    return RxRoom.createSingle(new Callable<EvaluationCoverage>() {
      @Override
      public EvaluationCoverage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfEvaluationGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationGroupId");
          final int _cursorIndexOfCoverageId = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageId");
          final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
          final int _cursorIndexOfCoverageName = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageName");
          final int _cursorIndexOfIsRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequested");
          final int _cursorIndexOfIsRequestFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequestFinished");
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfPerimeter = CursorUtil.getColumnIndexOrThrow(_cursor, "perimeter");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final EvaluationCoverage _result;
          if(_cursor.moveToFirst()) {
            _result = new EvaluationCoverage();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _result.isFetchedFromNotification = _tmp != 0;
            _result.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            _result.isActive = _tmp_1 != 0;
            _result.evaluationGroupId = _cursor.getLong(_cursorIndexOfEvaluationGroupId);
            _result.coverageId = _cursor.getLong(_cursorIndexOfCoverageId);
            _result.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
            _result.coverageName = _cursor.getString(_cursorIndexOfCoverageName);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRequested);
            _result.isRequested = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRequestFinished);
            _result.isRequestFinished = _tmp_3 != 0;
            _result.recordId = _cursor.getLong(_cursorIndexOfRecordId);
            _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _result.perimeter = _cursor.getDouble(_cursorIndexOfPerimeter);
            _result.distance = _cursor.getDouble(_cursorIndexOfDistance);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRepeat);
            _result.isRepeat = _tmp_4 != 0;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<EvaluationCoverage> getCoverageByEvalGroupID(final long evaluationGroupId) {
    final String _sql = "SELECT * FROM Coverage WHERE evaluationGroupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationGroupId);
    return RxRoom.createFlowable(__db, false, new String[]{"Coverage"}, new Callable<EvaluationCoverage>() {
      @Override
      public EvaluationCoverage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfEvaluationGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationGroupId");
          final int _cursorIndexOfCoverageId = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageId");
          final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
          final int _cursorIndexOfCoverageName = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageName");
          final int _cursorIndexOfIsRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequested");
          final int _cursorIndexOfIsRequestFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequestFinished");
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfPerimeter = CursorUtil.getColumnIndexOrThrow(_cursor, "perimeter");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final EvaluationCoverage _result;
          if(_cursor.moveToFirst()) {
            _result = new EvaluationCoverage();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _result.isFetchedFromNotification = _tmp != 0;
            _result.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            _result.isActive = _tmp_1 != 0;
            _result.evaluationGroupId = _cursor.getLong(_cursorIndexOfEvaluationGroupId);
            _result.coverageId = _cursor.getLong(_cursorIndexOfCoverageId);
            _result.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
            _result.coverageName = _cursor.getString(_cursorIndexOfCoverageName);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRequested);
            _result.isRequested = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRequestFinished);
            _result.isRequestFinished = _tmp_3 != 0;
            _result.recordId = _cursor.getLong(_cursorIndexOfRecordId);
            _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _result.perimeter = _cursor.getDouble(_cursorIndexOfPerimeter);
            _result.distance = _cursor.getDouble(_cursorIndexOfDistance);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRepeat);
            _result.isRepeat = _tmp_4 != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, CoverageSubmission> getCoverageSubmissionForParticularEvaluation_Periodicity(final long periodicityDate,
      final long evaluationId, final String searchQuery, final double latitude,
      final double longitude) {
    final String _sql = "SELECT Coverage.*,Submissions.recordId as submissionRecordId,Submissions.clientSubmissionTime as clientSubmissionTime,Submissions.clientStartTime as clientStartTime   FROM Coverage LEFT JOIN (SELECT * FROM SubmissionMetaData WHERE SubmissionMetaData.periodicityDate =? AND SubmissionMetaData.evaluationId=? GROUP BY SubmissionMetaData.evaluationGroupId) as Submissions on Coverage.coverageId=Submissions.coverageId WHERE (Coverage.evaluationId = ? AND Coverage.isActive=1 AND Coverage.coverageName LIKE ?) ORDER BY ((Coverage.latitude-?)*(Coverage.latitude-?)) + ((Coverage.longitude - ?)*(Coverage.longitude -?)) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, periodicityDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, evaluationId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, evaluationId);
    _argIndex = 4;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    _argIndex = 5;
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 6;
    _statement.bindDouble(_argIndex, latitude);
    _argIndex = 7;
    _statement.bindDouble(_argIndex, longitude);
    _argIndex = 8;
    _statement.bindDouble(_argIndex, longitude);
    return new DataSource.Factory<Integer, CoverageSubmission>() {
      @Override
      public LimitOffsetDataSource<CoverageSubmission> create() {
        return new LimitOffsetDataSource<CoverageSubmission>(__db, _statement, false , "Coverage", "SubmissionMetaData") {
          @Override
          protected List<CoverageSubmission> convertRows(Cursor cursor) {
            final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(cursor, "isFetchedFromNotification");
            final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "updatedLocalTimeStamp");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            final int _cursorIndexOfEvaluationGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationGroupId");
            final int _cursorIndexOfCoverageId = CursorUtil.getColumnIndexOrThrow(cursor, "coverageId");
            final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationId");
            final int _cursorIndexOfCoverageName = CursorUtil.getColumnIndexOrThrow(cursor, "coverageName");
            final int _cursorIndexOfIsRequested = CursorUtil.getColumnIndexOrThrow(cursor, "isRequested");
            final int _cursorIndexOfIsRequestFinished = CursorUtil.getColumnIndexOrThrow(cursor, "isRequestFinished");
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(cursor, "recordId");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            final int _cursorIndexOfPerimeter = CursorUtil.getColumnIndexOrThrow(cursor, "perimeter");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
            final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(cursor, "isRepeat");
            final int _cursorIndexOfSubmissionRecordId = CursorUtil.getColumnIndexOrThrow(cursor, "submissionRecordId");
            final int _cursorIndexOfClientSubmissionTime = CursorUtil.getColumnIndexOrThrow(cursor, "clientSubmissionTime");
            final int _cursorIndexOfClientStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "clientStartTime");
            final List<CoverageSubmission> _res = new ArrayList<CoverageSubmission>(cursor.getCount());
            while(cursor.moveToNext()) {
              final CoverageSubmission _item;
              final EvaluationCoverage _tmpEvaluationCoverage;
              if (! (cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfEvaluationGroupId) && cursor.isNull(_cursorIndexOfCoverageId) && cursor.isNull(_cursorIndexOfEvaluationId) && cursor.isNull(_cursorIndexOfCoverageName) && cursor.isNull(_cursorIndexOfIsRequested) && cursor.isNull(_cursorIndexOfIsRequestFinished) && cursor.isNull(_cursorIndexOfRecordId) && cursor.isNull(_cursorIndexOfLatitude) && cursor.isNull(_cursorIndexOfLongitude) && cursor.isNull(_cursorIndexOfPerimeter) && cursor.isNull(_cursorIndexOfDistance) && cursor.isNull(_cursorIndexOfIsRepeat))) {
                _tmpEvaluationCoverage = new EvaluationCoverage();
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
                _tmpEvaluationCoverage.isFetchedFromNotification = _tmp != 0;
                _tmpEvaluationCoverage.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfIsActive);
                _tmpEvaluationCoverage.isActive = _tmp_1 != 0;
                _tmpEvaluationCoverage.evaluationGroupId = cursor.getLong(_cursorIndexOfEvaluationGroupId);
                _tmpEvaluationCoverage.coverageId = cursor.getLong(_cursorIndexOfCoverageId);
                _tmpEvaluationCoverage.evaluationId = cursor.getLong(_cursorIndexOfEvaluationId);
                _tmpEvaluationCoverage.coverageName = cursor.getString(_cursorIndexOfCoverageName);
                final int _tmp_2;
                _tmp_2 = cursor.getInt(_cursorIndexOfIsRequested);
                _tmpEvaluationCoverage.isRequested = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = cursor.getInt(_cursorIndexOfIsRequestFinished);
                _tmpEvaluationCoverage.isRequestFinished = _tmp_3 != 0;
                _tmpEvaluationCoverage.recordId = cursor.getLong(_cursorIndexOfRecordId);
                _tmpEvaluationCoverage.latitude = cursor.getDouble(_cursorIndexOfLatitude);
                _tmpEvaluationCoverage.longitude = cursor.getDouble(_cursorIndexOfLongitude);
                _tmpEvaluationCoverage.perimeter = cursor.getDouble(_cursorIndexOfPerimeter);
                _tmpEvaluationCoverage.distance = cursor.getDouble(_cursorIndexOfDistance);
                final int _tmp_4;
                _tmp_4 = cursor.getInt(_cursorIndexOfIsRepeat);
                _tmpEvaluationCoverage.isRepeat = _tmp_4 != 0;
              }  else  {
                _tmpEvaluationCoverage = null;
              }
              _item = new CoverageSubmission();
              _item.submissionRecordId = cursor.getLong(_cursorIndexOfSubmissionRecordId);
              _item.clientSubmissionTime = cursor.getLong(_cursorIndexOfClientSubmissionTime);
              _item.clientStartTime = cursor.getLong(_cursorIndexOfClientStartTime);
              _item.evaluationCoverage = _tmpEvaluationCoverage;
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public Single<EvaluationInfo> getEvaluationInfoByIdRxSingle(final long evaluationId) {
    final String _sql = "SELECT * FROM EvaluationInfo WHERE evaluationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    return RxRoom.createSingle(new Callable<EvaluationInfo>() {
      @Override
      public EvaluationInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfApproverStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "approverStoreUserId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMaximumApprovalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "maximumApprovalLevel");
          final int _cursorIndexOfApproversCount = CursorUtil.getColumnIndexOrThrow(_cursor, "approversCount");
          final int _cursorIndexOfIsEditAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditAllowed");
          final int _cursorIndexOfIsMultiRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiRecord");
          final int _cursorIndexOfIsDuplicatesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDuplicatesEnabled");
          final int _cursorIndexOfIsApprovalNotificationApplicable = CursorUtil.getColumnIndexOrThrow(_cursor, "isApprovalNotificationApplicable");
          final int _cursorIndexOfIsRequireApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequireApproval");
          final int _cursorIndexOfGeoFence = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFence");
          final int _cursorIndexOfCoverageType = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageType");
          final int _cursorIndexOfProcessName = CursorUtil.getColumnIndexOrThrow(_cursor, "processName");
          final int _cursorIndexOfObjective = CursorUtil.getColumnIndexOrThrow(_cursor, "objective");
          final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
          final int _cursorIndexOfEvalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "evalDate");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfMaximumMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "maximumMarks");
          final int _cursorIndexOfAssessmentDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "assessmentDuration");
          final int _cursorIndexOfIsStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "isStarted");
          final int _cursorIndexOfIsTimedAssessment = CursorUtil.getColumnIndexOrThrow(_cursor, "isTimedAssessment");
          final int _cursorIndexOfPassingCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "passingCriteria");
          final int _cursorIndexOfTotalAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAttempts");
          final int _cursorIndexOfRemainingAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingAttempts");
          final int _cursorIndexOfTotalTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTasks");
          final int _cursorIndexOfIsSubmittedToEvaluator = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmittedToEvaluator");
          final int _cursorIndexOfApproversList = CursorUtil.getColumnIndexOrThrow(_cursor, "approversList");
          final int _cursorIndexOfProcessGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "processGroupName");
          final int _cursorIndexOfEvalStartDateHour = CursorUtil.getColumnIndexOrThrow(_cursor, "evalStartDateHour");
          final int _cursorIndexOfEvalStartDateMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "evalStartDateMinute");
          final int _cursorIndexOfEvalStartDateDay = CursorUtil.getColumnIndexOrThrow(_cursor, "evalStartDateDay");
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
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfDueType = CursorUtil.getColumnIndexOrThrow(_cursor, "dueType");
          final int _cursorIndexOfConclusiveQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "conclusiveQuestionId");
          final int _cursorIndexOfIsMultipleApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultipleApproval");
          final int _cursorIndexOfIsConclusiveQuestionFloating = CursorUtil.getColumnIndexOrThrow(_cursor, "isConclusiveQuestionFloating");
          final int _cursorIndexOfCloserApprovalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "closerApprovalLevel");
          final int _cursorIndexOfClosureOptionsList = CursorUtil.getColumnIndexOrThrow(_cursor, "closureOptionsList");
          final EvaluationInfo _result;
          if(_cursor.moveToFirst()) {
            final EvaluationPeriodicity _tmpPeriodicity;
            if (! (_cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && _cursor.isNull(_cursorIndexOfHasCutOff) && _cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && _cursor.isNull(_cursorIndexOfCutOffTime) && _cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && _cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && _cursor.isNull(_cursorIndexOfFrequencyStart) && _cursor.isNull(_cursorIndexOfPeriodicityType) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCycleStartTime) && _cursor.isNull(_cursorIndexOfPeriodDesc) && _cursor.isNull(_cursorIndexOfHasEvalStartTime) && _cursor.isNull(_cursorIndexOfPeriodValue) && _cursor.isNull(_cursorIndexOfPeriodStartTime) && _cursor.isNull(_cursorIndexOfPeriodEndTime))) {
              final EvaluationPeriodDetails _tmpPeriodDetails;
              if (! (_cursor.isNull(_cursorIndexOfPeriodValue) && _cursor.isNull(_cursorIndexOfPeriodStartTime) && _cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                _tmpPeriodDetails = new EvaluationPeriodDetails();
                _tmpPeriodDetails.periodValue = _cursor.getInt(_cursorIndexOfPeriodValue);
                _tmpPeriodDetails.periodStartTime = _cursor.getLong(_cursorIndexOfPeriodStartTime);
                _tmpPeriodDetails.periodEndTime = _cursor.getLong(_cursorIndexOfPeriodEndTime);
              }  else  {
                _tmpPeriodDetails = null;
              }
              _tmpPeriodicity = new EvaluationPeriodicity();
              _tmpPeriodicity.periodicityTypeInWord = _cursor.getString(_cursorIndexOfPeriodicityTypeInWord);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfHasCutOff);
              _tmpPeriodicity.hasCutOff = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsfutureDateAllowed);
              _tmpPeriodicity.isfutureDateAllowed = _tmp_1 != 0;
              _tmpPeriodicity.cutOffTime = _cursor.getString(_cursorIndexOfCutOffTime);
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
            final ClosureConditionInfo _tmpClosureConditionInfo;
            if (! (_cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfDueType) && _cursor.isNull(_cursorIndexOfConclusiveQuestionId) && _cursor.isNull(_cursorIndexOfIsMultipleApproval) && _cursor.isNull(_cursorIndexOfIsConclusiveQuestionFloating) && _cursor.isNull(_cursorIndexOfCloserApprovalLevel) && _cursor.isNull(_cursorIndexOfClosureOptionsList))) {
              _tmpClosureConditionInfo = new ClosureConditionInfo();
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
              _tmpClosureConditionInfo.isFetchedFromNotification = _tmp_4 != 0;
              _tmpClosureConditionInfo.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsActive);
              _tmpClosureConditionInfo.isActive = _tmp_5 != 0;
              _tmpClosureConditionInfo.dueType = _cursor.getInt(_cursorIndexOfDueType);
              _tmpClosureConditionInfo.conclusiveQuestionId = _cursor.getLong(_cursorIndexOfConclusiveQuestionId);
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsMultipleApproval);
              _tmpClosureConditionInfo.isMultipleApproval = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsConclusiveQuestionFloating);
              _tmpClosureConditionInfo.isConclusiveQuestionFloating = _tmp_7 != 0;
              _tmpClosureConditionInfo.closerApprovalLevel = _cursor.getInt(_cursorIndexOfCloserApprovalLevel);
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfClosureOptionsList);
              _tmpClosureConditionInfo.closureOptionsList = __closureOptionConverter.toList(_tmp_8);
            }  else  {
              _tmpClosureConditionInfo = null;
            }
            _result = new EvaluationInfo();
            _result.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
            _result.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
            _result.approverStoreUserId = _cursor.getLong(_cursorIndexOfApproverStoreUserId);
            _result.type = _cursor.getInt(_cursorIndexOfType);
            _result.maximumApprovalLevel = _cursor.getInt(_cursorIndexOfMaximumApprovalLevel);
            _result.approversCount = _cursor.getInt(_cursorIndexOfApproversCount);
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsEditAllowed);
            _result.isEditAllowed = _tmp_9 != 0;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsMultiRecord);
            _result.isMultiRecord = _tmp_10 != 0;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsDuplicatesEnabled);
            _result.isDuplicatesEnabled = _tmp_11 != 0;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsApprovalNotificationApplicable);
            _result.isApprovalNotificationApplicable = _tmp_12 != 0;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsRequireApproval);
            _result.isRequireApproval = _tmp_13 != 0;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfGeoFence);
            _result.geoFence = _tmp_14 != 0;
            _result.coverageType = _cursor.getString(_cursorIndexOfCoverageType);
            _result.processName = _cursor.getString(_cursorIndexOfProcessName);
            _result.objective = _cursor.getString(_cursorIndexOfObjective);
            _result.instructions = _cursor.getString(_cursorIndexOfInstructions);
            _result.evalDate = _cursor.getString(_cursorIndexOfEvalDate);
            _result.timezone = _cursor.getString(_cursorIndexOfTimezone);
            _result.endDate = _cursor.getLong(_cursorIndexOfEndDate);
            _result.maximumMarks = _cursor.getInt(_cursorIndexOfMaximumMarks);
            _result.assessmentDuration = _cursor.getInt(_cursorIndexOfAssessmentDuration);
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsStarted);
            _result.isStarted = _tmp_15 != 0;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsTimedAssessment);
            _result.isTimedAssessment = _tmp_16 != 0;
            _result.passingCriteria = _cursor.getInt(_cursorIndexOfPassingCriteria);
            _result.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
            _result.remainingAttempts = _cursor.getInt(_cursorIndexOfRemainingAttempts);
            _result.totalTasks = _cursor.getInt(_cursorIndexOfTotalTasks);
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfIsSubmittedToEvaluator);
            _result.isSubmittedToEvaluator = _tmp_17 != 0;
            final String _tmp_18;
            _tmp_18 = _cursor.getString(_cursorIndexOfApproversList);
            _result.approversList = LongListConverter.toList(_tmp_18);
            _result.processGroupName = _cursor.getString(_cursorIndexOfProcessGroupName);
            _result.evalStartDateHour = _cursor.getInt(_cursorIndexOfEvalStartDateHour);
            _result.evalStartDateMinute = _cursor.getInt(_cursorIndexOfEvalStartDateMinute);
            _result.evalStartDateDay = _cursor.getInt(_cursorIndexOfEvalStartDateDay);
            _result.periodicity = _tmpPeriodicity;
            _result.closureConditionInfo = _tmpClosureConditionInfo;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Question>> getMobileChapterQuestionsByEvaluationIdRxSingle(final long moduleId,
      final long chapterId) {
    final String _sql = "SELECT * FROM Question WHERE evaluationId=? AND chapterId = ? AND isActive=1 ORDER BY sectionNo,subsecNo,evaluationQuestionId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chapterId);
    return RxRoom.createSingle(new Callable<List<Question>>() {
      @Override
      public List<Question> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
          final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
          final int _cursorIndexOfEvaluationQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationQuestionId");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
          final int _cursorIndexOfSectionParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionParentId");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfAssigneeId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeId");
          final int _cursorIndexOfAnswerId = CursorUtil.getColumnIndexOrThrow(_cursor, "answerId");
          final int _cursorIndexOfParentQId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentQId");
          final int _cursorIndexOfQType = CursorUtil.getColumnIndexOrThrow(_cursor, "qType");
          final int _cursorIndexOfQOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "qOrder");
          final int _cursorIndexOfInputValueType = CursorUtil.getColumnIndexOrThrow(_cursor, "inputValueType");
          final int _cursorIndexOfShortAnswerType = CursorUtil.getColumnIndexOrThrow(_cursor, "shortAnswerType");
          final int _cursorIndexOfAllowEditType = CursorUtil.getColumnIndexOrThrow(_cursor, "allowEditType");
          final int _cursorIndexOfQuestionMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "questionMarks");
          final int _cursorIndexOfCurrentUserLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "currentUserLevel");
          final int _cursorIndexOfApprovalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalLevel");
          final int _cursorIndexOfAnswerType = CursorUtil.getColumnIndexOrThrow(_cursor, "answerType");
          final int _cursorIndexOfCorrectAns = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAns");
          final int _cursorIndexOfSectionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionNo");
          final int _cursorIndexOfSubsecNo = CursorUtil.getColumnIndexOrThrow(_cursor, "subsecNo");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfQuestionImage = CursorUtil.getColumnIndexOrThrow(_cursor, "questionImage");
          final int _cursorIndexOfReqdAnsError = CursorUtil.getColumnIndexOrThrow(_cursor, "reqdAnsError");
          final int _cursorIndexOfInputValidateQualifier = CursorUtil.getColumnIndexOrThrow(_cursor, "inputValidateQualifier");
          final int _cursorIndexOfInputErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "inputErrorMessage");
          final int _cursorIndexOfCommentsPlaceHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsPlaceHolder");
          final int _cursorIndexOfFormulaExpression = CursorUtil.getColumnIndexOrThrow(_cursor, "formulaExpression");
          final int _cursorIndexOfQueryExpression = CursorUtil.getColumnIndexOrThrow(_cursor, "queryExpression");
          final int _cursorIndexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "externalUrl");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfEvalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "evalDate");
          final int _cursorIndexOfEvidenceTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "evidenceTypes");
          final int _cursorIndexOfRangeLow = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeLow");
          final int _cursorIndexOfRangeHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeHigh");
          final int _cursorIndexOfWeightage = CursorUtil.getColumnIndexOrThrow(_cursor, "weightage");
          final int _cursorIndexOfIsEvidenceRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvidenceRequired");
          final int _cursorIndexOfIsEvidenceMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvidenceMandatory");
          final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
          final int _cursorIndexOfIsAllowEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowEdit");
          final int _cursorIndexOfEnableNA = CursorUtil.getColumnIndexOrThrow(_cursor, "enableNA");
          final int _cursorIndexOfIsImported = CursorUtil.getColumnIndexOrThrow(_cursor, "isImported");
          final int _cursorIndexOfAdminStateType = CursorUtil.getColumnIndexOrThrow(_cursor, "adminStateType");
          final int _cursorIndexOfIsMilestone = CursorUtil.getColumnIndexOrThrow(_cursor, "isMilestone");
          final int _cursorIndexOfIsVisibleToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToUser");
          final int _cursorIndexOfIsCloserQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "isCloserQuestion");
          final int _cursorIndexOfIsFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "isFormula");
          final int _cursorIndexOfConclusiveQuestionFloatingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "conclusiveQuestionFloatingValue");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfIsValidComment = CursorUtil.getColumnIndexOrThrow(_cursor, "isValidComment");
          final int _cursorIndexOfBarcodeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeEnabled");
          final int _cursorIndexOfOnlyCameraEvidence = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyCameraEvidence");
          final int _cursorIndexOfEvidenceOrientationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evidenceOrientationType");
          final int _cursorIndexOfChildQIds = CursorUtil.getColumnIndexOrThrow(_cursor, "childQIds");
          final int _cursorIndexOfDependentOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "dependentOptions");
          final int _cursorIndexOfSectionNames = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionNames");
          final int _cursorIndexOfFormulaQuesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "formulaQuesIndex");
          final int _cursorIndexOfRemovedEvidenceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "removedEvidenceIds");
          final int _cursorIndexOfRatingQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingQuestions");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Question _item;
            _item = new Question();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _item.isFetchedFromNotification = _tmp != 0;
            _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            _item.isActive = _tmp_1 != 0;
            _item.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
            _item.chapterId = _cursor.getLong(_cursorIndexOfChapterId);
            _item.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
            _item.evaluationQuestionId = _cursor.getLong(_cursorIndexOfEvaluationQuestionId);
            _item.questionId = _cursor.getLong(_cursorIndexOfQuestionId);
            _item.sectionParentId = _cursor.getLong(_cursorIndexOfSectionParentId);
            _item.resourceId = _cursor.getLong(_cursorIndexOfResourceId);
            _item.assigneeId = _cursor.getLong(_cursorIndexOfAssigneeId);
            _item.answerId = _cursor.getLong(_cursorIndexOfAnswerId);
            _item.parentQId = _cursor.getLong(_cursorIndexOfParentQId);
            _item.qType = _cursor.getInt(_cursorIndexOfQType);
            _item.qOrder = _cursor.getInt(_cursorIndexOfQOrder);
            _item.inputValueType = _cursor.getInt(_cursorIndexOfInputValueType);
            _item.shortAnswerType = _cursor.getInt(_cursorIndexOfShortAnswerType);
            _item.allowEditType = _cursor.getInt(_cursorIndexOfAllowEditType);
            _item.questionMarks = _cursor.getInt(_cursorIndexOfQuestionMarks);
            _item.currentUserLevel = _cursor.getInt(_cursorIndexOfCurrentUserLevel);
            _item.approvalLevel = _cursor.getInt(_cursorIndexOfApprovalLevel);
            _item.answerType = _cursor.getInt(_cursorIndexOfAnswerType);
            _item.correctAns = _cursor.getInt(_cursorIndexOfCorrectAns);
            _item.sectionNo = _cursor.getInt(_cursorIndexOfSectionNo);
            _item.subsecNo = _cursor.getInt(_cursorIndexOfSubsecNo);
            _item.question = _cursor.getString(_cursorIndexOfQuestion);
            _item.questionImage = _cursor.getString(_cursorIndexOfQuestionImage);
            _item.reqdAnsError = _cursor.getString(_cursorIndexOfReqdAnsError);
            _item.inputValidateQualifier = _cursor.getString(_cursorIndexOfInputValidateQualifier);
            _item.inputErrorMessage = _cursor.getString(_cursorIndexOfInputErrorMessage);
            _item.commentsPlaceHolder = _cursor.getString(_cursorIndexOfCommentsPlaceHolder);
            _item.formulaExpression = _cursor.getString(_cursorIndexOfFormulaExpression);
            _item.queryExpression = _cursor.getString(_cursorIndexOfQueryExpression);
            _item.externalUrl = _cursor.getString(_cursorIndexOfExternalUrl);
            _item.dueDate = _cursor.getString(_cursorIndexOfDueDate);
            _item.evalDate = _cursor.getString(_cursorIndexOfEvalDate);
            _item.evidenceTypes = _cursor.getString(_cursorIndexOfEvidenceTypes);
            _item.rangeLow = _cursor.getDouble(_cursorIndexOfRangeLow);
            _item.rangeHigh = _cursor.getDouble(_cursorIndexOfRangeHigh);
            _item.weightage = _cursor.getDouble(_cursorIndexOfWeightage);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEvidenceRequired);
            _item.isEvidenceRequired = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEvidenceMandatory);
            _item.isEvidenceMandatory = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRequired);
            _item.isRequired = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsAllowEdit);
            _item.isAllowEdit = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfEnableNA);
            _item.enableNA = _tmp_6 != 0;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsImported);
            _item.isImported = _tmp_7 != 0;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAdminStateType);
            _item.adminStateType = _tmp_8 != 0;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsMilestone);
            _item.isMilestone = _tmp_9 != 0;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsVisibleToUser);
            _item.isVisibleToUser = _tmp_10 != 0;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsCloserQuestion);
            _item.isCloserQuestion = _tmp_11 != 0;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsFormula);
            _item.isFormula = _tmp_12 != 0;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfConclusiveQuestionFloatingValue);
            _item.conclusiveQuestionFloatingValue = _tmp_13 != 0;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsVisible);
            _item.isVisible = _tmp_14 != 0;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsValidComment);
            _item.isValidComment = _tmp_15 != 0;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfBarcodeEnabled);
            _item.barcodeEnabled = _tmp_16 != 0;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfOnlyCameraEvidence);
            _item.onlyCameraEvidence = _tmp_17 != 0;
            _item.evidenceOrientationType = _cursor.getInt(_cursorIndexOfEvidenceOrientationType);
            final String _tmp_18;
            _tmp_18 = _cursor.getString(_cursorIndexOfChildQIds);
            _item.childQIds = ChildQuestionIdMappingConverter.toMap(_tmp_18);
            final String _tmp_19;
            _tmp_19 = _cursor.getString(_cursorIndexOfDependentOptions);
            _item.dependentOptions = LongListConverter.toList(_tmp_19);
            final String _tmp_20;
            _tmp_20 = _cursor.getString(_cursorIndexOfSectionNames);
            _item.sectionNames = StringListConverter.toList(_tmp_20);
            final String _tmp_21;
            _tmp_21 = _cursor.getString(_cursorIndexOfFormulaQuesIndex);
            _item.formulaQuesIndex = IntegerListConverter.toList(_tmp_21);
            final String _tmp_22;
            _tmp_22 = _cursor.getString(_cursorIndexOfRemovedEvidenceIds);
            _item.removedEvidenceIds = LongListConverter.toList(_tmp_22);
            final String _tmp_23;
            _tmp_23 = _cursor.getString(_cursorIndexOfRatingQuestions);
            _item.ratingQuestions = __ratingQuestionConverter.toList(_tmp_23);
            final String _tmp_24;
            _tmp_24 = _cursor.getString(_cursorIndexOfOptions);
            _item.options = __questionOptionsConverter.toList(_tmp_24);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Question> getMobileChapterQuestionsByEvaluationIdRxSingleSync(final long moduleId,
      final long chapterId) {
    final String _sql = "SELECT * FROM Question WHERE evaluationId=? AND chapterId = ? ORDER BY sectionNo,subsecNo,evaluationQuestionId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chapterId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
      final int _cursorIndexOfEvaluationQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationQuestionId");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfSectionParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionParentId");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfAssigneeId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeId");
      final int _cursorIndexOfAnswerId = CursorUtil.getColumnIndexOrThrow(_cursor, "answerId");
      final int _cursorIndexOfParentQId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentQId");
      final int _cursorIndexOfQType = CursorUtil.getColumnIndexOrThrow(_cursor, "qType");
      final int _cursorIndexOfQOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "qOrder");
      final int _cursorIndexOfInputValueType = CursorUtil.getColumnIndexOrThrow(_cursor, "inputValueType");
      final int _cursorIndexOfShortAnswerType = CursorUtil.getColumnIndexOrThrow(_cursor, "shortAnswerType");
      final int _cursorIndexOfAllowEditType = CursorUtil.getColumnIndexOrThrow(_cursor, "allowEditType");
      final int _cursorIndexOfQuestionMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "questionMarks");
      final int _cursorIndexOfCurrentUserLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "currentUserLevel");
      final int _cursorIndexOfApprovalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalLevel");
      final int _cursorIndexOfAnswerType = CursorUtil.getColumnIndexOrThrow(_cursor, "answerType");
      final int _cursorIndexOfCorrectAns = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAns");
      final int _cursorIndexOfSectionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionNo");
      final int _cursorIndexOfSubsecNo = CursorUtil.getColumnIndexOrThrow(_cursor, "subsecNo");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfQuestionImage = CursorUtil.getColumnIndexOrThrow(_cursor, "questionImage");
      final int _cursorIndexOfReqdAnsError = CursorUtil.getColumnIndexOrThrow(_cursor, "reqdAnsError");
      final int _cursorIndexOfInputValidateQualifier = CursorUtil.getColumnIndexOrThrow(_cursor, "inputValidateQualifier");
      final int _cursorIndexOfInputErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "inputErrorMessage");
      final int _cursorIndexOfCommentsPlaceHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsPlaceHolder");
      final int _cursorIndexOfFormulaExpression = CursorUtil.getColumnIndexOrThrow(_cursor, "formulaExpression");
      final int _cursorIndexOfQueryExpression = CursorUtil.getColumnIndexOrThrow(_cursor, "queryExpression");
      final int _cursorIndexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "externalUrl");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfEvalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "evalDate");
      final int _cursorIndexOfEvidenceTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "evidenceTypes");
      final int _cursorIndexOfRangeLow = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeLow");
      final int _cursorIndexOfRangeHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeHigh");
      final int _cursorIndexOfWeightage = CursorUtil.getColumnIndexOrThrow(_cursor, "weightage");
      final int _cursorIndexOfIsEvidenceRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvidenceRequired");
      final int _cursorIndexOfIsEvidenceMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvidenceMandatory");
      final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
      final int _cursorIndexOfIsAllowEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowEdit");
      final int _cursorIndexOfEnableNA = CursorUtil.getColumnIndexOrThrow(_cursor, "enableNA");
      final int _cursorIndexOfIsImported = CursorUtil.getColumnIndexOrThrow(_cursor, "isImported");
      final int _cursorIndexOfAdminStateType = CursorUtil.getColumnIndexOrThrow(_cursor, "adminStateType");
      final int _cursorIndexOfIsMilestone = CursorUtil.getColumnIndexOrThrow(_cursor, "isMilestone");
      final int _cursorIndexOfIsVisibleToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToUser");
      final int _cursorIndexOfIsCloserQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "isCloserQuestion");
      final int _cursorIndexOfIsFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "isFormula");
      final int _cursorIndexOfConclusiveQuestionFloatingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "conclusiveQuestionFloatingValue");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
      final int _cursorIndexOfIsValidComment = CursorUtil.getColumnIndexOrThrow(_cursor, "isValidComment");
      final int _cursorIndexOfBarcodeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeEnabled");
      final int _cursorIndexOfOnlyCameraEvidence = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyCameraEvidence");
      final int _cursorIndexOfEvidenceOrientationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evidenceOrientationType");
      final int _cursorIndexOfChildQIds = CursorUtil.getColumnIndexOrThrow(_cursor, "childQIds");
      final int _cursorIndexOfDependentOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "dependentOptions");
      final int _cursorIndexOfSectionNames = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionNames");
      final int _cursorIndexOfFormulaQuesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "formulaQuesIndex");
      final int _cursorIndexOfRemovedEvidenceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "removedEvidenceIds");
      final int _cursorIndexOfRatingQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingQuestions");
      final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
      final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Question _item;
        _item = new Question();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
        _item.isFetchedFromNotification = _tmp != 0;
        _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
        _item.isActive = _tmp_1 != 0;
        _item.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
        _item.chapterId = _cursor.getLong(_cursorIndexOfChapterId);
        _item.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
        _item.evaluationQuestionId = _cursor.getLong(_cursorIndexOfEvaluationQuestionId);
        _item.questionId = _cursor.getLong(_cursorIndexOfQuestionId);
        _item.sectionParentId = _cursor.getLong(_cursorIndexOfSectionParentId);
        _item.resourceId = _cursor.getLong(_cursorIndexOfResourceId);
        _item.assigneeId = _cursor.getLong(_cursorIndexOfAssigneeId);
        _item.answerId = _cursor.getLong(_cursorIndexOfAnswerId);
        _item.parentQId = _cursor.getLong(_cursorIndexOfParentQId);
        _item.qType = _cursor.getInt(_cursorIndexOfQType);
        _item.qOrder = _cursor.getInt(_cursorIndexOfQOrder);
        _item.inputValueType = _cursor.getInt(_cursorIndexOfInputValueType);
        _item.shortAnswerType = _cursor.getInt(_cursorIndexOfShortAnswerType);
        _item.allowEditType = _cursor.getInt(_cursorIndexOfAllowEditType);
        _item.questionMarks = _cursor.getInt(_cursorIndexOfQuestionMarks);
        _item.currentUserLevel = _cursor.getInt(_cursorIndexOfCurrentUserLevel);
        _item.approvalLevel = _cursor.getInt(_cursorIndexOfApprovalLevel);
        _item.answerType = _cursor.getInt(_cursorIndexOfAnswerType);
        _item.correctAns = _cursor.getInt(_cursorIndexOfCorrectAns);
        _item.sectionNo = _cursor.getInt(_cursorIndexOfSectionNo);
        _item.subsecNo = _cursor.getInt(_cursorIndexOfSubsecNo);
        _item.question = _cursor.getString(_cursorIndexOfQuestion);
        _item.questionImage = _cursor.getString(_cursorIndexOfQuestionImage);
        _item.reqdAnsError = _cursor.getString(_cursorIndexOfReqdAnsError);
        _item.inputValidateQualifier = _cursor.getString(_cursorIndexOfInputValidateQualifier);
        _item.inputErrorMessage = _cursor.getString(_cursorIndexOfInputErrorMessage);
        _item.commentsPlaceHolder = _cursor.getString(_cursorIndexOfCommentsPlaceHolder);
        _item.formulaExpression = _cursor.getString(_cursorIndexOfFormulaExpression);
        _item.queryExpression = _cursor.getString(_cursorIndexOfQueryExpression);
        _item.externalUrl = _cursor.getString(_cursorIndexOfExternalUrl);
        _item.dueDate = _cursor.getString(_cursorIndexOfDueDate);
        _item.evalDate = _cursor.getString(_cursorIndexOfEvalDate);
        _item.evidenceTypes = _cursor.getString(_cursorIndexOfEvidenceTypes);
        _item.rangeLow = _cursor.getDouble(_cursorIndexOfRangeLow);
        _item.rangeHigh = _cursor.getDouble(_cursorIndexOfRangeHigh);
        _item.weightage = _cursor.getDouble(_cursorIndexOfWeightage);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEvidenceRequired);
        _item.isEvidenceRequired = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEvidenceMandatory);
        _item.isEvidenceMandatory = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRequired);
        _item.isRequired = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAllowEdit);
        _item.isAllowEdit = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEnableNA);
        _item.enableNA = _tmp_6 != 0;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsImported);
        _item.isImported = _tmp_7 != 0;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfAdminStateType);
        _item.adminStateType = _tmp_8 != 0;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsMilestone);
        _item.isMilestone = _tmp_9 != 0;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsVisibleToUser);
        _item.isVisibleToUser = _tmp_10 != 0;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsCloserQuestion);
        _item.isCloserQuestion = _tmp_11 != 0;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsFormula);
        _item.isFormula = _tmp_12 != 0;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfConclusiveQuestionFloatingValue);
        _item.conclusiveQuestionFloatingValue = _tmp_13 != 0;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfIsVisible);
        _item.isVisible = _tmp_14 != 0;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsValidComment);
        _item.isValidComment = _tmp_15 != 0;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfBarcodeEnabled);
        _item.barcodeEnabled = _tmp_16 != 0;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfOnlyCameraEvidence);
        _item.onlyCameraEvidence = _tmp_17 != 0;
        _item.evidenceOrientationType = _cursor.getInt(_cursorIndexOfEvidenceOrientationType);
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfChildQIds);
        _item.childQIds = ChildQuestionIdMappingConverter.toMap(_tmp_18);
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfDependentOptions);
        _item.dependentOptions = LongListConverter.toList(_tmp_19);
        final String _tmp_20;
        _tmp_20 = _cursor.getString(_cursorIndexOfSectionNames);
        _item.sectionNames = StringListConverter.toList(_tmp_20);
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfFormulaQuesIndex);
        _item.formulaQuesIndex = IntegerListConverter.toList(_tmp_21);
        final String _tmp_22;
        _tmp_22 = _cursor.getString(_cursorIndexOfRemovedEvidenceIds);
        _item.removedEvidenceIds = LongListConverter.toList(_tmp_22);
        final String _tmp_23;
        _tmp_23 = _cursor.getString(_cursorIndexOfRatingQuestions);
        _item.ratingQuestions = __ratingQuestionConverter.toList(_tmp_23);
        final String _tmp_24;
        _tmp_24 = _cursor.getString(_cursorIndexOfOptions);
        _item.options = __questionOptionsConverter.toList(_tmp_24);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<Question>> getMobileQuestionsByEvaluationIdRx(final long evaluationId) {
    final String _sql = "SELECT * FROM Question WHERE evaluationId = ? AND isActive=1 ORDER BY sectionNo,subsecNo,evaluationQuestionId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    return RxRoom.createFlowable(__db, false, new String[]{"Question"}, new Callable<List<Question>>() {
      @Override
      public List<Question> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
          final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
          final int _cursorIndexOfEvaluationQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationQuestionId");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
          final int _cursorIndexOfSectionParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionParentId");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfAssigneeId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeId");
          final int _cursorIndexOfAnswerId = CursorUtil.getColumnIndexOrThrow(_cursor, "answerId");
          final int _cursorIndexOfParentQId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentQId");
          final int _cursorIndexOfQType = CursorUtil.getColumnIndexOrThrow(_cursor, "qType");
          final int _cursorIndexOfQOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "qOrder");
          final int _cursorIndexOfInputValueType = CursorUtil.getColumnIndexOrThrow(_cursor, "inputValueType");
          final int _cursorIndexOfShortAnswerType = CursorUtil.getColumnIndexOrThrow(_cursor, "shortAnswerType");
          final int _cursorIndexOfAllowEditType = CursorUtil.getColumnIndexOrThrow(_cursor, "allowEditType");
          final int _cursorIndexOfQuestionMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "questionMarks");
          final int _cursorIndexOfCurrentUserLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "currentUserLevel");
          final int _cursorIndexOfApprovalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalLevel");
          final int _cursorIndexOfAnswerType = CursorUtil.getColumnIndexOrThrow(_cursor, "answerType");
          final int _cursorIndexOfCorrectAns = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAns");
          final int _cursorIndexOfSectionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionNo");
          final int _cursorIndexOfSubsecNo = CursorUtil.getColumnIndexOrThrow(_cursor, "subsecNo");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfQuestionImage = CursorUtil.getColumnIndexOrThrow(_cursor, "questionImage");
          final int _cursorIndexOfReqdAnsError = CursorUtil.getColumnIndexOrThrow(_cursor, "reqdAnsError");
          final int _cursorIndexOfInputValidateQualifier = CursorUtil.getColumnIndexOrThrow(_cursor, "inputValidateQualifier");
          final int _cursorIndexOfInputErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "inputErrorMessage");
          final int _cursorIndexOfCommentsPlaceHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsPlaceHolder");
          final int _cursorIndexOfFormulaExpression = CursorUtil.getColumnIndexOrThrow(_cursor, "formulaExpression");
          final int _cursorIndexOfQueryExpression = CursorUtil.getColumnIndexOrThrow(_cursor, "queryExpression");
          final int _cursorIndexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "externalUrl");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfEvalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "evalDate");
          final int _cursorIndexOfEvidenceTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "evidenceTypes");
          final int _cursorIndexOfRangeLow = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeLow");
          final int _cursorIndexOfRangeHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeHigh");
          final int _cursorIndexOfWeightage = CursorUtil.getColumnIndexOrThrow(_cursor, "weightage");
          final int _cursorIndexOfIsEvidenceRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvidenceRequired");
          final int _cursorIndexOfIsEvidenceMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvidenceMandatory");
          final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
          final int _cursorIndexOfIsAllowEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowEdit");
          final int _cursorIndexOfEnableNA = CursorUtil.getColumnIndexOrThrow(_cursor, "enableNA");
          final int _cursorIndexOfIsImported = CursorUtil.getColumnIndexOrThrow(_cursor, "isImported");
          final int _cursorIndexOfAdminStateType = CursorUtil.getColumnIndexOrThrow(_cursor, "adminStateType");
          final int _cursorIndexOfIsMilestone = CursorUtil.getColumnIndexOrThrow(_cursor, "isMilestone");
          final int _cursorIndexOfIsVisibleToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToUser");
          final int _cursorIndexOfIsCloserQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "isCloserQuestion");
          final int _cursorIndexOfIsFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "isFormula");
          final int _cursorIndexOfConclusiveQuestionFloatingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "conclusiveQuestionFloatingValue");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfIsValidComment = CursorUtil.getColumnIndexOrThrow(_cursor, "isValidComment");
          final int _cursorIndexOfBarcodeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeEnabled");
          final int _cursorIndexOfOnlyCameraEvidence = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyCameraEvidence");
          final int _cursorIndexOfEvidenceOrientationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evidenceOrientationType");
          final int _cursorIndexOfChildQIds = CursorUtil.getColumnIndexOrThrow(_cursor, "childQIds");
          final int _cursorIndexOfDependentOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "dependentOptions");
          final int _cursorIndexOfSectionNames = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionNames");
          final int _cursorIndexOfFormulaQuesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "formulaQuesIndex");
          final int _cursorIndexOfRemovedEvidenceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "removedEvidenceIds");
          final int _cursorIndexOfRatingQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingQuestions");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Question _item;
            _item = new Question();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _item.isFetchedFromNotification = _tmp != 0;
            _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            _item.isActive = _tmp_1 != 0;
            _item.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
            _item.chapterId = _cursor.getLong(_cursorIndexOfChapterId);
            _item.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
            _item.evaluationQuestionId = _cursor.getLong(_cursorIndexOfEvaluationQuestionId);
            _item.questionId = _cursor.getLong(_cursorIndexOfQuestionId);
            _item.sectionParentId = _cursor.getLong(_cursorIndexOfSectionParentId);
            _item.resourceId = _cursor.getLong(_cursorIndexOfResourceId);
            _item.assigneeId = _cursor.getLong(_cursorIndexOfAssigneeId);
            _item.answerId = _cursor.getLong(_cursorIndexOfAnswerId);
            _item.parentQId = _cursor.getLong(_cursorIndexOfParentQId);
            _item.qType = _cursor.getInt(_cursorIndexOfQType);
            _item.qOrder = _cursor.getInt(_cursorIndexOfQOrder);
            _item.inputValueType = _cursor.getInt(_cursorIndexOfInputValueType);
            _item.shortAnswerType = _cursor.getInt(_cursorIndexOfShortAnswerType);
            _item.allowEditType = _cursor.getInt(_cursorIndexOfAllowEditType);
            _item.questionMarks = _cursor.getInt(_cursorIndexOfQuestionMarks);
            _item.currentUserLevel = _cursor.getInt(_cursorIndexOfCurrentUserLevel);
            _item.approvalLevel = _cursor.getInt(_cursorIndexOfApprovalLevel);
            _item.answerType = _cursor.getInt(_cursorIndexOfAnswerType);
            _item.correctAns = _cursor.getInt(_cursorIndexOfCorrectAns);
            _item.sectionNo = _cursor.getInt(_cursorIndexOfSectionNo);
            _item.subsecNo = _cursor.getInt(_cursorIndexOfSubsecNo);
            _item.question = _cursor.getString(_cursorIndexOfQuestion);
            _item.questionImage = _cursor.getString(_cursorIndexOfQuestionImage);
            _item.reqdAnsError = _cursor.getString(_cursorIndexOfReqdAnsError);
            _item.inputValidateQualifier = _cursor.getString(_cursorIndexOfInputValidateQualifier);
            _item.inputErrorMessage = _cursor.getString(_cursorIndexOfInputErrorMessage);
            _item.commentsPlaceHolder = _cursor.getString(_cursorIndexOfCommentsPlaceHolder);
            _item.formulaExpression = _cursor.getString(_cursorIndexOfFormulaExpression);
            _item.queryExpression = _cursor.getString(_cursorIndexOfQueryExpression);
            _item.externalUrl = _cursor.getString(_cursorIndexOfExternalUrl);
            _item.dueDate = _cursor.getString(_cursorIndexOfDueDate);
            _item.evalDate = _cursor.getString(_cursorIndexOfEvalDate);
            _item.evidenceTypes = _cursor.getString(_cursorIndexOfEvidenceTypes);
            _item.rangeLow = _cursor.getDouble(_cursorIndexOfRangeLow);
            _item.rangeHigh = _cursor.getDouble(_cursorIndexOfRangeHigh);
            _item.weightage = _cursor.getDouble(_cursorIndexOfWeightage);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEvidenceRequired);
            _item.isEvidenceRequired = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEvidenceMandatory);
            _item.isEvidenceMandatory = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRequired);
            _item.isRequired = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsAllowEdit);
            _item.isAllowEdit = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfEnableNA);
            _item.enableNA = _tmp_6 != 0;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsImported);
            _item.isImported = _tmp_7 != 0;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAdminStateType);
            _item.adminStateType = _tmp_8 != 0;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsMilestone);
            _item.isMilestone = _tmp_9 != 0;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsVisibleToUser);
            _item.isVisibleToUser = _tmp_10 != 0;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsCloserQuestion);
            _item.isCloserQuestion = _tmp_11 != 0;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsFormula);
            _item.isFormula = _tmp_12 != 0;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfConclusiveQuestionFloatingValue);
            _item.conclusiveQuestionFloatingValue = _tmp_13 != 0;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsVisible);
            _item.isVisible = _tmp_14 != 0;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsValidComment);
            _item.isValidComment = _tmp_15 != 0;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfBarcodeEnabled);
            _item.barcodeEnabled = _tmp_16 != 0;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfOnlyCameraEvidence);
            _item.onlyCameraEvidence = _tmp_17 != 0;
            _item.evidenceOrientationType = _cursor.getInt(_cursorIndexOfEvidenceOrientationType);
            final String _tmp_18;
            _tmp_18 = _cursor.getString(_cursorIndexOfChildQIds);
            _item.childQIds = ChildQuestionIdMappingConverter.toMap(_tmp_18);
            final String _tmp_19;
            _tmp_19 = _cursor.getString(_cursorIndexOfDependentOptions);
            _item.dependentOptions = LongListConverter.toList(_tmp_19);
            final String _tmp_20;
            _tmp_20 = _cursor.getString(_cursorIndexOfSectionNames);
            _item.sectionNames = StringListConverter.toList(_tmp_20);
            final String _tmp_21;
            _tmp_21 = _cursor.getString(_cursorIndexOfFormulaQuesIndex);
            _item.formulaQuesIndex = IntegerListConverter.toList(_tmp_21);
            final String _tmp_22;
            _tmp_22 = _cursor.getString(_cursorIndexOfRemovedEvidenceIds);
            _item.removedEvidenceIds = LongListConverter.toList(_tmp_22);
            final String _tmp_23;
            _tmp_23 = _cursor.getString(_cursorIndexOfRatingQuestions);
            _item.ratingQuestions = __ratingQuestionConverter.toList(_tmp_23);
            final String _tmp_24;
            _tmp_24 = _cursor.getString(_cursorIndexOfOptions);
            _item.options = __questionOptionsConverter.toList(_tmp_24);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Question>> getMobileQuestionsByEvaluationIdRxSingle(final long evaluationId) {
    final String _sql = "SELECT * FROM Question WHERE evaluationId = ? AND isActive=1  ORDER BY sectionNo,subsecNo,qOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    return RxRoom.createSingle(new Callable<List<Question>>() {
      @Override
      public List<Question> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
          final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
          final int _cursorIndexOfEvaluationQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationQuestionId");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
          final int _cursorIndexOfSectionParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionParentId");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfAssigneeId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeId");
          final int _cursorIndexOfAnswerId = CursorUtil.getColumnIndexOrThrow(_cursor, "answerId");
          final int _cursorIndexOfParentQId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentQId");
          final int _cursorIndexOfQType = CursorUtil.getColumnIndexOrThrow(_cursor, "qType");
          final int _cursorIndexOfQOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "qOrder");
          final int _cursorIndexOfInputValueType = CursorUtil.getColumnIndexOrThrow(_cursor, "inputValueType");
          final int _cursorIndexOfShortAnswerType = CursorUtil.getColumnIndexOrThrow(_cursor, "shortAnswerType");
          final int _cursorIndexOfAllowEditType = CursorUtil.getColumnIndexOrThrow(_cursor, "allowEditType");
          final int _cursorIndexOfQuestionMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "questionMarks");
          final int _cursorIndexOfCurrentUserLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "currentUserLevel");
          final int _cursorIndexOfApprovalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalLevel");
          final int _cursorIndexOfAnswerType = CursorUtil.getColumnIndexOrThrow(_cursor, "answerType");
          final int _cursorIndexOfCorrectAns = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAns");
          final int _cursorIndexOfSectionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionNo");
          final int _cursorIndexOfSubsecNo = CursorUtil.getColumnIndexOrThrow(_cursor, "subsecNo");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfQuestionImage = CursorUtil.getColumnIndexOrThrow(_cursor, "questionImage");
          final int _cursorIndexOfReqdAnsError = CursorUtil.getColumnIndexOrThrow(_cursor, "reqdAnsError");
          final int _cursorIndexOfInputValidateQualifier = CursorUtil.getColumnIndexOrThrow(_cursor, "inputValidateQualifier");
          final int _cursorIndexOfInputErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "inputErrorMessage");
          final int _cursorIndexOfCommentsPlaceHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsPlaceHolder");
          final int _cursorIndexOfFormulaExpression = CursorUtil.getColumnIndexOrThrow(_cursor, "formulaExpression");
          final int _cursorIndexOfQueryExpression = CursorUtil.getColumnIndexOrThrow(_cursor, "queryExpression");
          final int _cursorIndexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "externalUrl");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfEvalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "evalDate");
          final int _cursorIndexOfEvidenceTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "evidenceTypes");
          final int _cursorIndexOfRangeLow = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeLow");
          final int _cursorIndexOfRangeHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeHigh");
          final int _cursorIndexOfWeightage = CursorUtil.getColumnIndexOrThrow(_cursor, "weightage");
          final int _cursorIndexOfIsEvidenceRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvidenceRequired");
          final int _cursorIndexOfIsEvidenceMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvidenceMandatory");
          final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
          final int _cursorIndexOfIsAllowEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowEdit");
          final int _cursorIndexOfEnableNA = CursorUtil.getColumnIndexOrThrow(_cursor, "enableNA");
          final int _cursorIndexOfIsImported = CursorUtil.getColumnIndexOrThrow(_cursor, "isImported");
          final int _cursorIndexOfAdminStateType = CursorUtil.getColumnIndexOrThrow(_cursor, "adminStateType");
          final int _cursorIndexOfIsMilestone = CursorUtil.getColumnIndexOrThrow(_cursor, "isMilestone");
          final int _cursorIndexOfIsVisibleToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleToUser");
          final int _cursorIndexOfIsCloserQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "isCloserQuestion");
          final int _cursorIndexOfIsFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "isFormula");
          final int _cursorIndexOfConclusiveQuestionFloatingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "conclusiveQuestionFloatingValue");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfIsValidComment = CursorUtil.getColumnIndexOrThrow(_cursor, "isValidComment");
          final int _cursorIndexOfBarcodeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeEnabled");
          final int _cursorIndexOfOnlyCameraEvidence = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyCameraEvidence");
          final int _cursorIndexOfEvidenceOrientationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evidenceOrientationType");
          final int _cursorIndexOfChildQIds = CursorUtil.getColumnIndexOrThrow(_cursor, "childQIds");
          final int _cursorIndexOfDependentOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "dependentOptions");
          final int _cursorIndexOfSectionNames = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionNames");
          final int _cursorIndexOfFormulaQuesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "formulaQuesIndex");
          final int _cursorIndexOfRemovedEvidenceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "removedEvidenceIds");
          final int _cursorIndexOfRatingQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingQuestions");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Question _item;
            _item = new Question();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _item.isFetchedFromNotification = _tmp != 0;
            _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            _item.isActive = _tmp_1 != 0;
            _item.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
            _item.chapterId = _cursor.getLong(_cursorIndexOfChapterId);
            _item.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
            _item.evaluationQuestionId = _cursor.getLong(_cursorIndexOfEvaluationQuestionId);
            _item.questionId = _cursor.getLong(_cursorIndexOfQuestionId);
            _item.sectionParentId = _cursor.getLong(_cursorIndexOfSectionParentId);
            _item.resourceId = _cursor.getLong(_cursorIndexOfResourceId);
            _item.assigneeId = _cursor.getLong(_cursorIndexOfAssigneeId);
            _item.answerId = _cursor.getLong(_cursorIndexOfAnswerId);
            _item.parentQId = _cursor.getLong(_cursorIndexOfParentQId);
            _item.qType = _cursor.getInt(_cursorIndexOfQType);
            _item.qOrder = _cursor.getInt(_cursorIndexOfQOrder);
            _item.inputValueType = _cursor.getInt(_cursorIndexOfInputValueType);
            _item.shortAnswerType = _cursor.getInt(_cursorIndexOfShortAnswerType);
            _item.allowEditType = _cursor.getInt(_cursorIndexOfAllowEditType);
            _item.questionMarks = _cursor.getInt(_cursorIndexOfQuestionMarks);
            _item.currentUserLevel = _cursor.getInt(_cursorIndexOfCurrentUserLevel);
            _item.approvalLevel = _cursor.getInt(_cursorIndexOfApprovalLevel);
            _item.answerType = _cursor.getInt(_cursorIndexOfAnswerType);
            _item.correctAns = _cursor.getInt(_cursorIndexOfCorrectAns);
            _item.sectionNo = _cursor.getInt(_cursorIndexOfSectionNo);
            _item.subsecNo = _cursor.getInt(_cursorIndexOfSubsecNo);
            _item.question = _cursor.getString(_cursorIndexOfQuestion);
            _item.questionImage = _cursor.getString(_cursorIndexOfQuestionImage);
            _item.reqdAnsError = _cursor.getString(_cursorIndexOfReqdAnsError);
            _item.inputValidateQualifier = _cursor.getString(_cursorIndexOfInputValidateQualifier);
            _item.inputErrorMessage = _cursor.getString(_cursorIndexOfInputErrorMessage);
            _item.commentsPlaceHolder = _cursor.getString(_cursorIndexOfCommentsPlaceHolder);
            _item.formulaExpression = _cursor.getString(_cursorIndexOfFormulaExpression);
            _item.queryExpression = _cursor.getString(_cursorIndexOfQueryExpression);
            _item.externalUrl = _cursor.getString(_cursorIndexOfExternalUrl);
            _item.dueDate = _cursor.getString(_cursorIndexOfDueDate);
            _item.evalDate = _cursor.getString(_cursorIndexOfEvalDate);
            _item.evidenceTypes = _cursor.getString(_cursorIndexOfEvidenceTypes);
            _item.rangeLow = _cursor.getDouble(_cursorIndexOfRangeLow);
            _item.rangeHigh = _cursor.getDouble(_cursorIndexOfRangeHigh);
            _item.weightage = _cursor.getDouble(_cursorIndexOfWeightage);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEvidenceRequired);
            _item.isEvidenceRequired = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEvidenceMandatory);
            _item.isEvidenceMandatory = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRequired);
            _item.isRequired = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsAllowEdit);
            _item.isAllowEdit = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfEnableNA);
            _item.enableNA = _tmp_6 != 0;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsImported);
            _item.isImported = _tmp_7 != 0;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAdminStateType);
            _item.adminStateType = _tmp_8 != 0;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsMilestone);
            _item.isMilestone = _tmp_9 != 0;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsVisibleToUser);
            _item.isVisibleToUser = _tmp_10 != 0;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsCloserQuestion);
            _item.isCloserQuestion = _tmp_11 != 0;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsFormula);
            _item.isFormula = _tmp_12 != 0;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfConclusiveQuestionFloatingValue);
            _item.conclusiveQuestionFloatingValue = _tmp_13 != 0;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsVisible);
            _item.isVisible = _tmp_14 != 0;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsValidComment);
            _item.isValidComment = _tmp_15 != 0;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfBarcodeEnabled);
            _item.barcodeEnabled = _tmp_16 != 0;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfOnlyCameraEvidence);
            _item.onlyCameraEvidence = _tmp_17 != 0;
            _item.evidenceOrientationType = _cursor.getInt(_cursorIndexOfEvidenceOrientationType);
            final String _tmp_18;
            _tmp_18 = _cursor.getString(_cursorIndexOfChildQIds);
            _item.childQIds = ChildQuestionIdMappingConverter.toMap(_tmp_18);
            final String _tmp_19;
            _tmp_19 = _cursor.getString(_cursorIndexOfDependentOptions);
            _item.dependentOptions = LongListConverter.toList(_tmp_19);
            final String _tmp_20;
            _tmp_20 = _cursor.getString(_cursorIndexOfSectionNames);
            _item.sectionNames = StringListConverter.toList(_tmp_20);
            final String _tmp_21;
            _tmp_21 = _cursor.getString(_cursorIndexOfFormulaQuesIndex);
            _item.formulaQuesIndex = IntegerListConverter.toList(_tmp_21);
            final String _tmp_22;
            _tmp_22 = _cursor.getString(_cursorIndexOfRemovedEvidenceIds);
            _item.removedEvidenceIds = LongListConverter.toList(_tmp_22);
            final String _tmp_23;
            _tmp_23 = _cursor.getString(_cursorIndexOfRatingQuestions);
            _item.ratingQuestions = __ratingQuestionConverter.toList(_tmp_23);
            final String _tmp_24;
            _tmp_24 = _cursor.getString(_cursorIndexOfOptions);
            _item.options = __questionOptionsConverter.toList(_tmp_24);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<EvaluationCoverage>> getCoverageListByEvaluationIdRx(final long evaluationId) {
    final String _sql = "SELECT * FROM Coverage WHERE isActive=1 AND evaluationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    return RxRoom.createFlowable(__db, false, new String[]{"Coverage"}, new Callable<List<EvaluationCoverage>>() {
      @Override
      public List<EvaluationCoverage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfEvaluationGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationGroupId");
          final int _cursorIndexOfCoverageId = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageId");
          final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
          final int _cursorIndexOfCoverageName = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageName");
          final int _cursorIndexOfIsRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequested");
          final int _cursorIndexOfIsRequestFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequestFinished");
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfPerimeter = CursorUtil.getColumnIndexOrThrow(_cursor, "perimeter");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final List<EvaluationCoverage> _result = new ArrayList<EvaluationCoverage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EvaluationCoverage _item;
            _item = new EvaluationCoverage();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _item.isFetchedFromNotification = _tmp != 0;
            _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            _item.isActive = _tmp_1 != 0;
            _item.evaluationGroupId = _cursor.getLong(_cursorIndexOfEvaluationGroupId);
            _item.coverageId = _cursor.getLong(_cursorIndexOfCoverageId);
            _item.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
            _item.coverageName = _cursor.getString(_cursorIndexOfCoverageName);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRequested);
            _item.isRequested = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRequestFinished);
            _item.isRequestFinished = _tmp_3 != 0;
            _item.recordId = _cursor.getLong(_cursorIndexOfRecordId);
            _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.perimeter = _cursor.getDouble(_cursorIndexOfPerimeter);
            _item.distance = _cursor.getDouble(_cursorIndexOfDistance);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRepeat);
            _item.isRepeat = _tmp_4 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Long>> getImportedQuestionsByEvaluationId(final long evaluationId) {
    final String _sql = "SELECT questionId from Question WHERE evaluationId=? and isImported=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    return RxRoom.createSingle(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
