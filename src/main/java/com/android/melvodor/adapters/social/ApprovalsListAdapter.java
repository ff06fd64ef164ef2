/*
 * Shows a paged list of approval requests in a RecyclerView, with an optional trailing row that
 * shows loading or failure while more pages load. Paging compares items by talk ID and by equals.
 * Each view type is the layout resource ID itself, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder must use the same two IDs. setNetworkState adds, removes or refreshes the
 * trailing row. Each talk row first hides every attachment view, then shows the one whose
 * extension group matches, and shows approve and reject only for undecided requests made by other
 * users; taps go to the two listener interfaces.
 */
package com.android.melvodor.adapters.social;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.FullScreenViewActivity;
import com.android.melvodor.PdfViewerActivity;
import com.android.melvodor.data.datasource.social.NetworkState;
import com.android.melvodor.data.datasource.social.Status;
import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.social.TagDetail;
import com.android.melvodor.data.local.entity.social.TalkDetail;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.helpers.adapterHelpers.UserAdapterHelper;
import com.android.melvodor.listeners.ListAdapterInteractionListener;
import com.android.melvodor.listeners.social.ApprovalsListInteractionListener;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.views.MelvodorAudioView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.melvodor.wooqertalk.ChapterFullscreenVideoView;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;

/**
 * Paged adapter over TalkDetail items. Talk rows use ViewHolder and the trailing status row uses
 * NetworkStateViewHolder.
 */
public class ApprovalsListAdapter extends PagedListAdapter<TalkDetail, RecyclerView.ViewHolder> {

    private Context mContext;
    private ListAdapterInteractionListener listAdapterInteractionListener;
    private UserAdapterHelper userAdapterHelper;
    /**
     * Session ID read once in the constructor, so a later change to the session is not seen by
     * this adapter.
     */
    private String JsessionId;
    /**
     * Session whose store user ID decides whether a talk was requested by the current user, which
     * switches a row between the "pending with" and "requested by" layouts.
     */
    private Preference_UserSession userSession;
    /**
     * Base URL resolved once at construction.
     */
    private String wooqerbaseUrl;
    /**
     * Stays null until setNetworkState stores a value while the list is non-empty; null and LOADED
     * both mean no trailing status row.
     */
    private NetworkState networkState;
    private ApprovalsListInteractionListener approvalsListInteractionListener;

    /**
     * The application context is cast to the app's application class twice, so any other
     * Application type throws ClassCastException here. Both listeners are kept and used by every
     * ViewHolder this adapter creates.
     */
    public ApprovalsListAdapter(Context mContext, ListAdapterInteractionListener listAdapterInteractionListener, ApprovalsListInteractionListener approvalsListInteractionListener) {
        // DIFF_CALLBACK is a static field, so it is already set when the constructor runs.
        super(DIFF_CALLBACK);
        this.mContext = mContext;
        this.JsessionId = ((MelvodorApplication) mContext.getApplicationContext()).userSession.getJSessionId();
        this.wooqerbaseUrl = MelvodorUtility.getInstance().getMelvodorUrl(this.mContext);

        this.userAdapterHelper = new UserAdapterHelper(this.mContext);
        this.userSession = ((MelvodorApplication) mContext.getApplicationContext()).getUserSession();

        this.listAdapterInteractionListener = listAdapterInteractionListener;
        this.approvalsListInteractionListener = approvalsListInteractionListener;
    }

    /**
     * True for any non-null state other than LOADED, such as RUNNING or FAILED, so the status row
     * appears only while a load is in progress or has failed.
     */
    private boolean hasExtraRow() {
        return networkState != null && networkState != NetworkState.LOADED;
    }

    @Override
    public int getItemCount() {
        // Adds the status row after the paged items: 20 loaded talks with state RUNNING give a
        // count of 21.
        return super.getItemCount() + (hasExtraRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The status row is always the last position: with 20 talks plus the row, position 20 gets
        // the network layout and positions 0 to 19 get the talk layout.
        if (hasExtraRow() && position == getItemCount() - 1) {
            return R.layout.item_network_state;
        } else {
            return R.layout.approval_list_item_new;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // The view type is a layout ID, so the switch cases match the values returned by
        // getItemViewType.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case R.layout.approval_list_item_new:
                // getItem can return null for a position whose data is not loaded yet, and the
                // holder is then only cleared instead of bound.
                TalkDetail talk = getItem(position);
                if (talk != null) {
                    ((ViewHolder) viewHolder).bindTo(talk, position);
                } else {
                    ((ViewHolder) viewHolder).clear();
                }
                break;
            case R.layout.item_network_state:
                ((NetworkStateViewHolder) viewHolder).bindTo(networkState);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // attachToRoot is false so the view takes its layout params from the parent, while
        // RecyclerView does the attaching itself.
        switch (viewType) {
            case R.layout.item_network_state:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_network_state, viewGroup, false);
                return new NetworkStateViewHolder(view);
            case R.layout.approval_list_item_new:
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.approval_list_item_new, viewGroup, false);
                return new ApprovalsListAdapter.ViewHolder(itemView);
            default:
                // Only the two layout IDs from getItemViewType are valid, and any other type
                // throws.
                throw new IllegalArgumentException("unknown view type");
        }
    }


    /**
     * Stores the state and tells RecyclerView how the status row changed. When the current list is
     * null or empty, nothing is stored and no row is added, so the status row never shows before
     * the first page arrives.
     */
    public void setNetworkState(NetworkState newNetworkState) {
        WLogger.e(this, "setNetworkState is Triggerd - ");
        if(getCurrentList() != null) {
            if (getCurrentList().size() != 0) {
                // Both the old state and the old row flag are captured before the field changes,
                // because hasExtraRow reads the field.
                NetworkState previousState = this.networkState;
                boolean previousExtraRow = hasExtraRow();
                this.networkState = newNetworkState;
                boolean newExtraRow = hasExtraRow();
                if (previousExtraRow != newExtraRow) {
                    if (previousExtraRow) {
                        // The row sat just after the last talk, whose index equals the paged
                        // count: with 20 talks, position 20 is removed.
                        notifyItemRemoved(super.getItemCount());
                    } else {
                        // The new row goes at the same index, just after the last talk.
                        notifyItemInserted(super.getItemCount());
                    }
                } else if (newExtraRow && previousState != newNetworkState) {
                    // The row stays but its state changed, for example RUNNING to FAILED, so only
                    // the last position is rebound to switch the progress bar to the retry button.
                    notifyItemChanged(getItemCount() - 1);
                }
            }
        }
    }


    /**
     * Paging uses talkID to decide whether two entries are the same talk, and TalkDetail.equals to
     * decide whether a changed row must be rebound.
     */
    private static DiffUtil.ItemCallback<TalkDetail> DIFF_CALLBACK = new DiffUtil.ItemCallback<TalkDetail>() {
        @Override
        public boolean areItemsTheSame(TalkDetail oldItem, TalkDetail newItem) {
            return oldItem.talkID == newItem.talkID;
        }

        @Override
        public boolean areContentsTheSame(TalkDetail oldItem, TalkDetail newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Holder for the trailing status row, which shows a progress bar, a retry button and an error
     * message.
     */
    public class NetworkStateViewHolder extends RecyclerView.ViewHolder {
        ProgressBar loadingProgressBar;
        Button retryLoadingButton;
        TextView errorMessageTextView;

        /**
         * Inflates a fresh status-row view from the parent's context and wraps it in a new holder.
         * It does not change the holder it is called on.
         */
        public NetworkStateViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_network_state, parent, false);
            return new NetworkStateViewHolder(view);
        }

        /**
         * networkState must be non-null. The error text is shown only when the state carries a
         * message, but the text shown is always the same fixed connection-error text, whatever the
         * message says.
         */
        public void bindTo(NetworkState networkState) {
            //error message
            errorMessageTextView.setVisibility(networkState.getMessage() != null ? View.VISIBLE : View.GONE);
            errorMessageTextView.setText(Html.fromHtml("<b>Connection error</b><br>Check you network settings and try again"));

            //loading and retry
            retryLoadingButton.setVisibility(networkState.getStatus() == Status.FAILED ? View.VISIBLE : View.GONE);
            // Retry shows only for FAILED and progress only for RUNNING, so for any other status
            // both are hidden.
            loadingProgressBar.setVisibility(networkState.getStatus() == Status.RUNNING ? View.VISIBLE : View.GONE);
        }

        /**
         * Private, so holders are built only from code inside this adapter, such as
         * onCreateViewHolder or create.
         */
        private NetworkStateViewHolder(View view) {
            super(view);

            errorMessageTextView = view.findViewById(R.id.errorMessageTextView);
            retryLoadingButton = view.findViewById(R.id.retryLoadingButton);
            loadingProgressBar = view.findViewById(R.id.loadingProgressBar);

            // A click listener is set on the retry button once, when the holder is built.
            retryLoadingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * View holder for an approval talk.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView defTalkComment;
        private ImageView deftalkProfilePic;
        private TextView defUserName;
        public int index;
        private TextView talkTitle;
        private TextView rejectText;
        private TextView approveText;
        private TextView approvedStatus;
        private ImageView attachmentImage;
        private View attachmentPdfImage;
        private TextView requestedBy;
        private TextView approvalCreatedTime;
        private TextView pdfFileName;
        private View attachmentGeneric;
        private ImageView attchmentTypeImage;
        private TextView fileName;
        private TextView fileExtension;
        private VideoView mVideoLayout;
        private RelativeLayout videoBackground;
        private ImageView talkVideoThumbnail;
        private ImageView talkVideoPlayIcon;
        private ProgressBar videoLoading;
        private View offlineIcon;
        private TextView title;
        private MelvodorAudioView customAudioView;
        private TextView latestActivity;
        private IcoMoonIcon commentsIcon;
        private TextView commentsCount;
        private LinearLayout OfflineView;
        private TextView OfflineText;

        /**
         * Looks up every child view once, then sets the click listeners a single time. The
         * listeners resolve the talk at click time through getAdapterPosition, so a recycled
         * holder always reports the talk it currently shows.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            defTalkComment = itemView.findViewById(R.id.talkComment);
            deftalkProfilePic = itemView.findViewById(R.id.defProfilePic);

            defUserName = itemView.findViewById(R.id.userName);
            talkTitle = itemView.findViewById(R.id.talkTitle);
            rejectText = itemView.findViewById(R.id.rejectText);
            approveText = itemView.findViewById(R.id.approveText);
            approvedStatus = itemView.findViewById(R.id.approvedStatus);
            attachmentImage = itemView.findViewById(R.id.attachmentImage);
            attachmentPdfImage = itemView.findViewById(R.id.attachmentPdfImage);
            requestedBy = itemView.findViewById(R.id.requestedBy);
            approvalCreatedTime = itemView.findViewById(R.id.approvalCreatedTime);
            pdfFileName = itemView.findViewById(R.id.pdf_file_name);
            attachmentGeneric = itemView.findViewById(R.id.attachmentGeneric);
            attchmentTypeImage = itemView.findViewById(R.id.attchment_type_image);
            fileName = itemView.findViewById(R.id.file_name);
            fileExtension = itemView.findViewById(R.id.file_extension);
            mVideoLayout = itemView.findViewById(R.id.talkVideo);
            videoBackground = itemView.findViewById(R.id.video_backgnd);
            talkVideoThumbnail = itemView.findViewById(R.id.talkVideoThumbnail);
            talkVideoPlayIcon = itemView.findViewById(R.id.talkVideoPlayIcon);
            videoLoading = itemView.findViewById(R.id.videoListLoading);
            offlineIcon = itemView.findViewById(R.id.offline_icon);
            title = itemView.findViewById(R.id.title);
            customAudioView = itemView.findViewById(R.id.custom_audio_view);
            latestActivity = itemView.findViewById(R.id.latest_activity);
            commentsIcon = itemView.findViewById(R.id.comment_icon);
            commentsCount = itemView.findViewById(R.id.comment_count);
            OfflineView = itemView.findViewById(R.id.offline_layout);
            OfflineText = itemView.findViewById(R.id.offline_text);


            itemView.setOnClickListener(view -> {
                // NO_POSITION means the holder is no longer tied to an adapter position, for
                // example after removal, so the tap is ignored.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) listAdapterInteractionListener.onItemSelected(getItem(getAdapterPosition()));
            });

            approveText.setOnClickListener(v -> {
                // true marks an approve action. The reject listener below passes false for the
                // same talk.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) approvalsListInteractionListener.approalItemActionPerformed(getItem(getAdapterPosition()),true);
            });
            rejectText.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) approvalsListInteractionListener.approalItemActionPerformed(getItem(getAdapterPosition()),false);

            });

        }

        /**
         * Because holders are recycled, every attachment view is hidden first. Without this, a row
         * reused from a video talk would still show the video views under an image talk. Only the
         * block below that matches the attachment makes one of them visible again.
         */
        private void bindTo(@NonNull final TalkDetail talk, int position) {
            mVideoLayout.setVisibility(View.GONE);
            talkVideoThumbnail.setVisibility(View.GONE);
            talkVideoPlayIcon.setVisibility(View.GONE);
            videoBackground.setVisibility(View.GONE);
            videoLoading.setVisibility(View.GONE);
            attachmentImage.setVisibility(View.GONE);
            attachmentPdfImage.setVisibility(View.GONE);
            attachmentGeneric.setVisibility(View.GONE);
            customAudioView.setVisibility(View.GONE);
            offlineIcon.setVisibility(View.GONE);

            try {
                // A null or empty attachment path leaves all attachment views hidden.
                if (!TextUtils.isEmpty(talk.attachmentPath)) {

                    // A path that URI cannot parse, such as one containing a space, throws here.
                    // The exception is logged by the catch below and the row shows no attachment.
                    URI uri = new URI(talk.attachmentPath);
                    String filePath = uri.getPath();

                    // Format groups: 5 image, 6 pdf, 7 video, 11 audio
                    if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(filePath), 5)) {
                        attachmentImage.setVisibility(View.VISIBLE);

                        String imageUrl = talk.attachmentPath;

                        if (!talk.isOfflineTalk) {
                            // An online image goes through the URL resolver before loading.
                            imageUrl = MelvodorUtility.getInstance().getResolvedUrl(imageUrl, mContext, null, true);
                        } else {
                            // An offline image is a local path, turned into a file URI and then
                            // decoded so percent-escapes added by fromFile are turned back into
                            // the original characters.
                            imageUrl = Uri.fromFile(new File(imageUrl)).toString();
                            imageUrl = Uri.decode(imageUrl);
                        }

                        RequestCreator requestCreator = Picasso.get().load(imageUrl);
                        requestCreator.centerCrop();
                        requestCreator.fit();
                        requestCreator.into(attachmentImage);
                        // The loaded URL is copied to a final local so the lambda can hand it to
                        // the full-screen viewer as a one-item list under "filepaths".
                        final String finalFilePath = imageUrl;
                        attachmentImage.setOnClickListener(view -> {
                            ArrayList<String> imagePaths = new ArrayList<>();
                            imagePaths.add(finalFilePath);

                            Intent intent = new Intent(mContext, FullScreenViewActivity.class);
                            intent.putStringArrayListExtra("filepaths", imagePaths);
                            mContext.startActivity(intent);
                        });

                    } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(filePath), 6)) {
                        attachmentPdfImage.setVisibility(View.VISIBLE);
                        pdfFileName.setText(mContext.getString(R.string.open));

                        attachmentPdfImage.setOnClickListener(view -> {

                            // The PDF path is resolved at tap time rather than at bind time.
                            // Offline talks pass the local path through unchanged.
                            String pdfPath = talk.attachmentPath;

                            if (!talk.isOfflineTalk) {
                                pdfPath = MelvodorUtility.getInstance().getResolvedUrl(pdfPath, mContext, null, true);
                            }
                            mContext.startActivity(PdfViewerActivity.getInstance(mContext, pdfPath));
                        });
                    } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(filePath), 7)) {
                        // The inline VideoView stays hidden. The row shows only the thumbnail and
                        // play icon, and playback happens in the full-screen screen opened on tap.
                        mVideoLayout.setVisibility(View.GONE);
                        videoBackground.setVisibility(View.VISIBLE);
                        talkVideoThumbnail.setVisibility(View.VISIBLE);
                        talkVideoPlayIcon.setVisibility(View.VISIBLE);
                        videoLoading.setVisibility(View.GONE);

                        if (!talk.isOfflineTalk) {
                            // Online thumbnails come from videoThumbnailPath, not the attachment
                            // itself, and show a placeholder drawable until Picasso loads them.
                            String thumbnailUrl = MelvodorUtility.getInstance().getResolvedUrl(talk.videoThumbnailPath, mContext, null, true);
                            RequestCreator requestCreator = Picasso.get().load(thumbnailUrl);
                            requestCreator.placeholder(R.drawable.default_thumbnail_2);
                            requestCreator.into(talkVideoThumbnail);
                        } else {
                            // Offline videos have no thumbnail URL, so a frame 100 microseconds
                            // into the local file is decoded synchronously while binding.
                            MediaMetadataRetriever m = new MediaMetadataRetriever();
                            try {
                                m.setDataSource(talk.attachmentPath);
                                Bitmap bitmap = m.getFrameAtTime(100);
                                talkVideoThumbnail.setImageBitmap(bitmap);
                            } finally {
                                // Release runs even if setDataSource throws. That exception then
                                // reaches the outer catch, and the thumbnail keeps whatever image
                                // it had before.
                                m.release();
                            }
                        }

                        // The tap handler is set only for video rows. Other rows keep any handler
                        // left on videoBackground, but that view stays hidden in them.
                        setVideoPlayerClickListner(talk);

                    } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(filePath), 11)) {

                        customAudioView.setVisibility(View.VISIBLE);
                        // The audio view is given the attachment path and the offline flag, so it
                        // can tell a local file from a remote one.
                        setAudioPlayerClickListner(talk);

                    } else {
                        attachmentGeneric.setVisibility(View.VISIBLE);
                        // Any unmatched extension falls back to a generic tile whose extension
                        // text and icon are both derived from the attachment path.
                        fileExtension.setText(MelvodorUtility.getInstance().getFileExtension(talk.attachmentPath));
                        fileName.setText(mContext.getString(R.string.open));
                        attchmentTypeImage.setImageResource(MelvodorUtility.getInstance().getTalkAttchmentTypeImage(talk.attachmentPath));
                    }
                }
            } catch (Exception e) {
                // Only the attachment section is guarded, so the title, text, user and status
                // below are still bound after a failure.
                WLogger.e(this, e.getMessage());
            }

            latestActivity.setVisibility(View.VISIBLE);
            approvalCreatedTime.setVisibility(View.VISIBLE);
            talkTitle.setVisibility(View.VISIBLE);

            TagDetail tagDetail = talk.tagDetail;
            if (tagDetail != null) {
                // A talk with no tag gets an empty title instead of keeping the text of a recycled
                // row.
                talkTitle.setText(tagDetail.tag);
            } else {
                talkTitle.setText("");
            }
            //Talk content
            defTalkComment.setText(talk.comment);

            //Time
            approvalCreatedTime.setText(MelvodorUtility.getTalkRelativeTime(mContext, talk, true, false));

            // Latest Activity Time
            latestActivity.setText(MelvodorUtility.getLatestActivityStr(mContext, talk, true));

            // talk.storeUser is the requester and must be non-null. When it is the current user,
            // the row shows who the request is pending with. Otherwise it shows who asked, plus
            // the decision state.
            if (talk.storeUser.storeUserId == userSession.getStoreUserId()) {

                //This is requested by me condition, so approve/reject buttons are hidden and the pending approver is shown

                requestedBy.setText(mContext.getString(R.string.pending_with));
                // INVISIBLE rather than GONE keeps the status and both buttons taking up space, so
                // rows line up whichever branch ran.
                approvedStatus.setVisibility(View.INVISIBLE);
                approveText.setVisibility(View.INVISIBLE);
                rejectText.setVisibility(View.INVISIBLE);

                // associatedUsers must be non-null. The first entry is shown as the pending
                // approver. When the list is empty, the picture and name are not set and keep the
                // values of the last talk bound to this holder.
                if (talk.associatedUsers.size() > 0) {
                    User storeUser = talk.associatedUsers.get(0);

                    // user profile picture
                    userAdapterHelper.setUserPicture(storeUser, deftalkProfilePic);

                    // The approver may be the current user, and the row then shows the "you"
                    // string instead of a name.
                    if (storeUser.storeUserId == userSession.getStoreUserId()) {
                        defUserName.setText(mContext.getString(R.string.you));
                    } else {
                        // An empty first name leaves the name text unchanged from the previous
                        // bind.
                        if (!TextUtils.isEmpty(storeUser.firstName)) {
                            String firstName = storeUser.firstName.trim();
                            // Names longer than 15 characters are cut to 12, trimmed, and end with
                            // "...": a 20-character name becomes at most 15 characters. Names of
                            // 15 characters or fewer are shown whole.
                            if (firstName.length() > 15) {
                                firstName = firstName.substring(0, 12).trim() + "...";
                            }
                            defUserName.setText(firstName);
                        }
                    }
                }

            } else {
                //This is requested by others condition, so Status Text appears

                //Talk createdby userpicture
                userAdapterHelper.setUserPicture(talk.storeUser, deftalkProfilePic);

                //Talk Createdby username
                if (talk.storeUser.storeUserId == userSession.getStoreUserId()) {
                    // The requester is shown as "you" only when the store user IDs match.
                    defUserName.setText(mContext.getString(R.string.you));
                } else {
                    // The same 15-character rule applies here: a longer first name is cut to its
                    // first 12 characters plus "...".
                    if (!TextUtils.isEmpty(talk.storeUser.firstName)) {
                        String firstName = talk.storeUser.firstName.trim();
                        if (firstName.length() > 15) {
                            firstName = firstName.substring(0, 12).trim() + "...";
                        }
                        defUserName.setText(firstName);
                    }
                }

                // In this branch the label names the requester rather than the pending approver.
                requestedBy.setText(mContext.getString(R.string.requested_by));

                //Status of this talk


                if (talk.approvedCount > 0) {

                    // approvedCount is checked first, so a talk with both counts above zero shows
                    // as approved.
                    approvedStatus.setVisibility(View.VISIBLE);
                    // Green text marks an approved request, and neither action button is offered.
                    approvedStatus.setTextColor(Color.parseColor("#4dbd32"));
                    approvedStatus.setText(mContext.getString(R.string.approved));

                    approveText.setVisibility(View.INVISIBLE);
                    rejectText.setVisibility(View.INVISIBLE);

                } else if (talk.rejectCount > 0) {

                    approvedStatus.setVisibility(View.VISIBLE);
                    // Red text marks a rejected request with no approvals.
                    approvedStatus.setTextColor(Color.parseColor("#e04242"));
                    approvedStatus.setText(mContext.getString(R.string.rejected));

                    approveText.setVisibility(View.INVISIBLE);
                    rejectText.setVisibility(View.INVISIBLE);

                } else {
                    // Only when both counts are zero can the viewing user approve or reject, so
                    // both buttons become visible.
                    approvedStatus.setVisibility(View.INVISIBLE);
                    approveText.setVisibility(View.VISIBLE);
                    rejectText.setVisibility(View.VISIBLE);
                }
            }

            // The comment icon and count are hidden first so a recycled row never keeps another
            // talk's count. They are shown only when the total is above zero.
            commentsIcon.setVisibility(View.GONE);
            commentsCount.setVisibility(View.GONE);
            if (talk.totalCommentsCount > 0) {
                commentsIcon.setVisibility(View.VISIBLE);
                commentsCount.setVisibility(View.VISIBLE);
                commentsCount.setText(String.valueOf(talk.totalCommentsCount));
            }

            if (talk.isOfflineTalk) {
                // Offline talks clear any profile-picture click handler the holder had.
                deftalkProfilePic.setOnClickListener(null);

                // For offlineRequestStatus 5, the video tap set earlier in bindTo is also removed,
                // so tapping the thumbnail opens nothing.
                if (talk.offlineRequestStatus == 5) {
                    videoBackground.setOnClickListener(null);
                }
            }
        }

        /**
         * Used for rows whose data has not loaded. It only asks each view to redraw and does not
         * clear text, images or visibility, so the last talk bound to this holder stays on screen
         * until a real bind.
         */
        private void clear() {
            defTalkComment.invalidate();
            deftalkProfilePic.invalidate();
            defUserName.invalidate();
            attachmentImage.invalidate();
            attachmentPdfImage.invalidate();
            pdfFileName.invalidate();
            attachmentGeneric.invalidate();
            attchmentTypeImage.invalidate();
            fileName.invalidate();
            fileExtension.invalidate();
            mVideoLayout.invalidate();
            videoBackground.invalidate();
            talkVideoThumbnail.invalidate();
            talkVideoPlayIcon.invalidate();
            videoLoading.invalidate();
            offlineIcon.invalidate();
            title.invalidate();
            customAudioView.invalidate();
            latestActivity.invalidate();
            commentsIcon.invalidate();
            commentsCount.invalidate();
            OfflineView.invalidate();
            OfflineText.invalidate();

        }

        /**
         * Returns the relative-time span only for talkType 5 or 10, computed with the application
         * context. Every other type gets null.
         */
        private CharSequence getTalkRelativeTimeSpan(TalkDetail talkDetail, boolean shouldMax) {
            int talkType = talkDetail.talkType;
            CharSequence talkRelTimeStamp = null;
            if (talkType == 5 || talkType == 10) {
                talkRelTimeStamp = MelvodorUtility.getTalkRelativeTimeSpan(MelvodorApplication.getAppContext(), talkDetail, false, false);
            }
            return talkRelTimeStamp;
        }

        private void setAudioPlayerClickListner(TalkDetail talk) {
            // Only sets up the audio view with the path and offline flag. Playback controls live
            // inside that view.
            customAudioView.setUpTalkListAudio(talk.attachmentPath, talk.isOfflineTalk);
        }

        /**
         * Sets a tap handler on the video area. It reads the inline player's position, hides the
         * inline player and restores the thumbnail when playback completes, then opens the
         * full-screen player. The extras are the attachment path, that seek position, a fixed
         * drawable-scheme thumbnail string, and whether the file is local.
         */
        private void setVideoPlayerClickListner(TalkDetail talk) {
            videoBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read before launching, so the full-screen player can start from where the
                    // inline player stood.
                    int currentPosition = mVideoLayout.getCurrentPosition();

                    mVideoLayout.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mVideoLayout.setVisibility(View.GONE);
                            talkVideoThumbnail.setVisibility(View.VISIBLE);
                            talkVideoPlayIcon.setVisibility(View.VISIBLE);
                        }
                    });

                    Intent i = new Intent(mContext, ChapterFullscreenVideoView.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("url", talk.attachmentPath);
                    bundle.putInt("seekPosition", currentPosition);
                    bundle.putString("thumbUrl", Uri.parse("drawable://2131231010").toString());
                    bundle.putBoolean("isLocalVideo", talk.isOfflineTalk);

                    i.putExtras(bundle);
                    mContext.startActivity(i);

                }
            });

        }

        /**
         * ACTION_VIEW with a tel: URI opens a dialer with the number filled in rather than placing
         * the call. A null number becomes the literal text "tel:null".
         */
        protected void makeCall(String user_phone) {
            Intent callIntent = new Intent(Intent.ACTION_VIEW);
            callIntent.setData(Uri.parse("tel:" + user_phone));
            mContext.startActivity(callIntent);
        }
    }

}
