/*
 * Room entity for an evaluation, with its periodicity settings flattened into the same table
 * through @Embedded. Parse reads each top-level key in its own try block and falls back to the
 * others group code when groupCode is missing. It takes the owner from a nested object and builds
 * the periodicity from a nested "periodicity" object, converting the cutoff text to epoch
 * milliseconds. Gson uses deserialize, which converts the element to an org.json object and
 * returns null if it is not an object.
 */
package com.android.melvodor.data.local.entity.process.evaluation;

import android.text.TextUtils;
import android.util.Log;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.android.melvodor.data.local.entity.MelvodorEntity;
import com.android.melvodor.data.repositories.process.EvaluationGroupRepository;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.WLogger;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@Entity(
        tableName = "Evaluation"
)
public class Evaluation extends MelvodorEntity implements Serializable, JsonDeserializer<Evaluation> {

    @PrimaryKey
    public long evaluationId;
    public String evaluationName;
    public boolean isDataEditEnabled;
    public String groupCode;
    public long ownerId;
    public boolean isUpdatedInBackground;
    public int evaluationType;

    @Embedded
    public EvaluationPeriodicity periodicity;

    public static Evaluation Parse(JSONObject jsonObject) {

        final Evaluation evaluation = new Evaluation();

        try {
            evaluation.evaluationId = jsonObject.getLong("evaluationId");
        } catch (Exception ex) {
        }

        try {
            evaluation.evaluationType = jsonObject.getInt("evaluationType");
        } catch (Exception ex) {
            // Only this field is logged when missing, together with the whole input;
            // evaluationType then stays 0.
            WLogger.e(Evaluation.class.getSimpleName(), "evaluation type is empty - " + jsonObject.toString());
        }

        try {
            evaluation.evaluationName = jsonObject.getString("evaluationName");
        } catch (Exception ex) {
        }

        try {
            evaluation.groupCode = jsonObject.getString("groupCode");
        } catch (Exception ex) {
            // A missing groupCode files the evaluation under
            // EvaluationGroupRepository.OthersGroupCode instead of leaving it null.
            evaluation.groupCode = EvaluationGroupRepository.OthersGroupCode;
        }

        try {
            // The JSON key is "isDataEditEnable", without the trailing d of the field name.
            evaluation.isDataEditEnabled = jsonObject.getBoolean("isDataEditEnable");
        } catch (Exception ex) {
        }

        try {
            // The owner id comes from evaluationOwner.storeUserId; if either is missing, ownerId
            // stays 0.
            evaluation.ownerId = jsonObject.getJSONObject("evaluationOwner").getLong("storeUserId");
        } catch (Exception ex) {
        }

        try {

            // If "periodicity" is absent or not an object, this throws before the field is
            // assigned, leaving periodicity null rather than an empty instance.
            JSONObject periodicityObject = jsonObject.getJSONObject("periodicity");
            final EvaluationPeriodicity periodicity = new EvaluationPeriodicity();

            try {
                periodicity.allowProcessAfterCutOff = periodicityObject.getBoolean("allowProcessAfterCutoff");
            } catch (Exception ex) {
            }

            try {
                periodicity.cutOffTime = periodicityObject.getString("cutofftime");
            } catch (Exception ex) {
            }

            // Conversion runs only on a non-empty cutoff text. The pattern expects a 24-hour time,
            // a comma, then day, short month name and year, as in "HH:mm, dd MMM yyyy". A value in
            // another shape is logged and leaves cutoffTimeInMillis unchanged.
            if (!TextUtils.isEmpty(periodicity.cutOffTime)) {

                try {
                    periodicity.cutoffTimeInMillis = I18nUtil.getDateTimeFormatter("HH:mm, dd MMM yyyy")
                            .parseDateTime(periodicity.cutOffTime)
                            .getMillis();
                } catch (Exception e) {

                    Log.e(Evaluation.class.getSimpleName(), "Exception for - " + evaluation.evaluationName + " is  - " + e.getMessage());
                }
                // Logged whether or not the conversion succeeded; both messages can name the
                // evaluation because evaluationName is read earlier in Parse.
                Log.e(Evaluation.class.getSimpleName(), "Cutoff time millis is - " + periodicity.cutoffTimeInMillis + " - " + evaluation.evaluationName);
            }

            try {
                periodicity.periodicityType = periodicityObject.getInt("periodicityType");
            } catch (Exception ex) {
            }

            try {
                periodicity.frequencyStart = periodicityObject.getInt("frequencyStart");
            } catch (Exception ex) {
            }

            try {
                periodicity.hasCutOff = periodicityObject.getBoolean("hasCutoff");
            } catch (Exception ex) {
            }

            try {
                periodicity.isfutureDateAllowed = periodicityObject.getBoolean("futureDateAllowed");
            } catch (Exception ex) {
            }

            try {
                // The JSON key is "cycleStartdate", read as a long.
                periodicity.cycleStartTime = periodicityObject.getLong("cycleStartdate");
            } catch (Exception ex) {
            }

            try {
                periodicity.periodicityTypeInWord = periodicityObject.getString("type");
            } catch (Exception ex) {
            }

            evaluation.periodicity = periodicity;

        } catch (Exception ex) {
        }

        return evaluation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Evaluation that = (Evaluation) o;
        // Inherited MelvodorEntity fields appear in toString but not here or in hashCode, so two
        // rows that differ only in them are equal.
        return evaluationId == that.evaluationId &&
                isDataEditEnabled == that.isDataEditEnabled &&
                ownerId == that.ownerId &&
                isUpdatedInBackground == that.isUpdatedInBackground &&
                evaluationType == that.evaluationType &&
                Objects.equals(evaluationName, that.evaluationName) &&
                Objects.equals(groupCode, that.groupCode) &&
                Objects.equals(periodicity, that.periodicity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(evaluationId,
                evaluationName,
                isDataEditEnabled,
                groupCode,
                ownerId,
                isUpdatedInBackground,
                evaluationType,
                periodicity);
    }

    @Override
    public String toString() {
        return "Evaluation{" +
                "evaluationId=" + evaluationId +
                ", evaluationName='" + evaluationName + '\'' +
                ", isDataEditEnabled=" + isDataEditEnabled +
                ", groupCode='" + groupCode + '\'' +
                ", ownerId=" + ownerId +
                ", isUpdatedInBackground=" + isUpdatedInBackground +
                ", evaluationType=" + evaluationType +
                ", periodicity=" + periodicity +
                ", updatedLocalTimeStamp=" + updatedLocalTimeStamp +
                ", isActive=" + isActive +
                ", isFetchedFromNotification=" + isFetchedFromNotification +
                '}';
    }

    @Override
    public Evaluation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        // Null on failure: a non-object element (IllegalStateException from getAsJsonObject) or
        // bad text gives null rather than a partly filled evaluation.
        Evaluation evaluation = null;
        try {
            evaluation = Parse(new JSONObject(json.getAsJsonObject().toString()));
        } catch (JSONException | IllegalStateException ex) {

        }

        return evaluation;
    }
}
