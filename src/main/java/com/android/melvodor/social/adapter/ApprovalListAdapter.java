/*
 * Backs a list of talks in an approval view: each row is inflated once, its subviews are cached in
 * a ViewHolder, and displayView redraws the row either as a compact card or as a poster-detail
 * card, chosen by the talk's talkShowUserDetail flag. The compact card lays out attachments by
 * file type, relative and due times, the latest-activity line, and approve/reject or
 * task-completion controls, and hands those actions to the ApprovalListAdapterInterface callback
 * given to the constructor. Rows share state through three fields. savedAudioHolder and
 * savedVideoHolder each hold a single row that owns audio or video playback while rows are
 * recycled, and previousDetailedUserObject remembers which talk has its detail card open. Generic
 * attachments for online talks are looked up as "talkId.extension", downloaded behind a progress
 * dialog when missing, and opened with an external viewer.
 */
package com.android.melvodor.social.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.melvodor.FullScreenViewActivity;
import com.android.melvodor.PdfViewerActivity;
import com.android.melvodor.listeners.FileDownloadListener;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.social.fragments.MelvodorApprovalsListFragment;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorFileDownloader;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.MelvodorAudioView;
import com.android.melvodor.wooqertalk.MelvodorShowUserActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvodor.wooqertalk.ChapterFullscreenVideoView;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Rows come only from talksList, never directly from the response object, so getCount, getItem and
 * the last-row check in getView must all see the same list. The host is expected to implement
 * ApprovalListAdapterInterface so row actions and redraw requests flow back to it.
 */
public class ApprovalListAdapter extends BaseAdapter {

    /**
     * Static, so every adapter instance shares one value; both the constructor and refill put it
     * back to 60 whenever the data is replaced.
     */
    static int talkViewActionOriginalHeight = 60;
    public static boolean notDismissLoading;
    ImageLoader mImageLoader;
    /**
     * The adapter's own list of talks. The constructor and refill load it from a response, and
     * setTalks appends a further page to it. Any change here must be followed by a dataset
     * notification, or the list view will index positions that no longer match.
     */
    ArrayList<MelvodorTalkDetail> talksList = new ArrayList<MelvodorTalkDetail>();
    /**
     * The talk whose poster-detail card is currently open. The profile-picture handlers clear the
     * flag on this talk before setting it on the newly tapped one, so through these handlers only
     * one row is expanded at a time.
     */
    MelvodorTalkDetail previousDetailedUserObject = null;
    MelvodorTalkDetail previousTalkActionShowedObject = null;
    MelvodorTalksListResponse talkListResponse;
    Context mContext;
    /**
     * Read once from the response in the constructor; refill swaps the response but does not touch
     * this value.
     */
    long mLogedInUserId;
    /**
     * Running sum of the measured heights of the rows built in getView. Each call adds its row, so
     * a row drawn again while scrolling is counted again.
     */
    int totalListHeight =0;
    private HashMap<Long, Integer> optionVoted1 = new HashMap<Long, Integer>();
    private ProgressDialog mProgressDialog;

    ApprovalListAdapterInterface mApprovalListAdapterInterface;
    private MelvodorApprovalsListFragment mFragment;
    /**
     * The single row whose audio view was last set up. When a different audio row is bound, this
     * one has its audio reset before it is replaced, so at most one row keeps audio state.
     */
    ViewHolder savedAudioHolder;
    /**
     * The row last tapped to play video. playVideoOnBackPress restores playback into it, and a tap
     * on a different video row first puts this one back to its thumbnail.
     */
    ViewHolder savedVideoHolder;
    /**
     * URL captured from the last video tap. For online talks it is the unresolved attachment path,
     * which playVideoOnBackPress resolves when told the video is not local; for offline talks it
     * is already a decoded file URI.
     */
    String savedVideoUrl;
    /**
     * Copies the response's talks into talksList and keeps the image loader, the fragment used for
     * activity results, and the callback (the frgamentName parameter) that receives every row
     * action.
     */
    public ApprovalListAdapter(Context context,MelvodorApprovalsListFragment fragment,MelvodorTalksListResponse list,ImageLoader loader,ApprovalListAdapterInterface frgamentName){
        mImageLoader=loader;
        this.talkListResponse=list;
        talksList.addAll(talkListResponse.getTalks());
        mContext=context;
        mFragment=fragment;
        mApprovalListAdapterInterface=frgamentName;
        mLogedInUserId=talkListResponse.getLoggedInUserID();
        talkViewActionOriginalHeight = 60;
        // Only a request; the runtime is free to ignore it.
        System.gc();
    }

    /**
     * Redraws go through the host callback rather than this adapter's own notifyDataSetChanged, so
     * the host decides how to refresh after a profile-picture toggle. refill, by contrast,
     * notifies directly.
     */
    private void callNotifyDatasetChanged() {
        mApprovalListAdapterInterface.callNotifyDatasetChanged();


    }

    /**
     * Counterpart to showLoading. A null dialog is skipped, and any exception from dismiss is
     * logged and swallowed, so the download callback still goes on to open the file.
     */
    private void dismissLoading() {

        WLogger.i(this, "Dismiss Loading");
        try {
            if(mProgressDialog!=null)
                mProgressDialog.dismiss();
        }catch (Exception e){
            WLogger.e(this,e.getMessage());
        }

    }

    /**
     * CHECK WHICH PART OF THE TALK IS TO SHOW TO THE USER.
     * WHETHER TO SHOW BASIC OF FULL INFO.
     *
     * @param talkDetail
     * @param holder
     */
    private void displayView(MelvodorTalkDetail talkDetail, ViewHolder holder) {

        // The flag is flipped by the profile-picture click handlers in both card variants, so a
        // tap followed by a host redraw switches which of the two cards this row renders.
        if (!talkDetail.talkShowUserDetail) {
            // THE CASE WHEN USER DETAIL IS NOT TO CHOOSE.
            showUserDefaultView(talkDetail, holder);
        } else {

            // THE CASE WHEN USER DETAIL IS TO SHOW.
            showUserDetailView(talkDetail, holder);
        }

    }

    /**
     * Download flow for generic attachments: a blocking dialog is shown, the downloader fetches
     * url into a file named originalFileName, and its completion callback closes the dialog and
     * opens the file. Progress updates are ignored.
     */
    private void downloadFile(String url, String originalFileName) {

        String fileName = originalFileName;

        // The dialog is built non-cancelable in showLoading, so it stays up until dismissLoading
        // runs in the completion callback.
        showLoading(mContext.getString(R.string.please_wait));

        MelvodorFileDownloader fileDownloader = new MelvodorFileDownloader(
                mContext, url, fileName, new FileDownloadListener() {

            // Left empty: no progress is shown, only the indeterminate "please wait" dialog.
            @Override
            public void percentageCompleted(int completedPercentage) {

            }

            @Override
            public void onFileDownloadCompleted(String fileName) {

                WLogger.d(this, "downloaded file path : "
                        + fileName);

                dismissLoading();

                // The downloaded path goes through the same MIME lookup and ACTION_VIEW intent as
                // a cached file, so a missing viewer app ends in the store-search alert.
                openFile(fileName);

            }
        }, false);
        fileDownloader.execute();

    }

    /**
     * Returns the text for a talk's time line. With force set, or for types other than 5 and 10,
     * it is the span from the activity date to now. Otherwise it is a due-date phrase: the due
     * resource followed by the span while the due date is still ahead, or the overdue resource
     * once it has passed. showUserDefaultView compares the result with the overdue string to
     * decide on red text.
     */
    private CharSequence getTalkRelativeTimeSpan(MelvodorTalkDetail talk, boolean force) {

        CharSequence relativeDate=null;

        // force is true in every call from showLatestActivityView, so activity lines always report
        // when the activity happened, even for types 5 and 10.
        if(force || (!(talk.getTalkType() == 5 || talk.getTalkType() == 10))){

            Date currentMobileTime = I18nUtil.getCurrentMobileTime();

            // DateUtils yields a relative phrase such as "5 minutes ago" for recent times, and a
            // date instead of a phrase for older ones; SECOND_IN_MILLIS lets spans be reported
            // down to seconds.
            relativeDate = DateUtils.getRelativeTimeSpanString(talk.getActivityDate(), currentMobileTime.getTime(), DateUtils.SECOND_IN_MILLIS);


            // Any span whose text contains the seconds resource string is replaced by the just-now
            // string, so very recent activity is never shown as a count of seconds.
            if (relativeDate.toString().contains(mContext.getString(R.string.seconds))) {
                relativeDate = mContext.getString(R.string.just_now);
            }

        }else{

            Log.e("10114040 ", "10114040 due date is " + talk.getDueDateInTimeInMilliSec());

            // The due date comes from the talk's millisecond value through the locale helper, and
            // is compared against the same current-time helper used in the other branch.
            Date date = I18nUtil.getDateFromTimeMillis(talk.getDueDateInTimeInMilliSec());

            Date currentMobileTime = I18nUtil.getCurrentMobileTime();

            // Strictly later than now means still due. For example, a due date three hours ahead
            // gives the due resource followed by the span "in 3 hours". A due time equal to or
            // before now gives the overdue string alone.
            if(date.getTime() > currentMobileTime.getTime()) {

                relativeDate = DateUtils.getRelativeTimeSpanString(date.getTime(), currentMobileTime.getTime(), DateUtils.SECOND_IN_MILLIS);

                relativeDate = mContext.getString(R.string.due) + relativeDate;

            }else{

                relativeDate= mContext.getString(R.string.overdue);
            }

        }

        return relativeDate;

    }

    /**
     * COLLAPSE THE TALK ACTION VIEW.
     * @param holder viewholder object
     */
    private void hideTalkActionView(ViewHolder holder){

        // SET HEIGHT OF RELATIVE LAYOUT FOR TALK ACTION VIEW TO 0
        LinearLayout.LayoutParams LParams = (LinearLayout.LayoutParams) holder.talkActionViewLayout.getLayoutParams();
        // The row is collapsed by giving it zero height, not by changing its visibility. The cast
        // requires talkActionViewLayout to sit inside a LinearLayout.
        LParams.height = 0;
        holder.talkActionViewLayout.setLayoutParams(LParams);

    }

    /**
     * Opens a local file in whichever installed app handles its type. The extension comes from the
     * utility helper and the MIME type from MimeTypeMap. A missing handler leads to the
     * store-search alert, and any other failure shows a short error toast.
     */
    private void openFile(String fileName) {

        String fileExtension = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(fileName);
        String mimeTypes = null;
        try {

            // MimeTypeMap returns null for an extension it does not know, and the intent is then
            // sent with a null type.
            mimeTypes = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(fileName)), mimeTypes);

            mContext.startActivity(intent);

        } catch (ActivityNotFoundException e) {

            // Reached when no installed activity accepts the view intent for this type, so the
            // user is offered a store search for a viewer of that extension.
            WLogger.d(mContext, "Not able to open");

            showAlertToDownloadApp(fileExtension);

        } catch (Exception e) {
            // Any other exception, for example from building the URI or starting the activity,
            // ends here with a toast instead of crashing the list.
            Toast.makeText(mContext, R.string.error_please_try_later, Toast.LENGTH_SHORT).show();
            WLogger.d(this, "Exception on open file.");
        }

    }

    /**
     * SET THE ASSOCIATED USERS WITH A TALK
     *
     * @param talkDetail talk object.
     * @param text       text view to show the associated user text
     */
    private void setAssociatedUserText(final MelvodorTalkDetail talkDetail, TextView text) {

        // Made visible first because the no-others branch below hides it, and a recycled row may
        // arrive hidden from an earlier talk.
        text.setVisibility(View.VISIBLE);

        if (talkDetail.getCommentsScope()) {//If Comments Scope is True

            // The shown count is one less than the shared user count. For example, a count of 4
            // gives " and 3" followed by the people string, a count of 2 gives " and 1" followed
            // by the person string, and a count of 1 or less hides the view.
            if ((talkDetail.getsharedUserCount() - 1) > 0) {

                if ((talkDetail.getsharedUserCount() - 1) == 1) {
                    text.setText(" " + mContext.getString(R.string.and) + " 1" + mContext.getString(R.string.person));
                } else {
                    text.setText(" " + mContext.getString(R.string.and) + " " + (talkDetail.getsharedUserCount() - 1) + mContext.getString(R.string.people));
                }

                // Only talks that are not concluded get a tappable, tinted link; concluded ones
                // are greyed out and made unclickable.
                if (!talkDetail.getConcluded()) {
                    text.setTextColor(Color.parseColor("#7485F2"));
                    text.setClickable(true);
                    text.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {

                            // CALL THE SHOW USER ACTIVITY ACTIVITY.

                            Intent intent = new Intent(mContext, MelvodorShowUserActivity.class);
                            // The show-user activity receives the ASSOCIATED mode and the talk id
                            // converted to a string, not a long.
                            intent.putExtra("SHOW_USER_TYPE", "ASSOCIATED");
                            intent.putExtra("TALKID", talkDetail.getTalkID() + "");
                            mContext.startActivity(intent);


                        }
                    });
                } else {

                    text.setTextColor(Color.GRAY);
                    text.setClickable(false);
                }


            } else {
                text.setVisibility(View.GONE);
            }

        } else {

            // Without comment scope no count is shown; the text says the talk involves everyone,
            // in grey and not clickable.
            text.setText(mContext.getString(R.string.and_all_people));

            text.setTextColor(Color.GRAY);
            text.setClickable(false);

        }

    }

    /**
     * SET THE REFERENCE OF THE VIEWS FOR A NEW VIEWHOLDER.
     *
     * @param convertView  the view for which references are to setup.
     * @param holder       ViewHolder object.
     * @param talkDetailPosition postion of a talk in list
     */

    private void setViews(View convertView, final ViewHolder holder, int talkDetailPosition) {

        // Looks up every subview once per inflated row and caches it in the holder, so recycled
        // rows skip findViewById. findViewById returns null for an id missing from the layout.
        // Later code null-checks only the two letter-placeholder TextViews and uses the rest
        // directly, so the layout must contain them.
        holder.defTalkAssociatedUser = (TextView) convertView.findViewById(R.id.associatedUser);
        holder.defTalkComment = (TextView) convertView.findViewById(R.id.talkComment);
        holder.deftalkProfilePic = (ImageView) convertView.findViewById(R.id.defProfilePic);
        holder.defUserName = (TextView) convertView.findViewById(R.id.userName);
        holder.talkInfo = (RelativeLayout) convertView.findViewById(R.id.talk_info);
        holder.defUserTalkTime = (TextView) convertView.findViewById(R.id.talkTime);
        holder.talkActionViewLayout = (LinearLayout) convertView.findViewById(R.id.talkActionView);
        holder.talkDetailUserCity = (TextView) convertView.findViewById(R.id.userdetailCity);
        holder.talkDetailUserContact = (TextView) convertView.findViewById(R.id.talkUserContactNumber);
        holder.talkDetailUserDesignation = (TextView) convertView.findViewById(R.id.userdetailDesignation);
        holder.talkDetailUsername = (TextView) convertView.findViewById(R.id.userDetailName);
        holder.talkDetailUserProfilePicImage = (ImageView) convertView.findViewById(R.id.talkDetailProfilePic);
        holder.talkUserDetailLayoutHolder = (LinearLayout) convertView.findViewById(R.id.talkUserDetailLayout);
        holder.talkViewLayout = (LinearLayout) convertView.findViewById(R.id.talkView);
        holder.defProfilePicTextView = (TextView) convertView.findViewById(R.id.defContactFirstLetter);
        holder.userDetailProfilePicTextView = (TextView) convertView.findViewById(R.id.userDetailContactFirstLetter);
        holder.talkUserDetailContactLayout = (LinearLayout) convertView.findViewById(R.id.userDetailContact);

        holder.approveReject=(LinearLayout)convertView.findViewById(R.id.holderApproveReject);
        holder.approveText=(TextView) convertView.findViewById(R.id.approveText);
        holder.rejectText=(TextView)convertView.findViewById(R.id.rejectText);
        holder.todoCheckBox=(ImageView)convertView.findViewById(R.id.todoCheckBox);

        holder.attachmentImage = (ImageView) convertView.findViewById(R.id.attachmentImage);
        // Kept as plain View because only visibility and click handling are used on these two
        // containers.
        holder.attachmentPdfImage = convertView.findViewById(R.id.attachmentPdfImage);
        holder.pdfFileName = (TextView) convertView.findViewById(R.id.pdf_file_name);
        holder.attachmentGeneric = convertView.findViewById(R.id.attachmentGeneric);
        holder.attchmentTypeImage = (ImageView) convertView.findViewById(R.id.attchment_type_image);
        holder.fileName = (TextView) convertView.findViewById(R.id.file_name);
        holder.fileExtension = (TextView) convertView.findViewById(R.id.file_extension);

        holder.mVideoLayout = (VideoView) convertView.findViewById(R.id.talkVideo);
        holder.videoBackground = (RelativeLayout) convertView.findViewById(R.id.video_backgnd);
        holder.talkVideoThumbnail = (ImageView) convertView.findViewById(R.id.talkVideoThumbnail);
        holder.talkVideoPlayIcon = (ImageView) convertView.findViewById(R.id.talkVideoPlayIcon);
        holder.videoLoading = (ProgressBar) convertView.findViewById(R.id.videoListLoading);

        holder.mAudioLayout = (LinearLayout) convertView.findViewById(R.id.audioLayout1);
        holder.seekBar = (SeekBar) convertView.findViewById(R.id.seek_bar);
        holder.playIcon = (ImageView) convertView.findViewById(R.id.playImage);
        holder.pauseIcon = (ImageView) convertView.findViewById(R.id.pauseImage);
        holder.playPauseLayout = (LinearLayout) convertView.findViewById(R.id.control_layout);
        holder.customAudioView = (MelvodorAudioView) convertView.findViewById(R.id.custom_audio_view);

        holder.latestActivityDivider = (LinearLayout) convertView.findViewById(R.id.latest_activity_divider);
        holder.latestActivityLayout = (LinearLayout) convertView.findViewById(R.id.latest_activity_layout);
        holder.latestActivity = (TextView) convertView.findViewById(R.id.latest_activity);
        holder.talkCreatedtime = (TextView) convertView.findViewById(R.id.talkCreatedTime);
        holder.commentsCount = (TextView) convertView.findViewById(R.id.commentsCount);
        holder.talkMoreActionView = (LinearLayout) convertView.findViewById(R.id.talkMoreActionView);

        holder.commentsIcon = (ImageView) convertView.findViewById(R.id.commentImage);

        holder.commentsLayout = (LinearLayout) convertView.findViewById(R.id.commentLayout);

        holder.talkListActionLayout = (RelativeLayout) convertView.findViewById(R.id.talkListActionLayout);
        holder.talkCommentLayout = (LinearLayout) convertView.findViewById(R.id.talkCommentLayout);
        holder.contextualTaskStatsLayout=(RelativeLayout)convertView.findViewById(R.id.contextualTaskStatsLayout);
        holder.allTasks=(TextView)convertView.findViewById(R.id.allTasks);
        holder.openTasks=(TextView) convertView.findViewById(R.id.openTasks);
        holder.dueTasks=(TextView)convertView.findViewById(R.id.dueTasks);
        holder.bottomSpace=convertView.findViewById(R.id.bottomSpace);
    }

    /**
     * Shown when openFile finds no app for an extension. It is built on the device-default light
     * dialog theme, and Yes opens a store search for a viewer of that file type.
     */
    private void showAlertToDownloadApp(final String fileExt) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext,
                android.R.style.Theme_DeviceDefault_Light_Dialog);

        // Setting Dialog Title
        alertDialog.setTitle(R.string.oops);

        // Setting Dialog Message
        alertDialog.setMessage(R.string.download_app_alert);

        // On pressing yes button
        alertDialog.setPositiveButton(mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // GOOGLE PLAY STORE
                String appPackageName = fileExt + " viewer";

                // The market: scheme is tried first; if nothing handles it, the same query is
                // opened as a web store search URL instead. The query is the extension plus "
                // viewer", so a "docx" file searches for "docx viewer".
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + appPackageName)));
                }

            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton(mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
            // No action is needed here; the dialog closes on its own when a button is pressed.
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Showing Alert Message
        AlertDialog dialog = alertDialog.create();
        dialog.show();

    }

    /**
     * Builds one HTML line describing the talk's latest activity, chosen by its activity type. The
     * user name, an action phrase and the activity time are joined, with an "on" word added when
     * the time text is a calendar date. A type not listed leaves displayString null, which hides
     * the row.
     */
    private void showLatestActivityView(MelvodorTalkDetail talkDetail, ViewHolder holder) {

        String displayString = null;

        // check the latest activity of a talk.

        holder.latestActivityDivider.setVisibility(View.VISIBLE);
        // Both parts are shown up front and hidden again at the end only when no activity type
        // matched.
        holder.latestActivityLayout.setVisibility(View.VISIBLE);

        if (talkDetail.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_ENDORSE) {

            // For endorsements the object user's first name is shown, but it is blanked when the
            // activity belongs to this same talk, since then the label alone is used.
            String userName = talkDetail.getObjectStoreUser().getFname();

            if (talkDetail.getTalkID() == talkDetail.getLatestActivityTalkId()) {


                displayString = mContext.getString(R.string.display_string_1);

                userName = "";

            } else
                displayString = mContext.getString(R.string.display_string_2);

            // Forced, so the text is always measured from the activity date and not from any due
            // date.
            String activityDate = getTalkRelativeTimeSpan(talkDetail, true).toString();


            // For older activities DateUtils returns a date rather than a phrase. If that text
            // parses with the talk-activity pattern, the "on" resource is appended so the line
            // reads as "... on <date>"; a relative phrase fails to parse and is only logged.
            SimpleDateFormat dateFormatFull = new SimpleDateFormat(I18nUtil.DatePatterns.TALK_ACTIVITY_DATE.toString());

            Date date = null;
            try {
                date = dateFormatFull.parse(activityDate);
                displayString += mContext.getString(R.string.on);
            } catch (ParseException e) {
                WLogger.e(this, e.getMessage());
            }

            // Final shape is name, label, optional "on", a space, then the time, for example
            // "<name><label><on> 2 hours ago".
            displayString = userName + displayString + " " + activityDate;

        } else if (talkDetail.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_CONTEST) {

            // Contest lines follow the endorse layout, except that the object user's name is kept
            // even when the activity is on this same talk.
            String userName = talkDetail.getObjectStoreUser().getFname();

            if (talkDetail.getTalkID() == talkDetail.getLatestActivityTalkId())
                displayString = mContext.getString(R.string.display_string_3);
            else
                displayString = mContext.getString(R.string.display_string_4);

            String activityDate = getTalkRelativeTimeSpan(talkDetail, true).toString();


            SimpleDateFormat dateFormatFull = new SimpleDateFormat(I18nUtil.DatePatterns.TALK_ACTIVITY_DATE.toString());

            Date date = null;
            try {
                date = dateFormatFull.parse(activityDate);
                displayString += mContext.getString(R.string.on);
            } catch (ParseException e) {
                WLogger.e(this, e.getMessage());
            }

            displayString = userName + displayString + " " + activityDate;

        } else if (talkDetail.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_COMMENT) {

            // Comment lines name the subject user and bold the verb. The spaces inside the bold
            // segment separate it from the name and the time, so no extra space is added before
            // the time.
            String userName = talkDetail.getSubjectStoreUser().getFname();

            displayString = " <b>" + mContext.getString(R.string.commented) + "</b> ";

            String activityDate = getTalkRelativeTimeSpan(talkDetail, true).toString();

            SimpleDateFormat dateFormatFull = new SimpleDateFormat(I18nUtil.DatePatterns.TALK_ACTIVITY_DATE.toString());

            Date date = null;
            try {
                date = dateFormatFull.parse(activityDate);
                displayString += mContext.getString(R.string.on);
            } catch (ParseException e) {

                WLogger.i(this, "Date couldn't be parsed");

            }

            displayString = userName + displayString + activityDate;


        } else if (talkDetail.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_CONCLUDE) {

            // Conclusion lines carry no user name, only the concluded label and the time.
            displayString = mContext.getString(R.string.concluded);

            String activityDate = getTalkRelativeTimeSpan(talkDetail, true).toString();

            SimpleDateFormat dateFormatFull = new SimpleDateFormat(I18nUtil.DatePatterns.TALK_ACTIVITY_DATE.toString());

            Date date = null;
            try {
                date = dateFormatFull.parse(activityDate);
                displayString += mContext.getString(R.string.on);
            } catch (ParseException e) {
                WLogger.e(this, e.getMessage());
            }

            displayString = displayString + " " + activityDate;

        } else if (talkDetail.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_SHARE) {

            // The share label comes first, then the optional "on", the time, and the names
            // appended below.
            displayString = mContext.getString(R.string.shared_with);

            String userNameShared = talkDetail.getObjectStoreUser().getFname();

            Long additionalShared = talkDetail.getAdditionalSharedCount();

            String activityDate = getTalkRelativeTimeSpan(talkDetail, true).toString();

            SimpleDateFormat dateFormatFull = new SimpleDateFormat(I18nUtil.DatePatterns.TALK_ACTIVITY_DATE.toString());

            Date date = null;
            try {
                date = dateFormatFull.parse(activityDate);
                displayString += mContext.getString(R.string.on);
            } catch (ParseException e) {
                WLogger.i(this, "Date Parse Exception");
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
            }

            // additionalShared picks the name suffix. -1 appends the and-others string with no
            // count; 1 appends only the name; a value above 1 appends the name with one less than
            // the value, so 3 gives "<name> and 2 others". Any other value appends no names.
            if (additionalShared == -1) {

                displayString += (" " + userNameShared + mContext.getString(R.string.and_others) + activityDate);
            } else if (additionalShared == 1) {
                displayString += (" " + userNameShared + " " + activityDate);
            } else if (additionalShared > 1) {
                displayString += (" " + userNameShared + mContext.getString(R.string.and_space) + (additionalShared - 1) + mContext.getString(R.string.others_space) + activityDate);
            }

        } else if (talkDetail.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_CLOSE_TASK) {

            // Closed-task lines put the subject user's name first, then the completed label and
            // the time.
            displayString = mContext.getString(R.string.completed_the_task);

            String userNameClosed = talkDetail.getSubjectStoreUser().getFname();

            String activityDate = getTalkRelativeTimeSpan(talkDetail, true).toString();


            SimpleDateFormat dateFormatFull = new SimpleDateFormat(I18nUtil.DatePatterns.TALK_ACTIVITY_DATE.toString());

            Date date = null;
            try {
                date = dateFormatFull.parse(activityDate);
                displayString += mContext.getString(R.string.on);
            } catch (ParseException e) {
                WLogger.e(this, e.getMessage());
            }

            displayString = userNameClosed + " " + displayString + " " + activityDate;

        } else if(talkDetail.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_APPROVE) {

            // Approve and reject lines are just a bold label and the time, with no user name.
            displayString = "<b>" + mContext.getString(R.string.approved) + "</b>";

            String activityDate = getTalkRelativeTimeSpan(talkDetail, true).toString();

            SimpleDateFormat dateFormatFull = new SimpleDateFormat(I18nUtil.DatePatterns.TALK_ACTIVITY_DATE.toString());

            Date date = null;
            try {
                date = dateFormatFull.parse(activityDate);
                displayString += mContext.getString(R.string.on);
            } catch (ParseException e) {

            }

            displayString+=(" "+activityDate);

        } else if(talkDetail.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_REJECT) {

            displayString = "<b>" + mContext.getString(R.string.rejected) + "</b>";

            String activityDate = getTalkRelativeTimeSpan(talkDetail, true).toString();

            SimpleDateFormat dateFormatFull = new SimpleDateFormat(I18nUtil.DatePatterns.TALK_ACTIVITY_DATE.toString());

            Date date = null;
            try {
                date = dateFormatFull.parse(activityDate);
                displayString += mContext.getString(R.string.on);
            } catch (ParseException e) {
                WLogger.e(this, e.getMessage());
            }

            displayString+=(" "+activityDate);

        }


        // Html.fromHtml is needed because several labels above carry <b> tags. An unmatched
        // activity type shows the no-activity text and collapses the row.
        if (displayString != null){

            holder.latestActivityDivider.setVisibility(View.VISIBLE);
            holder.latestActivityLayout.setVisibility(View.VISIBLE);
            holder.latestActivity.setText(Html.fromHtml(displayString));

        } else {

            holder.latestActivity.setText(mContext.getString(R.string.no_known_activity));
            holder.latestActivityDivider.setVisibility(View.GONE);
            holder.latestActivityLayout.setVisibility(View.GONE);

        }

    }

    /**
     * Replaces any existing dialog rather than stacking a second one. The new dialog can be closed
     * neither by Back nor by an outside tap, so only dismissLoading removes it.
     */
    private void showLoading(String message){

        try {
            if(mProgressDialog!=null)
                mProgressDialog.dismiss();
        }catch (Exception e){
            WLogger.e(this,e.getMessage());
        }

        WLogger.i(this,"Show Loading");
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if(!mProgressDialog.isShowing())
            mProgressDialog.show();

    }

    /**
     * Shown when the generic attachment tap finds the talk flag off for the organisation. It is
     * non-cancelable, so only OK closes it, and OK itself does nothing more.
     */
    private void showOrgTalkFlagOffAlert() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(
                mContext, android.R.style.Theme_DeviceDefault_Light_Dialog);

        dialog.setMessage(mContext.getString(R.string.org_talk_flag_off_alert));
        dialog.setCancelable(false);

        dialog.setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dialog.create().show();


    }

    @Override
    public int getCount() {
        // Counts the adapter's own list, so appending through setTalks changes this value before
        // any notification is sent.
        return talksList.size();
    }

    @Override
    public MelvodorTalkDetail getItem(int position) {
        return talksList.get(position);
    }

    @Override
    public long getItemId(int position) {


        // Positions double as ids, so an id refers to a different talk after refill or setTalks
        // reorders or replaces the list.
        return position;
    }

    /**
     * Standard holder pattern: inflate and bind subviews once, reuse them for recycled rows, then
     * redraw the talk at listPosition through displayView. After binding, the row is measured at
     * its natural size and its height is added to totalListHeight.
     */
    @Override
    public View getView(final int listPosition, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.approval_list_view, parent, false);

            setViews(convertView, holder, listPosition);

            convertView.setTag(holder);

        } else {

            // A recycled row's holder still holds the previous talk's views and state; the log
            // line shows that earlier comment text.
            holder = (ViewHolder) convertView.getTag();

            WLogger.i(this, "new check talk comment is " + holder.defTalkComment.getText());
            // Clears audio left over from the talk this row last showed, so it cannot keep playing
            // or show progress for the new talk.
            holder.customAudioView.resetAudio();

        }

        // Records which position the holder now shows; it changes every time the row is recycled.
        holder.index = listPosition;

        displayView(getItem(listPosition), holder);

        // Only the last row shows the bottom spacer, and every other row hides it, because a
        // recycled last row can move up the list.
        if (listPosition == talksList.size() - 1) {

            holder.bottomSpace.setVisibility(View.VISIBLE);

        } else {

            holder.bottomSpace.setVisibility(View.GONE);

        }

        // Two UNSPECIFIED specs let the row take its full natural size, so getMeasuredHeight
        // reports its unconstrained height.
        convertView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        int measuredHeight = convertView.getMeasuredHeight();

        totalListHeight = totalListHeight  + measuredHeight;

        return convertView;
    }

    /**
     * Call this before isSameAudioHolder, which dereferences the saved holder without a null
     * check.
     */
    public boolean isAudioHolderSaved(){

        return savedAudioHolder != null;

    }

    /**
     * ViewHolder does not override equals, so this is an identity check on the row object. It
     * requires savedAudioHolder to be non-null.
     */
    public boolean isSameAudioHolder(ViewHolder holder){

        return savedAudioHolder.equals(holder);

    }

    /**
     * Identity comparison like the audio version; it requires savedVideoHolder to be non-null,
     * which the video click handler ensures by checking for null first.
     */
    public boolean isSameVideoHolder(ViewHolder holder){

        return savedVideoHolder.equals(holder);

    }

    /**
     * ACTION_VIEW with a tel: URI hands the number to whichever app handles phone links, rather
     * than placing the call from this code.
     */
    protected void makeCall(String contactNumber) {

        Intent callIntent = new Intent(Intent.ACTION_VIEW);

        callIntent.setData(Uri.parse("tel:" + contactNumber));

        mContext.startActivity(callIntent);
    }


    /**
     * Restores video in the saved row. The thumbnail and other attachment views are hidden, the
     * URL is reloaded, and once the player is prepared it starts, seeks to seekPosition, and
     * pauses again if isPaused is set. isLocale false means savedVideoUrl is an unresolved server
     * path that must be resolved first.
     */
    public void playVideoOnBackPress(final int seekPosition, final boolean isPaused, boolean isLocale) {

        WLogger.i(this,"video check play video called ");

        // Without a saved row there is nothing to restore, and the call does nothing.
        if(savedVideoHolder != null){

            WLogger.i(this, "video check savedholder is not null");

            savedVideoHolder.mVideoLayout.setVisibility(View.VISIBLE);
            savedVideoHolder.videoBackground.setVisibility(View.VISIBLE);
            savedVideoHolder.talkVideoThumbnail.setVisibility(View.GONE);
            savedVideoHolder.talkVideoPlayIcon.setVisibility(View.GONE);
            savedVideoHolder.attachmentImage.setVisibility(View.GONE);
            savedVideoHolder.attachmentPdfImage.setVisibility(View.GONE);
            savedVideoHolder.attachmentGeneric.setVisibility(View.GONE);
            WLogger.i(this, "image url is " + Uri.parse("drawable://2131230860").toString());

            String videoUrl = savedVideoUrl;
            // Offline videos were saved as a decoded file URI and are used as they are; online
            // ones still need resolving through the utility helper.
            if(!isLocale){

                videoUrl = MelvodorUtility.getInstance().getResolvedUrl(savedVideoUrl,mContext,null,true);
            }
            savedVideoHolder.mVideoLayout.setVideoURI(Uri.parse(videoUrl));

            WLogger.i(this, "view holder " + savedVideoHolder.defTalkComment.getText());
            savedVideoHolder.mVideoLayout.requestFocus();
            savedVideoHolder.videoLoading.setVisibility(View.VISIBLE);
            // Seeking happens after start, inside onPrepared, because the position can only be
            // applied once the media is ready. For a paused video, play is started and then paused
            // so the frame at seekPosition is shown with the play icon over it.
            savedVideoHolder.mVideoLayout.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {

                    WLogger.i(this, "video prepare 14 prepared done");

                    savedVideoHolder.mVideoLayout.start();
                    savedVideoHolder.mVideoLayout.seekTo(seekPosition);

                    WLogger.i(this, "video is paused "+isPaused);

                    if(isPaused) {

                        savedVideoHolder.mVideoLayout.pause();
                        savedVideoHolder.talkVideoPlayIcon.setVisibility(View.VISIBLE);

                    }

                    savedVideoHolder.videoLoading.setVisibility(View.GONE);

                }
            });


        }

    }

    /**
     * Swaps in a new response: the list is cleared and refilled, the static height is reset, and
     * the adapter notifies its own observers directly, unlike callNotifyDatasetChanged.
     */
    public void refill(MelvodorTalksListResponse list) {

        talksList.clear();

        this.talkListResponse = list;

        talksList.addAll(talkListResponse.getTalks());

        talkViewActionOriginalHeight = 60;

        System.gc();

        notifyDataSetChanged();

    }

    /**
     * Resets audio on the saved row, if any, and forgets it, so the next audio row bound becomes
     * the new owner.
     */
    public void resetSavedAudioHolder(){

        if(savedAudioHolder != null)
            savedAudioHolder.customAudioView.resetAudio();

        savedAudioHolder = null;

    }

    /**
     * Only puts the saved row back to thumbnail and play icon; the holder and URL are kept. A
     * later tap on that same row therefore takes the same-row branch and resumes from the player's
     * current position.
     */
    public void resetSavedVideoHolder(){

        if(savedVideoHolder != null) {
            savedVideoHolder.mVideoLayout.setVisibility(View.GONE);
            savedVideoHolder.talkVideoThumbnail.setVisibility(View.VISIBLE);
            savedVideoHolder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
        }

    }

    public void saveAudioHolder(ViewHolder holder){

        savedAudioHolder = holder;

    }

    /**
     * Appends the next page without notifying, so the caller must trigger a redraw afterwards.
     * getCount already reflects the larger size before that happens.
     */
    public void setTalks(MelvodorTalksListResponse talkListResponseOnNext) {

        WLogger.i(this,"No Talks found "+talkListResponseOnNext.getTalks().size());
        talksList.addAll(talkListResponseOnNext.getTalks());

    }

    /**
     * Hide the more action view of a talk.
     *
     * @param holder view holder object
     */
    public void showActionView(ViewHolder holder){

        // Despite its name, this hides the more-actions view; showUserDefaultView calls it for
        // concluded talks.
        holder.talkMoreActionView.setVisibility(View.GONE);

    }

    /**
     * Draws the compact card for one talk on a possibly recycled holder. It resets every media
     * view, shows the one attachment type found, then sets the latest-activity line, created time,
     * avatar, status text and the controls that fit the talk type. Later steps override earlier
     * ones: the comment count decides the latest-activity row last, and offline talks override
     * most controls at the end.
     */
    protected void showUserDefaultView(final MelvodorTalkDetail talkDetail, final ViewHolder holder) {

        // Type 5 with a non-zero evaluation id replaces the comments area with three task
        // counters, each one a link that asks the host for a filtered task list.
        if(talkDetail.getTalkType()==5 && talkDetail.getEvaluationId()!=0){
            // contextual task: show contextual task stats
            holder.commentsLayout.setVisibility(View.GONE);
            holder.contextualTaskStatsLayout.setVisibility(View.VISIBLE);
            // Plural selection uses the count cast to int, while the formatted number is the
            // original value.
            holder.allTasks.setText(mContext.getResources().getQuantityString(R.plurals.task_plurals, (int) talkDetail.getAllCount(),talkDetail.getAllCount()));
            holder.openTasks.setText(mContext.getString(R.string.var_open,String.valueOf(talkDetail.getOpenCount())));
            holder.dueTasks.setText(mContext.getString(R.string.var_overdue,String.valueOf(talkDetail.getOverdueCount())));
            holder.allTasks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request types are 3 for the all-tasks link, 1 for open and 2 for
                    // overdue; each passes true plus the evaluation id and name.
                    mApprovalListAdapterInterface.sendRequestForContextualTasks(3,true,talkDetail.getEvaluationId(),talkDetail.getEvaluationName());
                }
            });
            holder.openTasks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mApprovalListAdapterInterface.sendRequestForContextualTasks(1,true,talkDetail.getEvaluationId(),talkDetail.getEvaluationName());
                }
            });
            holder.dueTasks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mApprovalListAdapterInterface.sendRequestForContextualTasks(2,true,talkDetail.getEvaluationId(),talkDetail.getEvaluationName());
                }
            });
        }else{
            holder.commentsLayout.setVisibility(View.VISIBLE);
            holder.contextualTaskStatsLayout.setVisibility(View.GONE);
        }

        // Every media view is hidden first because a recycled row may still show a previous talk's
        // image, PDF, video or audio. The attachment branch below turns on only the one it needs.
        holder.mVideoLayout.setVisibility(View.GONE);
        holder.talkVideoThumbnail.setVisibility(View.GONE);
        holder.talkVideoPlayIcon.setVisibility(View.GONE);
        holder.videoBackground.setVisibility(View.GONE);
        holder.videoLoading.setVisibility(View.GONE);
        holder.mAudioLayout.setVisibility(View.GONE);

        holder.attachmentImage.setVisibility(View.GONE);
        holder.attachmentPdfImage.setVisibility(View.GONE);
        holder.attachmentGeneric.setVisibility(View.GONE);
        holder.customAudioView.setVisibility(View.GONE);
        holder.approveReject.setVisibility(View.GONE);

        // These three may have been hidden for an offline talk previously bound to this row, so
        // they are shown again here before the offline block runs.
        holder.talkMoreActionView.setVisibility(View.VISIBLE);
        holder.talkCreatedtime.setVisibility(View.VISIBLE);
        holder.talkListActionLayout.setVisibility(View.VISIBLE);
        holder.commentsCount.setText(mContext.getString(R.string.comment));

        if (!talkDetail.getConcluded()) {

            holder.commentsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        } else {

            holder.commentsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        }

        // Any exception while setting up the attachment is logged and swallowed. The row then
        // renders with all attachment views left hidden instead of failing the whole getView.
        try{

            // A null or empty path means no attachment, and every media view stays hidden.
            if(talkDetail.getAttachmentPath() != null && talkDetail.getAttachmentPath().length() > 0) {

                URI attachmentUri = new URI(talkDetail.getAttachmentPath());

                String attachmentUrn = attachmentUri.getPath();

                String fileExtension = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentUrn);

                // The inline comments label the format codes 5, 6, 7 and 11 as image, PDF, video
                // and audio. Branches are tried in that order and the first match wins; anything
                // else is shown as a generic file.
                if (MelvodorUtility.isFormatSupported(fileExtension, 5)) {//If attachment is image

                    holder.attachmentImage.setVisibility(View.VISIBLE);

                    String jSessionId = ((MelvodorApplication) mContext.getApplicationContext()).getUserSession().getJSessionId();

                    String sessionId = jSessionId.substring(jSessionId.indexOf("=") + 1);

                    String unresolvedUrl = talkDetail.getAttachmentPath();

                    String resolvedUrl = null;

                    if(!talkDetail.isOfflineTalk())
                        resolvedUrl =  MelvodorUtility.getInstance().getResolvedUrl(unresolvedUrl,mContext,null,true);
                    else
                        resolvedUrl = Uri.decode(Uri.fromFile(new File(unresolvedUrl)).toString());

                    Log.e("10114040", "10114040 url is " + resolvedUrl);

                    mImageLoader.displayImage(resolvedUrl, holder.attachmentImage, new SimpleImageLoadingListener() {

                        @Override
                        public void onLoadingComplete(String url, View view, Bitmap loadedImage) {

                            WLogger.d("URL:", url);

                            ((ImageView) view).setImageBitmap(loadedImage);

                        }
                    });

                    // A final copy of the resolved URL, so the click listener below can use it.
                    final String url = resolvedUrl;

                    holder.attachmentImage.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // GOTO FULLSCEEN IMAGE

                            ArrayList<String> filePath = new ArrayList<String>();

                            // The fullscreen viewer takes a list of paths; this passes one
                            // element, the image already shown inline.
                            filePath.add(url);

                            Intent intent = new Intent(mContext, FullScreenViewActivity.class);

                            intent.putStringArrayListExtra("filepaths", filePath);

                            mContext.startActivity(intent);

                        }
                    });

                } else if (MelvodorUtility.isFormatSupported(fileExtension, 6)) { //Pdf

                    holder.attachmentPdfImage.setVisibility(View.VISIBLE);

                    // Only the file name is shown inline; the PDF itself is loaded when tapped.
                    holder.pdfFileName.setText(MelvodorUtility.getInstance()
                            .getFileName(talkDetail.getAttachmentPath()));


                    holder.attachmentPdfImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The URL is resolved at tap time, not at bind time, and offline talks
                            // pass their local path unchanged to the PDF viewer.
                            String attachmentUriStr = talkDetail.getAttachmentPath();

                            String resolvedUri = null;

                            if(!talkDetail.isOfflineTalk())
                                resolvedUri =  MelvodorUtility.getInstance().getResolvedUrl(attachmentUriStr,mContext,null,true);
                            else
                                resolvedUri = attachmentUriStr;

                            mContext.startActivity(PdfViewerActivity.getInstance(mContext, resolvedUri));

                        }
                    });

                } else if (MelvodorUtility.isFormatSupported(fileExtension, 7)) { // Video

                    WLogger.i(this, "this is called 1");
                    // Captured so the click handler can compare this exact row with
                    // savedVideoHolder.
                    final ViewHolder thisHolder = holder;
                    holder.mVideoLayout.setVisibility(View.GONE);
                    holder.videoBackground.setVisibility(View.VISIBLE);
                    holder.talkVideoThumbnail.setVisibility(View.VISIBLE);
                    holder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
                    holder.videoLoading.setVisibility(View.GONE);

                    String jSessionId = ((MelvodorApplication) mContext.getApplicationContext()).getUserSession().getJSessionId();

                    String sessionId = jSessionId.substring(jSessionId.indexOf("=") + 1);

                    final String url;
                    // For online talks the URL kept for playback is the unresolved attachment
                    // path, while the thumbnail path is resolved now for the image loader.
                    if(!talkDetail.isOfflineTalk()) {
                        url = talkDetail.getAttachmentPath();

                        final String imageThumbnailUrl = MelvodorUtility.getInstance().getResolvedUrl(talkDetail.getVideoThumnailPath(),mContext,null,true);

                        // A default thumbnail is set before the async load, so a recycled row does
                        // not flash the previous talk's frame while loading.
                        holder.talkVideoThumbnail.setImageResource(R.drawable.default_thumbnail_2);

                        mImageLoader.displayImage(imageThumbnailUrl, holder.talkVideoThumbnail, new SimpleImageLoadingListener() {

                            @Override
                            public void onLoadingComplete(String url, View view, Bitmap loadedImage) {

                                WLogger.d("URL:", url);
                                ((ImageView) view).setImageBitmap(loadedImage);

                            }
                        });
                    } else {

                        // Offline videos play from a decoded file URI, and their thumbnail is
                        // pulled from the file itself.
                        url = Uri.decode(Uri.fromFile(new File(talkDetail.getAttachmentPath())).toString());

                        // getFrameAtTime takes microseconds, so 100 asks for a frame at 0.1 ms.
                        // The retriever is released right after the frame is taken.
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(talkDetail.getAttachmentPath());

                        // Use an early frame of the local video as thumbnail
                        Bitmap bmFrame = mediaMetadataRetriever.getFrameAtTime(100);
                        mediaMetadataRetriever.release();

                        holder.talkVideoThumbnail.setImageBitmap(bmFrame);

                    }

                    holder.videoBackground.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Stays 0 except when the same row is tapped again, so a newly chosen
                            // video starts from the beginning.
                            int seekPosition = 0;

                            // Three cases. With no saved row, this one is saved. With a different
                            // saved row, that row goes back to its thumbnail and this one takes
                            // its place. With this same row, playback resumes from its current
                            // position.
                            if(savedVideoHolder == null) {

                                savedVideoHolder = thisHolder;

                                savedVideoUrl = url;


                            } else if(!isSameVideoHolder(thisHolder)) {

                                WLogger.i(this, "this is called 2");
                                savedVideoHolder.mVideoLayout.setVisibility(View.GONE);
                                savedVideoHolder.talkVideoThumbnail.setVisibility(View.VISIBLE);
                                savedVideoHolder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
                                savedVideoHolder.videoLoading.setVisibility(View.GONE);
                                savedVideoHolder = thisHolder;

                                savedVideoUrl = url;


                            } else {

                                // Reads the position before handing off to fullscreen. For
                                // example, a video stopped at 42000 ms reopens at 42 seconds.
                                seekPosition = savedVideoHolder.mVideoLayout.getCurrentPosition();
                            }

                            // Attached to whichever row is saved after the checks above; when
                            // playback ends, the row falls back to thumbnail and play icon.
                            savedVideoHolder.mVideoLayout.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {

                                    savedVideoHolder.mVideoLayout.setVisibility(View.GONE);
                                    savedVideoHolder.talkVideoThumbnail.setVisibility(View.VISIBLE);
                                    savedVideoHolder.talkVideoPlayIcon.setVisibility(View.VISIBLE);

                                }
                            });

                            // Launched through the fragment with request code 10, so the result
                            // arrives in the fragment's onActivityResult rather than in the
                            // hosting activity.
                            Intent intent = new Intent(mContext, ChapterFullscreenVideoView.class);

                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putInt("seekPosition", seekPosition);
                            bundle.putString("thumbUrl", Uri.parse("drawable://2131231010").toString());
                            // isLocalVideo mirrors the offline flag, which tells the player
                            // whether url is a local file URI or a server path.
                            bundle.putBoolean("isLocalVideo",talkDetail.isOfflineTalk());
                            intent.putExtras(bundle);
                            mFragment.getClass();
                            mFragment.startActivityForResult(intent, 10);

                        }
                    });


                } else if (MelvodorUtility.isFormatSupported(fileExtension, 11)) { // Audio

                    WLogger.i(this, "check setup setup called ");

                    // Audio keeps one owning row, like video. Binding a different audio row resets
                    // the previous owner before this row takes over.
                    ViewHolder thisHolder = holder;

                    holder.customAudioView.setVisibility(View.VISIBLE);

                    if(!isAudioHolderSaved()) {

                        saveAudioHolder(thisHolder);

                    } else if(!isSameAudioHolder(thisHolder)) {

                        resetSavedAudioHolder();

                        saveAudioHolder(thisHolder);

                    }

                    // The audio view gets the raw attachment path and the offline flag, and
                    // handles loading for both cases itself.
                    holder.customAudioView.setUpTalkListAudio(talkDetail.getAttachmentPath(),talkDetail.isOfflineTalk());

                } else { //Generic

                    // Fallback for any unsupported extension: an icon, the name and the extension
                    // are shown, and a tap opens or downloads the file.
                    holder.attachmentGeneric.setVisibility(View.VISIBLE);

                    holder.fileExtension.setText(MelvodorUtility.getInstance()
                            .getFileExtension(talkDetail.getAttachmentPath()));

                    holder.fileName.setText(MelvodorUtility.getInstance()
                            .getFileName(talkDetail.getAttachmentPath()));

                    holder.attchmentTypeImage.setImageResource(MelvodorUtility.getInstance()
                            .getTalkAttchmentTypeImage(talkDetail.getAttachmentPath()));

                    holder.attachmentGeneric.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // When the talk flag is off for the organisation, the tap only shows
                            // an alert and returns before any lookup or download.
                            if (!MelvodorUtility.getInstance().getTalkFlag(mContext)) {

                                WLogger.d(this, "attachmentGeneric talk flag  is off for this org");

                                showOrgTalkFlagOffAlert();

                                return;

                            }

                            String attachmentUriStr = talkDetail.getAttachmentPath();

                            String resolvedUri = null;

                            if(!talkDetail.isOfflineTalk()) {

                                resolvedUri = MelvodorUtility.getInstance().getResolvedUrl(attachmentUriStr, mContext, null, true);


                                // Cached files are named by talk id and extension. For example,
                                // talk 42 whose extension helper gives "xlsx" is looked up as
                                // "42.xlsx" before any download is started.
                                String talkIdWithFileExtension = String.valueOf(talkDetail.getTalkID()) + "." + MelvodorUtility.getInstance().getFileExtension(talkDetail.getAttachmentPath());

                                // isFileExist returns the cached path, or an empty value when the
                                // file is missing. A non-empty result is opened directly and the
                                // download is skipped.
                                if (!TextUtils.isEmpty(MelvodorUtility.getInstance().isFileExist(talkIdWithFileExtension, mContext, false))) {

                                    openFile(MelvodorUtility.getInstance().isFileExist(talkIdWithFileExtension, mContext, false));

                                    return;

                                }

                                Log.e("10114040", "10114040 url is " + resolvedUri);

                                try {

                                    // The download name is built again from the URI path, so a
                                    // query string in the attachment URL does not end up in the
                                    // saved file name.
                                    URI attachmentUri = new URI(talkDetail.getAttachmentPath());

                                    attachmentUriStr = attachmentUri.getPath();

                                    String fileExtension = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentUriStr);

                                    // Downloads only start with a network connection; otherwise a
                                    // long toast is shown and nothing is saved.
                                    if (MelvodorUtility.getInstance().isNetworkConnected(mContext)) {

                                        downloadFile(resolvedUri, String.valueOf(talkDetail.getTalkID()) + "." + fileExtension);

                                    } else {

                                        Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_LONG).show();

                                    }

                                } catch (URISyntaxException e) {

                                    WLogger.e(this, e.getMessage());

                                }

                            } else {

                                // Offline talks already refer to a local file, so the path is
                                // opened directly.
                                openFile(talkDetail.getAttachmentPath());

                            }
                        }
                    });

                }
            }
        } catch (Exception e){
            WLogger.e(this,e.getMessage());
        }

        // Hidden first, then reopened by showLatestActivityView for every type except 10, which
        // uses this row for its due date further down.
        holder.latestActivityDivider.setVisibility(View.GONE);
        holder.latestActivityLayout.setVisibility(View.GONE);
        if(talkDetail.getTalkType() != 10)
            showLatestActivityView(talkDetail, holder);

        Date currentMobileTime = I18nUtil.getCurrentMobileTime();

        // Same relative-span rules as getTalkRelativeTimeSpan, but measured from the creation
        // date.
        CharSequence createdRelativeTime = DateUtils.getRelativeTimeSpanString(talkDetail.getCreatedDateLong(), currentMobileTime.getTime(), DateUtils.SECOND_IN_MILLIS);

        if (createdRelativeTime.toString().contains(mContext.getString(R.string.seconds))) {
            createdRelativeTime = mContext.getString(R.string.just_now);
        }

        if(talkDetail.getTalkType() == 10) {

            // A phrase without the literal words "ago" or "just" is taken to be a date and gets
            // the on_var wrapper, so an older talk reads as "on <date>" while a recent one keeps
            // "2 hours ago".
            if (!createdRelativeTime.toString().contains("ago") && !createdRelativeTime.toString().contains("just")) {

               createdRelativeTime = mContext.getString(R.string.on_var,createdRelativeTime);

            }

            // Privacy levels 1 and 2 switch the type 10 caption to the anonymous-poll string;
            // every other level uses the plain created string.
            if(talkDetail.getPrivacyLevel() == 1 || talkDetail.getPrivacyLevel() == 2) {

                holder.talkCreatedtime.setText(mContext.getString(R.string.anonymous_poll_created_var, createdRelativeTime));

            } else {

                holder.talkCreatedtime.setText(mContext.getString(R.string.created_var,createdRelativeTime));

            }

        } else {

            holder.talkCreatedtime.setText(createdRelativeTime);

        }

        // Restores the compact-card layout in case this row last showed the detail card or a
        // checkbox.
        holder.defTalkAssociatedUser.setVisibility(View.VISIBLE);
        holder.talkViewLayout.setVisibility(View.VISIBLE);
        holder.defUserTalkTime.setTextColor(Color.parseColor("#55555A"));
        holder.talkUserDetailLayoutHolder.setVisibility(View.GONE);
        holder.todoCheckBox.setVisibility(View.GONE);

        // The click listener is replaced with an empty one, so a recycled row keeps no action from
        // the talk it showed before.
        holder.talkActionViewLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        // Concluded talks lose the more-actions view; the poll and offline checks below may hide
        // it for further reasons.
        if(talkDetail.getConcluded())
            showActionView(holder);

        holder.talkActionViewLayout.setVisibility(View.VISIBLE);

        // A photo is loaded only when the URL is non-null, not the literal text "Null" in any
        // case, and not blank after trimming; anything else shows the default avatar with a
        // letter.
        if (talkDetail.getStoreUser().getPhotoUrl() != null && !talkDetail.getStoreUser().getPhotoUrl().equalsIgnoreCase("Null") && !talkDetail.getStoreUser().getPhotoUrl().trim().equals("")) {


            // The view is tagged with the poster's id, so the async callback can tell whether this
            // row has since been recycled for another poster.
            holder.deftalkProfilePic.setTag(talkDetail.getStoreUserID());

            mImageLoader.displayImage(MelvodorUtility.getInstance().getResolvedUrl(talkDetail.getStoreUser().getPhotoUrl(),mContext,null,true), holder.deftalkProfilePic, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingComplete(String url, View view, Bitmap bitmap) {

                    WLogger.d("URL:", url);



                    // The bitmap is applied only if the tag still matches this talk's poster and
                    // the load produced a bitmap; otherwise the default round avatar is shown.
                    if(view.getTag().equals(talkDetail.getStoreUserID()) && bitmap != null) {
                        // call get Rounded bitmap image method for convert normal profile pic into rounded image

                        // crop to a centred square before rounding

                        Bitmap resizedBitmap;
                        // The bitmap is cropped to a centred square before rounding. A 400x300
                        // image gives x = 200 - 150 = 50 and a 300x300 crop; a 300x500 image gives
                        // y = 250 - 150 = 100.
                        if (bitmap.getWidth() >= bitmap.getHeight()){

                            resizedBitmap = Bitmap.createBitmap(
                                    bitmap,
                                    bitmap.getWidth() / 2 - bitmap.getHeight() / 2,
                                    0,
                                    bitmap.getHeight(),
                                    bitmap.getHeight()
                            );

                        }else{

                            resizedBitmap = Bitmap.createBitmap(
                                    bitmap,
                                    0,
                                    bitmap.getHeight() / 2 - bitmap.getWidth() / 2,
                                    bitmap.getWidth(),
                                    bitmap.getWidth()
                            );
                        }


                        ((ImageView) view).setImageBitmap(MelvodorUtility.getInstance().getRoundedImage(resizedBitmap, MelvodorUtility.getInstance().getImageDimension(mContext)));

                    }else{
                        holder.deftalkProfilePic.setImageResource(R.drawable.def_profile_pic_round);
                    }

                }
            });

            if (holder.defProfilePicTextView != null)
                holder.defProfilePicTextView.setVisibility(View.GONE);


        } else { // Show Default Contact Profile Image

            // Without a usable photo, the default round avatar is shown with the poster's first
            // initial over it.
            holder.deftalkProfilePic.setImageResource(R.drawable.def_profile_pic_round);
            if (holder.defProfilePicTextView != null) {

                holder.defProfilePicTextView.setVisibility(View.VISIBLE);


                // A first name that is blank after trimming leaves the letter empty; otherwise the
                // first character of the trimmed name is shown.
                if (TextUtils.isEmpty(talkDetail.getStoreUser().getFname().trim()))
                    holder.defProfilePicTextView.setText("");
                else
                if (talkDetail.getStoreUser().getFname() != null && talkDetail.getStoreUser().getFname().isEmpty())
                    holder.defProfilePicTextView.setText(talkDetail.getStoreUser().getFname().trim().charAt(0) + "");
                else
                    holder.defProfilePicTextView.setText(talkDetail.getStoreUser().getFname().trim().charAt(0) + "");

            }
        }


        holder.approveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GAUtil.sendEvent("approval list","approve click");
                // The row's button container and time view are passed so the callback can update
                // this row in place; both buttons use request code 64, and approve sends true.
                mApprovalListAdapterInterface.sendApproveTaskReply(holder.approveReject,holder.defUserTalkTime, talkDetail, 64, true,null);

            }
        });

        holder.rejectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GAUtil.sendEvent("approval list","reject click");

                mApprovalListAdapterInterface.sendApproveTaskReply(holder.approveReject,holder.defUserTalkTime, talkDetail, 64, false,null);

            }
        });

        // Opens the detail card for this talk: the previously expanded talk is collapsed, this
        // talk becomes the one tracked, and the host is asked to redraw.
        holder.deftalkProfilePic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (previousDetailedUserObject != null) {
                    previousDetailedUserObject.talkShowUserDetail = false;
                }
                previousDetailedUserObject = talkDetail;
                previousDetailedUserObject.talkShowUserDetail = true;

                callNotifyDatasetChanged();

            }
        });

        // Computed without force, so types 5 and 10 get due or overdue text and every other type
        // gets the activity span.
        String time = getTalkRelativeTimeSpan(talkDetail, false).toString();

        // The comparison uses the overdue string resource, ignoring case. Red marks an open,
        // unclosed task or poll past its due date.
        if ((talkDetail.getTalkType() == 5 || talkDetail.getTalkType() == 10)
                && time.equalsIgnoreCase(mContext.getString(R.string.overdue)) && !talkDetail.getConcluded() && !talkDetail.getTalkAction().getClose()) {

            Log.e("10114040 ", "10114040 red talk comment overdue " + talkDetail.getComment());
            holder.defUserTalkTime.setTextColor(Color.RED);

            // A poll without a due date (0) would otherwise read as overdue, so its time is
            // blanked even though the red colour has already been set.
            if(talkDetail.getTalkType() == 10 && talkDetail.getDueDateInTimeInMilliSec() == 0) {

                time = "";

            }

        }

        // Hide registered/due date for contextual tasks
        if(talkDetail.getTalkType()==5&&talkDetail.getEvaluationId()!=0){
            // Tasks tied to an evaluation show counters instead, so their date text is dropped.
            time = "";
        }

        if(talkDetail.getTalkType() == 10 && talkDetail.getConcluded())
            time = "";

        // Only types 5, 7 and 10 keep a time; any other type shows an empty time line.
        if(talkDetail.getTalkType() != 5 && talkDetail.getTalkType() != 7 && talkDetail.getTalkType() != 10)
            time = "";

        //If poll show due date in the latest activity row
        if(talkDetail.getTalkType() == 10 && !time.equals("")) {

            // For polls the due text moves into the latest-activity row, in red when overdue and
            // grey otherwise, and defUserTalkTime keeps whatever text it held before.
            holder.latestActivityDivider.setVisibility(View.VISIBLE);
            holder.latestActivityLayout.setVisibility(View.VISIBLE);

            if(time.equalsIgnoreCase(mContext.getString(R.string.overdue))) {
                holder.latestActivity.setTextColor(Color.RED);
            } else {
                holder.latestActivity.setTextColor(Color.parseColor("#888888"));
            }

            holder.latestActivity.setText(time);

        } else {

            // The colour is reset because a recycled row may have been red from an overdue poll.
            holder.latestActivity.setTextColor(Color.parseColor("#888888"));
            holder.defUserTalkTime.setText(time);

        }


        // Called for every type, but types 5 and 7 then make the view invisible and type 10
        // removes it.
        setAssociatedUserText(talkDetail, holder.defTalkAssociatedUser);

        if (talkDetail.getTalkType() == 5 || talkDetail.getTalkType() == 7) {

            holder.defTalkAssociatedUser.setVisibility(View.INVISIBLE);

            if (talkDetail.getTagDetail() != null && talkDetail.getTagDetail().getTag() != null && !talkDetail.getTagDetail().getTag().isEmpty()) {

                // Tags of 20 or more characters are cut to their first 17 characters plus "...",
                // so a 25-character tag shows as 20.
                if(talkDetail.getTagDetail().getTag().length() >= 20) {

                    holder.defUserName.setText(talkDetail.getTagDetail().getTag().substring(0,17)+"...");

                } else {

                    holder.defUserName.setText(talkDetail.getTagDetail().getTag());

                }

            } else {
                // Without a tag, type 5 with evaluation id 0 uses the task caption and type 7 with
                // evaluation id 0 uses the request caption; a non-zero evaluation id shows the
                // bare first name.
                if(talkDetail.getTalkType()==5&&talkDetail.getEvaluationId()==0)
                    holder.defUserName.setText(mContext.getString(R.string.task_var, talkDetail.getStoreUser().getFname()));
                else
                    if(talkDetail.getEvaluationId()==0)
                        holder.defUserName.setText(mContext.getString(R.string.request_var, talkDetail.getStoreUser().getFname()));
                    else
                        holder.defUserName.setText(talkDetail.getStoreUser().getFname());
            }

        } else {

            // Polls show their comment text in the name slot and have no associated-user line.
            if(talkDetail.getTalkType() == 10) {

                holder.defTalkAssociatedUser.setVisibility(View.GONE);

                holder.defUserName.setText(talkDetail.getComment());

            } else{

                holder.defUserName.setText(talkDetail.getStoreUser().getFname());
                holder.defTalkAssociatedUser.setVisibility(View.VISIBLE);
            }

        }

        holder.defTalkComment.setText(talkDetail.getComment());

        if(talkDetail.getTalkType() == 10) {

            talkDetail.getOpt1Count();
            talkDetail.getOpt2Count();
            talkDetail.getOpt3Count();


            holder.talkActionViewLayout.setVisibility(View.GONE);

            // More actions stay visible on a poll only for its owner, and only while it is still
            // open.
            if(talkDetail.getStoreUserID() != ((MelvodorApplication) mContext.getApplicationContext()).getUserSession().getStoreUserId() || talkDetail.getConcluded()) {
                holder.talkMoreActionView.setVisibility(View.GONE);
            }

        } else {
            holder.defTalkComment.setVisibility(View.VISIBLE);
            // Display is capped at four lines, and the listener below rewrites the text to end in
            // "..." when it runs longer.
            holder.defTalkComment.setMaxLines(4);
            final ViewHolder finalHolder = holder;
            holder.defTalkComment.getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener()
                            {
                                @Override
                                public void onGlobalLayout()
                                {
                                    // The listener removes itself on its first layout pass, so it
                                    // runs once per bind; each bind registers a fresh one.
                                    finalHolder.defTalkComment.getViewTreeObserver().removeGlobalOnLayoutListener( this );
                                    // Ellipsize the comment after the fourth line
                                    if (finalHolder.defTalkComment.getLineCount() > 4)
                                    {
                                        // getLineEnd(3) is the end offset of the fourth line; four
                                        // characters are dropped to make room for "...". For
                                        // example, an end offset of 180 keeps characters 0 to 175.
                                        int lineEndIndex = finalHolder.defTalkComment.getLayout().getLineEnd(3);
                                        String text = finalHolder.defTalkComment.getText().subSequence(0, lineEndIndex-4)+"...";

                                        finalHolder.defTalkComment.setText(text);
                                    }
                                }
                            }
                    );
        }


        // This runs after the latest-activity and poll logic, so the comment count has the final
        // say: with no comments the latest-activity row is hidden again, even if an earlier step
        // showed it.
        if(talkDetail.getTotalCommentsCount()>0){
            holder.commentsCount.setVisibility(View.VISIBLE);
            // The plural is chosen by the count cast to int; with zero comments the plain comment
            // label is shown instead.
            holder.commentsCount.setText(mContext.getResources().getQuantityString(R.plurals.comment_plurals, (int) talkDetail.getTotalCommentsCount(),talkDetail.getTotalCommentsCount()));
            holder.latestActivityLayout.setVisibility(View.VISIBLE);
            holder.latestActivityDivider.setVisibility(View.VISIBLE);
        }else{
            holder.commentsCount.setVisibility(View.VISIBLE);
            holder.commentsCount.setText(mContext.getString(R.string.comment));
            holder.latestActivityLayout.setVisibility(View.GONE);
            holder.latestActivityDivider.setVisibility(View.GONE);
        }



        // Concluded talks get a grey background, grey count text and a light comment icon; open
        // talks get white and black. Both branches set every value, so recycled rows never keep
        // the other style.
        if(talkDetail.getConcluded()) {

            holder.latestActivityLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
            holder.talkViewLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
            holder.commentsCount.setTextColor(Color.parseColor("#bbbbbb"));
            holder.commentsIcon.setImageResource(R.drawable.talk_comments_light);

        } else {

            holder.talkViewLayout.setBackgroundColor(Color.WHITE);
            holder.latestActivityLayout.setBackgroundColor(Color.WHITE);
            holder.commentsCount.setTextColor(Color.BLACK);
            holder.commentsIcon.setImageResource(R.drawable.talk_comments);

        }

        Log.e("10114040", "10114040 " + talkDetail.getTalkID() + " " + talkDetail.getTalkType() + " " + talkDetail.getComment());

        // Type 7 status. An assigned talk with no own decision (0) shows approve and reject
        // buttons; the user's own decision of 1 or -1 shows approved in green or rejected in red;
        // otherwise any approve count, then any reject count, decides, and "pending" is the
        // fallback.
        if(talkDetail.getTalkType() == 7) {

            // The buttons replace the time text, and the checkbox is also kept hidden while they
            // show.
            if (talkDetail.getIsAssigned() && talkDetail.getTalkAction().getApproveReject() == 0) {

                holder.approveReject.setVisibility(View.VISIBLE);
                holder.defUserTalkTime.setVisibility(View.GONE);
                holder.todoCheckBox.setVisibility(View.GONE);

            } else if (talkDetail.getTalkAction().getApproveReject() == 1) {

                holder.defUserTalkTime.setText(mContext.getString(R.string.approved));
                holder.defUserTalkTime.setTextColor(Color.parseColor("#00d62d"));

            } else if (talkDetail.getTalkAction().getApproveReject() == -1) {


                Log.e("10114040 ", "10114040 red talk comment " + talkDetail.getComment());

                holder.defUserTalkTime.setText(mContext.getString(R.string.rejected));
                holder.defUserTalkTime.setTextColor(Color.RED);

            } else if (talkDetail.getApprovedcount() > 0) {

                holder.defUserTalkTime.setText(mContext.getString(R.string.approved));
                holder.defUserTalkTime.setTextColor(Color.parseColor("#00d62d"));

            } else if (talkDetail.getRejectCount() > 0) {

                Log.e("10114040 ", "10114040 red talk comment " + talkDetail.getComment());

                holder.defUserTalkTime.setText(mContext.getString(R.string.rejected));
                holder.defUserTalkTime.setTextColor(Color.RED);

            } else {

                holder.defUserTalkTime.setText(mContext.getString(R.string.pending));

            }

        }else {

            // Every other type hides the buttons, since a recycled row may have shown them.
            holder.approveReject.setVisibility(View.GONE);

        }
        // Concluded type 5 talks read as done, replacing any due or overdue text set above.
        if(talkDetail.getTalkType()==5 && talkDetail.getConcluded()){
            holder.defUserTalkTime.setText(mContext.getString(R.string.task_done));
        }

        // Assigned tasks get the checkbox. A closed or concluded task shows the closed icon with
        // no handler; an open one sends a completion reply on tap.
        if(talkDetail.getTalkType()==5 && talkDetail.getIsAssigned()){
            holder.todoCheckBox.setVisibility(View.VISIBLE);
            if(talkDetail.getTalkAction().getClose() || talkDetail.getConcluded() ){
                holder.todoCheckBox.setImageResource(R.drawable.talk_checkbox_closed);
                holder.todoCheckBox.setOnClickListener(null);
                holder.defUserTalkTime.setText(mContext.getString(R.string.task_done));
            }
            else {
                holder.todoCheckBox.setImageResource(R.drawable.talk_checkbox);
                // send task completion reply
                holder.todoCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The handler removes itself right after sending, so a second tap cannot
                        // send the reply again before the callback updates the checkbox.
                        mApprovalListAdapterInterface.sendTaskCompletionReply(holder.defUserTalkTime, holder.todoCheckBox, talkDetail,"");
                        holder.todoCheckBox.setOnClickListener(null);
                    }
                });

            }
        }


        // Offline talks override most of the above: taps on the profile and associated-user views
        // are removed, the action row keeps its space but is hidden, and the status text reports
        // posting progress.
        if(talkDetail.isOfflineTalk()) {

            holder.defTalkAssociatedUser.setOnClickListener(null);
            holder.deftalkProfilePic.setOnClickListener(null);
            holder.talkActionViewLayout.setVisibility(View.INVISIBLE);

            // "Posting" is shown while a network is available, "queued" when it is not.
            if(MelvodorUtility.getInstance().isNetworkConnected(mContext)) {

                holder.defUserTalkTime.setText(mContext.getString(R.string.posting_nor));

            } else {

                holder.defUserTalkTime.setText(mContext.getString(R.string.queued));

            }

            // Request status 5 shows the processing text and removes the video tap handler for
            // this row.
            if(talkDetail.offlineRequestStatus == 5) {

                holder.defUserTalkTime.setText(mContext.getString(R.string.processing2));
                holder.videoBackground.setOnClickListener(null);

            }

            holder.talkMoreActionView.setVisibility(View.GONE);
            holder.defUserTalkTime.setTextColor(Color.parseColor("#55555A"));
            holder.todoCheckBox.setVisibility(View.VISIBLE);
            // The checkbox slot is reused as an offline marker with its click handler cleared.
            holder.todoCheckBox.setImageResource(R.drawable.talk_offline);
            holder.todoCheckBox.setOnClickListener(null);
            holder.talkCreatedtime.setVisibility(View.GONE);
            holder.talkListActionLayout.setVisibility(View.GONE);

        }

    }


    /**
     * Draws the poster-detail card: the compact view is hidden and name, designation, city and
     * phone are shown. Tapping the photo collapses the card back to the compact view through a
     * host redraw.
     */
    protected void showUserDetailView(final MelvodorTalkDetail talkDetail, ViewHolder holder) {

        holder.talkViewLayout.setVisibility(View.GONE);
        holder.talkUserDetailLayoutHolder.setVisibility(View.VISIBLE);

        holder.talkUserDetailLayoutHolder.setBackgroundColor(Color.WHITE);

        if (talkDetail.getStoreUser().getPhotoUrl() != null && !talkDetail.getStoreUser().getPhotoUrl().equalsIgnoreCase("Null") && !talkDetail.getStoreUser().getPhotoUrl().trim().equals("")) {

            // The placeholder is set first so a recycled row does not show another poster while
            // the photo loads.
            holder.talkDetailUserProfilePicImage.setImageResource(R.drawable.def_profile_pic_round);

            holder.talkDetailUserProfilePicImage.setTag(talkDetail.getStoreUserID());

            mImageLoader.displayImage(MelvodorUtility.getInstance().getResolvedUrl(talkDetail.getStoreUser().getPhotoUrl(),mContext,null,true), holder.talkDetailUserProfilePicImage, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingComplete(String url, View view, Bitmap loadedImage) {

                    WLogger.d("URL:", url);

                    // Same tag guard and centred-square crop as the compact card; when the check
                    // fails, the placeholder set above simply stays.
                    if(view.getTag().equals(talkDetail.getStoreUserID()) && loadedImage != null) {
                        // call get Rounded bitmap image method for convert normal profile pic into rounded image

                        // crop to a centred square before rounding

                        Bitmap resizedBitmap;
                        if (loadedImage.getWidth() >= loadedImage.getHeight()){

                            resizedBitmap = Bitmap.createBitmap(
                                    loadedImage,
                                    loadedImage.getWidth() / 2 - loadedImage.getHeight() / 2,
                                    0,
                                    loadedImage.getHeight(),
                                    loadedImage.getHeight()
                            );

                        }else{

                            resizedBitmap = Bitmap.createBitmap(
                                    loadedImage,
                                    0,
                                    loadedImage.getHeight() / 2 - loadedImage.getWidth() / 2,
                                    loadedImage.getWidth(),
                                    loadedImage.getWidth()
                            );
                        }


                        ((ImageView) view).setImageBitmap(MelvodorUtility.getInstance().getRoundedImage(resizedBitmap, MelvodorUtility.getInstance().getImageDimension(mContext)));

                    }

                }
            });

            if (holder.userDetailProfilePicTextView != null)
                holder.userDetailProfilePicTextView.setVisibility(View.GONE);


        } else { // Show Default Contact Profile Image

            holder.talkDetailUserProfilePicImage.setImageResource(R.drawable.def_profile_pic_round);

            if (holder.userDetailProfilePicTextView != null) {

                holder.userDetailProfilePicTextView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(talkDetail.getStoreUser().getFname().trim()))
                    holder.userDetailProfilePicTextView.setText("");
                else
                    holder.userDetailProfilePicTextView.setText(talkDetail.getStoreUser().getFname().trim().charAt(0)+"");
            }
        }

        // Clears the flag on the tracked talk, which is this one while its card is open, so the
        // redraw renders the compact view again.
        holder.talkDetailUserProfilePicImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(previousDetailedUserObject != null) {
                    previousDetailedUserObject.talkShowUserDetail = false;
                }

                callNotifyDatasetChanged();

            }
        });

        // First and last name are joined with one space; a missing last name is appended as
        // returned.
        holder.talkDetailUsername.setText(talkDetail.getStoreUser().getFname() + " " + talkDetail.getStoreUser().getLname());
        holder.talkDetailUserDesignation.setText(talkDetail.getStoreUser().getDesignation());
        holder.talkDetailUserCity.setText(talkDetail.getStoreUser().getCity());
        // With showMobile set, the number is displayed with a fixed "+91 " prefix and tapping the
        // row opens it through makeCall; otherwise the private-number text is shown and the
        // handler is removed.
        if (talkDetail.getStoreUser().getShowMobile()) {

            holder.talkDetailUserContact.setText("+91 " + talkDetail.getStoreUser().getPhone());

            holder.talkUserDetailContactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    makeCall("+91" + talkDetail.getStoreUser().getPhone());
                }
            });

        } else {

            holder.talkDetailUserContact.setText(mContext.getString(R.string.private_number_str));
            holder.talkUserDetailContactLayout.setOnClickListener(null);

        }

    }

    /**
     * Per-row cache of subviews filled by setViews and attached as the row's tag. Identity
     * matters: savedAudioHolder and savedVideoHolder are compared with the default equals, so two
     * holders match only if they are the same row object.
     */
    public class ViewHolder {

        public TextView allTasks;
        public LinearLayout approveReject;
        public TextView approveText;
        public TextView rejectText;
        private View attachmentGeneric;
        public ImageView attachmentImage;
        private View attachmentPdfImage;
        private ImageView attchmentTypeImage;
        public Button audioPauseButton;
        public Button audioPlayButton;
        public TextView defTalkComment;
        public TextView defTalkAssociatedUser;
        public ImageView deftalkProfilePic;
        public TextView defProfilePicTextView;
        public TextView defUserName;
        public TextView defUserTalkTime;
        public TextView openTasks;
        public RelativeLayout talkInfo;
        public LinearLayout talkActionViewLayout;
        private TextView fileName;
        private TextView fileExtension;
        private TextView pdfFileName;
        public RelativeLayout dummyLayout;
        /**
         * Position last bound into this row, written by getView on every bind.
         */
        public int index;


        public VideoView mVideoLayout;
        public RelativeLayout videoBackground;
        public ImageView talkVideoThumbnail;
        public ImageView talkVideoPlayIcon;
        public ProgressBar videoLoading;

        public MediaPlayer audioPlayer;

        public LinearLayout mAudioLayout;
        public SeekBar seekBar;
        public ImageView playIcon;
        public ImageView pauseIcon;
        public LinearLayout playPauseLayout;
        public Handler seekHandler;

        public MelvodorAudioView customAudioView;

        public boolean isPreparing;

        public boolean isPrepared = false;
        public boolean isPaused;
        public boolean isCompleted;
        public TextView talkDetailUsername;
        public TextView talkDetailUserDesignation;
        public TextView talkDetailUserCity;
        public ImageView talkDetailUserProfilePicImage;
        public TextView userDetailProfilePicTextView;
        public LinearLayout talkUserDetailContactLayout;
        public LinearLayout talkUserDetailLayoutHolder;
        public TextView talkDetailUserContact;
        public LinearLayout talkViewLayout;
        public LinearLayout latestActivityLayout;
        public LinearLayout latestActivityDivider;
        public TextView latestActivity;
        public LinearLayout talkCommentLayout;
        public TextView talkCreatedtime;
        public LinearLayout talkMoreActionView;
        public RelativeLayout talkListActionLayout;
        public ImageView commentsIcon;

        public ImageView todoCheckBox;
        public LinearLayout commentsLayout;
        public TextView commentsCount;
        public RelativeLayout contextualTaskStatsLayout;
        public TextView dueTasks;
        private View bottomSpace;

    }
    /**
     * Callbacks the host implements to handle row actions. The row's own views are passed in so
     * the host can update that row directly after a request.
     */
    public interface ApprovalListAdapterInterface{

        /**
         * Called by the approve and reject buttons with request code 64 and true for approve,
         * false for reject; the comment argument is null from this adapter.
         */
        public void sendApproveTaskReply(LinearLayout approveReject,TextView timeStamp,final MelvodorTalkDetail talkDetail,int requestCode,boolean approveRejectValue,String comment);
        /**
         * Called when an open task's checkbox is tapped, with the row's time view and checkbox and
         * an empty comment.
         */
        public void sendTaskCompletionReply(TextView timeStamp,ImageView checkbox, final MelvodorTalkDetail talkDetail,String comment);

        public void savePollResponse(long pollId, int response);

        public void fetchMoreMyTasks();

        /**
         * Used by the profile-picture handlers to redraw after the talkShowUserDetail flags
         * change.
         */
        public void callNotifyDatasetChanged();

        /**
         * Called by the three contextual-task links with requestType 3, 1 or 2, requestFor true,
         * and the evaluation's id and name.
         */
        public void sendRequestForContextualTasks(int requestType, boolean requestFor, long evaluationId, String title);


    }
}
