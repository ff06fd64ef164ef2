/*
 * Shows a paged list of evaluation requests, each row naming the request owner, level, due date,
 * reference id, coverage name and an optional spotlight question and answer, with any text
 * matching a search keyword highlighted in yellow. The paging library supplies items through
 * getItem. onBindViewHolder then either fills a ViewHolder through bindTo or wipes it with clear
 * when the item has not loaded yet. The isApproval flag is fixed at construction and switches rows
 * between approval mode and pending mode, which changes the owner label and whether the ping
 * button shows. Taps on a row or its ping button go to the listener given to the constructor.
 */
package com.android.melvodor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestWithUser;
import com.android.melvodor.helpers.adapterHelpers.UserAdapterHelper;
import com.android.melvodor.listeners.EvaluationRequestInteractionListener;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

public class EvaluationRequestsSubListAdapter extends PagedListAdapter<EvaluationRequestWithUser, EvaluationRequestsSubListAdapter.ViewHolder> {

    Context mContext;
    /**
     * True for the approval list, where rows hide the ping button and label the owner as
     * requester; false shows the ping button and a pending label.
     */
    boolean isApproval;
    private String JsessionId, wooqerbaseUrl;

    private UserAdapterHelper userAdapterHelper;
    private EvaluationRequestInteractionListener evaluationRequestInteractionListener;
    /**
     * Search keyword; null or empty turns highlighting off. It is read on each bind, so a new
     * value does not repaint rows already on screen.
     */
    private String highLightKeyword;


    public EvaluationRequestsSubListAdapter(Context mContext, EvaluationRequestInteractionListener evaluationRequestInteractionListener, boolean isApproval) {
        super(DIFF_CALLBACK);
        this.isApproval = isApproval;

        this.mContext = mContext;
        this.evaluationRequestInteractionListener = evaluationRequestInteractionListener;
        this.userAdapterHelper = new UserAdapterHelper(mContext);
        // The application context must be a MelvodorApplication, or this cast throws. The session id
        // and base URL are read once here and are not refreshed for the adapter's lifetime.
        MelvodorApplication melvodorApplication = (MelvodorApplication) mContext.getApplicationContext();
        JsessionId = melvodorApplication.getUserSession().getJSessionId();
        wooqerbaseUrl = MelvodorUtility.getInstance()
                .getMelvodorUrl(mContext);

    }

    /**
     * Sets text on textView, wrapping it in a Spannable with a yellow background span over each
     * case-insensitive occurrence of highLightKeyword. Overlapping occurrences each get their own
     * span: keyword "aa" in "aaa" marks 0–2 and 1–3. If the keyword is longer than the text, the
     * loop never runs and the text shows plain.
     */
    private void highLightText(String text, TextView textView) {
        if (TextUtils.isEmpty(text)) {
            textView.setText(text);
            return;
        }

        Spannable spannable = new SpannableString(text);

        if (highLightKeyword != null && highLightKeyword.length() != 0) {
            int keyWordLength = highLightKeyword.length();

            // Slide a keyword-sized window over the text and highlight every case-insensitive match
            for (int startIndex = 0, endingIndex = keyWordLength; (endingIndex <= text.length()); startIndex++, endingIndex = endingIndex + 1) {
                // For text "Review Report" (13 chars) and keyword "re", windows start at 0 through
                // 11, and matches are marked at 0–2 and 7–9.
                String currentText = text.substring(startIndex, endingIndex);
                if (currentText.equalsIgnoreCase(highLightKeyword)) {
                    spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), startIndex, endingIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        textView.setText(spannable);
    }

    /**
     * Only stores the keyword and does not notify the adapter, so visible rows keep their old
     * highlighting until they are bound again.
     */
    public void setHighlightKeyword(String highLightKeyword) {
        this.highLightKeyword = highLightKeyword;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EvaluationRequestWithUser evaluationRequestWithUser = getItem(position);
        if (evaluationRequestWithUser != null) {
            holder.bindTo(evaluationRequestWithUser);
        } else {
            holder.clear();
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.evaluation_request_sub_item, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Holds one row's views, looked up once at creation. bindTo sets every one of them on each
     * call, so a recycled row shows nothing from its previous item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView levelDueDateText, ownerName, requestApprovalByText, requestName, referenceId, spotLightQuestion, spotLightAnswer;
        ImageView requestOwnerImage, pingImage;
        TextView spotLightDivider;
        LinearLayout evaluation_owner_image_layout;
        RelativeLayout card_view;

        public ViewHolder(View itemView) {
            super(itemView);

            levelDueDateText = itemView.findViewById(R.id.levelDueDateText);
            ownerName = itemView.findViewById(R.id.requestOwnerName);
            requestName = itemView.findViewById(R.id.evalName);
            requestApprovalByText = itemView.findViewById(R.id.requestAprrovalByText);
            requestOwnerImage = itemView.findViewById(R.id.ownerImage);
            referenceId = itemView.findViewById(R.id.referenceId);
            spotLightAnswer = itemView.findViewById(R.id.spotLightAnswer);
            spotLightQuestion = itemView.findViewById(R.id.spotLightQuestion);
            spotLightDivider = itemView.findViewById(R.id.spotLightDivider);

            evaluation_owner_image_layout = itemView.findViewById(R.id.evaluation_owner_image_layout);

            pingImage = itemView.findViewById(R.id.pingImage);
            card_view = itemView.findViewById(R.id.card_view);
        }

        public void bindTo(final EvaluationRequestWithUser evaluationRequestWithUser) {

            // levelText is reused inside the owner name, e.g. owner "jdoe" becomes "jdoe (" +
            // levelText + ")".
            String levelText = String.format(mContext.getString(R.string.level), String.valueOf(evaluationRequestWithUser.evaluationRequest.level));


            String dueDateText = "";
            // A dueDate of 0 means no due date. The text then stays empty and highLightText
            // clears levelDueDateText on this bind.
            if (evaluationRequestWithUser.evaluationRequest.dueDate != 0) {

                // The due date is formatted with the request-approval date pattern in the time
                // zone of the current user session.
                dueDateText += mContext.getString(R.string.due_on) +
                        " " +
                        MelvodorUtility.formatLongToString(evaluationRequestWithUser.evaluationRequest.dueDate,
                                I18nUtil.DatePatterns.REQUEST_APPROVAL_DATE.toString(),
                                ((MelvodorApplication) mContext.getApplicationContext()).getUserSession().getCurrentTimeZone());
            }

            highLightText(dueDateText, levelDueDateText);

            // The ping listener captures this bind's item, so it is replaced on every bind in
            // pending mode and removed in clear.
            if (isApproval) {
                pingImage.setVisibility(View.GONE);
            } else {
                pingImage.setVisibility(View.VISIBLE);
                pingImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        evaluationRequestInteractionListener.onPingItemClicked(evaluationRequestWithUser.evaluationRequest);
                    }
                });
            }

            String requestOwnerNameText;

            // Prefers userName; when that is empty, first and last name are joined with a space.
            // Without an owner the anonymous string is used, with no space before the parenthesis.
            if (evaluationRequestWithUser.evaluationRequest != null && evaluationRequestWithUser.requestOwner != null) {

                if (!TextUtils.isEmpty(evaluationRequestWithUser.requestOwner.userName)) {
                    requestOwnerNameText = evaluationRequestWithUser.requestOwner.userName + " (" + levelText + ")";
                } else {
                    requestOwnerNameText = evaluationRequestWithUser.requestOwner.firstName + " " + evaluationRequestWithUser.requestOwner.lastName + " (" + levelText + ")";
                }
            } else {
                requestOwnerNameText = mContext.getString(R.string.anonymous) + "(" + levelText + ")";
            }

            highLightText(requestOwnerNameText, ownerName);

            String referenceIdText = evaluationRequestWithUser.evaluationRequest.referenceId;

            // A null reference id blanks the view so a recycled row does not keep the previous
            // item's id.
            if (referenceIdText != null) {
                highLightText(referenceIdText, referenceId);
            } else {
                referenceId.setText("");
            }

            String spotLightQuestionText = evaluationRequestWithUser.evaluationRequest.spotlightQuestion;

            // The question and answer blocks share spotLightDivider and the top padding of
            // evaluation_owner_image_layout. The answer block runs second, so its outcome decides
            // both: with a question but no answer, the divider is hidden and the padding is 20.
            // The divider shows and the padding is 0 only when an answer exists.
            if (spotLightQuestionText != null) {
                highLightText(spotLightQuestionText, spotLightQuestion);
                spotLightDivider.setText(" : ");
                spotLightQuestion.setVisibility(View.VISIBLE);
                spotLightDivider.setVisibility(View.VISIBLE);
                evaluation_owner_image_layout.setPadding(0, 0, 0, 0);
            } else {
                spotLightQuestion.setText("");
                spotLightDivider.setText("");
                spotLightQuestion.setVisibility(View.GONE);
                spotLightDivider.setVisibility(View.GONE);
                evaluation_owner_image_layout.setPadding(0, 20, 0, 0);
            }


            String spotLightAnswerText = evaluationRequestWithUser.evaluationRequest.spotlightAnswer;
            if (spotLightAnswerText != null) {
                highLightText(spotLightAnswerText, spotLightAnswer);
                spotLightDivider.setText(" : ");
                spotLightAnswer.setVisibility(View.VISIBLE);
                spotLightDivider.setVisibility(View.VISIBLE);
                evaluation_owner_image_layout.setPadding(0, 0, 0, 0);
            } else {
                evaluation_owner_image_layout.setPadding(0, 20, 0, 0);
                spotLightAnswer.setText("");
                spotLightAnswer.setVisibility(View.GONE);
                spotLightDivider.setVisibility(View.GONE);
            }

            userAdapterHelper.setUserPicture(evaluationRequestWithUser.requestOwner, requestOwnerImage);

            // The label before the owner depends on mode: requested-by for approvals, pending-with
            // otherwise, each followed by a space.
            if (isApproval) {
                requestApprovalByText.setText(mContext.getString(R.string.requested_by) + " ");
            } else {
                requestApprovalByText.setText(mContext.getString(R.string.pending_with) + " ");
            }

            String evaluationRequestName = evaluationRequestWithUser.evaluationRequest.coverageName;
            if (evaluationRequestName != null) {
                highLightText(evaluationRequestName, requestName);
            } else {
                requestName.setText("");
            }

            // Tapping anywhere on the card reports this bind's request to onItemSelected.
            card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    evaluationRequestInteractionListener.onItemSelected(evaluationRequestWithUser.evaluationRequest);
                }
            });
        }

        /**
         * Blanks the texts, the owner image and both click listeners for a placeholder row, so it
         * shows no stale data and taps do nothing. Visibility of the ping image and spotlight
         * views, and the layout padding, stay as the last bind left them.
         */
        public void clear() {
            levelDueDateText.setText("");
            ownerName.setText("");
            requestName.setText("");
            requestApprovalByText.setText("");
            requestOwnerImage.setImageDrawable(null);
            referenceId.setText("");
            spotLightAnswer.setText("");
            pingImage.invalidate();
            spotLightQuestion.setText("");
            spotLightDivider.setText("");
            card_view.setOnClickListener(null);
            pingImage.setOnClickListener(null);
            card_view.invalidate();
        }

    }

    /**
     * Lets the paged list work out row changes. Rows count as the same item when their evalId
     * matches, and as unchanged when EvaluationRequestWithUser.equals says so.
     */
    private static DiffUtil.ItemCallback<EvaluationRequestWithUser> DIFF_CALLBACK = new DiffUtil.ItemCallback<EvaluationRequestWithUser>() {
        @Override
        public boolean areItemsTheSame(EvaluationRequestWithUser oldItem, EvaluationRequestWithUser newItem) {
            return (oldItem.evaluationRequest.evalId == newItem.evaluationRequest.evalId);
        }

        @Override
        public boolean areContentsTheSame(EvaluationRequestWithUser oldContact,
                                          EvaluationRequestWithUser newContact) {
            return oldContact.equals(newContact);
        }
    };
}
