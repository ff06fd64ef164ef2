/*
 * Captures a device location as the answer to a question and shows it as latitude and longitude.
 * updateQuestion runs baseUpdateQuestion, then either shows a read-only preview with its click
 * listeners removed, or calls setLocationView. setLocationView draws the answered or unanswered
 * state and wires two taps. A tap on the location layout fetches a location from the listener and
 * saves it. A tap on reset clears the answer and saves it. Both taps update answer.isAnswered and
 * answer.userAnswer, then call helper.validateQuestion and mListener.createorUpdateQuestionAnswer.
 */
package com.android.melvodor.processDetail.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.views.IcoMoonIcon;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.List;

public class LocationViewHolder extends BaseViewHolder implements UpdateQuestion {
    private View mLocLayout;
    private IcoMoonIcon mLocIcon;
    private TextView mLocTextView;
    private View mResetLocation;

    public LocationViewHolder(View itemView, Context context, ImageLoader imageLoader, ViewHolderInteraction listener, boolean isValidating, int type, ProcessActivity.State state, int position, ArrayList<Long> evidencesToBeSynced, ArrayList<Long> evidencesToBeDeleted, SubmissionMetaData submissionMetaData, int lastQuestionEvaluationTime) {
        super(itemView, context, imageLoader, listener, isValidating, type, state, position, evidencesToBeSynced, evidencesToBeDeleted, submissionMetaData, lastQuestionEvaluationTime);
        mLocLayout = itemView.findViewById(R.id.locLayout);
        mLocIcon = itemView.findViewById(R.id.locIcon);
        mLocTextView = itemView.findViewById(R.id.locTextView);
        mResetLocation = itemView.findViewById(R.id.resetLocation);
    }



    /**
     * userAnswer holds "lat,lon,accuracy", as written by the layout tap. For "12.5,77.6,10.0" the
     * text shows 12.5 and 77.6, and accuracy is never shown. A single part leaves longitude blank.
     * A string of only commas, such as ",", splits to an empty array, so both values are blank.
     */
    private void fillLocationTextView() {
        String[] locationDetails = answer.userAnswer.split(",");
        if (locationDetails.length > 1) {
            mLocTextView.setText(mContext.getString(R.string.location_lat_lon, locationDetails[0], locationDetails[1]));
        } else if (locationDetails.length == 1) {
            mLocTextView.setText(mContext.getString(R.string.location_lat_lon, locationDetails[0], ""));
        } else {
            mLocTextView.setText(mContext.getString(R.string.location_lat_lon, "", ""));
        }
    }

    private void setLocationView() {
        helper.validateQuestion();
        // Answered shows the inactive look with the saved coordinates and the reset button;
        // unanswered shows the active detect-location prompt.
        if (answer.isAnswered) {
            mLocLayout.setBackgroundResource(R.drawable.location_inactive);
            mLocIcon.setTextColor(Color.parseColor("#9b9b9b"));
            mLocTextView.setTextColor(Color.parseColor("#9b9b9b"));
            fillLocationTextView();
            mResetLocation.setVisibility(View.VISIBLE);
        } else {
            mLocLayout.setBackgroundResource(R.drawable.location_active);
            mLocIcon.setTextColor(Color.parseColor("#4a90e2"));
            mLocTextView.setTextColor(Color.parseColor("#4a90e2"));
            mLocTextView.setText(mContext.getString(R.string.detect_location));
            mResetLocation.setVisibility(View.GONE);
        }

        // Reset returns to the unanswered look, clears both answer fields, revalidates, and saves
        // the cleared answer.
        mResetLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLocLayout.setBackgroundResource(R.drawable.location_active);
                mLocIcon.setTextColor(Color.parseColor("#4a90e2"));
                mLocTextView.setTextColor(Color.parseColor("#4a90e2"));
                mLocTextView.setText(mContext.getString(R.string.detect_location));
                mResetLocation.setVisibility(View.GONE);

                answer.isAnswered = false;
                answer.userAnswer = null;
                helper.validateQuestion();
                mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());

            }
        });


        mLocLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Once answered, taps are ignored until the user presses reset.
                if (answer.isAnswered)
                    return;

                mLocLayout.setBackgroundResource(R.drawable.location_inactive);
                mLocIcon.setTextColor(Color.parseColor("#9b9b9b"));
                mLocTextView.setTextColor(Color.parseColor("#9b9b9b"));
                mLocTextView.setText(R.string.detecting);

                // When no location is returned, the listener is asked for GPS and the view keeps
                // its detecting look until the next bind or tap.
                Location location = mListener.getLocation();
                if (null != location) {
                    double lat = location.getLatitude();
                    double lon = location.getLongitude();
                    float accuracy = location.getAccuracy();
                    // Stored as comma-joined text: lat 12.5, lon 77.6 and accuracy 10.0 give
                    // "12.5,77.6,10.0", which fillLocationTextView splits apart again.
                    answer.userAnswer = (lat + "," + lon + "," + accuracy);
                    answer.isAnswered = true;
                    mLocTextView.setText(mContext.getString(R.string.location_lat_lon, String.valueOf(lat), String.valueOf(lon)));
                    mResetLocation.setVisibility(View.VISIBLE);
                    helper.validateQuestion();
                    // The start time is updated only after a location was actually captured.
                    mListener.updateStartTime(getAdapterPosition());
                    mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
                } else {
                    mListener.requestForGPS(getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void updateQuestion(boolean isValidating, Question model, Answer answer, List<EvaluationEvidence> evidences, boolean isQuestionLock) {
        baseUpdateQuestion(isValidating, model, answer, evidences, isQuestionLock);


        // Preview always uses the inactive look and hides reset whatever the answer state.
        if (mIsPreview) {
            mLocLayout.setBackgroundResource(R.drawable.location_inactive);
            mLocIcon.setTextColor(Color.parseColor("#9b9b9b"));
            mLocTextView.setTextColor(Color.parseColor("#9b9b9b"));
            if (!TextUtils.isEmpty(answer.userAnswer)) {
                fillLocationTextView();
            } else {
                mLocTextView.setText("");
            }
            mResetLocation.setVisibility(View.GONE);

            // Listeners from an earlier edit-mode bind are removed so a recycled holder cannot
            // change the answer in preview.
            mLocLayout.setOnClickListener(null);
            mResetLocation.setOnClickListener(null);

        } else {
            setLocationView();
        }

    }


}
