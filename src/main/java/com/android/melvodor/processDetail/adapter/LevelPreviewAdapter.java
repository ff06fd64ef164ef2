/*
 * Shows a vertical list of approval levels, each row a title plus a nested RecyclerView of that
 * level's questions. The constructor stores the shared answers, evidence, state and current level.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder passes the row position to
 * LevelViewHolder.buildQuestionView. That method writes the title and builds a fresh
 * MelvodorQuestionAdapter over that level's question list. The adapter field keeps only the nested
 * adapter built last, so refreshSingleQuestion reaches whichever row was bound most recently.
 */
package com.android.melvodor.processDetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.processDetail.viewholders.ViewHolderInteraction;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One row per approval level; each row holds a nested list of that level's questions, bound
 * through its own MelvodorQuestionAdapter.
 */
public class LevelPreviewAdapter extends RecyclerView.Adapter<LevelPreviewAdapter.LevelViewHolder>{

    private Context mContext;
    private List<List<Question>> mLevelQuestions;
    private HashMap<Long, List<EvaluationEvidence>> evaluationEvidences = new HashMap<>();
    private LayoutInflater mInflater;
    private ViewHolderInteraction mListener;
    /**
     * Replaced on every buildQuestionView call, so it always refers to the nested adapter of the
     * last row bound, not to any particular level.
     */
    private MelvodorQuestionAdapter adapter;
    private ProcessActivity.State mCurrentState;
    /**
     * Compared against the row position, not against a question's approvalLevel, when deciding
     * whether a row is labelled as filled by the current user.
     */
    private int mCurrentLevel;
    private boolean isEditInPreviewMode;
    private HashMap<Long, Answer> melvodorAnswers;
    private int processType;
    private SubmissionMetaData submissionMetaData;

    /**
     * The lists and maps are stored by reference, so later changes the caller makes to them are
     * seen on the next bind.
     */
    public LevelPreviewAdapter(Context context, List<List<Question>> questions,HashMap<Long, Answer> melvodorAnswers,HashMap<Long, List<EvaluationEvidence>> evaluationEvidences, ViewHolderInteraction listener,
                               ProcessActivity.State mCurrentState, int mCurrentLevel, int processType, SubmissionMetaData submissionMetaData, boolean isEditInPreviewMode) {
        this.mLevelQuestions = questions;
        this.mContext = context;
        this.mListener = listener;
        this.mInflater = LayoutInflater.from(mContext);
        this.mCurrentState = mCurrentState;
        this.processType = processType;
        this.mCurrentLevel = mCurrentLevel;
        this.melvodorAnswers = melvodorAnswers;
        this.evaluationEvidences = evaluationEvidences;
        this.submissionMetaData = submissionMetaData;
        this.isEditInPreviewMode = isEditInPreviewMode;
    }

    @Override
    public int getItemCount() {
        // One row per inner list, including empty inner lists, which bind to a blank title and no
        // nested adapter.
        return mLevelQuestions.size();
    }

    public Question getQuestion(int position) {
        if (mLevelQuestions != null && mLevelQuestions.size() > 0) {
            return mLevelQuestions.get(0).get(position);
        } else {
            return null;
        }
    }

    /**
     * The position is an index into the nested list of the last-bound row. Before any row has been
     * bound, adapter is null and nothing happens.
     */
    public void refreshSingleQuestion (int position) {
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onBindViewHolder(LevelViewHolder holder, int position) {
        holder.buildQuestionView(position);
    }

    @Override
    public LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LevelViewHolder(mInflater.inflate(R.layout.preview_level_questions, parent, false));
    }

    class LevelViewHolder extends RecyclerView.ViewHolder {
        TextView mLevelTitle;
        RecyclerView mLevelQuestionView;

        LevelViewHolder(View itemView) {
            super(itemView);
            mLevelTitle = itemView.findViewById(R.id.level_title);
            mLevelQuestionView = itemView.findViewById(R.id.question_list);
        }

        private void buildQuestionView(int position) {
            // An empty level clears the title and detaches the nested adapter, so a recycled row
            // does not keep showing the previous level's questions.
            if( mLevelQuestions.get(position).size() ==0 ) {
                mLevelTitle.setText("");
                mLevelQuestionView.setAdapter(null);
                return;
            }
            if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                mLevelTitle.setVisibility(View.GONE);
            } else {
                // The first question stands in for the whole level's approver and level number.
                // For example, approvalLevel 2 with a non-empty userName gives the filled_by text
                // with that name, followed by " (", the level text for "2", and ")".
                if (mLevelQuestions.get(position).get(0).approverInfo != null && !TextUtils.isEmpty(mLevelQuestions.get(position).get(0).approverInfo.userName)) {
                    mLevelTitle.setText(String.format(mContext.getString(R.string.filled_by), mLevelQuestions.get(position).get(0).approverInfo.userName) + " (" + String.format(mContext.getString(R.string.level), String.valueOf(mLevelQuestions.get(position).get(0).approvalLevel)) + ")");
                } else {
                    mLevelTitle.setText(String.format(mContext.getString(R.string.tobe_filled_by), String.format(mContext.getString(R.string.level), String.valueOf(mLevelQuestions.get(position).get(0).approvalLevel))));
                }

                // Overrides the title set just above. The row at mCurrentLevel, after an action,
                // fill or edit, reads as filled by you with its level. In the module or survey
                // fill states, every row reads as filled by you without a level, whatever its
                // position.
                if (position == mCurrentLevel && (mCurrentState == ProcessActivity.State.AFTER_ACTION || mCurrentState == ProcessActivity.State.AFTER_FILL || mCurrentState == ProcessActivity.State.AFTER_EDIT)) {
                    mLevelTitle.setText(String.format(mContext.getString(R.string.filled_by), mContext.getString(R.string.you)) + " (" + String.format(mContext.getString(R.string.level), String.valueOf(mLevelQuestions.get(position).get(0).approvalLevel)) + ")");
                } else if (mCurrentState == ProcessActivity.State.AFTER_FILL_MODULES || mCurrentState == ProcessActivity.State.AFTER_FILL_SURVEY) {
                    mLevelTitle.setText(String.format(mContext.getString(R.string.filled_by), mContext.getString(R.string.you)));
                }
            }

            // The same inner list bound above is handed to the nested adapter, so the title and
            // the questions come from one level.
            List<Question> levelQuestion = mLevelQuestions.get(position);

            WLogger.e(this, "Question Level : " + position + " - " + levelQuestion.toString());
            // A new nested adapter is built on each bind, with the row position passed as its
            // level index.
            adapter = new MelvodorQuestionAdapter(mContext, levelQuestion, mListener, mCurrentState, position, -1, new ArrayList<>(), new ArrayList<>(), false, false, submissionMetaData, isEditInPreviewMode);
            LinearLayoutManager manager;
            // The layout manager and animator are set only the first time a holder binds. Recycled
            // holders reuse them, and only the adapter is swapped.
            if (mLevelQuestionView.getLayoutManager() == null) {
                manager = new LinearLayoutManager(mContext);
                mLevelQuestionView.setLayoutManager(manager);
                mLevelQuestionView.setItemAnimator(new DefaultItemAnimator());
            }
            mLevelQuestionView.setAdapter(adapter);
        }
    }
}
