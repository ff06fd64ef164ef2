/*
 * Shows a paged list of talks (tasks, check lists and other talk types) in a RecyclerView, with
 * one extra row at the end for paging load or error state. The paging library hands items to the
 * adapter; onBindViewHolder passes each item to ViewHolder.bindTo, which sets the "others" count
 * and the group-task controls and then fills either the full talk card or a short user-only card.
 * setNetworkState adds, removes or refreshes the trailing state row as the load state changes. Row
 * taps and group-task button taps go to the two listeners given to the constructor. Attachment,
 * video, user-list and dial taps start activities directly through the stored context.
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
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.FullScreenViewActivity;
import com.android.melvodor.PdfViewerActivity;
import com.android.melvodor.data.datasource.social.NetworkState;
import com.android.melvodor.data.datasource.social.Status;
import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.social.TalkDetail;
import com.android.melvodor.helpers.adapterHelpers.UserAdapterHelper;
import com.android.melvodor.listeners.ListAdapterInteractionListener;
import com.android.melvodor.listeners.social.OnGroupTaskActionListeners;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.ToastUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.views.MelvodorAudioView;
import com.android.melvodor.wooqertalk.MelvodorShowUserActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.melvodor.wooqertalk.ChapterFullscreenVideoView;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;

/**
 * The view-type ids are the layout resource ids themselves, so onCreateViewHolder can inflate
 * whatever getItemViewType returns. Both nested holder classes are inner classes because they read
 * the adapter's context, listeners, filter type and session.
 */
public class TasksListAdapter extends PagedListAdapter<TalkDetail, RecyclerView.ViewHolder> {

    /**
     * Tells the paging library how to compare an old list with a new one. Rows with the same
     * talkID count as the same item, so a changed talk is rebound in place rather than removed and
     * inserted.
     */
    private static DiffUtil.ItemCallback<TalkDetail> DIFF_CALLBACK = new DiffUtil.ItemCallback<TalkDetail>() {
        @Override
        public boolean areItemsTheSame(@NonNull TalkDetail oldTalk, @NonNull TalkDetail newTalk) {
            return oldTalk.talkID == newTalk.talkID;
        }

        @Override
        public boolean areContentsTheSame(@NonNull TalkDetail oldTalk, @NonNull TalkDetail newTalk) {
            // Relies on TalkDetail.equals. Any field that equals leaves out will not trigger a
            // rebind when only that field changes.
            return oldTalk.equals(newTalk);
        }
    };

    /**
     * Every view inflation and activity launch in this adapter goes through this context, and none
     * of the intents add a new-task flag. It is therefore expected to be an Activity context, not
     * the application context.
     */
    private Context mContext;
    /**
     * Starts as null, and null means no trailing state row. It is only written by setNetworkState,
     * and only while the current list has items.
     */
    private NetworkState mNetworkState;
    /**
     * Supplies the signed-in user's store user id. Task titles compare it with a talk's creator to
     * choose between "to yourself", "to <name>" and "<name> to you" wording.
     */
    private Preference_UserSession userSession;
    private UserAdapterHelper userAdapterHelper;

    private String JsessionId;
    private String wooqerbaseUrl;
    /**
     * The shown code gives meaning to two values only. 1 changes how the "others" count is worked
     * out in bindTo. 2 hides the group-task button and label for statuses 1 and 2.
     */
    private int assigneeFilterType;
    /**
     * Gets the TalkDetail of any row the user taps.
     */
    private ListAdapterInteractionListener listAdapterInteractionListener;
    /**
     * May be null. In that case the group-task button does nothing when tapped.
     */
    private OnGroupTaskActionListeners onGroupTaskActionListeners;

    public TasksListAdapter(Context context, int assigneeFilterType, ListAdapterInteractionListener interactionListener, OnGroupTaskActionListeners onGroupTaskActionListeners) {
        super(DIFF_CALLBACK);
        this.mContext = context;
        this.assigneeFilterType = assigneeFilterType;
        // Requires the application object to be a MelvodorApplication. The session ID and base URL
        // are read once here, not refreshed on later binds.
        this.JsessionId = ((MelvodorApplication) this.mContext.getApplicationContext()).userSession.getJSessionId();
        this.wooqerbaseUrl = MelvodorUtility.getInstance().getMelvodorUrl(this.mContext);
        userAdapterHelper = new UserAdapterHelper(context);
        // Same cast requirement as above. This reads the session through the getter rather than
        // the field used for the session ID.
        userSession = ((MelvodorApplication) context.getApplicationContext()).getUserSession();
        this.listAdapterInteractionListener = interactionListener;
        this.onGroupTaskActionListeners = onGroupTaskActionListeners;
    }

    /**
     * The last position is the network-state row only while hasExtraRow holds. For example, with
     * 20 talks loaded and a non-LOADED state, getItemCount is 21, and only position 20 gets
     * item_network_state.
     */
    @Override
    public int getItemViewType(int position) {
        if (hasExtraRow() && position == getItemCount() - 1) {
            return R.layout.item_network_state;
        } else {
            return R.layout.task_list_view;
        }
    }

    /**
     * Adds one for the trailing state row. Positions below super.getItemCount() map straight onto
     * the paged list.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount() + (hasExtraRow() ? 1 : 0);
    }

    // A trailing row shows the loading / error state while the network state is not LOADED
    private boolean hasExtraRow() {
        return mNetworkState != null && mNetworkState != NetworkState.LOADED;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the two layout ids throws. A new row type needs a case here and
        // a case in onBindViewHolder.
        switch (viewType) {
            case R.layout.item_network_state:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_network_state, parent, false);
                return new NetworkStateViewHolder(view);
            case R.layout.task_list_view:
                View viewU = LayoutInflater.from(mContext).inflate(R.layout.task_list_view, parent, false);
                return new ViewHolder(viewU);
            default:
                throw new IllegalArgumentException("unknown view type");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Goes through getItemViewType again, so the extra row is recognised by position and never
        // reaches getItem, whose index would be past the end of the paged list.
        switch (getItemViewType(position)) {
            case R.layout.item_network_state:
                ((NetworkStateViewHolder) holder).bindTo(mNetworkState);
                break;
            case R.layout.task_list_view:
                TalkDetail talkDetail = getItem(position);

                // With placeholders enabled the paging library can return null for an item not yet
                // loaded. Such a row is only invalidated, so it keeps whatever a previous bind
                // drew.
                if (talkDetail != null) {
                    ((ViewHolder) holder).bindTo(talkDetail, position);
                } else {
                    ((ViewHolder) holder).clear();
                }
                break;
        }

    }

    /**
     * Must be called each time the paging data source reports a new load state. It works out
     * whether the trailing row appears, disappears or only changes, and sends the matching notify
     * call so RecyclerView can animate just that row.
     */
    public void setNetworkState(NetworkState newNetworkState) {

        WLogger.e(this, "setNetworkState is Triggerd - ");

        // While the list is empty the new state is dropped, not stored. The first state set after
        // items arrive is compared against whatever was stored earlier, or null.
        if (getCurrentList() != null && getCurrentList().size() != 0) {
            NetworkState previousState = this.mNetworkState;
            boolean previousExtraRow = hasExtraRow();
            this.mNetworkState = newNetworkState;
            boolean newExtraRow = hasExtraRow();
            // Only a change in whether the row exists needs an insert or remove. For example,
            // going from LOADED to a running state with 20 items inserts a row at position 20, and
            // going back removes it.
            if (previousExtraRow != newExtraRow) {
                if (previousExtraRow) {
                    // super.getItemCount() is the number of talks, which is exactly where the
                    // state row sits, since it follows the last talk.
                    notifyItemRemoved(super.getItemCount());
                } else {
                    notifyItemInserted(super.getItemCount());
                }
            } else if (newExtraRow && previousState != newNetworkState) {
                // Both states have the row but differ, for example running to failed, so only that
                // last row is rebound to show the new message or retry button.
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    /**
     * Holds every view of a talk row. Holders are recycled between talks, so every bind has to set
     * each view it relies on, including its visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public int index;
        public TextView defTalkComment;
        public ImageView deftalkProfilePic;
        public TextView defUserName;
        public ConstraintLayout talkViewLayout;

        public ImageView attachmentImage;
        private View attachmentPdfImage;
        public TextView pdfFileName;
        private View attachmentGeneric;
        public ImageView attchmentTypeImage;
        public TextView fileName;
        public TextView fileExtension;

        public VideoView mVideoLayout;
        public RelativeLayout videoBackground;
        public ImageView talkVideoThumbnail;
        public ImageView talkVideoPlayIcon;
        public ProgressBar videoLoading;

        public LinearLayout mAudioLayout;
        public SeekBar seekBar;
        public ImageView playIcon;
        public ImageView pauseIcon;
        public LinearLayout playPauseLayout;
        public MelvodorAudioView customAudioView;

        public IcoMoonIcon commentsIcon;
        public TextView defOtherCount;
        public TextView commentCount;
        public TextView with;
        public IcoMoonIcon latestActivityIcon;
        public TextView latestActivity;
        public LinearLayout contexualTaskLayout;
        public TextView questionText;
        public TextView coverageName;
        private TextView groupTaskActionButton;
        private TextView taskWorkingUserNameLabel;


        public boolean isPrepared;
        public boolean isPreparing;
        public boolean isPaused;
        public MediaPlayer audioPlayer;
        public Handler seekHandler;
        public Button audioPlayButton;
        public Button audioPauseButton;
        public boolean isCompleted;

        /**
         * Finds all child views once and wires the two click handlers. Both handlers look up the
         * current item at tap time through getAdapterPosition, not the position at creation, so
         * they follow the holder as it is reused.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            defTalkComment = (TextView) itemView.findViewById(R.id.talkComment);
            deftalkProfilePic = (ImageView) itemView.findViewById(R.id.defProfilePic);
            defUserName = (TextView) itemView.findViewById(R.id.userName);
            talkViewLayout = (ConstraintLayout) itemView.findViewById(R.id.talkView);

            attachmentImage = itemView.findViewById(R.id.attachmentImage);
            attachmentPdfImage = itemView.findViewById(R.id.attachmentPdfImage);
            pdfFileName = (TextView) itemView.findViewById(R.id.pdf_file_name);
            attachmentGeneric = itemView.findViewById(R.id.attachmentGeneric);
            attchmentTypeImage = (ImageView) itemView.findViewById(R.id.attchment_type_image);
            fileName = (TextView) itemView.findViewById(R.id.file_name);
            fileExtension = (TextView) itemView.findViewById(R.id.file_extension);

            mVideoLayout = (VideoView) itemView.findViewById(R.id.talkVideo);
            videoBackground = (RelativeLayout) itemView.findViewById(R.id.video_backgnd);

            talkVideoThumbnail = (ImageView) itemView.findViewById(R.id.talkVideoThumbnail);
            talkVideoPlayIcon = (ImageView) itemView.findViewById(R.id.talkVideoPlayIcon);
            videoLoading = (ProgressBar) itemView.findViewById(R.id.videoListLoading);

            mAudioLayout = (LinearLayout) itemView.findViewById(R.id.audioLayout1);
            seekBar = (SeekBar) itemView.findViewById(R.id.seek_bar1);
            playIcon = (ImageView) itemView.findViewById(R.id.playImage1);
            pauseIcon = (ImageView) itemView.findViewById(R.id.pauseImage1);
            playPauseLayout = (LinearLayout) itemView.findViewById(R.id.control_layout1);
            customAudioView = (MelvodorAudioView) itemView.findViewById(R.id.custom_audio_view);

            commentsIcon = (IcoMoonIcon) itemView.findViewById(R.id.comment_icon);
            defOtherCount = (TextView) itemView.findViewById(R.id.otherCount);
            commentCount = (TextView) itemView.findViewById(R.id.comment_count);
            with = (TextView) itemView.findViewById(R.id.withSocial);
            latestActivityIcon = (IcoMoonIcon) itemView.findViewById(R.id.latest_activity_icon);
            latestActivity = (TextView) itemView.findViewById(R.id.latest_activity);
            contexualTaskLayout = (LinearLayout) itemView.findViewById(R.id.contexual_task_layout);
            questionText = (TextView) itemView.findViewById(R.id.question_name);
            coverageName = (TextView) itemView.findViewById(R.id.coverage_name);

            groupTaskActionButton = (TextView) itemView.findViewById(R.id.task_group_action_button);
            taskWorkingUserNameLabel = (TextView) itemView.findViewById(R.id.task_group_working_user_name_label);

            // getAdapterPosition returns -1 (NO_POSITION) while the row is being removed or the
            // adapter is mid-update. The check skips such taps, and it also skips taps on
            // placeholder rows whose item is null.
            itemView.setOnClickListener(view -> {
                if (this.getAdapterPosition() >= 0 && getItem(this.getAdapterPosition()) != null) {
                    listAdapterInteractionListener.onItemSelected(getItem(this.getAdapterPosition()));
                }
            });


            // The action is chosen from the button's current label, which updateGroupTaskUI sets.
            // A label change in either place must be made in both, or taps will fall through to
            // the "No action to take." toast.
            groupTaskActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onGroupTaskActionListeners != null) {
                        String buttontext = groupTaskActionButton.getText().toString().trim();

                        // 1: start working on the task, 2: release the task
                        int actionType = 0;
                        if (buttontext.equalsIgnoreCase("release")) {
                            actionType = 2;
                        } else if (buttontext.equalsIgnoreCase("i am on it")) {
                            actionType = 1;
                        }

                        // Unlike the row tap, the item is not checked for null here, so the
                        // listener may receive null for a placeholder row.
                        if (actionType > 0 && getAdapterPosition() >= 0) {
                            onGroupTaskActionListeners.onGroupActionClick(actionType, getItem(getAdapterPosition()));
                        } else {
                            ToastUtil.showLongToast("No action to take.");
                        }
                    }
                }
            });

        }

        /**
         * Runs three steps in order: the "with N others" label, the group-task button and label,
         * then one of two card layouts picked by talkShowUserDetail. The position argument is not
         * read.
         */
        private void bindTo(TalkDetail talkDetail, int position) {
            long otherCount = 0;
            // With filter type 1 and no assignees, the count comes from shared users: minus 2 when
            // the user is not assigned, otherwise minus 1. For example, with 5 shared users and
            // isAssigned false, otherCount is 3. In every other case it is the assignee count
            // minus 1; 4 assignees gives 3.
            if (assigneeFilterType == 1 && talkDetail.assigneeUserCount == 0) {
                if (talkDetail.isAssigned == false)
                    otherCount = talkDetail.sharedUserCount - 2;
                else
                    otherCount = talkDetail.sharedUserCount - 1;
            } else {
                otherCount = talkDetail.assigneeUserCount - 1;
            }

            // Zero or negative counts hide both the number and the "with" word. A count of 1 uses
            // the singular resource, so "1 other" and "3 others" read correctly.
            if (otherCount <= 0) {
                defOtherCount.setVisibility(View.GONE);
                with.setVisibility(View.GONE);
            } else {
                defOtherCount.setVisibility(View.VISIBLE);
                with.setVisibility(View.VISIBLE);
                if (otherCount == 1) {
                    defOtherCount.setText(mContext.getString(R.string.count_other, otherCount));
                } else {
                    defOtherCount.setText(mContext.getString(R.string.count_others, otherCount));
                }
            }

            updateGroupTaskUI(talkDetail);

            if (!talkDetail.talkShowUserDetail) {
                showUserDefaultView(talkDetail);
            } else {
                showUserDetailView(talkDetail);
            }
        }

        /**
         * Only requests a redraw of each view and does not reset text, images or visibility.
         */
        private void clear() {
            defTalkComment.invalidate();
            deftalkProfilePic.invalidate();
            defUserName.invalidate();

            latestActivity.invalidate();
            talkViewLayout.invalidate();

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

            mAudioLayout.invalidate();
            seekBar.invalidate();
            playIcon.invalidate();
            pauseIcon.invalidate();
            playPauseLayout.invalidate();
            customAudioView.invalidate();

            latestActivity.invalidate();
            commentsIcon.invalidate();
            defOtherCount.invalidate();
            commentCount.invalidate();
            with.invalidate();
            latestActivityIcon.invalidate();
            contexualTaskLayout.invalidate();
            questionText.invalidate();
            coverageName.invalidate();

        }

        // Only tasks (5) and check lists (10) have a relative time span
        private CharSequence getTalkRelativeTimeSpan(TalkDetail talk, boolean showStartDate) {
            // The showStartDate argument is not passed on; the utility is always called with
            // false, false. Every other talk type gets null, which showUserDefaultView turns into
            // an empty span.
            if (talk.talkType == 5 || talk.talkType == 10) {
                return MelvodorUtility.getTalkRelativeTimeSpan(MelvodorApplication.getAppContext(), talk, false, false);
            }
            return null;
        }

        /**
         * Builds the " and N person/people" suffix from sharedUserCount minus one. For example, 3
         * shared users gives " and 2 people". With commentsScope true and only one shared user,
         * the view is hidden.
         */
        private void setAssociatedUserText(final TalkDetail talkDetail, final TextView textView) {
            textView.setVisibility(View.VISIBLE);

            if (talkDetail.commentsScope) {
                if (talkDetail.sharedUserCount - 1 > 0) {
                    if (talkDetail.sharedUserCount - 1 == 1) {
                        textView.setText(" " + mContext.getString(R.string.and) + " " + 1 + mContext.getString(R.string.person));
                    } else {
                        textView.setText(" " + mContext.getString(R.string.and) + " " + (talkDetail.sharedUserCount - 1) + mContext.getString(R.string.people));
                    }
                    // While the talk is open the text is tinted and tapping opens the user list
                    // with SHOW_USER_TYPE "ASSOCIATED" and the talk id passed as a string. Once
                    // concluded it turns grey and is made not clickable.
                    if (!talkDetail.concluded) {
                        textView.setTextColor(Color.parseColor("#7485F2"));
                        textView.setClickable(true);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i = new Intent(mContext, MelvodorShowUserActivity.class);
                                i.putExtra("SHOW_USER_TYPE", "ASSOCIATED");
                                i.putExtra("TALKID", talkDetail.talkID + "");
                                mContext.startActivity(i);
                            }
                        });
                    } else {
                        textView.setTextColor(Color.GRAY);
                        textView.setClickable(false);
                    }
                } else {
                    textView.setVisibility(View.GONE);
                }
            } else {
                // When commentsScope is false the text reads "and all people" regardless of the
                // shared count.
                textView.setText(mContext.getString(R.string.and_all_people));
                textView.setTextColor(Color.GRAY);
                textView.setClickable(false);
            }
        }

        /**
         * Hands the attachment path and offline flag to the custom audio view, which handles its
         * own playback controls.
         */
        private void setAudioPlayerClickListner(final TalkDetail talk) {
            customAudioView.setUpTalkListAudio(talk.attachmentPath, talk.isOfflineTalk);
        }

        /**
         * Sets a tap handler on the video background. The tap opens the fullscreen player and
         * leaves the in-row VideoView ready to swap back to the thumbnail.
         */
        private void setVideoPlayerClickListner(final TalkDetail talk) {

            videoBackground.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Read at tap time, so the fullscreen player can start where the in-row
                    // VideoView stood; this is 0 if it never played.
                    int currentPos = mVideoLayout.getCurrentPosition();
                    // When in-row playback ends, the VideoView is hidden and the thumbnail and
                    // play icon come back.
                    mVideoLayout.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {

                            mVideoLayout.setVisibility(View.GONE);
                            talkVideoThumbnail.setVisibility(View.VISIBLE);
                            talkVideoPlayIcon.setVisibility(View.VISIBLE);
                        }
                    });

                    // The fullscreen activity reads these bundle keys: "url", "seekPosition",
                    // "thumbUrl" and "isLocalVideo". Offline talks pass a local file path as "url"
                    // with isLocalVideo true.
                    Intent intent = new Intent(mContext, ChapterFullscreenVideoView.class);
                    Bundle videoUrlBundle = new Bundle();
                    videoUrlBundle.putString("url", talk.attachmentPath);
                    videoUrlBundle.putInt("seekPosition", currentPos);
                    videoUrlBundle.putString("thumbUrl", Uri.parse("drawable://2131231010").toString());
                    videoUrlBundle.putBoolean("isLocalVideo", talk.isOfflineTalk);
                    intent.putExtras(videoUrlBundle);
                    mContext.startActivity(intent);
                }

            });
        }

        /**
         * Shows the group-task action button or the "working on it" label from the talk's close,
         * concluded, isGroupTask and groupTaskStatus fields together with assigneeFilterType.
         */
        private void updateGroupTaskUI(final TalkDetail talk) {
            // Closed or concluded talks hide both views before the group-task status is looked at,
            // so a closed group task shows nothing.
            if (talk.talkAction.close || talk.concluded) { // Hide Button for closed and concluded Group tasks
                groupTaskActionButton.setVisibility(View.GONE);
                taskWorkingUserNameLabel.setVisibility(View.GONE);
            } else {
                // The two typefaces are applied on each bind of a group task, not once in the
                // constructor.
                if (talk.isGroupTask == 1) {
                    MelvodorUtility.setTypefaceToTextView(mContext, groupTaskActionButton, "fonts/Lato-Bold.ttf");
                    MelvodorUtility.setTypefaceToTextView(mContext, taskWorkingUserNameLabel, "fonts/Lato-BoldItalic.ttf");
                    WLogger.i(this, "Group Task : " + talk.talkAction.close + " - " + talk.concluded);
                    switch (talk.groupTaskStatus) {
                        case 1:
                            // With filter type 2 neither the button nor the label is shown for
                            // this status.
                            if (assigneeFilterType == 2) {
                                groupTaskActionButton.setVisibility(View.GONE);
                                taskWorkingUserNameLabel.setVisibility(View.GONE);
                            } else {
                                groupTaskActionButton.setText("I am on it");
                                groupTaskActionButton.setVisibility(View.VISIBLE);
                                taskWorkingUserNameLabel.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            if (assigneeFilterType == 2) {
                                groupTaskActionButton.setVisibility(View.GONE);
                                taskWorkingUserNameLabel.setVisibility(View.GONE);
                            } else {
                                groupTaskActionButton.setText("Release");
                                groupTaskActionButton.setVisibility(View.VISIBLE);
                                taskWorkingUserNameLabel.setVisibility(View.GONE);
                            }
                            break;

                        // Status 3 hides the button and names the assignee in the label, for
                        // example "Alex is working on it..".
                        case 3:
                            groupTaskActionButton.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(talk.groupTaskAssignee)) {
                                taskWorkingUserNameLabel.setText(talk.groupTaskAssignee + " is working on it..");
                                taskWorkingUserNameLabel.setVisibility(View.VISIBLE);
                            } else {
                                // Without an assignee name the fallback text is set but the label
                                // stays hidden.
                                taskWorkingUserNameLabel.setText("Someone is working on it..");
                                taskWorkingUserNameLabel.setVisibility(View.GONE);
                            }
                            break;
                    }


                } else {
                    groupTaskActionButton.setVisibility(View.GONE);
                    taskWorkingUserNameLabel.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Hands a tel: URI to whichever activity handles ACTION_VIEW for it, which is normally the
         * dialer with the number filled in.
         */
        protected void makeCall(String number) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("tel:" + number));
            mContext.startActivity(intent);
        }

        /**
         * Fills the full talk card: comment count, one attachment preview, title line, tag text
         * and a status line whose wording and colour depend on talk type, due state, completion
         * counts, close and concluded flags, and offline posting state. Later steps overwrite
         * latestActivity set by earlier ones, so the order of the blocks decides what is finally
         * shown.
         */
        protected void showUserDefaultView(final TalkDetail talkDetail) {
            // Zero or negative counts hide both the icon and the number.
            if (talkDetail.totalCommentsCount <= 0) {
                commentsIcon.setVisibility(View.GONE);
                commentCount.setVisibility(View.GONE);
            } else {
                commentsIcon.setVisibility(View.VISIBLE);
                commentCount.setVisibility(View.VISIBLE);
                commentCount.setText(String.valueOf(talkDetail.totalCommentsCount));
            }

            // Every attachment view is hidden first because the holder may still show a previous
            // talk's attachment. Only the branch picked below turns its own views back on.
            mVideoLayout.setVisibility(View.GONE);
            talkVideoThumbnail.setVisibility(View.GONE);
            talkVideoPlayIcon.setVisibility(View.GONE);
            videoBackground.setVisibility(View.GONE);
            videoLoading.setVisibility(View.GONE);

            mAudioLayout.setVisibility(View.GONE);
            attachmentImage.setVisibility(View.GONE);
            attachmentPdfImage.setVisibility(View.GONE);
            attachmentGeneric.setVisibility(View.GONE);
            customAudioView.setVisibility(View.GONE);

            // Any exception while building the attachment preview is logged and leaves all
            // attachment views hidden. The rest of the card is still filled.
            try {
                if (!TextUtils.isEmpty(talkDetail.attachmentPath)) {

                    // java.net.URI throws on strings that are not valid URIs, for example ones
                    // with unescaped spaces, which lands in the catch below. Only the path part is
                    // used, so a query string does not affect the extension check.
                    URI uri = new URI(talkDetail.attachmentPath);
                    String path = uri.getPath();
                    // The extension is tested against format groups 5, 6, 7 and 11 in that order
                    // and the first match wins. Their branches show an image, a PDF tile, a video
                    // thumbnail and the audio view. Anything else falls to the generic file tile.
                    if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 5)) {
                        attachmentImage.setVisibility(View.VISIBLE);
                        final String attachmentPath = talkDetail.attachmentPath;

                        String resolvedUrl;
                        // Online attachments are resolved to a server URL by the utility. Offline
                        // ones are a local path turned into a file: URI and then URL-decoded.
                        if (!talkDetail.isOfflineTalk) {
                            resolvedUrl = MelvodorUtility.getInstance().getResolvedUrl(attachmentPath, mContext, null, true);
                        } else {
                            resolvedUrl = Uri.decode(Uri.fromFile(new File(attachmentPath)).toString());
                        }
                        // fit() waits until the ImageView has been measured and then scales the
                        // image down to its size, and centerCrop fills the view and trims the
                        // overflow.
                        RequestCreator picassoConfig = Picasso.get().load(resolvedUrl);
                        picassoConfig.centerCrop();
                        picassoConfig.fit();
                        picassoConfig.into(attachmentImage);

                        // The fullscreen viewer gets a one-item list holding the same resolved URL
                        // that was loaded into the thumbnail.
                        attachmentImage.setOnClickListener(v -> {

                            ArrayList<String> filePaths = new ArrayList<>();
                            filePaths.add(resolvedUrl);
                            Intent i = new Intent(mContext, FullScreenViewActivity.class);
                            i.putStringArrayListExtra("filepaths", filePaths);
                            mContext.startActivity(i);

                        });
                    } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 6)) {
                        // Show PDF with icon.

                        attachmentPdfImage.setVisibility(View.VISIBLE);
                        pdfFileName.setText(mContext.getString(R.string.open));

                        // The PDF URL is resolved at tap time, not at bind time. Offline talks
                        // pass the raw local path to the viewer.
                        attachmentPdfImage.setOnClickListener(view -> {
                            String attachmentPath = talkDetail.attachmentPath;
                            String pdfUrl;
                            if (!talkDetail.isOfflineTalk) {
                                pdfUrl = MelvodorUtility.getInstance().getResolvedUrl(attachmentPath, mContext, null, true);
                            } else {
                                pdfUrl = attachmentPath;
                            }

                            Intent i = PdfViewerActivity.getInstance(mContext, pdfUrl);
                            mContext.startActivity(i);
                        });

                    } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 7)) {

                        // The in-row VideoView stays hidden; the thumbnail and play icon stand in
                        // for it until the background is tapped.
                        mVideoLayout.setVisibility(View.GONE);
                        videoBackground.setVisibility(View.VISIBLE);
                        talkVideoThumbnail.setVisibility(View.VISIBLE);
                        talkVideoPlayIcon.setVisibility(View.VISIBLE);
                        videoLoading.setVisibility(View.GONE);

                        if (!talkDetail.isOfflineTalk) {
                            String urlString = MelvodorUtility.getInstance().getResolvedUrl(talkDetail.videoThumbnailPath, mContext, null, true);

                            RequestCreator picassoConfig = Picasso.get().load(urlString);
                            picassoConfig.placeholder(R.drawable.default_thumbnail_2);
                            picassoConfig.into(talkVideoThumbnail);
                        } else {
                            // Offline videos have no server thumbnail, so a frame near the start
                            // (100 microseconds in) is taken from the local file. The retriever is
                            // released in finally even if reading the frame fails. A failing
                            // setDataSource goes to the outer catch, and the tap handler below is
                            // then not set.
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                retriever.setDataSource(talkDetail.attachmentPath);
                                Bitmap bitmap = retriever.getFrameAtTime(100);
                                talkVideoThumbnail.setImageBitmap(bitmap);
                            } finally {
                                retriever.release();
                            }
                        }
                        // Set after the thumbnail, so it is only attached when the thumbnail step
                        // did not throw.
                        setVideoPlayerClickListner(talkDetail);

                    } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 11)) {
                        // Playback setup is left entirely to the custom audio view.
                        customAudioView.setVisibility(View.VISIBLE);
                        setAudioPlayerClickListner(talkDetail);
                    } else {

                        // Unrecognised formats show the file's extension, a generic "open" label
                        // and a type icon chosen from the path by the utility. This tile gets no
                        // tap handler here.
                        String attchExtension;
                        int typeImageResourceId;
                        attachmentGeneric.setVisibility(View.VISIBLE);
                        attchExtension = MelvodorUtility.getInstance().getFileExtension(talkDetail.attachmentPath);
                        fileExtension.setText(attchExtension);
                        fileName.setText(mContext.getString(R.string.open));
                        typeImageResourceId = MelvodorUtility.getInstance().getTalkAttchmentTypeImage(talkDetail.attachmentPath);
                        attchmentTypeImage.setImageResource(typeImageResourceId);
                    }
                }
            } catch (Exception e) {
                // Only the exception message is logged, and that may be null.
                WLogger.e(this, e.getMessage());
            }

            // Works out a relative time from the creation time against the device's current time,
            // with one-second resolution.
            Date curMobTime = I18nUtil.getCurrentMobileTime();
            String timestamp = DateUtils.getRelativeTimeSpanString(talkDetail.createdDateLong, curMobTime.getTime(), DateUtils.SECOND_IN_MILLIS).toString();

            // Any span whose text contains the localized "seconds" word is replaced by "just now".
            if (timestamp.contains(mContext.getString(R.string.seconds))) {
                timestamp = mContext.getString(R.string.just_now);
            }

            // Set visible here because showUserDetailView hides this layout, and the holder may
            // have been used for a detail card before.
            talkViewLayout.setVisibility(View.VISIBLE);
            latestActivity.setTextColor(Color.parseColor("#55555a"));

            // The reset colour for the status line. Later blocks recolour it for overdue,
            // approved, rejected and offline states.
            userAdapterHelper.setUserPicture(talkDetail.storeUser, deftalkProfilePic);

            // Only tasks and check lists get a span, so from here timeSpan is empty for every
            // other type.
            CharSequence relativeTimeSpan = getTalkRelativeTimeSpan(talkDetail, false);
            String timeSpan = relativeTimeSpan != null ? relativeTimeSpan.toString() : "";

            // Open tasks and check lists whose span reads "overdue" in any letter case get a red
            // status line.
            if ((talkDetail.talkType == 5 || talkDetail.talkType == 10)
                    && (timeSpan.equalsIgnoreCase("overdue") && !talkDetail.concluded && !talkDetail.talkAction.close)) {
                latestActivity.setTextColor(Color.RED);

                //If Type -Check list and overdue.. the due date is null and showing overdue
                if (talkDetail.talkType == 10 && talkDetail.dueDateInTimeInMilliSec == 0) {
                    timeSpan = "";
                }
            }

            // A concluded check list and a task tied to an evaluation (evaluationId not 0) show no
            // due span.
            if (talkDetail.talkType == 10 && talkDetail.concluded) {
                timeSpan = "";
            } else if (talkDetail.talkType == 5 && talkDetail.evaluationId != 0) {
                timeSpan = "";
            }

            // Type 7 rows show approval state. When the user is assigned and has not acted yet,
            // the line is hidden. The user's own approve (1) or reject (-1) comes first. Otherwise
            // any approval from others shows approved, then any rejection shows rejected, and with
            // neither it shows pending.
            if (talkDetail.talkType == 7) {

                if (talkDetail.isAssigned && talkDetail.talkAction.approveReject == 0) {
                    latestActivity.setVisibility(View.INVISIBLE);
                } else if (talkDetail.talkAction.approveReject == 1) {
                    latestActivity.setText(mContext.getString(R.string.approved));
                    latestActivity.setTextColor(Color.parseColor("#00D62D"));
                } else if (talkDetail.talkAction.approveReject == -1) {
                    latestActivity.setText(mContext.getString(R.string.rejected));
                    latestActivity.setTextColor(Color.RED);
                } else {

                    if (talkDetail.approvedCount > 0) {
                        latestActivity.setText(mContext.getString(R.string.approved));
                        latestActivity.setTextColor(Color.parseColor("#00D62D"));
                    } else if (talkDetail.rejectCount > 0) {
                        latestActivity.setText(mContext.getString(R.string.rejected));
                        latestActivity.setTextColor(Color.RED);
                    } else {
                        latestActivity.setText(mContext.getString(R.string.pending));
                    }
                }
            }

            // Clears the span for every type other than 5, 7 and 10. Type 7 already had none,
            // since only 5 and 10 get one.
            if (talkDetail.talkType != 10 && talkDetail.talkType != 7 && talkDetail.talkType != 5) {
                timeSpan = "";
            }
            // A check list with a span shows just that span, red when overdue and grey otherwise.
            // Everything else, including a check list with an empty span, goes to the context and
            // completion display below.
            if (talkDetail.talkType == 10 && !timeSpan.equals("")) {
                latestActivity.setVisibility(View.VISIBLE);
                if (timeSpan.equalsIgnoreCase("overdue")) {
                    latestActivity.setTextColor(Color.RED);
                } else {
                    latestActivity.setTextColor(Color.parseColor("#888888"));
                }
                latestActivity.setText(timeSpan);
            } else {
                // The question and coverage rows appear only when the talk has a task context. The
                // coverage text is formatted from its coverage name and periodicity.
                if (talkDetail.taskContext == null) {
                    contexualTaskLayout.setVisibility(View.GONE);
                } else {
                    contexualTaskLayout.setVisibility(View.VISIBLE);
                    this.questionText.setText(talkDetail.taskContext.question);
                    this.coverageName.setText(MelvodorApplication.getAppContext().getString(R.string.coverage_text, talkDetail.taskContext.coverageName, talkDetail.taskContext.periodicity));
                }
                // With no sub-items counted, the line shows the due span. A span containing "Due"
                // is grey. A span containing "Overdue" is red only for an assigned user and hidden
                // otherwise. Any other span, including an empty one, is red. These contains checks
                // are case-sensitive.
                if (talkDetail.allCount == 0) {
                    if (timeSpan.contains("Due")) {
                        latestActivity.setVisibility(View.VISIBLE);
                        latestActivityIcon.setVisibility(View.VISIBLE);
                        latestActivity.setTextColor(Color.parseColor("#bababa"));
                        latestActivityIcon.setText("ea4d");
                        latestActivityIcon.setTextColor(Color.parseColor("#bababa"));
                        latestActivity.setText(timeSpan);
                    } else if (timeSpan.contains("Overdue")) {

                        if (talkDetail.isAssigned) {
                            latestActivity.setVisibility(View.VISIBLE);
                            latestActivityIcon.setVisibility(View.VISIBLE);
                            latestActivity.setTextColor(Color.parseColor("#f60101"));
                            latestActivityIcon.setText("ea53");
                            latestActivityIcon.setTextColor(Color.parseColor("#f60101"));
                            latestActivity.setText(timeSpan);
                        } else {
                            latestActivity.setVisibility(View.INVISIBLE);
                            latestActivityIcon.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        latestActivity.setVisibility(View.VISIBLE);
                        latestActivityIcon.setVisibility(View.VISIBLE);
                        latestActivity.setTextColor(Color.parseColor("#f60101"));
                        latestActivityIcon.setText("ea53");
                        latestActivityIcon.setTextColor(Color.parseColor("#f60101"));
                        latestActivity.setText(timeSpan);
                    }
                } else {
                    // The counts are read as longs so their differences cannot overflow int.
                    long all = talkDetail.allCount;
                    long open = talkDetail.openCount;
                    long overdue = talkDetail.overdueCount;

                    // all minus open is the number of finished items. For example, all 5 and open
                    // 3 gives 2, shown as partly complete "(2/5)". Open 5 gives 0, shown as none
                    // complete "(0/5)". Open 0 gives 5, shown as all complete "(5/5)" with a
                    // coloured icon.
                    long allOpenCount = all - open;
                    if (allOpenCount == 0) {
                        latestActivity.setVisibility(View.VISIBLE);
                        latestActivityIcon.setVisibility(View.INVISIBLE);
                        latestActivity.setText(MelvodorApplication.getAppContext().getString(R.string.none_complete) + " (" + allOpenCount + "/" + all + ")");
                        latestActivity.setTextColor(Color.parseColor("#bababa"));
                    } else if (all == allOpenCount) {
                        latestActivity.setVisibility(View.VISIBLE);
                        latestActivityIcon.setVisibility(View.VISIBLE);
                        latestActivity.setText(MelvodorApplication.getAppContext().getString(R.string.all_complete) + " (" + allOpenCount + "/" + all + ")");
                        latestActivity.setTextColor(Color.parseColor("#bababa"));
                        latestActivityIcon.setText("ed71");
                        latestActivityIcon.setTextColor(Color.parseColor("#7ed321"));
                    } else {
                        latestActivity.setVisibility(View.VISIBLE);
                        latestActivityIcon.setVisibility(View.INVISIBLE);
                        latestActivity.setText(MelvodorApplication.getAppContext().getString(R.string.partly_complete) + " (" + allOpenCount + "/" + all + ")");
                        latestActivity.setTextColor(Color.parseColor("#bababa"));
                    }
                }
            }

            // For type 7, a non-empty tag becomes the title. Tags of 20 or more characters are cut
            // to their first 17 plus "...", so a 25-character tag shows as 20 characters. Without
            // a tag, evaluationId 0 uses the request wording and any other value shows the
            // creator's first name.
            if (talkDetail.talkType == 7) {
                if (talkDetail.tagDetail != null && talkDetail.tagDetail.tag != null && !talkDetail.tagDetail.tag.isEmpty()) {
                    if (talkDetail.tagDetail.tag.length() >= 20) {
                        defUserName.setText(talkDetail.tagDetail.tag.substring(0, 17) + "...");
                    } else {
                        defUserName.setText(talkDetail.tagDetail.tag);
                    }

                } else {
                    if (talkDetail.talkType == 5 && talkDetail.evaluationId == 0) {
                        defUserName.setText(mContext.getString(R.string.task_var, talkDetail.storeUser.firstName));
                    } else if (talkDetail.evaluationId == 0) {
                        defUserName.setText(mContext.getString(R.string.request_var, talkDetail.storeUser.firstName));
                    } else {
                        defUserName.setText(talkDetail.storeUser.firstName);
                    }
                }
            } else if (talkDetail.talkType == 5) {

                // When the current user created the task: if they are also assigned it reads "to
                // yourself". Otherwise it names the first pending user, then the first completed
                // user, and falls back to the creator's name with the task suffix. Tasks created
                // by someone else read "<name> to you".
                if (talkDetail.storeUserID == userSession.getStoreUserId()) {
                    if (talkDetail.isAssigned) {
                        defUserName.setText(mContext.getString(R.string.to_user, MelvodorApplication.getAppContext().getString(R.string.yourself)));
                    } else {
                        if (talkDetail.pendingStoreUsersList != null && !talkDetail.pendingStoreUsersList.isEmpty()) {
                            String name = talkDetail.pendingStoreUsersList.get(0).name;
                            defUserName.setText(mContext.getString(R.string.to_user, name));
                        } else if (talkDetail.completedStoreUsersList != null && !talkDetail.completedStoreUsersList.isEmpty()) {
                            String name = talkDetail.completedStoreUsersList.get(0).name;
                            defUserName.setText(mContext.getString(R.string.to_user, name));
                        } else {
                            defUserName.setText(talkDetail.storeUser.firstName + mContext.getString(R.string.s_task));
                        }
                    }
                } else {
                    defUserName.setText(mContext.getString(R.string.user_to_you, talkDetail.storeUser.firstName));
                }
            } else {
                defUserName.setText(talkDetail.storeUser.firstName);
            }

            defTalkComment.setVisibility(View.VISIBLE);

            // The tag text is the only content shown in the comment view; a talk without a tag
            // hides it.
            if (talkDetail.tagDetail != null && talkDetail.tagDetail.tag != null && !talkDetail.tagDetail.tag.isEmpty()) {
                defTalkComment.setVisibility(View.VISIBLE);
                defTalkComment.setText(talkDetail.tagDetail.tag);
            } else {
                defTalkComment.setVisibility(View.GONE);
            }

            // Cut the comment to four lines with a trailing ellipsis once it is laid out
            defTalkComment.setMaxLines(4);
            // Line counts exist only after layout, so trimming is done in a one-shot global layout
            // callback. Removing the listener first keeps it from piling up over the many layout
            // passes that follow and from running again after setText.
            defTalkComment.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            defTalkComment.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            if (defTalkComment.getLineCount() > 4) {
                                // getLineEnd(3) is the end of the fourth line. Four characters are
                                // dropped to make room for "...". For example, if the fourth line
                                // ends at index 200, the text becomes the first 196 characters
                                // plus "...".
                                int lineEndIndex = defTalkComment.getLayout().getLineEnd(3);
                                String text = defTalkComment.getText().subSequence(0, lineEndIndex - 4) + "...";
                                defTalkComment.setText(text);
                            }
                        }
                    });

            if (talkDetail.talkType == 5) {
                if (talkDetail.isConcludable) {
                    if (talkDetail.isAssigned && talkDetail.storeUserID == userSession.getStoreUserId()) {
                        if (talkDetail.isAssigned) {
                            if (talkDetail.sharedUserCount == 0) {
                            }
                        }
                    }
                }
            }
            // These task blocks run after the due and completion logic, so they overwrite it.
            // "Done" is set first and then replaced by "concluded" in the block below. Concluded
            // also wins over completed, because it is checked after close.
            if (talkDetail.talkType == 5) {
                if (talkDetail.concluded) {
                    latestActivity.setVisibility(View.VISIBLE);
                    latestActivity.setText(mContext.getString(R.string.task_done));
                }
            }
            if (talkDetail.talkType == 5) {
                if (talkDetail.talkAction.close) {
                    latestActivity.setVisibility(View.VISIBLE);
                    latestActivity.setText(mContext.getString(R.string.completed));
                    latestActivityIcon.setVisibility(View.INVISIBLE);
                }
                if (talkDetail.concluded) {
                    latestActivity.setVisibility(View.VISIBLE);
                    latestActivity.setText(mContext.getString(R.string.concluded));
                    latestActivityIcon.setVisibility(View.INVISIBLE);
                }
            }

            // For talks not yet posted, the status line shows posting or queued depending on
            // current connectivity. These lines run last, so they replace any due or completion
            // text, and the colour is reset to match.
            if (talkDetail.isOfflineTalk) {
                deftalkProfilePic.setOnClickListener(null);
                if (MelvodorUtility.getInstance().isNetworkConnected(mContext)) {
                    latestActivity.setText(mContext.getString(R.string.posting_nor));
                } else {
                    latestActivity.setText(mContext.getString(R.string.queued));
                }
                // In request state 5 the line shows processing instead, and the video tap handler
                // set earlier in this bind is removed.
                if (talkDetail.offlineRequestStatus == 5) {
                    latestActivity.setText(mContext.getString(R.string.processing2));
                    videoBackground.setOnClickListener(null);
                }
                latestActivity.setTextColor(Color.parseColor("#55555a"));

            }
        }

        /**
         * The short card hides the whole talk body and shows only the creator's picture and name.
         * Attachment views left visible by an earlier bind stay inside the hidden layout.
         */
        protected void showUserDetailView(final TalkDetail talkDetail) {

            talkViewLayout.setVisibility(View.GONE);
            userAdapterHelper.setUserPicture(talkDetail.storeUser, deftalkProfilePic);
            userAdapterHelper.setUserName(talkDetail.storeUser, defUserName);
        }

    }

    /**
     * Binds the trailing paging row. It shows a message when the state has one, a retry button on
     * failure and a spinner while running.
     */
    public class NetworkStateViewHolder extends RecyclerView.ViewHolder {

        ProgressBar loadingProgressBar;
        TextView errorMessageTextView;
        Button retryLoadingButton;

        /**
         * Inflates the state layout from the parent's context and wraps it in a new holder. It is
         * an instance method, so it needs an existing holder to call it.
         */
        public NetworkStateViewHolder create(ViewGroup parent) {

            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

            View underItemView = layoutInflater.inflate(R.layout.item_network_state, parent, false);
            return new NetworkStateViewHolder(underItemView);
        }

        private NetworkStateViewHolder(View itemView) {

            super(itemView);

            this.errorMessageTextView = itemView.findViewById(R.id.errorMessageTextView);
            this.retryLoadingButton = itemView.findViewById(R.id.retryLoadingButton);
            this.loadingProgressBar = itemView.findViewById(R.id.loadingProgressBar);
        }

        /**
         * Expects a non-null state. onBindViewHolder only reaches it while hasExtraRow has
         * confirmed mNetworkState is set.
         */
        public void bindTo(NetworkState networkState) {

            // The message view is shown only when the state carries a message. Its text is set
            // only in that case, since a hidden view does not need updating.
            errorMessageTextView.setVisibility(networkState.getMessage() != null ? View.VISIBLE : View.GONE);

            if (networkState.getMessage() != null) {
                errorMessageTextView.setText(networkState.getMessage());
            }

            // Retry and spinner are tied to FAILED and RUNNING. Any other status hides both,
            // leaving only the message, if there is one.
            retryLoadingButton.setVisibility(networkState.getStatus() == Status.FAILED ? View.VISIBLE : View.GONE);
            loadingProgressBar.setVisibility(networkState.getStatus() == Status.RUNNING ? View.VISIBLE : View.GONE);
        }
    }
}
