/*
 * Gson-mapped response for drafts calls, holding a status code, a message, an exception code and a
 * data payload parsed as MelvodorSubmissionResponse.Data. The nested Data, MobileEvaluationInfo,
 * MobileAssessmentInfo, MobileRecordDetail and EvaluationApprovalRule classes copy those payload
 * shapes, but no field of the outer class uses them. The object fields of nested Data also point
 * at the MelvodorSubmissionResponse types. Every field carries @Expose and an explicit
 * @SerializedName, so JSON keys stay fixed if Java names change, and the fields stay included when
 * Gson excludes unannotated fields.
 */
package com.android.melvodor.data.local.ResponseEntities.drafts;

import com.android.melvodor.data.local.ResponseEntities.process.MelvodorSubmissionResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DraftsResponse implements Serializable {
    /**
     * status is a primitive with no initializer, so a response without this key reads as 0, the
     * same as an explicit 0.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Typed as MelvodorSubmissionResponse.Data, not the nested Data below. The nested classes here
     * are separate types that share those names.
     */
    @Expose
    @SerializedName("data")
    private MelvodorSubmissionResponse.Data data;

    /**
     * As with status, callers cannot tell an absent exceptionCode from 0.
     */
    @Expose
    @SerializedName("exceptionCode")
    private int exceptionCode;

    /**
     * Returns null when the JSON has no data key or its value is null.
     */
    public MelvodorSubmissionResponse.Data getData() {
        return data;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(MelvodorSubmissionResponse.Data data) {
        this.data = data;
    }

    public void setExceptionCode(int exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * String concatenation calls data's toString, or prints null when data is absent.
     */
    @Override
    public String toString() {
        return "MelvodorSubmissionResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", exceptionCode=" + exceptionCode +
                '}';
    }

    /**
     * Non-static inner class: creating one in code needs an enclosing DraftsResponse (outer.new
     * Data()). Under Java serialization it carries that outer instance along.
     */
    public class Data implements Serializable {
        @Expose
        @SerializedName("mobileRecordDetail")
        private MelvodorSubmissionResponse.MobileRecordDetail mobileRecordDetail;

        /**
         * Boxed Booleans let callers tell an absent key (null) from false. Unboxing one directly,
         * as in if (getIsActiveUser()), throws NullPointerException when the key was missing.
         */
        @Expose
        @SerializedName("organizationPayStatus")
        private Boolean organizationPayStatus;

        @Expose
        @SerializedName("isActiveUser")
        private Boolean isActiveUser;

        @Expose
        @SerializedName("mobileEvaluationInfo")
        private MelvodorSubmissionResponse.MobileEvaluationInfo mobileEvaluationInfo;

        /**
         * The JSON key is evaluationApproverRule, while the field and accessors say Approval. The
         * field can be renamed freely, but the annotation string must stay as is to keep matching
         * the payload.
         */
        @Expose
        @SerializedName("evaluationApproverRule")
        private MelvodorSubmissionResponse.EvaluationApprovalRule evaluationApprovalRule;

        public MelvodorSubmissionResponse.EvaluationApprovalRule getEvaluationApprovalRule() {
            return evaluationApprovalRule;
        }

        public Boolean getIsActiveUser() {
            return isActiveUser;
        }

        public MelvodorSubmissionResponse.MobileEvaluationInfo getMobileEvaluationInfo() {
            return mobileEvaluationInfo;
        }

        public MelvodorSubmissionResponse.MobileRecordDetail getMobileRecordDetail() {
            return mobileRecordDetail;
        }

        public Boolean getOrganizationPayStatus() {
            return organizationPayStatus;
        }

        public void setEvaluationApprovalRule(MelvodorSubmissionResponse.EvaluationApprovalRule evaluationApprovalRule) {
            this.evaluationApprovalRule = evaluationApprovalRule;
        }

        public void setIsActiveUser(Boolean isActiveUser) {
            this.isActiveUser = isActiveUser;
        }

        public void setMobileEvaluationInfo(MelvodorSubmissionResponse.MobileEvaluationInfo mobileEvaluationInfo) {
            this.mobileEvaluationInfo = mobileEvaluationInfo;
        }

        public void setMobileRecordDetail(MelvodorSubmissionResponse.MobileRecordDetail mobileRecordDetail) {
            this.mobileRecordDetail = mobileRecordDetail;
        }

        public void setOrganizationPayStatus(Boolean organizationPayStatus) {
            this.organizationPayStatus = organizationPayStatus;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "mobileRecordDetail=" + mobileRecordDetail +
                    ", organizationPayStatus=" + organizationPayStatus +
                    ", isActiveUser=" + isActiveUser +
                    ", mobileEvaluationInfo=" + mobileEvaluationInfo +
                    ", evaluationApprovalRule=" + evaluationApprovalRule +
                    '}';
        }
    }

    /**
     * Unlike Data and MobileRecordDetail, this class, MobileAssessmentInfo and
     * EvaluationApprovalRule do not implement Serializable.
     */
    public class MobileEvaluationInfo {
        @Expose
        @SerializedName("mobileAssessmentInfo")
        private MelvodorSubmissionResponse.MobileAssessmentInfo mobileAssessmentInfo;

        public MelvodorSubmissionResponse.MobileAssessmentInfo getMobileAssessmentInfo() {
            return mobileAssessmentInfo;
        }

        public void setMobileAssessmentInfo(MelvodorSubmissionResponse.MobileAssessmentInfo mobileAssessmentInfo) {
            this.mobileAssessmentInfo = mobileAssessmentInfo;
        }
    }


    public class MobileAssessmentInfo {

        /**
         * Both counts are plain ints read from JSON, and missing keys read as 0. Nothing here
         * checks currentAttempts against totalAttempts.
         */
        @Expose
        @SerializedName("totalAttempts")
        private int totalAttempts;

        @Expose
        @SerializedName("currentAttempts")
        private int currentAttempts;

        public int getCurrentAttempts() {
            return currentAttempts;
        }

        public int getTotalAttempts() {
            return totalAttempts;
        }

        public void setCurrentAttempts(int currentAttempts) {
            this.currentAttempts = currentAttempts;
        }

        public void setTotalAttempts(int totalAttempts) {
            this.totalAttempts = totalAttempts;
        }
    }

    /**
     * Mixes boxed ids (Long, Integer), which stay null when their key is absent, with primitive
     * scores and isPassed, which default to 0 and false.
     */
    public class MobileRecordDetail implements Serializable {
        @Expose
        @SerializedName("evaluationId")
        private Long evaluationId;

        @Expose
        @SerializedName("recordId")
        private Long recordId;

        @Expose
        @SerializedName("coverageId")
        private Integer coverageId;

        @Expose
        @SerializedName("referenceNumber")
        private String referenceNumber;

        @Expose
        @SerializedName("isShared")
        private Boolean isShared;

        @Expose
        @SerializedName("passScore")
        private int passScore;

        @Expose
        @SerializedName("maxScore")
        private int maxScore;

        @Expose
        @SerializedName("obtainedScore")
        private int obtainedScore;

        /**
         * isPassed is taken from the payload as sent. The class never compares obtainedScore with
         * passScore or maxScore to derive it.
         */
        @Expose
        @SerializedName("isPassed")
        private boolean isPassed;

        @Expose
        @SerializedName("period")
        private String period;

        @Expose
        @SerializedName("evaluationGroupId")
        private Long evaluationGroupId;

        public Integer getCoverageId() {
            return coverageId;
        }

        public Long getEvaluationGroupId() {
            return evaluationGroupId;
        }

        public Long getEvaluationId() {
            return evaluationId;
        }

        /**
         * getIsShared and getShared return the same field, and setIsShared and setShared write it,
         * so either pair can be used and they always agree.
         */
        public Boolean getIsShared() {
            return isShared;
        }

        public int getMaxScore() {
            return maxScore;
        }

        public int getObtainedScore() {
            return obtainedScore;
        }

        public int getPassScore() {
            return passScore;
        }

        public String getPeriod() {
            return period;
        }

        public Long getRecordId() {
            return recordId;
        }

        public String getReferenceNumber() {
            return referenceNumber;
        }

        public Boolean getShared() {
            return isShared;
        }

        public boolean isPassed() {
            return isPassed;
        }

        public void setCoverageId(Integer coverageId) {
            this.coverageId = coverageId;
        }

        public void setEvaluationGroupId(Long evaluationGroupId) {
            this.evaluationGroupId = evaluationGroupId;
        }

        public void setEvaluationId(Long evaluationId) {
            this.evaluationId = evaluationId;
        }

        public void setIsShared(Boolean shared) {
            isShared = shared;
        }

        public void setMaxScore(int maxScore) {
            this.maxScore = maxScore;
        }

        public void setObtainedScore(int obtainedScore) {
            this.obtainedScore = obtainedScore;
        }

        public void setPassScore(int passScore) {
            this.passScore = passScore;
        }

        public void setPassed(boolean passed) {
            isPassed = passed;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setRecordId(Long recordId) {
            this.recordId = recordId;
        }

        public void setReferenceNumber(String referenceNumber) {
            this.referenceNumber = referenceNumber;
        }

        public void setShared(Boolean shared) {
            isShared = shared;
        }

        @Override
        public String toString() {
            return "MobileRecordDetail{" +
                    "evaluationId=" + evaluationId +
                    ", recordId=" + recordId +
                    ", coverageId=" + coverageId +
                    ", referenceNumber='" + referenceNumber + '\'' +
                    ", isShared=" + isShared +
                    ", passScore=" + passScore +
                    ", maxScore=" + maxScore +
                    ", obtainedScore=" + obtainedScore +
                    ", isPassed=" + isPassed +
                    ", period='" + period + '\'' +
                    ", evaluationGroupId='" + evaluationGroupId + '\'' +
                    '}';
        }
    }

    /**
     * Holds a single userRule string read from the JSON key of the same name, with no other state
     * or logic.
     */
    public class EvaluationApprovalRule {
        @Expose
        @SerializedName("userRule")
        private String userRule;

        public String getUserRule() {
            return userRule;
        }

        public void setUserRule(String userRule) {
            this.userRule = userRule;
        }

        @Override
        public String toString() {
            return "EvaluationApprovalRule{" +
                    "userRule='" + userRule + '\'' +
                    '}';
        }
    }
}
