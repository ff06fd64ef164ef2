/*
 * Describes how an evaluation recurs and its cut-off rules, parsed from the periodicity JSON
 * object. Parse reads each key in its own try, so absent keys leave Java defaults. It then turns
 * the text cut-off time into milliseconds and hands the periodDetails object to
 * EvaluationPeriodDetails.Parse. The class is embedded in EvaluationInfo's Room table, and its own
 * embedded periodDetails is flattened one level further into that same table.
 */
package com.android.melvodor.data.local.entity.process.evaluation;

import android.text.TextUtils;

import androidx.room.Embedded;

import com.android.melvodor.util.I18nUtil;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

public class EvaluationPeriodicity implements Serializable {

    public String periodicityTypeInWord;
    public boolean hasCutOff;
    public boolean isfutureDateAllowed;
    public String cutOffTime;
    /**
     * Stays 0 when cutOffTime is missing, empty or does not match the expected pattern.
     */
    public long cutoffTimeInMillis = 0;
    public boolean allowProcessAfterCutOff;
    public int frequencyStart;
    public int periodicityType;
    /**
     * Read from evalStartTime.cutOffDateTime.iMillis rather than from a plain timestamp key; it is
     * 0 when any level of that path is missing.
     */
    public long startTime;
    public long endTime;
    public long cycleStartTime;
    public String periodDesc;
    public boolean hasEvalStartTime = false;
    @Embedded
    public EvaluationPeriodDetails periodDetails;

    /**
     * Never returns null. A null argument makes every read fail inside its own try, and the result
     * is an object with all defaults.
     */
    public static EvaluationPeriodicity Parse(JSONObject jsonObject) {
        EvaluationPeriodicity evaluationPeriodicity = new EvaluationPeriodicity();
        try {
            evaluationPeriodicity.allowProcessAfterCutOff = jsonObject.getBoolean("allowProcessAfterCutoff");
        } catch (Exception err) {
        }
        try {
            evaluationPeriodicity.cutOffTime = jsonObject.getString("cutofftime");
        } catch (Exception err) {
        }
        // Must run after cutOffTime is read. TextUtils.isEmpty covers both a missing key (null)
        // and empty text, so the formatter only sees real input. A parse failure leaves
        // cutoffTimeInMillis at 0, while cutOffTime keeps the raw text.
        if (!TextUtils.isEmpty(evaluationPeriodicity.cutOffTime)) {
            try {
                // cut-off time arrives formatted as "HH:mm, dd MMM yyyy"
                evaluationPeriodicity.cutoffTimeInMillis = I18nUtil.getDateTimeFormatter("HH:mm, dd MMM yyyy").parseDateTime(evaluationPeriodicity.cutOffTime).getMillis();
            } catch (Exception err) {
            }
        }
        try {
            evaluationPeriodicity.periodicityType = jsonObject.getInt("periodicityType");
        } catch (Exception err) {
        }
        try {
            evaluationPeriodicity.periodDesc = jsonObject.getString("periodDesc");
        } catch (Exception err) {
        }
        try {
            evaluationPeriodicity.frequencyStart = jsonObject.getInt("frequencyStart");
        } catch (Exception err) {
        }
        try {
            evaluationPeriodicity.hasCutOff = jsonObject.getBoolean("hasCutoff");
        } catch (Exception err) {
        }
        try {
            evaluationPeriodicity.isfutureDateAllowed = jsonObject.getBoolean("futureDateAllowed");
        } catch (Exception err) {
        }
        try {
            evaluationPeriodicity.cycleStartTime = jsonObject.getLong("cycleStartdate");
        } catch (Exception err) {
        }
        try {
            evaluationPeriodicity.hasEvalStartTime = jsonObject.getBoolean("hasEvalStartTime");
        } catch (Exception err) {
        }
        try {

            evaluationPeriodicity.startTime = jsonObject.getJSONObject("evalStartTime").
                    getJSONObject("cutOffDateTime").getLong("iMillis");
        } catch (Exception err) {
        }
        try {
            // Comes from the key type and is kept separately from the numeric periodicityType.
            evaluationPeriodicity.periodicityTypeInWord = jsonObject.getString("type");
        } catch (Exception err) {
        }
        try {
            // If periodDetails is missing, the field stays null; when it is present,
            // EvaluationPeriodDetails.Parse fills whatever it can.
            evaluationPeriodicity.periodDetails = EvaluationPeriodDetails.Parse(jsonObject.getJSONObject("periodDetails"));
        } catch (Exception err) {
        }

        return evaluationPeriodicity;
    }

    /**
     * Compares every field, including cutoffTimeInMillis and the nested periodDetails, and
     * hashCode covers the same set. EvaluationInfo.equals relies on this through its periodicity
     * field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || EvaluationPeriodicity.class != o.getClass()) return false;
        EvaluationPeriodicity that = (EvaluationPeriodicity) o;
        return hasCutOff == that.hasCutOff &&
                isfutureDateAllowed == that.isfutureDateAllowed &&
                cutoffTimeInMillis == that.cutoffTimeInMillis &&
                allowProcessAfterCutOff == that.allowProcessAfterCutOff &&
                frequencyStart == that.frequencyStart &&
                periodicityType == that.periodicityType &&
                startTime == that.startTime &&
                endTime == that.endTime &&
                cycleStartTime == that.cycleStartTime &&
                hasEvalStartTime == that.hasEvalStartTime &&
                Objects.equals(periodicityTypeInWord, that.periodicityTypeInWord) &&
                Objects.equals(cutOffTime, that.cutOffTime) &&
                Objects.equals(periodDesc, that.periodDesc) &&
                Objects.equals(periodDetails, that.periodDetails);
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodicityTypeInWord, hasCutOff, isfutureDateAllowed, cutOffTime, cutoffTimeInMillis, allowProcessAfterCutOff, frequencyStart, periodicityType, startTime, endTime, cycleStartTime, periodDesc, hasEvalStartTime, periodDetails);
    }

    @Override
    public String toString() {
        return "EvaluationPeriodicity{" +
                "periodicityTypeInWord='" + periodicityTypeInWord + '\'' +
                ", hasCutOff=" + hasCutOff +
                ", isfutureDateAllowed=" + isfutureDateAllowed +
                ", cutOffTime='" + cutOffTime + '\'' +
                ", cutoffTimeInMillis=" + cutoffTimeInMillis +
                ", allowProcessAfterCutOff=" + allowProcessAfterCutOff +
                ", frequencyStart=" + frequencyStart +
                ", periodicityType=" + periodicityType +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", cycleStartTime=" + cycleStartTime +
                ", periodDesc='" + periodDesc + '\'' +
                ", hasEvalStartTime=" + hasEvalStartTime +
                ", periodDetails=" + periodDetails +
                '}';
    }
}
