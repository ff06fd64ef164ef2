package com.android.melvodor.database;

import android.content.Context;
import android.database.Cursor;
import com.android.melvodor.model.MelvodorReport;
import com.android.melvodor.model.MelvodorRetro;
import com.android.melvodor.model.evaluation.EvaluationGroup;
import com.android.melvodor.model.evaluation.MelvodorAnswer;
import com.android.melvodor.model.evaluation.MelvodorMobileQuestion;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.MelvodorApplication;
import java.util.ArrayList;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

import org.json.JSONObject;

/**
 * Reads report, evaluation, request, retro, survey and talk data from the SQLCipher database. Each
 * method logs or swallows query errors and returns null, an empty list or 0 instead of throwing.
 */
public class MelvodorDatabase extends MelvodorDBAdapter {

	Context mContext;

	@SuppressWarnings("static-access")
	public MelvodorReport getPeriodicityObj(long pProcessId) {
		MelvodorReport report = null;

		SQLiteDatabase ldb = null;
		WLogger.i(this, "Getting reports for " + pProcessId);

		Cursor cur = null;
		try {
			String[] as = { "periodicityObj", "allowMultiple", "duplicate" };
			ldb = this.getWritableDatabase();
			cur = ldb.query("ReportTable", as,
					"ProcessId=" + pProcessId, null, null, null, null);
			if (cur != null && cur.getCount() > 0) {
				WLogger.i(this, "ProcessReport Count " + cur.getCount());
				cur.moveToFirst();

				report = new MelvodorReport();
				report.periodicityObj = cur.getString(cur
						.getColumnIndex("periodicityObj"));

				report.isAllowMultiple =
                        cur.getInt(cur.getColumnIndex("allowMultiple")) == 1;

				report.isRepeat =
						cur.getInt(cur.getColumnIndex("duplicate")) == 1;
			}
		} catch (Exception localException) {
			WLogger.e(this, localException.getMessage());
		} finally {
			// Close failures are sent as analytics events rather than thrown, so an already built
			// report is still returned.
			if (cur != null) {
                try {
					cur.close();
				} catch (SQLiteException e) {
					FirebaseAnalyticsHelper.sendCustomEvents(this.mContext,
							"database_exception_" + e.getMessage());
				}
            }
			try{
				if (ldb!=null && ldb.isOpen()){
					ldb.close();
				}
			} catch (SQLiteException e) {
				FirebaseAnalyticsHelper.sendCustomEvents(this.mContext,
						"exception_database_close_" + e.getMessage());
			}
        }
		return report;
	}

	/**
	 * Returns the cached form response with the coverage response placed under
	 * data.mobileEvaluationInfo.mobileCoverage. Returns null when no row matches the cache id.
	 */
	public String getProcessFormDetail(long pEvaluationCacheId) {
		String FormDetail = null;
		SQLiteDatabase ldb = null;
		Cursor localCursor = null;
		try {
			ldb = this.getWritableDatabase();
			localCursor = ldb.query("EvaluationCacheTable", null,
					"EvaluationCacheId=" + pEvaluationCacheId, null, null,
					null, null);
			if ((localCursor == null) || (localCursor.getCount() <= 0))
				return FormDetail;
			localCursor.moveToFirst();
			FormDetail = localCursor.getString(localCursor
					.getColumnIndex("EvaluationCacheResponse"));

			String strCoverage = localCursor.getString(localCursor
					.getColumnIndex("EvaluationCacheCoverageResponse"));

			JSONObject formResponse = new JSONObject(FormDetail);
			JSONObject coverageResponse = new JSONObject(strCoverage);

			// Throws if "data" or "mobileEvaluationInfo" is missing. FormDetail is reassigned only
			// after the merge succeeds, so in that case the unmerged form response is returned.
			formResponse.getJSONObject("data").getJSONObject("mobileEvaluationInfo").put("mobileCoverage", coverageResponse);
			FormDetail = formResponse.toString();

			return FormDetail;
		} catch (Exception localException) {
			// On failure, whatever was read so far is returned
		} finally {
			if (localCursor != null){
			    try {
					localCursor.close();
				} catch (SQLiteException e) {
					FirebaseAnalyticsHelper.sendCustomEvents(this.mContext,
							"database_exception_" + e.getMessage());
				}
            }
		}
        return FormDetail;
	}
	
	public ArrayList<EvaluationGroup> getProcessGroups() {

		ArrayList<EvaluationGroup> evaluationGroupList = new ArrayList<EvaluationGroup>();
		try {
			Cursor localCursor = this.getWritableDatabase().query(
					"EvaluationGroupTable", null, null, null, null, null, null);
			if ((localCursor != null) && (localCursor.getCount() > 0)) {
				localCursor.moveToFirst();
				// The do-while is entered only after getCount() > 0, so the first row exists.
				do {
					EvaluationGroup evaluationGroup = new EvaluationGroup();
					evaluationGroup.groupCode = localCursor
							.getString(localCursor.getColumnIndex("EvaluationGroupCode"));
					evaluationGroup.groupId = localCursor
							.getLong(localCursor.getColumnIndex("EvaluationGroupId"));
					evaluationGroup.groupName = localCursor
							.getString(localCursor.getColumnIndex("EvaluationGroupName"));
					evaluationGroup.groupType = localCursor
							.getInt(localCursor.getColumnIndex("EvaluationGroupType"));
					evaluationGroupList.add(evaluationGroup);
				} while (localCursor.moveToNext());
			}
			if (localCursor != null){
                try {
					localCursor.close();
				} catch (SQLiteException e) {
					FirebaseAnalyticsHelper.sendCustomEvents(this.mContext,
							"database_exception_" + e.getMessage());
				}
            }
		} catch (Exception localException) {
		}
		return evaluationGroupList;
	}

	/**
	 * Every read goes through the value from MelvodorUtility.getDatabaseAccess(), which the
	 * superclass call receives. Synchronized so concurrent callers open the database one at a
	 * time.
	 */
	public synchronized SQLiteDatabase getReadableDatabase() {
		return super.getReadableDatabase(MelvodorUtility.getDatabaseAccess());
	}

	/**
	 * Returns the number of matching RequestTable rows. A store user id of 0 returns 0 without
	 * querying.
	 */
	public int getRequestsCount(boolean isUserApprover) {
		// Requires mContext to be set; the application context must be a MelvodorApplication.
		MelvodorApplication application = ((MelvodorApplication) this.mContext.getApplicationContext());
		long userStoreId = application.getUserSession().getStoreUserId();
		if (userStoreId == 0) return 0;
		Cursor cur = null;
		SQLiteDatabase ldb = null;
		int requestsCount = 0;
		try {
			String whereClause;
			ldb = this.getWritableDatabase();
			if (isUserApprover) {
				 whereClause = "RequestApproverId=" + userStoreId;
				cur = ldb.query("RequestTable", null, whereClause, null,
						null, null, null);
			} else {

				// For userStoreId 42 this builds "RequestApproverId!=42 OR RequestRequestorId=42".
				String approverClause = "RequestApproverId!=" + userStoreId;
				String requestorClause = " OR RequestRequestorId=" + userStoreId;
				whereClause = approverClause + requestorClause;
				cur = ldb.query("RequestTable", null, whereClause, null,
						null, null, null);
			}
			if (cur != null && cur.getCount() > 0) {
				requestsCount = cur.getCount();
			}
		} catch (Exception e) {
			WLogger.e(this, "GetRequest error");
			WLogger.e(this, e.getMessage());
		} finally {
			if (cur != null){
                cur.close();
            }
			if (ldb != null){
                ldb.isOpen();
            }
		}
		return requestsCount;
	}

	/**
	 * Only the first row of the Retro table is read; returns null when the table is empty.
	 */
	public MelvodorRetro getRetro() {

		Cursor cur = null;
		SQLiteDatabase ldb = null;
		MelvodorRetro melvodorRetro = null;
		try {
			ldb = this.getWritableDatabase();
			cur = ldb.query("Retro", null, null, null, null, null,
					null);
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
				melvodorRetro = new MelvodorRetro();

				melvodorRetro.mediaType = cur.getString(cur
						.getColumnIndex("RetroType"));
				melvodorRetro.retroName = cur.getString(cur
						.getColumnIndex("RetroName"));
				melvodorRetro.retroPath = cur.getString(cur
						.getColumnIndex("RetroPath"));
				melvodorRetro.contentUrl = cur.getString(cur
						.getColumnIndex("RetroContentUrl"));
				melvodorRetro.thumbUrl = cur.getString(cur
						.getColumnIndex("RetroThumbnailUrl"));
				melvodorRetro.updateTimeStamp = cur.getLong(cur
						.getColumnIndex("RetroUpdatedTimeStamp"));
				melvodorRetro.moduleId = cur.getLong(cur
						.getColumnIndex("module_id"));
				melvodorRetro.chapterId = cur.getLong(cur
						.getColumnIndex("chapter_id"));
			}
		} catch (Exception e) {
			WLogger.e(this, e.getMessage());
		} finally {
			if (cur != null){
                cur.close();
            }
			if (ldb != null){
                ldb.isOpen();
            }
		}

		return melvodorRetro;
	}

	/**
	 * chapterId and moduleId come from the arguments, not from the row. Flag columns are true only
	 * when exactly 1, except isMarkedNA, which is true for any positive value.
	 */
	public ArrayList<MelvodorMobileQuestion> getSurveyQuestions(long pProcessId,
			long pChapterId, long pCoverageId) {

		ArrayList<MelvodorMobileQuestion> surveyQuestions = new ArrayList<MelvodorMobileQuestion>();
		SQLiteDatabase ldb = null;
		Cursor cur = null;
		try {
			ldb = this.getWritableDatabase();
			String whereClause = "MainItemId=" + pProcessId
					+ " AND ChapterId=" + pChapterId + " AND CoverageId="
					+ pCoverageId;
			cur = ldb.query("FormFilledTable", null, whereClause, null,
					null, null, null);
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();

				do {
					MelvodorMobileQuestion melvodorMobileQuestion = new MelvodorMobileQuestion();
					melvodorMobileQuestion.chapterId = pChapterId;

					melvodorMobileQuestion.comments = cur.getString(cur
							.getColumnIndex("QuestionComments"));
					melvodorMobileQuestion.userComments = cur.getString(cur
							.getColumnIndex("QuestionUserComments"));
					melvodorMobileQuestion.inputValidateQualifier = cur
							.getString(cur
									.getColumnIndex("QuestionInputValidateQualifier"));
					melvodorMobileQuestion.inputValueType = cur.getInt(cur
							.getColumnIndex("QuestionInputValueType"));
                    melvodorMobileQuestion.isRequired =
                            cur.getInt(cur.getColumnIndex("QuestionIsRequired"))
                                    == 1;
                    melvodorMobileQuestion.isEvidenceRequired =
                            cur.getInt(cur
                                    .getColumnIndex("QuestionEvidenceRequired"))
                                    == 1;
                    melvodorMobileQuestion.moduleId = pProcessId;
					melvodorMobileQuestion.qOrder = cur.getInt(cur
							.getColumnIndex("QuestionOrder"));
					melvodorMobileQuestion.qType = cur.getInt(cur
							.getColumnIndex("QuestionType"));
					melvodorMobileQuestion.question = cur.getString(cur
							.getColumnIndex("QuestionParent"));
					melvodorMobileQuestion.questionId = cur.getLong(cur
							.getColumnIndex("QuestionId"));
					melvodorMobileQuestion.questionImage = cur.getString(cur
							.getColumnIndex("QuestionImage"));
					melvodorMobileQuestion.rangeLow = cur.getDouble(cur
							.getColumnIndex("RangeLow"));
					melvodorMobileQuestion.rangeHigh = cur.getDouble(cur
							.getColumnIndex("RangeHigh"));
					melvodorMobileQuestion.shortAnswerType = cur.getInt(cur
							.getColumnIndex("QuestionShortAnswerType"));

					int disableQuestion = cur.getInt(cur
							.getColumnIndex("isMarkedNA"));
					melvodorMobileQuestion.markedNa = disableQuestion > 0;
					melvodorMobileQuestion.externalUrl = cur.getString(cur
							.getColumnIndex("sourceUrl"));
					melvodorMobileQuestion.queryExpression = cur.getString(cur
							.getColumnIndex("queryExpression"));
					melvodorMobileQuestion.answerType = cur.getInt(cur
							.getColumnIndex("answerType"));
					melvodorMobileQuestion.resourceId = cur.getInt(cur
							.getColumnIndex("resourceId"));
					melvodorMobileQuestion.dueDate = cur.getString(cur
							.getColumnIndex("dueDate"));

					melvodorMobileQuestion.assigneeId = cur.getLong(cur
							.getColumnIndex("assigneeId"));
					melvodorMobileQuestion.userAnswer = cur.getString(cur
							.getColumnIndex("UserAnswer"));
					// UserAnswer holds comma-separated answer column names, e.g. "ans2,ans5"
					// selects ans2 and ans5. The list stays null when the question is unanswered.
					// isOpted is only reached when isAnswered is true, so it never receives that
					// null list.
					String[] userAnswerlist = null;
					if (melvodorMobileQuestion.userAnswer != null
							&& melvodorMobileQuestion.userAnswer.trim().length() > 0) {
						melvodorMobileQuestion.isAnswered = true;
						userAnswerlist = melvodorMobileQuestion.userAnswer.trim().split(
								",");
					} else {
						melvodorMobileQuestion.isAnswered = false;
					}
					melvodorMobileQuestion.ans1 = cur.getString(cur
							.getColumnIndex("ans1"));
					melvodorMobileQuestion.ans2 = cur.getString(cur
							.getColumnIndex("ans2"));
					melvodorMobileQuestion.ans3 = cur.getString(cur
							.getColumnIndex("ans3"));
					melvodorMobileQuestion.ans4 = cur.getString(cur
							.getColumnIndex("ans4"));
					melvodorMobileQuestion.ans5 = cur.getString(cur
							.getColumnIndex("ans5"));
					melvodorMobileQuestion.ans6 = cur.getString(cur
							.getColumnIndex("ans6"));
					melvodorMobileQuestion.ans7 = cur.getString(cur
							.getColumnIndex("ans7"));
					melvodorMobileQuestion.ans8 = cur.getString(cur
							.getColumnIndex("ans8"));
					melvodorMobileQuestion.ans9 = cur.getString(cur
							.getColumnIndex("ans9"));
					melvodorMobileQuestion.ans10 = cur.getString(cur
							.getColumnIndex("ans10"));
					melvodorMobileQuestion.ans11 = cur.getString(cur
							.getColumnIndex("ans11"));

					ArrayList<MelvodorAnswer> listAnswers = new ArrayList<MelvodorAnswer>();
					// Scans ans1 to ans20 and their ansNWeight columns. Blank or null answers are
					// skipped, so the list can hold fewer than 20 entries. anserNumber keeps the
					// column name because selection is matched against UserAnswer by that name.
					for (int i = 1; i < 21; i++) {
						String columnName = "ans" + i;
						String tempAnswerValue = cur.getString(cur
								.getColumnIndex("ans" + i));
						Double answerWeight = cur.getDouble(cur
								.getColumnIndex("ans" + i + "Weight"));

						if (tempAnswerValue != null
								&& tempAnswerValue.trim().length() > 0) {
							MelvodorAnswer answer = new MelvodorAnswer();
							answer.anserNumber = columnName;
							answer.answer = tempAnswerValue;
							answer.answerWeight = answerWeight;
							if (melvodorMobileQuestion.isAnswered
									&& isOpted(userAnswerlist, columnName)) {
								answer.isSelected = true;
							}
							listAnswers.add(answer);
						}
					}
					melvodorMobileQuestion.answers = listAnswers;
					surveyQuestions.add(melvodorMobileQuestion);

				} while (cur.moveToNext());
			}
		} catch (Exception e) {
			WLogger.e(this, e.getMessage());
		} finally {
			if (cur != null){
                try {
					cur.close();
				} catch (SQLiteException e) {
					FirebaseAnalyticsHelper.sendCustomEvents(this.mContext,
							"database_exception_" + e.getMessage());
				}
            }
		}
		// Runs after the cursor is closed and outside the try, so an exception from
		// getRatingQuestions reaches the caller. For types 12, 27 and 28, isAnswered is recomputed
		// from the rating sub-questions: true if any has a non-blank answerValue, otherwise false.
		// If the sub-question list is empty the loop body never runs, and isAnswered keeps the
		// value derived from UserAnswer.
		for(int i=0; i < surveyQuestions.size(); i++) {
			if (surveyQuestions.get(i).qType == 12 || surveyQuestions.get(i).qType == 27  ||  surveyQuestions.get(i).qType == 28) {
				surveyQuestions.get(i).ratingQuestions = getRatingQuestions(surveyQuestions.get(i), pCoverageId, null);
				for(int j=0; j < surveyQuestions.get(i).ratingQuestions.size(); j++) {
					if(surveyQuestions.get(i).ratingQuestions.get(j).answerValue!=null && surveyQuestions.get(i).ratingQuestions.get(j).answerValue.trim().length()>0){
						surveyQuestions.get(i).isAnswered = true;
						break;
					}
					surveyQuestions.get(i).isAnswered = false;
				}
			}
		}
		return surveyQuestions;
	}

	/**
	 * The id is passed as a bound selection argument rather than concatenated into the clause.
	 * Returns the JSON of the first matching row, or null.
	 */
	public String getTalkDetail(long pTalkId) {
		String talkDetailJson = null;

		net.sqlcipher.Cursor cur = null;
		try {
			SQLiteDatabase ldb = this.getWritableDatabase();

			String[] selectionArgs = {"" + pTalkId};
			String WHERE = "ParentTalkId =? ";
			cur = ldb.query("TalkDetailTable", null, WHERE, selectionArgs, null, null, null);

			// moveToFirst returns false on an empty cursor, so no count check is needed.
			if(cur != null && cur.moveToFirst()) {
				talkDetailJson = cur.getString(cur.getColumnIndex("TalkDetailJson"));
			}
		} catch (Exception e) {
			WLogger.e(this, e.getMessage());
		} finally {
			if (cur != null){
				cur.close();
			}

		}
		return talkDetailJson;
	}



}
