/*
 * Shows queued offline submissions as a paged list. Each row reflects its stored request status
 * and, when a background work id is stored, the live state of that WorkManager job. The adapter
 * diffs pages by offline request id, inflates one row layout and passes each item to its
 * ViewHolder. The holder fills titles, time and attachment progress in bindTo, then observes the
 * work's LiveData under the supplied lifecycle owner, and state changes repaint the row through
 * the waiting, progress or success paths. Each holder keeps at most one work observer, dropping
 * the previous one before every rebind and on clear.
 */
package com.android.melvodor.adapters;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.android.melvodor.data.local.entity.process.submission.OutBoxItem;
import com.android.melvodor.listeners.generic.OutBoxListAdapterListener;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.util.MelvodorConstants;
import com.melvodor.wooqertalk.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Paged adapter whose rows are rebuilt only when the diff callback reports a change; a null item
 * (placeholder) is cleared rather than bound.
 */
public class OutBoxItemAdapter extends PagedListAdapter<OutBoxItem, OutBoxItemAdapter.ViewHolder> {
    /**
     * Used for string lookups, colours, drawables and obtaining the WorkManager instance, so it
     * must outlive the adapter's rows.
     */
    private Context mContext;
    private String mHighlightText;
    /**
     * Scopes every work observer registered by the holders, so LiveData also detaches them when
     * this owner is destroyed.
     */
    private LifecycleOwner lifecycleOwner;
    /**
     * Receives right-icon taps for finished rows and the two-stage displayed/viewed updates sent
     * when work succeeds.
     */
    private OutBoxListAdapterListener outBoxListAdapterListener;

    private static final int RequestStatusQueued = 1;

    private static final int RequestStatusInProgress = 2;
    private static final int RequestStatusSuccess = 3;
    private static final int RequestStatusFailed = 4;

    /**
     * Rows are matched by offlineRequestId and compared with OutBoxItem.equals, so a row is
     * rebound whenever equals reports a difference for the same id.
     */
    private static DiffUtil.ItemCallback<OutBoxItem> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<OutBoxItem>() {
                @Override
                public boolean areItemsTheSame(OutBoxItem oldData, OutBoxItem newData) {
                    return oldData.offlineRequests.offlineRequestId == newData.offlineRequests.offlineRequestId;
                }

                @Override
                public boolean areContentsTheSame(OutBoxItem oldData, OutBoxItem newDat) {
                    // Logs on every content comparison, which runs once per matched pair whenever
                    // a new page list is diffed.
                    WLogger.i(this,"Contents are same triggered");
                    return oldData.equals(newDat);
                }
            };

    /**
     * The callback is handed to the superclass so paging diffs run on list updates; the listener
     * is called from click and work-state paths without a null check, so it must be supplied.
     */
    public OutBoxItemAdapter(Context context, LifecycleOwner lifecycleOwner,OutBoxListAdapterListener outBoxListAdapterListener) {
        super(DIFF_CALLBACK);
        mContext = context;
        this.lifecycleOwner = lifecycleOwner;
        this.outBoxListAdapterListener = outBoxListAdapterListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.outbox_list_item_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // getItem returns null for positions not yet loaded when placeholders are in use, which is
        // why the else branch clears instead of binding.
        OutBoxItem outBoxItem = getItem(position);
        if (outBoxItem != null) {
            viewHolder.bindTo(outBoxItem);
        } else {
            viewHolder.clear();
        }
    }

    /**
     * Looks up every child view once at creation; the LiveData/observer pair is the holder's only
     * subscription state and is always set and nulled together.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView outbox_itemtype_icon;
        private TextView outbox_item_title;
        private TextView outbox_item_sub_title;
        private TextView outbox_item_last_updated_time;
        private TextView outbox_item_file_upload_status;
        private ProgressBar outbox_item_file_upload_progress;
        private TextView work_manager_status;
        private TextView outbox_item_reference_id;
        private TextView outbox_item_status_message;
        private IcoMoonIcon outbox_item_failed_status_icon;
        private TextView outbox_right_icon_sub_text;
        private ImageView outbox_right_icon;
        private LiveData<WorkInfo> workInfoLiveData;
        private Observer<WorkInfo> workInfoObserver;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            outbox_itemtype_icon = itemView.findViewById(R.id.outbox_itemtype_icon);
            outbox_item_title = itemView.findViewById(R.id.outbox_item_title);
            outbox_item_sub_title = itemView.findViewById(R.id.outbox_item_sub_title);
            outbox_item_last_updated_time = itemView.findViewById(R.id.outbox_item_last_updated_time);
            outbox_item_file_upload_status = itemView.findViewById(R.id.outbox_item_file_upload_status);
            outbox_item_file_upload_progress = itemView.findViewById(R.id.outbox_item_file_upload_progress);
            work_manager_status = itemView.findViewById(R.id.work_manager_status);
            outbox_item_reference_id = itemView.findViewById(R.id.outbox_item_reference_id);
            outbox_item_status_message = itemView.findViewById(R.id.outbox_item_status_message);

            outbox_item_failed_status_icon = itemView.findViewById(R.id.outbox_item_failed_status_icon);

            outbox_right_icon_sub_text = itemView.findViewById(R.id.outbox_right_icon_sub_text);
            outbox_right_icon = itemView.findViewById(R.id.outbox_right_icon);

        }

        /**
         * Paints static content first, then swaps the work observer, then installs the click
         * handler; the work observer may repaint the same views afterwards, so its state handlers
         * override what this method sets.
         */
        private void bindTo(OutBoxItem outBoxItem) {
            String itemTitle = "";
            String itemSubTitle = "";
            WLogger.e(this,"OutBox Bind Item Triggerd - "+outBoxItem.toString());
            // Only entity type 1 gets a title, time and status painting; for any other type the
            // views keep whatever the previous item bound to this recycled holder left in them.
            if(outBoxItem.offlineRequests.requestEntityType == 1)
            {
                // The pattern is a 12-hour clock with AM/PM, and offlineRequestId is read as epoch
                // milliseconds, so the displayed time is the moment encoded in the id, shown in
                // the device time zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a");
                String reminderDateTimeDisplayString = simpleDateFormat.format(new Date(outBoxItem.offlineRequests.offlineRequestId)).toString();
                outbox_item_last_updated_time.setText(reminderDateTimeDisplayString);
                // Types 0, 1 and 2 are drawn as process rows with period subtitle and attachment
                // progress; types 3 and 4 take the module branch below; any other type sets no
                // title.
                if(outBoxItem.submissionMetaData.submissionType == 0 ||
                        outBoxItem.submissionMetaData.submissionType == 1 ||
                        outBoxItem.submissionMetaData.submissionType == 2)
                {
                    if(outBoxItem.submissionMetaData.submissionType == 0)
                    {
                        // Type 0 titles use evaluationName, while types 1 and 2 use
                        // evaluationActionName; both join with the localized "for" text and
                        // coverageName.
                        itemTitle = outBoxItem.evaluationName+" "+mContext.getString(R.string.for_text)+" "+outBoxItem.coverageName;
                    }
                    else  if(outBoxItem.submissionMetaData.submissionType == 1 ||
                            outBoxItem.submissionMetaData.submissionType == 2)
                    {
                        itemTitle = outBoxItem.evaluationActionName+" "+mContext.getString(R.string.for_text)+" "+outBoxItem.coverageName;
                    }

                    itemSubTitle = mContext.getString(R.string.period)+" "+ outBoxItem.submissionMetaData.evaluationDateString;

                    outbox_item_sub_title.setVisibility(View.VISIBLE);
                    outbox_item_title.setText(itemTitle);
                    outbox_item_sub_title.setText(itemSubTitle);
                    outbox_itemtype_icon.setImageResource(R.drawable.process_icon);

                    // A null evidence list counts as zero attachments.
                    int totalAttachmentFilesCount = (outBoxItem.evidencesList != null) ? outBoxItem.evidencesList.size():0;
                    // Only the zero case hides the attachment views here; when there are
                    // attachments their visibility is left as earlier binds or state handlers set
                    // it.
                    if(totalAttachmentFilesCount == 0)
                    {
                        outbox_item_file_upload_progress.setVisibility(View.GONE);
                        outbox_item_file_upload_status.setVisibility(View.GONE);
                    }
                    if(totalAttachmentFilesCount > 0)
                    {
                        // Recomputes the same count already held, so the value is unchanged.
                        totalAttachmentFilesCount = (outBoxItem.evidencesList != null) ? outBoxItem.evidencesList.size():0;
                        int totalPendingAttachmentFilesCount = getUnUploadedEvidencesCount(outBoxItem);
                        int totalUploadedAttachmentFilesCount = totalAttachmentFilesCount - totalPendingAttachmentFilesCount;
                        // Integer percentage: with 3 attachments and 1 pending, uploaded is 2 and
                        // progress is 2*100/3 = 66; when none are pending the else branch sets
                        // exactly 100.
                        if(totalUploadedAttachmentFilesCount < totalAttachmentFilesCount) {
                            outbox_item_file_upload_progress.setProgress(totalUploadedAttachmentFilesCount * 100 / totalAttachmentFilesCount);
                        }
                        else
                        {
                            outbox_item_file_upload_progress.setProgress(100);
                        }
                        // Produces text such as "2/3 " followed by the localized
                        // attachments-uploaded string.
                        String fileUploadStatus = totalUploadedAttachmentFilesCount+"/"+totalAttachmentFilesCount+" "+mContext.getString(R.string.attachments_uploaded);

                        outbox_item_file_upload_status.setText(fileUploadStatus);
                    }
                    // Status 5 is checked on its own, separately from the chain below, which
                    // handles status 2 as success and status 4 as a session-expired message.
                    if (outBoxItem.offlineRequests.requestStatus == 5) {
                       displayOutBoxItemInFailedStatate(outBoxItem);
                    }
                    if (outBoxItem.offlineRequests.requestStatus == 2) {
                        displayOutBoxItemInSuccessState(outBoxItem);
                    } else if (outBoxItem.offlineRequests.requestStatus == 4) {
                        // The message is made visible for status 4; its colour stays as the
                        // last bind left it.
                        outbox_item_status_message.setVisibility(View.VISIBLE);
                        outbox_item_status_message.setText(mContext.getString(R.string.session_expired));
                    }
                }
                else if(outBoxItem.submissionMetaData.submissionType == 4 ||
                        outBoxItem.submissionMetaData.submissionType == 3)
                {
                    // Module rows take their title from chapterName and always hide the attachment
                    // views after status handling.
                    itemTitle = outBoxItem.chapterName;
                    outbox_item_title.setText(itemTitle);
                    outbox_itemtype_icon.setImageResource(R.drawable.modules_icon);
                    outbox_item_sub_title.setVisibility(View.VISIBLE);
                    if(outBoxItem.submissionMetaData.submissionType == 4)
                    {
                        // Only type 4 shows a subtitle, built from a fixed prefix and moduleName.
                        itemSubTitle = "Module - " + outBoxItem.moduleName;
                        outbox_item_sub_title.setText(itemSubTitle);
                    }
                    else
                    {
                        // INVISIBLE keeps the subtitle's space in the layout, unlike GONE.
                        outbox_item_sub_title.setVisibility(View.INVISIBLE);
                    }
                    if (outBoxItem.offlineRequests.requestStatus == 5) {
                        displayOutBoxItemInFailedStatate(outBoxItem);
                    }
                    if (outBoxItem.offlineRequests.requestStatus == 2) {
                        displayOutBoxItemInSuccessState(outBoxItem);
                    } else if (outBoxItem.offlineRequests.requestStatus == 4) {
                        outbox_item_status_message.setVisibility(View.VISIBLE);
                        outbox_item_status_message.setText(mContext.getString(R.string.session_expired));
                    }
                    // Runs after the status handlers, so module rows never show attachment
                    // progress even if a handler made it visible.
                    outbox_item_file_upload_status.setVisibility(View.GONE);
                    outbox_item_file_upload_progress.setVisibility(View.GONE);
                }
            }
            // Must run before a new observer is registered; otherwise the previous item's observer
            // would stay attached and repaint this recycled row with the old item's work state.
            removeWorkInfoObserver();
            // Without a work id no observer is registered, so the row keeps only the static
            // painting from above.
            if (!TextUtils.isEmpty(outBoxItem.offlineRequests.workManagerRequestId)) {
                WLogger.e(this,"Work Manager Request Id is -  "+outBoxItem.offlineRequests.workManagerRequestId);

                // Each bind registers a new observer on the work's LiveData, tied to the lifecycle
                // owner; the one this holder registered for its previous item is removed first.
                // UUID.fromString throws IllegalArgumentException if the stored id is
                // not a UUID string.
                workInfoLiveData = WorkManager.getInstance(mContext)
                        .getWorkInfoByIdLiveData(UUID.fromString(outBoxItem.offlineRequests.workManagerRequestId));
                // The observer captures this bind's outBoxItem, so every callback repaints using
                // the item as it was at bind time.
                workInfoObserver = new Observer<WorkInfo>() {
                            @Override
                            public void onChanged(@Nullable WorkInfo workInfo) {
                                WLogger.e(this,"Work Manager WorkInfo Retrieved -  "+(workInfo != null ? workInfo.getState() : null));
                                updateOutBoxItemBasedOnWorkStatus(workInfo, outBoxItem);
                            }
                        };
                // LiveData delivers its current value as soon as the owner is at least started, so
                // onChanged can repaint the row right after binding.
                workInfoLiveData.observe(lifecycleOwner, workInfoObserver);

            }
            // Replaces any earlier listener on each bind; the captured item's status is read at
            // tap time, and only statuses 5 and 2 forward the tap.
            outbox_right_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(outBoxItem.offlineRequests.requestStatus == 5 || outBoxItem.offlineRequests.requestStatus == 2)
                    {
                        // Passes both the id and the full item to the listener.
                        outBoxListAdapterListener.viewOfflineItem(outBoxItem.offlineRequests.offlineRequestId,outBoxItem);
                    }

                }
            });

        }

        /**
         * Shows the stored errorMessage in red with the failed icon, hides the reference id and
         * attachment progress, and shows the right-hand action.
         */
        private void displayOutBoxItemInFailedStatate(OutBoxItem outBoxItem)
        {
            outbox_item_status_message.setVisibility(View.VISIBLE);
            outbox_item_failed_status_icon.setVisibility(View.VISIBLE);
            outbox_item_reference_id.setVisibility(View.GONE);
            outbox_item_status_message.setTextColor(mContext.getResources().getColor(R.color.dark_red));
            outbox_item_status_message.setText(outBoxItem.offlineRequests.errorMessage);
            outbox_item_file_upload_progress.setVisibility(View.GONE);
            outbox_item_file_upload_status.setVisibility(View.GONE);
            outbox_right_icon.setVisibility(View.VISIBLE);
            outbox_right_icon_sub_text.setVisibility(View.VISIBLE);
            outbox_right_icon_sub_text.setTextColor(mContext.getResources().getColor(R.color.blue_light));
            // Items of the assessment process type are offered Retry with the retake icon; all
            // other types get Edit with the edit icon.
            if(outBoxItem.evaluationType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT)
            {
                outbox_right_icon_sub_text.setText("Retry");
                outbox_right_icon.setImageResource(R.drawable.out_box_retake_icon);
            }
            else
            {
                outbox_right_icon_sub_text.setText("Edit");
                outbox_right_icon.setImageResource(R.drawable.ic_notification_edit);
            }
        }

        /**
         * Used while work is running; the message is light gray, and the failed icon, reference id
         * and right-hand action are hidden.
         */
        private void displayOutBoxItemInProgressState(OutBoxItem outBoxItem)
        {

            outbox_item_failed_status_icon.setVisibility(View.GONE);
            outbox_item_reference_id.setVisibility(View.GONE);
            outbox_item_status_message.setTextColor(mContext.getResources().getColor(R.color.light_gray));
            int totalAttachmentFilesCount = (outBoxItem.evidencesList != null) ? outBoxItem.evidencesList.size():0;
            int totalPendingAttachmentFilesCount = getUnUploadedEvidencesCount(outBoxItem);
            // The message reads "Submitting..." when there are no attachments or all of them are
            // uploaded, and "Uploading..." when some are still pending.
            if(totalAttachmentFilesCount > 0)
            {
                if(totalPendingAttachmentFilesCount == 0)
                {
                    outbox_item_status_message.setVisibility(View.VISIBLE);
                    outbox_item_status_message.setText("Submitting...");
                    outbox_item_file_upload_progress.setVisibility(View.GONE);
                    outbox_item_file_upload_status.setVisibility(View.GONE);
                }
                else {
                    outbox_item_status_message.setVisibility(View.VISIBLE);
                    outbox_item_status_message.setText("Uploading...");
                    // The active progress drawable distinguishes uploading from waiting; the
                    // progress value itself comes from bindTo.
                    outbox_item_file_upload_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.custom_progress_bar_horizontal_active));
                    outbox_item_file_upload_progress.setVisibility(View.VISIBLE);
                    outbox_item_file_upload_status.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                outbox_item_status_message.setVisibility(View.VISIBLE);
                outbox_item_status_message.setText("Submitting...");
                outbox_item_file_upload_progress.setVisibility(View.GONE);
                outbox_item_file_upload_status.setVisibility(View.GONE);
            }
            outbox_right_icon.setVisibility(View.GONE);
            outbox_right_icon_sub_text.setVisibility(View.GONE);

        }

        /**
         * Hides the status message, failed icon and attachment progress, and shows the right-hand
         * action whose label and icon depend on the row kind.
         */
        private void displayOutBoxItemInSuccessState(OutBoxItem outBoxItem)
        {
            outbox_item_status_message.setVisibility(View.GONE);
            outbox_item_failed_status_icon.setVisibility(View.GONE);
            outbox_item_file_upload_progress.setVisibility(View.GONE);
            outbox_item_file_upload_status.setVisibility(View.GONE);
            outbox_right_icon.setVisibility(View.VISIBLE);
            outbox_right_icon_sub_text.setVisibility(View.VISIBLE);

            // Process rows (types other than 3 and 4) show a green Success action and the
            // reference number when one is stored; an empty or null number hides that line.
            if (outBoxItem.submissionMetaData.submissionType != 4 &&
                    outBoxItem.submissionMetaData.submissionType != 3) {
                if (!TextUtils.isEmpty(outBoxItem.submissionMetaData.referenceNumber)) {
                    outbox_item_reference_id.setVisibility(View.VISIBLE);
                    outbox_item_reference_id.setText("Reference Id - " + outBoxItem.submissionMetaData.referenceNumber);
                } else {
                    outbox_item_reference_id.setVisibility(View.GONE);
                }
                outbox_right_icon_sub_text.setText("Success");
                outbox_right_icon_sub_text.setTextColor(mContext.getResources().getColor(R.color.light_green));
                outbox_right_icon.setImageResource(R.drawable.ic_notification_success);
            }
            else
            {
                // Module rows check successMessage case-insensitively for the fixed phrase; a
                // match shows the message in orange and offers Retake with the edit icon instead
                // of Success.
                if(outBoxItem.offlineRequests.successMessage.toLowerCase().contains("Sorry You have gotten".toLowerCase())) {
                    outbox_item_status_message.setVisibility(View.VISIBLE);
                    outbox_item_status_message.setTextColor(mContext.getResources().getColor(R.color.bar_orange));
                    outbox_item_status_message.setText(outBoxItem.offlineRequests.successMessage);
                    outbox_right_icon.setImageResource(R.drawable.ic_notification_edit);
                    outbox_right_icon_sub_text.setTextColor(mContext.getResources().getColor(R.color.blue_light));
                    outbox_right_icon_sub_text.setText("Retake");
                }
                else
                {
                    outbox_right_icon.setImageResource(R.drawable.ic_notification_success);
                    outbox_right_icon_sub_text.setTextColor(mContext.getResources().getColor(R.color.light_green));
                    outbox_right_icon_sub_text.setText("Success");
                }
                // Module rows in success state drop the subtitle entirely with GONE, unlike the
                // INVISIBLE used in bindTo.
                outbox_item_sub_title.setVisibility(View.GONE);
                outbox_item_reference_id.setVisibility(View.GONE);
            }
        }

        /**
         * Used while work is enqueued; it mirrors the progress state but always reads "Waiting for
         * internet..." and uses the inactive progress drawable when uploads are pending.
         */
        private void displayOutBoxItemInWaitingForInternetState(OutBoxItem outBoxItem)
        {

            outbox_item_failed_status_icon.setVisibility(View.GONE);
            outbox_item_reference_id.setVisibility(View.GONE);
            outbox_item_status_message.setTextColor(mContext.getResources().getColor(R.color.light_gray));
            int totalAttachmentFilesCount = (outBoxItem.evidencesList != null) ? outBoxItem.evidencesList.size():0;
            int totalPendingAttachmentFilesCount = getUnUploadedEvidencesCount(outBoxItem);
            if(totalAttachmentFilesCount > 0)
            {
                if(totalPendingAttachmentFilesCount == 0)
                {
                    outbox_item_status_message.setVisibility(View.VISIBLE);
                    outbox_item_status_message.setText("Waiting for internet...");
                    outbox_item_file_upload_progress.setVisibility(View.GONE);
                    outbox_item_file_upload_status.setVisibility(View.GONE);
                }
                else {
                    outbox_item_status_message.setVisibility(View.VISIBLE);
                    outbox_item_status_message.setText("Waiting for internet...");
                    outbox_item_file_upload_progress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.custom_progress_bar_horizontal_in_active));
                    outbox_item_file_upload_progress.setVisibility(View.VISIBLE);
                    outbox_item_file_upload_status.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                outbox_item_status_message.setVisibility(View.VISIBLE);
                outbox_item_status_message.setText("Waiting for internet...");
                outbox_item_file_upload_progress.setVisibility(View.GONE);
                outbox_item_file_upload_status.setVisibility(View.GONE);
            }
            outbox_right_icon.setVisibility(View.GONE);
            outbox_right_icon_sub_text.setVisibility(View.GONE);

        }

        // Evidences without a server id have not been uploaded yet
        private int getUnUploadedEvidencesCount(OutBoxItem outBoxItem)
        {
            // A null list yields zero pending, matching how callers count a null list as zero
            // attachments.
            int totalPendingAttachmentFilesCount = 0;
            if (outBoxItem.evidencesList == null) {
                return totalPendingAttachmentFilesCount;
            }
            for(int i = 0;i<outBoxItem.evidencesList.size();i++)
            {
                // An evidenceId of 0 counts as pending; for ids 12, 0 and 0 the result is 2.
                if(outBoxItem.evidencesList.get(i).evidenceId == 0)
                {
                    totalPendingAttachmentFilesCount++;
                }
            }
            return totalPendingAttachmentFilesCount;
        }



        /**
         * Can be called when nothing is registered; the fields are nulled either way so the next
         * bind starts from a clean pair.
         */
        private void removeWorkInfoObserver() {
            if (workInfoLiveData != null && workInfoObserver != null) {
                workInfoLiveData.removeObserver(workInfoObserver);
            }
            workInfoLiveData = null;
            workInfoObserver = null;
        }

        /**
         * Maps the work state onto the row: ENQUEUED and RUNNING repaint it, SUCCEEDED notifies
         * the listener, and every state updates the status label.
         */
        private void updateOutBoxItemBasedOnWorkStatus(WorkInfo workInfo, OutBoxItem outBoxItem) {

            // getWorkInfoByIdLiveData emits null when no work with that id exists, so nothing is
            // repainted in that case.
            if (workInfo == null) {
                return;
            }
            // BLOCKED, FAILED and CANCELLED only change the status label, so the row keeps the
            // appearance set by bindTo.
            switch (workInfo.getState()) {
                case BLOCKED:
                    work_manager_status.setText("Blocked");
                    break;
                case ENQUEUED:
                    work_manager_status.setText("EnQueued");
                    displayOutBoxItemInWaitingForInternetState(outBoxItem);
                    break;
                case RUNNING:
                    work_manager_status.setText("Running");
                    displayOutBoxItemInProgressState(outBoxItem);
                    break;
                case SUCCEEDED:
                    WLogger.e(this,"Work Manager success state triggerd ");
                    // The first update (displayed, not yet viewed) is sent only when the captured
                    // item is not already marked as submitted in the outbox.
                    if(!outBoxItem.offlineRequests.isRequestGotSubmittedInOutBox)
                    {
                        outBoxListAdapterListener.setRequestDisplayedStatus(outBoxItem.offlineRequests.offlineRequestId,true,false);
                        WLogger.e(this,"Work Manager success state setRequestDisplayedStatus set ");
                    }
                    // The Handler uses the current thread's looper; observer callbacks run on the
                    // main thread, so the delayed task runs there too.
                    Handler handler = new Handler();
                    // After 3.5 seconds the second update marks the request viewed, unless the
                    // captured item already records it as viewed.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WLogger.e(this,"Work Manager success state setRequestDisplayedStatus updated ");
                            if(!outBoxItem.offlineRequests.isOutBoxRequestViewedByUser) {
                                outBoxListAdapterListener.setRequestDisplayedStatus(outBoxItem.offlineRequests.offlineRequestId, true, true);
                            }
                        }
                    },3500);
                    work_manager_status.setText("Succeded");
                    break;
                case FAILED:
                    work_manager_status.setText("Failed");
                    break;
                case CANCELLED:
                    work_manager_status.setText("Cancelled");
                    break;
            }
        }


        /**
         * This drops the work-status observer and requests a redraw; text, images and visibility
         * from the last bind stay as they
         * were.
         */
        void clear() {
            // Dropping the observer keeps a placeholder row from being repainted by the previous
            // item's work updates.
            removeWorkInfoObserver();
            // Only invalidate is called, so each view just redraws with its current content.
            outbox_itemtype_icon.invalidate();
            outbox_item_title.invalidate();
            outbox_item_sub_title.invalidate();
            outbox_item_last_updated_time.invalidate();
            outbox_item_file_upload_status.invalidate();
            outbox_item_file_upload_progress.invalidate();
            work_manager_status.invalidate();
            outbox_item_reference_id.invalidate();
            outbox_item_status_message.invalidate();
            outbox_item_failed_status_icon.invalidate();
            outbox_right_icon_sub_text.invalidate();
            outbox_right_icon.invalidate();
        }
    }
}
