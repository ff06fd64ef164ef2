/*
 * Room entity for one answer option of a choice question, keyed by question id and option number.
 * Parse builds an option from a question's JSON, reading the option's text under its number and
 * its weight under that number plus "Weight". compareTo orders options by weight, while equals and
 * hashCode use the selection, text, number, weight and question id but not the evaluation id.
 */
package com.android.melvodor.data.local.entity.process.evaluation.question;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.android.melvodor.data.local.entity.MelvodorEntity;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Class to parse the Question Option for the Single Choice and Multiple Choice
 */
@Entity(primaryKeys = {"questionId", "optionNumber"})
public class QuestionOptions extends MelvodorEntity implements Serializable, Comparable<QuestionOptions> {
    public long questionId;
    public long evaluationId;

    public boolean isSelected;
    public String optionValue;
    @NonNull
    public String optionNumber;
    // Parse always fills this, with 0.0 when no weight is given, so it is null only when set
    // elsewhere; compare handles that case.
    public Double optionWeight;

    public static QuestionOptions Parse(long questionId, JSONObject jsonObject,
                                        String optionNumber, long evalId) {
        QuestionOptions options = new QuestionOptions();
        options.questionId = questionId;
        options.evaluationId = evalId;
        options.optionNumber = optionNumber;

        options.optionValue = getOptionValue(jsonObject,
                options.optionNumber);
        // For an option number "A" the weight is read from key "AWeight".
        options.optionWeight = getOptionWeightage(jsonObject,
                optionNumber + "Weight");
        return options;
    }

    private static String getOptionValue(JSONObject jsonObject, String key) {
        String value = null;
        try {
            value = jsonObject.getString(key);
            // Blank text becomes null, and the isNull check also turns a JSON null, which
            // getString returns as text, into null; a missing key throws, is swallowed and leaves
            // null too.
            if (value == null || value.trim().length() <= 0 || jsonObject.isNull(key))
                value = null;
        } catch (Exception e) {

        }
        return value;
    }

    private static Double getOptionWeightage(JSONObject jsonObject, String key) {
        Double value = 0.0;
        try {
            // A missing or non-numeric weight throws here and keeps the default 0.0.
            value = jsonObject.getDouble(key);
        } catch (Exception e) {

        }
        return value;
    }

    @Override
    public int compareTo(@NonNull QuestionOptions options) {
        // Arguments are swapped so the result is this weight compared to the other: weights 2.0
        // against 5.0 give -1, so sorting is ascending with null weights last.
        return compare(options, this);
    }

    // Called directly, compare(a, b) gives b's weight compared to a's, a descending order; a null
    // in the first argument yields -1 unless both are null.
    public int compare(QuestionOptions option, QuestionOptions otherOption) {
        if (option.optionWeight == null)
            return otherOption.optionWeight == null ? 0 : -1;
        if (otherOption.optionWeight == null)
            return 1;
        return otherOption.optionWeight.compareTo(option.optionWeight);
    }


    @Override
    public boolean equals(Object obj){
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        QuestionOptions that = (QuestionOptions) obj;
        return isSelected == that.isSelected &&
                questionId == that.questionId &&
                Objects.equals(optionValue, that.optionValue) &&
                Objects.equals(optionNumber, that.optionNumber) &&
                Objects.equals(optionWeight, that.optionWeight);
    }

    @Override
    public int hashCode() {
        return Objects.hash(isSelected, optionValue, optionNumber, optionWeight, questionId);
    }

    @Override
    public String toString() {
        return "QuestionOptions{" +
                "isSelected=" + isSelected +
                ", optionValue='" + optionValue + '\'' +
                ", optionNumber='" + optionNumber + '\'' +
                ", optionWeight=" + optionWeight +
                ", questionId=" + questionId +
                ", evaluationId=" + evaluationId +
                '}';
    }
}
