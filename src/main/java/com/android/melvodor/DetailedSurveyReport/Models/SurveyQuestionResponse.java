/*
 * Holds one question of a survey report: its text, image, id, two type codes and whichever answer
 * data applies (rating rows, a descriptive answer or MCQ options). It moves all of these through a
 * Parcel. MultipleChoiceQuestionFragment receives it and uses questionType to choose its layout.
 * The constructor and writeToParcel must list fields in the same order. Nested objects are handled
 * three ways: rating answers as a typed list, the descriptive answer as a tagged value, and MCQ
 * options as a generic list.
 */
package com.android.melvodor.DetailedSurveyReport.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SurveyQuestionResponse implements Parcelable {

    private Integer questionId, questionType, shortQuestionType;
    private String questionImage, questionText;
    private SurveyDescriptiveAnswer surveyDescriptiveAnswer;
    /**
     * Both lists start empty; the Parcel constructor fills surveyMcqAnswer in place through
     * readList but replaces surveyRatingAnswer with a new list.
     */
    private List<SurveyMcqAnswer> surveyMcqAnswer = new ArrayList<>();
    private List<SurveyRatingAnswer> surveyRatingAnswer = new ArrayList<>();

    /**
     * Reads text, image, rating answers, id, both type fields, the descriptive answer and the
     * MCQ answers, in writeToParcel's order.
     */
    protected SurveyQuestionResponse(Parcel in) {
        questionText = in.readString();
        questionImage = in.readString();
        surveyRatingAnswer = in.createTypedArrayList(SurveyRatingAnswer.CREATOR);
        // One class loader serves the boxed Integers and the nested SurveyDescriptiveAnswer and
        // SurveyMcqAnswer values, which readValue and readList find by the class names that
        // writeValue and writeList recorded.
        ClassLoader loader = SurveyQuestionResponse.class.getClassLoader();
        questionId = (Integer) in.readValue(loader);
        questionType = (Integer) in.readValue(loader);
        shortQuestionType = (Integer) in.readValue(loader);
        // A null descriptive answer is written as a null tag and read back as null.
        surveyDescriptiveAnswer = (SurveyDescriptiveAnswer) in.readValue(loader);
        // readList appends to the existing list, so this relies on surveyMcqAnswer still being the
        // empty list from its field initializer, which runs before this constructor body.
        in.readList(surveyMcqAnswer, loader);
    }

    public static final Creator<SurveyQuestionResponse> CREATOR = new Creator<SurveyQuestionResponse>() {
        @Override
        public SurveyQuestionResponse createFromParcel(Parcel in) {
            return new SurveyQuestionResponse(in);
        }

        @Override
        public SurveyQuestionResponse[] newArray(int size) {
            return new SurveyQuestionResponse[size];
        }
    };

    public Integer getQuestionId() {
        return questionId;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public String getQuestionText() {
        return questionText;
    }

    public Integer getQuestionType() {
        return questionType;
    }

    public Integer getShortQuestionType() {
        return shortQuestionType;
    }

    public SurveyDescriptiveAnswer getSurveyDescriptiveAnswer() {
        return surveyDescriptiveAnswer;
    }

    public List<SurveyMcqAnswer> getSurveyMcqAnswer() {
        return surveyMcqAnswer;
    }

    public List<SurveyRatingAnswer> getSurveyRatingAnswer() {
        return surveyRatingAnswer;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public void setQuestionImage(String questionImage) {
        this.questionImage = questionImage;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setQuestionType(Integer questionType) {
        this.questionType = questionType;
    }

    public void setShortQuestionType(Integer shortQuestionType) {
        this.shortQuestionType = shortQuestionType;
    }

    public void setSurveyDescriptiveAnswer(SurveyDescriptiveAnswer surveyDescriptiveAnswer) {
        this.surveyDescriptiveAnswer = surveyDescriptiveAnswer;
    }

    public void setSurveyMcqAnswer(List<SurveyMcqAnswer> surveyMcqAnswer) {
        this.surveyMcqAnswer = surveyMcqAnswer;
    }

    public void setSurveyRatingAnswer(List<SurveyRatingAnswer> surveyRatingAnswer) {
        this.surveyRatingAnswer = surveyRatingAnswer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(questionText);
        dest.writeString(questionImage);
        // A typed list stores no class names, which is why the constructor must name
        // SurveyRatingAnswer.CREATOR to read it back.
        dest.writeTypedList(surveyRatingAnswer);
        dest.writeValue(questionId);
        dest.writeValue(questionType);
        dest.writeValue(shortQuestionType);
        dest.writeValue(surveyDescriptiveAnswer);
        dest.writeList(surveyMcqAnswer);
    }
}
