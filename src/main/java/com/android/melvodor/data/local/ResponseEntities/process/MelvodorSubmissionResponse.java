/*
 * Models the reply to a submission as a Gson-mapped bean. At top level it has a status, an
 * exceptionCode and a message; below that, a data block nests the recorded evaluation's ids and
 * scores, attempt counts, an approver rule and two account flags. Gson fills each field from its
 * @SerializedName key and reaches the nested types through the declared field types, so the class
 * layout mirrors the reply's JSON shape. toString on the outer object descends into Data and from
 * there into MobileRecordDetail and EvaluationApprovalRule, giving one line for logging.
 */
package com.android.melvodor.data.local.ResponseEntities.process;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MelvodorSubmissionResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * A primitive int, so a reply with no "exceptionCode" key reads as 0 rather than null, and
     * callers cannot tell a sent 0 from an absent key.
     */
    @SerializedName("exceptionCode")
    @Expose
    private int exceptionCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Also primitive, so an absent "status" becomes 0 and getStatus() never returns null.
     */
    @SerializedName("status")
    @Expose
    private int status;


    public Data getData() {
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

    public void setData(Data data) {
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
     * Concatenating data calls Data.toString(), which recurses into the nested objects. A null
     * data prints as "null" without throwing.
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
     * The nested classes here are non-static, so each instance keeps a reference to its enclosing
     * MelvodorSubmissionResponse. Because Data is Serializable, serializing it also writes that
     * enclosing object.
     */
    public class Data implements Serializable {

        /**
         * Ids, scores and the pass flag for the submitted record live here;
         * getMobileRecordDetail() returns null when the reply has no such key.
         */
        @SerializedName("mobileRecordDetail")
        @Expose
        private MobileRecordDetail mobileRecordDetail;
        /**
         * Boxed Boolean, as is isActiveUser: an absent key yields null, and unboxing that in a
         * condition throws NullPointerException.
         */
        @SerializedName("organizationPayStatus")
        @Expose
        private Boolean organizationPayStatus;
        @SerializedName("isActiveUser")
        @Expose
        private Boolean isActiveUser;
        @SerializedName("mobileEvaluationInfo")
        @Expose
        private MobileEvaluationInfo mobileEvaluationInfo;
        /**
         * The JSON key is "evaluationApproverRule" while the field is evaluationApprovalRule, so
         * only the annotation decides the mapping. Renaming the Java field keeps parsing working,
         * but editing the annotation string would leave the field null.
         */
        @SerializedName("evaluationApproverRule")
        @Expose
        private EvaluationApprovalRule evaluationApprovalRule;


        public MobileRecordDetail getMobileRecordDetail() {
            return mobileRecordDetail;
        }

        public Boolean getOrganizationPayStatus() {
            return organizationPayStatus;
        }

        public Boolean getIsActiveUser() {
            return isActiveUser;
        }

        public MobileEvaluationInfo getMobileEvaluationInfo() {
            return mobileEvaluationInfo;
        }

        public EvaluationApprovalRule getEvaluationApprovalRule() {
            return evaluationApprovalRule;
        }

        public void setMobileRecordDetail(MobileRecordDetail mobileRecordDetail) {
            this.mobileRecordDetail = mobileRecordDetail;
        }

        public void setOrganizationPayStatus(Boolean organizationPayStatus) {
            this.organizationPayStatus = organizationPayStatus;
        }

        public void setIsActiveUser(Boolean isActiveUser) {
            this.isActiveUser = isActiveUser;
        }

        public void setMobileEvaluationInfo(MobileEvaluationInfo mobileEvaluationInfo) {
            this.mobileEvaluationInfo = mobileEvaluationInfo;
        }

        public void setEvaluationApprovalRule(EvaluationApprovalRule evaluationApprovalRule) {
            this.evaluationApprovalRule = evaluationApprovalRule;
        }

        /**
         * MobileEvaluationInfo has no toString override, so it prints as a class name and hash
         * code rather than its attempt counts.
         */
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
     * The boxed fields (evaluationId, recordId, coverageId, isShared, evaluationGroupId) stay null
     * when their key is missing. The primitive score fields and isPassed fall back to 0 and false
     * instead.
     */
    public class MobileRecordDetail implements Serializable {

        @SerializedName("evaluationId")
        @Expose
        private Long evaluationId;
        @SerializedName("recordId")
        @Expose
        private Long recordId;
        @SerializedName("coverageId")
        @Expose
        private Integer coverageId;
        @SerializedName("referenceNumber")
        @Expose
        private String referenceNumber;
        @SerializedName("isShared")
        @Expose
        private Boolean isShared;
        /**
         * No check ties passScore, maxScore and obtainedScore together; a value such as
         * obtainedScore above maxScore is stored unchanged.
         */
        @SerializedName("passScore")
        @Expose
        private int passScore;
        @SerializedName("maxScore")
        @Expose
        private int maxScore;
        @SerializedName("obtainedScore")
        @Expose
        private int obtainedScore;
        /**
         * Taken as sent, not derived here from the scores: with passScore 60 and obtainedScore 45,
         * the object still reports whatever "isPassed" value the reply carried.
         */
        @SerializedName("isPassed")
        @Expose
        private boolean isPassed;
        @SerializedName("period")
        @Expose
        private String period;
        @SerializedName("evaluationGroupId")
        @Expose
        private Long evaluationGroupId;

        /**
         * @return The evaluationId
         */
        public Long getEvaluationId() {
            return evaluationId;
        }

        /**
         * @param evaluationId The evaluationId
         */
        public void setEvaluationId(Long evaluationId) {
            this.evaluationId = evaluationId;
        }

        /**
         * @return The recordId
         */
        public Long getRecordId() {
            return recordId;
        }

        /**
         * @param recordId The recordId
         */
        public void setRecordId(Long recordId) {
            this.recordId = recordId;
        }

        /**
         * @return The coverageId
         */
        public Integer getCoverageId() {
            return coverageId;
        }

        /**
         * @param coverageId The coverageId
         */
        public void setCoverageId(Integer coverageId) {
            this.coverageId = coverageId;
        }

        /**
         * @return The referenceNumber
         */
        public String getReferenceNumber() {
            return referenceNumber;
        }

        /**
         * @param referenceNumber The referenceNumber
         */
        public void setReferenceNumber(String referenceNumber) {
            this.referenceNumber = referenceNumber;
        }

        /**
         * @return The isShared
         */
        public Boolean getShared() {
            return isShared;
        }

        /**
         * @param isShared The isShared
         */
        public void setShared(Boolean isShared) {
            this.isShared = isShared;
        }

        /**
         * @return The passScore
         */
        public int getPassScore() {
            return passScore;
        }

        /**
         * @param passScore The passScore
         */
        public void setPassScore(int passScore) {
            this.passScore = passScore;
        }

        /**
         * @return The maxScore
         */
        public int getMaxScore() {
            return maxScore;
        }

        /**
         * @param maxScore The maxScore
         */
        public void setMaxScore(int maxScore) {
            this.maxScore = maxScore;
        }

        /**
         * @return The obtainedScore
         */
        public int getObtainedScore() {
            return obtainedScore;
        }

        /**
         * @param obtainedScore The obtainedScore
         */
        public void setObtainedScore(int obtainedScore) {
            this.obtainedScore = obtainedScore;
        }

        /**
         * @return The isPassed
         */
        public boolean isPassed() {
            return isPassed;
        }

        /**
         * @param isPassed The isPassed
         */
        public void setPassed(boolean isPassed) {
            this.isPassed = isPassed;
        }

        /**
         * @return The period
         */
        public String getPeriod() {
            return period;
        }

        /**
         * @param period The period
         */
        public void setPeriod(String period) {
            this.period = period;
        }

        /**
         * This pair reads and writes the same isShared field as getShared and setShared, so either
         * pair sees changes made through the other.
         */
        public Boolean getIsShared() {
            return isShared;
        }

        public void setIsShared(Boolean isShared) {
            this.isShared = isShared;
        }

        public Long getEvaluationGroupId() {
            return evaluationGroupId;
        }

        public void setEvaluationGroupId(Long evaluationGroupId) {
            this.evaluationGroupId = evaluationGroupId;
        }

        /**
         * Prints all eleven fields in declaration order. referenceNumber and period are wrapped in
         * single quotes, so an empty one shows as '' and a null one as 'null'.
         */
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
     * Only wraps MobileAssessmentInfo, matching an extra nesting level in the reply. Reaching the
     * counts takes data.getMobileEvaluationInfo().getMobileAssessmentInfo(), and either step can
     * return null.
     */
    public class MobileEvaluationInfo implements Serializable {

        @SerializedName("mobileAssessmentInfo")
        @Expose
        private MobileAssessmentInfo mobileAssessmentInfo;


        public MobileAssessmentInfo getMobileAssessmentInfo() {
            return mobileAssessmentInfo;
        }

        public void setMobileAssessmentInfo(MobileAssessmentInfo mobileAssessmentInfo) {
            this.mobileAssessmentInfo = mobileAssessmentInfo;
        }
    }

    /**
     * The attempt counts are primitives that default to 0. Nothing here enforces currentAttempts
     * at or below totalAttempts, so for example 3 of 2 is stored as sent.
     */
    public class MobileAssessmentInfo implements Serializable {

        @SerializedName("currentAttempts")
        @Expose
        private int currentAttempts;
        @SerializedName("totalAttempts")
        @Expose
        private int totalAttempts;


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
     * Holds the approver rule as an unparsed string; its meaning is left to whatever code reads
     * getUserRule().
     */
    public class EvaluationApprovalRule implements Serializable {

        @SerializedName("userRule")
        @Expose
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
