/*
 * Turns JSON replies from the server into the app's model objects: talk and task lists, evaluation
 * forms with nested sections and questions, coverages, schedules, holidays, profiles and single
 * values such as ids and reference numbers. Field reads are wrapped one by one in try blocks, so a
 * missing or mistyped key leaves just that field at its model default while the rest of the object
 * is still filled. The talk-list parsers share the talksListResponseDetails field: each one
 * replaces it, fills it and returns it, and parseNewOldTalks writes its talks into whatever that
 * field holds. The evaluation form is parsed on a worker thread by parseProcessDetail, which goes
 * down through the two parseEvalSubSection overloads and parseProcessMobileQuestion and then posts
 * the result to the UI thread. Profile, holiday and report-progress parsing also write to the
 * database and report back through a request status of 2 or 5.
 */
package com.android.melvodor.parser;

import android.content.Context;

import com.android.melvodor.database.MelvodorDatabase;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.model.ContextualTaskDetail;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.model.evaluation.MelvodorEvaluationSubSection;
import com.android.melvodor.model.evaluation.MelvodorMobileQuestion;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.melvodor.model.WooqUser;
import com.android.melvodor.model.MelvodorOrganization;
import com.android.melvodor.model.MelvodorPollResponseList;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.social.contextualTask.model.TaskContext;
import com.android.melvodor.social.contextualTask.model.TaskUser;
import com.android.melvodor.social.team.model.TeamListObject;
import java.util.Iterator;
import android.util.Log;
import com.android.melvodor.model.ChapterModel;
import com.android.melvodor.model.CoverageModel;
import com.android.melvodor.model.MelvodorBirthday;
import com.android.melvodor.model.MelvodorTagDetail;
import com.android.melvodor.model.MelvodorTalkAction;
import com.android.melvodor.model.evaluation.MelvodorAnswer;
import com.android.melvodor.model.evaluation.MelvodorRatingQuestion;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.model.FilterModel;
import com.android.melvodor.model.ModuleAssignees;
import com.android.melvodor.model.MelvodorContextualTaskGroup;
import com.android.melvodor.model.MelvodorContextualTasksGroupResponse;
import com.android.melvodor.model.MelvodorHoliday;
import com.android.melvodor.model.MelvodorResponse;
import com.android.melvodor.model.MelvodorSchedule;
import android.app.Activity;
import com.android.melvodor.model.MelvodorNonCompliantReport;
import com.android.melvodor.model.MelvodorEvaluationPeriodDetails;
import com.android.melvodor.model.MelvodorEvaluationPeriodicity;
import com.android.melvodor.model.MelvodorUserProfile;
import com.android.melvodor.model.evaluation.ApproverInfo;
import com.android.melvodor.model.evaluation.ClosureConditionInfo;
import com.android.melvodor.model.evaluation.ClosureOption;
import com.android.melvodor.model.evaluation.EvaluationCoverage;
import com.android.melvodor.model.evaluation.MelvodorEvaluationMainSection;
import com.android.melvodor.model.evaluation.MelvodorMobileEvaluationInfo;
import java.util.List;
import com.android.melvodor.model.MelvodorReport;
import com.android.melvodor.social.model.TalkDetailResponse;
import java.util.Collections;
import java.util.Comparator;


/**
 * One instance is bound to one context, which it uses for database access, evidence URL
 * resolution, forced logout and posting background results to the UI thread. Apart from that
 * context, the shared talksListResponseDetails field is the only state kept between calls, so
 * talk-list parses on one instance must not overlap: a second call would replace the object the
 * first one is still filling.
 */
public class MelvodorResponseParser {
    private MelvodorDatabase melvodorDBHelper;
    /**
     * Besides the database manager and URL resolution, this context is cast to Activity to post
     * results from parseProcessDetail and parseNonCompliantProcessDetail on the UI thread, so
     * those two methods need it to be an Activity. When it is null after parsing, they end without
     * calling back.
     */
    private Context mContext;
    /**
     * Holds the talks list response currently being built. Each talk-list parser assigns a fresh
     * object here first, then fills and returns it; parseNewOldTalks has no parameter for it and
     * stores its talks straight into this field, so it must only run after the caller has set it.
     */
    private MelvodorTalksListResponse talksListResponseDetails;
    /**
     * Static, so a single value is shared by every parser instance and by any code that reads or
     * writes these fields.
     */
    public static long consoleSurveyId;
    public static long consoleModuleId;

    /**
     * The database helper stays null when no database manager instance is available, so code using
     * melvodorDBHelper must allow for null.
     */
    public MelvodorResponseParser(Context context) {
        mContext = context;
        melvodorDBHelper = MelvodorDatabaseManager.getInstance(context) == null ? null :
                MelvodorDatabaseManager
                        .getInstance(context)
                        .getDatabaseHelper(context);
    }

    /**
     * Returns the string under key, or null when the key is missing, its value can't be read as a
     * string, or it is empty or only whitespace; for example "  " trims to length 0 and gives
     * null. parseProcessMobileQuestion relies on that null to leave unused answer slots out of the
     * answers list.
     */
    private String getAnswer(JSONObject jsonObject, String key) {
        String answer = null;
        try {
            answer = jsonObject.getString(key);
            if (answer == null || answer.trim().length() <= 0)
                answer = null;
        } catch (Exception e) {
        }
        return answer;
    }

    /**
     * Returns the number under key, or 0.0 when the key is missing or its value isn't numeric, so
     * an answer with no weight key counts as weight zero rather than null.
     */
    private Double getAnswerWeightage(JSONObject jsonObject, String key) {
        Double answerWeightage = 0.0;
        try {
            answerWeightage = jsonObject.getDouble(key);
        } catch (Exception e) {
        }
        return answerWeightage;
    }

    /**
     * Builds one MelvodorEvaluationSubSection per object in the array. Each field is read in its own
     * try, so a missing or mistyped key leaves only that field at its default. Errors never reach
     * the caller, which always gets a list, possibly empty.
     */
    private ArrayList<MelvodorEvaluationSubSection> parseEvalSubSection (JSONArray sectionObjects_array,
                                                                       long moduleId, String evalSectionText,
                                                                       int sectionNo) {
        ArrayList<MelvodorEvaluationSubSection> subSections = new ArrayList<>();
        try {
            // sectionCounter is this subsection's position in the array. It becomes subsecNo of
            // every question in it and, when nested subsections are parsed below, it is passed
            // down as their sectionNo.
            for (int sectionCounter = 0; sectionCounter < sectionObjects_array.length(); sectionCounter++) {
                try {
                    MelvodorEvaluationSubSection section = null;

                    try {
                        JSONObject jsonObject = sectionObjects_array.getJSONObject(sectionCounter);
                        section = new MelvodorEvaluationSubSection();
                        try {
                            // When "id" is missing the model default stays here; that value is
                            // then copied into sectionParentId and passed as the chapter id of
                            // every question below, so questions of an id-less subsection all
                            // share it.
                            section.evalSubSectionId = jsonObject.getLong("id");
                        } catch (Exception e) {
                        }
                        try {
                            section.sectionOrder = jsonObject.getInt("sectionOrder");
                        } catch (Exception e) {
                        }
                        try {
                            section.sectionText = jsonObject.getString("sectionText");
                        } catch (Exception e) {
                        }
                        try {
                            section.subSectionOrder = jsonObject.getInt("subsectionOrder");
                        } catch (Exception e) {
                        }
                        try {
                            // Questions are read only when this array is non-empty. An empty or
                            // missing array leaves sectionQuestions at its model default instead
                            // of assigning an empty list.
                            JSONArray sectionQuestions_array = jsonObject.getJSONArray("evaluationQuestions");
                            if (sectionQuestions_array.length() > 0) {
                                ArrayList<MelvodorMobileQuestion> quesObjects = null;
                                quesObjects = new ArrayList<>();
                                for (int questionCounter = 0;
                                     questionCounter < sectionQuestions_array.length();
                                     questionCounter++) {
                                    try {
                                        // An entry that isn't an object throws here and the catch
                                        // further down skips it, so the remaining questions are
                                        // still read.
                                        JSONObject questionObject = sectionQuestions_array.getJSONObject(questionCounter);

                                        try {
                                            questionObject.getInt("approvalLevel");
                                        } catch (Exception e) {

                                        }
                                        MelvodorMobileQuestion questionObj = null;
                                        try {
                                            questionObj = new MelvodorMobileQuestion();
                                            // sectionNo comes from the caller and subsecNo is this
                                            // subsection's index. For example, in the top-level
                                            // call made by parseProcessDetail, sectionNo is -1, so
                                            // the questions of the third subsection get sectionNo
                                            // -1 and subsecNo 2.
                                            questionObj.sectionNo = sectionNo;
                                            questionObj.subsecNo = sectionCounter;
                                            // The parent text, when given, goes in before this
                                            // subsection's own text. The top-level call passes
                                            // null, so a question in subsection "B" gains ["B"],
                                            // while one in "C" nested under "B" gains ["B", "C"];
                                            // names from higher ancestors are not carried further
                                            // down.
                                            if (evalSectionText != null) {
                                                questionObj.sectionNames.add(evalSectionText);
                                            }
                                            // When the subsection had no readable sectionText,
                                            // whatever default sectionText holds is added here in
                                            // its place.
                                            questionObj.sectionNames.add(section.sectionText);
                                            questionObj.sectionParentId = section.evalSubSectionId;
                                            try {
                                                questionObj.evaluationQuestionId = questionObject.getLong("id");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                questionObj.qOrder = questionObject.getInt("questionOrder");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                questionObj.isEvidenceMandatory = questionObject.getBoolean("isEvidenceMendatorey");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                questionObj.isEvidenceRequired = questionObject.getBoolean("isEvidenceRequired");
                                            } catch (Exception e) {

                                            }
                                            try {
                                                // Unlike the neighbouring reads, a missing
                                                // isClosureQuestion is logged before the question
                                                // goes on with its default.
                                                questionObj.isCloserQuestion = questionObject.getBoolean("isClosureQuestion");
                                            } catch (Exception e) {
                                                WLogger.e(this, e.getMessage());
                                            }
                                            try {
                                                // evidenceTypes is kept as the raw JSON text of the
                                                // array, not as parsed values.
                                                questionObj.evidenceTypes = questionObject.getJSONArray("evidenceTypes").toString();
                                            } catch (Exception e) {

                                            }
                                            try {
                                                questionObj.weightage = questionObject.getDouble("weightage");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                questionObj.isAllowEdit = questionObject.getBoolean("isAllowEdit");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                questionObj.allowEditType = questionObject.getInt("allowEditType");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                questionObj.isFormula = questionObject.getBoolean("isFormula");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                questionObj.isMilestone = questionObject.getBoolean("isMilestone");
                                            } catch (Exception e) {

                                            }
                                            try {
                                                questionObj.questionMarks = questionObject.getInt("questionMarks");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                questionObj.formulaExpression = questionObject.getString("formulaExpression");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                questionObj.adminStateType = questionObject.getBoolean("adminStateType");
                                            } catch (Exception e) {

                                            }
                                            try {
                                                questionObj.approvalLevel = questionObject.getInt("approvalLevel");
                                            } catch (Exception e) {

                                            }
                                            try {
                                                questionObj.isVisibleToUser = questionObject.getBoolean("visibleToUser");
                                            } catch (Exception e) {

                                            }
                                            try {
                                                questionObj.onlyCameraEvidence = questionObject.getBoolean("onlyCameraEvidence");
                                            } catch (Exception e) {

                                            }
                                            try {
                                                questionObj.evidenceOrientationType = questionObject.getInt("evidenceOrientationType");
                                            } catch (Exception e) {

                                            }
                                            try {
                                                questionObj.isImported = questionObject.getBoolean("isImported");
                                            } catch (Exception e) {

                                            }
                                            try {
                                                // The user's saved answer sits under
                                                // mobileUserResponse. When that object is missing,
                                                // the whole block is skipped, and reportId,
                                                // markedNa, the comment, the recorded answers and
                                                // the evidences all keep their defaults.
                                                JSONObject mobileResponseObject = questionObject.getJSONObject("mobileUserResponse");
                                                try {
                                                    questionObj.reportId = mobileResponseObject.getLong("reportId");
                                                } catch (Exception e) {
                                                }
                                                try {
                                                    // markedNa is filled from "isAnsweredNA"; this
                                                    // four-argument overload is the one of the two that
                                                    // reads it.
                                                    questionObj.markedNa = mobileResponseObject.getBoolean("isAnsweredNA");
                                                } catch (Exception e) {
                                                }

                                                try {
                                                    questionObj.userComments = mobileResponseObject.getString("userComment");
                                                } catch (Exception e) {
                                                    WLogger.e(this, e.getMessage());
                                                }

                                                try {
                                                    // Answers are joined with commas in array order, so
                                                    // ["2","5"] becomes "2,5". The fallback to
                                                    // userRatingResponses runs only when userAnswers is
                                                    // missing, isn't an array, or an element can't be
                                                    // read; an empty array leaves recordedUserAnswer
                                                    // unchanged and does not try the rating responses.
                                                    JSONArray recordedUserAnswer_array = mobileResponseObject.getJSONArray("userAnswers");
                                                    WLogger.i(this, " json - useranswers " + recordedUserAnswer_array);
                                                    if (recordedUserAnswer_array != null) {
                                                        for (int answerCounter = 0;
                                                             answerCounter < recordedUserAnswer_array.length();
                                                             answerCounter++) {
                                                            // The first element replaces any earlier value and
                                                            // each later one is appended after a comma, so a
                                                            // one-element array gives the bare value with no
                                                            // comma.
                                                            if (answerCounter == 0) {
                                                                questionObj.recordedUserAnswer = recordedUserAnswer_array.getString(answerCounter);
                                                            } else {
                                                                questionObj.recordedUserAnswer += "," + recordedUserAnswer_array.getString(answerCounter);
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    try {
                                                        // The rating responses are stored as the raw JSON
                                                        // text of the array, to be read elsewhere.
                                                        questionObj.recordedUserRatingAnswer = mobileResponseObject.getJSONArray("userRatingResponses").toString();
                                                    } catch (Exception e1) {
                                                        WLogger.e(this, e1.getMessage());
                                                    }
                                                }
                                                try {
                                                    // Each evidence path is expected to carry a query
                                                    // part: the text before the last '?' is taken as the
                                                    // URL and the text after its last '.' as the
                                                    // extension, so "photo.jpg?w=10&h=20" gives
                                                    // "photo.jpg" and "jpg". A path without '?' throws
                                                    // in substring, and the catch below logs it and ends
                                                    // the loop, keeping the evidences already added.
                                                    JSONArray userEvidencePath_array = mobileResponseObject.getJSONArray("userEvidencePath");
                                                    if (userEvidencePath_array != null) {
                                                        if (userEvidencePath_array.length() > 0) {
                                                            for (int evidenceCounter = 0;
                                                                 evidenceCounter < userEvidencePath_array.length();
                                                                 evidenceCounter++) {
                                                                String filePathWithDimensions = userEvidencePath_array.getString(evidenceCounter);
                                                                String urlString = filePathWithDimensions.substring(0, filePathWithDimensions.lastIndexOf("?"));
                                                                // When the URL has no '.', lastIndexOf gives -1 and
                                                                // the substring starts at 0, so the whole URL string
                                                                // is what the type checks below receive as the
                                                                // extension.
                                                                int fileExtension_index = urlString.lastIndexOf(".");
                                                                String extension = urlString.substring(fileExtension_index + 1);
                                                                EvaluationEvidence userEvidenceObj = new EvaluationEvidence();
                                                                // The resolved URL is built from the full path,
                                                                // query part included, not from the trimmed
                                                                // urlString used for the extension.
                                                                userEvidenceObj.filePath = MelvodorUtility.getInstance().getResolvedUrl(filePathWithDimensions, mContext, null, true);
                                                                // evidence types: 0 image, 1 video, 2 pdf, 3 audio, -1 unknown
                                                                 if (MelvodorUtility.getInstance().isImageFile(extension)) {
                                                                     userEvidenceObj.evidenceType = 0;
                                                                } else if (MelvodorUtility.getInstance().isVideo(extension)) {
                                                                    userEvidenceObj.evidenceType = 1;
                                                                } else if (MelvodorUtility.getInstance().isPdfFile(extension) || extension.equalsIgnoreCase("pdf")) {
                                                                    userEvidenceObj.evidenceType = 2;
                                                                } else if (MelvodorUtility.getInstance().isAudio(extension)) {
                                                                    userEvidenceObj.evidenceType = 3;
                                                                } else {
                                                                    userEvidenceObj.evidenceType = -1;
                                                                    // Reached only for an unknown type. The path at the
                                                                    // same index in convertedEvidencePath is checked,
                                                                    // and if its extension is PDF the evidence becomes
                                                                    // type 2 with the converted file's URL; otherwise it
                                                                    // stays -1 with the original URL. Only JSONException
                                                                    // is caught here, so a converted path without '?'
                                                                    // goes to the outer catch and ends the loop.
                                                                    try {
                                                                        String convertedFilePathWithDimensions = mobileResponseObject.getJSONArray("convertedEvidencePath").getString(evidenceCounter);
                                                                        String convertedUrlString = convertedFilePathWithDimensions.substring(0, convertedFilePathWithDimensions.lastIndexOf("?"));
                                                                        int convertedFileExtension_index = convertedUrlString.lastIndexOf(".");
                                                                        String convertedExtension = convertedUrlString.substring(convertedFileExtension_index + 1);
                                                                        if (MelvodorUtility.getInstance().isPdfFile(convertedExtension) || convertedExtension.equalsIgnoreCase("pdf")) {
                                                                            userEvidenceObj.evidenceType = 2;
                                                                            userEvidenceObj.filePath = MelvodorUtility.getInstance().getResolvedUrl(convertedFilePathWithDimensions, mContext, null, true);
                                                                        }

                                                                    } catch (JSONException e1) {
                                                                    }
                                                                }
                                                                try {
                                                                    // Evidence ids are paired with paths by position:
                                                                    // the entry at evidenceCounter in evidenceAttachment
                                                                    // supplies the id for the path at the same index. A
                                                                    // shorter or missing array leaves evidenceId at its
                                                                    // default for the unmatched paths.
                                                                    long evidenceId = mobileResponseObject.getJSONArray("evidenceAttachment").getJSONObject(evidenceCounter).getLong("id");
                                                                    userEvidenceObj.evidenceId = evidenceId;
                                                                } catch (Exception e) {
                                                                }
                                                                // The evidence is added whatever its type, including
                                                                // -1, and only after the attachment id lookup has
                                                                // had its chance.
                                                                questionObj.evidences.add(userEvidenceObj);
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    try {
                                                        WLogger.e(this, e.getMessage());
                                                    } catch (Exception e1) {

                                                    }
                                                }

                                            } catch (Exception e) {
                                            }

                                            try {
                                                // The ids that belong to the saved answers come from
                                                // a separate mobileUserResponseIds object, read
                                                // independently of mobileUserResponse above.
                                                JSONObject mobileResponseIdObject = questionObject.getJSONObject("mobileUserResponseIds");
                                                try {
                                                    JSONArray userAnswerIds_array = mobileResponseIdObject.getJSONArray("userAnswersIds");
                                                    // Only the first answer id is kept. An empty or
                                                    // missing userAnswersIds array throws, and then the
                                                    // rating response ids are stored instead as raw JSON
                                                    // text.
                                                    questionObj.answerId = userAnswerIds_array.getLong(0);
                                                } catch (Exception e) {
                                                    try {
                                                        questionObj.recordedUserRatingAnswerIds = mobileResponseIdObject.getJSONArray("userRatingResponses").toString();
                                                    } catch (Exception e1) {
                                                        WLogger.e(this, e1.getMessage());
                                                    }
                                                }

                                                try{
                                                    // The taskDetail value is turned back into text and
                                                    // mapped by CoreGsonUtils onto ContextualTaskDetail;
                                                    // any failure, including a missing key, leaves
                                                    // taskDetail unset.
                                                    questionObj.taskDetail =
                                                            CoreGsonUtils.fromJson(mobileResponseIdObject
                                                                    .get("taskDetail")
                                                                    .toString(),ContextualTaskDetail.class);

                                                }catch(Exception e)
                                                {

                                                }
                                            } catch (Exception e) {
                                            }
                                            try {
                                                // The nested mobileQuestion is applied last.
                                                // parseProcessMobileQuestion sets moduleId and
                                                // chapterId from the arguments here, this
                                                // subsection's id being the chapter id, and fills
                                                // the question text, answers and dependency data; if
                                                // the nested object is missing, the question is
                                                // still added with only the fields read above.
                                                JSONObject childQuestionObject = questionObject.getJSONObject("mobileQuestion");
                                                questionObj = parseProcessMobileQuestion(questionObj,
                                                        childQuestionObject, moduleId,section.evalSubSectionId);
                                            } catch (Exception e) {
                                            }
                                            // The question is added even when many reads above
                                            // failed; only an exception outside the per-field
                                            // tries drops it.
                                            quesObjects.add(questionObj);


                                        } catch (Exception e) {

                                        }
                                    } catch (Exception e) {

                                    }
                                }
                                // Assigned only after the loop, so questions that were dropped are
                                // simply absent and the order matches the JSON order of the ones
                                // that survived.
                                section.sectionQuestions = quesObjects;
                            }
                        } catch (Exception e) {

                        }
                        try {
                            // Nested subsections go to the five-argument overload, which sends its
                            // own nested subsections back to this one, so the two overloads
                            // alternate with depth. This subsection's text becomes the parent name
                            // of the nested questions and its index becomes their sectionNo.
                            JSONArray evaluationSubSection_array = jsonObject.getJSONArray("evaluationSubSection");
                            if(evaluationSubSection_array.length() > 0)
                            {
                                ArrayList<MelvodorEvaluationSubSection> subSubSection_list = parseEvalSubSection(
                                        evaluationSubSection_array,moduleId, section.sectionText,sectionCounter, -1);
                                section.evaluationSubSections = subSubSection_list;
                            }
                        }catch (Exception e)
                        {

                        }

                        // The subsection is added even when its questions or nested subsections
                        // could not be parsed; it is dropped only when the array entry isn't an
                        // object.
                        subSections.add(section);
                    } catch (Exception e) {

                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {

        }
        return subSections;
    }

	/**
	 * Appends one MelvodorTalkDetail per entry of talkDetailArr to talksList and then stores that
	 * list in talksListResponseDetails, which must already be set. An entry that isn't an object
	 * throws, ends the loop and skips the setTalks call for this array, leaving the talks added
	 * before it in talksList; the error is only logged.
	 */
	private void parseNewOldTalks(JSONArray talkDetailArr,ArrayList<MelvodorTalkDetail>talksList,boolean firstOld,boolean hasNewTalks){
		try{
		for(int index=0;index<talkDetailArr.length();index++){
			JSONObject talkDetail=talkDetailArr.getJSONObject(index);
			MelvodorTalkDetail talkObj=new MelvodorTalkDetail();
			// The first-old flag is set only when firstOld is true, this is index 0, hasNewTalks
			// is false and talksList already holds talks. For example, parseSocialTalk adds three
			// new talks, then passes the old ones with firstOld true and hasNewTalks equal to its
			// isPublicTalk: with isPublicTalk false the first old talk is flagged; with true, or
			// with no new talks before it, nothing is.
			if(firstOld && (index==0 && hasNewTalks==false && !talksList.isEmpty()) ){
				talkObj.isFirstOld = true;
			}
			try {
				// teamDetails is mapped by CoreGsonUtils onto TeamListObject.Data; a missing or
				// unmappable value is only logged.
				talkObj.setTeamDetails(CoreGsonUtils.fromJson(talkDetail.getJSONObject("teamDetails").toString(),TeamListObject.Data.class));
			} catch (Exception e) {
				WLogger.e(this, e.getMessage());

			}
			try{
				talkObj.setTalkID(talkDetail.getLong("id"));
			}catch(Exception e){}
			try{
				talkObj.setOrgId(talkDetail.getString("orgId"));
			}catch(Exception e){}
			try{
				talkObj.setCreatedDate(talkDetail.getString("createdDate"));
			}catch(Exception e){}
			try{
				talkObj.setCreatedDateLong(talkDetail.getLong("createdDateLong"));
			}catch(Exception e){}
			try{
				talkObj.setActivityDate(talkDetail.getLong("activityDateLong"));
			}catch(Exception e){}
			try{
				talkObj.setComment(talkDetail.getString("comments"));
			}catch(Exception e){}
			try{
				talkObj.setCommentsScope(talkDetail.getBoolean("commentsScope"));
			}catch(Exception e){}
			
			try{
				talkObj.setDeleted(talkDetail.getBoolean("deleted"));
			}catch(Exception e){}

			try{
				talkObj.setDueDateInTimeInMilliSec(talkDetail.getLong("dueDateInTimeInMilliSec"));
			}catch(Exception e){}
			try{
				talkObj.setConcluded(talkDetail.getBoolean("concluded"));
			}catch(Exception e){}
			try{
				talkObj.setTalkType(talkDetail.getInt("talkType"));
			}catch(Exception e){}
			try{
				talkObj.setLatestActivityType(talkDetail.getLong("activityType"));
			}catch(Exception e){
				// A missing activityType becomes -1, so the share check below fails and
				// additionalSharedCount is not read.
				talkObj.setLatestActivityType(-1L);
			}
			try{
				talkObj.setLatestActivityTalkId(talkDetail.getLong("latestActivityTalkId"));
			}catch(Exception e){}
			// additionalSharedCount is read only for share activities; a share that lacks the key
			// gets -1.
			if(talkObj.getLatestActivityType()==MelvodorTalkDetail.ACTIVITY_TYPE_SHARE){
				try{	
				   talkObj.setAdditionalSharedCount(talkDetail.getLong("additionalSharedCount"));
				}catch(Exception e){
					talkObj.setAdditionalSharedCount(-1L);
				}   
			}
			// The subject and object users are looked up under their own keys; each call sets its
			// user only when that key holds an object.
			parseStoreUser(talkObj, talkDetail, "subjectStoreUser");
			parseStoreUser(talkObj, talkDetail, "objectStoreUser");
			parseTagDetail(talkObj, talkDetail);
			try{
				talkObj.setTotalCommentsCount(talkDetail.getLong("totalCommentsCount"));
			}catch(Exception e){}
			try{
				talkObj.setEndorseCount(talkDetail.getLong("endorseCount"));
			}catch(Exception e){}
			try{
				talkObj.setContestCount(talkDetail.getLong("contestCount"));
			}catch(Exception e){}
			try{
				talkObj.setReportAbuseCount(talkDetail.getLong("reportAbuseCount"));
			}catch(Exception e){}
			try{
				talkObj.setsharedUserCount(talkDetail.getLong("sharedUserCount"));
			}catch(Exception e){}
			try {
				talkObj.setContextType(talkDetail.getInt("contextType"));
			} catch (Exception e) {
			
			}
			//setting the attachment here
			try{
				// The attachment fields fall back to "" for the paths and 0 for the type, so a
				// talk without an attachment object carries these explicit empty values.
				talkObj.setAttachmentPath(talkDetail.getJSONObject("attachment").getString("encryptedOrginalAttachmentPath"));
			}catch(Exception e){

					talkObj.setAttachmentPath("");


			}
			try{
				talkObj.setAttachmentType(talkDetail.getJSONObject("attachment").getInt("originalAttachmentType"));
			}catch(Exception e){
				talkObj.setAttachmentType(0);

			}
			try{
				talkObj.setVideoThumbnailPath(talkDetail.getJSONObject("attachment").getString("encryptedVideoThumbnailPath"));
			}catch (Exception e){
				talkObj.setVideoThumbnailPath("");
			}
			//setting the attachment here ends
			
			try{
				talkObj.setIsConcludable(talkDetail.getBoolean("isConcludable"));
			}catch(Exception e){}
			try{
				talkObj.setIsShareable(talkDetail.getBoolean("isShareable"));
			}catch(Exception e){}
			try{
				talkObj.setIsParentAbusable(talkDetail.getBoolean("isParentAbusable"));
			}catch(Exception e){}
			try{
				talkObj.setIsBlockUser(talkDetail.getBoolean("isBlockUser"));
			}catch(Exception e){}
			try{
				talkObj.setIsSubCommentClosable(talkDetail.getBoolean("isSubCommentClosable"));
			}catch(Exception e){}
			try{
				talkObj.setIsSubCommentAbusable(talkDetail.getBoolean("isSubCommentAbusable"));
			}catch(Exception e){}
			try{
				talkObj.setApprovedCount(talkDetail.getInt("approvedCount"));
			}catch(Exception e){}
			try{
				talkObj.setRejectCount(talkDetail.getInt("rejectCount"));
			}catch(Exception e){}
			try{
				talkObj.setIsAssigned(talkDetail.getBoolean("isAssigned"));
			}catch(Exception e){}
			try{
				talkObj.setPollOption1(talkDetail.getString("pollOption1"));
			}catch(Exception e){}
			try{
				talkObj.setPollOption2(talkDetail.getString("pollOption2"));
			}catch(Exception e){}
			try{
				talkObj.setPollOption3(talkDetail.getString("pollOption3"));
			}catch(Exception e){}
			try{
				talkObj.setOpt1Count(talkDetail.getInt("opt1Count"));
			}catch(Exception e){}
			try{
				talkObj.setOpt2Count(talkDetail.getInt("opt2Count"));
			}catch(Exception e){}
			try{
				talkObj.setOpt3Count(talkDetail.getInt("opt3Count"));
			}catch(Exception e){}
			try{
				talkObj.setPrivacyLevel(talkDetail.getInt("privacyLevel"));
			}catch(Exception e){}
			
			// The two-argument parseStoreUser reads the talk's own storeUser, separate from the
			// subject and object users above; parseTalkAction and parsePollResponseList then add
			// the action and poll responses when present.
			parseStoreUser(talkObj, talkDetail);
			parseTalkAction(talkObj, talkDetail);
			parsePollResponseList(talkObj, talkDetail);
			talksList.add(talkObj);    // filling the list of talks
		}
		// Called once per array. Because parseSocialTalk passes the same list both times, the
		// second call stores the new and old talks together, new ones first.
		talksListResponseDetails.setTalks(talksList);   //setting the talk list
	}catch(Exception e){
		WLogger.e(this, e.getMessage());
	}
	}
	/**
	 * Builds an organization from one JSON object. orgName and orgLogoURL are both required: if
	 * either is missing the method logs and returns null, even though orgId may already have been
	 * read. All other fields are optional and keep their defaults when missing.
	 */
	private MelvodorOrganization parseOrgList(JSONObject orgs){
		MelvodorOrganization org=null;
	    org=new MelvodorOrganization();
	    try{
	    	org.setOrgId(orgs.getInt("orgId"));
	    }catch(Exception e){}
	    try{
	    	org.setOrgName(orgs.getString("orgName"));
	    	org.setOrgLogoURL(orgs.getString("orgLogoURL"));
	    }catch(Exception e){
			WLogger.e(this, e.getMessage());

	    	return null;
	    }
	    try{
	    	org.setOrgUrl(orgs.getString("orgUrl"));
	    }catch(Exception e){}
	    try{
	    	org.setLdapEnabled(orgs.getBoolean("isLdapEnabled"));
	    }catch(Exception e){}
	    try{
	    	org.setIsOtpEnabled(orgs.getBoolean("isOtpEnabled"));
	    }catch(Exception e){}
	    try{
	    	org.setSecureOrg(orgs.getBoolean("isSecureOrg"));
	    }catch(Exception e){}
	    try{
	    	org.setUserCount(orgs.getInt("userCount"));
	    }catch(Exception e){}
	    return org;
	}
	/**
	 * Builds the parent talk shown above a talk list. id, orgId and activityDate are required: if
	 * any of them is missing the method returns null. createdDate is filled from activityDate
	 * here. The remaining fields are optional, with the same "" and 0 attachment fallbacks as the
	 * list parsers.
	 */
	private MelvodorTalkDetail parseParentTalk(JSONObject talkDetail){
		MelvodorTalkDetail talkObj=new MelvodorTalkDetail();
		try{
			talkObj.setTalkID(talkDetail.getLong("id"));
			talkObj.setOrgId(talkDetail.getString("orgId"));
			talkObj.setCreatedDate(talkDetail.getString("activityDate"));
			try{
				// The group task fields are read only when their keys are present, so a talk that
				// isn't a group task keeps the model defaults.
				if(talkDetail.has("isGroupTask"))
				talkObj.setIsGroupTask(talkDetail.getInt("isGroupTask"));
			}catch(Exception e){}

			try{
				if(talkDetail.has("groupTaskStatus"))
				talkObj.setGroupTaskStatus(talkDetail.getInt("groupTaskStatus"));
			}catch(Exception e){}

			try{
				if(talkDetail.has("groupTaskAssignee"))
					talkObj.setGroupTaskAssignee(talkDetail.getString("groupTaskAssignee"));
			}catch(Exception e){}
			try {
					talkObj.setTeamDetails(CoreGsonUtils.fromJson(talkDetail.getJSONObject("teamDetails").toString(),TeamListObject.Data.class));
			} catch (Exception e) {
				WLogger.e(this, e.getMessage());
		}

			try{
				talkObj.setActivityDate(talkDetail.getLong("activityDateLong"));
			}catch(Exception e){}
			try{
				talkObj.setCreatedDateLong(talkDetail.getLong("createdDateLong"));
			}catch(Exception e){}
			try{
				talkObj.setComment(talkDetail.getString("comments"));
			}catch(Exception e){}
            // Unlike the list parsers, the parent talk reads additionalSharedCount whatever its
            // activity type, and gets -1 when the key is missing.
            try{
                talkObj.setAdditionalSharedCount(talkDetail.getLong("additionalSharedCount"));
            }catch(Exception e){
                talkObj.setAdditionalSharedCount(-1L);
            }
			try{
				talkObj.setCommentsScope(talkDetail.getBoolean("commentsScope"));
			}catch(Exception e){}
			
			try{
				talkObj.setDeleted(talkDetail.getBoolean("deleted"));
			}catch(Exception e){}

			try{
				talkObj.setDueDateInTimeInMilliSec(talkDetail.getLong("dueDateInTimeInMilliSec"));
			}catch(Exception e){}
			try{
				talkObj.setConcluded(talkDetail.getBoolean("concluded"));
			}catch(Exception e){}
			try{
				talkObj.setTalkType(talkDetail.getInt("talkType"));
			}catch(Exception e){}
			try{
				talkObj.setLatestActivityType(talkDetail.getLong("activityType"));
			}catch(Exception e){
				talkObj.setLatestActivityType(-1L);
			}
			try{
				talkObj.setLatestActivityTalkId(talkDetail.getLong("latestActivityTalkId"));
			}catch(Exception e){}
			// These helpers catch their own exceptions, so they can't trigger the null return
			// below.
			parseStoreUser(talkObj, talkDetail, "subjectStoreUser");
			
			parseStoreUser(talkObj, talkDetail, "objectStoreUser");
			parseTagDetail(talkObj, talkDetail);
		}catch(Exception e){
			WLogger.e(this, e.getMessage());

			return null;
		}
		try{
			talkObj.setTotalCommentsCount(talkDetail.getLong("totalCommentsCount"));
		}catch(Exception e){}
		try{
			talkObj.setEndorseCount(talkDetail.getLong("endorseCount"));
		}catch(Exception e){}
		try{
			talkObj.setContestCount(talkDetail.getLong("contestCount"));
		}catch(Exception e){}
		try{
			talkObj.setReportAbuseCount(talkDetail.getLong("reportAbuseCount"));
		}catch(Exception e){}
		try{
			talkObj.setsharedUserCount(talkDetail.getLong("sharedUserCount"));
		}catch(Exception e){}
		
		try {
			talkObj.setContextType(talkDetail.getInt("contextType"));
		} catch (Exception e) {
		
		}
		try{
			talkObj.setIsConcludable(talkDetail.getBoolean("isConcludable"));
		}catch(Exception e){}
		
		try{
			talkObj.setAttachmentPath(talkDetail.getJSONObject("attachment").getString("encryptedOrginalAttachmentPath"));
		}catch(Exception e){

				talkObj.setAttachmentPath("");

		}
		// The inner catches already fall back to "" and 0, so this outer catch and its null return
		// are reached only if a setter itself throws.
		try{
				try{
					talkObj.setVideoThumbnailPath(talkDetail.getJSONObject("attachment").getString("encryptedVideoThumbnailPath"));
				}catch (Exception e){
					talkObj.setVideoThumbnailPath("");
				}	

				try{
					talkObj.setAttachmentType(talkDetail.getJSONObject("attachment").getInt("originalAttachmentType"));
				}catch(Exception e){
					talkObj.setAttachmentType(0);
				}
		}catch(Exception e){
			WLogger.e(this, e.getMessage());

			return null;
		}
		try{
			talkObj.setApprovedCount(talkDetail.getInt("approvedCount"));
		}catch(Exception e){}
		try{
			talkObj.setRejectCount(talkDetail.getInt("rejectCount"));
		}catch(Exception e){}
		try{
			talkObj.setIsAssigned(talkDetail.getBoolean("isAssigned"));
		}catch(Exception e){}

		// taskContext and the pending and completed user lists are mapped by CoreGsonUtils; each
		// one that fails is left unset without logging.
		try{
			talkObj.setTaskContext(CoreGsonUtils.fromJson(talkDetail.getJSONObject("taskContext").toString(),TaskContext.class));
		}catch (Exception e){

		}

		try{
			talkObj.setPendingStoreUsersList(CoreGsonUtils.fromJsontoArrayList(talkDetail.getJSONArray("pendingStoreUsersList").toString(),TaskUser.class));
		}catch (Exception e){

		}

		try{
			talkObj.setCompletedStoreUsersList(CoreGsonUtils.fromJsontoArrayList(talkDetail.getJSONArray("completedStoreUsersList").toString(),TaskUser.class));
		}catch (Exception e){

		}

		try{
			talkObj.setPendingStoreUsersList(CoreGsonUtils.fromJsontoArrayList(talkDetail.getJSONArray("pendingStoreUsersList").toString(),TaskUser.class));
		}catch (Exception e){

		}

		try{
			talkObj.setCompletedStoreUsersList(CoreGsonUtils.fromJsontoArrayList(talkDetail.getJSONArray("completedStoreUsersList").toString(),TaskUser.class));
		}catch (Exception e){

		}


		try {
			// userTalkBlockStatMap is an object whose values are user ids: the keys are ignored
			// and each value is parsed as a long, so {"a":"12","b":"34"} yields 12 and 34. A
			// JSONException skips only that entry, but a value Long.parseLong rejects goes to the
			// outer catch, and then no blocked-user list is set at all.
			JSONObject usersBlockId = talkDetail.getJSONObject("userTalkBlockStatMap");
			Iterator<String> keys = usersBlockId.keys();
			ArrayList<Long> userTalkBlockStatisMap = new ArrayList<Long>();
			while (keys.hasNext()) {
				String eachUserBlockId = keys.next();
				try {
					WLogger.i(this," blocked user id "+usersBlockId.get(eachUserBlockId).toString());
					userTalkBlockStatisMap.add(Long.parseLong(usersBlockId.getString(eachUserBlockId)));
				}
				catch(JSONException e){
					continue;
				}
			}
			talkObj.setBlockedUser(userTalkBlockStatisMap);
		} catch (Exception e) {
		}
		
		try{
			talkObj.setIsShareable(talkDetail.getBoolean("isShareable"));
		}catch(Exception e){}
		try{
			talkObj.setIsParentAbusable(talkDetail.getBoolean("isParentAbusable"));
		}catch(Exception e){}
		try{
			talkObj.setIsBlockUser(talkDetail.getBoolean("isBlockUser"));
		}catch(Exception e){}
		try{
			talkObj.setIsSubCommentClosable(talkDetail.getBoolean("isSubCommentClosable"));
		}catch(Exception e){}
		try{
			talkObj.setIsSubCommentAbusable(talkDetail.getBoolean("isSubCommentAbusable"));
		}catch(Exception e){}
		
		try{
			parseStoreUser(talkObj, talkDetail);
		}catch(Exception e){}
		try{
			parseTalkAction(talkObj, talkDetail);
		}catch(Exception e){}
		
		return talkObj;
	}
	/**
	 * Replaces the talk's poll responses with one entry per element of pollResponseList.
	 * optSelected, storeUser, its id and its user object are required in every element: if any is
	 * missing anywhere, the whole list is discarded and the talk keeps its previous value. The
	 * participant's profile fields are optional.
	 */
	private void parsePollResponseList(MelvodorTalkDetail melvodorTalkDetail,
			JSONObject eachTalk) {
		try{
			ArrayList<MelvodorPollResponseList> pollResponseListArray = new ArrayList<MelvodorPollResponseList>();
			MelvodorPollResponseList pollResponseList = null;
			JSONArray pollResponseArray = eachTalk.getJSONArray("pollResponseList");
			for (int i = 0; i < pollResponseArray.length(); i++) {
				pollResponseList = new MelvodorPollResponseList();
				JSONObject eachResponse = pollResponseArray.getJSONObject(i);
				pollResponseList.setOptionSelected(eachResponse.getInt("optSelected"));
				JSONObject eachStoreUser = eachResponse.getJSONObject("storeUser");
	    		
				WooqUser wooqUser = new WooqUser();
	    		// The participant's store user id comes from storeUser.id, not from the inner user
	    		// object as in the three-argument parseStoreUser.
	    		wooqUser.setStoreUserId(eachStoreUser.getLong("id"));
	    		JSONObject eachPollParticipant = eachStoreUser.getJSONObject("user");
	    		try{
	    			wooqUser.setEmail(eachPollParticipant.getString("email"));
	    		}catch (Exception e){
	    			
	    		}
	    		try{
	    			wooqUser.setPhone(eachPollParticipant.getLong("phone"));
	    		}catch (Exception e){
    			}
	    		try{
	    			wooqUser.setFname(eachPollParticipant.getString("fname"));
	    		}catch (Exception e){
    			}
	    		try{
	    			wooqUser.setLname(eachPollParticipant.getString("lname"));
	    		}catch (Exception e){
    			}
	    		try{
	    			wooqUser.setAddress1(eachPollParticipant.getString("address1"));
	    		}catch (Exception e){
    			}
	    		try{
	    			wooqUser.setAddress2(eachPollParticipant.getString("address2"));
	    		}catch (Exception e){
    			}
	    		try{
	    			wooqUser.setCity(eachPollParticipant.getString("city"));
	    		}catch (Exception e){
    			}
	    		try{
	    			wooqUser.setPhotoUrl(eachPollParticipant.getString("photoUrl"));
	    		}catch (Exception e){
    			}
	    		try{
	    			wooqUser.setDesignation(eachPollParticipant.getString("designation"));
	    		}catch (Exception e){
    			}
	    		try{
	    			wooqUser.setShowEmail(eachPollParticipant.getBoolean("showEmail"));
	    		}catch (Exception e){
    			}
	    		try{
	    			wooqUser.setShowMobile(eachPollParticipant.getBoolean("showMobile"));
	    		}catch (Exception e){
    			}
	    		pollResponseList.setPollParticipant(wooqUser);
				pollResponseListArray.add(pollResponseList);
			}
			melvodorTalkDetail.setPollResponseList(pollResponseListArray);
		}catch(Exception e){}
		
	}

    /**
     * Fills mobileQuestion in place from the nested mobileQuestion JSON and returns that same
     * object. moduleId and chapterId are overwritten from the arguments first. Other fields keep
     * their values when their keys are missing, except resourceId and parentQId, which become -1;
     * the answers list is always replaced and isVisible is always recomputed from parentQId.
     */
    private MelvodorMobileQuestion parseProcessMobileQuestion(MelvodorMobileQuestion mobileQuestion, JSONObject questionarObj, long mobileModuleid, long mobileChapterId) {

        mobileQuestion.moduleId = mobileModuleid;
        mobileQuestion.chapterId = mobileChapterId;
        try {
            WLogger.i("QuestionParent object", questionarObj.toString());
            mobileQuestion.enableNA = questionarObj.getBoolean("enableNotApplicable");
        } catch (Exception e) {
        }
        try {
            mobileQuestion.comments = questionarObj.getString("comments");
        } catch (Exception e) {
        }

        try {
            // rangeHigh is read from "rangeUpper" while rangeLow is read from "rangeLow".
            mobileQuestion.rangeHigh = questionarObj.getDouble("rangeUpper");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.rangeLow = questionarObj.getDouble("rangeLow");
        } catch (Exception e) {
        }
        try {
            mobileQuestion.inputErrorMessage = questionarObj.getString("inputErrorMessage");
        } catch (Exception e) {
        }
        try {
            mobileQuestion.inputValidateQualifier = questionarObj.getString("inputValidateQualifier");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.inputValueType = questionarObj.getInt("inputValueType");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.isRequired = questionarObj.getBoolean("isRequired");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.qType = questionarObj.getInt("qType");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.question = questionarObj.getString("question");
        } catch (Exception Ex) {
        }

        try {
            mobileQuestion.questionImage = questionarObj.getString("qImage");
        } catch (Exception Ex) {
        }

        try {
            mobileQuestion.questionId = questionarObj.getLong("qId");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.reqdAnsError = questionarObj.getString("reqdAnsError");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.shortAnswerType = questionarObj.getInt("shortAnswerType");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.queryExpression = questionarObj.getString("queryExpression");
        } catch (Exception e) {

        }

        try {
            mobileQuestion.externalUrl = questionarObj.getString("sourceUrl");
        } catch (Exception repeatEx) {
        }
        try {
            mobileQuestion.answerType = questionarObj.getInt("optionType");
        } catch (Exception repeatEx) {
        }

        try {
            mobileQuestion.resourceId = questionarObj.getLong("resourceId");
        } catch (Exception e) {
            // A missing resourceId is stored as -1 rather than left at the model default.
            mobileQuestion.resourceId = -1L;

        }

        try {
            // ans1 to ans11 are also copied raw into their own fields, blanks included; the
            // answers list built below covers ans1 to ans20 and leaves blank ones out.
            mobileQuestion.ans1 = questionarObj.getString("ans1");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.ans2 = questionarObj.getString("ans2");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.ans3 = questionarObj.getString("ans3");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.ans4 = questionarObj.getString("ans4");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.ans5 = questionarObj.getString("ans5");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.ans6 = questionarObj.getString("ans6");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.ans7 = questionarObj.getString("ans7");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.ans8 = questionarObj.getString("ans8");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.ans9 = questionarObj.getString("ans9");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.ans10 = questionarObj.getString("ans10");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.ans11 = questionarObj.getString("ans11");
        } catch (Exception e) {
        }

        try {
            mobileQuestion.correctAns = questionarObj.getInt("correctAns");
        } catch (Exception e) {
        }

        try {
            // Each element becomes a rating row with elementName and mobQuestionId, both optional.
            // The list is assigned after the loop, so an empty array gives an empty list, while a
            // missing array or a non-object element leaves ratingQuestions unchanged.
            JSONArray elements = questionarObj.getJSONArray("mobileQuestionElements");
            ArrayList<MelvodorRatingQuestion> items = new ArrayList<MelvodorRatingQuestion>();
            if (elements.length() > 0) {
                for (int j = 0; j < elements.length(); j++) {
                    JSONObject questionelemnetObject = elements.getJSONObject(j);
                    MelvodorRatingQuestion element = new MelvodorRatingQuestion();
                    try {
                        element.elementName = questionelemnetObject.getString("elementName");
                    } catch (Exception elemntex) {
                    }
                    try {
                        element.ratingQuestionId = questionelemnetObject.getLong("mobQuestionId");
                    } catch (Exception elemntex) {
                    }
                    items.add(element);
                }

            }
            mobileQuestion.ratingQuestions = items;


        } catch (Exception rqe) {
        }
        try {
            ArrayList<MelvodorAnswer> answersList = new ArrayList<MelvodorAnswer>();
            // Slots "ans1" to "ans20" are checked in order, and getAnswer drops missing or blank
            // ones, so gaps close up. For ans1 "Yes", ans2 "  " and ans3 "No", the list holds two
            // answers tagged "ans1" and "ans3", each with its "ansNWeight" value or 0.0.
            for (int i = 1; i <= 20; i++) {
                MelvodorAnswer answer = new MelvodorAnswer();
                answer.anserNumber = "ans" + i;
                answer.answer = getAnswer(questionarObj, answer.anserNumber);
                answer.answerWeight = getAnswerWeightage(questionarObj, "ans" + String.valueOf(i) + "Weight");
                if (answer.answer != null) {
                    answersList.add(answer);
                }
            }

            mobileQuestion.answers = answersList;
        } catch (Exception e1) {
        }
        try {
            mobileQuestion.parentQId = questionarObj.getLong("parentQId");
        } catch (Exception e) {
            // A missing parentQId becomes -1, which the visibility rule below treats as having no
            // parent.
            mobileQuestion.parentQId = -1L;
        }
        try {
            // Maps each parent option to the child questions it reveals
            Map<Integer, Set<Long>> dependentQList = new HashMap<>();
            // Inverts childList into a map from parent option to child question ids: [{childQId 7,
            // parentOptions [1,2]}, {childQId 9, parentOptions [2]}] becomes {1:{7}, 2:{7,9}}. The
            // sets drop repeated ids. The map is assigned only after both loops finish, so a bad
            // entry leaves childQIds unchanged rather than partly filled.
            JSONArray childList = questionarObj.getJSONArray("childList");
            for (int i = 0; i < childList.length(); i++) {
                JSONObject childObj = childList.getJSONObject(i);
                long childQId = childObj.getLong("childQId");
                JSONArray optionList = childObj.getJSONArray("parentOptions");
                for (int j = 0; j < optionList.length(); j++) {
                    if (dependentQList.get(optionList.getInt(j)) == null) {
                        Set<Long> qList = new HashSet<Long>();
                        qList.add(childQId);
                        dependentQList.put(optionList.getInt(j), qList);
                    } else {
                        Set<Long> qLsit = dependentQList.get(optionList.getInt(j));
                        qLsit.add(childQId);
                        dependentQList.put(optionList.getInt(j), qLsit);
                    }

                }
            }
            mobileQuestion.childQIds = dependentQList;
        } catch (Exception e) {
        }

        // Questions that depend on a parent question start hidden
        if (mobileQuestion.parentQId != -1L) {
            mobileQuestion.isVisible = false;
        } else {
            mobileQuestion.isVisible = true;
        }
        try {
            ArrayList<Long> childOptions = new ArrayList<>();
            // The question's own "options" array is copied into dependentOptions as longs; like
            // childQIds, it is assigned only when every element reads, otherwise the old value
            // stays.
            JSONArray childList = questionarObj.getJSONArray("options");
            for (int i = 0; i < childList.length(); i++) {
                childOptions.add(childList.getLong(i));
            }
            mobileQuestion.dependentOptions = childOptions;
        } catch (Exception e) {
        }

        return mobileQuestion;
    }

    /**
     * Reads the user object under userType and stores it as the subject or object user; any other
     * userType is parsed but stored nowhere. If userType doesn't hold an object nothing is set. A
     * missing inner user object still stores an empty WooqUser.
     */
    private void parseStoreUser(MelvodorTalkDetail talkDetail, JSONObject jsonObject, String userType) {
        try {
            WooqUser user = new WooqUser();
            JSONObject storeUser = jsonObject.getJSONObject(userType);
            try {
                JSONObject userObj = storeUser.getJSONObject("user");
                try {
                    user.setEmail(userObj.getString("email"));
                } catch (Exception e) {
                }
                try {
                    user.setPhone(userObj.getLong("phone"));
                } catch (Exception e) {
                }
                try {
                    user.setFname(userObj.getString("fname"));
                } catch (Exception e) {
                }
                try {
                    user.setLname(userObj.getString("lname"));
                } catch (Exception e) {
                }
                try {
                    user.setAddress1(userObj.getString("address1"));
                } catch (Exception e) {
                }
                try {
                    user.setAddress2(userObj.getString("address2"));
                } catch (Exception e) {
                }
                try {
                    user.setCity(userObj.getString("city"));
                } catch (Exception e) {
                }
                try {
                    user.setPhotoUrl(userObj.getString("photoUrl"));
                } catch (Exception e) {
                }
                try {
                    user.setDesignation(userObj.getString("designation"));
                } catch (Exception e) {
                }
                try {
                    user.setShowEmail(userObj.getBoolean("showEmail"));
                } catch (Exception e) {
                }
                try {
                    user.setShowMobile(userObj.getBoolean("showMobile"));
                } catch (Exception e) {
                }
                // storeUserid is read last, from the inner user object; when it is missing the
                // user keeps the profile fields already read and is still stored.
                user.setStoreUserId(userObj.getLong("storeUserid"));
            } catch (Exception e) {
            }
            if (userType.compareTo("subjectStoreUser") == 0) {
                talkDetail.setSubjectStoreUser(user);
            } else if (userType.compareTo("objectStoreUser") == 0) {
                talkDetail.setObjectStoreUser(user);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Sets the tag detail only when tagDetail holds an object with a tag; otherwise the talk's tag
     * detail is left as it was.
     */
    private void parseTagDetail(MelvodorTalkDetail talkDetail, JSONObject jsonObject) {
        try {
            MelvodorTagDetail tagDetail = new MelvodorTagDetail();
            JSONObject tagObj = jsonObject.getJSONObject("tagDetail");
            tagDetail.setTag(tagObj.getString("tag"));
            talkDetail.setTagDetail(tagDetail);
        } catch (Exception e) {
        }
    }

    /**
     * id, endorse, follow, reportAbuse, close and approveReject are required; a missing one leaves
     * the talk without an action. The action is attached before pollOptionSelected is read, so a
     * missing poll choice still leaves the action on the talk, just without that value.
     */
    private void parseTalkAction(MelvodorTalkDetail talkDetail, JSONObject jsonObject) {
        try {
            MelvodorTalkAction action = new MelvodorTalkAction();
            JSONObject actionObj = jsonObject.getJSONObject("talkAction");
            action.setId(actionObj.getLong("id"));
            action.setEndorse(actionObj.getInt("endorse"));
            action.setFollow(actionObj.getBoolean("follow"));
            action.setReportAbuse(actionObj.getBoolean("reportAbuse"));
            action.setClose(actionObj.getBoolean("close"));
            action.setApproveReject(actionObj.getInt("approveReject"));
            talkDetail.setTalkAction(action);
            action.setPollOptionSelected(actionObj.getInt("pollOptionSelected"));


        } catch (Exception e) {
        }
    }


    /**
     * Returns one CoverageModel per element of coverageResponse. A status of 0 returns the empty
     * list, while a missing status is ignored. Bad JSON or a missing array also gives an empty
     * list, and a non-object element is skipped. Each field is optional; contextualTaskDetail is
     * mapped by CoreGsonUtils and a failure there is logged.
     */
    public Collection<? extends CoverageModel> ParseChecklistCoverageDetails(String response) {

        ArrayList<CoverageModel> list = new ArrayList<>();
        try {
            JSONObject jSONObject = new JSONObject(response);
            try {
                if (jSONObject.getInt("status") == 0) {
                    return list;
                }
            } catch (Exception ex) {
            }

            JSONArray covrages = jSONObject.getJSONArray("coverageResponse");

            for (int j = 0; j < covrages.length(); j++) {
                try {
                    JSONObject nodeObj = covrages.getJSONObject(j);
                    CoverageModel covMod = new CoverageModel();
                    try {
                        covMod.evalGroupName = nodeObj.getString("coverageName");
                    } catch (Exception ex) {
                    }

                    try {
                        covMod.answerType = nodeObj.getInt("answerType");
                    } catch (Exception ex) {
                    }
                    try {
                        covMod.answerId = nodeObj.getLong("answerId");
                    } catch (Exception ex) {
                    }
                    try {
                        covMod.evalGroupId = nodeObj.getLong("evaluationGroupId");
                    } catch (Exception ex) {
                    }
                    try {
                        ContextualTaskDetail contextualTaskDetail = CoreGsonUtils.fromJson(nodeObj.getJSONObject("contextualTaskDetail").toString(), ContextualTaskDetail.class);
                        covMod.contextualTaskDetail = contextualTaskDetail;
                    } catch (Exception ex) {
                        WLogger.e(this, ex.getMessage());
                    }

                    list.add(covMod);

                } catch (Exception ex) {

                }
            }

        } catch (Exception ex) {
        }
        return list;

    }

    /**
     * Same pattern as the checklist variant, but reads coverageList and fills the group id and
     * name, the fill flag and count, record ids and record reference ids.
     */
    public Collection<? extends CoverageModel> ParseCoverageDetails(String response) {
        ArrayList<CoverageModel> list = new ArrayList<>();
        try {
            JSONObject jSONObject = new JSONObject(response);
            try {
                if (jSONObject.getInt("status") == 0) {
                    return list;
                }
            } catch (Exception ex) {
            }
            JSONArray covrages = jSONObject.getJSONArray("coverageList");
            for (int j = 0; j < covrages.length(); j++) {
                try {
                    JSONObject nodeObj = covrages.getJSONObject(j);
                    CoverageModel covMod = new CoverageModel();
                    try {
                        covMod.evalGroupId = nodeObj.getLong("evalGroupId");
                    } catch (Exception ex) {
                    }

                    try {
                        covMod.evalGroupName = nodeObj.getString("evalGroupName");
                    } catch (Exception ex) {
                    }

                    try {
                        covMod.hasFilled = nodeObj.getInt("hasFilled");
                    } catch (Exception ex) {
                    }

                    try {
                        covMod.numOfFilled = nodeObj.getLong("numOfFilled");
                    } catch (Exception ex) {
                    }

                    // recordIds is always set, possibly empty; a bad element stops reading but
                    // keeps the ids before it.
                    ArrayList<Long> recordIdList = new ArrayList<>();
                    try {
                        JSONArray recordIdArray = nodeObj.getJSONArray("recordIds");
                        for (int k = 0; k < recordIdArray.length(); k++) {
                            recordIdList.add(recordIdArray.getLong(k));
                        }
                    } catch (Exception ex) {
                    }
                    covMod.recordIds = recordIdList;

                    // A LinkedHashMap keeps the entries in server order. A repeated recordId keeps
                    // its first position but takes the later refId: [{5,"A"},{5,"B"}] gives
                    // {5:"B"}. As with recordIds, a bad entry keeps the pairs read before it.
                    LinkedHashMap<Long, String> recordRefIdList = new LinkedHashMap<>();
                    try {
                        JSONArray recordRefIdArray = nodeObj.getJSONArray("recordRefIds");
                        for (int k = 0; k < recordRefIdArray.length(); k++) {
                            JSONObject recordRefObj = recordRefIdArray.getJSONObject(k);
                            recordRefIdList.put(recordRefObj.getLong("recordId"), recordRefObj.getString("refId"));
                        }
                    } catch (Exception ex) {
                    }
                    covMod.recordRefIds = recordRefIdList;
                    list.add(covMod);

                } catch (Exception ex) {
                }
            }

        } catch (Exception ex) {
        }
        return list;
    }

    /**
     * day and month are required: a missing one throws to the outer catch, which ends the loop and
     * returns the birthdays read so far. wishedUser is optional and, when present, is logged.
     */
    public ArrayList<MelvodorBirthday> getBirthDayList(JSONArray birthDayList) {
        ArrayList<MelvodorBirthday> upcomingBirthDayDataset = new ArrayList<MelvodorBirthday>();
        try {
            for (int k = 0; k < birthDayList.length(); k++) {
                JSONObject birthDayObj = birthDayList.getJSONObject(k);
                MelvodorBirthday birthDay = new MelvodorBirthday();
                try {
                    birthDayObj.getJSONObject("user");
                } catch (Exception ex) {
                }
                birthDay.day = birthDayObj.getInt("day");
                birthDay.month = birthDayObj.getInt("month");
                try {
                    birthDay.isWished = birthDayObj.getBoolean("wishedUser");
                    WLogger.e(this, "BirthDay is Wished Assigned " + birthDay.isWished);
                } catch (JSONException ex) {
                }
                upcomingBirthDayDataset.add(birthDay);
            }
        } catch (JSONException ex) {
            WLogger.e(this, ex.getMessage());
        }

        return upcomingBirthDayDataset;
    }

    /**
     * Each chapter field is read on its own and a miss is logged. A missing chapterItems array or
     * a non-object element ends parsing and returns the chapters built so far.
     */
    public ArrayList<ChapterModel> getChapterList(String response) {

        ArrayList<ChapterModel> chapterDataset = new ArrayList<ChapterModel>();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            JSONArray chapterList = jsonObject.getJSONArray("chapterItems");
            for (int k = 0; k < chapterList.length(); k++) {
                JSONObject chapterItemObj = chapterList.getJSONObject(k);
                ChapterModel chapterItem = new ChapterModel();

                try {
                    chapterItem.setChapterId(chapterItemObj.getLong("chapterId"));
                } catch (JSONException e) {
                    Log.e("", e.getMessage());
                }


                try {
                    chapterItem.setModuleId(chapterItemObj.getLong("moduleId"));
                } catch (JSONException e) {
                    Log.e("", e.getMessage());
                }

                try {
                    chapterItem.setChapterName(chapterItemObj.getString("chapterName"));
                } catch (JSONException e) {
                    Log.e("", e.getMessage());
                }

                try {
                    chapterItem.setContentType(chapterItemObj.getInt("contentType"));
                } catch (JSONException ex) {
                    Log.e("", ex.getMessage());
                }

                try {
                    chapterItem.setTotalTime(chapterItemObj.getString("totalTime"));
                } catch (JSONException ex) {
                    Log.e("", ex.getMessage());
                }

                try {
                    chapterItem.setVisits(chapterItemObj.getInt("visits"));
                } catch (JSONException ex) {
                    Log.e("", ex.getMessage());
                }

                try {
                    chapterItem.setWowTime(chapterItemObj.getInt("wowTime"));
                } catch (JSONException ex) {
                    Log.e("", ex.getMessage());
                }

                try {
                    chapterItem.setLowTime(chapterItemObj.getInt("lowTime"));
                } catch (JSONException ex) {
                    Log.e("", ex.getMessage());
                }

                try {
                    chapterItem.setDownloads(chapterItemObj.getInt("downloads"));
                } catch (JSONException ex) {
                    Log.e("", ex.getMessage());
                }

                try {
                    chapterItem.setComments(chapterItemObj.getInt("comments"));
                } catch (JSONException ex) {
                    Log.e("", ex.getMessage());
                }

                try {
                    chapterItem.setProgress(chapterItemObj.getInt("progress"));
                } catch (JSONException ex) {
                    Log.e("", ex.getMessage());
                }

                try {
                    chapterItem.setAssignees(chapterItemObj.getInt("assignees"));
                } catch (JSONException ex) {
                    Log.e("", ex.getMessage());
                }
                chapterDataset.add(chapterItem);
            }
        } catch (JSONException e) {
            Log.e("", e.getMessage());
        }


        return chapterDataset;
    }

    /**
     * Follows data.mobileRecordDetail.evaluationId; a null response, bad JSON or any missing step
     * returns null.
     */
    public String getEvalId(String response) {
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response);
                JSONObject mobileJsonObject = object.getJSONObject("data");
                JSONObject recordObject = mobileJsonObject.getJSONObject("mobileRecordDetail");
                return recordObject.getString("evaluationId");
            } catch (Exception ex) {
            }

        }
        return null;

    }

    /**
     * Returns the id of parentTalk, or 0 when the JSON can't be read or the object or id is
     * missing.
     */
    public long getParentTalkIdFromJson(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject parentTalk = jsonObject.getJSONObject("parentTalk");
            return parentTalk.getLong("id");
        } catch (JSONException ex) {
            WLogger.e(this, ex.getMessage());
            return 0L;
        }
    }

    /**
     * Follows data.mobileRecordDetail.recordId the same way as getEvalId, returning null on any
     * miss.
     */
    public String getRecordId(String response) {
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response);
                JSONObject mobileJsonObject = object.getJSONObject("data");
                JSONObject recordObject = mobileJsonObject.getJSONObject("mobileRecordDetail");
                return recordObject.getString("recordId");
            } catch (Exception ex) {
            }
        }
        return null;
    }

    /**
     * The int status is turned into text before comparing, so status 10 becomes "10" and returns
     * "10"; status 1 returns data.mobileRecordDetail.referenceNumber. Any other status, a missing
     * key or bad JSON returns null.
     */
    public String getReferenceNumber(String response) {
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = String.valueOf(jsonObject.getInt("status"));
                if (status.equalsIgnoreCase("10"))
                    return String.valueOf(10);
                if (status.equalsIgnoreCase("1")) {
                    JSONObject dataS = jsonObject.getJSONObject("data");
                    JSONObject recordObject = dataS.getJSONObject("mobileRecordDetail");
                    return recordObject.getString("referenceNumber");
                }
            } catch (Exception ex) {
            }

        }
        return null;
    }

    /**
     * Builds a fresh talks list response, stores it in talksListResponseDetails and returns it.
     * Top-level keys are statusMessage and statusCode; a statusCode of 0 returns right away with
     * only those two set, and unreadable JSON returns null. Each talk takes createdDate from
     * activityDate and has no due date, task context, share count or poll fields read.
     */
    public MelvodorTalksListResponse parseApprovalTask(String responseString) {
        try {
            this.talksListResponseDetails = new MelvodorTalksListResponse();
            JSONObject mJsonObject = new JSONObject(responseString);

            try { this.talksListResponseDetails.message = mJsonObject.getString("statusMessage"); } catch (Exception e) {/* Simply Ignore */}
            try {
                this.talksListResponseDetails.statusCode = mJsonObject.getInt("statusCode");
                if (this.talksListResponseDetails.statusCode == 0)
                    return this.talksListResponseDetails;
            } catch (Exception e) {
                /* Simply Ignore */
            }
            try { JSONObject loggedInUserDetail = mJsonObject.getJSONObject("loggedInUserDetail"); } catch (Exception e) {}
            try { this.talksListResponseDetails.setLastPrivateTalkDate(mJsonObject.getLong("lastPrivateTalkDate")); } catch (Exception e) {}
            try { this.talksListResponseDetails.setLastPublicTalkDate(mJsonObject.getLong("lastPublicTalkDate")); } catch (Exception e) {}
            try { this.talksListResponseDetails.setLastPublicSearchTalkDate(mJsonObject.getLong("lastPublicSearchTalkDate")); } catch (Exception e) {}
            try { this.talksListResponseDetails.setLastPrivateSearchTalkDate(mJsonObject.getLong("lastPrivateSearchTalkDate")); } catch (Exception e) {}
            try { this.talksListResponseDetails.setLoggedInUserID(mJsonObject.getLong("loggedInUser")); } catch (Exception e) {}
            try { this.talksListResponseDetails.setShowMore(mJsonObject.getString("showMore")); } catch (Exception e) {}
            try { this.talksListResponseDetails.setRaacd(mJsonObject.getLong("lastRaTalkDate")); } catch (Exception e) {}
            try { this.talksListResponseDetails.setSearchText(mJsonObject.getString("searchString")); } catch (Exception e) {}
            // A parent talk that parseParentTalk can't build is stored as null.
            try {
                JSONObject mParentJson = mJsonObject.getJSONObject("parentTalk");
                MelvodorTalkDetail mParentTalk = parseParentTalk(mParentJson);
                this.talksListResponseDetails.setParentTalk(mParentTalk);
            } catch (Exception e) {    }
            try {
                JSONArray mJsonArray = mJsonObject.getJSONArray("talks");
                ArrayList<MelvodorTalkDetail> mTalks = new ArrayList<MelvodorTalkDetail>();
                // A talks entry that isn't an object aborts the loop: the list is not stored and
                // noMoreData is set instead. A missing talks array has the same result.
                for (int i = 0; i < mJsonArray.length(); i++) {
                    JSONObject mJsObj = mJsonArray.getJSONObject(i);
                    MelvodorTalkDetail mTalketail = new MelvodorTalkDetail();
                    try {mTalketail.setTalkID(mJsObj.getLong("id"));} catch (Exception e) {}
                    try {mTalketail.setOrgId(mJsObj.getString("orgId"));} catch (Exception e) {}
                    try {mTalketail.setCreatedDate(mJsObj.getString("activityDate"));} catch (Exception e) {}
                    try {mTalketail.setCreatedDateLong(mJsObj.getLong("createdDateLong"));} catch (Exception e) {}
                    try {mTalketail.setActivityDate(mJsObj.getLong("activityDateLong"));} catch (Exception e) {}
                    try {mTalketail.setComment(mJsObj.getString("comments"));} catch (Exception e) {}
                    try {mTalketail.setCommentsScope(mJsObj.getBoolean("commentsScope"));} catch (Exception e) {}
                    try {mTalketail.setDeleted(mJsObj.getBoolean("deleted"));} catch (Exception e) {}
                    try {mTalketail.setConcluded(mJsObj.getBoolean("concluded"));} catch (Exception e) {}
                    try {mTalketail.setTalkType(mJsObj.getInt("talkType"));} catch (Exception e) {}
                    try {mTalketail.setLatestActivityType(mJsObj.getLong("activityType"));} catch (Exception e) {mTalketail.setLatestActivityType(-1L);}
                    try {mTalketail.setLatestActivityTalkId(mJsObj.getLong("latestActivityTalkId"));} catch (Exception e) {}
                    parseStoreUser(mTalketail, mJsObj, "subjectStoreUser");
                    parseStoreUser(mTalketail, mJsObj, "objectStoreUser");
                    parseTagDetail(mTalketail, mJsObj);
                    try {mTalketail.setTotalCommentsCount(mJsObj.getLong("totalCommentsCount"));} catch (Exception e) {}
                    try {mTalketail.setEndorseCount(mJsObj.getLong("endorseCount"));} catch (Exception e) {}
                    try {mTalketail.setContestCount(mJsObj.getLong("contestCount"));} catch (Exception e) {}
                    try {mTalketail.setReportAbuseCount(mJsObj.getLong("reportAbuseCount"));} catch (Exception e) {}
                    try {mTalketail.setsharedUserCount(mJsObj.getLong("sharedUserCount"));} catch (Exception e) {}
                    try {mTalketail.setContextType(mJsObj.getInt("contextType"));} catch (Exception e) {}
                    try {mTalketail.setAttachmentPath(mJsObj.getJSONObject("attachment").getString("encryptedOrginalAttachmentPath"));} catch (Exception e) {mTalketail.setAttachmentPath("");}
                    try {mTalketail.setAttachmentType(mJsObj.getJSONObject("attachment").getInt("originalAttachmentType"));} catch (Exception e) {mTalketail.setAttachmentType(0);}
                    try {mTalketail.setVideoThumbnailPath(mJsObj.getJSONObject("attachment").getString("encryptedVideoThumbnailPath"));} catch (Exception e) {mTalketail.setVideoThumbnailPath("");}
                    try {mTalketail.setIsConcludable(mJsObj.getBoolean("isConcludable"));} catch (Exception e) { }
                    try {mTalketail.setIsShareable(mJsObj.getBoolean("isShareable"));} catch (Exception e) { }
                    try {mTalketail.setIsParentAbusable(mJsObj.getBoolean("isParentAbusable"));} catch (Exception e) { }
                    try {mTalketail.setIsBlockUser(mJsObj.getBoolean("isBlockUser"));} catch (Exception e) { }
                    try {mTalketail.setIsSubCommentClosable(mJsObj.getBoolean("isSubCommentClosable"));} catch (Exception e) { }
                    try {mTalketail.setIsSubCommentAbusable(mJsObj.getBoolean("isSubCommentAbusable"));} catch (Exception e) { }
                    try { mTalketail.setApprovedCount(mJsObj.getInt("approvedCount"));} catch (Exception e) { }
                    try { mTalketail.setRejectCount(mJsObj.getInt("rejectCount"));} catch (Exception e) { }
                    try { mTalketail.setIsAssigned(mJsObj.getBoolean("isAssigned")); } catch (Exception e) { }

                    parseStoreUser(mTalketail,mJsObj);
                    parseTalkAction(mTalketail,mJsObj);
                    mTalks.add(mTalketail);
                }
                this.talksListResponseDetails.setTalks(mTalks);
            } catch (Exception e) {
                WLogger.e(this,e.getMessage());
                this.talksListResponseDetails.setNoMoreData(true);
            }
        } catch (Exception e) {
            this.talksListResponseDetails = null;
            WLogger.e(this,e.getMessage());
        }
        return this.talksListResponseDetails;

    }

    /**
     * Returns a map with exactly one entry: the key is moreRecords and the value is the user list.
     * On any failure the value is null, and the key is 0 if moreRecords wasn't read yet or its
     * value if it was; for example moreRecords 1 followed by a missing associatedusers array gives
     * {1: null}.
     */
    public HashMap<Integer, ArrayList<User>> parseAssociatedUser(String responseString) {
        int moreRecords=0;
        ArrayList<User> associatedUserList = new ArrayList<>();
        try {
            JSONObject jsonPublicFeedListObject = new JSONObject(responseString);
            moreRecords = jsonPublicFeedListObject.getInt("moreRecords");
            JSONArray jsonUserList = jsonPublicFeedListObject.getJSONArray("associatedusers");
            for (int i = 0; i < jsonUserList.length(); i++) {
                JSONObject jsonUserObject = jsonUserList.getJSONObject(i);
                User user = User.Parse(jsonUserObject);
                // Every user parsed here is marked with contactType "Contact", replacing whatever
                // User.Parse set.
                user.contactType = "Contact";
                associatedUserList.add(user);
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            associatedUserList = null;
        }
        HashMap<Integer, ArrayList<User>> hashMap = new HashMap<>();
        hashMap.put(moreRecords, associatedUserList);
        return hashMap;
    }

    /**
     * statusCode is read from "status" and message from "message". Each task group needs an owner
     * user object: a missing one stops parsing and no groups are stored, though status and message
     * stay set. All other fields are optional; unreadable JSON returns the response with nothing
     * set.
     */
    public MelvodorContextualTasksGroupResponse parseContextualTasksGroupResponse(String responseString) {
        MelvodorContextualTasksGroupResponse mContextualTasksGroupResponse = new MelvodorContextualTasksGroupResponse();
        try {
            JSONObject mJsonObject = new JSONObject(responseString);
            try {  mContextualTasksGroupResponse.statusCode = mJsonObject.getInt("status"); } catch (Exception e) {}
            try {  mContextualTasksGroupResponse.message = mJsonObject.getString("message"); } catch (Exception e){ }
            JSONArray ownedContextualTaskList = mJsonObject.getJSONArray("ownedContextualTaskList");
            ArrayList<MelvodorContextualTaskGroup> mContextualTasks = new ArrayList<MelvodorContextualTaskGroup>();
            for(int i=0; i< ownedContextualTaskList.length(); i++) {
                JSONObject mContextualTaskObj = ownedContextualTaskList.getJSONObject(i);
                MelvodorContextualTaskGroup mContextualTaskGroup = new MelvodorContextualTaskGroup();
                try { mContextualTaskGroup.setEvaluationId(mContextualTaskObj.getLong("evaluationId")); } catch (Exception e) {}
                try { mContextualTaskGroup.setEvaluationName(mContextualTaskObj.getString("evalName")); } catch (Exception e) {}
                try { mContextualTaskGroup.setOpenCount(mContextualTaskObj.getLong("openCount")); } catch (Exception e) {}
                try { mContextualTaskGroup.setOverdueCount(mContextualTaskObj.getLong("overdueCount")); } catch (Exception e) {}
                try { mContextualTaskGroup.setAllCount(mContextualTaskObj.getLong("allCount")); } catch (Exception e) {}
                try { mContextualTaskGroup.setEvalCreatedDateLong(mContextualTaskObj.getLong("evalCreatedDateLong")); } catch (Exception e) {}
                WooqUser mWooqUser = new WooqUser();
                JSONObject mUserObject = mContextualTaskObj.getJSONObject("user");
                try { mWooqUser.setStoreUserId(mUserObject.getLong("storeUserid"));} catch (Exception e) {}
                try { mWooqUser.setEmail(mUserObject.getString("email")); } catch (Exception e) { }
                try {  mWooqUser.setPhone(mUserObject.getLong("phone")); } catch (Exception e){ }
                try {  mWooqUser.setFname(mUserObject.getString("fname")); } catch (Exception e) { }
                try {   mWooqUser.setLname(mUserObject.getString("lname")); } catch (Exception e) { }
                try {   mWooqUser.setAddress1(mUserObject.getString("address1")); } catch (Exception e) { }
                try {  mWooqUser.setAddress2(mUserObject.getString("address2")); } catch (Exception e) {}
                try {  mWooqUser.setCity(mUserObject.getString("city")); } catch (Exception e) {}
                try {  mWooqUser.setPhotoUrl(mUserObject.getString("photoUrl")); } catch (Exception e) { }
                try {  mWooqUser.setDesignation(mUserObject.getString("designation")); } catch (Exception e) {  }
                try {  mWooqUser.setCountryCode(mUserObject.getString("countrycode")); } catch (Exception e) {  }
                try {  mWooqUser.setShowEmail(mUserObject.getBoolean("showEmail")); } catch (Exception e) {}
                try {  mWooqUser.setShowMobile(mUserObject.getBoolean("showMobile")); } catch (Exception e) {}
                mContextualTaskGroup.setOwner(mWooqUser);
                mContextualTasks.add(mContextualTaskGroup);
            }
            mContextualTasksGroupResponse.setContextualTasks(mContextualTasks);


        } catch (Exception e) {}
        return mContextualTasksGroupResponse;
    }


    /**
     * Returns one FilterModel per element of filterList; a status of 0 returns the empty list and
     * a non-object entry is skipped. Each of id, name and type is optional.
     */
    public Collection<? extends FilterModel> parseFilterList(String responseString) {
        ArrayList<FilterModel> filterModels = new ArrayList<FilterModel>();
        try {
            JSONObject mJsonObject = new JSONObject(responseString);
            try {
                if(mJsonObject.getInt("status") == 0)
                    return  filterModels;
            }
            catch (Exception e) {}
            JSONArray mFilterArray = mJsonObject.getJSONArray("filterList");
            for(int i=0;i<mFilterArray.length();i++) {
                try {
                    JSONObject mLogTalkObj = mFilterArray.getJSONObject(i);
                    FilterModel filterModel = new FilterModel();
                    try { filterModel.setFilterId(mLogTalkObj.getLong("filterId")); } catch (Exception e) { }
                    try { filterModel.setFilterName(mLogTalkObj.getString("filterName")); } catch (Exception e) { }
                    try { filterModel.setFilterType(mLogTalkObj.getInt("filterType")); } catch (Exception e) { }
                    filterModels.add(filterModel);
                }catch (Exception e) {}

            }
        } catch (Exception e) {
        }
        return filterModels;
    }

    /**
     * Returns the raw objects of data.evaluationFilledDate unchanged, or an empty list on status 0
     * or any failure; a failure part-way keeps the objects added so far.
     */
    public ArrayList<JSONObject> parseEvalFilledDateList(String responseString) {
        ArrayList<JSONObject> mLoggedTalkList = new ArrayList<>();
        try{
            JSONObject mJsonObject = new JSONObject(responseString);
            try { if (mJsonObject.getInt("status") == 0) return mLoggedTalkList; } catch (Exception e) { }
            JSONArray mLogTalkArray = mJsonObject.getJSONObject("data").getJSONArray("evaluationFilledDate");

            for(int i=0;i<mLogTalkArray.length();i++) {
                JSONObject mLogTalkObj = mLogTalkArray.getJSONObject(i);
                mLoggedTalkList.add(mLogTalkObj);
            }
        } catch (Exception e){}
        return mLoggedTalkList;
    }

    /**
     * Reads data.calEvents.holidays, writes them to the database and sets the request status on
     * melvodorResponse, which is also returned. A status other than 1 sets 5 and returns at once;
     * a missing status sets 5 but parsing continues, and a successful insert then overwrites it
     * with 2. Entries that aren't objects are skipped, and an empty array still inserts an empty
     * list and gives 2.
     */
    public MelvodorResponse parseHolidaysString(String responseString, MelvodorResponse melvodorResponse){
        ArrayList<MelvodorHoliday> mHolidayList = new ArrayList<MelvodorHoliday>();
        try{
            JSONObject mJsonObject = new JSONObject(responseString);
            try { if (mJsonObject.getInt("status") != 1) {melvodorResponse.setRequestStatus(5);return melvodorResponse;}  }catch (Exception e){melvodorResponse.setRequestStatus(5);}
            try {
                JSONArray mHolidayArray = mJsonObject.getJSONObject("data").getJSONObject("calEvents").getJSONArray("holidays");
                for(int i=0;i<mHolidayArray.length();i++) {
                    try{
                        JSONObject mHolidayObject = mHolidayArray.getJSONObject(i);
                        MelvodorHoliday mHoliday = new MelvodorHoliday();
                        try{mHoliday.holidayDescription = mHolidayObject.getString("desc");}catch (Exception e){}
                        try{mHoliday.holidaytopic = mHolidayObject.getString("topic");}catch (Exception e){}
                        try{mHoliday.holidayendTime = mHolidayObject.getLong("endTime");}catch (Exception e){}
                        try{mHoliday.holidaystartTime = mHolidayObject.getLong("startTime");}catch (Exception e){}
                        try{mHoliday.holidayEventId = mHolidayObject.getLong("calEventId");}catch (Exception e){}
                        mHolidayList.add(mHoliday);
                    }catch (Exception e){}
                }
                // The helper is fetched here from MelvodorDatabaseManager; if that throws, for
                // example because the manager is null, the catch below sets 5.
                MelvodorDatabaseManager.getInstance(mContext).getDatabaseHelper(mContext).insertHolidays(mHolidayList);
                melvodorResponse.setRequestStatus(2);
            }catch (Exception e){
                melvodorResponse.setRequestStatus(5);
            }
        }catch (Exception e){melvodorResponse.setRequestStatus(5);}

        return melvodorResponse;

    }

    /**
     * Returns data.moduleAssignees mapped by CoreGsonUtils, or null when the JSON can't be read or
     * either object is missing.
     */
    public ModuleAssignees parseModuleAssignModel(String responseString) {
        ModuleAssignees moduleAssignees=null;
        try{
            JSONObject mJsonObject = new JSONObject(responseString);
            JSONObject dataObject = mJsonObject.getJSONObject("data");
            JSONObject moduleAssigneeObject = dataObject.getJSONObject("moduleAssignees");

            moduleAssignees= CoreGsonUtils.fromJson(moduleAssigneeObject.toString(), ModuleAssignees.class);
        } catch(JSONException e){
            WLogger.e(this,e.getMessage());
        }
        return moduleAssignees;
    }

    /**
     * calEventId, startTime, endTime, topic, location and desc are required; a missing one ends
     * the loop through the outer catch and returns the events read so far. randomId, response and
     * eventOwner are optional and only logged when missing.
     */
    public ArrayList<MelvodorSchedule> getSchedule(JSONArray parseArray) {
        ArrayList<MelvodorSchedule> melvodorSchedules = new ArrayList<MelvodorSchedule>();
        try{
            for (int i = 0; i < parseArray.length(); i++) {
                JSONObject mEvent = parseArray.getJSONObject(i);
                MelvodorSchedule schedule = new MelvodorSchedule();
                schedule.calEventId = mEvent.getLong("calEventId");
                schedule.startTime = mEvent.getLong("startTime");
                schedule.endTime = mEvent.getLong("endTime");
                schedule.topic = mEvent.getString("topic");
                schedule.location = mEvent.getString("location");
                schedule.description = mEvent.getString("desc");
                try { schedule.randomId = mEvent.getString("randomId"); }catch (JSONException ex){WLogger.e(this,ex.getMessage());}
                try { schedule.response = mEvent.getString("response"); }catch (JSONException ex){WLogger.e(this,ex.getMessage());}
                try {schedule.eventOwner = User.Parse(mEvent.getJSONObject("eventOwner"));}catch (Exception ex){WLogger.e(this,ex.getMessage());}
                melvodorSchedules.add(schedule);
            }
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        return  melvodorSchedules;
    }


    /**
     * Returns data.mobileRecordDetail.isShared, or false for a null response, bad JSON or any
     * missing step.
     */
    public boolean isReportShared(String responseString) {
        boolean isShared = false;
        try {
            if (responseString != null) {
                JSONObject mJsonObject = new JSONObject(responseString);
                isShared = mJsonObject.getJSONObject("data").getJSONObject("mobileRecordDetail").getBoolean("isShared");
            }
        } catch (Exception e)
        {
        }
        return isShared;
    }

	/**
	 * Receives null when the response has no "data" key. Otherwise it receives a map, possibly
	 * empty, of question id to compliant flag.
	 *
	 * Callback that receives a map of Long keys to Boolean values.
	 */
	public interface OnParseNonCompliantComplete{
		void onParse(HashMap<Long, Boolean> compliantMap);
	}


	/**
	 * Same flow as parseApprovalTask, with statusMessage and statusCode at the top level; each
	 * talk also gets its task context, pending and completed store users and due date. createdDate
	 * comes from activityDate. Unreadable JSON returns null, and an unreadable talks array sets
	 * noMoreData instead of the talks.
	 */
	public MelvodorTalksListResponse parseMyTask(final String getMyTaskHomeResponse) {
		JSONObject jsonObject = null;
		try {
			talksListResponseDetails = new MelvodorTalksListResponse();
			jsonObject = new JSONObject(getMyTaskHomeResponse);
			try {
				talksListResponseDetails.message = jsonObject.getString("statusMessage");
			} catch (Exception e) {
			}
			try {
				talksListResponseDetails.statusCode = jsonObject.getInt("statusCode");
				if (talksListResponseDetails.statusCode == 0) {
					return talksListResponseDetails;
				}
			} catch (Exception e) {
			}
			try {
				jsonObject.getJSONObject("loggedInUserDetail");
			} catch (Exception e) {
			}
			try {
				talksListResponseDetails.setLastPrivateTalkDate(jsonObject.getLong("lastPrivateTalkDate"));
			} catch (Exception e) {
			}
			try {
				talksListResponseDetails.setLastPublicTalkDate(jsonObject.getLong("lastPublicTalkDate"));
			} catch (Exception e) {
			}
			try {
				talksListResponseDetails.setLastPublicSearchTalkDate(jsonObject.getLong("lastPublicSearchTalkDate"));
			} catch (Exception e) {
			}
			try {
				talksListResponseDetails.setLastPrivateSearchTalkDate(jsonObject.getLong("lastPrivateSearchTalkDate"));
			} catch (Exception e) {
			}
			try {
				long logedinUserId = jsonObject.getLong("loggedInUser");
				talksListResponseDetails.setLoggedInUserID(logedinUserId);
			} catch (Exception e) {
			}
			try { // to checking conditions for showing and hiding the show more
					// label
				talksListResponseDetails.setShowMore(jsonObject.getString("showMore"));
			} catch (Exception e) {
			}
			try {
				long raacd = jsonObject.getLong("lastRaTalkDate");
				talksListResponseDetails.setRaacd(raacd);
			} catch (Exception e) {
			}

			try {
				talksListResponseDetails.setSearchText(jsonObject.getString("searchString"));
			} catch (Exception e) {
			}
			try {
				JSONObject jsonObj = jsonObject.getJSONObject("parentTalk");
				talksListResponseDetails.setParentTalk(parseParentTalk(jsonObj));
			} catch (Exception e) {
			}

			try { // to get talklist

				JSONArray jsonArray = jsonObject.getJSONArray("talks");
				ArrayList<MelvodorTalkDetail> talksList = new ArrayList<MelvodorTalkDetail>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject talkObject = jsonArray.getJSONObject(i);
					MelvodorTalkDetail talkDetail = new MelvodorTalkDetail();
					try {
						talkDetail.setTalkID(talkObject.getLong("id"));
					} catch (Exception e) {
					}
					try {
						// taskContext is read with getString, which for an object value gives its
						// JSON text, and that text is mapped by CoreGsonUtils.
						talkDetail.setTaskContext(CoreGsonUtils.fromJson(talkObject.getString("taskContext"), TaskContext.class));
					}catch (Exception e){
					}
					try {
						talkDetail.setPendingStoreUsersList(CoreGsonUtils.fromJsontoArrayList(talkObject.getJSONArray("pendingStoreUsersList").toString(), TaskUser.class));
					}catch (Exception e){
					}
					try {
						talkDetail.setCompletedStoreUsersList(CoreGsonUtils.fromJsontoArrayList(talkObject.getJSONArray("completedStoreUsersList").toString(), TaskUser.class));
					}catch (Exception e){
					}

					try {
						talkDetail.setOrgId(talkObject.getString("orgId"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setCreatedDate(talkObject.getString("activityDate"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setCreatedDateLong(talkObject.getLong("createdDateLong"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setActivityDate(talkObject.getLong("activityDateLong"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setComment(talkObject.getString("comments"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setCommentsScope(talkObject.getBoolean("commentsScope"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setDeleted(talkObject.getBoolean("deleted"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setDueDateInTimeInMilliSec(talkObject.getLong("dueDateInTimeInMilliSec"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setConcluded(talkObject.getBoolean("concluded"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setTalkType(talkObject.getInt("talkType"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setLatestActivityType(talkObject.getLong("activityType"));
					} catch (Exception e) {
						talkDetail.setLatestActivityType(-1);
					}
					try {
						talkDetail.setLatestActivityTalkId(talkObject.getLong("latestActivityTalkId"));
					} catch (Exception e) {
					}
					parseStoreUser(talkDetail, talkObject, "subjectStoreUser");
					parseStoreUser(talkDetail, talkObject, "objectStoreUser");
					parseTagDetail(talkDetail, talkObject);
					try {
						talkDetail.setTotalCommentsCount(talkObject.getLong("totalCommentsCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setEndorseCount(talkObject.getLong("endorseCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setContestCount(talkObject.getLong("contestCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setReportAbuseCount(talkObject.getLong("reportAbuseCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setsharedUserCount(talkObject.getLong("sharedUserCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setContextType(talkObject.getInt("contextType"));
					} catch (Exception e) {
					}
					try {
						JSONObject mediaobject = talkObject.getJSONObject("attachment");
						talkDetail.setAttachmentPath(mediaobject.getString("encryptedOrginalAttachmentPath"));
					} catch (Exception e) {
						talkDetail.setAttachmentPath("");
					}
					try {
						JSONObject mediaobject = talkObject.getJSONObject("attachment");
						talkDetail.setAttachmentType(mediaobject.getInt("originalAttachmentType"));

					} catch (Exception e) {
						talkDetail.setAttachmentType(0);
					}
					try {
						JSONObject mediaobject = talkObject.getJSONObject("attachment");
						talkDetail.setVideoThumbnailPath(mediaobject.getString("encryptedVideoThumbnailPath"));
					} catch (Exception e) {
						talkDetail.setVideoThumbnailPath("");
					}
					try {
						talkDetail.setIsConcludable(talkObject.getBoolean("isConcludable"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsShareable(talkObject.getBoolean("isShareable"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsParentAbusable(talkObject.getBoolean("isParentAbusable"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsBlockUser(talkObject.getBoolean("isBlockUser"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsSubCommentClosable(talkObject.getBoolean("isSubCommentClosable"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsSubCommentAbusable(talkObject.getBoolean("isSubCommentAbusable"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setApprovedCount(talkObject.getInt("approvedCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setRejectCount(talkObject.getInt("rejectCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsAssigned(talkObject.getBoolean("isAssigned"));
					} catch (Exception e) {
					}
					parseStoreUser(talkDetail, talkObject);
					parseTalkAction(talkDetail, talkObject);
					talksList.add(talkDetail);
				}
				talksListResponseDetails.setTalks(talksList);
			} catch (Exception e1) {
				WLogger.e(this, e1.getMessage());
				talksListResponseDetails.setNoMoreData(true);
			}
		} catch (Exception e) {
			WLogger.e(this, e.getMessage());
			talksListResponseDetails = null;
		}
		return talksListResponseDetails;
	}

	/**
	 * Parses on a new thread and reports on the UI thread through mContext, which must be an
	 * Activity. A reply without a data key gives the callback null. Otherwise data is mapped by
	 * CoreGsonUtils to MelvodorNonCompliantReport items and collected as question id to compliant
	 * flag. A parse failure still delivers whatever the map holds, possibly empty; with a null
	 * context after parsing the callback is skipped.
	 */
	public void parseNonCompliantProcessDetail(final String processFormDetail, final OnParseNonCompliantComplete onParseNonCompliantComplete) {
		WLogger.d(this, "10114040 process json " + processFormDetail);
		new Thread(new Runnable() {

			@Override
			public void run() {
				final HashMap<Long, Boolean> complianceQuestionIds = new HashMap<>();
				try {
					JSONObject objects = new JSONObject(processFormDetail);
					if (!objects.has("data")) {
						((Activity) mContext).runOnUiThread(new Runnable() {

							@Override
							public void run() {
								onParseNonCompliantComplete.onParse(null);
							}
						});
						return;
					}
					JSONArray nonCompliantReportJsonArray = objects.getJSONArray("data");
					ArrayList<MelvodorNonCompliantReport> nonCompliantReports = CoreGsonUtils.fromJsontoArrayList(nonCompliantReportJsonArray.toString(), MelvodorNonCompliantReport.class);
					for (int i = 0; i < nonCompliantReports.size(); i++) {
						// A repeated questionId keeps the flag of its later item, since put
						// overwrites.
						complianceQuestionIds.put(nonCompliantReports.get(i).questionId, nonCompliantReports.get(i).compliantFlag);
					}
				} catch (Exception e) {
				}
				if (mContext == null) {
					return;
				}
				((Activity) mContext).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						onParseNonCompliantComplete.onParse(complianceQuestionIds);
					}
				});

			}
		}).start();
	}

	/**
	 * Same flow as parseMyTask, but createdDate comes from "createdDate", additionalSharedCount is
	 * read for share activities, and each talk also gets its poll options, option counts, privacy
	 * level and poll responses. Task context and the store user lists are not read here.
	 */
	public MelvodorTalksListResponse parsePolls(final String getMyTaskHomeResponse) {
		JSONObject jsonObject = null;
		try {
			talksListResponseDetails = new MelvodorTalksListResponse();
			jsonObject = new JSONObject(getMyTaskHomeResponse);
			try {
				talksListResponseDetails.message = jsonObject.getString("statusMessage");
			} catch (Exception e) {
			}
			try {
				talksListResponseDetails.statusCode = jsonObject.getInt("statusCode");
				if (talksListResponseDetails.statusCode == 0) {
					return talksListResponseDetails;
				}
			} catch (Exception e) {
			}
			try {
				jsonObject.getJSONObject("loggedInUserDetail");
			} catch (Exception e) {
			}
			try {
				talksListResponseDetails.setLastPrivateTalkDate(jsonObject.getLong("lastPrivateTalkDate"));
			} catch (Exception e) {
			}
			try {
				talksListResponseDetails.setLastPublicTalkDate(jsonObject.getLong("lastPublicTalkDate"));
			} catch (Exception e) {
			}
			try {
				talksListResponseDetails.setLastPublicSearchTalkDate(jsonObject.getLong("lastPublicSearchTalkDate"));
			} catch (Exception e) {
			}
			try {
				talksListResponseDetails.setLastPrivateSearchTalkDate(jsonObject.getLong("lastPrivateSearchTalkDate"));
			} catch (Exception e) {
			}
			try {
				long logedinUserId = jsonObject.getLong("loggedInUser");
				talksListResponseDetails.setLoggedInUserID(logedinUserId);
			} catch (Exception e) {
			}
			try { // to checking conditions for showing and hiding the show more
					// label
				talksListResponseDetails.setShowMore(jsonObject.getString("showMore"));
			} catch (Exception e) {
			}
			try {
				long raacd = jsonObject.getLong("lastRaTalkDate");
				talksListResponseDetails.setRaacd(raacd);
			} catch (Exception e) {
			}

			try {
				talksListResponseDetails.setSearchText(jsonObject.getString("searchString"));
			} catch (Exception e) {
			}

			try {
				JSONObject jsonObj = jsonObject.getJSONObject("parentTalk");
				talksListResponseDetails.setParentTalk(parseParentTalk(jsonObj));
			} catch (Exception e) {
			}

			try { // to get talklist

				JSONArray jsonArray = jsonObject.getJSONArray("talks");
				ArrayList<MelvodorTalkDetail> talksList = new ArrayList<MelvodorTalkDetail>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject talkObject = jsonArray.getJSONObject(i);
					MelvodorTalkDetail talkDetail = new MelvodorTalkDetail();
					try {
						talkDetail.setTalkID(talkObject.getLong("id"));
					} catch (Exception e) {
					}

					try {
						talkDetail.setOrgId(talkObject.getString("orgId"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setCreatedDate(talkObject.getString("createdDate"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setCreatedDateLong(talkObject.getLong("createdDateLong"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setActivityDate(talkObject.getLong("activityDateLong"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setComment(talkObject.getString("comments"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setCommentsScope(talkObject.getBoolean("commentsScope"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setDeleted(talkObject.getBoolean("deleted"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setDueDateInTimeInMilliSec(talkObject.getLong("dueDateInTimeInMilliSec"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setConcluded(talkObject.getBoolean("concluded"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setTalkType(talkObject.getInt("talkType"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setLatestActivityType(talkObject.getLong("activityType"));
					} catch (Exception e) {
						talkDetail.setLatestActivityType(-1);
					}
					try {
						talkDetail.setLatestActivityTalkId(talkObject.getLong("latestActivityTalkId"));
					} catch (Exception e) {
					}
					// additionalSharedCount is read only when the activity type is a share, and a
					// missing count becomes -1.
					if (talkDetail.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_SHARE) {
						// share talk
						try {
							talkDetail.setAdditionalSharedCount(talkObject.getLong("additionalSharedCount"));
						} catch (Exception e) {
							talkDetail.setAdditionalSharedCount(-1);
						}
					}

					parseStoreUser(talkDetail, talkObject, "subjectStoreUser");
					parseStoreUser(talkDetail, talkObject, "objectStoreUser");
					parseTagDetail(talkDetail, talkObject);
					try {
						talkDetail.setTotalCommentsCount(talkObject.getLong("totalCommentsCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setEndorseCount(talkObject.getLong("endorseCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setContestCount(talkObject.getLong("contestCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setReportAbuseCount(talkObject.getLong("reportAbuseCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setsharedUserCount(talkObject.getLong("sharedUserCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setContextType(talkObject.getInt("contextType"));
					} catch (Exception e) {
					}
					try {
						JSONObject mediaobject = talkObject.getJSONObject("attachment");
						talkDetail.setAttachmentPath(mediaobject.getString("encryptedOrginalAttachmentPath"));
					} catch (Exception e) {
						talkDetail.setAttachmentPath("");
					}
					try {
						JSONObject mediaobject = talkObject.getJSONObject("attachment");
						talkDetail.setAttachmentType(mediaobject.getInt("originalAttachmentType"));

					} catch (Exception e) {
						talkDetail.setAttachmentType(0);
					}
					try {
						JSONObject mediaobject = talkObject.getJSONObject("attachment");
						talkDetail.setVideoThumbnailPath(mediaobject.getString("encryptedVideoThumbnailPath"));
					} catch (Exception e) {
						talkDetail.setVideoThumbnailPath("");
					}
					try {
						talkDetail.setIsConcludable(talkObject.getBoolean("isConcludable"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsShareable(talkObject.getBoolean("isShareable"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsParentAbusable(talkObject.getBoolean("isParentAbusable"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsBlockUser(talkObject.getBoolean("isBlockUser"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsSubCommentClosable(talkObject.getBoolean("isSubCommentClosable"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsSubCommentAbusable(talkObject.getBoolean("isSubCommentAbusable"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setApprovedCount(talkObject.getInt("approvedCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setRejectCount(talkObject.getInt("rejectCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsAssigned(talkObject.getBoolean("isAssigned"));
					} catch (Exception e) {
					}
					/*Poll*/
					try {
						talkDetail.setPollOption1(talkObject.getString("pollOption1"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setPollOption2(talkObject.getString("pollOption2"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setPollOption3(talkObject.getString("pollOption3"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setOpt1Count(talkObject.getInt("opt1Count"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setOpt2Count(talkObject.getInt("opt2Count"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setOpt3Count(talkObject.getInt("opt3Count"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setPrivacyLevel(talkObject.getInt("privacyLevel"));
					} catch (Exception e) {
					}


					parseStoreUser(talkDetail, talkObject);
					parseTalkAction(talkDetail, talkObject);
					parsePollResponseList(talkDetail, talkObject);
					talksList.add(talkDetail);
				}
				talksListResponseDetails.setTalks(talksList);
			} catch (Exception e1) {
				WLogger.e(this, e1.getMessage());
				talksListResponseDetails.setNoMoreData(true);
			}
		} catch (Exception e) {
			WLogger.e(this, e.getMessage());
			talksListResponseDetails = null;
		}

		return talksListResponseDetails;
	}


	/**
	 * Returns data as a long, or 0 when the JSON can't be read or data is missing.
	 */
	public long parsePreferenceNumber(String resp) {
		long number = 0;
		try {

			JSONObject jsonObject = new JSONObject(resp);
			number = jsonObject.getLong("data");

		} catch (JSONException e) {
			WLogger.e(this, e.getMessage());
		}
		return number;
	}


	/**
	 * this will parse the process details json on a background thread and
	 * deliver the result on the UI thread
	 * @param processFormDetail
	 * @param onParseComplete
	 */
	public void parseProcessDetail(final String processFormDetail,final OnParseComplete onParseComplete){
		WLogger.d(this, "10114040 process json "+processFormDetail);
		// All parsing runs on this new thread; only the callback goes back to the UI thread.
		Thread t = new Thread(new Runnable() {


			// Returns null for unreadable JSON, a status other than 1, or a missing
			// data.mobileEvaluationInfo object. Past that point it always returns the info object,
			// however many later parts failed, and each optional part keeps its model defaults
			// when absent.
			private MelvodorMobileEvaluationInfo doInBackground(String processFormDetail){
				JSONObject responseObject;
				MelvodorMobileEvaluationInfo processInfo = null;
				JSONObject jsonObject = null;
				MelvodorEvaluationMainSection mainSection = null;

				try {
					responseObject = new JSONObject(processFormDetail);
				} catch (Exception e1) {
					return processInfo;
				}

				try {
					// A status other than 1 ends parsing with null, which run() reports to the
					// callback on the UI thread. A missing or non-integer status is ignored and
					// parsing goes on.
					int jsonSpecificCode = responseObject.getInt("status");
					if (jsonSpecificCode != 1) {
						return null;
					}
				} catch (Exception e) {

				}
				try {
					// Both data and mobileEvaluationInfo are required; the info object is created
					// only after both are found, so a miss returns null.
					jsonObject = responseObject.getJSONObject("data").getJSONObject("mobileEvaluationInfo");
					processInfo = new MelvodorMobileEvaluationInfo();
				} catch (Exception e1) {
					return processInfo;

				}

				try {
					processInfo.evaluationId = jsonObject.getLong("evaluationId");
				} catch (Exception e) {

				}


				try {
					processInfo.ownerId = jsonObject.getLong("ownerId");
				} catch (Exception e) {

				}

				try {
					processInfo.approverStoreUserId = jsonObject.getLong("approverStoreUserId");
				} catch (Exception e) {

				}

				try {
					processInfo.processName = jsonObject.getString("processName");
				} catch (Exception e) {

				}

				try {
					processInfo.objective = jsonObject.getString("objective");
				} catch (Exception e) {

				}

				try {
					// A missing timezone becomes "" rather than staying null; the return in the
					// nested catch is reached only if setting "" throws.
					processInfo.setTimezone(jsonObject.getString("timezone"));
				} catch (Exception e) {
					try {
						processInfo.setTimezone("");
					} catch (Exception e1) {
						return processInfo;
					}
				}

				try {
					processInfo.instructions = jsonObject.getString("instrutctions");
				} catch (Exception e) {

				}

				try {
					processInfo.type = jsonObject.getInt("type");
				} catch (Exception e) {

				}

				try {
					processInfo.isEditAllowed = jsonObject.getBoolean("isEditAllowed");
				} catch (Exception e) {

				}

				try {
					processInfo.isRequireApproval = jsonObject.getBoolean("isRequireApproval");
				} catch (Exception e) {

				}
				try {
					processInfo.maximumApprovalLevel = jsonObject.getInt("maximumApprovalLevel");
				} catch (Exception e) {

				}
				try {
					processInfo.isMultiRecord = jsonObject.getBoolean("isMultipleRecord");
				} catch (Exception e) {

				}
				try {
					processInfo.isDuplicatesEnabled = jsonObject.getBoolean("isDuplicatesEnabled");
				} catch (Exception e) {

				}
				try {
					processInfo.isApprovalNotificationApplicable = jsonObject.getBoolean("isApprovalNotificationApplicable");
				} catch (Exception e) {

				}

				try {
					processInfo.geoFence = jsonObject.getBoolean("geoFence");
				} catch (Exception e) {

				}
				try {
					processInfo.endDate = jsonObject.getLong("endDate");
				} catch (Exception e) {

				}

				try {
					// closureConditionInfo is optional; when it is missing, neither
					// closureOptionsList nor closureConditionInfo is set.
					JSONObject tempJsonObject = jsonObject.getJSONObject("closureConditionInfo");
					try{
						// Each closure option keeps whichever of its four ids could be read. A
						// missing closureOptions array is logged and the list is skipped, but the
						// condition fields below are still read.
						JSONArray tempJSONArray = tempJsonObject.getJSONArray("closureOptions");
						ArrayList<ClosureOption> tempList = new ArrayList<ClosureOption>();
						if(tempJSONArray != null){
							for (int i = 0; i < tempJSONArray.length(); i++) {
								JSONObject subJSONObject = tempJSONArray.getJSONObject(i);
								ClosureOption newTempClosureOption = new ClosureOption();
								try{newTempClosureOption.id = subJSONObject.getLong("id");}catch(Exception e){} 
								try{newTempClosureOption.evaluationQuestionId = subJSONObject.getLong("evaluationQuestionId");}catch(Exception e){} 
								try{newTempClosureOption.questionId = subJSONObject.getLong("questionId");}catch(Exception e){} 
								try{newTempClosureOption.optionsId = subJSONObject.getInt("optionsId");}catch(Exception e){} 
								tempList.add(newTempClosureOption);
							}
						}
						processInfo.closureOptionsList = tempList;
						WLogger.e(this, "Closure Options List Parsed as : "+processInfo.closureOptionsList.toString());
					}catch(Exception e){
						WLogger.e(this, "Closure option is missing inside closurecondition Info :"+e.getMessage());
					}

					ClosureConditionInfo closureConditionInfo = new ClosureConditionInfo();
					try {
						closureConditionInfo.dueType = tempJsonObject.getInt("dueType");
					} catch (Exception e) {

					}

					try {
						closureConditionInfo.conclusiveQuestionId = tempJsonObject.getInt("conclusiveQuestionId");
					} catch (Exception e) {

					}
					try {
						closureConditionInfo.isMultipleApproval = tempJsonObject.getBoolean("isMultipleApproval");
					} catch (Exception e) {

					}
					try {
						closureConditionInfo.isConclusiveQuestionFloating = tempJsonObject.getBoolean("isConclusiveQuestionFloating");
					} catch (Exception e) {

					}

					try {
						closureConditionInfo.evalId = tempJsonObject.getInt("evaluationId");
					} catch (Exception e) {

					}				



					try {
						// closerApprovalLevel comes from the first entry of questions whose id
						// equals conclusiveQuestionId, the int id being widened to long. For
						// conclusiveQuestionId 42 and questions [{id 41}, {id 42, approvalLevel
						// 2}] it becomes 2. With no match it stays at its default, and an entry
						// lacking id before the match stops the search.
						JSONArray questionsLevelArray = tempJsonObject.getJSONArray("questions");
						for (int i = 0; i < questionsLevelArray.length(); i++) {
							JSONObject tempJson = questionsLevelArray.getJSONObject(i);
							if(tempJson.getLong("id") == closureConditionInfo.conclusiveQuestionId){
								closureConditionInfo.closerApprovalLevel = tempJson.getInt("approvalLevel");
								break;
							}
						}

					} catch (Exception e) {

					}				
					try{
						processInfo.closureConditionInfo = closureConditionInfo;

					}catch(Exception e){

					}
				} catch (Exception e) {

				}
				try{
					// periodicity is optional; when present, its fields are read one by one and
					// the object is stored even if every read failed.
					JSONObject periodicityJson = jsonObject.getJSONObject("periodicity");
					MelvodorEvaluationPeriodicity periodicity = new MelvodorEvaluationPeriodicity();
					try {
						periodicity.allowProcessAfterCutOff = periodicityJson.getBoolean("allowProcessAfterCutoff");
					} catch (Exception e) {

					}
					try {
						periodicity.cutOffTime = periodicityJson.getString("cutofftime");
					} catch (Exception e) {

					}

					try {
						periodicity.periodicityType = periodicityJson.getInt("periodicityType");
					} catch (Exception e) {

					}

					try {
						periodicity.frequencyStart = periodicityJson.getInt("frequencyStart");
					} catch (Exception e) {

					}

					try {
						periodicity.hasCutOff = periodicityJson.getBoolean("hasCutoff");
					} catch (Exception e) {

					}

					try {
						periodicity.isfutureDateAllowed = periodicityJson.getBoolean("futureDateAllowed");
					} catch (Exception e) {

					}

					try {
						periodicity.cycleStartTime = periodicityJson.getLong("cycleStartdate");
					} catch (Exception e) {

					}

					try {
						periodicity.hasEvalStartTime = periodicityJson.getBoolean("hasEvalStartTime");
					} catch (Exception e) {

					}

					try {
						// startTime sits three levels down, at
						// evalStartTime.cutOffDateTime.iMillis; the period start and end below use
						// the same iMillis layout.
						periodicity.startTime = periodicityJson.getJSONObject("evalStartTime").getJSONObject("cutOffDateTime").getLong("iMillis");
					} catch (Exception e) {

					}


					try {
						periodicity.type = periodicityJson.getString("type");
					} catch (Exception e) {

					}

					try{
						JSONObject periodDetails = periodicityJson.getJSONObject("periodDetails");
						MelvodorEvaluationPeriodDetails evaluationPeriodDetails = new MelvodorEvaluationPeriodDetails();

						try {
							evaluationPeriodDetails.periodValue = periodDetails.getInt("periodValue");
						} catch (Exception e) {

						}

						try {
							// periodDetails is optional and, when present, is attached to the
							// periodicity whatever its own reads gave.
							evaluationPeriodDetails.periodStartTime = periodDetails.getJSONObject("startDate").getLong("iMillis");
						} catch (Exception e) {

						}

						try {
							evaluationPeriodDetails.periodEndTime = periodDetails.getJSONObject("endDate").getLong("iMillis");
						} catch (Exception e) {

						}
						try{
							periodicity.periodDetails = evaluationPeriodDetails;
						}catch(Exception e){

						}
					}catch(Exception e){

					}

					try{
						processInfo.periodicity = periodicity;
					}catch(Exception e){

					}
				}catch(Exception e){

				}

				try{
					// coverageType is read first, so it survives a missing coverageList. Each
					// coverage is added with whatever fields could be read, and an entry that
					// isn't an object ends the loop, keeping the coverages added so far.
					JSONObject mobileCoverage = jsonObject.getJSONObject("mobileCoverage");
					try{
						processInfo.coverageType = mobileCoverage.getString("coverageType");
					}catch(Exception e){

					}
					JSONArray coverageArray = mobileCoverage.getJSONArray("coverageList");
					for (int i = 0; i < coverageArray.length(); i++) {
						JSONObject thisCoverage = coverageArray.getJSONObject(i);
						EvaluationCoverage newEvaluationCoverage = new EvaluationCoverage();
						try{
							newEvaluationCoverage.coverageId = thisCoverage.getLong("coverageId");
						}catch(Exception e){

						}
						try{
							newEvaluationCoverage.coverageName = thisCoverage.getString("coverageName");
							WLogger.d(this,"10114040 coverage name from parse is "+newEvaluationCoverage.coverageName);
						}catch(Exception e){

						}
						try{
							newEvaluationCoverage.evaluationGroupId = thisCoverage.getLong("evaluationGroupId");
						}catch(Exception e){

						}
						try{
							newEvaluationCoverage.latitude = thisCoverage.getDouble("latitude");
						}catch(Exception e){

						}
						try{
							newEvaluationCoverage.longitude = thisCoverage.getDouble("longitude");
						}catch(Exception e){

						}
						try{
							newEvaluationCoverage.perimeter = thisCoverage.getDouble("perimeter");
						}catch(Exception e){

						}
						try{
							// If adding throws, the loop stops, keeping the coverages already
							// added.
							processInfo.coverages.add(newEvaluationCoverage);
						}catch(Exception e){
							break;
						}
					}

				}catch(Exception e){

				}

				try {
					// Only a non-empty array changes anything: approversCount becomes its length
					// and approversList is emptied.
					JSONArray approversList = jsonObject.getJSONArray("approversList");
					if(approversList.length() > 0){
						processInfo.approversCount = approversList.length();
						processInfo.approversList.clear();
						MelvodorDatabaseManager.getInstance(mContext).getDatabaseHelper(mContext);
						for (int i = 0; i < approversList.length(); i++) {
							approversList.getLong(i);
						}	
					}

				} catch (Exception e) {

				}

				try {
					// storeUserId, userLevel, userName and actionDate are all required for each
					// approver; a missing one stops the loop, keeping the approvers added before
					// it.
					JSONArray approversList = jsonObject.getJSONArray("approverInfoList");
					if(approversList.length() > 0){
						for (int i = 0; i < approversList.length(); i++) {
							JSONObject approverJson = approversList.getJSONObject(i);
							ApproverInfo tempApprover = new ApproverInfo();
							tempApprover.storeUserId = approverJson.getLong("storeUserId");
							tempApprover.userLevel = approverJson.getInt("userLevel");
							tempApprover.userName = approverJson.getString("userName");
							tempApprover.actionDate = approverJson.getString("actionDate");
							processInfo.approverInfoList.add(tempApprover);
						}	
					}

				} catch (Exception e) {
					try {
						WLogger.d(this, e.getMessage());
					} catch (Exception e1) {
						return processInfo;
					}
				}
				try {
					processInfo.evalDate = jsonObject.getString("evalDate");
				} catch (Exception e) {
					try {
						WLogger.d(this,e.getMessage());
					} catch (Exception e1) {
						return processInfo;
					}
				}
				try {
					processInfo.endDate = jsonObject.getLong("endDate");
				} catch (Exception e) {}


				try {
					// The main section is optional. When present, its subsections go to the
					// four-argument parseEvalSubSection with the evaluation id as module id, no
					// parent text and sectionNo -1, so every question found below gets the
					// evaluation id as its moduleId.
					JSONObject jsonObjectTemp = jsonObject.getJSONObject("mobileEvaluationSection");
					mainSection = new MelvodorEvaluationMainSection();
					try {
						mainSection.mainEvaluationId = jsonObjectTemp.getLong("id");
					} catch (Exception e) {

					}

					try {
						mainSection.sectionOrder = jsonObjectTemp.getInt("sectionOrder");
					} catch (Exception e) {

					}
					try {
						mainSection.sectionText = jsonObjectTemp.getString("sectionText");
					} catch (Exception e) {

					}
					try {
						mainSection.subsectionOrder = jsonObjectTemp.getInt("subsectionOrder");
					} catch (Exception e) {

					}

					try {
						JSONArray evaluationSubsectionJSONarray = jsonObjectTemp.getJSONArray("evaluationSubSection");
						mainSection.mainSubSections = parseEvalSubSection(evaluationSubsectionJSONarray, processInfo.evaluationId, null, -1);
					} catch (Exception e) {

					}
					try {
						processInfo.mainSection = mainSection;
					} catch (Exception e) {

					}
				} catch (Exception e) {

				}

				return processInfo;
			}



			@Override
			public void run() {
				// If mContext is null the result is dropped without a callback; otherwise onParse
				// runs on the UI thread with the result, which may be null.
				final MelvodorMobileEvaluationInfo finalProcessInfo = doInBackground(processFormDetail);
				if(mContext == null)
					return;
				((Activity)mContext).runOnUiThread(new Runnable() {
					public void run() {
						onParseComplete.onParse(finalProcessInfo);
					}
				});
			}

		});
		t.start();
	}

	/**
	 * this will parse the user profile json, store the profile and set the request status
	 * @param jsonString
	 * @param mMelvodorHttpResponse
	 * @return
	 */
	public MelvodorResponse parseProfileString(String jsonString,MelvodorResponse mMelvodorHttpResponse){

		// Status 5 is set when the JSON, data or userProfile is missing, or insertProfile returns
		// false; 2 only when it returns true. The isActiveUser check runs whenever data exists,
		// even if the profile part failed, and a false value forces a logout.
		JSONObject jsonObject;
		JSONObject dataObject;
		try {
			jsonObject = new JSONObject(jsonString);
			MelvodorUserProfile melvodorProfile = new MelvodorUserProfile();
			try{
				dataObject = jsonObject.getJSONObject("data");
				try{
					JSONObject profileObject = dataObject.getJSONObject("userProfile");
					try{profileObject.getLong("storeUserId");}catch(Exception e){}
					try{melvodorProfile.aboutText = profileObject.getString("about");}catch(Exception e){}
					try{melvodorProfile.address = profileObject.getString("address");}catch(Exception e){}
					try{melvodorProfile.city = profileObject.getString("city");}catch(Exception e){}
					try{melvodorProfile.country = profileObject.getString("country");}catch(Exception e){}
					try{melvodorProfile.countryId = profileObject.getLong("countryId");}catch(Exception e){}
					try{melvodorProfile.cityId = profileObject.getLong("cityId");}catch(Exception e){}
					try{melvodorProfile.countyCode = profileObject.getJSONObject("mobilePhone").getLong("countryCode");}catch(Exception e){}
					try{melvodorProfile.dateOfBirth = profileObject.getString("dob");}catch(Exception e){}
					try{melvodorProfile.email = profileObject.getString("email");}catch(Exception e){}
					try{melvodorProfile.firstName = profileObject.getString("firstName");}catch(Exception e){}
					try{melvodorProfile.gender = profileObject.getInt("gender");}catch(Exception e){}
					try{melvodorProfile.imageUrl = profileObject.getString("imgUrl");}catch(Exception e){}
					try{melvodorProfile.aboutText = profileObject.getString("about");}catch(Exception e){}
					try{melvodorProfile.lastName = profileObject.getString("lastName");}catch(Exception e){}
					try{melvodorProfile.locality = profileObject.getString("locality");}catch(Exception e){}
					try{melvodorProfile.mobileNuber = profileObject.getJSONObject("mobilePhone").getLong("mobileNumber");}catch(Exception e){}
					try{melvodorProfile.zip = profileObject.getString("zip");}catch(Exception e){}
					try{melvodorProfile.userDetailId = profileObject.getLong("userDetailId");}catch(Exception e){}
					try{melvodorProfile.publicEmail = profileObject.getBoolean("publicEmail");}catch(Exception e){}
					try{melvodorProfile.publicSms = profileObject.getBoolean("publicSms");}catch(Exception e){}
					try{
						// orgDetail is read from data, beside userProfile rather than inside it.
						// storeDisplayName has no try of its own, so when it is missing this block
						// just ends after the other store fields are set.
						JSONObject orgDetailsObject = dataObject.getJSONObject("orgDetail");
						try{melvodorProfile.store = orgDetailsObject.getString("store");}catch(Exception e){}
						try{melvodorProfile.role = orgDetailsObject.getString("role");}catch(Exception e){}
						try{melvodorProfile.storeId = orgDetailsObject.getLong("storeId");}catch(Exception e){}
						try{melvodorProfile.storeUserId = orgDetailsObject.getLong("storeUserId");}catch(Exception e){}
						try{melvodorProfile.orgId = orgDetailsObject.getLong("orgId");}catch(Exception e){}
						melvodorProfile.storeDisplayName = orgDetailsObject.getString("storeDisplayName");

					}catch(Exception e){


					}
					// The profile is written even when no profile field could be read, in which
					// case it carries MelvodorUserProfile defaults.
					if(MelvodorDatabaseManager.getInstance(mContext).getDatabaseHelper(mContext).insertProfile(melvodorProfile)){
						mMelvodorHttpResponse.setRequestStatus(2);
					}else{
						mMelvodorHttpResponse.setRequestStatus(5);
					}
				}catch (Exception e) {
					WLogger.e(this, e.getMessage());
					mMelvodorHttpResponse.setRequestStatus(5);
				}
				try{
					// A missing isActiveUser throws into the catch and is only logged, so no
					// logout happens.
					if(!dataObject.getBoolean("isActiveUser")){
						MelvodorUtility.getInstance().forceLogout(true,mContext,null);
					}
				}catch(Exception e){
					WLogger.e(this, e.getMessage());
				}
			}catch (Exception e) {
				WLogger.e(this, e.getMessage());
				mMelvodorHttpResponse.setRequestStatus(5);

			}
		} catch (Exception e) {
			WLogger.e(this, e.getMessage());
			mMelvodorHttpResponse.setRequestStatus(5);
		}
		return mMelvodorHttpResponse;
	}


	/**
	 * Returns each element of result as a string; on a failure the elements read so far are
	 * returned.
	 */
	public List<String> parseQueryJson(String json){

		List<String> jsonArray = new ArrayList<String>();
		try {
			JSONObject firstJsonObject = new JSONObject(json);
			JSONArray resultJsonArray = firstJsonObject.getJSONArray("result");
			for (int i = 0; i < resultJsonArray.length(); i++) {
				String result = resultJsonArray.getString(i);
				jsonArray.add(result);
			}
		} catch (Exception e) {
			WLogger.i(this, "error in parsing the query json");
		}

		return jsonArray;
	}

	/**
	 * Called on the UI thread. processInfo may be null when the response could not be parsed.
	 *
	 * Callback that receives a fully parsed evaluation.
	 */
	public interface OnParseComplete{
		public void onParse(MelvodorMobileEvaluationInfo processInfo);
	}

    /**
     * Reads message and status at the top and everything else from the data object.
     * lastActivityDate feeds the private, public and search dates, the activity date and raacd
     * alike, so a value of 5000 sets all six to 5000. Talks come from data.talks as two arrays,
     * newtalks then oldTalks, both passed through parseNewOldTalks into one list.
     */
    public MelvodorTalksListResponse parseSocialTalk(String response, boolean isPublicTalk) {
        JSONObject jsonObject = null;
        talksListResponseDetails = null;
        try {
            talksListResponseDetails = new MelvodorTalksListResponse();
            JSONObject objResponse = new JSONObject(response);
            jsonObject = null;

            try {
                talksListResponseDetails.message = objResponse.getString("message");
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.statusCode = objResponse.getInt("status");

                if (talksListResponseDetails.statusCode == 0) {
                    return talksListResponseDetails;
                }

            } catch (Exception e) {
            }
            // If data is missing, jsonObject stays null and every lookup below throws into its own
            // catch, leaving only message and status set, plus noMoreData from the talks step.
            try {
                jsonObject = objResponse.getJSONObject("data");
            } catch (Exception e) {
            }
            try {
                // result is not used; the lookup is kept as it was
                jsonObject.getJSONObject("loggedInUserDetail");
            } catch (Exception e) {
            }

            try {
                talksListResponseDetails.setPublicTalkCount(jsonObject.getInt("newPublicTalksCount"));
            } catch (Exception e) {
            }

            try {
                talksListResponseDetails.setLastPrivateTalkDate(jsonObject.getLong("lastActivityDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setLastPublicTalkDate(jsonObject.getLong("lastActivityDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setLastActivityDate(jsonObject.getLong("lastActivityDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setLastPublicSearchTalkDate(jsonObject.getLong("lastActivityDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setLastPrivateSearchTalkDate(jsonObject.getLong("lastActivityDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setLoggedInUserID(jsonObject.getLong("loggedInUser"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setShowMore(jsonObject.getString("showMore"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setRaacd(jsonObject.getLong("lastActivityDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setSearchText(jsonObject.getString("searchString"));
            } catch (Exception e) {
            }
            JSONObject parentTalkJsonObj;
            try {
                parentTalkJsonObj = jsonObject.getJSONObject("parentTalk");
                talksListResponseDetails.setParentTalk(this.parseParentTalk(parentTalkJsonObj));
            } catch (Exception e) {
            }



            try {
                JSONObject talks = jsonObject.getJSONObject("talks");

                ArrayList<MelvodorTalkDetail> talkList = new ArrayList<MelvodorTalkDetail>();
                try {
                    // newtalks is optional but oldTalks is not: a missing oldTalks sets
                    // noMoreData, though new talks already stored by parseNewOldTalks remain in
                    // the response.
                    JSONArray newTalksArray = talks.getJSONArray("newtalks");
                    if (newTalksArray != null)
                        this.parseNewOldTalks(newTalksArray, talkList, false, isPublicTalk);
                } catch (Exception ex) {
                    WLogger.e(this, ex.getMessage());
                }

                // isPublicTalk is passed as hasNewTalks, so for public talks no old talk is ever
                // flagged as the first old one.
                JSONArray oldTalksArray = talks.getJSONArray("oldTalks");
                if (oldTalksArray != null)
                    this.parseNewOldTalks(oldTalksArray, talkList, true, isPublicTalk);
            } catch (Exception e) {
                try {
                    WLogger.e(this, e.getMessage());
                    talksListResponseDetails.setNoMoreData(true);
                } catch (Exception e2) {
                    WLogger.e(this, e2.getMessage());
                    talksListResponseDetails = null;
                }
            }

        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            talksListResponseDetails = null;
        }
        return talksListResponseDetails;
    }

    /**
     * Updates the stored report progress and sets the request status on the given melvodorResponse,
     * which is also the return value. Status 5 means the server status was not 1, and 2 means the
     * database was updated. If the JSON does not parse or the update throws, the object comes back
     * unchanged.
     */
    public MelvodorResponse parseReportProgressString(String response, MelvodorResponse melvodorResponse) {

        try {
            JSONObject objResponse = new JSONObject(response);
            MelvodorReport melvodorReport = new MelvodorReport();
            try {
                // A missing status is ignored and the update still runs.
                if (objResponse.getInt("status") != 1) {
                    melvodorResponse.setRequestStatus(5);
                    return melvodorResponse;
                }
            } catch (Exception e) {
            }
            try {
                // Each coverage field that is missing keeps the MelvodorReport default, and that
                // default is what gets written.
                melvodorReport.filledCoverages = objResponse.getInt("filledCoverages");
            } catch (Exception e) {

            }
            try {
                melvodorReport.totalCoverages = objResponse.getInt("totalCoverages");
            } catch (Exception e) {

            }
            try {
                melvodorReport.processId = objResponse.getInt("processId");
            } catch (Exception e) {

            }
            try {
                melvodorReport.coverage = objResponse.getInt("groupType");
            } catch (Exception e) {

            }
            MelvodorDatabaseManager.getInstance(mContext).getDatabaseHelper(mContext).updateReportProgress(melvodorReport);
            melvodorResponse.setRequestStatus(2);

        } catch (Exception ex) {
        }

        return melvodorResponse;
    }


    /**
     * statusMessage, statusCode and the list fields are all read at the top level. Each talk gets
     * task context, pending and completed users, due date, share count, poll options and counts,
     * privacy level and poll responses; createdDate comes from "createdDate".
     */
    public MelvodorTalksListResponse parseTalk(String response) {
        talksListResponseDetails = null;
        try {
            talksListResponseDetails = new MelvodorTalksListResponse();
            JSONObject objResponse = new JSONObject(response);

            try {
                talksListResponseDetails.message = objResponse.getString("statusMessage");
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.statusCode = objResponse.getInt("statusCode");

                if (talksListResponseDetails.statusCode == 0) {
                    return talksListResponseDetails;
                }

            } catch (Exception e) {
            }
            try {
                // result is not used; the lookup is kept as it was
                objResponse.getJSONObject("loggedInUserDetail");
            } catch (Exception e) {
            }

            try {
                talksListResponseDetails.setLastPrivateTalkDate(objResponse.getLong("lastPrivateTalkDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setLastPublicTalkDate(objResponse.getLong("lastPublicTalkDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setLastPublicSearchTalkDate(objResponse.getLong("lastPublicSearchTalkDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setLastPrivateSearchTalkDate(objResponse.getLong("lastPrivateSearchTalkDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setLoggedInUserID(objResponse.getLong("loggedInUser"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setShowMore(objResponse.getString("showMore"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setRaacd(objResponse.getLong("lastRaTalkDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setSearchText(objResponse.getString("searchString"));
            } catch (Exception e) {
            }
            JSONObject parentTalkJsonObj;
            try {
                parentTalkJsonObj = objResponse.getJSONObject("parentTalk");
                talksListResponseDetails.setParentTalk(this.parseParentTalk(parentTalkJsonObj));
            } catch (Exception e) {
            }

            // any failure while reading a talk stops the whole list and marks no more data
            try {

                ArrayList<MelvodorTalkDetail> talkList;

                // A missing talks array or a non-object entry aborts the whole list: no talks are
                // stored and noMoreData is set.
                JSONArray newTalksArray = objResponse.getJSONArray("talks");
                talkList = new ArrayList<MelvodorTalkDetail>();
                for (int index = 0; index < newTalksArray.length(); index++) {
                        JSONObject talkObj = newTalksArray.getJSONObject(index);
                        MelvodorTalkDetail melvodorTalkDetails = new MelvodorTalkDetail();

                        try {
                            melvodorTalkDetails.setTalkID(talkObj.getLong("id"));
                        } catch (Exception e) {

                        }

                        try {
                            TaskContext taskContext = CoreGsonUtils.fromJson(talkObj.getString("taskContext"),TaskContext.class);
                            melvodorTalkDetails.setTaskContext(taskContext);
                        } catch (Exception e) {

                        }
                        try {
                            ArrayList<TaskUser> pendingUsers=CoreGsonUtils.fromJsontoArrayList(talkObj.getJSONArray("pendingStoreUsersList").toString(),TaskUser.class);
                            melvodorTalkDetails.setPendingStoreUsersList(pendingUsers);
                        } catch (Exception e) {

                        }
                        try {

                            ArrayList<TaskUser> completedUsers=CoreGsonUtils.fromJsontoArrayList(talkObj.getJSONArray("completedStoreUsersList").toString(),TaskUser.class);
                            melvodorTalkDetails.setCompletedStoreUsersList(completedUsers);

                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails
                                    .setOrgId(talkObj
                                            .getString("orgId"));
                        } catch (Exception e) {
                        }
                        try {
                            melvodorTalkDetails
                                    .setCreatedDate(talkObj
                                            .getString("createdDate"));
                        } catch (Exception e) {
                        }
                        try {
                            melvodorTalkDetails
                                    .setCreatedDateLong(talkObj
                                            .getLong("createdDateLong"));
                        } catch (Exception e) {
                        }
                        try {
                            melvodorTalkDetails
                                    .setActivityDate(talkObj
                                            .getLong("activityDateLong"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails
                                    .setComment(talkObj
                                            .getString("comments"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails
                                    .setCommentsScope(talkObj
                                            .getBoolean("commentsScope"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails
                                    .setDeleted(talkObj
                                            .getBoolean("deleted"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails
                                    .setDueDateInTimeInMilliSec(talkObj
                                            .getLong("dueDateInTimeInMilliSec"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails
                                    .setConcluded(talkObj
                                            .getBoolean("concluded"));
                        } catch (Exception e) {

                        }

                        try {
                            melvodorTalkDetails.setTalkType(talkObj.getInt("talkType"));
                        } catch (Exception e) {

                        }

                        try {
                            melvodorTalkDetails.setLatestActivityType(talkObj.getLong("activityType"));
                        } catch (Exception e) {
                            melvodorTalkDetails.setLatestActivityType(-1L);
                        }
                        try {
                            melvodorTalkDetails.setLatestActivityTalkId(talkObj.getLong("latestActivityTalkId"));
                        } catch (Exception e) {

                        }

                        // additionalSharedCount applies only to share activities; -1 marks a
                        // missing count.
                        if (melvodorTalkDetails.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_SHARE) {
                            try {
                                melvodorTalkDetails.setAdditionalSharedCount(talkObj.getLong("additionalSharedCount"));
                            } catch (Exception e) {
                                melvodorTalkDetails.setAdditionalSharedCount(-1L);
                            }
                        }


                        parseStoreUser(melvodorTalkDetails, talkObj, "subjectStoreUser");

                        parseStoreUser(melvodorTalkDetails, talkObj, "objectStoreUser");
                        /***
                         * parsing tagDetail object
                         */
                        this.parseTagDetail(melvodorTalkDetails, talkObj);

                        try {
                            melvodorTalkDetails.setTotalCommentsCount(talkObj.getLong("totalCommentsCount"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails.setEndorseCount(talkObj.getLong("endorseCount"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails.setContestCount(talkObj.getLong("contestCount"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails.setReportAbuseCount(talkObj.getLong("reportAbuseCount"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails.setsharedUserCount(talkObj.getLong("sharedUserCount"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails.setContextType(talkObj.getInt("contextType"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails.setAttachmentPath(talkObj.getJSONObject("attachment").getString("encryptedOrginalAttachmentPath"));
                        } catch (Exception e) {
                            melvodorTalkDetails.setAttachmentPath("");
                        }

                        try {
                            melvodorTalkDetails.setAttachmentType(talkObj.getJSONObject("attachment").getInt("originalAttachmentType"));
                        } catch (Exception e) {
                            melvodorTalkDetails.setAttachmentType(0);
                        }
                        try {
                            melvodorTalkDetails.setVideoThumbnailPath(talkObj.getJSONObject("attachment").getString("encryptedVideoThumbnailPath"));
                        } catch (Exception e) {
                            melvodorTalkDetails.setVideoThumbnailPath("");
                        }

                        try {
                            melvodorTalkDetails.setIsConcludable(talkObj.getBoolean("isConcludable"));
                        } catch (Exception e) {

                        }

                        try {
                            melvodorTalkDetails.setIsShareable(talkObj.getBoolean("isShareable"));
                        } catch (Exception e) {

                        }

                        try {
                            melvodorTalkDetails.setIsParentAbusable(talkObj.getBoolean("isParentAbusable"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails.setIsBlockUser(talkObj.getBoolean("isBlockUser"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails.setIsSubCommentClosable(talkObj.getBoolean("isSubCommentClosable"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails.setIsSubCommentAbusable(talkObj.getBoolean("isSubCommentAbusable"));
                        } catch (Exception e) {

                        }
				/*poll response*/
                        try {
                            melvodorTalkDetails.setApprovedCount(talkObj.getInt("approvedCount"));
                        } catch (Exception e) {
                        }
                        try {
                            melvodorTalkDetails.setRejectCount(talkObj.getInt("rejectCount"));
                        } catch (Exception e) {
                        }

                        try {
                            melvodorTalkDetails.setIsAssigned(talkObj.getBoolean("isAssigned"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails.setPollOption1(talkObj.getString("pollOption1"));
                        } catch (Exception e) {
                        }
                        try {
                            melvodorTalkDetails.setPollOption2(talkObj.getString("pollOption2"));
                        } catch (Exception e) {
                        }
                        try {
                            melvodorTalkDetails.setPollOption3(talkObj.getString("pollOption3"));
                        } catch (Exception e) {
                        }
                        try {
                            melvodorTalkDetails.setOpt1Count(talkObj.getInt("opt1Count"));
                        } catch (Exception e) {
                        }
                        try {
                            melvodorTalkDetails.setOpt2Count(talkObj.getInt("opt2Count"));
                        } catch (Exception e) {
                        }
                        try {
                            melvodorTalkDetails.setOpt3Count(talkObj.getInt("opt3Count"));
                        } catch (Exception e) {
                        }
                        try {
                            melvodorTalkDetails.setPrivacyLevel(talkObj.getInt("privacyLevel"));
                        } catch (Exception e) {

                        }

                        //parse storeUser details
                        parseStoreUser(melvodorTalkDetails, talkObj);

                        //parse talkActions
                        parseTalkAction(melvodorTalkDetails, talkObj);

                        //parse pollResponseList
                        parsePollResponseList(melvodorTalkDetails, talkObj);

                        talkList.add(melvodorTalkDetails);
                }
                talksListResponseDetails.setTalks(talkList);
            } catch (Exception e) {
                try {
                    WLogger.e(this, e.getMessage());
                    talksListResponseDetails.setNoMoreData(true);
                } catch (Exception e2) {
                    WLogger.e(this, e2.getMessage());
                    talksListResponseDetails = null;
                }
            }

        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            talksListResponseDetails = null;
        }
        return talksListResponseDetails;
    }


    /**
     * status, exceptionCode and data are all required; a missing one returns null. data is read as
     * text, which for an object is its JSON, and parsed again by parseTalkForComments, so a data
     * object with statusCode 0 gives a response whose data carries only message and status code.
     */
    public TalkDetailResponse parseTalkDetailResponse(String response) {
        TalkDetailResponse commentResponse = null;
        try {


            JSONObject objResponse = new JSONObject(response);
            commentResponse = new TalkDetailResponse();

            int status = objResponse.getInt("status");
            commentResponse.setStatus(status);

            int exceptionCode = objResponse.getInt("exceptionCode");
            commentResponse.setExceptionCode(exceptionCode);

            String data = objResponse.getString("data");
            MelvodorTalksListResponse talksListResponse = parseTalkForComments(data);
            commentResponse.setData(talksListResponse);

        } catch (JSONException e) {
            WLogger.e(this, e.getMessage());
            commentResponse = null;

        }
        return commentResponse;
    }

	/**
	 * Same flow as the other list parsers, with statusMessage and statusCode at the top level and
	 * lastActivityDate added. createdDate comes from activityDate, no poll fields are read, and
	 * the talks are sorted by createdDateLong before they are stored.
	 */
	public MelvodorTalksListResponse parseTalkForComments(String response) {
		try {
			talksListResponseDetails = new MelvodorTalksListResponse();
			JSONObject jsonObj = new JSONObject(response);
			try {
				talksListResponseDetails.message = jsonObj.getString("statusMessage");
			} catch (Exception e) {
			}
			try {
				talksListResponseDetails.statusCode = jsonObj.getInt("statusCode");
				if (talksListResponseDetails.statusCode == 0)
					return talksListResponseDetails;
			} catch (Exception e) {
			}
			try {
				talksListResponseDetails.setLastActivityDate(jsonObj.getLong("lastActivityDate"));
			} catch (Exception e) {

			}
			try {
				jsonObj.getJSONObject("loggedInUserDetail");
			} catch (Exception e) {

			}
			try {
				talksListResponseDetails.setLastPrivateTalkDate(jsonObj.getLong("lastPrivateTalkDate"));
			} catch (Exception e) {

			}
			try {
				talksListResponseDetails.setLastPublicTalkDate(jsonObj.getLong("lastPublicTalkDate"));
			} catch (Exception e) {

			}
			try {
				talksListResponseDetails.setLastPublicSearchTalkDate(jsonObj.getLong("lastPublicSearchTalkDate"));
			} catch (Exception e) {

			}
			try {
				talksListResponseDetails.setLastPrivateSearchTalkDate(jsonObj.getLong("lastPrivateSearchTalkDate"));
			} catch (Exception e) {

			}
			try {
				// When loggedInUser is missing, the id is taken from
				// loggedInUserDetail.storeUserid instead, and only a miss there is logged.
				talksListResponseDetails.setLoggedInUserID(jsonObj.getLong("loggedInUser"));
			} catch (Exception e) {
				try {
					JSONObject loggedInUserObj = jsonObj.getJSONObject("loggedInUserDetail");
					talksListResponseDetails.setLoggedInUserID(loggedInUserObj.getLong("storeUserid"));
				} catch (Exception e1) {
					WLogger.e(this, e1.getMessage());
				}

			}

			try {
				talksListResponseDetails.setShowMore(jsonObj.getString("showMore"));
			} catch (Exception e) {

			}
			try {
				talksListResponseDetails.setRaacd(jsonObj.getLong("lastRaTalkDate"));
			} catch (Exception e) {

			}

			try {
				talksListResponseDetails.setSearchText(jsonObj.getString("searchString"));
			} catch (Exception e) {

			}

			try {
				JSONObject parentTalkObject = jsonObj.getJSONObject("parentTalk");
				talksListResponseDetails.setParentTalk(parseParentTalk(parentTalkObject));
			} catch (Exception e) {

			}

			try {
				JSONArray talksArray = jsonObj.getJSONArray("talks");

				MelvodorTalkDetail talksObject = null;
				ArrayList<MelvodorTalkDetail> talkList = new ArrayList<MelvodorTalkDetail>();
				for (int i = 0; i < talksArray.length(); i++) {
					JSONObject currentTalkObject = talksArray.getJSONObject(i);
					talksObject = new MelvodorTalkDetail();

					try {
						talksObject.setTalkID(currentTalkObject.getLong("id"));
					} catch (Exception e) {

					}

					try {
						talksObject.setOrgId(currentTalkObject.getString("orgId"));
					} catch (Exception e) {

					}

					try {
						talksObject.setCreatedDateLong(currentTalkObject.getLong("createdDateLong"));
					} catch (Exception e) {

					}

					try {
						talksObject.setCreatedDate(currentTalkObject.getString("activityDate"));
					} catch (Exception e) {

					}

					try {
						talksObject.setActivityDate(currentTalkObject.getLong("activityDateLong"));
					} catch (Exception e) {

					}

					try {
						talksObject.setComment(currentTalkObject.getString("comments"));
					} catch (Exception e) {

					}

					try {
						talksObject.setCommentsScope(currentTalkObject.getBoolean("commentsScope"));
					} catch (Exception e) {

					}

					try {
						talksObject.setDeleted(currentTalkObject.getBoolean("deleted"));
					} catch (Exception e) {

					}
					try {
						talksObject.setDueDateInTimeInMilliSec(currentTalkObject
								.getLong("dueDateInTimeInMilliSec"));
					} catch (Exception e) {

					}
					try {
						talksObject.setConcluded(currentTalkObject.getBoolean("concluded"));
					} catch (Exception e) {

					}

					try {
						talksObject.setTalkType(currentTalkObject.getInt("talkType"));
					} catch (Exception e) {

					}

					try {
						talksObject.setLatestActivityType(currentTalkObject.getLong("activityType"));
					} catch (Exception e) {
						talksObject.setLatestActivityType(-1L);
					}

					try {
						talksObject.setLatestActivityTalkId(currentTalkObject.getLong("latestActivityTalkId"));
					} catch (Exception e) {

					}


					parseStoreUser(talksObject, currentTalkObject, "subjectStoreUser");
					parseStoreUser(talksObject, currentTalkObject, "objectStoreUser");
					parseTagDetail(talksObject,currentTalkObject);

					try {
						talksObject.setTotalCommentsCount(currentTalkObject.getLong("totalCommentsCount"));
					} catch (Exception e) {

					}

					try {
						talksObject.setEndorseCount(currentTalkObject.getLong("endorseCount"));
					} catch (Exception e) {

					}

					try {
						talksObject.setContestCount(currentTalkObject.getLong("contestCount"));
					} catch (Exception e) {

					}

					try {
						talksObject.setReportAbuseCount(currentTalkObject.getLong("reportAbuseCount"));
					} catch (Exception e) {

					}
					try {
						talksObject.setsharedUserCount(currentTalkObject.getLong("sharedUserCount"));
					} catch (Exception e) {

					}


					try {
						talksObject.setContextType(currentTalkObject.getInt("contextType"));
					} catch (Exception e) {

					}

					try {
						JSONObject attachmentJsonObject = currentTalkObject.getJSONObject("attachment");
						talksObject.setAttachmentPath(attachmentJsonObject.getString("encryptedOrginalAttachmentPath"));
					} catch (Exception e) {
						talksObject.setAttachmentPath("");
					}

					try {
						JSONObject attachmentJsonObject = currentTalkObject.getJSONObject("attachment");
						talksObject.setAttachmentType(attachmentJsonObject.getInt("originalAttachmentType"));
					} catch (Exception e) {
						talksObject.setAttachmentType(0);
					}

					try {
						JSONObject attachmentJsonObject = currentTalkObject.getJSONObject("attachment");
						talksObject.setVideoThumbnailPath(attachmentJsonObject.getString("encryptedVideoThumbnailPath"));
					} catch (Exception e) {
						talksObject.setVideoThumbnailPath("");
					}

					try {
						talksObject.setIsConcludable(currentTalkObject.getBoolean("isConcludable"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsShareable(currentTalkObject.getBoolean("isShareable"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsParentAbusable(currentTalkObject.getBoolean("isParentAbusable"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsBlockUser(currentTalkObject.getBoolean("isBlockUser"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsSubCommentClosable(currentTalkObject.getBoolean("isSubCommentClosable"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsSubCommentAbusable(currentTalkObject.getBoolean("isSubCommentAbusable"));
					} catch (Exception e) {

					}

					try {
						talksObject.setApprovedCount(currentTalkObject.getInt("approvedCount"));
					} catch (Exception e) {

					}

					try {
						talksObject.setRejectCount(currentTalkObject.getInt("rejectCount"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsAssigned(currentTalkObject.getBoolean("isAssigned"));
					} catch (Exception e) {

					}


					parseStoreUser(talksObject, currentTalkObject);
					parseTalkAction(talksObject, currentTalkObject);
					talkList.add(talksObject);
				}
				// Oldest talk first
				Collections.sort(talkList, new Comparator<MelvodorTalkDetail>() {

					@Override
					public int compare(MelvodorTalkDetail lhs, MelvodorTalkDetail rhs) {
						// Explicit comparisons rather than subtraction keep large long values from
						// overflowing the int result. For createdDateLong 300, 100 and 200 the
						// order becomes 100, 200, 300; equal values keep their order because
						// Collections.sort is stable.
						if (lhs.getCreatedDateLong() < rhs.getCreatedDateLong()) {
							return -1;
						} else if (lhs.getCreatedDateLong() == rhs.getCreatedDateLong()) {
							return 0;
						} else {
							return 1;
						}
					}
				});
				talksListResponseDetails.setTalks(talkList);

			} catch (Exception e) {
				WLogger.e(this, e.getMessage());
				talksListResponseDetails.setNoMoreData(true);
			}

		} catch (Exception e) {
			WLogger.e(this, e.getMessage());
			talksListResponseDetails = null;

		}


		return talksListResponseDetails;
	}

	/**
	 * Reads message and status at the top and the rest from data. Besides the usual talk fields
	 * and poll data, each talk gets team details, the matched comment count and the matched
	 * comment ids; the response also gets lastActivityDate and lastTalkId, with misses logged.
	 */
	public MelvodorTalksListResponse parseTalkNew(String response) {
		try {
			talksListResponseDetails = new MelvodorTalksListResponse();
			JSONObject jsonObj = new JSONObject(response);
			try {
				talksListResponseDetails.message = jsonObj.getString("message");
			} catch (Exception e) {
			}
			try {
				talksListResponseDetails.statusCode = jsonObj.getInt("status");
				if (talksListResponseDetails.statusCode == 0)
					return talksListResponseDetails;
			} catch (Exception e) {
			}

			// Outside any inner try, so a missing data object sends the parse to the outer catch
			// and the method returns null.
			JSONObject jsonObject = jsonObj.getJSONObject("data");
			try {
				jsonObject.getJSONObject("loggedInUserDetail");
			} catch (Exception e) {

			}
			try {
				talksListResponseDetails.setLastActivityDate(jsonObject.getLong("lastActivityDate"));
			} catch (Exception e) {
				WLogger.e(this, e.getMessage());
			}
			try {
				talksListResponseDetails.setLastTalkId(jsonObject.getLong("lastTalkId"));
			} catch (Exception e) {
				WLogger.e(this, e.getMessage());
			}

			try {
				talksListResponseDetails.setLastPrivateTalkDate(jsonObject.getLong("lastPrivateTalkDate"));
			} catch (Exception e) {

			}
			try {
				talksListResponseDetails.setLastPublicTalkDate(jsonObject.getLong("lastPublicTalkDate"));
			} catch (Exception e) {

			}
			try {
				talksListResponseDetails.setLastPublicSearchTalkDate(jsonObject.getLong("lastPublicSearchTalkDate"));
			} catch (Exception e) {

			}
			try {
				talksListResponseDetails.setLastPrivateSearchTalkDate(jsonObject.getLong("lastPrivateSearchTalkDate"));
			} catch (Exception e) {

			}
			try {
				talksListResponseDetails.setLoggedInUserID(jsonObject.getLong("loggedInUser"));
			} catch (Exception e) {

			}

			try {
				talksListResponseDetails.setShowMore(jsonObject.getString("showMore"));
			} catch (Exception e) {

			}
			try {
				talksListResponseDetails.setRaacd(jsonObject.getLong("lastRaTalkDate"));
			} catch (Exception e) {

			}

			try {
				talksListResponseDetails.setSearchText(jsonObject.getString("searchString"));
			} catch (Exception e) {

			}

			try {
				JSONObject parentTalkObject = jsonObject.getJSONObject("parentTalk");
				talksListResponseDetails.setParentTalk(parseParentTalk(parentTalkObject));
			} catch (Exception e) {

			}

			try {
				JSONArray talksArray = jsonObject.getJSONArray("talks");

				MelvodorTalkDetail talksObject = null;
				ArrayList<MelvodorTalkDetail> talkList = new ArrayList<MelvodorTalkDetail>();
				for (int i = 0; i < talksArray.length(); i++) {
					JSONObject currentTalkObject = talksArray.getJSONObject(i);
					talksObject = new MelvodorTalkDetail();

					try {
						talksObject.setTalkID(currentTalkObject.getLong("id"));
					} catch (Exception e) {

					}


					try {
						talksObject.setOrgId(currentTalkObject.getString("orgId"));
					} catch (Exception e) {

					}


					try {
						talksObject.setCreatedDate(currentTalkObject.getString("createdDate"));
					} catch (Exception e) {

					}

					try {
						talksObject.setCreatedDateLong(currentTalkObject.getLong("createdDateLong"));
					} catch (Exception e) {

					}

					try {
						talksObject.setActivityDate(currentTalkObject.getLong("activityDateLong"));
					} catch (Exception e) {

					}

					try {
						talksObject.setComment(currentTalkObject.getString("comments"));
					} catch (Exception e) {

					}
					try {
						talksObject.setTeamDetails(CoreGsonUtils.fromJson(currentTalkObject.getJSONObject("teamDetails").toString(),
								TeamListObject.Data.class));
					} catch (Exception e) {
						WLogger.e(this, e.getMessage());
					}

					try {
						talksObject.setCommentsScope(currentTalkObject.getBoolean("commentsScope"));
					} catch (Exception e) {

					}

					try {
						talksObject.setDeleted(currentTalkObject.getBoolean("deleted"));
					} catch (Exception e) {

					}
					try {
						talksObject.setDueDateInTimeInMilliSec(currentTalkObject
								.getLong("dueDateInTimeInMilliSec"));
					} catch (Exception e) {

					}
					try {
						talksObject.setConcluded(currentTalkObject.getBoolean("concluded"));
					} catch (Exception e) {

					}

					try {
						talksObject.setTalkType(currentTalkObject.getInt("talkType"));
					} catch (Exception e) {

					}

					try {
						talksObject.setLatestActivityType(currentTalkObject.getLong("activityType"));
					} catch (Exception e) {
						talksObject.setLatestActivityType(-1L);
					}

					try {
						talksObject.setLatestActivityTalkId(currentTalkObject.getLong("latestActivityTalkId"));
					} catch (Exception e) {

					}


					// additionalSharedCount is read only for share activities and defaults to -1
					// when absent.
					if (talksObject.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_SHARE) {
						try {
							talksObject.setAdditionalSharedCount(currentTalkObject.getLong("additionalSharedCount"));
						} catch (Exception e) {
							talksObject.setAdditionalSharedCount(-1L);
						}
					}

					parseStoreUser(talksObject, currentTalkObject, "subjectStoreUser");
					parseStoreUser(talksObject, currentTalkObject, "objectStoreUser");
					parseTagDetail(talksObject, currentTalkObject);

					try {
						talksObject.setTotalCommentsCount(currentTalkObject.getLong("totalCommentsCount"));
					} catch (Exception e) {

					}

					try {
						talksObject.setEndorseCount(currentTalkObject.getLong("endorseCount"));
					} catch (Exception e) {

					}

					try {
						talksObject.setContestCount(currentTalkObject.getLong("contestCount"));
					} catch (Exception e) {

					}

					try {
						talksObject.setReportAbuseCount(currentTalkObject.getLong("reportAbuseCount"));
					} catch (Exception e) {

					}
					try {
						talksObject.setsharedUserCount(currentTalkObject.getLong("sharedUserCount"));
					} catch (Exception e) {

					}


					try {
						talksObject.setContextType(currentTalkObject.getInt("contextType"));
					} catch (Exception e) {

					}

					try {
						JSONObject attachmentJsonObject = currentTalkObject.getJSONObject("attachment");
						talksObject.setAttachmentPath(attachmentJsonObject.getString("encryptedOrginalAttachmentPath"));
					} catch (Exception e) {
						talksObject.setAttachmentPath("");
					}

					try {
						JSONObject attachmentJsonObject = currentTalkObject.getJSONObject("attachment");
						talksObject.setAttachmentType(attachmentJsonObject.getInt("originalAttachmentType"));
					} catch (Exception e) {
						talksObject.setAttachmentType(0);
					}

					try {
						JSONObject attachmentJsonObject = currentTalkObject.getJSONObject("attachment");
						talksObject.setVideoThumbnailPath(attachmentJsonObject.getString("encryptedVideoThumbnailPath"));
					} catch (Exception e) {
						talksObject.setVideoThumbnailPath("");
					}

					try {
						talksObject.setMatchedCommentsCount(currentTalkObject.getInt("matchedCommentsCount"));
					} catch (Exception e) {
						WLogger.e(this, e.getMessage());
					}

					try {
						// commentsMatched is mapped by CoreGsonUtils to a list of Long; a failure
						// is logged and leaves it unset.
						talksObject.setCommentsMatched(CoreGsonUtils.fromJsontoArrayList(currentTalkObject.
								getJSONArray("commentsMatched").toString(), Long.class));
					} catch (Exception e) {
						WLogger.e(this, e.getMessage());
					}

					try {
						talksObject.setIsConcludable(currentTalkObject.getBoolean("isConcludable"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsShareable(currentTalkObject.getBoolean("isShareable"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsParentAbusable(currentTalkObject.getBoolean("isParentAbusable"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsBlockUser(currentTalkObject.getBoolean("isBlockUser"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsSubCommentClosable(currentTalkObject.getBoolean("isSubCommentClosable"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsSubCommentAbusable(currentTalkObject.getBoolean("isSubCommentAbusable"));
					} catch (Exception e) {

					}

					try {
						talksObject.setApprovedCount(currentTalkObject.getInt("approvedCount"));
					} catch (Exception e) {

					}

					try {
						talksObject.setRejectCount(currentTalkObject.getInt("rejectCount"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsAssigned(currentTalkObject.getBoolean("isAssigned"));
					} catch (Exception e) {

					}
					try {
						talksObject.setPollOption1(currentTalkObject.getString("pollOption1"));
					} catch (Exception e) {

					}
					try {
						talksObject.setPollOption2(currentTalkObject.getString("pollOption2"));
					} catch (Exception e) {

					}
					try {
						talksObject.setPollOption3(currentTalkObject.getString("pollOption3"));
					} catch (Exception e) {

					}
					try {
						talksObject.setOpt1Count(currentTalkObject.getInt("opt1Count"));
					} catch (Exception e) {

					}
					try {
						talksObject.setOpt2Count(currentTalkObject.getInt("opt2Count"));
					} catch (Exception e) {

					}
					try {
						talksObject.setOpt3Count(currentTalkObject.getInt("opt3Count"));
					} catch (Exception e) {

					}
					try {
						talksObject.setPrivacyLevel(currentTalkObject.getInt("privacyLevel"));
					} catch (Exception e) {

					}

					parseStoreUser(talksObject, currentTalkObject);
					parseTalkAction(talksObject, currentTalkObject);
					parsePollResponseList(talksObject, currentTalkObject);
					talkList.add(talksObject);
				}
				talksListResponseDetails.setTalks(talkList);

			} catch (Exception e) {
				WLogger.e(this, e.getMessage());
				talksListResponseDetails.setNoMoreData(true);
			}

		} catch (Exception e) {
			WLogger.e(this, e.getMessage());
			talksListResponseDetails = null;

		}


		return talksListResponseDetails;
	}

    /**
     * Turns the JSON reply of a to-do task request into a talks list response. Returns null
     * when the reply can't be read at all; marks "no more data" when the talks can't be read.
     */
    public MelvodorTalksListResponse parseToDoTask(String data) {
        JSONObject talks_list;

        try {
            talksListResponseDetails = new MelvodorTalksListResponse();
            talks_list = new JSONObject(data);

            try {
                talksListResponseDetails.message = talks_list.getString("statusMessage");
            } catch (Exception e) {
            }

            try {
                talksListResponseDetails.statusCode = talks_list.getInt("statusCode");

                if (talksListResponseDetails.statusCode == 0) {
                    return talksListResponseDetails;
                }

            } catch (Exception e) {
            }

            try {
                talks_list.getJSONObject("loggedInUserDetail");
            } catch (Exception e) {

            }

            try {
                long lastPrivateTalkDate = talks_list.getLong("lastPrivateTalkDate");
                talksListResponseDetails.setLastPrivateTalkDate(lastPrivateTalkDate);
            } catch (Exception e) {
            }

            try {
                long lastPublicTalkDate = talks_list.getLong("lastPublicTalkDate");
                talksListResponseDetails.setLastPublicTalkDate(lastPublicTalkDate);
            } catch (Exception e) {
            }

            try {
                long lastPublicSearchTalkDate = talks_list.getLong("lastPublicSearchTalkDate");
                talksListResponseDetails.setLastPublicSearchTalkDate(lastPublicSearchTalkDate);
            } catch (Exception e) {
            }

            try {
                long lastPrivateSearchTalkDate = talks_list.getLong("lastPrivateSearchTalkDate");
                talksListResponseDetails.setLastPrivateSearchTalkDate(lastPrivateSearchTalkDate);
            } catch (Exception e) {
            }

            try {
                long loggedInUser = talks_list.getLong("loggedInUser");
                talksListResponseDetails.setLoggedInUserID(loggedInUser);
            } catch (Exception e) {
            }

            try {
                talksListResponseDetails.setShowMore(talks_list.getString("showMore"));
            } catch (Exception e) {
            }

            try {
                long lastRaTalkDate = talks_list.getLong("lastRaTalkDate");
                talksListResponseDetails.setRaacd(lastRaTalkDate);
            } catch (Exception e) {
            }

            try {
                String searchText = talks_list.getString("searchString");
                talksListResponseDetails.setSearchText(searchText);

            } catch (Exception e) {
            }
            try {
                JSONObject parentJsonobj = talks_list.getJSONObject("parentTalk");
                MelvodorTalkDetail parent = parseParentTalk(parentJsonobj);
                talksListResponseDetails.setParentTalk(parent);
            } catch (Exception e) {
            }

            try {

                JSONArray talksJsonArray = talks_list.getJSONArray("talks");

                ArrayList<MelvodorTalkDetail> talkList = new ArrayList<MelvodorTalkDetail>();

                for (int i = 0; i < talksJsonArray.length(); i++) {
                    JSONObject talksListjSon = talksJsonArray.getJSONObject(i);
                    MelvodorTalkDetail talk = new MelvodorTalkDetail();
                    // Every to-do talk starts with talkType 1; a talkType in the JSON replaces it
                    // further down.
                    talk.setTalkType(1);


                    try {
                        talk.setTalkID(talksListjSon.getLong("id"));
                    } catch (Exception e) {

                    }

                    try {
                        TaskContext taskContext = CoreGsonUtils.fromJson(talksListjSon.getString("taskContext"), TaskContext.class);
                        talk.setTaskContext(taskContext);
                    } catch (Exception e) {
                    }

                    try {
                        talk.setPendingStoreUsersList(CoreGsonUtils.fromJsontoArrayList(talksListjSon.getJSONArray("pendingStoreUsersList").toString(), TaskUser.class));
                    } catch (Exception e) {
                    }

                    try {
                        talk.setCompletedStoreUsersList(CoreGsonUtils.fromJsontoArrayList(talksListjSon.getJSONArray("completedStoreUsersList").toString(), TaskUser.class));
                    } catch (Exception e) {
                    }

                    try {
                        talk.setOrgId(talksListjSon.getString("orgId"));
                    } catch (Exception e) {

                    }

                    try {
                        talk.setCreatedDate(talksListjSon.getString("activityDate"));
                    } catch (Exception e) {

                    }

                    try {
                        talk.setCreatedDateLong(talksListjSon.getLong("createdDateLong"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setActivityDate(talksListjSon.getLong("activityDateLong"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setComment(talksListjSon.getString("comments"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setCommentsScope(talksListjSon.getBoolean("commentsScope"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setDeleted(talksListjSon.getBoolean("deleted"));
                    } catch (Exception e) {

                    }

                    try {
                        talk.setDueDateInTimeInMilliSec(talksListjSon.getLong("dueDateInTimeInMilliSec"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setConcluded(talksListjSon.getBoolean("concluded"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setTalkType(talksListjSon.getInt("talkType"));
                    } catch (Exception e) {

                    }

                    try {
                        talk.setLatestActivityType(talksListjSon.getLong("activityType"));
                    } catch (Exception e) {
                        talk.setLatestActivityType(-1l);
                    }

                    try {
                        talk.setLatestActivityTalkId(talksListjSon.getLong("latestActivityTalkId"));
                    } catch (Exception e) {

                    }

                    parseStoreUser(talk, talksListjSon, "subjectStoreUser");
                    parseStoreUser(talk, talksListjSon, "objectStoreUser");
                    parseTagDetail(talk, talksListjSon);

                    try {
                        talk.setTotalCommentsCount(talksListjSon.getLong("totalCommentsCount"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setEndorseCount(talksListjSon.getLong("endorseCount"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setContestCount(talksListjSon.getLong("contestCount"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setReportAbuseCount(talksListjSon.getLong("reportAbuseCount"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setsharedUserCount(talksListjSon.getLong("sharedUserCount"));
                    } catch (Exception e) {

                    }

                    try {
                        // assigneeUserCount is read only by this parser among the talk-list
                        // parsers.
                        talk.setAssigneeUserCount(talksListjSon.getInt("assigneeUserCount"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setContextType(talksListjSon.getInt("contextType"));
                    } catch (Exception e) {

                    }
                    try {

                        talk.setAttachmentPath(talksListjSon.getJSONObject("attachment").getString("encryptedOrginalAttachmentPath"));

                    } catch (Exception e) {
                        talk.setAttachmentPath("");
                    }

                    try {

                        talk.setAttachmentType(talksListjSon.getJSONObject("attachment").getInt("originalAttachmentType"));

                    } catch (Exception e) {
                        talk.setAttachmentType(0);
                    }
                    try {

                        talk.setVideoThumbnailPath(talksListjSon.getJSONObject("attachment").getString("encryptedVideoThumbnailPath"));

                    } catch (Exception e) {
                        talk.setVideoThumbnailPath("");
                    }

                    try {
                        talk.setIsConcludable(talksListjSon.getBoolean("isConcludable"));
                    } catch (Exception e) {

                    }

                    try {
                        talk.setIsShareable(talksListjSon.getBoolean("isShareable"));
                    } catch (Exception e) {

                    }

                    try {
                        talk.setIsParentAbusable(talksListjSon.getBoolean("isParentAbusable"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setIsBlockUser(talksListjSon.getBoolean("isBlockUser"));
                    } catch (Exception e) {

                    }

                    try {
                        talk.setIsSubCommentClosable(talksListjSon.getBoolean("isSubCommentClosable"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setIsSubCommentAbusable(talksListjSon.getBoolean("isSubCommentAbusable"));
                    } catch (Exception e) {

                    }

                    try {
                        talk.setIsAssigned(talksListjSon.getBoolean("isAssigned"));
                    } catch (Exception e) {

                    }

                    // Read last, after all other fields, but with the same rule: only share
                    // activities get additionalSharedCount, with -1 when it is missing.
                    if (talk.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_SHARE) {
                        try {
                            talk.setAdditionalSharedCount(talksListjSon.getLong("additionalSharedCount"));
                        } catch (Exception e) {
                            talk.setAdditionalSharedCount(-1);
                        }

                    }

                    parseStoreUser(talk, talksListjSon);
                    parseTalkAction(talk, talksListjSon);

                    talkList.add(talk);
                }

                talksListResponseDetails.setTalks(talkList);

            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
                talksListResponseDetails.setNoMoreData(true);
            }

        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            talksListResponseDetails = null;
        }

        return talksListResponseDetails;
    }

    /**
     * Reads the talk's storeUser object: its id is required and is set on the talk; without it
     * nothing is set. The inner user's profile fields fill a WooqUser that is stored even when the
     * user object is missing, as an empty user. Unlike the three-argument version, no store user
     * id is put on the WooqUser itself.
     */
    private void parseStoreUser(MelvodorTalkDetail talk, JSONObject talksListjSon) {

        try {
            WooqUser wooqUser = new WooqUser();
            JSONObject storeUser = talksListjSon.getJSONObject("storeUser");
            talk.setStoreUserID(storeUser.getLong("id"));
            try {
                JSONObject user = storeUser.getJSONObject("user");
                try {
                    wooqUser.setEmail(user.getString("email"));
                } catch (Exception e) {

                }
                try {
                    wooqUser.setPhone(user.getLong("phone"));
                } catch (Exception e) {

                }

                try {
                    wooqUser.setFname(user.getString("fname"));
                } catch (Exception e) {

                }
                try {
                    wooqUser.setLname(user.getString("lname"));
                } catch (Exception e) {

                }

                try {
                    wooqUser.setAddress1(user.getString("address1"));
                } catch (Exception e) {

                }

                try {
                    wooqUser.setAddress2(user.getString("address2"));
                } catch (Exception e) {

                }

                try {
                    wooqUser.setCity(user.getString("city"));
                } catch (Exception e) {
                }

                try {
                    wooqUser.setPhotoUrl(user.getString("photoUrl"));
                } catch (Exception e) {

                }

                try {
                    wooqUser.setDesignation(user.getString("designation"));
                } catch (Exception e) {

                }

                try {
                    wooqUser.setShowEmail(user.getBoolean("showEmail"));
                } catch (Exception e) {

                }

                try {
                    wooqUser.setShowMobile(user.getBoolean("showMobile"));
                } catch (Exception e) {

                }
            } catch (Exception e) {

            }

            talk.setStoreUser(wooqUser);

        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }

    }


	/**
	 * Parses nested subsections handed over by the four-argument overload, with the same per-field
	 * rules; sName is the parent subsection's text and sectionNo its index. It additionally reads
	 * enableNotApplicable from the question wrapper, and does not read isAnsweredNA,
	 * onlyCameraEvidence or evidenceOrientationType. Its own nested subsections go back to the
	 * four-argument overload.
	 */
	private ArrayList<MelvodorEvaluationSubSection> parseEvalSubSection(JSONArray sectionNames, long evalId, String sName,int sectionNo, int index) {
        JSONObject section = null;
		ArrayList<MelvodorEvaluationSubSection> evalSubsections = new ArrayList<MelvodorEvaluationSubSection>();
        try{
			for (int i = 0; i < sectionNames.length(); i++) {
				try {
                    section = sectionNames.getJSONObject(i);
                    MelvodorEvaluationSubSection evalSubSec = new MelvodorEvaluationSubSection();
					try {
						evalSubSec.evalSubSectionId = section.getLong("id");
					} catch (Exception e) {

					}
					try {
						evalSubSec.sectionOrder = section.getInt("sectionOrder");
					} catch (Exception e) {

					}
					try {
						evalSubSec.sectionText = section.getString("sectionText");
					} catch (Exception e) {

					}
					try{
                    evalSubSec.subSectionOrder = section.getInt("subsectionOrder");
                    }catch(Exception e){
                     }
					try {

						JSONArray questions = section
								.getJSONArray("evaluationQuestions");
						if (questions.length() > 0) {

							ArrayList<MelvodorMobileQuestion> sectionQuestions = new ArrayList<MelvodorMobileQuestion>();

							for (int j = 0; j < questions.length(); j++) {
								try {
									JSONObject questionObject = questions
											.getJSONObject(j);

									MelvodorMobileQuestion evalQuestion = new MelvodorMobileQuestion();
									try{
                                        int approvalLevel = questionObject.getInt("approvalLevel");
                                    }
									catch(Exception e)
									{

									}
									try {
										
										evalQuestion.sectionNo = sectionNo;
										// subsecNo is this subsection's index in its array, as in
										// the four-argument overload.
										evalQuestion.subsecNo = i;
										if(sName != null) {
											evalQuestion.sectionNames.add(sName);
										}
										evalQuestion.sectionNames.add(evalSubSec.sectionText);
										evalQuestion.sectionParentId = evalSubSec.evalSubSectionId;
										
										try {
											evalQuestion.evaluationQuestionId = questionObject.getLong("id");
										} catch (Exception e) {

										}
										try {
											// Read from the question wrapper;
											// parseProcessMobileQuestion overwrites it later when
											// the nested mobileQuestion has enableNotApplicable.
											evalQuestion.enableNA = questionObject.getBoolean("enableNotApplicable");
                                        } catch (Exception e) {
                                            
                                        }
										try {
											evalQuestion.qOrder = questionObject
													.getInt("questionOrder");
                                        } catch (Exception e) {
                                            
                                        }
										try {
											evalQuestion.isEvidenceMandatory = questionObject
													.getBoolean("isEvidenceMendatorey");
                                        } catch (Exception e) {
                                            
                                        }
										try {
											evalQuestion.isEvidenceRequired = questionObject
													.getBoolean("isEvidenceRequired");
                                        } catch (Exception e) {

                                        }
										try {
											evalQuestion.isCloserQuestion = questionObject
													.getBoolean("isClosureQuestion");
                                        } catch (Exception e) {
											WLogger.e(this, e.getMessage());
                                        }

										try {
											evalQuestion.evidenceTypes = questionObject.getJSONArray("evidenceTypes").toString();
                                        } catch (Exception e) {
                                            
                                        }
										try {
											evalQuestion.weightage = questionObject.getDouble("weightage");
										} catch (Exception e) {

										}
										try {
											evalQuestion.isAllowEdit = questionObject.getBoolean("isAllowEdit");
										} catch (Exception e) {

										}
										try {
											evalQuestion.allowEditType = questionObject.getInt("allowEditType");
										} catch (Exception e) {

										}
										try {
											evalQuestion.isFormula = questionObject.getBoolean("isFormula");
										} catch (Exception e) {

										}
										try {
											evalQuestion.isMilestone = questionObject.getBoolean("isMilestone");
										} catch (Exception e) {

										}
										try {
											evalQuestion.questionMarks = questionObject.getInt("questionMarks");
										} catch (Exception e) {

										}
										try {
											evalQuestion.formulaExpression = questionObject.getString("formulaExpression");
										}catch (Exception e) {

										}
										try {
											evalQuestion.adminStateType = questionObject.getBoolean("adminStateType");
										} catch (Exception e) {

										}
										try {
											evalQuestion.approvalLevel = questionObject.getInt("approvalLevel");
										} catch (Exception e) {

										}
										try {
											evalQuestion.isVisibleToUser = questionObject.getBoolean("visibleToUser");

										} catch (Exception e) {
											//in case of No field in response
										}
										try{
											evalQuestion.isImported = questionObject.getBoolean("isImported");
										}catch(Exception e){
											//in case of field no found in response
										}
										try {
											JSONObject savedObject = questionObject
													.getJSONObject("mobileUserResponse");

											try {
												evalQuestion.reportId = savedObject
														.getLong("reportId");
											} catch (Exception e) {
												
											}
											try {
												evalQuestion.userComments = savedObject
														.getString("userComment");
                                            } catch (Exception e) {
												WLogger.e(this, e.getMessage());
                                            }
											// Choice set case multiple values
											try{
												// Answers are joined with commas in array order; the
												// rating responses are used only when this array
												// can't be read, not when it is empty.
												JSONArray value = savedObject
														.getJSONArray("userAnswers");
												WLogger.i(this, " json - useranswers "+value);
												for(int k=0; k<value.length();k++){
													if(k == 0){
														evalQuestion.recordedUserAnswer = value.getString(k);
													}else {
														evalQuestion.recordedUserAnswer = evalQuestion.recordedUserAnswer + "," + value.getString(k);
													}

												}
                                            } catch (Exception e) {
                                                //falls back to rating responses
												try {
													evalQuestion.recordedUserRatingAnswer = savedObject.getJSONArray("userRatingResponses").toString();
												} catch (Exception ee) {
                                                    WLogger.e(this, ee.getMessage());
                                                }
                                            }


												try {
													JSONArray paths = savedObject
															.getJSONArray("userEvidencePath");
													// Evidence paths are split and typed exactly as in
													// the four-argument overload, including the
													// converted-path check for unknown types and the
													// positional evidence ids.
													if (paths != null && paths.length() > 0) {
														for (int k = 0; k < paths
																.length(); k++) {
															String filename = paths
																	.getString(k);
															String resolvedName = filename
																	.substring(
																			0,
																			filename.lastIndexOf("?"));
															String extension = resolvedName
																	.substring(resolvedName
																			.lastIndexOf(".") + 1);
															EvaluationEvidence evidence = new EvaluationEvidence();
															evidence.filePath = MelvodorUtility
																	.getInstance()
																	.getResolvedUrl(
																			filename,
																			mContext,
																			null,true);
															if (MelvodorUtility
																	.getInstance()
																	.isImageFile(
																			extension)) {
																evidence.evidenceType = 0;
															} else if (MelvodorUtility
																	.getInstance()
																	.isVideo(
																			extension)) {
																evidence.evidenceType = 1;
															} else if (MelvodorUtility
																	.getInstance()
																	.isPdfFile(
																			extension) || extension.equalsIgnoreCase("pdf")) {
																evidence.evidenceType = 2;
															} else if (MelvodorUtility
																	.getInstance()
																	.isAudio(
																			extension)) {
																evidence.evidenceType = 3;
															} else {
																evidence.evidenceType = -1;

																// trying to find new extension
																try {
																	String convertedPath = savedObject.getJSONArray("convertedEvidencePath").getString(k);
																	String editedPath = convertedPath.substring(0, convertedPath.lastIndexOf("?"));
																	String pathExtension = editedPath
																			.substring(editedPath.lastIndexOf(".") + 1);

																	if (MelvodorUtility.getInstance().isPdfFile(pathExtension) || pathExtension.equalsIgnoreCase("pdf")) {
																		evidence.evidenceType = 2;
																		evidence.filePath = MelvodorUtility.getInstance().getResolvedUrl(convertedPath, mContext, null ,true);
																	}
																}catch (JSONException e) {
																}
															}
															try {
																JSONArray evidenceAttachements = savedObject
																		.getJSONArray("evidenceAttachment");
																JSONObject evidenceObject = evidenceAttachements
																		.getJSONObject(k);
																evidence.evidenceId = evidenceObject
																		.getLong("id");
															} catch (Exception e) {
																
															}
															evalQuestion.evidences
																	.add(evidence);

														}
													}
												} catch (Exception e) {
													WLogger.e(this, e.getMessage());
												}

									}catch (Exception e) {
									}

										try {
											JSONObject object = questionObject
													.getJSONObject("mobileUserResponseIds");
											// Only the first answer id is kept; when that fails,
											// the rating response ids are stored as raw JSON text
											// instead.
											try {
												evalQuestion.answerId = object
														.getJSONArray("userAnswersIds")
														.getLong(0);
											}catch (Exception e) {

													try {
														evalQuestion.recordedUserRatingAnswerIds = object
																.getJSONArray("userRatingResponses")
																.toString();
                                                    } catch (Exception ee) {
														WLogger.e(this, ee.getMessage());
                                                    }

                                            }

											try {
												//checking to parse task detail in question
												Object taskObject = object.get("taskDetail");
												String taskData = taskObject.toString();
												evalQuestion.taskDetail = CoreGsonUtils.fromJson(taskData, ContextualTaskDetail.class);
											}catch (Exception e){

											}
                                        } catch (Exception e) {
                                            
                                        }
										try {
											JSONObject jsonObject  = questionObject
													.getJSONObject("mobileQuestion");
											// moduleId is evalId and chapterId is this
											// subsection's id; the nested values are applied after
											// everything read above.
											evalQuestion = parseProcessMobileQuestion(evalQuestion, jsonObject, evalId, evalSubSec.evalSubSectionId);
                                        } catch (Exception e) {

										}

										sectionQuestions.add(evalQuestion);
									} catch (Exception e) {


                                    }
								} catch (Exception e) {}
                            }
							evalSubSec.sectionQuestions = sectionQuestions;
						}
					}catch(Exception e) {

                    }
					try {
						JSONArray subSections = section.getJSONArray("evaluationSubSection");
						if (subSections.length() > 0) {
							// Back to the four-argument overload, passing this subsection's text
							// as the parent name and its index as sectionNo.
							evalSubSec.evaluationSubSections = parseEvalSubSection(subSections, evalId, evalSubSec.sectionText, i);
						}
					}catch(Exception e){

					}
					try{
					// The subsection is added even if its questions or nested subsections failed
					// to parse.
					evalSubsections.add(evalSubSec);
                    }catch(Exception e){

                    }
				} catch (Exception e) {

                }
            }
		}catch(Exception e) {

        }
		return evalSubsections;
	}

}
