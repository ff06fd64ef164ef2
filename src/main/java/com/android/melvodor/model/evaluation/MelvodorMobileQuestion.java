/*
 * Holds one evaluation question as a serializable data object. It carries the question's
 * definition (type, order, validation, range, options and formula), the user's answer state,
 * evidences, and its place among sections and parent or child questions. All fields are public and
 * there are no accessors, so state is read and written directly. Only two methods hold logic.
 * setRatingAnsweredSate saves each rating sub-answer and sets isAnswered from them, and compareTo
 * sorts questions into qOrder sequence.
 */
package com.android.melvodor.model.evaluation;

import android.content.Context;
import android.text.TextUtils;

import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.model.ContextualTaskDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MelvodorMobileQuestion implements Serializable,Comparable<MelvodorMobileQuestion>{

    /**
     * Fixed stream version id; changing it makes earlier serialized instances fail to deserialize
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = -9203666635160796957L;

    public long moduleId;
    public long chapterId;
    public long questionId;
    public String question;
    public String questionImage;
    public int qType;
    public int qOrder;
    public boolean isRequired;
    public String reqdAnsError;
    public String comments;
    public int inputValueType;
    public String inputValidateQualifier;
    public String inputErrorMessage;

    public int shortAnswerType;
    public double rangeLow;
    public double rangeHigh;
    /**
     * Sub-questions of a rating question; setRatingAnsweredSate iterates this without a null
     * check, so it must be assigned before that call.
     */
    public ArrayList<MelvodorRatingQuestion> ratingQuestions;
    public ArrayList<MelvodorAnswer> answers;


    public String userAnswer;
    public String userInvalidAnswer;
    public boolean isEvidenceRequired;
    public boolean isEvidenceMandatory;
    public String userComments;
    public boolean isAllowEdit;
    public int allowEditType ;
    public double weightage;
    public boolean isAnswered;
    public boolean isImported;
    public boolean enableNA = false;
    public boolean hideNA = false;
    public boolean markedNa = false;
    public String prevAnswer;
    public long evaluationQuestionId;
    public int questionMarks;
    public boolean isFormula;
    public String formulaExpression;
    public boolean adminStateType;
    public boolean isMilestone;
    public boolean isVisibleToUser;
    public int approvalLevel;
    public String evidenceTypes;
    /**
     * Starts as an empty list, unlike ratingQuestions and answers, so callers can add evidences
     * without creating the list first.
     */
    public ArrayList<EvaluationEvidence> evidences = new ArrayList();
    // Keeps track of removed evidences.
    public List<Long> removedEvidenceIds = new ArrayList<>();
    public ArrayList<String> sectionNames =new ArrayList<>();
    public long sectionParentId;
    public String recordedUserAnswer;
    public String recordedUserRatingAnswer;
    public String recordedUserRatingAnswerIds;
    public int currentUserLevel;
    public boolean isCloserQuestion=false;
    public boolean conclusiveQuestionFloatingValue;
    public String queryExpression;
    public long resourceId;
    public int answerType;
    public String ans1;
    public String ans2;
    public String ans3;
    public String ans4;
    public String ans5;
    public String ans6;
    public String ans7;
    public String ans8;
    public String ans9;
    public String ans10;
    public String ans11;
    public String externalUrl;
    /**
     * Defaults to 1, not the int default of 0.
     */
    public int correctAns = 1;
    public String dueDate;
    public String evalDate;
    public long assigneeId;
    public long answerId;
    public boolean isVisible;
    public long parentQId;
    /**
     * Left null until assigned, unlike the list fields initialised above.
     */
    public Map<Integer,Set<Long>> childQIds;
    public ArrayList<Long> dependentOptions;
    public long reportId;
    public int sectionNo;
    public int subsecNo;
    /**
     * Defaults to true, so a question starts with its comment treated as valid.
     */
    public boolean isValidComment=true;
    public List<Integer> formulaQuesIndex = new ArrayList<>();
    public ApproverInfo approverInfo;
    public ContextualTaskDetail taskDetail;
    public boolean onlyCameraEvidence;
    public int evidenceOrientationType ;

    /**
     * Writes every rating sub-answer to the form element table, keyed by this questionId, the
     * sub-question's id, reportID and evaluationType, then sets isAnswered. For example,
     * sub-answers "4", "" and "2" give three writes and isAnswered false. An empty ratingQuestions
     * list does no writes and sets isAnswered true.
     */
    public void setRatingAnsweredSate(Context mContext,long reportID,String evaluationType){
        boolean areAllChildQuesAnswered = true;
        for(int i=0;i<ratingQuestions.size();i++){
            // TextUtils.isEmpty treats both null and "" as unanswered. The loop still goes on, so
            // empty values are also written and the stored rows match the current sub-answers.
            if(TextUtils.isEmpty(ratingQuestions.get(i).answerValue))
                areAllChildQuesAnswered = false;
            MelvodorDatabaseManager.getInstance(mContext).
                    getDatabaseHelper(mContext)
                    .updateFormElementTable(questionId, ratingQuestions.get(i).ratingQuestionId,
                    ratingQuestions.get(i).answerValue, reportID, evaluationType);
        }
        // Assigned only after the loop, so the flag reflects the whole list rather than the last
        // sub-question.
        isAnswered = areAllChildQuesAnswered;
    }

    @Override
    public String toString() {
        // Lists nearly every field; nested lists, maps and objects print through their own
        // toString.
        return "MelvodorMobileQuestion{" +
                "moduleId=" + moduleId +
                ", chapterId=" + chapterId +
                ", questionId=" + questionId +
                ", question='" + question + '\'' +
                ", questionImage='" + questionImage + '\'' +
                ", qType=" + qType +
                ", qOrder=" + qOrder +
                ", isRequired=" + isRequired +
                ", reqdAnsError='" + reqdAnsError + '\'' +
                ", comments='" + comments + '\'' +
                ", inputValueType=" + inputValueType +
                ", inputValidateQualifier='" + inputValidateQualifier + '\'' +
                ", inputErrorMessage='" + inputErrorMessage + '\'' +
                ", shortAnswerType=" + shortAnswerType +
                ", rangeLow=" + rangeLow +
                ", rangeHigh=" + rangeHigh +
                ", ratingQuestions=" + ratingQuestions +
                ", answers=" + answers +
                ", userAnswer='" + userAnswer + '\'' +
                ", userInvalidAnswer='" + userInvalidAnswer + '\'' +
                ", isEvidenceRequired=" + isEvidenceRequired +
                ", isEvidenceMandatory=" + isEvidenceMandatory +
                ", userComments='" + userComments + '\'' +
                ", isAllowEdit=" + isAllowEdit +
                ", allowEditType=" + allowEditType +
                ", weightage=" + weightage +
                ", isAnswered=" + isAnswered +
                ", isImported=" + isImported +
                ", enableNA=" + enableNA +
                ", hideNA=" + hideNA +
                ", markedNa=" + markedNa +
                ", prevAnswer='" + prevAnswer + '\'' +
                ", evaluationQuestionId=" + evaluationQuestionId +
                ", questionMarks=" + questionMarks +
                ", isFormula=" + isFormula +
                ", formulaExpression='" + formulaExpression + '\'' +
                ", adminStateType=" + adminStateType +
                ", isMilestone=" + isMilestone +
                ", isVisibleToUser=" + isVisibleToUser +
                ", approvalLevel=" + approvalLevel +
                ", evidenceTypes='" + evidenceTypes + '\'' +
                ", evidences=" + evidences +
                ", removedEvidenceIds=" + removedEvidenceIds +
                ", sectionNames=" + sectionNames +
                ", sectionParentId=" + sectionParentId +
                ", recordedUserAnswer='" + recordedUserAnswer + '\'' +
                ", recordedUserRatingAnswer='" + recordedUserRatingAnswer + '\'' +
                ", recordedUserRatingAnswerIds='" + recordedUserRatingAnswerIds + '\'' +
                ", currentUserLevel=" + currentUserLevel +
                ", isCloserQuestion=" + isCloserQuestion +
                ", conclusiveQuestionFloatingValue=" + conclusiveQuestionFloatingValue +
                ", queryExpression='" + queryExpression + '\'' +
                ", externalUrl='" + externalUrl + '\'' +
                ", answerType=" + answerType +
                ", resourceId=" + resourceId +
                ", ans1='" + ans1 + '\'' +
                ", ans2='" + ans2 + '\'' +
                ", ans3='" + ans3 + '\'' +
                ", ans4='" + ans4 + '\'' +
                ", ans5='" + ans5 + '\'' +
                ", ans6='" + ans6 + '\'' +
                ", ans7='" + ans7 + '\'' +
                ", ans8='" + ans8 + '\'' +
                ", ans9='" + ans9 + '\'' +
                ", ans10='" + ans10 + '\'' +
                ", ans11='" + ans11 + '\'' +
                ", correctAns=" + correctAns +
                ", dueDate='" + dueDate + '\'' +
                ", evalDate='" + evalDate + '\'' +
                ", assigneeId=" + assigneeId +
                ", answerId=" + answerId +
                ", isVisible=" + isVisible +
                ", parentQId=" + parentQId +
                ", childQIds=" + childQIds +
                ", dependentOptions=" + dependentOptions +
                ", reportId=" + reportId +
                ", sectionNo=" + sectionNo +
                ", subsecNo=" + subsecNo +
                ", isValidComment=" + isValidComment +
                ", formulaQuesIndex=" + formulaQuesIndex +
                ", approverInfo=" + approverInfo +
                ", taskDetail=" + taskDetail +
                ", onlyCameraEvidence=" + onlyCameraEvidence +
                ", evidenceOrientationType=" + evidenceOrientationType +
                '}';
    }

    /**
     * Orders by qOrder alone, using explicit comparisons instead of subtraction, which could
     * overflow for extreme ints. For example, qOrder 3 against 7 gives -1, and equal qOrder gives
     * 0 even for different questionId values.
     */
    @Override
    public int compareTo(MelvodorMobileQuestion o) {
        if (this.qOrder < o.qOrder) {
            return -1;
        } else if (this.qOrder > o.qOrder) {
            return 1;
        } else {
            return 0;
        }
    }
}
