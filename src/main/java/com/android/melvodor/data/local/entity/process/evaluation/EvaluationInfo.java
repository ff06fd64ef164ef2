/*
 * Builds an evaluation record from a server JSON reply, stores it through Room and lets Gson
 * produce it. Parse walks data.mobileEvaluationInfo one key at a time. Each key is read in its own
 * try, so a missing or mistyped key leaves only that field at its Java default. Nested objects go
 * to the ClosureConditionInfo, EvaluationCoverage, EvaluationPeriodicity, ApproverInfo and
 * EvaluationSection parsers, and the child objects they return receive this evaluation's id.
 * deserialize reuses Parse for Gson, and getEvaluationSubSet copies a few fields into a lighter
 * Evaluation object.
 */
package com.android.melvodor.data.local.entity.process.evaluation;

import android.util.Log;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.android.melvodor.data.local.converter.LongListConverter;
import com.android.melvodor.data.local.entity.process.evaluation.question.ApproverInfo;
import com.android.melvodor.util.MelvodorConstants;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Entity
public class EvaluationInfo implements Serializable, JsonDeserializer<EvaluationInfo> {

    /**
     * Room primary key. Parse reads it before everything else because it is copied into each
     * coverage, each approver entry and the main section; reading it later would leave those
     * children with id 0.
     */
    @PrimaryKey
    public long evaluationId;
    public long ownerId;
    public long approverStoreUserId;
    public int type;
    public int maximumApprovalLevel;
    public int approversCount;
    public boolean isEditAllowed;
    public boolean isMultiRecord;
    public boolean isDuplicatesEnabled;
    public boolean isApprovalNotificationApplicable;
    public boolean isRequireApproval;
    public boolean geoFence;
    public String coverageType;
    public String processName;
    public String objective;
    public String instructions;
    public String evalDate;
    public String timezone;
    public long endDate;
    public int maximumMarks;
    public int assessmentDuration;
    public boolean isStarted;
    public boolean isTimedAssessment;
    public int passingCriteria;
    public int totalAttempts;
    public int remainingAttempts;
    public int totalTasks;
    public boolean isSubmittedToEvaluator;

    @Ignore
    public List<EvaluationCoverage> coverages = new ArrayList<>();

    @Embedded
    public EvaluationPeriodicity periodicity;

    @Embedded
    public ClosureConditionInfo closureConditionInfo;

    @Ignore
    public EvaluationSection mainSection;

    /**
     * Approver ids kept as a single column through LongListConverter, while approverInfoList holds
     * the detailed entries and is not stored here.
     */
    @TypeConverters(LongListConverter.class)
    public List<Long> approversList = new ArrayList<>();

    @Ignore
    public List<ApproverInfo> approverInfoList = new ArrayList<>();

    public String processGroupName;

    /**
     * These three come from periodicity.evalStartTimeDetail and each stays 0 when its key or that
     * detail object is missing. They take no part in equals, hashCode or toString.
     */
    public int evalStartDateHour;
    public int evalStartDateMinute;
    public int evalStartDateDay;


    /**
     * Expects the whole reply, with the payload under data.mobileEvaluationInfo. If either wrapper
     * is missing, or jsonObject is null, the outer catch leaves a fresh object with every field at
     * its default (0, false, null, empty lists). It never throws and never returns null, so a
     * failed parse can only be told apart by checking fields such as evaluationId.
     */
    public static EvaluationInfo Parse(JSONObject jsonObject) {
        EvaluationInfo evaluationInfo = new EvaluationInfo();

        try {
            // Only the local parameter is reassigned to the data object; the caller's JSONObject
            // is not changed.
            jsonObject = jsonObject.getJSONObject("data");
            JSONObject actualObject = jsonObject.getJSONObject("mobileEvaluationInfo");

            try {
                evaluationInfo.evaluationId = actualObject.getLong("evaluationId");
            } catch (Exception err) {
            }
            try {
                evaluationInfo.ownerId = actualObject.getLong("ownerId");
            } catch (Exception err) {
            }
            try {
                evaluationInfo.approverStoreUserId = actualObject.getLong("approverStoreUserId");
            } catch (Exception err) {
            }
            try {
                evaluationInfo.processName = actualObject.getString("processName");
            } catch (Exception err) {
            }

            try {
                evaluationInfo.objective = actualObject.getString("objective");
            } catch (Exception err) {
            }
            try {
                evaluationInfo.processGroupName = actualObject.getString("processGroupName");
            } catch (Exception err) {
            }
            // Unlike the other strings, which stay null when absent, timezone falls back to an
            // empty string.
            try {
                evaluationInfo.timezone = actualObject.getString("timezone");
            } catch (Exception err) {
                evaluationInfo.timezone = "";
            }

            try {
                evaluationInfo.instructions = actualObject.getString("instrutctions");
            } catch (Exception err) {
            }
            try {
                evaluationInfo.type = actualObject.getInt("type");
            } catch (Exception err) {
            }
            try {
                evaluationInfo.isEditAllowed = actualObject.getBoolean("isEditAllowed");
            } catch (Exception err) {
            }
            try {
                evaluationInfo.isRequireApproval = actualObject.getBoolean("isRequireApproval");
            } catch (Exception err) {
            }
            try {
                evaluationInfo.maximumApprovalLevel = actualObject.getInt("maximumApprovalLevel");
            } catch (Exception err) {
            }
            try {
                evaluationInfo.isMultiRecord = actualObject.getBoolean("isMultipleRecord");
            } catch (Exception err) {
            }
            try {
                evaluationInfo.isDuplicatesEnabled = actualObject.getBoolean("isDuplicatesEnabled");
            } catch (Exception err) {
            }
            try {
                evaluationInfo.isApprovalNotificationApplicable = actualObject.getBoolean("isApprovalNotificationApplicable");
            } catch (Exception err) {
            }
            try {
                evaluationInfo.geoFence = actualObject.getBoolean("geoFence");
            } catch (Exception err) {
            }
            try {
                evaluationInfo.endDate = actualObject.getLong("endDate");
            } catch (Exception err) {
            }
            try {
                // The log call sits in the same try, so it is only written after
                // ClosureConditionInfo.Parse returns.
                evaluationInfo.closureConditionInfo = ClosureConditionInfo.Parse(actualObject.getJSONObject("closureConditionInfo"));
                Log.e(EvaluationInfo.class.getSimpleName(), "Closure Condifition Info si :" + evaluationInfo.closureConditionInfo.toString());
            } catch (Exception err) {
            }

            try {
                // coverageType and the coverage list share the mobileCoverage object. A missing
                // coverageType does not stop the list. A missing coverageList, or an entry that
                // fails, ends the loop but keeps the coverages already added.
                JSONObject mobileCoverageObject = actualObject.getJSONObject("mobileCoverage");
                try {
                    evaluationInfo.coverageType = mobileCoverageObject.getString("coverageType");
                } catch (Exception err) {
                }
                JSONArray coverageArrayList = mobileCoverageObject.getJSONArray("coverageList");
                for (int idx = 0; idx < coverageArrayList.length(); idx++) {
                    EvaluationCoverage coverage = EvaluationCoverage.Parse(coverageArrayList.getJSONObject(idx));
                    // Each coverage is stamped with this evaluation's id, which is why
                    // evaluationId is read first.
                    coverage.evaluationId = evaluationInfo.evaluationId;
                    evaluationInfo.coverages.add(coverage);
                }

            } catch (Exception err) {
            }
            try {
                // The start hour, minute and day are each read from the nested evalStartTimeDetail
                // object before the whole object is handed to EvaluationPeriodicity.Parse. If
                // periodicity is missing, all four stay at their defaults and periodicity stays
                // null, and getEvaluationSubSet then passes that null on.
                JSONObject periodicityObject = actualObject.getJSONObject("periodicity");
                try {
                    evaluationInfo.evalStartDateHour = periodicityObject.getJSONObject("evalStartTimeDetail").getInt("evalStartHour");
                } catch (Exception err) {

                }
                try {
                    evaluationInfo.evalStartDateMinute = periodicityObject.getJSONObject("evalStartTimeDetail").getInt("evalStartMinute");
                } catch (Exception err) {

                }
                try {
                    evaluationInfo.evalStartDateDay = periodicityObject.getJSONObject("evalStartTimeDetail").getInt("evalStartDay");
                } catch (Exception err) {

                }
                evaluationInfo.periodicity = EvaluationPeriodicity.Parse(periodicityObject);
            } catch (Exception err) {
            }
            try {
                evaluationInfo.endDate = actualObject.getLong("endDate");
            } catch (Exception err) {
            }

            try {
                JSONArray approversList = actualObject.getJSONArray("approversList");
                // The length check only skips the loop; an empty array still leaves an empty list
                // and reaches the log line.
                if (approversList.length() > 0) {
                    for (int idx = 0; idx < approversList.length(); idx++) {
                        evaluationInfo.approversList.add(approversList.getLong(idx));
                    }
                }
                Log.e(EvaluationInfo.class.getSimpleName(), "Approver Info List is - " + evaluationInfo.approversList.toString());

            } catch (Exception err) {

            }

            try {
                JSONArray approverInfoList = actualObject.getJSONArray("approverInfoList");
                if (approverInfoList.length() > 0) {
                    for (int idx = 0; idx < approverInfoList.length(); idx++) {
                        // Each approver entry gets the evaluation id, the same way coverages do.
                        ApproverInfo approverInfo = ApproverInfo.Parse(approverInfoList.getJSONObject(idx));
                        approverInfo.evaluationId = evaluationInfo.evaluationId;
                        evaluationInfo.approverInfoList.add(approverInfo);
                    }

                }

            } catch (Exception err) {

            }

            try {
                evaluationInfo.evalDate = actualObject.getString("evalDate");
            } catch (Exception err) {
            }
            try {
                // The section parser receives evaluationId as an argument rather than reading it
                // from the section JSON, and stores it in its own key column.
                evaluationInfo.mainSection = EvaluationSection.Parse(actualObject.getJSONObject("mobileEvaluationSection"), evaluationInfo.evaluationId);
            } catch (Exception err) {
            }
            // Depends on type having been read above; for any other type the assessment fields
            // keep their defaults. Each read looks up mobileAssessmentInfo again, so if that
            // object is missing every read fails on its own and nothing else is affected.
            if (evaluationInfo.type == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                try {
                    evaluationInfo.maximumMarks = actualObject.getJSONObject("mobileAssessmentInfo").getInt("maximumMarks");
                } catch (Exception err) {
                }
                try {
                    evaluationInfo.isTimedAssessment = actualObject.getJSONObject("mobileAssessmentInfo").getBoolean("isTimedAssessment");
                } catch (Exception err) {
                }
                try {
                    evaluationInfo.assessmentDuration = actualObject.getJSONObject("mobileAssessmentInfo").getInt("assessmentDuration");
                } catch (Exception err) {
                }
                try {
                    evaluationInfo.isStarted = actualObject.getJSONObject("mobileAssessmentInfo").getBoolean("isStarted");
                } catch (Exception err) {
                }
                try {
                    evaluationInfo.passingCriteria = actualObject.getJSONObject("mobileAssessmentInfo").getInt("passingCriteria");
                } catch (Exception err) {
                }
                try {
                    evaluationInfo.totalAttempts = actualObject.getJSONObject("mobileAssessmentInfo").getInt("totalAttempts");
                } catch (Exception err) {
                }
                try {
                    // remainingAttempts is filled from the currentAttempts key.
                    evaluationInfo.remainingAttempts = actualObject.getJSONObject("mobileAssessmentInfo").getInt("currentAttempts");
                } catch (Exception err) {
                }
                try {
                    evaluationInfo.isSubmittedToEvaluator = actualObject.getJSONObject("mobileAssessmentInfo").getBoolean("submittedToEvaluator");
                } catch (Exception err) {
                }
                // This read has no try of its own. If totalTasks is missing, the outer catch takes
                // over; since it is the last step, only totalTasks stays 0 and everything parsed
                // before it is kept.
                evaluationInfo.totalTasks = actualObject.getInt("totalTasks");
            }
        } catch (Exception err) {
        }

        return evaluationInfo;
    }

    /**
     * Builds a new Evaluation from id, name, owner, type, group name and periodicity, fills
     * isDataEditEnabled from isDuplicatesEnabled, and sets isActive to true and
     * isUpdatedInBackground to false. periodicity is assigned by reference, so both objects share
     * one EvaluationPeriodicity and a change through either is seen by both.
     */
    public static Evaluation getEvaluationSubSet(EvaluationInfo evaluationInfo) {
        Evaluation evaluation = new Evaluation();
        evaluation.evaluationId = evaluationInfo.evaluationId;
        evaluation.evaluationName = evaluationInfo.processName;
        evaluation.isDataEditEnabled = evaluationInfo.isDuplicatesEnabled;
        evaluation.ownerId = evaluationInfo.ownerId;
        evaluation.isUpdatedInBackground = false;
        evaluation.periodicity = evaluationInfo.periodicity;
        evaluation.groupCode = evaluationInfo.processGroupName;
        evaluation.evaluationType = evaluationInfo.type;
        evaluation.isActive = true;
        return evaluation;
    }

    /**
     * Requires the exact same class and compares almost every field, including the in-memory lists
     * and the main section. processGroupName and the three evalStartDate fields are left out, so
     * two objects that differ only in those count as equal. ownerId goes through Objects.equals,
     * which boxes both longs and compares their values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || EvaluationInfo.class != o.getClass()) return false;
        EvaluationInfo that = (EvaluationInfo) o;
        return evaluationId == that.evaluationId &&
                approverStoreUserId == that.approverStoreUserId &&
                type == that.type &&
                maximumApprovalLevel == that.maximumApprovalLevel &&
                approversCount == that.approversCount &&
                isEditAllowed == that.isEditAllowed &&
                isMultiRecord == that.isMultiRecord &&
                isDuplicatesEnabled == that.isDuplicatesEnabled &&
                isApprovalNotificationApplicable == that.isApprovalNotificationApplicable &&
                isRequireApproval == that.isRequireApproval &&
                geoFence == that.geoFence &&
                endDate == that.endDate &&
                maximumMarks == that.maximumMarks &&
                assessmentDuration == that.assessmentDuration &&
                isStarted == that.isStarted &&
                isTimedAssessment == that.isTimedAssessment &&
                passingCriteria == that.passingCriteria &&
                totalAttempts == that.totalAttempts &&
                remainingAttempts == that.remainingAttempts &&
                totalTasks == that.totalTasks &&
                isSubmittedToEvaluator == that.isSubmittedToEvaluator &&
                Objects.equals(ownerId, that.ownerId) &&
                Objects.equals(coverageType, that.coverageType) &&
                Objects.equals(processName, that.processName) &&
                Objects.equals(objective, that.objective) &&
                Objects.equals(instructions, that.instructions) &&
                Objects.equals(evalDate, that.evalDate) &&
                Objects.equals(timezone, that.timezone) &&
                Objects.equals(periodicity, that.periodicity) &&
                Objects.equals(closureConditionInfo, that.closureConditionInfo) &&
                Objects.equals(mainSection, that.mainSection) &&
                Objects.equals(coverages, that.coverages) &&
                Objects.equals(approversList, that.approversList) &&
                Objects.equals(approverInfoList, that.approverInfoList);
    }

    /**
     * Hashes the same field set that equals compares, so equal objects get equal hashes. The
     * mutable lists take part, so changing them after the object is placed in a hash-based
     * collection changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(evaluationId, approverStoreUserId, ownerId, type, maximumApprovalLevel, approversCount, isEditAllowed, isMultiRecord, isDuplicatesEnabled, isApprovalNotificationApplicable, isRequireApproval, geoFence, coverageType, processName, objective, instructions, evalDate, timezone, endDate, maximumMarks, assessmentDuration, isStarted, isTimedAssessment, passingCriteria, totalAttempts, remainingAttempts, totalTasks, isSubmittedToEvaluator, periodicity, closureConditionInfo, mainSection, coverages, approversList, approverInfoList);
    }

    /**
     * Nested objects and lists are printed through their own toString, so the output grows with
     * the number of coverages and approvers.
     */
    @Override
    public String toString() {
        return "EvaluationInfo{" +
                "evaluationId=" + evaluationId +
                ", approverStoreUserId=" + approverStoreUserId +
                ", ownerId=" + ownerId +
                ", type=" + type +
                ", maximumApprovalLevel=" + maximumApprovalLevel +
                ", approversCount=" + approversCount +
                ", isEditAllowed=" + isEditAllowed +
                ", isMultiRecord=" + isMultiRecord +
                ", isDuplicatesEnabled=" + isDuplicatesEnabled +
                ", isApprovalNotificationApplicable=" + isApprovalNotificationApplicable +
                ", isRequireApproval=" + isRequireApproval +
                ", geoFence=" + geoFence +
                ", coverageType='" + coverageType + '\'' +
                ", processName='" + processName + '\'' +
                ", objective='" + objective + '\'' +
                ", instructions='" + instructions + '\'' +
                ", evalDate='" + evalDate + '\'' +
                ", timezone='" + timezone + '\'' +
                ", endDate=" + endDate +
                ", maximumMarks=" + maximumMarks +
                ", assessmentDuration=" + assessmentDuration +
                ", isStarted=" + isStarted +
                ", isTimedAssessment=" + isTimedAssessment +
                ", passingCriteria=" + passingCriteria +
                ", totalAttempts=" + totalAttempts +
                ", totalTasks=" + totalTasks +
                ", isSubmittedToEvaluator=" + isSubmittedToEvaluator +
                ", periodicity=" + periodicity +
                ", closureConditionInfo=" + closureConditionInfo +
                ", mainSection=" + mainSection +
                ", coverages=" + coverages +
                ", approversList=" + approversList +
                ", approverInfoList=" + approverInfoList +
                '}';
    }

    /**
     * Gson hook: it turns the Gson tree back into text and re-parses it with org.json so that
     * Parse can be reused; typeOfT and context are not used. It returns null when the element is
     * not a JSON object, because getAsJsonObject throws IllegalStateException, or when the text
     * cannot be rebuilt as a JSONObject. The element must be the whole reply including the data
     * wrapper, because Parse looks for data.mobileEvaluationInfo.
     */
    @Override
    public EvaluationInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            return Parse(new JSONObject(json.getAsJsonObject().toString()));
        } catch (JSONException e) {

        } catch (IllegalStateException e) {
            return null;
        }
        return null;
    }
}
