/*
 * Feeds a RecyclerView with outbox items and draws each one as one of two card layouts.
 * getItemViewType sends an item to the assessment card only when it is an assessment and carries
 * an assessment response. Every other item, including an assessment without a response, uses the
 * general submission card. At click time each holder reads its item through getItem, then
 * navigates with the Navigation component, starts ProcessActivity or opens the certificate screen,
 * and finally reports the position to the listener. updateNotificationItems diffs the shown list
 * against a new one and then refills the list in place, so the list handed to the constructor is
 * the one the adapter keeps changing.
 */
package com.android.melvodor.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.AssessmentCertificateActivity;
import com.android.melvodor.data.local.Utils.MelvodorListDiffCallback;
import com.android.melvodor.data.local.entity.process.submission.AssesmentSubmissionResponse;
import com.android.melvodor.data.local.entity.process.submission.OutBoxItem;
import com.android.melvodor.listeners.ListAdapterInteractionListener;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.util.MelvodorConstants;
import com.melvodor.wooqertalk.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InAppNotificationStackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder; all three must agree or the holder casts in onBindViewHolder fail.
     */
    private static final int ITEM_TYPE_ASSESSMENT = 1;
    private static final int ITEM_TYPE_PROCESS = 2;
    /**
     * Backing list: the adapter keeps the caller's list object, not a copy, and
     * updateNotificationItems clears and refills this same object.
     */
    private List<OutBoxItem> notificationItemsList;
    /**
     * Used to inflate layouts, read colours and strings, and start activities from the click
     * handlers.
     */
    private Context mContext;
    /**
     * Navigation.findNavController is called on this view when a card navigates, so it must sit
     * inside a navigation host for those clicks to work.
     */
    private View cardStackView;
    private ListAdapterInteractionListener listAdapterInteractionListener;
    /**
     * May be null; it is only used to pop an already open assignment_detail destination before
     * navigating to it again.
     */
    private NavController navController;


    public InAppNotificationStackAdapter(Context mContext, List<OutBoxItem> notificationItemsList, ListAdapterInteractionListener listener, View cardStackView, NavController navController) {
        this.navController = navController;
        this.notificationItemsList = notificationItemsList;
        this.mContext = mContext;
        this.cardStackView = cardStackView;
        listAdapterInteractionListener = listener;
    }

    /**
     * Returns null instead of throwing when the position is out of range, for example -1
     * (RecyclerView.NO_POSITION) from getAdapterPosition after a card was removed; both click
     * handlers rely on this to ignore such clicks.
     */
    public OutBoxItem getItem(int position) {
        try {
            return notificationItemsList.get(position);
        } catch (IndexOutOfBoundsException ex) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return notificationItemsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Both conditions are needed because updateAssessmentNotificationViews reads fields of the
        // assessment response; an assessment item without one falls through to the general card.
        if(notificationItemsList.get(position).evaluationType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT && notificationItemsList.get(position).submissionMetaData.assesmentSubmissionResponse != null ) {
            return ITEM_TYPE_ASSESSMENT;
        } else {
            return ITEM_TYPE_PROCESS;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItem is null only for an out-of-range position; the view type is recomputed here so
        // each cast matches the holder type that onCreateViewHolder created for this position.
        OutBoxItem notificationItemModel = getItem(position);
        if (notificationItemModel != null) {
            if (getItemViewType(position) == ITEM_TYPE_ASSESSMENT) {
                AssessmentViewHolder assessmentViewHolder = (AssessmentViewHolder)holder;
                assessmentViewHolder.bindTo(notificationItemModel);
            } else {
                // Every non-assessment view type is a ViewHolder, so this cast holds as long as
                // onCreateViewHolder keeps the same two-way split.
                ViewHolder viewHolder = (ViewHolder)holder;
                viewHolder.bindTo(notificationItemModel, position);
            }
        } else {
            // In the null case the holders' clear methods only invalidate their views, so the
            // previous contents stay on screen.
            if (getItemViewType(position) == ITEM_TYPE_ASSESSMENT) {
                AssessmentViewHolder assessmentViewHolder = (AssessmentViewHolder)holder;
                assessmentViewHolder.clear();
            } else {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.clear();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type inflates its own layout, and each holder constructor looks up ids that
        // must exist in that layout; otherwise findViewById returns null and the first setText
        // throws.
        if (viewType == ITEM_TYPE_ASSESSMENT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.app_notification_type_assessment, null);
            return new AssessmentViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.app_notification_type_submissions, null);
            return new ViewHolder(view);
        }
    }

    /**
     * The diff is computed between the current list and the new one and dispatched before the
     * backing list is replaced. RecyclerView rebinds the affected positions on its next layout
     * pass, after this method returns, when getItem already reads the new contents.
     */
    public void updateNotificationItems(List<OutBoxItem> notificationItems) {
        WLogger.e(this,"Diff util old & new : "+notificationItemsList.size() + " , "+notificationItems.size());
        MelvodorListDiffCallback callback = new MelvodorListDiffCallback(notificationItemsList, notificationItems,false);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        result.dispatchUpdatesTo(this);
        // Clearing and refilling keeps the same list object, so the caller that passed it to the
        // constructor sees the new contents too.
        notificationItemsList.clear();
        notificationItemsList.addAll(notificationItems);
    }

    /**
     * Card for assessment items that carry an assessment response; its title, icon, action label
     * and attempts line are chosen from the request status and the response's evaluator, pass and
     * attempts fields.
     */
    public class AssessmentViewHolder extends RecyclerView.ViewHolder {
        IcoMoonIcon notification_left_icon;
        TextView notification_title;
        TextView notification_sub_title;
        TextView notification_attempts_left_label;
        TextView notification_action_button; // Retake / Certificate Button
        TextView notification_cut_off_label;
        RelativeLayout container;

        public AssessmentViewHolder(View view) {
            super(view);
            notification_left_icon = view.findViewById(R.id.notification_left_icon);
            notification_title = view.findViewById(R.id.notification_title);
            notification_sub_title = view.findViewById(R.id.notification_sub_title);
            container = view.findViewById(R.id.container);
            notification_attempts_left_label = view.findViewById(R.id.notification_attempts_left_label);
            notification_action_button = view.findViewById(R.id.notification_action_button);
            notification_cut_off_label = view.findViewById(R.id.notification_cut_off_label);

           // update colors - Generic.
            notification_sub_title.setTextColor(mContext.getResources().getColor(R.color.gray_light));

            // The listener sits on the card's root view and reads the item again by adapter
            // position, so it follows the item even after moves.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // get outbox item
                    OutBoxItem currentItem = getItem(getAdapterPosition());
                    if (currentItem == null) {
                        return;
                    }
                    AssesmentSubmissionResponse responseObj;
                    // Only entity type 1 is handled; for any other type no screen opens, but the
                    // listener below still runs.
                    if (currentItem.offlineRequests.requestEntityType == 1) {
                        responseObj = currentItem.submissionMetaData.assesmentSubmissionResponse;
                        // While under evaluation the card opens nothing and only notifies the
                        // listener.
                        if (responseObj.isEvaluatorSet) {
                            // do not allow to click on this card, since its under evaluation
                        } else {
                            // Passed: the certificate screen opens with the evaluation name and
                            // the client submission time from the metadata.
                            if (responseObj.isPassed) {
                                AssessmentCertificateActivity.launchAssessmentCertificateActivity(mContext,currentItem.evaluationName, currentItem.submissionMetaData.clientSubmissionTime);
                            } else {
                                // Go to the Module assessment Fragment
                                if (responseObj.currentAttempts == 0) {
                                    // Retake is NOT available!
                                } else {
                                    // Show the Assessment Fragment
                                    Bundle bundle = new Bundle();
                                    // The evaluation id from the submission metadata is the only
                                    // argument the assignment_detail destination receives.
                                    bundle.putSerializable("evaluationId", currentItem.submissionMetaData.evaluationId);
                                    // Popping the open assignment_detail entry inclusively before
                                    // navigating keeps a second copy of that screen from stacking
                                    // on the back stack when the card is tapped while it is
                                    // already showing.
                                    if (navController != null && navController.getCurrentDestination().getId() == R.id.assignment_detail) {
                                        WLogger.e(this,"Remove assessment : " + navController.getCurrentDestination().getId());
                                        navController.popBackStack(R.id.assignment_detail,true);
                                    }
                                    // This navigation uses the controller found from
                                    // cardStackView, which need not be the navController field
                                    // used for the pop above.
                                    Navigation.findNavController(cardStackView).navigate(R.id.assignment_detail, bundle);
                                }
                            }
                        }
                    }
                    // Runs for every non-null item, whichever branch was taken above, including
                    // the cases where nothing opened.
                    listAdapterInteractionListener.onItemSelected(getAdapterPosition());
                }
            });
        }

        /**
         * View Holder Functionalities
         */
        private void bindTo(OutBoxItem outBoxItem) {
            WLogger.e(this,"Outbox Item in Adapter - "+outBoxItem.toString());
            updateAssessmentNotificationViews(outBoxItem);
        }

        /**
         * Picks one of four card states. Example: status not 2 with 1 attempt left of 3 shows
         * "Retake Assessment", a visible button and "Attempts left: 1/3". Status 2 with an
         * evaluator set shows the pending state with no button and no attempts line. Every branch
         * writes the icon, title, subtitle, action button visibility and attempts label
         * visibility, so a recycled holder keeps none of these from its previous item.
         */
        private void updateAssessmentNotificationViews(OutBoxItem outBoxItem) {
            AssesmentSubmissionResponse responseObj = outBoxItem.submissionMetaData.assesmentSubmissionResponse;
            int totalAttempts = responseObj.totalAttempts;
            int currentAttemptsLeft = responseObj.currentAttempts;
            // Any status other than 2 takes the failure path, so the response's pass and evaluator
            // flags are not consulted here.
            if (outBoxItem.offlineRequests.requestStatus != 2) {
                // 1st - Handle the failure case.
                notification_left_icon.setText("ed4f");
                // Zero attempts left hides the action button; the click handler likewise opens
                // nothing when currentAttempts is 0.
                if (currentAttemptsLeft == 0) {
                    // No attempts left.
                    notification_title.setText("Attempts Over!");
                    notification_sub_title.setText("You have exhausted all your attempts for the Assessment \'" + outBoxItem.evaluationName + "\'");
                    notification_action_button.setVisibility(View.GONE);
                } else {
                    // Attempts still left
                    notification_title.setText("Retake Assessment");
                    notification_action_button.setVisibility(View.VISIBLE);
                    notification_action_button.setText("Retake Assessment");
                    notification_sub_title.setText("You have not cleared the Assessment \'" + outBoxItem.evaluationName + "\'");
                }
                // Attempts left comes first, then the total, e.g. 0 left of 2 gives "Attempts
                // left: 0/2".
                notification_attempts_left_label.setText("Attempts left: " + currentAttemptsLeft + "/" + totalAttempts);
                notification_attempts_left_label.setVisibility(View.VISIBLE);
            } else {
                // Assessment submit was SUCCESSFUL
                // Check if the assessment decisions was successful
                if (responseObj.isEvaluatorSet) {
                    // While an evaluator is set the attempts line is hidden and the click handler
                    // opens nothing.
                    notification_title.setText("Assessment Submitted for evaluation");
                    notification_left_icon.setText("ed4f");
                    notification_action_button.setVisibility(View.GONE);
                    notification_sub_title.setText("You will get your scores shortly");
                    notification_attempts_left_label.setVisibility(View.GONE);
                } else {
                    // Assessment decision was done.
                    if (responseObj.isPassed) {
                        // Passing hides the attempts line and labels the button for the
                        // certificate, which the click handler opens.
                        notification_title.setText("Congratulations!");
                        notification_left_icon.setText("eba1");
                        notification_action_button.setVisibility(View.VISIBLE);
                        notification_action_button.setText("View Certificate");
                        notification_sub_title.setText("You have cleared the Assessment \'" + outBoxItem.evaluationName + "\'");
                        notification_attempts_left_label.setVisibility(View.GONE);
                    } else {
                        // Mirrors the failure branch above, except that the zero-attempts subtitle
                        // says the assessment was not passed rather than that the attempts were
                        // exhausted.
                        notification_left_icon.setText("ed4f");
                        // Case where no attempts are left!!
                        if (currentAttemptsLeft == 0) {
                            notification_title.setText("Attempts Over!");
                            notification_sub_title.setText("You have not passed the assessment \'" + outBoxItem.evaluationName + "\'");
                            notification_action_button.setVisibility(View.GONE);
                        } else {
                            // Still have attempts left!
                            notification_title.setText("Retake Assessment");
                            notification_action_button.setVisibility(View.VISIBLE);
                            notification_action_button.setText("Retake Assessment");
                            notification_sub_title.setText("You have not cleared the Assessment \'" + outBoxItem.evaluationName + "\'");
                        }
                        notification_attempts_left_label.setText("Attempts left: " + currentAttemptsLeft + "/" + totalAttempts);
                        notification_attempts_left_label.setVisibility(View.VISIBLE);
                    }
                }

            }
        }

        /**
         * invalidate only schedules a redraw; it resets no text, icon or visibility, so the holder
         * keeps showing whatever it last bound.
         */
        void clear() {
            // clear assessment view
            notification_left_icon.invalidate();
            notification_title.invalidate();
            notification_sub_title.invalidate();
            notification_attempts_left_label.invalidate();
            notification_action_button.invalidate();
            notification_cut_off_label.invalidate();
        }
    }

    /**
     * General card for entity type 1 submissions of types 0 to 4 and for assessment items without
     * an assessment response; bindTo fills it, and the click handler decides whether to reopen the
     * submission.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView notification_left_icon;
        TextView notification_title;
        TextView notification_sub_title;
        TextView notification_time;
        ImageView notification_right_icon;
        TextView notification_right_icon_sub_text;
        TextView notification_error_title;
        TextView notification_sub_title_secondary_text;
        RelativeLayout container;

        public ViewHolder(View view) {
            super(view);
            notification_left_icon = view.findViewById(R.id.notification_left_icon);
            notification_title = view.findViewById(R.id.notification_title);
            notification_sub_title = view.findViewById(R.id.notification_sub_title);
            notification_time = view.findViewById(R.id.notification_time);
            notification_right_icon = view.findViewById(R.id.notification_right_icon);
            notification_right_icon_sub_text = view.findViewById(R.id.notification_right_icon_sub_text);
            notification_error_title = view.findViewById(R.id.notification_error_title);
            notification_sub_title_secondary_text = view.findViewById(R.id.notification_sub_title_secondary_text);
            container = view.findViewById(R.id.container);

            // update colors - Generic.
            notification_sub_title.setTextColor(mContext.getResources().getColor(R.color.gray_light));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // get outbox item
                    OutBoxItem outBoxItem = getItem(getAdapterPosition());
                    if (outBoxItem == null) {
                        return;
                    }

                    // Assessment items reach this holder only when they lack an assessment
                    // response (see getItemViewType); for them the card only navigates to the
                    // outbox destination.
                    if (outBoxItem.evaluationType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                        // launch the corresponding fragment
                        Navigation.findNavController(cardStackView).navigate(R.id.outBoxFragment);
                    } else {
                        // other items open the process screen
                        Intent intent = new Intent(mContext, ProcessActivity.class);
                        // Needed because mContext may not be an Activity, and starting an activity
                        // from such a context without FLAG_ACTIVITY_NEW_TASK throws.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // On status 2 only entity type 1 with submission type 0 is reopened, as
                        // EntryType 1; every other item on this path is logged and nothing starts.
                        if (outBoxItem.offlineRequests.requestStatus == 2) {
                            if (outBoxItem.offlineRequests.requestEntityType == 1) {
                                if (outBoxItem.submissionMetaData.submissionType == 0) {
                                    intent.putExtra("EntryType", 1);
                                    // The item is converted with
                                    // OutBoxItem.convertToMelvodorSubmission and sent with its
                                    // offline request id, the same extras used for failed items
                                    // below.
                                    intent.putExtra("submission", OutBoxItem.convertToMelvodorSubmission(outBoxItem));
                                    intent.putExtra("offlineRequestId", outBoxItem.offlineRequests.offlineRequestId);
                                    mContext.startActivity(intent);
                                } else {
                                    WLogger.e(this, "Notification C2A is skipped ");
                                }
                            } else {
                                WLogger.e(this, "Notification C2A is skipped ");
                            }
                        } else {
                            // Case of failed submission - reopen it for retry.
                            if (outBoxItem.offlineRequests.requestEntityType == 1) {
                                // Retaining submission data is only supported for submission types 0, 1 and 2.
                                if (outBoxItem.submissionMetaData.submissionType != 0 &&
                                        outBoxItem.submissionMetaData.submissionType != 1 &&
                                        outBoxItem.submissionMetaData.submissionType != 2) {
                                    // This only logs; types 3 and 4 still go on to the branches
                                    // below and are reopened.
                                    WLogger.e(this, "Functionality of retaining submission data for chapter & survey is not implemented");
                                }
                                // Failed submissions map submissionType to EntryType as 0→1, 1→0,
                                // 2→2, 3→5 and 4→4; types 3 and 4 also pass the module and chapter
                                // names. Example: a failed type 3 item starts ProcessActivity with
                                // EntryType 5.
                                if (outBoxItem.submissionMetaData.submissionType == 0) {
                                    intent.putExtra("EntryType", 1);
                                } else if (outBoxItem.submissionMetaData.submissionType == 1) {
                                    intent.putExtra("EntryType", 0);
                                } else if (outBoxItem.submissionMetaData.submissionType == 2) {
                                    intent.putExtra("EntryType", 2);
                                } else if(outBoxItem.submissionMetaData.submissionType == 4) {
                                    intent.putExtra("EntryType", 4);
                                    intent.putExtra("ModuleName", outBoxItem.moduleName);
                                    intent.putExtra("ChapterName",outBoxItem.chapterName);
                                } else if(outBoxItem.submissionMetaData.submissionType == 3){
                                    intent.putExtra("EntryType", 5);
                                    intent.putExtra("ModuleName", outBoxItem.moduleName);
                                    intent.putExtra("ChapterName",outBoxItem.chapterName);
                                } else {
                                    WLogger.e(this, "InApp Notification UnKnown Submission Type - " + outBoxItem.submissionMetaData.submissionType);
                                    // Returning here also skips the listener call at the end,
                                    // unlike the other paths that open nothing.
                                    return;
                                }
                                intent.putExtra("submission", OutBoxItem.convertToMelvodorSubmission(outBoxItem));
                                intent.putExtra("offlineRequestId", outBoxItem.offlineRequests.offlineRequestId);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                    // Runs on every path except a null item or an unknown failed submission type,
                    // whether or not an activity started.
                    listAdapterInteractionListener.onItemSelected(getAdapterPosition());
                }
            });
        }

        /**
         * View Holder Functionalities
         */
        private void bindTo(OutBoxItem outBoxItem, int position) {
            WLogger.e(this,"Outbox Item in Adapter - "+outBoxItem.toString());
            // A recycled holder still shows the item it held before; an item that no case below
            // draws (another entity or submission type) shows an empty card instead.
            notification_title.setText("");
            notification_sub_title.setText("");
            notification_left_icon.setImageDrawable(null);
            notification_time.setText("");
            notification_right_icon.setImageDrawable(null);
            notification_right_icon_sub_text.setText("");
            notification_error_title.setVisibility(View.GONE);
            notification_sub_title_secondary_text.setVisibility(View.GONE);

            // Items of any other entity type keep the empty card set up above.
            if (outBoxItem.offlineRequests.requestEntityType == 1) {
                int submissionType = outBoxItem.submissionMetaData.submissionType;
                // Read the submission type and draw rest of the view
                switch (submissionType) {
                    case 0:
                    case 1:
                    case 2:
                        // cases to handle submission type.
                        String tempTitle = "";
                        // Types 1 and 2 build the title from the action name and type 0 from the
                        // evaluation name; each is joined with the for_text string and the
                        // coverage name, separated by spaces.
                        if (submissionType == 1 || submissionType == 2) {
                            tempTitle = outBoxItem.evaluationActionName + " " + mContext.getString(R.string.for_text) + " " + outBoxItem.coverageName;
                        } else {
                            tempTitle = outBoxItem.evaluationName+ " " + mContext.getString(R.string.for_text) + " " + outBoxItem.coverageName;
                        }
                        // Fill in values
                        String processNotificationTitle = tempTitle;
                        // The subtitle is the period string, a space, and the already formatted
                        // evaluation date string from the metadata.
                        String processNotificationSubtitle = mContext.getString(R.string.period) + " " + outBoxItem.submissionMetaData.evaluationDateString;
                        notification_title.setText(processNotificationTitle);
                        notification_sub_title.setText(processNotificationSubtitle);
                        notification_left_icon.setImageResource(R.drawable.process_icon);
                        // The right section is set first and the subtext second;
                        // setSubTextBasedOnStatus may hide the subtitle just filled here and show
                        // the error line in its place.
                        setRightSectionViewsBasedOnStatus(outBoxItem);
                        setSubTextBasedOnStatus(outBoxItem);
                        break;

                    case 4:
                    case 3:
                        // Types 3 and 4 use the request's successMessage as the subtitle even for
                        // failed requests, where setSubTextBasedOnStatus then hides it.
                        String moduleChapterNotificationTitle = outBoxItem.moduleName + " - " + outBoxItem.chapterName;
                        notification_title.setText(moduleChapterNotificationTitle);
                        notification_sub_title.setText(outBoxItem.offlineRequests.successMessage);
                        notification_left_icon.setImageResource(R.drawable.modules_icon);
                        setRightSectionViewsBasedOnStatus(outBoxItem);
                        setSubTextBasedOnStatus(outBoxItem);
                        break;
                }
            }
        }

        private void setRightSectionViewsBasedOnStatus(OutBoxItem outBoxItem) {
            // "hh:mm a" gives a 12-hour clock with an AM/PM marker in the default locale and time
            // zone; the request id is read as milliseconds since the epoch.
            SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("hh:mm a");
            String timeText = simpleTimeFormat.format(new Date(outBoxItem.offlineRequests.offlineRequestId)).toString();
            notification_time.setText(timeText);
            if (outBoxItem.offlineRequests.requestStatus == 2) {
                if(outBoxItem.submissionMetaData.submissionType == 4) {
                    // For type 4, a success message that contains this phrase in any letter case
                    // gets a retake badge instead of a success badge; setSubTextBasedOnStatus
                    // tests the same phrase to colour the subtitle.
                    if (outBoxItem.offlineRequests.successMessage.toLowerCase().contains(("Sorry You have gotten").toLowerCase())) {
                        notification_right_icon.setImageResource(R.drawable.ic_notification_edit);
                        notification_right_icon_sub_text.setTextColor(mContext.getResources().getColor(R.color.blue_light));
                        notification_right_icon_sub_text.setText("Retake");
                    } else {
                        notification_right_icon.setImageResource(R.drawable.ic_notification_success);
                        notification_right_icon_sub_text.setTextColor(mContext.getResources().getColor(R.color.light_green));
                        notification_right_icon_sub_text.setText("Success");
                    }
                } else {
                    WLogger.e(this, "Offline Requests Process Submission Success - " + outBoxItem.submissionMetaData.toString());
                    notification_right_icon.setImageResource(R.drawable.ic_notification_success);
                    notification_right_icon_sub_text.setTextColor(mContext.getResources().getColor(R.color.light_green));
                    notification_right_icon_sub_text.setText("Success");
                }
                // in case of success, hide the error view
                notification_error_title.setVisibility(View.GONE);
            } else {
                // failed case.
                notification_right_icon.setImageResource(R.drawable.ic_notification_edit);
                // Failed requests get an edit badge; the click handler reopens them in
                // ProcessActivity.
                notification_right_icon_sub_text.setTextColor(mContext.getResources().getColor(R.color.blue_light));
                notification_right_icon_sub_text.setText("Edit");
            }
        }

        private void setSubTextBasedOnStatus(OutBoxItem outBoxItem) {
            if (outBoxItem.offlineRequests.requestStatus == 2) {
                if(outBoxItem.submissionMetaData.submissionType == 4) {
                    // Type 4 never shows the secondary line; its subtitle colour follows the same
                    // phrase test as the right badge.
                    notification_sub_title_secondary_text.setVisibility(View.GONE);
                    if (outBoxItem.offlineRequests.successMessage.toLowerCase().contains(("Sorry You have gotten").toLowerCase())) {
                        notification_sub_title.setTextColor(mContext.getResources().getColor(R.color.bar_orange));
                    } else {
                        notification_sub_title.setTextColor(mContext.getResources().getColor(R.color.gray_light));
                    }
                } else {
                    WLogger.e(this, "Offline Requests Process Submission Success - " + outBoxItem.submissionMetaData.toString());
                    // TextUtils.isEmpty treats null as empty, so a missing reference number hides
                    // the secondary line.
                    if (!TextUtils.isEmpty(outBoxItem.submissionMetaData.referenceNumber)) {
                        notification_sub_title_secondary_text.setVisibility(View.VISIBLE);
                        notification_sub_title_secondary_text.setText("Reference Id - " + outBoxItem.submissionMetaData.referenceNumber);
                    } else {
                        notification_sub_title_secondary_text.setVisibility(View.GONE);
                    }
                }
                // in case of success, hide the error view
                notification_error_title.setVisibility(View.GONE);
                // Made visible again because a recycled holder may have hidden it for a failed
                // item.
                notification_sub_title.setVisibility(View.VISIBLE);
            } else {
                // failed case.
                notification_sub_title.setVisibility(View.GONE);
                // Failure hides both subtitle lines and shows the request's error message in their
                // place.
                notification_sub_title_secondary_text.setVisibility(View.GONE);
                notification_error_title.setVisibility(View.VISIBLE);
                notification_error_title.setText(outBoxItem.offlineRequests.errorMessage);
            }
        }

        /**
         * Like the assessment clear, this only requests a redraw and leaves the previous contents
         * shown.
         */
        void clear() {
            // clear process card views
            notification_left_icon.invalidate();
            notification_title.invalidate();
            notification_sub_title.invalidate();
            notification_time.invalidate();
            notification_right_icon.invalidate();
            notification_right_icon_sub_text.invalidate();
            notification_error_title.invalidate();
            notification_sub_title_secondary_text.invalidate();
        }
    }
}
