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

public class MelvodorResponseParser {
    private MelvodorDatabase melvodorDBHelper;
    private Context mContext;
    private MelvodorTalksListResponse talksListResponseDetails;
    /**
     * These statics are shared by all instances of the parser.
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
     * Returns null when the key is missing or its value is blank or whitespace only; errors are
     * swallowed.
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
     * Returns 0.0 when the key is missing or its value cannot be read as a number.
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
            for (int sectionCounter = 0; sectionCounter < sectionObjects_array.length(); sectionCounter++) {
                try {
                    MelvodorEvaluationSubSection section = null;

                    try {
                        JSONObject jsonObject = sectionObjects_array.getJSONObject(sectionCounter);
                        section = new MelvodorEvaluationSubSection();
                        try {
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
                            JSONArray sectionQuestions_array = jsonObject.getJSONArray("evaluationQuestions");
                            // An empty question array leaves sectionQuestions untouched rather
                            // than setting an empty list.
                            if (sectionQuestions_array.length() > 0) {
                                ArrayList<MelvodorMobileQuestion> quesObjects = null;
                                quesObjects = new ArrayList<>();
                                for (int questionCounter = 0;
                                     questionCounter < sectionQuestions_array.length();
                                     questionCounter++) {
                                    try {
                                        JSONObject questionObject = sectionQuestions_array.getJSONObject(questionCounter);

                                        try {
                                            questionObject.getInt("approvalLevel");
                                        } catch (Exception e) {

                                        }
                                        MelvodorMobileQuestion questionObj = null;
                                        try {
                                            questionObj = new MelvodorMobileQuestion();
                                            questionObj.sectionNo = sectionNo;
                                            // subsecNo is the position in this array, not the
                                            // sectionOrder value from the JSON.
                                            questionObj.subsecNo = sectionCounter;
                                            if (evalSectionText != null) {
                                                // The parent section text comes first when given,
                                                // then this subsection's text, which is null if
                                                // sectionText was missing.
                                                questionObj.sectionNames.add(evalSectionText);
                                            }
                                            questionObj.sectionNames.add(section.sectionText);
                                            // If "id" was missing for the section, every question
                                            // gets the section's default id as its parent.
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
                                                questionObj.isCloserQuestion = questionObject.getBoolean("isClosureQuestion");
                                            } catch (Exception e) {
                                                WLogger.e(this, e.getMessage());
                                            }
                                            try {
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
                                                JSONObject mobileResponseObject = questionObject.getJSONObject("mobileUserResponse");
                                                try {
                                                    questionObj.reportId = mobileResponseObject.getLong("reportId");
                                                } catch (Exception e) {
                                                }
                                                try {
                                                    questionObj.markedNa = mobileResponseObject.getBoolean("isAnsweredNA");
                                                } catch (Exception e) {
                                                }

                                                try {
                                                    questionObj.userComments = mobileResponseObject.getString("userComment");
                                                } catch (Exception e) {
                                                    WLogger.e(this, e.getMessage());
                                                }

                                                try {
                                                    JSONArray recordedUserAnswer_array = mobileResponseObject.getJSONArray("userAnswers");
                                                    WLogger.i(this, " json - useranswers " + recordedUserAnswer_array);
                                                    if (recordedUserAnswer_array != null) {
                                                        for (int answerCounter = 0;
                                                             answerCounter < recordedUserAnswer_array.length();
                                                             answerCounter++) {
                                                            // Answers are joined with commas, e.g. ["Yes","No"]
                                                            // gives "Yes,No". An empty array leaves
                                                            // recordedUserAnswer unset.
                                                            if (answerCounter == 0) {
                                                                questionObj.recordedUserAnswer = recordedUserAnswer_array.getString(answerCounter);
                                                            } else {
                                                                questionObj.recordedUserAnswer += "," + recordedUserAnswer_array.getString(answerCounter);
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    // Rating responses are read only when userAnswers
                                                    // cannot be read. If userAnswers fails partway
                                                    // through, the answer string can be partial and the
                                                    // ratings are also set.
                                                    try {
                                                        questionObj.recordedUserRatingAnswer = mobileResponseObject.getJSONArray("userRatingResponses").toString();
                                                    } catch (Exception e1) {
                                                        WLogger.e(this, e1.getMessage());
                                                    }
                                                }
                                                try {
                                                    JSONArray userEvidencePath_array = mobileResponseObject.getJSONArray("userEvidencePath");
                                                    if (userEvidencePath_array != null) {
                                                        if (userEvidencePath_array.length() > 0) {
                                                            for (int evidenceCounter = 0;
                                                                 evidenceCounter < userEvidencePath_array.length();
                                                                 evidenceCounter++) {
                                                                String filePathWithDimensions = userEvidencePath_array.getString(evidenceCounter);
                                                                // Everything after the last "?" is cut off before
                                                                // the extension is taken. For example,
                                                                // "ev/x.JPG?w=640&h=480" gives "ev/x.JPG" and the
                                                                // extension "JPG". A path with no "?" makes
                                                                // substring throw; the catch below then ends this
                                                                // question's evidence loop, and evidences already
                                                                // added stay.
                                                                String urlString = filePathWithDimensions.substring(0, filePathWithDimensions.lastIndexOf("?"));
                                                                int fileExtension_index = urlString.lastIndexOf(".");
                                                                // If the trimmed path has no ".", the index is -1
                                                                // and the whole trimmed path is used as the
                                                                // extension.
                                                                String extension = urlString.substring(fileExtension_index + 1);
                                                                EvaluationEvidence userEvidenceObj = new EvaluationEvidence();
                                                                // The resolved path keeps the query string; only the
                                                                // type test uses the trimmed path.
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
                                                                    // For an unknown type, the entry at the same index
                                                                    // in convertedEvidencePath is tried. Type and path
                                                                    // are replaced only if that entry is a PDF;
                                                                    // otherwise the type stays -1 and the original path
                                                                    // is kept. Only JSONException is caught here, so a
                                                                    // converted path without "?" goes to the outer catch
                                                                    // and ends the loop.
                                                                    try {
                                                                        String filePathWithDimensions2 = mobileResponseObject.getJSONArray("convertedEvidencePath").getString(evidenceCounter);
                                                                        String urlString2 = filePathWithDimensions2.substring(0, filePathWithDimensions2.lastIndexOf("?"));
                                                                        int fileExtension_index2 = urlString2.lastIndexOf(".");
                                                                        String extension2 = urlString2.substring(fileExtension_index2 + 1);
                                                                        if (MelvodorUtility.getInstance().isPdfFile(extension2) || extension2.equalsIgnoreCase("pdf")) {
                                                                            userEvidenceObj.evidenceType = 2;
                                                                            userEvidenceObj.filePath = MelvodorUtility.getInstance().getResolvedUrl(filePathWithDimensions2, mContext, null, true);
                                                                        }

                                                                    } catch (JSONException e1) {
                                                                    }
                                                                }
                                                                try {
                                                                    // Attachment ids are matched to evidences by index.
                                                                    // A missing or shorter array leaves evidenceId at
                                                                    // its default.
                                                                    long evidenceId = mobileResponseObject.getJSONArray("evidenceAttachment").getJSONObject(evidenceCounter).getLong("id");
                                                                    userEvidenceObj.evidenceId = evidenceId;
                                                                } catch (Exception e) {
                                                                }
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
                                                JSONObject mobileResponseIdObject = questionObject.getJSONObject("mobileUserResponseIds");
                                                try {
                                                    JSONArray userAnswerIds_array = mobileResponseIdObject.getJSONArray("userAnswersIds");
                                                    // Only the first answer id is kept. An empty or
                                                    // missing array falls back to the rating response
                                                    // ids.
                                                    questionObj.answerId = userAnswerIds_array.getLong(0);
                                                } catch (Exception e) {
                                                    try {
                                                        questionObj.recordedUserRatingAnswerIds = mobileResponseIdObject.getJSONArray("userRatingResponses").toString();
                                                    } catch (Exception e1) {
                                                        WLogger.e(this, e1.getMessage());
                                                    }
                                                }

                                                try{
                                                    // taskDetail is turned back into JSON text and
                                                    // mapped with Gson. Any failure leaves taskDetail
                                                    // unset.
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
                                                JSONObject childQuestionObject = questionObject.getJSONObject("mobileQuestion");
                                                // The returned object replaces questionObj. If
                                                // mobileQuestion is missing or the call throws, the
                                                // values parsed above are kept.
                                                questionObj = parseProcessMobileQuestion(questionObj,
                                                        childQuestionObject, moduleId,section.evalSubSectionId);
                                            } catch (Exception e) {
                                            }
                                            // The question is added even when mobileUserResponse,
                                            // mobileUserResponseIds or mobileQuestion is missing.
                                            quesObjects.add(questionObj);


                                        } catch (Exception e) {

                                        }
                                    } catch (Exception e) {

                                    }
                                }
                                section.sectionQuestions = quesObjects;
                            }
                        } catch (Exception e) {

                        }
                        try {
                            JSONArray evaluationSubSection_array = jsonObject.getJSONArray("evaluationSubSection");
                            // Nested subsections are parsed recursively, with this subsection's
                            // text as the parent name and its index as the section number. An
                            // empty array leaves evaluationSubSections untouched.
                            if(evaluationSubSection_array.length() > 0)
                            {
                                ArrayList<MelvodorEvaluationSubSection> subSubSection_list = parseEvalSubSection(
                                        evaluationSubSection_array,moduleId, section.sectionText,sectionCounter, -1);
                                section.evaluationSubSections = subSubSection_list;
                            }
                        }catch (Exception e)
                        {

                        }

                        // The section is added even when some or all of its fields failed to
                        // parse. Only an array entry that is not an object is skipped, because it
                        // throws before this line.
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

}
