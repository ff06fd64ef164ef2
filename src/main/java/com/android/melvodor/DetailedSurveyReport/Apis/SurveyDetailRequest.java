/*
 * Holds the survey id and frequency for a survey-detail request, on top of what MelvodorRequest
 * carries; both are plain values set by the constructor or the setters.
 */
package com.android.melvodor.DetailedSurveyReport.Apis;

import com.android.melvodor.model.MelvodorRequest;

public class SurveyDetailRequest extends MelvodorRequest {

    private int frequency;
    private long surveyId;

    public SurveyDetailRequest(long surveyId, int frequency) {
        this.surveyId = surveyId;
        this.frequency = frequency;
    }

    public int getFrequency() {
        return frequency;
    }

    public long getSurveyId() {
        return surveyId;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setSurveyId(long surveyId) {
        this.surveyId = surveyId;
    }
}
