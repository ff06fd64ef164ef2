/*
 * Shows one summary row per approval level, each with tiles that count how that level's answers
 * fall into categories, and reports tile taps to a ViewHolderInteraction. The adapter takes two
 * lists indexed in parallel by row: the level's questions, from which only the first question's
 * approval level and approver are read, and the level's answer summaries, which drive the counts.
 * processType picks the row layout, the counting rules, and whether tiles are highlighted. Each
 * tile stands for an integer category code (0 issues, 1 ok, 2 unanswered, 3 NA, 4 attachment, 5
 * comments, 6 marked for review, 7 answered), which is passed to onSummaryClick. In assessment
 * mode, binding a row also selects its first non-empty category as if it had been tapped.
 */
package com.android.melvodor.processDetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.model.evaluation.MelvodorQuestionAnswerSummary;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.processDetail.viewholders.ViewHolderInteraction;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.util.MelvodorConstants;
import com.melvodor.wooqertalk.R;

import java.util.List;

public class LevelSummaryAdapter extends RecyclerView.Adapter<LevelSummaryAdapter.LevelViewHolder> {
    /**
     * Outer index is the row (level); getItemCount uses this list's size. Every inner list must
     * hold at least one Question, since titles and click handlers read get(0).
     */
    private List<List<Question>> mLevelQuestions;
    /**
     * Answer summaries per level, read with the same row index as mLevelQuestions, so it needs at
     * least as many entries whenever it is non-empty.
     */
    private List<List<MelvodorQuestionAnswerSummary>> questionsScoreMappingList;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Compared with the MelvodorConstants process types to choose the layout, the counting branch
     * and whether tile highlighting runs.
     */
    private int processType;

    private ViewHolderInteraction mListener;
    /**
     * mCurrentState and mCurrentLevel are read only when building the level title, to show the
     * current user as the filler of the row at mCurrentLevel.
     */
    private ProcessActivity.State mCurrentState;
    private int mCurrentLevel;

    /**
     * Stores the lists as given; the adapter reads them on every bind and click, so they must
     * match the data shown.
     */
    public LevelSummaryAdapter(Context context, List<List<Question>> levelList, ViewHolderInteraction listener
            , ProcessActivity.State state, int currentlevel, int processType, List<List<MelvodorQuestionAnswerSummary>> scorePerLevel) {
        this.mLevelQuestions = levelList;
        this.mContext = context;
        this.mListener = listener;
        this.mInflater = LayoutInflater.from(mContext);
        this.mCurrentState = state;
        this.mCurrentLevel = currentlevel;
        this.processType = processType;
        this.questionsScoreMappingList = scorePerLevel;
    }

    @Override
    public LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Assessment rows use a separate layout; the other process types share the audit layout.
        if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
            return new LevelViewHolder(mInflater.inflate(R.layout.checklist_count_view_audit_new, parent, false));
        } else {
            return new LevelViewHolder(mInflater.inflate(R.layout.checklist_count_view_audit, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(LevelViewHolder holder, int position) {
        // Binding is delegated to the holder, which computes the counts from the summary list at
        // this position.
        holder.buildQuestionView(position);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the question lists, not from the summary lists.
        return mLevelQuestions.size();
    }

    /**
     * Holds one level row's title, the tile containers (made visible or hidden per count) and
     * their count texts; the listeners are set once here and read the row through
     * getAdapterPosition at tap time, so they follow the holder when it is rebound to another
     * level.
     */
    class LevelViewHolder extends RecyclerView.ViewHolder {
        TextView mLevelTitle;

        View issuesLayout, okLayout, naLayout, unansweredLayout, answeredLayout;

        TextView issuesCountText, okCountText, naCountText, unansweredCountText, answeredCountText;

        View answersWithAttachmentLayout, answersWithCommentsLayout, markedForReviewLayout;

        TextView answersWithAttachmentCountText, answersWithCommentsCountText,
                markedForReviewCountText;

        LevelViewHolder(View itemView) {
            super(itemView);
            mLevelTitle = itemView.findViewById(R.id.level_title);

            issuesCountText = itemView.findViewById(R.id.issuesCountText);
            okCountText = itemView.findViewById(R.id.okCountText);
            naCountText = itemView.findViewById(R.id.naCountText);
            unansweredCountText = itemView.findViewById(R.id.unansweredCountText);
            answeredCountText = itemView.findViewById(R.id.answeredCountText);

            issuesLayout = itemView.findViewById(R.id.issuesLayout);
            okLayout = itemView.findViewById(R.id.okLayout);
            naLayout = itemView.findViewById(R.id.naLayout);
            unansweredLayout = itemView.findViewById(R.id.unansweredLayout);
            answeredLayout = itemView.findViewById(R.id.answeredLayout);

            answersWithAttachmentLayout = itemView.findViewById(R.id.answersWithAttachmentLayout);
            answersWithCommentsLayout = itemView.findViewById(R.id.answersWithCommentsLayout);
            answersWithAttachmentCountText = itemView.findViewById(R.id.answersWithAttachmentCountText);
            answersWithCommentsCountText = itemView.findViewById(R.id.answersWithCommentsCountText);

            markedForReviewLayout = itemView.findViewById(R.id.answersMarkedForReviewLayout);
            markedForReviewCountText = itemView.findViewById(R.id.answersMarkedForReviewCountText);


            // Each tile listener follows one pattern: look up the level from the row's first
            // question, pass the category code and the row's summary list to the listener, then
            // highlight the tile.
            issuesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int level = mLevelQuestions.get(getAdapterPosition()).get(0).approvalLevel;
                    mListener.onSummaryClick(0, level, questionsScoreMappingList.get(getAdapterPosition()));
                    // updateLayoutBGColor returns at once for non-assessment rows, so outside
                    // assessment mode the tap only notifies the listener.
                    updateLayoutBGColor(0);
                }
            });

            okLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int level = mLevelQuestions.get(getAdapterPosition()).get(0).approvalLevel;
                    mListener.onSummaryClick(1, level, questionsScoreMappingList.get(getAdapterPosition()));
                    updateLayoutBGColor(1);
                }
            });

            naLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WLogger.e(this, "Level Based Questins are - " + mLevelQuestions.toString());
                    int level = mLevelQuestions.get(getAdapterPosition()).get(0).approvalLevel;
                    // The NA tile sends code 3 and the unanswered tile code 2; the codes follow
                    // the category, not the order of the tiles.
                    mListener.onSummaryClick(3, level, questionsScoreMappingList.get(getAdapterPosition()));
                    updateLayoutBGColor(3);
                }
            });

            unansweredLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WLogger.e(this, "Level Based Questins are - " + mLevelQuestions.toString());
                    int level = mLevelQuestions.get(getAdapterPosition()).get(0).approvalLevel;
                    mListener.onSummaryClick(2, level, questionsScoreMappingList.get(getAdapterPosition()));
                    updateLayoutBGColor(2);
                }
            });

            answersWithAttachmentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WLogger.e(this, "Level Based Questins are - " + mLevelQuestions.toString());
                    int level = mLevelQuestions.get(getAdapterPosition()).get(0).approvalLevel;
                    mListener.onSummaryClick(4, level, questionsScoreMappingList.get(getAdapterPosition()));
                    updateLayoutBGColor(4);
                }
            });

            answersWithCommentsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int level = mLevelQuestions.get(getAdapterPosition()).get(0).approvalLevel;
                    mListener.onSummaryClick(5, level, questionsScoreMappingList.get(getAdapterPosition()));
                    updateLayoutBGColor(5);
                }
            });

            // The answered and marked-for-review tiles get listeners only in assessment mode;
            // their visibility is also set only in the assessment branch of buildQuestionView.
            if(processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                answeredLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int level = mLevelQuestions.get(getAdapterPosition()).get(0).approvalLevel;
                        mListener.onSummaryClick(7, level, questionsScoreMappingList.get(getAdapterPosition()));
                        updateLayoutBGColor(7);
                    }
                });

                markedForReviewLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int level = mLevelQuestions.get(getAdapterPosition()).get(0).approvalLevel;
                        mListener.onSummaryClick(6, level, questionsScoreMappingList.get(getAdapterPosition()));
                        updateLayoutBGColor(6);
                    }
                });
            }
        }

        /**
         * Sets the title, counts the summaries for this row, writes the counts, hides tiles whose
         * count is zero and, for assessments, preselects a category.
         */
        private void buildQuestionView(int position) {
            // With no summaries at all, it returns before any title, count or visibility is set.
            if(questionsScoreMappingList.isEmpty()){
                return;
            }

            int compliantCount = 0;
            int nonCompliantCount = 0;
            int naCount = 0;
            int unansweredCount = 0;
            int answersWithAttachmentCount = 0;
            int answersWithCommentsCount = 0;
            int answeredCount = 0;
            int markedforReviewCount = 0;

            // Assessment rows show no title; other rows describe who fills this level.
            if(processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT)
                mLevelTitle.setVisibility(View.GONE);
            else {
                // With no approver, or one whose userName is null or empty, the title uses the
                // tobe_filled_by string with the level number; otherwise filled_by with the
                // approver's name and the level in parentheses.
                if (mLevelQuestions.get(position).get(0).approverInfo == null ||
                        TextUtils.isEmpty(mLevelQuestions.get(position).get(0).approverInfo.userName)) {
                    mLevelTitle.setText(String.format(mContext.getString(R.string.tobe_filled_by),
                            String.format(mContext.getString(R.string.level), String.valueOf(mLevelQuestions.get(position).get(0).approvalLevel))));
                } else {
                    mLevelTitle.setText(String.format(mContext.getString(R.string.filled_by),
                            mLevelQuestions.get(position).get(0).approverInfo.userName) + " (" +
                            String.format(mContext.getString(R.string.level),
                                    String.valueOf(mLevelQuestions.get(position).get(0).approvalLevel)) + ")"
                    );
                }

                // This override compares the row position, not the approvalLevel, with
                // mCurrentLevel, and replaces the approver's name with the you string for the
                // three listed after-states.
                if (position == mCurrentLevel && (mCurrentState == ProcessActivity.State.AFTER_ACTION || mCurrentState == ProcessActivity.State.AFTER_FILL
                        || mCurrentState == ProcessActivity.State.AFTER_EDIT)) {
                    mLevelTitle.setText(String.format(mContext.getString(R.string.filled_by), mContext.getString(R.string.you)) + " (" +
                            String.format(mContext.getString(R.string.level),
                                    String.valueOf(mLevelQuestions.get(position).get(0).approvalLevel)) + ")");
                }
            }

             // Audit and checklist rows count each summary in exactly one of compliant, NA or
             // non-compliant, checked in that order, so a compliant answer that is also marked NA
             // counts only as compliant.
             if(processType == MelvodorConstants.PROCESS_TYPE_AUDIT || processType == MelvodorConstants.PROCESS_TYPE_CHECKLIST) {
                 for (MelvodorQuestionAnswerSummary summaryLevel : questionsScoreMappingList.get(position)) {
                     WLogger.e(this, "Results Serialized as : " + summaryLevel.toString());
                     if (summaryLevel.isCompliant)
                         compliantCount++;
                     else if (summaryLevel.isMarkedNA)
                         naCount++;
                     else {
                         // Unanswered summaries land in the non-compliant branch and are also
                         // counted as issues. Example: summaries compliant; NA; not compliant and
                         // unanswered; not compliant, answered, with comment give ok=1, na=1,
                         // issues=2, unanswered=1, comments=1.
                         if (!summaryLevel.isAnswered)
                             unansweredCount++;
                         nonCompliantCount++;
                     }

                     // Attachment and comment counts are independent of the compliance category,
                     // so one summary can add to both and to a category.
                     if (summaryLevel.hasAttachment)
                         answersWithAttachmentCount++;

                     if (summaryLevel.hasComment)
                         answersWithCommentsCount++;
                 }
             } else if(processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT){
                 // Assessment rows count answered against unanswered (which add up to the list
                 // size), plus marked-for-review and attachments; compliance, NA and comments stay
                 // at zero, so those tiles end up hidden.
                 for(MelvodorQuestionAnswerSummary summaryLevel : questionsScoreMappingList.get(position)){
                     WLogger.e(this, "Results Serialized for Assessment as : " + summaryLevel.toString());
                     if(summaryLevel.isMarkedForReview)
                         markedforReviewCount++;

                     if(!summaryLevel.isAnswered)
                         unansweredCount++;
                     else
                         answeredCount++;

                     if(summaryLevel.hasAttachment)
                         answersWithAttachmentCount++;


                 }

                 // These two tiles are written and shown or hidden only here, so rows of other
                 // process types leave them as inflated.
                 answeredCountText.setText("" + answeredCount);
                 markedForReviewCountText.setText(String.valueOf(markedforReviewCount));

                 if(answeredCount < 1) {
                     answeredLayout.setVisibility(View.GONE);
                 } else {
                     answeredLayout.setVisibility(View.VISIBLE);
                 }

                 if(markedforReviewCount < 1) {
                     markedForReviewLayout.setVisibility(View.GONE);
                 } else {
                     markedForReviewLayout.setVisibility(View.VISIBLE);
                 }
             }

            // The shared count texts are written for every process type, zero included, before the
            // zero-count tiles are hidden.
            issuesCountText.setText("" + nonCompliantCount);
            okCountText.setText("" + compliantCount);
            naCountText.setText("" + naCount);
            unansweredCountText.setText("" + unansweredCount);

            answersWithAttachmentCountText.setText("" + answersWithAttachmentCount);
            answersWithCommentsCountText.setText("" + answersWithCommentsCount);

            // first non-empty category becomes the preselected one
            int type = -1;

            // The tiles are checked in a fixed priority: issues, ok, NA, unanswered, answered,
            // attachments, comments, marked for review. getAnsType keeps the first code that gets
            // set.
            if (nonCompliantCount < 1) {
                issuesLayout.setVisibility(View.GONE);
            } else {
                issuesLayout.setVisibility(View.VISIBLE);
                type = getAnsType(type, 0);
            }

            if (compliantCount < 1) {
                okLayout.setVisibility(View.GONE);
            } else {
                okLayout.setVisibility(View.VISIBLE);
                type = getAnsType(type, 1);
            }

            if (naCount < 1) {
                naLayout.setVisibility(View.GONE);
            } else {
                naLayout.setVisibility(View.VISIBLE);
                type = getAnsType(type, 3);
            }

            if (unansweredCount < 1) {
                unansweredLayout.setVisibility(View.GONE);
            } else {
                unansweredLayout.setVisibility(View.VISIBLE);
                type = getAnsType(type, 2);
            }

            // answered and marked-for-review only feed the preselection here; their visibility was
            // already handled in the assessment branch.
            if(answeredCount > 0) {
                type = getAnsType(type, 7);
            }

            if (answersWithAttachmentCount < 1) {
                answersWithAttachmentLayout.setVisibility(View.GONE);
            } else {
                answersWithAttachmentLayout.setVisibility(View.VISIBLE);
                type = getAnsType(type, 4);
            }

            if (answersWithCommentsCount < 1) {
                answersWithCommentsLayout.setVisibility(View.GONE);
            } else {
                answersWithCommentsLayout.setVisibility(View.VISIBLE);
                type = getAnsType(type, 5);
            }

            if(markedforReviewCount > 0) {
                type = getAnsType(type, 6);
            }

            // Only assessment rows preselect. Example: 2 unanswered and 3 answered give type 2,
            // since unanswered is checked before answered; the listener is then called during
            // binding with code 2.
            if (type != -1 && processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                int level = mLevelQuestions.get(getAdapterPosition()).get(0).approvalLevel;
                mListener.onSummaryClick(type, level, questionsScoreMappingList.get(getAdapterPosition()));
                updateLayoutBGColor(type);
            }
        }

        /**
         * Returns the new code only while no code has been chosen (-1); later calls keep the
         * earlier one, so the earliest non-empty category in check order wins.
         */
        private int getAnsType(int currentLevelAnsType, int levelAnsType) {
            if (currentLevelAnsType == -1) {
                return levelAnsType;
            }
            return currentLevelAnsType;
        }

        /**
         * Paints the chosen tile with the selected color and every listed tile white; a null first
         * argument only resets the others.
         */
        private void updateBGColor(View toUpdate, View[] othersToRevert){
            if(toUpdate != null) {
                MelvodorUtility.changeDrawableShapeSolidColor(mContext, toUpdate, R.color.preview_category_selected_color);
            }

            for(View toRevert: othersToRevert) {
                MelvodorUtility.changeDrawableShapeSolidColor(mContext, toRevert, R.color.white);
            }
        }

        /**
         * Maps a category code to its tile and resets the other tiles, so at most one tile in a
         * row looks selected; it does nothing outside assessment mode.
         */
        private void updateLayoutBGColor(int pos) {
            if(processType != MelvodorConstants.PROCESS_TYPE_ASSESSMENT)
                return;

            // Each case lists every tile except the selected one, so adding a tile means adding it
            // to every case and to the default list.
            switch (pos){
                case 0:{
                    updateBGColor(issuesLayout, new View[]{
                            naLayout,
                            okLayout,
                            answeredLayout,
                            unansweredLayout,
                            markedForReviewLayout,
                            answersWithCommentsLayout,
                            answersWithAttachmentLayout
                    });
                }
                break;

                case 1: {
                    updateBGColor(okLayout, new View[]{
                            naLayout,
                            issuesLayout,
                            answeredLayout,
                            unansweredLayout,
                            markedForReviewLayout,
                            answersWithCommentsLayout,
                            answersWithAttachmentLayout
                    });
                }
                break;

                case 3: {
                    updateBGColor(naLayout, new View[]{
                            issuesLayout,
                            okLayout,
                            answeredLayout,
                            unansweredLayout,
                            markedForReviewLayout,
                            answersWithCommentsLayout,
                            answersWithAttachmentLayout
                    });
                }
                break;

                case 2: {
                    updateBGColor(unansweredLayout, new View[]{
                            naLayout,
                            okLayout,
                            answeredLayout,
                            issuesLayout,
                            markedForReviewLayout,
                            answersWithCommentsLayout,
                            answersWithAttachmentLayout
                    });
                }
                break;

                case 7: {
                    updateBGColor(answeredLayout, new View[]{
                            naLayout,
                            okLayout,
                            issuesLayout,
                            unansweredLayout,
                            markedForReviewLayout,
                            answersWithCommentsLayout,
                            answersWithAttachmentLayout
                    });
                }
                break;

                case 4: {
                    updateBGColor(answersWithAttachmentLayout, new View[]{
                            naLayout,
                            okLayout,
                            answeredLayout,
                            unansweredLayout,
                            markedForReviewLayout,
                            answersWithCommentsLayout,
                            issuesLayout
                    });
                }
                break;

                case 5:{
                    updateBGColor(answersWithCommentsLayout, new View[]{
                            naLayout,
                            okLayout,
                            answeredLayout,
                            unansweredLayout,
                            markedForReviewLayout,
                            issuesLayout,
                            answersWithAttachmentLayout
                    });
                }
                break;

                case 6:{
                    updateBGColor(markedForReviewLayout, new View[]{
                            naLayout,
                            okLayout,
                            answeredLayout,
                            unansweredLayout,
                            issuesLayout,
                            answersWithCommentsLayout,
                            answersWithAttachmentLayout
                    });
                }
                break;

                // Codes with no tile, such as -1, select nothing and only repaint the listed views
                // white.
                default:{
                    updateBGColor(null, new View[]{
                            issuesLayout,
                            naLayout,
                            okLayout,
                            answeredLayout,
                            unansweredCountText,
                            markedForReviewLayout,
                            answersWithCommentsLayout,
                            answersWithAttachmentLayout
                    });
                }
            }
        }
    }
}
