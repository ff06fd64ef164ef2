/*
 * Turns server JSON for one evaluation or chapter question into a Room row that stores scalar
 * settings, option lists, rating sub-items and follow-up mappings. Parse reads an evaluation
 * question, first from its top-level keys, then from the nested "mobileQuestion" object, and
 * finally the user's response and evidence files. ParseChapterQuestions reads a flatter chapter
 * question, and deserialize lets Gson build a whole chapter's list through it. Each key is read in
 * its own try block, so a missing or mistyped key leaves that field at its Java default or
 * initializer and never stops the parse. equals, hashCode and compareTo let parsed questions be
 * compared and sorted by their order number.
 */
package com.android.melvodor.data.local.entity.process.evaluation.question;

import android.util.Log;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import com.android.melvodor.data.local.converter.ChildQuestionIdMappingConverter;
import com.android.melvodor.data.local.converter.IntegerListConverter;
import com.android.melvodor.data.local.converter.LongListConverter;
import com.android.melvodor.data.local.converter.QuestionOptionsConverter;
import com.android.melvodor.data.local.converter.RatingQuestionConverter;
import com.android.melvodor.data.local.converter.StringListConverter;
import com.android.melvodor.data.local.entity.MelvodorEntity;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationSubSection;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are keyed by the pair of evaluation question id and evaluation id, so the same question id
 * can appear once per evaluation.
 */
@Entity(tableName = "Question", primaryKeys = {"evaluationQuestionId", "evaluationId"})
public class Question extends MelvodorEntity implements Comparable<Question>, Serializable,
        JsonDeserializer<List<Question>> {
    public long moduleId;
    public long chapterId;
    public long evaluationId;
    public long evaluationQuestionId;
    public long questionId;
    public long sectionParentId;
    public long resourceId;
    public long assigneeId;
    public long answerId;
    public long parentQId;
    public int qType;
    public int qOrder;
    public int inputValueType;
    public int shortAnswerType;
    public int allowEditType;
    public int questionMarks;
    public int currentUserLevel;
    public int approvalLevel;
    public int answerType;
    // Starts at 1, not 0, and keeps that value when the "correctAns" key is absent.
    public int correctAns = 1;
    public int sectionNo;
    public int subsecNo;
    public String question;
    public String questionImage;
    public String reqdAnsError;
    public String inputValidateQualifier;
    public String inputErrorMessage;
    public String commentsPlaceHolder;
    public String formulaExpression;
    public String queryExpression;
    public String externalUrl;
    public String dueDate;
    public String evalDate;
    public String evidenceTypes;
    public double rangeLow;
    public double rangeHigh;
    public double weightage;
    public boolean isEvidenceRequired;
    public boolean isEvidenceMandatory;
    public boolean isRequired;
    public boolean isAllowEdit;
    public boolean enableNA;
    public boolean isImported;
    public boolean adminStateType;
    public boolean isMilestone;
    public boolean isVisibleToUser;
    public boolean isCloserQuestion;
    public boolean isFormula;
    public boolean conclusiveQuestionFloatingValue;
    public boolean isVisible;
    // Starts true and is never changed by the parsers here.
    public boolean isValidComment = true;
    public boolean barcodeEnabled;

    public boolean onlyCameraEvidence;
    public int evidenceOrientationType;

    // Maps a parent option number to the ids of the questions that option brings in; Room stores
    // it through the named converter because it is not a plain column type.
    @TypeConverters(ChildQuestionIdMappingConverter.class)
    public Map<Integer, Set<Long>> childQIds = new HashMap<>();
    @TypeConverters(LongListConverter.class)
    public List<Long> dependentOptions = new ArrayList<>();
    @TypeConverters(StringListConverter.class)
    public List<String> sectionNames = new ArrayList<>();
    @TypeConverters(IntegerListConverter.class)
    public List<Integer> formulaQuesIndex = new ArrayList<>();
    @TypeConverters(LongListConverter.class)
    public List<Long> removedEvidenceIds = new ArrayList<>();

    // Marked @Ignore, so Room neither stores nor loads it.
    @Ignore
    public ApproverInfo approverInfo;

    @TypeConverters(RatingQuestionConverter.class)
    public List<RatingQuestion> ratingQuestions = new ArrayList<>();

    @TypeConverters(QuestionOptionsConverter.class)
    public List<QuestionOptions> options = new ArrayList<>();

    // Not stored by Room; Parse fills it from the response's evidence paths, and it stays empty
    // for chapter questions.
    @Ignore
    public List<EvaluationEvidence> evidences = new ArrayList<>();

    // Not stored by Room; stays null unless both response objects are present in the JSON that
    // Parse reads.
    @Ignore
    public Answer answer;

    // Builds an evaluation question. Top-level keys come first, then the nested "mobileQuestion"
    // block, then the answer and evidences. The subsection argument must not be null, because its
    // fields are read without a check. The returned object is never null, even when most keys are
    // missing.
    public static Question Parse(JSONObject jsonObject, EvaluationSubSection evaluationSubSection,
                                 long evaluationId, String sectionName) {
        Question question = new Question();
        question.evaluationId = evaluationId;

        // Each key gets its own empty catch, so an absent or wrongly typed value only leaves that
        // field at its default and does not stop the parse.
        try {
            question.approvalLevel = jsonObject.getInt("approvalLevel");
        } catch (Exception ex) {
        }

        // Section and subsection order numbers come from the subsection argument, not from the
        // JSON.
        question.sectionNo = evaluationSubSection.sectionOrder;
        question.subsecNo = evaluationSubSection.subSectionOrder;

        // sectionNames ends up with one or two entries: the optional outer section name first,
        // then the subsection text.
        if (sectionName != null) {
            question.sectionNames.add(sectionName);
        }

        question.sectionNames.add(evaluationSubSection.sectionText);
        question.sectionParentId = evaluationSubSection.evalSubSectionId;

        // Read before the options and rating items are parsed, because their parsers receive this
        // id; moving this read later would hand them 0.
        try {
            question.evaluationQuestionId = jsonObject.getLong("mobileEvalQuestionId");
        } catch (Exception ex) {
        }

        try {
            question.qOrder = jsonObject.getInt("questionOrder");
        } catch (Exception ex) {
        }

        try {
            // The JSON key is spelled exactly as shown and must match the server's spelling.
            question.isEvidenceMandatory = jsonObject.getBoolean("isEvidenceMendatorey");
        } catch (Exception ex) {
        }

        try {
            question.isEvidenceRequired = jsonObject.getBoolean("isEvidenceRequired");
        } catch (Exception ex) {
        }

        try {
            question.isCloserQuestion = jsonObject.getBoolean("isClosureQuestion");
        } catch (Exception e) {
        }

        try {
            // The evidence types are kept as the array's JSON text, e.g. the array [1,2] is stored
            // as the string "[1,2]".
            question.evidenceTypes = jsonObject.getJSONArray("evidenceTypes").toString();
        } catch (Exception ex) {
        }

        try {
            question.weightage = jsonObject.getDouble("weightage");
        } catch (Exception ex) {
        }

        try {
            question.isAllowEdit = jsonObject.getBoolean("isAllowEdit");
        } catch (Exception ex) {
        }

        try {
            question.allowEditType = jsonObject.getInt("allowEditType");
        } catch (Exception ex) {
        }

        try {
            question.isFormula = jsonObject.getBoolean("isFormula");
        } catch (Exception ex) {
        }

        try {
            question.isMilestone = jsonObject.getBoolean("isMilestone");
        } catch (Exception ex) {
        }

        try {
            question.questionMarks = jsonObject.getInt("questionMarks");
        } catch (Exception ex) {
        }

        try {
            question.formulaExpression = jsonObject.getString("formulaExpression");
        } catch (Exception ex) {
        }

        try {
            question.adminStateType = jsonObject.getBoolean("adminStateType");
        } catch (Exception ex) {
        }

        try {
            question.approvalLevel = jsonObject.getInt("approvalLevel");
        } catch (Exception ex) {
        }

        try {
            question.isVisibleToUser = jsonObject.getBoolean("visibleToUser");
        } catch (Exception ex) {
        }

        try {
            question.isImported = jsonObject.getBoolean("isImported");
        } catch (Exception ex) {
        }

        try {
            question.onlyCameraEvidence = jsonObject.getBoolean("onlyCameraEvidence");
        } catch (Exception ex) {
        }

        try {
            question.barcodeEnabled = jsonObject.getBoolean("barcodeEnabled");
        } catch (Exception ex) {
        }

        try {
            question.evidenceOrientationType = jsonObject.getInt("evidenceOrientationType");
        } catch (Exception ex) {
        }


        // When "mobileQuestion" is missing, this whole block is skipped. moduleId and chapterId
        // then stay 0, resourceId and parentQId stay 0 instead of -1, and isVisible stays false.
        try {
            JSONObject MQObj = jsonObject.getJSONObject("mobileQuestion");
            // moduleId takes the evaluation id and chapterId takes the subsection id, not values
            // from the JSON.
            question.moduleId = evaluationId;
            question.chapterId = evaluationSubSection.evalSubSectionId;

            try {
                question.enableNA = MQObj.getBoolean("enableNotApplicable");
            } catch (Exception ex) {
            }

            try {
                question.commentsPlaceHolder = MQObj.getString("comments");
            } catch (Exception ex) {
            }

            try {
                question.rangeHigh = MQObj.getDouble("rangeUpper");
            } catch (Exception ex) {
            }

            try {
                question.rangeLow = MQObj.getDouble("rangeLow");
            } catch (Exception ex) {
            }

            try {
                question.inputErrorMessage = MQObj.getString("inputErrorMessage");
            } catch (Exception ex) {
            }

            try {
                question.inputValidateQualifier = MQObj.getString("inputValidateQualifier");
            } catch (Exception ex) {
            }

            try {
                question.inputValueType = MQObj.getInt("inputValueType");
            } catch (Exception ex) {
            }

            try {
                question.isRequired = MQObj.getBoolean("isRequired");
            } catch (Exception ex) {
            }

            try {
                question.qType = MQObj.getInt("qType");
            } catch (Exception ex) {
            }

            try {
                question.question = MQObj.getString("question");
            } catch (Exception ex) {
            }

            try {
                question.questionImage = MQObj.getString("qImage");
            } catch (Exception ex) {
            }

            try {
                question.questionId = MQObj.getLong("qId");
            } catch (Exception ex) {
            }

            try {
                question.reqdAnsError = MQObj.getString("reqdAnsError");
            } catch (Exception ex) {
            }

            try {
                question.shortAnswerType = MQObj.getInt("shortAnswerType");
            } catch (Exception ex) {
            }

            try {
                // Lower-cased here, while ParseChapterQuestions keeps the query text and source
                // URL in their original case.
                question.queryExpression = MQObj.getString("queryExpression").toLowerCase();
            } catch (Exception ex) {
            }

            try {
                question.externalUrl = MQObj.getString("sourceUrl").toLowerCase();
            } catch (Exception ex) {
            }

            try {
                question.answerType = MQObj.getInt("optionType");
            } catch (Exception ex) {
            }

            // -1 marks a missing resource, which keeps it apart from a real id of 0.
            try {
                question.resourceId = MQObj.getLong("resourceId");
            } catch (Exception ex) {
                question.resourceId = -1;
            }

            // Options are stored as keys named "ans" plus digits. The list is built locally and
            // assigned only after the loop, so if any option fails to parse, the partial list is
            // dropped and the field keeps its empty default.
            try {

                ArrayList<QuestionOptions> options = new ArrayList<>();
                Iterator<String> iterator = MQObj.keys();

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // matches() needs the whole key to fit, so "ans1" and "ans12" count but "ans"
                    // and "answer" do not. The list follows keys() iteration order, not the number
                    // in the key.
                    Pattern r = Pattern.compile("ans(\\d+)");
                    Matcher m = r.matcher(key);
                    if (m.matches()) {
                        options.add(QuestionOptions.Parse(question.evaluationQuestionId, MQObj, key, evaluationId));
                    }
                }

                question.options = options;

            } catch (Exception ex) {
                WLogger.e(Question.class.getSimpleName(), "Exception while parsing QuestionOptions : " + ex.getMessage());
            }

            try {
                question.correctAns = MQObj.getInt("correctAns");
            } catch (Exception ex) {
            }

            try {
                // Like the options, the rating items are assigned only once all of them have
                // parsed. An empty array gives an empty list, and a missing array keeps the
                // default list.
                JSONArray array = MQObj.getJSONArray("mobileQuestionElements");
                ArrayList<RatingQuestion> ratingQuestions = new ArrayList<>();
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        ratingQuestions.add(RatingQuestion.Parse(array.getJSONObject(i), question.evaluationQuestionId, evaluationId));
                    }
                }

                question.ratingQuestions = ratingQuestions;
            } catch (Exception ex) {
            }

            // A missing parent id becomes -1, which is the value the visibility check below tests
            // for.
            try {
                question.parentQId = MQObj.getLong("parentQId");
            } catch (Exception ex) {
                question.parentQId = -1;
            }

            // Builds a map from parent option number to child question ids. For example, entries
            // {childQId 7, parentOptions [1,2]} and {childQId 9, parentOptions [2]} give {1:{7},
            // 2:{7,9}}. The sets remove duplicate child ids. Any bad entry drops the whole map,
            // leaving childQIds empty.
            try {
                HashMap<Integer, Set<Long>> parentOptChildIds = new HashMap<>();
                JSONArray childList = MQObj.getJSONArray("childList");
                for (int i = 0; i < childList.length(); i++) {
                    JSONObject child = childList.getJSONObject(i);
                    long childQId = child.getLong("childQId");
                    JSONArray parentOptions = child.getJSONArray("parentOptions");
                    for (int j = 0; j < parentOptions.length(); j++) {
                        // The first child for an option creates that option's set; later children
                        // are added to the existing set.
                        if (parentOptChildIds.get(parentOptions.getInt(j)) == null) {
                            Set<Long> childs = new HashSet<Long>();
                            childs.add(childQId);
                            parentOptChildIds.put(parentOptions.getInt(j), childs);
                        } else {
                            Set<Long> childs = parentOptChildIds.get(parentOptions.getInt(j));
                            childs.add(childQId);
                            parentOptChildIds.put(parentOptions.getInt(j), childs);
                        }
                    }
                }

                question.childQIds = parentOptChildIds;
            } catch (Exception ex) {
            }

            // A question with a parent id starts hidden and one without starts visible. This is
            // set before the "options" lookup, so it still happens when that array is missing.
            try {
                if (question.parentQId != -1)
                    question.isVisible = false;
                else
                    question.isVisible = true;

                ArrayList<Long> depOptionsVal = new ArrayList<>();
                // Each entry must read as a long; one bad entry leaves dependentOptions at its
                // previous value.
                JSONArray options = MQObj.getJSONArray("options");
                for (int i = 0; i < options.length(); i++) {
                    depOptionsVal.add(options.getLong(i));
                }

                question.dependentOptions = depOptionsVal;
            } catch (Exception ex) {
            }
        } catch (Exception ex) {
        }

        // Needs both "mobileUserResponse" and "mobileUserResponseIds". If either is missing,
        // answer stays null and the error is logged.
        try {
            question.answer = Answer.Parse(jsonObject.getJSONObject("mobileUserResponse"),
                    jsonObject.getJSONObject("mobileUserResponseIds"));
        } catch (Exception e) {
            WLogger.e(Question.class.getSimpleName(), "Error in Parsing Question Answer : " + e.getMessage());
        }

        try {
            // Items are appended straight to question.evidences, so if the third path fails, the
            // first two stay in the list and the rest are skipped.
            JSONArray evidences = jsonObject.getJSONObject("mobileUserResponse").getJSONArray("userEvidencePath");
            if (evidences != null && evidences.length() > 0) {
                for (int i = 0; i < evidences.length(); i++) {
                    String evidenceUrl = evidences.getString(i);
                    // Each stored path is resolved through the shared utility with the application
                    // context before the evidence is built. The index i tells
                    // EvaluationEvidence.Parse which entry of the response this is.
                    String resolvedUrl = MelvodorUtility.getInstance().getResolvedUrl(evidenceUrl, MelvodorApplication.getAppContext(), null, true);
                    question.evidences.add(EvaluationEvidence.Parse(resolvedUrl, jsonObject.getJSONObject("mobileUserResponse"), i));
                }
            }
        } catch (Exception ex) {
            Log.e(Question.class.getSimpleName(), "Exception while parsing Evidences " + ex.getMessage());
        }
        return question;
    }

    // Builds a question from one element of a chapter's "mobileQuestions" array, whose fields sit
    // at the top level with no nested "mobileQuestion". evaluationId is never set and stays 0, and
    // the section, answer, evidence and follow-up fields keep their defaults.
    public static Question ParseChapterQuestions(JSONObject jo, long chapterId) {
        Question q = new Question();
        q.chapterId = chapterId;

        try {
            // "qId" fills both questionId and evaluationQuestionId, so the options and rating
            // items parsed below receive it as their question id.
            q.questionId = jo.getLong("qId");
        } catch (Exception ex) {
        }

        try {
            q.evaluationQuestionId = jo.getLong("qId");
        } catch (Exception ex) {
        }

        try {
            q.commentsPlaceHolder = jo.getString("comments");
        } catch (Exception ex) {
        }

        try {
            q.rangeHigh = jo.getDouble("rangeUpper");
        } catch (Exception ex) {
        }

        try {
            q.rangeLow = jo.getDouble("rangeLow");
        } catch (Exception ex) {
        }

        try {
            q.inputErrorMessage = jo.getString("inputErrorMessage");
        } catch (Exception ex) {
        }

        try {
            q.inputValidateQualifier = jo.getString("inputValidateQualifier");
        } catch (Exception ex) {
        }

        try {
            q.inputValueType = jo.getInt("inputValueType");
        } catch (Exception ex) {
        }

        try {
            q.isRequired = jo.getBoolean("isRequired");
        } catch (Exception ex) {
        }

        try {
            q.qType = jo.getInt("qType");
        } catch (Exception ex) {
        }

        try {
            // The order key here is "qOrder", while Parse reads "questionOrder".
            q.qOrder = jo.getInt("qOrder");
        } catch (Exception ex) {
        }

        try {
            q.question = jo.getString("question");
        } catch (Exception ex) {
        }

        try {
            q.questionImage = jo.getString("qImage");
        } catch (Exception ex) {
        }

        try {
            q.reqdAnsError = jo.getString("reqdAnsError");
        } catch (Exception ex) {
        }

        try {
            q.shortAnswerType = jo.getInt("shortAnswerType");
        } catch (Exception ex) {
        }

        try {
            // Unlike Parse, this keeps the query text and source URL in their original case.
            q.queryExpression = jo.getString("queryExpression");
        } catch (Exception ex) {
        }

        try {
            q.externalUrl = jo.getString("sourceUrl");
        } catch (Exception ex) {
        }

        try {
            q.answerType = jo.getInt("optionType");
        } catch (Exception ex) {
        }

        try {
            q.resourceId = jo.getLong("resourceId");
        } catch (Exception ex) {
            q.resourceId = -1;
        }

        try {

            ArrayList<QuestionOptions> options = new ArrayList<>();
            Iterator<String> iterator = jo.keys();

            while (iterator.hasNext()) {
                String key = iterator.next();
                Pattern r = Pattern.compile("ans(\\d+)");
                Matcher m = r.matcher(key);
                if (m.matches()) {
                    // chapterId is passed where Parse passes the evaluation id.
                    options.add(QuestionOptions.Parse(q.evaluationQuestionId, jo, key, chapterId));
                }
            }

            q.options = options;

        } catch (Exception ex) {
            WLogger.e(Question.class.getSimpleName(), "Exception while parsing QuestionOptions : " + ex.getMessage());
        }

        try {
            JSONArray array = jo.getJSONArray("mobileQuestionElements");
            ArrayList<RatingQuestion> ratingQuestions = new ArrayList<>();
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    ratingQuestions.add(RatingQuestion.Parse(array.getJSONObject(i), q.evaluationQuestionId, chapterId));
                }
            }

            q.ratingQuestions = ratingQuestions;
        } catch (Exception ex) {
        }

        return q;
    }

    // Compares every numeric id and setting, every boolean flag except the evidence-capture ones,
    // plus the question text and image. The option, rating, evidence, child and answer collections
    // are left out, as are the other text fields, the two dates, barcodeEnabled,
    // onlyCameraEvidence and evidenceOrientationType.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Question.class != o.getClass()) return false;

        Question question = (Question) o;

        if (moduleId != question.moduleId) return false;
        if (chapterId != question.chapterId) return false;
        if (evaluationId != question.evaluationId) return false;
        if (evaluationQuestionId != question.evaluationQuestionId) return false;
        if (questionId != question.questionId) return false;
        if (sectionParentId != question.sectionParentId) return false;
        if (resourceId != question.resourceId) return false;
        if (assigneeId != question.assigneeId) return false;
        if (answerId != question.answerId) return false;
        if (parentQId != question.parentQId) return false;
        if (qType != question.qType) return false;
        if (qOrder != question.qOrder) return false;
        if (inputValueType != question.inputValueType) return false;
        if (shortAnswerType != question.shortAnswerType) return false;
        if (allowEditType != question.allowEditType) return false;
        if (questionMarks != question.questionMarks) return false;
        if (currentUserLevel != question.currentUserLevel) return false;
        if (approvalLevel != question.approvalLevel) return false;
        if (answerType != question.answerType) return false;
        if (correctAns != question.correctAns) return false;
        if (sectionNo != question.sectionNo) return false;
        if (subsecNo != question.subsecNo) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(question.rangeLow, rangeLow) != 0) return false;
        if (Double.compare(question.rangeHigh, rangeHigh) != 0) return false;
        if (Double.compare(question.weightage, weightage) != 0) return false;
        if (isEvidenceRequired != question.isEvidenceRequired) return false;
        if (isEvidenceMandatory != question.isEvidenceMandatory) return false;
        if (isRequired != question.isRequired) return false;
        if (isAllowEdit != question.isAllowEdit) return false;
        if (enableNA != question.enableNA) return false;
        if (isImported != question.isImported) return false;
        if (adminStateType != question.adminStateType) return false;
        if (isMilestone != question.isMilestone) return false;
        if (isVisibleToUser != question.isVisibleToUser) return false;
        if (isCloserQuestion != question.isCloserQuestion) return false;
        if (isFormula != question.isFormula) return false;
        if (conclusiveQuestionFloatingValue != question.conclusiveQuestionFloatingValue) return false;
        if (isVisible != question.isVisible) return false;
        if (isValidComment != question.isValidComment) return false;
        if (!Objects.equals(this.question, question.question)) return false;
        return Objects.equals(questionImage, question.questionImage);
    }

    // Uses only fields that equals also compares, so two equal questions always get the same hash.
    @Override
    public int hashCode() {
        return Objects.hash(moduleId, chapterId, evaluationId, evaluationQuestionId, questionId,
                qOrder, qType, question, questionImage);
    }

    @Override
    public String toString() {
        return "Question{" +
                "moduleId=" + moduleId +
                ", chapterId=" + chapterId +
                ", evaluationId=" + evaluationId +
                ", evaluationQuestionId=" + evaluationQuestionId +
                ", questionId=" + questionId +
                ", sectionParentId=" + sectionParentId +
                ", resourceId=" + resourceId +
                ", assigneeId=" + assigneeId +
                ", answerId=" + answerId +
                ", parentQId=" + parentQId +
                ", qType=" + qType +
                ", qOrder=" + qOrder +
                ", inputValueType=" + inputValueType +
                ", shortAnswerType=" + shortAnswerType +
                ", allowEditType=" + allowEditType +
                ", questionMarks=" + questionMarks +
                ", currentUserLevel=" + currentUserLevel +
                ", approvalLevel=" + approvalLevel +
                ", answerType=" + answerType +
                ", correctAns=" + correctAns +
                ", sectionNo=" + sectionNo +
                ", subsecNo=" + subsecNo +
                ", question='" + question + '\'' +
                ", questionImage='" + questionImage + '\'' +
                ", reqdAnsError='" + reqdAnsError + '\'' +
                ", inputValidateQualifier='" + inputValidateQualifier + '\'' +
                ", inputErrorMessage='" + inputErrorMessage + '\'' +
                ", commentsPlaceHolder='" + commentsPlaceHolder + '\'' +
                ", formulaExpression='" + formulaExpression + '\'' +
                ", queryExpression='" + queryExpression + '\'' +
                ", externalUrl='" + externalUrl + '\'' +
                ", dueDate='" + dueDate + '\'' +
                ", evalDate='" + evalDate + '\'' +
                ", evidenceTypes='" + evidenceTypes + '\'' +
                ", rangeLow=" + rangeLow +
                ", rangeHigh=" + rangeHigh +
                ", weightage=" + weightage +
                ", isEvidenceRequired=" + isEvidenceRequired +
                ", isEvidenceMandatory=" + isEvidenceMandatory +
                ", isRequired=" + isRequired +
                ", isAllowEdit=" + isAllowEdit +
                ", enableNA=" + enableNA +
                ", isImported=" + isImported +
                ", adminStateType=" + adminStateType +
                ", isMilestone=" + isMilestone +
                ", isVisibleToUser=" + isVisibleToUser +
                ", isCloserQuestion=" + isCloserQuestion +
                ", isFormula=" + isFormula +
                ", conclusiveQuestionFloatingValue=" + conclusiveQuestionFloatingValue +
                ", isVisible=" + isVisible +
                ", isValidComment=" + isValidComment +
                ", childQIds=" + childQIds +
                ", dependentOptions=" + dependentOptions +
                ", sectionNames=" + sectionNames +
                ", formulaQuesIndex=" + formulaQuesIndex +
                ", removedEvidenceIds=" + removedEvidenceIds +
                ", approverInfo=" + approverInfo +
                ", ratingQuestions=" + ratingQuestions +
                ", options=" + options +
                ", evidences=" + evidences +
                ", answer=" + answer +
                '}';
    }

    // Orders by qOrder ascending and returns 0 for equal orders, even when equals is false.
    // Collections.sort is stable, so such questions keep their existing relative order.
    public int compareTo(Question rhs) {
        if (this.qOrder < rhs.qOrder) {
            return -1;
        } else if (this.qOrder > rhs.qOrder) {
            return 1;
        } else {
            return 0;
        }
    }

    // Gson entry point for a chapter response. The expected shape is data.mobileChapter holding
    // chapterId and a mobileQuestions array, and each element goes through ParseChapterQuestions
    // with that chapter id.
    @Override
    public List<Question> deserialize(JsonElement element, Type type, JsonDeserializationContext
            context) {

        List<Question> questions = new ArrayList<>();
        try {
            // The Gson tree is turned back into text and reparsed with org.json so the
            // org.json-based parser can read it. getAsJsonObject throws IllegalStateException when
            // the element is not an object, and the second catch handles that.
            JSONObject qObject = new JSONObject(element.getAsJsonObject().toString());
            JSONObject mcObject = qObject.getJSONObject("data").getJSONObject("mobileChapter");

            long chapterId = mcObject.getLong("chapterId");
            JSONArray questionJsonArray = mcObject.getJSONArray("mobileQuestions");

            // Questions are added one at a time, so an exception partway through still returns the
            // questions parsed before it.
            for (int i = 0; i < questionJsonArray.length(); i++) {
                questions.add(Question.ParseChapterQuestions(questionJsonArray.getJSONObject(i), chapterId));
                WLogger.e(this, "Question Parsed is - " + questions.get(i).toString());
            }
        } catch (JSONException e) {
            WLogger.e(this, "JSONException in Parsing Questions List - " + e.getMessage());
        } catch (IllegalStateException e) {
            WLogger.e(this, "Illegal State in Parsing Questions List - " + e.getMessage());
        }
        // Never returns null; a malformed response gives an empty or partial list.
        return questions;
    }
}
