/*
 * Holds one period's value and its start and end instants, filled from a JSON object by Parse.
 * EvaluationPeriodicity embeds it, so its three fields become columns of the owning Room table.
 */
package com.android.melvodor.data.local.entity.process.evaluation;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

public class EvaluationPeriodDetails implements Serializable {

    public int periodValue;
    public long periodStartTime;
    public long periodEndTime;

    /**
     * Each key is read in its own try. A missing periodValue, or a missing startDate or endDate
     * object, leaves only that field at 0. The times come from the iMillis number inside the
     * nested startDate and endDate objects.
     */
    public static EvaluationPeriodDetails Parse(JSONObject jsonObject) {
        EvaluationPeriodDetails evaluationPeriodDetails = new EvaluationPeriodDetails();
        try {
            evaluationPeriodDetails.periodValue = jsonObject.getInt("periodValue");
        } catch (Exception err) {
        }
        try {
            evaluationPeriodDetails.periodStartTime = jsonObject.getJSONObject("startDate").getLong("iMillis");
        } catch (Exception err) {
        }
        try {
            evaluationPeriodDetails.periodEndTime = jsonObject.getJSONObject("endDate").getLong("iMillis");
        } catch (Exception err) {
        }

        return evaluationPeriodDetails;
    }

    /**
     * Compares all three fields; hashCode uses the same set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || EvaluationPeriodDetails.class != o.getClass()) return false;
        EvaluationPeriodDetails that = (EvaluationPeriodDetails) o;
        return periodValue == that.periodValue &&
                periodStartTime == that.periodStartTime &&
                periodEndTime == that.periodEndTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodValue, periodStartTime, periodEndTime);
    }

    @Override
    public String toString() {
        return "EvaluationPeriodDetails{" +
                "periodValue=" + periodValue +
                ", periodStartTime=" + periodStartTime +
                ", periodEndTime=" + periodEndTime +
                '}';
    }
}
