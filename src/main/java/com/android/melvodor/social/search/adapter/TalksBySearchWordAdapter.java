/*
 * Renders the talks returned by a word search as list rows. Each row shows the author or team
 * photo, a name, the comment with the query highlighted, counts, an audience label, and one
 * attachment widget chosen from the attachment path's extension. getView inflates a row or reuses
 * one, caches its child views in a ViewHolder, and passes the talk to displayView, which hides
 * every optional widget before showing the right ones. Video and audio rows share adapter-wide
 * state: the last tapped video row and its URL are kept for playVideoOnBackPress, and at most one
 * audio row is tracked and reset when another audio row binds. Generic files open in an external
 * viewer, and are downloaded first behind a blocking progress dialog when no local copy is found.
 */
package com.android.melvodor.social.search.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.melvodor.FullScreenViewActivity;
import com.android.melvodor.PdfViewerActivity;
import com.android.melvodor.listeners.FileDownloadListener;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.social.AssigneesActivity;
import com.android.melvodor.social.helper.SocialHelper;
import com.android.melvodor.social.search.TalksBySearchActivity;
import com.android.melvodor.social.team.TeamDetailActivity;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorFileDownloader;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.views.MelvodorAudioView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvodor.wooqertalk.ChapterFullscreenVideoView;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * As a BaseAdapter, the list drives it through getCount, getItem and getView. Item ids are simply
 * the positions.
 */
public class TalksBySearchWordAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Set from outside. When true, the last row shows its footer view, as checked in getView.
     */
    public boolean isLastLoaded = false;
    /**
     * The adapter's own list. addAll copies the caller's element references into it, so later
     * changes to the caller's list don't show until refreshTalks or setTalks runs.
     */
    private ArrayList<MelvodorTalkDetail> talksList = new ArrayList<MelvodorTalkDetail>();
    private ImageLoader mImageLoader;
    /**
     * A single dialog, shared by showLoading and dismissLoading, that covers the screen while a
     * generic attachment downloads.
     */
    private ProgressDialog mProgressDialog;
    /**
     * The signed-in user's id, read once in the constructor. It is compared with each talk's
     * author id so the user's own talks show the "you" string.
     */
    private long mLoggedinUserId;
    /**
     * The row whose video thumbnail was tapped last; playVideoOnBackPress plays into it. Rows are
     * recycled, so by then this holder may be showing another talk.
     */
    private ViewHolder savedVideoHolder;
    /**
     * The video URL stored with savedVideoHolder. It is unresolved for online talks and a file URI
     * for offline ones; playVideoOnBackPress resolves it when the video is not local.
     */
    private String savedVideoUrl;
    /**
     * The one row currently tracked as playing audio, or null. Binding audio into a different row
     * resets this one first.
     */
    private ViewHolder savedAudioHolder;
    /**
     * The search text. makeSectionOfTextBold emphasises it inside each comment, and refreshTalks
     * and setTalks replace it.
     */
    private String mHighlightStr;

    /**
     * The context's application context must be a MelvodorApplication, or the cast below throws.
     * The response must return a non-null talk list for addAll.
     */
    public TalksBySearchWordAdapter(Context context, MelvodorTalksListResponse talks, ImageLoader imageLoad,
                                    String strQuery) {
        this.mImageLoader = imageLoad;
        this.talksList.addAll(talks.getTalks());
        mContext = context;
        mHighlightStr = strQuery;
        // The dialog is built from the same context the adapter was given, so that context must be
        // able to show windows when a download starts.
        mProgressDialog = new ProgressDialog(mContext);
        mLoggedinUserId = ((MelvodorApplication) context.getApplicationContext())
                .userSession.getStoreUserId();
        WLogger.e(this, "Logged In User Id is - " + mLoggedinUserId);
        System.gc();

    }

    /**
     * Errors from dismiss are logged and dropped, so a finished download can't crash the list even
     * if the dialog's window is no longer usable.
     */
    private void dismissLoading() {
        WLogger.i(this, "Dismiss Loading");
        try {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    /**
     * Binds one talk into a possibly recycled holder. Every widget a talk may or may not need is
     * reset and every tap listener is set again, so nothing carries over from the talk the row
     * showed before.
     */
    private void displayView(final MelvodorTalkDetail talk, final ViewHolder holder) {
        // Hides all attachment widgets and optional labels first. Each attachment branch below
        // then shows only its own widget, so a recycled row never keeps a stale image, PDF, video
        // or audio view.
        holder.mVideoLayout.setVisibility(View.GONE);
        holder.talkVideoThumbnail.setVisibility(View.GONE);
        holder.talkVideoPlayIcon.setVisibility(View.GONE);
        holder.videoBackground.setVisibility(View.GONE);
        holder.videoLoading.setVisibility(View.GONE);
        holder.attachmentImage.setVisibility(View.GONE);
        holder.attachmentPdfImage.setVisibility(View.GONE);
        holder.attachmentGeneric.setVisibility(View.GONE);
        holder.customAudioView.setVisibility(View.GONE);
        holder.associatedUser.setVisibility(View.GONE);
        holder.teamName.setVisibility(View.GONE);
        holder.matchCommentCount.setVisibility(View.GONE);

        try {
            // A null or empty attachment path skips the whole block, leaving every attachment
            // widget hidden from the reset above.
            if (talk.getAttachmentPath() != null && talk.getAttachmentPath().length() > 0) {

                URI uri = new URI(talk.getAttachmentPath());
                String strPath = uri.getPath();

                // format codes: 5 picture, 6 pdf, 7 video, 11 audio
                if (MelvodorUtility.isFormatSupported(
                        MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(strPath),
                        5)) {
                    holder.attachmentImage.setVisibility(View.VISIBLE);

                    String url;

                    String path = talk.getAttachmentPath();
                    if (!talk.isOfflineTalk())
                        url = MelvodorUtility.getInstance().getResolvedUrl(path, mContext, null, true);
                    else
                        url = Uri.decode(Uri.fromFile(new File(path)).toString());

                    Log.e("10114040", "10114040 url is " + url);

                    // The image loads asynchronously. The listener puts the loaded bitmap into the
                    // view that was passed to it.
                    mImageLoader.displayImage(url, holder.attachmentImage, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            WLogger.d("URL:", imageUri);
                            ((ImageView) view).setImageBitmap(loadedImage);
                        }

                    });
                    // A long press goes to the listener that SocialHelper builds for this talk. A
                    // short tap opens the fullscreen viewer below.
                    holder.attachmentImage.setOnLongClickListener(new SocialHelper(mContext, talk).onSocialLongClickListener);

                    String finalUrl = url;
                    // The fullscreen viewer receives a one-item list under "filepaths", holding
                    // the same URL the thumbnail loaded from.
                    holder.attachmentImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> pathList = new ArrayList<String>();
                            pathList.add(finalUrl);
                            Intent intent = new Intent(mContext, FullScreenViewActivity.class);
                            intent.putStringArrayListExtra("filepaths", pathList);
                            mContext.startActivity(intent);

                        }
                    });
                } else if (MelvodorUtility.isFormatSupported(
                        MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(strPath),
                        6)) {
                    // PDF rows show only the file name. The URL is resolved when the row is
                    // tapped, not while binding.
                    holder.attachmentPdfImage.setVisibility(View.VISIBLE);

                    holder.pdfFileName.setText(MelvodorUtility.getInstance().getFileName(talk.getAttachmentPath()));
                    holder.attachmentPdfImage.setOnLongClickListener(new SocialHelper(mContext, talk).onSocialLongClickListener);
                    holder.attachmentPdfImage.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String path = talk.getAttachmentPath();
                            String url;
                            if (!talk.isOfflineTalk())
                                url = MelvodorUtility.getInstance().getResolvedUrl(path, mContext, null, true);
                            else
                                url = path;
                            mContext.startActivity(PdfViewerActivity.getInstance(mContext, url));

                        }
                    });
                } else if (MelvodorUtility.isFormatSupported(
                        MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(strPath),
                        7)) {
                    // Shows the thumbnail, the play icon and the background that takes the tap.
                    // The VideoView stays hidden until playVideoOnBackPress shows it in the saved
                    // row.
                    WLogger.i(this, "this is called 1");
                    holder.mVideoLayout.setVisibility(View.GONE);
                    holder.videoBackground.setVisibility(View.VISIBLE);
                    holder.talkVideoThumbnail.setVisibility(View.VISIBLE);
                    holder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
                    holder.videoLoading.setVisibility(View.GONE);
                    String url = null;
                    // For offline talks, the thumbnail is read from the local file. getFrameAtTime
                    // takes microseconds, so 100L is a frame right at the start. The retriever is
                    // released in finally even if setDataSource throws.
                    if (talk.isOfflineTalk()) {
                        url = talk.getAttachmentPath();
                        url = Uri.decode(Uri.fromFile(new File(url)).toString());

                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        try {
                            mmr.setDataSource(talk.getAttachmentPath());
                            Bitmap bFrame = mmr.getFrameAtTime(100L);
                            holder.talkVideoThumbnail.setImageBitmap(bFrame);
                        } finally {
                            mmr.release();
                        }

                    } else {
                        // For online talks, the video URL is kept unresolved here and resolved
                        // later in playVideoOnBackPress. The default thumbnail is set first so a
                        // recycled row doesn't show the previous frame while the real one loads.
                        url = talk.getAttachmentPath();
                        String thumbAttachPath = talk.getVideoThumnailPath();
                        thumbAttachPath = MelvodorUtility.getInstance().getResolvedUrl(thumbAttachPath, mContext,
                                null, true);
                        holder.talkVideoThumbnail.setImageResource(R.drawable.default_thumbnail_2);

                        mImageLoader.displayImage(thumbAttachPath, holder.talkVideoThumbnail, new SimpleImageLoadingListener() {

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                WLogger.d("URL:", imageUri);
                                ((ImageView) view).setImageBitmap(loadedImage);
                            }

                        });


                    }

                    String finalUrl = url;
                    holder.videoBackground.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Picks the saved row and the start position. On the first tap ever,
                            // this row and URL are saved and playback starts at 0. On a different
                            // row, the old row goes back to its thumbnail state and this one is
                            // saved, from 0. On the same row with the same URL, playback resumes
                            // from the VideoView's current position. On the same row with a new
                            // URL (a recycled row), only the URL is updated, from 0.
                            int seekPosition = 0;
                            if (savedVideoHolder == null) {
                                savedVideoHolder = holder;
                                savedVideoUrl = finalUrl;
                            } else if (!savedVideoHolder.equals(holder)) {
                                WLogger.i(this, "this is called 2");
                                savedVideoHolder.mVideoLayout.setVisibility(View.GONE);
                                savedVideoHolder.talkVideoThumbnail.setVisibility(View.VISIBLE);
                                savedVideoHolder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
                                savedVideoHolder.videoLoading.setVisibility(View.GONE);
                                savedVideoHolder = holder;
                                savedVideoUrl = finalUrl;
                            } else if (finalUrl.equals(savedVideoUrl)) {
                                seekPosition = savedVideoHolder.mVideoLayout.getCurrentPosition();
                            } else {
                                savedVideoUrl = finalUrl;
                            }

                            // When the inline video finishes, the saved row hides the VideoView
                            // and shows the thumbnail and play icon again.
                            savedVideoHolder.mVideoLayout.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer arg0) {


                                    savedVideoHolder.mVideoLayout.setVisibility(View.GONE);
                                    savedVideoHolder.talkVideoThumbnail.setVisibility(View.VISIBLE);
                                    savedVideoHolder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
                                }
                            });

                            // The fullscreen player gets the URL, the start position, a drawable
                            // URI as its thumbnail and whether the file is local. It starts for a
                            // result with request code 10, so mContext must be a
                            // TalksBySearchActivity or the cast throws.
                            Intent intent = new Intent(mContext, ChapterFullscreenVideoView.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", finalUrl);
                            bundle.putInt("seekPosition", seekPosition);
                            Uri uri = Uri.parse("drawable://2131231010");
                            String uriString = uri.toString();
                            bundle.putString("thumbUrl", uriString);
                            bundle.putBoolean("isLocalVideo", talk.isOfflineTalk());
                            intent.putExtras(bundle);
                            ((TalksBySearchActivity) mContext).startActivityForResult(intent, 10);
                        }
                    });

                } else if (MelvodorUtility
                        .isFormatSupported(
                                MelvodorUtility
                                        .getExtensionAfterLastSlashAndFirstDot(strPath),
                                11)) {
                    // Only one audio row is tracked. For example, if row A binds audio it is
                    // saved; when row B binds audio, A is reset and B is saved; if A binds again,
                    // B is reset.
                    WLogger.i(this, "check setup setup called ");
                    holder.customAudioView.setVisibility(View.VISIBLE);

                    if (!isAudioHolderSaved()) {

                        saveAudioHolder(holder);

                    } else if (!isSameAudioHolder(holder)) {
                        resetSavedAudioHolder();
                        saveAudioHolder(holder);

                    }
                    holder.customAudioView.setUpTalkListAudio(talk.getAttachmentPath(),
                            talk.isOfflineTalk());
                } else {
                    // For any other extension, the row shows the file extension, the file name and
                    // an icon chosen for the attachment type.
                    holder.attachmentGeneric.setVisibility(View.VISIBLE);
                    holder.fileExtension.setText(MelvodorUtility.getInstance().getFileExtension(talk.getAttachmentPath()));
                    holder.fileName.setText(MelvodorUtility.getInstance().getFileName(talk.getAttachmentPath()));
                    holder.attchmentTypeImage.setImageResource(
                            MelvodorUtility.getInstance().getTalkAttchmentTypeImage(talk.getAttachmentPath()));

                    holder.attachmentGeneric.setOnLongClickListener(new SocialHelper(mContext, talk).onSocialLongClickListener);
                    holder.attachmentGeneric.setOnClickListener(new View.OnClickListener() {

                                                                    @Override
                                                                    public void onClick(View v) {

                                                                        // If the organisation's talk flag is off, the tap
                                                                        // only shows the alert and nothing is opened or
                                                                        // downloaded.
                                                                        if (!MelvodorUtility.getInstance().getTalkFlag(mContext)) {
                                                                            WLogger.d(this, "attachmentGeneric talk flag  is off for this org");
                                                                            showOrgTalkFlagOffAlert();
                                                                        } else {

                                                                            String path = talk.getAttachmentPath();
                                                                            if (!talk.isOfflineTalk()) {
                                                                                String url = MelvodorUtility
                                                                                        .getInstance().getResolvedUrl(
                                                                                                path, mContext, null,
                                                                                                true);
                                                                                // A local copy is looked for under the talk id, a
                                                                                // dot and the extension from getFileExtension. A
                                                                                // non-empty path from isFileExist means the copy
                                                                                // exists and is opened directly, without a download.
                                                                                String fileName = String
                                                                                        .valueOf(talk.getTalkID())
                                                                                        + "."
                                                                                        + MelvodorUtility
                                                                                        .getInstance()
                                                                                        .getFileExtension(
                                                                                                talk.getAttachmentPath());

                                                                                if (!TextUtils
                                                                                        .isEmpty(MelvodorUtility
                                                                                                .getInstance()
                                                                                                .isFileExist(fileName,
                                                                                                        mContext, false))) {
                                                                                    openFile(MelvodorUtility
                                                                                            .getInstance()
                                                                                            .isFileExist(fileName,
                                                                                                    mContext,
                                                                                                    false));
                                                                                } else {
                                                                                    Log.e("10114040",
                                                                                            "10114040 url is " + url);

                                                                                    // The download name uses the extension taken from
                                                                                    // the URI path. Without a network connection, only a
                                                                                    // toast is shown and nothing is downloaded.
                                                                                    try {
                                                                                        URI uri = new URI(talk
                                                                                                .getAttachmentPath());

                                                                                        String strPath = uri
                                                                                                .getPath();

                                                                                        String ext = MelvodorUtility
                                                                                                .getExtensionAfterLastSlashAndFirstDot(strPath);
                                                                                        if (MelvodorUtility
                                                                                                .getInstance()
                                                                                                .isNetworkConnected(
                                                                                                        mContext)) {
                                                                                            downloadFile(
                                                                                                    url,
                                                                                                    String.valueOf(talk
                                                                                                            .getTalkID())
                                                                                                            + "."
                                                                                                            + ext);
                                                                                        } else {
                                                                                            Toast.makeText(
                                                                                                            mContext,
                                                                                                            R.string.network_error,
                                                                                                            Toast.LENGTH_LONG)
                                                                                                    .show();
                                                                                        }

                                                                                    } catch (URISyntaxException e) {
                                                                                        WLogger.e(this, e.getMessage());
                                                                                    }
                                                                                }

                                                                            } else {
                                                                                // Offline attachments are already local files, so
                                                                                // they open straight away.
                                                                                openFile(talk.getAttachmentPath());
                                                                            }

                                                                        }


                                                                    }
                                                                }

                    );

                }
            }
        } catch (Exception e) {

            // Any exception while binding the attachment is logged and swallowed. The author,
            // comment, counts and labels below still bind.
            WLogger.e(this, e.getMessage());
        }

        // showLatestActivityView makes this label visible again and fills in its text.
        holder.latestActivity.setVisibility(View.GONE);
        showLatestActivityView(talk, holder);
        holder.talkViewLayout.setVisibility(View.VISIBLE);
        String userImagePath = "";

        // Type 11 is a team talk, as the switch below marks. Team talks show the team photo with a
        // group placeholder; all others show the author's photo with a profile placeholder.
        if (talk.getTalkType() != 11) {
            // Tagging the view with the talk id lets the asynchronous load callback check that the
            // row still shows this talk. A recycled row carries a new tag, so a late bitmap for
            // the old talk is ignored.
            holder.deftalkProfilePic.setTag(talk.getTalkID());
            holder.deftalkProfilePic.setBackgroundResource(R.drawable.circular_gray_background);
            holder.deftalkProfilePic.setImageResource(R.drawable.ic_profile_gray);

            // The padding keeps the placeholder icon inside the round grey background. It is
            // cleared once a real photo arrives.
            int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8);

            holder.deftalkProfilePic.setPadding(padding, padding, padding, padding);
            // No photo is loaded when the URL is null, blank, or the literal text "Null" in any
            // case, so the placeholder stays.
            if (talk.getStoreUser().getPhotoUrl() != null
                    && !talk.getStoreUser().getPhotoUrl().equalsIgnoreCase("Null") &&
                    !talk.getStoreUser().getPhotoUrl().trim().equals("")) {
                userImagePath = talk.getStoreUser().getPhotoUrl();
                userImagePath = MelvodorUtility.getInstance().getResolvedUrl(
                        userImagePath, mContext, null, true);

                mImageLoader.displayImage(userImagePath, holder.deftalkProfilePic, new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        WLogger.d("URL:", imageUri);

                        // The image is cropped to a centred square before rounding. For a 300x200
                        // image, width is at least height, so x=150-100=50, y=0, giving a 200x200
                        // square. For a 200x300 image, x=0 and y=150-100=50, again 200x200.
                        if (view.getTag().equals(talk.getTalkID()) && loadedImage != null) {
                            // crop to a centered square
                            Bitmap b = loadedImage.getWidth() >= loadedImage.getHeight() ? Bitmap.createBitmap(
                                    loadedImage,
                                    loadedImage.getWidth() / 2 - loadedImage.getHeight() / 2,
                                    0, loadedImage.getHeight(), loadedImage.getHeight())

                                    : Bitmap.createBitmap(loadedImage, 0, loadedImage.getHeight() / 2
                                    - loadedImage.getWidth() / 2, loadedImage.getWidth(), loadedImage.getWidth());
                            // Padding and background are removed so the rounded photo fills the
                            // whole view instead of sitting inside the placeholder circle.
                            view.setPadding(0,0,0,0);
                            view.setBackgroundResource(0);
                            ((ImageView) view).setImageBitmap(MelvodorUtility.getInstance().getRoundedImage(b, MelvodorUtility.getInstance().getImageDimension(mContext)));
                        }
                    }

                });
            }
        } else {
            holder.deftalkProfilePic.setTag(talk.getTalkID());
            holder.deftalkProfilePic.setBackgroundResource(R.drawable.circular_gray_background);
            holder.deftalkProfilePic.setImageResource(R.drawable.ic_group_gray_24dp);
            int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8);
            holder.deftalkProfilePic.setPadding(padding, padding, padding, padding);
            // Team details can be null here, so they are checked before the URL is read. The URL
            // rules are then the same as for user photos.
            if (talk.getTeamDetails() != null &&
                    talk.getTeamDetails().getPhotoUrl() != null
                    && !talk.getTeamDetails().getPhotoUrl().equalsIgnoreCase("Null") &&
                    !talk.getTeamDetails().getPhotoUrl().trim().equals("")) {
                userImagePath = talk.getTeamDetails().getPhotoUrl();
                userImagePath = MelvodorUtility.getInstance().getResolvedUrl(userImagePath, mContext, null, true);

                mImageLoader.displayImage(userImagePath, holder.deftalkProfilePic, new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        WLogger.d("URL:", imageUri);

                        // The same stale-tag check and centred square crop as the user photo
                        // branch.
                        if (view.getTag().equals(talk.getTalkID()) && loadedImage != null) {
                            // crop to a centered square
                            Bitmap b = loadedImage.getWidth() >= loadedImage.getHeight() ? Bitmap.createBitmap(
                                    loadedImage,
                                    loadedImage.getWidth() / 2 - loadedImage.getHeight() / 2,
                                    0, loadedImage.getHeight(), loadedImage.getHeight())

                                    : Bitmap.createBitmap(loadedImage, 0, loadedImage.getHeight() / 2
                                    - loadedImage.getWidth() / 2, loadedImage.getWidth(), loadedImage.getWidth());
                            view.setPadding(0,0,0,0);
                            view.setBackgroundResource(0);
                            ((ImageView) view).setImageBitmap(MelvodorUtility.getInstance().getRoundedImage(b, MelvodorUtility.getInstance().getImageDimension(mContext)));
                        }
                    }

                });
            }
        }

        // If the talk's author id equals the signed-in user's id, the name shows the "you" string
        // instead of the author's first name.
        if (talk.getStoreUserID() == mLoggedinUserId) {
            holder.defUserName.setText(mContext.getString(R.string.you));
        } else {
            holder.defUserName.setText(talk.getStoreUser().getFname());
        }

        // The comment is shown with the search text emphasised in the highlight colour, using the
        // query last given to the constructor, refreshTalks or setTalks.
        holder.defTalkComment.setText(MelvodorUtility.makeSectionOfTextBold(talk.getComment(), mHighlightStr, mContext.getResources().getColor(R.color.text_highlight_color)));


        // The comment icon and count are hidden first and shown only for a positive total, so a
        // recycled row never keeps the old count.
        holder.commentsIcon.setVisibility(View.GONE);
        holder.commentsCount.setVisibility(View.GONE);
        if (talk.getTotalCommentsCount() > 0) {
            holder.commentsIcon.setVisibility(View.VISIBLE);
            holder.commentsCount.setVisibility(View.VISIBLE);
            holder.commentsCount.setText(String.valueOf(talk.getTotalCommentsCount()));
        }

        // INVISIBLE, not GONE, keeps the icon's space in the layout even when a talk has no
        // endorse or contest counts.
        holder.endorseIcon.setVisibility(View.INVISIBLE);

        if (talk.getEndorseCount() > 0 || talk.getContestCount() > 0) {
            holder.endorseIcon.setVisibility(View.VISIBLE);
            // One icon is chosen from both counts together.
            holder.endorseIcon.setImageResource(MelvodorUtility.getIconBasedOnEndorseContest(talk.getEndorseCount(), talk.getContestCount()));
        }


        // This runs after the attachment listeners are set, so it overrides them. Offline talks
        // lose the profile tap, and those with request status 5 also lose the video tap.
        if (talk.isOfflineTalk()) {
            holder.deftalkProfilePic.setOnClickListener(null);
            if (talk.offlineRequestStatus == 5) {
                holder.videoBackground.setOnClickListener(null);
            }
        }

        // Shows how many of the talk's comments matched the search, using a plural string so the
        // wording follows the count.
        if (talk.getMatchedCommentsCount() > 0) {
            holder.matchCommentCount.setVisibility(View.VISIBLE);

            holder.matchCommentCount.setText(mContext.getResources().getQuantityString(R.plurals.result_in_comment,
                    talk.getMatchedCommentsCount(), talk.getMatchedCommentsCount()));

        }
        // Other talk types leave both the audience label and the team name hidden, as reset at the
        // top of displayView.
        switch (talk.getTalkType()) {
            // shared with everyone
            case 1:
                holder.associatedUser.setVisibility(View.VISIBLE);
                holder.associatedUser.setText(mContext.getString(R.string.everyone));

                break;
            // shared with a group of users
            case 2:
                // The shown count leaves out one user. For example, a shared count of 4 gives
                // count_others with 3, while a count of 2 gives "1" followed by space_other.
                if (talk.getsharedUserCount() - 1 == 1) {
                    holder.associatedUser.setText("1" + mContext.getString(R.string.space_other));
                } else {
                    holder.associatedUser.setText(mContext.getString(R.string.count_others,
                            (talk.getsharedUserCount() - 1)));
                }
                holder.associatedUser.setVisibility(View.VISIBLE);
                break;
            // team talk
            case 11:
                holder.teamName.setVisibility(View.VISIBLE);
                holder.teamName.setText(talk.getTeamDetails().getName());
                break;
        }

        // The listener is set on every row, but the label is visible only for team talks, so it
        // can only be tapped on a team row.
        holder.teamName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TeamDetailActivity.class);
                intent.putExtra("TEAM_ID", talk.getTeamDetails().getId());
                intent.putExtra("TEAM_NAME", talk.getTeamDetails().getName());
                mContext.startActivity(intent);
            }
        });
        // Only shared-with-users talks (type 2) open the assignee list. Taps on the "everyone"
        // label do nothing.
        holder.associatedUser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (talk.getTalkType() == 2) {
                    AssigneesActivity.startAssigneesActivity(mContext, talk.getTalkID(), talk.getTalkType(), null);
                }
            }
        });


    }


    /**
     * Shows the non-cancelable dialog, then runs the downloader. When the download completes, the
     * dialog is dismissed and the saved file is opened. Progress updates are ignored.
     */
    private void downloadFile(final String url, String fileName) {
        showLoading(mContext.getString(R.string.please_wait));
        MelvodorFileDownloader downloader = new MelvodorFileDownloader(mContext, url, fileName, new FileDownloadListener() {

            @Override
            public void onFileDownloadCompleted(String outputPath) {
                WLogger.d(this, "downloaded file path : " + outputPath);
                dismissLoading();
                openFile(outputPath);

            }

            @Override
            public void percentageCompleted(int percentage) {
            }

        }, false);
        downloader.execute();

    }

    /**
     * Maps the extension to a MIME type with MimeTypeMap; for example "pdf" gives
     * "application/pdf", and an unknown extension gives null. It then asks any app to view the
     * file. If no app can handle it, the user is offered a store search; any other failure shows a
     * toast.
     */
    private void openFile(String path) {
        String ext = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path);
        try {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

            Intent webIntent = new Intent();
            webIntent.setAction(android.content.Intent.ACTION_VIEW);
            webIntent.setDataAndType(Uri.fromFile(new File(path)), mime);
            mContext.startActivity(webIntent);
        } catch (ActivityNotFoundException e) {
            WLogger.d(mContext, "Not able to open");
            showAlertToDownloadApp(ext);
        } catch (Exception e) {
            Toast.makeText(mContext, R.string.error_please_try_later, Toast.LENGTH_SHORT).show();
            WLogger.d(this, "Exception on open file.");
        }
    }

    /**
     * Looks up every child view once per inflated row and stores it in the holder. The row layout
     * must contain all of these ids, or later binding hits nulls.
     */
    private void setViews(View convertView, ViewHolder holder) {
        holder.defTalkComment = (TextView) convertView.findViewById(R.id.talkComment);
        holder.deftalkProfilePic = (ImageView) convertView.findViewById(R.id.defProfilePic);
        holder.defUserName = (TextView) convertView.findViewById(R.id.userName);
        holder.talkViewLayout = (RelativeLayout) convertView.findViewById(R.id.talkView);
        holder.attachmentImage = (ImageView) convertView.findViewById(R.id.attachmentImage);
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
        holder.customAudioView = (MelvodorAudioView) convertView.findViewById(R.id.custom_audio_view);
        holder.latestActivity = (TextView) convertView.findViewById(R.id.latest_activity);
        holder.endorseIcon = (ImageView) convertView.findViewById(R.id.endorse_icon);
        holder.commentsIcon = (IcoMoonIcon) convertView.findViewById(R.id.comment_icon);
        holder.commentsCount = (TextView) convertView.findViewById(R.id.comment_count);
        holder.associatedUser = (TextView) convertView.findViewById(R.id.otherCount);
        holder.teamName = (TextView) convertView.findViewById(R.id.teamName);
        holder.matchCommentCount = (TextView) convertView.findViewById(R.id.match_comment_count);
        holder.footer = convertView.findViewById(R.id.footer);
    }


    /**
     * Yes searches the app store for "<ext> viewer" through the market: scheme. If no app handles
     * that scheme, it falls back to the store's web search. No only closes the dialog.
     */
    private void showAlertToDownloadApp(final String ext) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog);

        alertDialog.setTitle(R.string.oops);

        // Setting Dialog Message
        alertDialog.setMessage(R.string.download_app_alert);

        alertDialog.setPositiveButton(mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String queryString = ext + " viewer";
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + queryString)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + queryString)));
                }
            }
        });

        alertDialog.setNegativeButton(mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Showing Alert Message
        alertDialog.create().show();
    }


    /**
     * Always makes the label visible and fills it with the talk's latest activity text, built by
     * MelvodorUtility.
     */
    private void showLatestActivityView(final MelvodorTalkDetail talk, final ViewHolder holder) {
        holder.latestActivity.setVisibility(View.VISIBLE);
        String latestActivityText = MelvodorUtility.getLatestActivityStr(mContext, talk, true);

        holder.latestActivity.setText(latestActivityText);
    }

    /**
     * The dialog can't be cancelled by back or an outside touch, so only dismissLoading removes
     * it. If it is already showing, only its message is updated.
     */
    private void showLoading(String msg) {
        WLogger.i(this, "Show Loading");
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * The dialog can't be cancelled, and its OK button only closes it.
     */
    private void showOrgTalkFlagOffAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog);


        // Setting Dialog Message
        alertDialog.setMessage(mContext.getString(R.string.org_talk_flag_off_alert));

        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });


        // Showing Alert Message
        alertDialog.create().show();
    }

    @Override
    public int getCount() {
        return talksList.size();
    }

    @Override
    public MelvodorTalkDetail getItem(int position) {
        return talksList.get(position);
    }

    /**
     * Returns the position itself, so ids are not stable across refreshTalks.
     */
    @Override
    public long getItemId(int id) {
        return id;
    }

    /**
     * A new row is inflated and its holder stored as the view's tag. A reused row gets its holder
     * back from the tag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.talk_by_search_word_item, parent, false);
            setViews(view, holder);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            WLogger.i(this, "new check talk comment is " + holder.defTalkComment.getText());
            // The reused row's audio view is reset before rebinding, so it doesn't keep the
            // previous talk's audio.
            holder.customAudioView.resetAudio();
        }

        // Only the first row gets 10 pixels of top padding. All others are set back to zero
        // because rows are recycled.
        if (position == 0) {
            holder.talkViewLayout.setPadding(0, 10, 0, 0);
        } else {
            holder.talkViewLayout.setPadding(0, 0, 0, 0);
        }

        // The footer shows only on the last row, and only after the caller has set isLastLoaded.
        if (position == talksList.size() - 1 && isLastLoaded) {
            holder.footer.setVisibility(View.VISIBLE);
        } else {
            holder.footer.setVisibility(View.GONE);
        }

        // The position is stored in the holder, then the talk is bound.
        holder.index = position;
        displayView(getItem(position), holder);
        return view;
    }

    public boolean isAudioHolderSaved() {
        return savedAudioHolder != null;
    }

    /**
     * Call this only after isAudioHolderSaved returns true, or savedAudioHolder is null.
     * ViewHolder doesn't override equals, so this compares object identity.
     */
    public boolean isSameAudioHolder(ViewHolder holder) {

        return savedAudioHolder.equals(holder);

    }

    /**
     * Plays the saved video inline in the last tapped row, starting at seekPosition and pausing
     * right away if isPaused. It does nothing if no video was ever tapped. isLocalVideo decides
     * whether the stored URL is resolved first.
     */
    public void playVideoOnBackPress(final int seekPosition, final boolean isPaused, boolean isLocalVideo) {

        WLogger.i(this, "video check play video called ");
        String videoUrl = null;
        if (savedVideoHolder != null) {

            WLogger.i(this, "video check savedholder is not null");

            // The saved row shows its VideoView and hides the thumbnail, the play icon and the
            // other attachment widgets.
            savedVideoHolder.mVideoLayout.setVisibility(View.VISIBLE);
            savedVideoHolder.videoBackground.setVisibility(View.VISIBLE);
            savedVideoHolder.talkVideoThumbnail.setVisibility(View.GONE);
            savedVideoHolder.talkVideoPlayIcon.setVisibility(View.GONE);
            savedVideoHolder.attachmentImage.setVisibility(View.GONE);
            savedVideoHolder.attachmentPdfImage.setVisibility(View.GONE);
            savedVideoHolder.attachmentGeneric.setVisibility(View.GONE);

            // This drawable URI is only logged.
            Uri uri = Uri.parse("drawable://2131230860");
            String uriString = uri.toString();
            WLogger.i(this, "image url is " + uriString);
            videoUrl = savedVideoUrl;
            if (!isLocalVideo)
                videoUrl = MelvodorUtility.getInstance().getResolvedUrl(videoUrl, mContext, null, true);

            savedVideoHolder.mVideoLayout.setVideoURI(Uri.parse(videoUrl));

            WLogger.i(this, "view holder " + savedVideoHolder.defTalkComment.getText());

            savedVideoHolder.mVideoLayout.requestFocus();
            savedVideoHolder.videoLoading.setVisibility(View.VISIBLE);


            // Playback starts once the video is prepared, then jumps to the start position. If the
            // video was paused, it is paused again with the play icon showing. The loading spinner
            // is hidden in both cases.
            savedVideoHolder.mVideoLayout.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    WLogger.i(this, "video prepare 14 prepared done");
                    savedVideoHolder.mVideoLayout.start();
                    savedVideoHolder.mVideoLayout.seekTo(seekPosition);

                    WLogger.i(this, "video is paused " + isPaused);

                    if (isPaused) {
                        savedVideoHolder.mVideoLayout.pause();
                        savedVideoHolder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
                    }
                    savedVideoHolder.videoLoading.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Replaces the whole list and the query, then redraws every row.
     */
    public void refreshTalks(ArrayList<MelvodorTalkDetail> data, String strQuery) {
        WLogger.i(this, "No Talks found " + data.size());
        talksList.clear();
        mHighlightStr = strQuery;
        talksList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Resets the tracked row's audio before dropping it. Calling this with nothing saved is
     * harmless.
     */
    public void resetSavedAudioHolder() {
        if (savedAudioHolder != null) {

            savedAudioHolder.customAudioView.resetAudio();

        }
        savedAudioHolder = null;
    }

    public void saveAudioHolder(ViewHolder holder) {

        this.savedAudioHolder = holder;

    }

    /**
     * Appends to the list and replaces the query, but doesn't call notifyDataSetChanged. The
     * caller must notify before the new rows appear.
     */
    public void setTalks(ArrayList<MelvodorTalkDetail> data, String strQuery) {
        WLogger.i(this, "No Talks found " + data.size());
        mHighlightStr = strQuery;
        talksList.addAll(data);
    }

    /**
     * A non-static inner class with one field per child view that displayView uses. Holders are
     * stored as row tags and reused across talks.
     */
    public class ViewHolder {
        public int index;
        private TextView associatedUser;
        private TextView defTalkComment;
        private ImageView deftalkProfilePic;
        private TextView defUserName;
        private RelativeLayout talkViewLayout;
        private ImageView attachmentImage;
        private View attachmentPdfImage;
        private TextView pdfFileName;
        private View attachmentGeneric;
        private ImageView attchmentTypeImage;
        private TextView fileName;
        private TextView fileExtension;
        private ImageView talkVideoPlayIcon;
        private VideoView mVideoLayout;
        private RelativeLayout videoBackground;
        private ImageView talkVideoThumbnail;
        private ProgressBar videoLoading;
        private TextView latestActivity;
        private MelvodorAudioView customAudioView;
        private ImageView endorseIcon;
        private IcoMoonIcon commentsIcon;
        private TextView commentsCount;
        private TextView teamName;
        private TextView matchCommentCount;
        private View footer;
    }
}
