/*
 * Holds the top-level question section of an evaluation together with its subsections, parsed from
 * the mobileEvaluationSection JSON object and stored in the EvaluationMainSection table. Parse
 * takes the owning evaluation id from its caller instead of the JSON and passes it down to each
 * EvaluationSubSection it builds.
 */
package com.android.melvodor.data.local.entity.process.evaluation;

import androidx.room.Entity;
import androidx.room.Ignore;

import com.android.melvodor.data.local.entity.MelvodorEntity;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Composite key of the section's own mobileEvalId and the owning evaluation id, so the same
 * section id can have one row per evaluation.
 */
@Entity(primaryKeys = {("mainEvaluationId"), ("evaluationId")}, tableName = "EvaluationMainSection")
public class EvaluationSection extends MelvodorEntity {

    public long mainEvaluationId;
    public long evaluationId;               //DB entry to avoid conflict of section Info
    public String sectionText;
    public int sectionOrder;
    public int subsectionOrder;

    // Kept only on the in-memory object; Room does not store it in this table.
    @Ignore
    public ArrayList<EvaluationSubSection> mainSubSections = new ArrayList<>();

    public static EvaluationSection Parse(JSONObject jsonObject, long evaluationId) {
        EvaluationSection evaluationSection = new EvaluationSection();
        evaluationSection.evaluationId = evaluationId;
        try {
            evaluationSection.mainEvaluationId = jsonObject.getLong("mobileEvalId");
        } catch (Exception err) {
        }
        try {
            evaluationSection.sectionOrder = jsonObject.getInt("sectionOrder");
        } catch (Exception err) {
        }
        try {
            evaluationSection.sectionText = jsonObject.getString("sectionText");
        } catch (Exception err) {
        }
        try {
            evaluationSection.subsectionOrder = jsonObject.getInt("subsectionOrder");
        } catch (Exception err) {
        }

        // A missing array leaves mainSubSections empty. An entry that fails stops the loop but
        // keeps the subsections already added.
        try {
            JSONArray evaluationSubSections = jsonObject.getJSONArray("evaluationSubSection");
            if (evaluationSubSections != null) {
                for (int idx = 0; idx < evaluationSubSections.length(); idx++) {
                    evaluationSection.mainSubSections.add(EvaluationSubSection.
                            Parse(evaluationSubSections.getJSONObject(idx), evaluationId, null));
                }
            }
        } catch (Exception err) {
        }

        return evaluationSection;
    }

    // Includes the subsection list, so two sections are equal only when their subsections match in
    // the same order.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || EvaluationSection.class != o.getClass()) return false;
        EvaluationSection that = (EvaluationSection) o;
        return mainEvaluationId == that.mainEvaluationId &&
                evaluationId == that.evaluationId &&
                sectionOrder == that.sectionOrder &&
                subsectionOrder == that.subsectionOrder &&
                Objects.equals(sectionText, that.sectionText) &&
                Objects.equals(mainSubSections, that.mainSubSections);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mainEvaluationId, evaluationId, sectionText, sectionOrder, subsectionOrder, mainSubSections);
    }
}
