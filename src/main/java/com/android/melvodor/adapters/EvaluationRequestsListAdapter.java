/*
 * Feeds a paged RecyclerView list of evaluation request groups, where each group stands for one or
 * more requests. onBindViewHolder hands each loaded group to ViewHolder.bindTo, which picks one of
 * two layouts. A group with a count above 1 shows the owner with "+N more" and the count, and a
 * tap opens the sub_requests destination for that evaluation. A single request shows owner and
 * level, reference id, and spotlight question and answer, and a tap goes to the interaction
 * listener. Texts pass through highLightText, which marks occurrences of the keyword set by
 * setHighlightKeyword.
 */
package com.android.melvodor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.Navigation;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestWithUser;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestsGroup;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.helpers.adapterHelpers.UserAdapterHelper;
import com.android.melvodor.listeners.EvaluationRequestInteractionListener;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

public class EvaluationRequestsListAdapter extends PagedListAdapter<EvaluationRequestsGroup, EvaluationRequestsListAdapter.ViewHolder> {
    Context mContext;
    /**
     * Fixed at construction. When true it hides the ping button and sets the requested-by label,
     * and it is passed on when opening sub_requests.
     */
    boolean isApproval;
    private EvaluationRequestInteractionListener evaluationRequestInteractionListener;
    private UserAdapterHelper userAdapterHelper;
    private String JsessionId;
    private String wooqerbaseUrl;
    /**
     * Null or empty means no highlighting. It is only read during binding, so a change affects
     * rows as they are next bound.
     */
    private String highLightKeyword;

    public EvaluationRequestsListAdapter(Context context, EvaluationRequestInteractionListener evaluationRequestInteractionListener, boolean isApproval) {
        super(DIFF_CALLBACK);
        this.mContext = context;
        this.isApproval = isApproval;
        this.evaluationRequestInteractionListener = evaluationRequestInteractionListener;
        this.userAdapterHelper = new UserAdapterHelper(mContext);
        // Session id and base URL are read once when the adapter is built. The application context
        // must be a MelvodorApplication or the cast fails.
        this.JsessionId = ((MelvodorApplication)mContext.getApplicationContext()).getUserSession().getJSessionId();
        this.wooqerbaseUrl = MelvodorUtility.getInstance().getMelvodorUrl(mContext);
    }

    /**
     * Two groups are the same item when their representative requests share an evalId, so two
     * groups for one evaluation count as one row identity. Contents compare with equals, which
     * decides whether a row is rebound.
     */
    private static DiffUtil.ItemCallback<EvaluationRequestsGroup> DIFF_CALLBACK = new DiffUtil.ItemCallback<EvaluationRequestsGroup>() {
        @Override
        public boolean areItemsTheSame(EvaluationRequestsGroup oldItem, EvaluationRequestsGroup newItem) {
            return oldItem.getGroupedEvlautionRequests().evaluationRequest.evalId == newItem.getGroupedEvlautionRequests().evaluationRequest.evalId;
        }
        @Override
        public boolean areContentsTheSame(EvaluationRequestsGroup oldItem, EvaluationRequestsGroup newItem) {
            return oldItem.equals(newItem);
        }
    };

    @NonNull
    @Override
    public EvaluationRequestsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        WLogger.e(this, "onCreateView Called ");
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.evaluation_request_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluationRequestsListAdapter.ViewHolder holder, int position) {
        EvaluationRequestsGroup evaluationRequest = getItem(position);
        // Paging returns null for a position whose data is not loaded yet. Such rows are cleared
        // of the texts and click listeners of any earlier bind.
        if (evaluationRequest != null) {
            holder.bindTo(evaluationRequest);
        } else {
            holder.clear();
        }
    }

    /**
     * Null or empty s is set as is. With no keyword the text is set as a plain SpannableString.
     */
    private void highLightText(String s, TextView textView) {
        if (TextUtils.isEmpty(s)) {
            textView.setText(s);
            return;
        }

        SpannableString spannableString = new SpannableString(s);
        if (highLightKeyword == null || highLightKeyword.length() == 0)
            textView.setText(spannableString);
        else {
            // Marks every case-insensitive occurrence of the keyword
            int c = 0;
            // Slides a window of the keyword's length over s, with c as its start and ii as its
            // end. For s "abcab" and keyword "ab" the windows are ab, bc, ca and ab, and spans go
            // on 0-2 and 3-5. Overlapping matches each get a span, and a keyword longer than s
            // gives no window.
            for (int ii = highLightKeyword.length(); ii <= s.length(); ii++) {
                String search = s.substring(c, ii);
                if (search.equalsIgnoreCase(highLightKeyword)) {
                    spannableString.setSpan(new BackgroundColorSpan(Color.YELLOW), c, ii, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                c++;
            }
            textView.setText(spannableString);
        }
    }

    /**
     * Only stores the keyword; rows already shown keep their old highlighting until they are
     * rebound.
     */
    public void setHighlightKeyword(String highlight) {
        this.highLightKeyword = highlight;
    }

    /**
     * An inner class, so bindTo can use the adapter's context, isApproval flag, listener and
     * highLightText.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout evaluation_owner_image_layout;
        TextView levelDueDateText;
        TextView ownerName;
        TextView requestName;
        TextView requestApprovalByText;
        ImageView requestOwnerImage;
        ImageView pingImage;
        TextView spotLightDivider;
        TextView spotLightQuestion;
        TextView spotLightAnswer;
        TextView referenceId;
        RelativeLayout card_view;
        LinearLayout more_count_layout;
        TextView more_count_text;
        ConstraintLayout content_layout;

        public ViewHolder(View itemView) {
            super(itemView);

            evaluation_owner_image_layout = itemView.findViewById(R.id.evaluation_owner_image_layout);
            levelDueDateText = itemView.findViewById(R.id.levelDueDateText);
            ownerName = itemView.findViewById(R.id.requestOwnerName);
            requestName = itemView.findViewById(R.id.evalName);
            requestApprovalByText = itemView.findViewById(R.id.requestAprrovalByText);
            requestOwnerImage = itemView.findViewById(R.id.ownerImage);
            referenceId = itemView.findViewById(R.id.referenceId);
            spotLightAnswer = itemView.findViewById(R.id.spotLightAnswer);
            pingImage = itemView.findViewById(R.id.pingImage);
            spotLightQuestion = itemView.findViewById(R.id.spotLightQuestion);
            spotLightDivider = itemView.findViewById(R.id.spotLightDivider);
            card_view = itemView.findViewById(R.id.card_view);
            more_count_layout = itemView.findViewById(R.id.more_count_layout);
            more_count_text = itemView.findViewById(R.id.more_count_text);
            content_layout = itemView.findViewById(R.id.content_layout);
        }

        /**
         * Every view is set in both branches because the holder may last have shown the other kind
         * of row. Click listeners are replaced on each bind.
         */
        private void bindTo(EvaluationRequestsGroup melvodorEvaluationRequest) {

            EvaluationRequestWithUser evaluationRequest = melvodorEvaluationRequest.getGroupedEvlautionRequests();
            // Number of requests in the group. Any value up to 1 takes the single-request branch.
            int count=melvodorEvaluationRequest.count;

            String mMinDueDate ="";
            // A minDueDate of 0 means no due date and leaves the due text empty. Otherwise the
            // text is the due_on string followed by the date formatted in the session's time zone.
            if(melvodorEvaluationRequest.minDueDate != 0) {
                mMinDueDate = mContext.getString(R.string.due_on) + " " + MelvodorUtility.formatLongToString(melvodorEvaluationRequest.minDueDate, I18nUtil.DatePatterns.REQUEST_APPROVAL_DATE.toString(), ((MelvodorApplication) mContext.getApplicationContext()).getUserSession().getCurrentTimeZone());
            }

            // Grouped row: the owner text is the user name, else first and last name, else the
            // anonymous string, followed by " +N more" with N = count - 1. For example, count 3
            // gives "+2 more".
            if(count>1){
                content_layout.setBackground(mContext.getResources().getDrawable(R.drawable.card_view_background));
                String ownerNameText ="";
                if(evaluationRequest.requestOwner !=null){
                    if(!TextUtils.isEmpty(evaluationRequest.requestOwner.userName))
                    ownerNameText = evaluationRequest.requestOwner.userName +" +"+(count-1)+" more";
                    else
                        ownerNameText = evaluationRequest.requestOwner.firstName +" "+evaluationRequest.requestOwner.lastName +" +"+(count-1)+" more";
                }else
                    ownerNameText = mContext.getString(R.string.anonymous) +" +"+(count-1)+" more";
                highLightText(ownerNameText,ownerName);
                highLightText(mMinDueDate,levelDueDateText);
                // Reference id and spotlight texts are emptied and hidden, since a grouped row
                // shows none of them.
                highLightText("",referenceId);
                highLightText("",spotLightQuestion);
                highLightText("",spotLightAnswer);
                spotLightDivider.setText("");
                spotLightDivider.setVisibility(View.GONE);
                spotLightQuestion.setVisibility(View.GONE);
                spotLightAnswer.setVisibility(View.GONE);
                // Padding is in pixels, with 20 on top when no spotlight line is shown.
                evaluation_owner_image_layout.setPadding(0,20,0,0);
                more_count_text.setText(""+String.valueOf(count));
                 pingImage.setVisibility(View.GONE);
                 // Navigates to sub_requests, passing isApproval and the group's evalId as
                 // EvaluationId in the bundle.
                 card_view.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {

                         Bundle bundle = new Bundle();
                         bundle.putBoolean("isApproval",isApproval);
                         bundle.putLong("EvaluationId",melvodorEvaluationRequest.getGroupedEvlautionRequests().evaluationRequest.evalId);
                         Navigation.findNavController(view).navigate(R.id.sub_requests,bundle);
                     }
                 });
            }else {
                // A single request goes straight to the listener with its evaluationRequest.
                card_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EvaluationRequestWithUser evaluationRequestWithUser = melvodorEvaluationRequest.getGroupedEvlautionRequests();
                        evaluationRequestInteractionListener.onItemSelected(evaluationRequestWithUser.evaluationRequest);
                    }
                });

                // A transparent background undoes the card background that a grouped bind may have
                // set on this holder.
                content_layout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                // The level is inserted into the level format string and appended to the owner
                // name in parentheses, as name(L) where L is that formatted text.
                String levelText = String.format(mContext.getString(R.string.level), String.valueOf(evaluationRequest.evaluationRequest.level));
                String ownerNameText="";
                if(evaluationRequest.requestOwner !=null){
                    if(!TextUtils.isEmpty(evaluationRequest.requestOwner.userName))
                        ownerNameText = evaluationRequest.requestOwner.userName +"("+levelText+")";
                    else
                        ownerNameText = evaluationRequest.requestOwner.firstName +" "+evaluationRequest.requestOwner.lastName +"("+levelText+")";
                }else
                    ownerNameText = mContext.getString(R.string.anonymous) +"("+levelText+")";

                // Approval rows never show the ping button. Other rows ping through the listener
                // with this request.
                if (isApproval)
                    pingImage.setVisibility(View.GONE);
                else {
                    pingImage.setVisibility(View.VISIBLE);
                    pingImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            evaluationRequestInteractionListener.onPingItemClicked(evaluationRequest.evaluationRequest);
                        }
                    });
                }
                highLightText(ownerNameText,ownerName);
                highLightText(mMinDueDate,levelDueDateText);
                more_count_text.setText("");
                // A null reference id clears the text directly instead of highlighting it.
                if (evaluationRequest.evaluationRequest.referenceId != null) {
                    highLightText(evaluationRequest.evaluationRequest.referenceId , referenceId);
                } else {
                    referenceId.setText("");
                }
                // When a question is present, it is shown with the " : " divider and the top
                // padding is removed.
                if (!TextUtils.isEmpty(evaluationRequest.evaluationRequest.spotlightQuestion)) {
                    highLightText(evaluationRequest.evaluationRequest.spotlightQuestion,spotLightQuestion);
                   spotLightDivider.setText(" : ");
                    spotLightQuestion.setVisibility(View.VISIBLE);
                    spotLightDivider.setVisibility(View.VISIBLE);
                    evaluation_owner_image_layout.setPadding(0,0,0,0);
                } else {
                 spotLightQuestion.setText("");
                 spotLightDivider.setText("");
                 spotLightQuestion.setVisibility(View.GONE);
                 spotLightDivider.setVisibility(View.GONE);
                 evaluation_owner_image_layout.setPadding(0,20,0,0);
                }

                // Runs after the question block, so its outcome sets the final divider visibility
                // and padding. With a question but no answer, the divider is hidden and top
                // padding goes back to 20.
                if (!TextUtils.isEmpty(evaluationRequest.evaluationRequest.spotlightAnswer)) {
                    highLightText(evaluationRequest.evaluationRequest.spotlightAnswer ,spotLightAnswer);
                    spotLightDivider.setText(" : ");
                    spotLightAnswer.setVisibility(View.VISIBLE);
                    spotLightDivider.setVisibility(View.VISIBLE);
                    evaluation_owner_image_layout.setPadding(0,0,0,0);
                } else {
                    spotLightAnswer.setText("");
                    spotLightAnswer.setVisibility(View.GONE);
                    spotLightDivider.setVisibility(View.GONE);
                    evaluation_owner_image_layout.setPadding(0,20,0,0);
                }
            }

            // The label before the owner name depends on the list kind: requested-by for
            // approvals, pending-with otherwise.
            if (isApproval)
                requestApprovalByText.setText(mContext.getString(R.string.requested_by)+" ");
            else
                requestApprovalByText.setText(mContext.getString(R.string.pending_with)+" ");
            highLightText(evaluationRequest.evaluationRequest.evaluationName , requestName);
            // Picture loading is left to UserAdapterHelper with the owner, which is null for
            // anonymous requests.
            userAdapterHelper.setUserPicture(evaluationRequest.requestOwner, requestOwnerImage);
        }
        /**
         * Empties the texts and drops the click listeners from the last bind, then invalidates
         * each view; visibility from the last bind remains.
         */
        public void clear() {
            levelDueDateText.setText("");
            ownerName.setText("");
            requestName.setText("");
            requestApprovalByText.setText("");
            referenceId.setText("");
            spotLightAnswer.setText("");
            spotLightDivider.setText("");
            spotLightQuestion.setText("");
            more_count_text.setText("");
            // Without listeners, a placeholder row ignores taps until its data loads and it is
            // rebound.
            card_view.setOnClickListener(null);
            pingImage.setOnClickListener(null);
            levelDueDateText.invalidate();
            ownerName.invalidate();
            requestName.invalidate();
            requestApprovalByText.invalidate();
            // The owner image is only invalidated, not reset, so it keeps the picture from the
            // last bind.
            requestOwnerImage.invalidate();
            referenceId.invalidate();
            spotLightAnswer.invalidate();
            pingImage.invalidate();
            spotLightDivider.invalidate();
            spotLightQuestion.invalidate();
            card_view.invalidate();
            more_count_layout.invalidate();
            more_count_text.invalidate();
            content_layout.invalidate();
        }
    }


}
