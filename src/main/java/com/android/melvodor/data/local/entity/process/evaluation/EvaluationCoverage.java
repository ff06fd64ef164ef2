/*
 * Room row linking a coverage to an evaluation group and an evaluation, keyed by all three ids,
 * with coordinates, perimeter, distance and request-state flags. Parse fills only coverageId,
 * coverageName, evaluationGroupId, the coordinates and the perimeter from JSON. evaluationId,
 * recordId, distance and the boolean flags keep their defaults. clone gives a field-by-field copy,
 * and equals and hashCode both include the inherited isActive.
 */
package com.android.melvodor.data.local.entity.process.evaluation;

import androidx.room.Entity;

import com.android.melvodor.data.local.entity.MelvodorEntity;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

@Entity(tableName = "Coverage",
        primaryKeys = {"coverageId", "evaluationId", "evaluationGroupId"})
public class EvaluationCoverage extends MelvodorEntity implements Serializable, Cloneable {

    public long evaluationGroupId;
    public long coverageId;
    public long evaluationId;
    public String coverageName;
    public boolean isRequested;
    public boolean isRequestFinished;
    public long recordId;
    public double latitude;
    public double longitude;
    public double perimeter;
    public double distance;
    public boolean isRepeat;

    public static EvaluationCoverage Parse(JSONObject jsonObject) {

        // evaluationId is one of the three primary-key columns but is not read here, so every
        // parsed coverage has 0 in it.
        final EvaluationCoverage evaluationCoverage = new EvaluationCoverage();

        try {
            evaluationCoverage.coverageId = jsonObject.getLong("coverageId");
        } catch (Exception ex) {
        }

        try {
            evaluationCoverage.coverageName = jsonObject.getString("coverageName");
        } catch (Exception ex) {
        }

        try {
            evaluationCoverage.evaluationGroupId = jsonObject.getLong("evaluationGroupId");
        } catch (Exception ex) {
        }

        try {
            evaluationCoverage.latitude = jsonObject.getDouble("latitude");
        } catch (Exception ex) {
        }

        try {
            evaluationCoverage.longitude = jsonObject.getDouble("longitude");
        } catch (Exception ex) {
        }

        try {
            evaluationCoverage.perimeter = jsonObject.getDouble("perimeter");
        } catch (Exception ex) {
        }

        return evaluationCoverage;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies each field, and the fields declared here are primitives or a String,
        // so the copy shares no mutable state through them. Implementing Cloneable is what keeps
        // super.clone from throwing CloneNotSupportedException.
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EvaluationCoverage that = (EvaluationCoverage) o;
        // Doubles go through Double.compare, so two NaN coordinates count as equal while 0.0 and
        // -0.0 do not; this matches the boxed Double hashing in hashCode.
        return evaluationGroupId == that.evaluationGroupId &&
                coverageId == that.coverageId &&
                evaluationId == that.evaluationId &&
                isRequested == that.isRequested &&
                isRequestFinished == that.isRequestFinished &&
                recordId == that.recordId &&
                Double.compare(that.latitude, latitude) == 0 &&
                Double.compare(that.longitude, longitude) == 0 &&
                Double.compare(that.perimeter, perimeter) == 0 &&
                Double.compare(that.distance, distance) == 0 &&
                isRepeat == that.isRepeat &&
                isActive == that.isActive &&
                Objects.equals(coverageName, that.coverageName);
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen values that equals compares, inherited isActive included, so
        // equal coverages hash alike.
        return Objects.hash(
                evaluationGroupId,
                coverageId,
                evaluationId,
                coverageName,
                isRequested,
                isRequestFinished,
                recordId,
                latitude,
                longitude,
                perimeter,
                distance,
                isRepeat,
                isActive);
    }

    @Override
    public String toString() {
        return "EvaluationCoverage{" +
                "evaluationGroupId=" + evaluationGroupId +
                ", coverageId=" + coverageId +
                ", evaluationId=" + evaluationId +
                ", coverageName='" + coverageName + '\'' +
                ", isRequested=" + isRequested +
                ", isRequestFinished=" + isRequestFinished +
                ", recordId=" + recordId +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", perimeter=" + perimeter +
                ", distance=" + distance +
                ", isRepeat=" + isRepeat +
                ", isActive=" + isActive +
                '}';
    }
}
