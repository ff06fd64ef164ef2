/*
 * Builds an in-memory section tree from one evaluation section JSON object, recursing into nested
 * sections, while Room stores only the scalar fields under the pair of section id and evaluation
 * id. The question list and child list are @Ignore'd, so they exist only on the parsed object.
 * Each child gets the parent's evaluationId and the parent's sectionText as its parent name, which
 * is handed on to Question.Parse. Sorting uses sectionOrder alone through compareTo.
 */
package com.android.melvodor.data.local.entity.process.evaluation;

import androidx.room.Entity;
import androidx.room.Ignore;

import com.android.melvodor.data.local.entity.MelvodorEntity;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.util.WLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

@Entity(primaryKeys = {"evalSubSectionId", "evaluationId"}, tableName = "EvaluationSubSection")
public class EvaluationSubSection extends MelvodorEntity implements Serializable, Comparable<EvaluationSubSection>
{
    public long evalSubSectionId;                    //"mobileEvalId": 93989,
    public long evaluationId;
    public String sectionText;                      //"sectionText": "Section name",
    public int sectionOrder;                        //"sectionOrder": 1,
    public int subSectionOrder;                     //"subsectionOrder": 0,

    // Starts empty, so a section whose JSON has no nested array still has a list to iterate.
    @Ignore
    public ArrayList<EvaluationSubSection> evaluationSubSections = new ArrayList<>();
    @Ignore
    public ArrayList<Question> sectionQuestionParents = new ArrayList<>();

    // Each field is read in its own try block, so a missing or mistyped key leaves that field at 0
    // or null and the rest still parse.
    public static EvaluationSubSection Parse(JSONObject sectionJsonObject, long evaluationId,
                                             String sectionParentName)
    {
        EvaluationSubSection subSection = new EvaluationSubSection();
        subSection.evaluationId = evaluationId;

        try
        {
            subSection.evalSubSectionId = sectionJsonObject.getLong("mobileEvalId");
        } catch (Exception e)
        {

        }

        try
        {
            subSection.sectionOrder = sectionJsonObject.getInt("sectionOrder");
        } catch (Exception e)
        {

        }

        try
        {
            subSection.sectionText   = sectionJsonObject.getString("sectionText");
        } catch (Exception e)
        {

        }

        try
        {
            subSection.subSectionOrder = sectionJsonObject.getInt("subsectionOrder");
        } catch (Exception e)
        {

        }

        try{
            JSONArray subsectionQuestionGroup = sectionJsonObject.getJSONArray("evaluationQuestions");

            if(subsectionQuestionGroup.length() > 0)
            {
                // The list is assigned only after every question parses, so one failing
                // Question.Parse drops the whole list and the field keeps its initial empty list,
                // as an empty array does.
                ArrayList<Question> sectionQuestionParents       = new ArrayList<>();
                for(int questionIndex = 0; questionIndex < subsectionQuestionGroup.length(); questionIndex++)
                {
                    sectionQuestionParents.add(Question.Parse(subsectionQuestionGroup.getJSONObject(questionIndex), subSection, evaluationId, sectionParentName));
                }

                subSection.sectionQuestionParents = sectionQuestionParents;
            }
        }catch (Exception e)
        {
        }

        try
        {
            // A missing or non-array key throws here and goes to the catch, leaving
            // evaluationSubSections as the initial empty list.
            JSONArray jSubSectionArray = sectionJsonObject.getJSONArray("evaluationSubSection");

            if(jSubSectionArray != null)
            {
                // Unlike the question list, this one is assigned before the loop, so children
                // added before a failing one are kept.
                subSection.evaluationSubSections = new ArrayList<>();

                for(int iSubSection = 0; iSubSection < jSubSectionArray.length(); iSubSection++)
                {
                    WLogger.e(EvaluationSubSection.class.getSimpleName(), "Nested Subsections are added with the Data");
                    // A child passes this section's text down, e.g. a section "Kitchen" makes
                    // "Kitchen" the parent name for its child's questions.
                    subSection.evaluationSubSections.add(Parse(jSubSectionArray.getJSONObject(iSubSection), evaluationId, subSection.sectionText));
                }
            }
        } catch (Exception e)
        {
            try
            {
                WLogger.e(EvaluationSubSection.class.getSimpleName(), "Exception in Creating the structure : " + e.getMessage());
            } catch (Exception nestedExep)
            {

            }
        }

        return subSection;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EvaluationSubSection subSection = (EvaluationSubSection) o;
        // The nested lists are compared element by element, so equality covers the whole subtree
        // and its questions.
        return evalSubSectionId == subSection.evalSubSectionId &&
                evaluationId == subSection.evaluationId &&
                sectionOrder == subSection.sectionOrder &&
                subSectionOrder == subSection.subSectionOrder &&
                Objects.equals(sectionText, subSection.sectionText) &&
                Objects.equals(evaluationSubSections, subSection.evaluationSubSections) &&
                Objects.equals(sectionQuestionParents, subSection.sectionQuestionParents);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(evalSubSectionId, evaluationId, sectionText,
                sectionOrder, subSectionOrder, evaluationSubSections, sectionQuestionParents);
    }

    // Only sectionOrder counts: 1 vs 3 gives -1, and two sections both at 2 give 0 whatever their
    // subSectionOrder, so a stable sort keeps such ties in input order.
    @Override
    public int compareTo(EvaluationSubSection o)
    {
        if (this.sectionOrder < o.sectionOrder) {
            return -1;
        }
        if (this.sectionOrder > o.sectionOrder) {
            return 1;
        }

        return 0;
    }
}
