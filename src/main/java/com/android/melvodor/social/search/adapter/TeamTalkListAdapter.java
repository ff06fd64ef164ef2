/*
 * Binds a list of team talks to rows, giving each row an author avatar, a name, the comment text,
 * counters and one attachment preview (image, PDF card, video thumbnail, audio player or generic
 * file card) picked by the extension in the attachment's URI path. getView recycles rows through
 * ViewHolder, and displayView resets every attachment view before filling the row, so a reused row
 * never keeps the previous talk's media. Shared state ties the rows together: one saved video
 * holder and URL record the last video tapped, so playVideoOnBackPress can later resume it inline,
 * and one saved audio holder means only one row's audio is live at a time. Generic files are
 * opened from local storage or downloaded first under a progress dialog, and the context must be a
 * TeamTalkListActivity because video clicks start the fullscreen player through it.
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
import com.android.melvodor.social.helper.SocialHelper;
import com.android.melvodor.social.search.TeamTalkListActivity;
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

public class TeamTalkListAdapter extends BaseAdapter{
    /**
     * Backing data for every row; the constructor fills it and setTalks only appends, so positions
     * of rows already shown never shift.
     */
    private ArrayList<MelvodorTalkDetail> talksList = new ArrayList<>();
    private ImageLoader mImageLoader;
    private Context mContext;
    private ProgressDialog mProgressDialog;
    /**
     * Set by the caller once no further pages exist; getView then shows the footer under the final
     * row only.
     */
    public boolean isLastLoaded = false;
    private long mLoggedinUserId;
    /**
     * Row holder of the video tapped most recently; the video click handler sets it and
     * playVideoOnBackPress reads it, and it stays null until some video row is tapped.
     */
    private ViewHolder savedVideoHolder;
    /**
     * Pairs with savedVideoHolder: for online talks it keeps the raw attachment path, which is
     * resolved only at replay time, and for offline talks it keeps a decoded file URI string.
     */
    private String savedVideoUrl;
    /**
     * The one row whose audio view is treated as active; switching audio rows resets this holder's
     * player before the new one is saved.
     */
    private ViewHolder savedAudioHolder;

    /**
     * Copies the response's talks into the adapter's own list, so later changes to the response
     * list do not affect the rows.
     */
    public TeamTalkListAdapter(Context context, MelvodorTalksListResponse response, ImageLoader imageLoader) {
        this.mImageLoader = imageLoader;
        this.talksList.addAll(response.getTalks());
        this.mContext = context;
        // One dialog instance is reused for every download, which is why showLoading checks
        // isShowing before calling show.
        mProgressDialog = new ProgressDialog(mContext);
        // The application context must be a MelvodorApplication. The logged-in user ID is read once
        // here and stays fixed for the adapter's lifetime.
        mLoggedinUserId = ((MelvodorApplication) mContext.getApplicationContext()).userSession.getStoreUserId();
        System.gc();
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated; the
     * instance is stored as the row view's tag.
     */
    public class ViewHolder {
        private TextView defUserName;
        private TextView defTalkComment;
        private RelativeLayout talkViewLayout;
        private ImageView deftalkProfilePic;
        private ImageView attachmentImage, attchmentTypeImage;
        private ImageView talkVideoThumbnail, talkVideoPlayIcon;
        private VideoView mVideoLayout;
        private TextView fileName, fileExtension;
        private TextView pdfFileName;
        private View attachmentPdfImage, attachmentGeneric;
        private ProgressBar videoLoading;
        private RelativeLayout videoBackground;
        public int index;
        private ImageView endorseIcon;
        private IcoMoonIcon commentsIcon;
        private TextView latestActivity, commentsCount;
        private View footer;
        private MelvodorAudioView customAudioView;
    }

    @Override
    public int getCount() {
        return talksList.size();
    }

    @Override
    public MelvodorTalkDetail getItem(int position) {
        return talksList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the ID, so IDs are not stable across data changes, which matters only if
        // the list asks for stable IDs.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
            // A null convertView means a fresh row that must be inflated and wired; otherwise the
            // holder comes back from the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.talk_item, parent, false);
                setViews(convertView, holder);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                WLogger.i(this, "new check talk comment is " + holder.defTalkComment.getText());
                // A recycled row may still hold a different talk's audio state, so its player is
                // reset before any rebinding.
                holder.customAudioView.resetAudio();
            }

            // Only the first row gets the 10-pixel top inset; every other row sets its padding
            // back to zero, because a recycled first row would otherwise keep the inset.
            if (position == 0) {
                holder.talkViewLayout.setPadding(0, 10, 0, 0);
            } else {
                holder.talkViewLayout.setPadding(0, 0, 0, 0);
            }

            // The footer appears only when this is the last position and no more pages remain; for
            // example, with 12 talks it shows at position 11 once isLastLoaded is true.
            if (position == talksList.size() - 1 && isLastLoaded) {
                holder.footer.setVisibility(View.VISIBLE);
            } else {
                holder.footer.setVisibility(View.GONE);
            }

            holder.index = position;

            // Binding runs after the padding and footer are set, so displayView sees a holder that
            // has already been reset for this position.
            displayView(getItem(position), holder);

        return convertView;
    }

    /**
     * Looks up each child view once per inflated row; the casts must match the widget types
     * declared in the talk_item layout or a ClassCastException is thrown here.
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
        holder.footer = convertView.findViewById(R.id.footer);
    }

    /**
     * Resets, then fills, the whole row for one talk. The attachment section sits inside a try so
     * a bad path only leaves the attachment hidden, while the avatar, name, comment and counters
     * below still bind.
     */
    private void displayView(final MelvodorTalkDetail talkIns, final ViewHolder viewHolder) {
        // Every attachment widget is hidden first, because the holder may come from a row that
        // showed another media type; each branch below then turns on only its own views.
        viewHolder.mVideoLayout.setVisibility(View.GONE);
        viewHolder.talkVideoThumbnail.setVisibility(View.GONE);
        viewHolder.talkVideoPlayIcon.setVisibility(View.GONE);
        viewHolder.videoBackground.setVisibility(View.GONE);
        viewHolder.videoLoading.setVisibility(View.GONE);
        viewHolder.attachmentImage.setVisibility(View.GONE);
        viewHolder.attachmentPdfImage.setVisibility(View.GONE);
        viewHolder.attachmentGeneric.setVisibility(View.GONE);
        viewHolder.customAudioView.setVisibility(View.GONE);

        try {
            // A null or empty path skips the whole attachment section, leaving all the preview
            // views hidden from the reset above.
            if (talkIns.getAttachmentPath() != null && talkIns.getAttachmentPath().length() > 0) {
                // The extension is read from the URI's path part, so a query string or fragment
                // never becomes part of it. A path that is not a legal URI throws
                // URISyntaxException, which the outer catch logs.
                URI attachmentUri = new URI(talkIns.getAttachmentPath());
                String filePath = attachmentUri.getPath();
                // The format checks run in order and the first match wins; a path that matches
                // none of them falls to the generic file card in the last branch.
                if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(filePath), 5)) {
                    // Image Type Media
                    viewHolder.attachmentImage.setVisibility(View.VISIBLE);
                    String attachmentUrl = talkIns.getAttachmentPath();
                    // Offline talks point to a local file, which is turned into a decoded file URI
                    // for the image loader; online paths go through getResolvedUrl instead. The
                    // same url is reused by the click handler below.
                    final String url = talkIns.isOfflineTalk() ? Uri.decode(Uri.fromFile(new File(attachmentUrl)).toString()) : MelvodorUtility.getInstance().getResolvedUrl(attachmentUrl, mContext, null, true);
                    Log.e("10114040", "10114040 url is " + url);
                    // The loader runs asynchronously and the listener sets the loaded bitmap on
                    // the view that the callback receives.
                    mImageLoader.displayImage(
                            url, viewHolder.attachmentImage,
                            new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    WLogger.d("URL:", imageUri);
                                    ImageView imageView = (ImageView) view;
                                    imageView.setImageBitmap(loadedImage);
                                }
                            });

                    //Attaching Social Menu Popup
                    viewHolder.attachmentImage.setOnLongClickListener(new SocialHelper(mContext, talkIns).onSocialLongClickListener);

                    // Tapping opens the fullscreen viewer with a one-item list under the
                    // "filepaths" key.
                    viewHolder.attachmentImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> images = new ArrayList<>();
                            images.add(url);
                            Intent intent = new Intent(mContext, FullScreenViewActivity.class);
                            intent.putStringArrayListExtra("filepaths", images);
                            mContext.startActivity(intent);

                        }
                    });
                } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(filePath), 6)) {
                    viewHolder.attachmentPdfImage.setVisibility(View.VISIBLE);
                    // The card shows only the file name; the URL is worked out later, at click
                    // time.
                    viewHolder.pdfFileName.setText(MelvodorUtility.getInstance().getFileName(talkIns.getAttachmentPath()));
                    viewHolder.attachmentPdfImage.setOnLongClickListener(new SocialHelper(mContext, talkIns).onSocialLongClickListener);
                    viewHolder.attachmentPdfImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String attachmentUrl = talkIns.getAttachmentPath();
                            // The viewer gets the raw local path for offline talks and a resolved
                            // URL for online ones.
                            final String pdfUrl = talkIns.isOfflineTalk() ? attachmentUrl : MelvodorUtility.getInstance().getResolvedUrl(attachmentUrl, mContext, null, true);
                            Intent intent = PdfViewerActivity.getInstance(mContext, pdfUrl);
                            mContext.startActivity(intent);
                        }
                    });
                } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(filePath), 7)) {
                    WLogger.i(this, "this is called 1");

                    // The inline VideoView stays hidden while binding; only the thumbnail, play
                    // icon and background show until playVideoOnBackPress makes the saved row play
                    // inline.
                    viewHolder.mVideoLayout.setVisibility(View.GONE);
                    viewHolder.videoBackground.setVisibility(View.VISIBLE);
                    viewHolder.talkVideoThumbnail.setVisibility(View.VISIBLE);
                    viewHolder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
                    viewHolder.videoLoading.setVisibility(View.GONE);

                    //Processing Video
                    final String url;
                    // An online talk keeps the unresolved attachment path as url and loads a
                    // separate server thumbnail, while an offline talk builds a file URI and pulls
                    // a frame from the local video.
                    if (!talkIns.isOfflineTalk()) {
                        url = talkIns.getAttachmentPath();
                        String imgAttachmentUrl = talkIns.getVideoThumnailPath();
                        String thumbnailUrl = MelvodorUtility.getInstance().getResolvedUrl(imgAttachmentUrl, mContext, null, true);
                        // The placeholder is set before the async load, so a recycled row never
                        // flashes the previous talk's thumbnail while the new one downloads.
                        viewHolder.talkVideoThumbnail.setImageResource(R.drawable.default_thumbnail_2);
                        mImageLoader.displayImage(thumbnailUrl, viewHolder.talkVideoThumbnail, new SimpleImageLoadingListener(){
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    WLogger.d("URL:", imageUri);
                                    ImageView imageView = (ImageView) view;
                                    imageView.setImageBitmap(loadedImage);
                            }
                        });
                    } else {
                        url = Uri.decode(Uri.fromFile(new File(talkIns.getAttachmentPath())).toString());
                        // Reads a frame from the local file for the thumbnail; getFrameAtTime
                        // takes microseconds, so this asks for a frame right at the start of the
                        // video.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(talkIns.getAttachmentPath());
                            Bitmap frame = retriever.getFrameAtTime(100);
                            viewHolder.talkVideoThumbnail.setImageBitmap(frame);
                        } finally {
                            // Release runs in finally so the retriever is freed even when
                            // setDataSource fails; that exception then reaches the outer catch.
                            retriever.release();
                        }
                    }

                    // Works out the resume point and the saved row before launching fullscreen.
                    // The first tap saves this holder and url with seek 0. A tap on a different
                    // holder restores the old row's thumbnail state and then switches. A tap on
                    // the same holder with the same url resumes from its VideoView's current
                    // position. A recycled holder now showing another video keeps the holder but
                    // updates the url and starts at 0.
                    viewHolder.videoBackground.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int seekTo = 0;
                            if (savedVideoHolder == null) {
                                savedVideoHolder = viewHolder;
                                savedVideoUrl = url;
                            }
                            else if (!savedVideoHolder.equals(viewHolder)) {
                                    WLogger.i(this, "this is called 2");
                                    savedVideoHolder.mVideoLayout.setVisibility(View.GONE);
                                    savedVideoHolder.talkVideoThumbnail.setVisibility(View.VISIBLE);
                                    savedVideoHolder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
                                    savedVideoHolder.videoLoading.setVisibility(View.GONE);
                                    savedVideoHolder = viewHolder;
                                    savedVideoUrl = url;
                            } else if (url.equals(savedVideoUrl)) {
                                seekTo = savedVideoHolder.mVideoLayout.getCurrentPosition();
                            } else {
                                savedVideoUrl = url;
                            }

                            // The listener goes on the saved holder's VideoView so inline playback
                            // returns the row to its thumbnail and play icon when the video ends.
                            savedVideoHolder.mVideoLayout.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    savedVideoHolder.mVideoLayout.setVisibility(View.GONE);
                                    savedVideoHolder.talkVideoThumbnail.setVisibility(View.VISIBLE);
                                    savedVideoHolder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
                                }
                            });

                            // The fullscreen player gets the url, the seek position, a fixed
                            // drawable URI as its thumbnail and the offline flag. It is started
                            // for a result through TeamTalkListActivity, so the adapter's context
                            // must be that activity.
                            Intent intent = new Intent(mContext, ChapterFullscreenVideoView.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putInt("seekPosition", seekTo);
                            bundle.putString("thumbUrl", Uri.parse("drawable://2131231010").toString());
                            bundle.putBoolean("isLocalVideo", talkIns.isOfflineTalk());
                            intent.putExtras(bundle);
                            ((TeamTalkListActivity) mContext).startActivityForResult(intent, 10);
                        }
                    });
                } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(filePath), 11)) {
                    WLogger.i(this, "check setup setup called ");
                    viewHolder.customAudioView.setVisibility(View.VISIBLE);
                    // Makes this row the saved audio holder; if another row held that role, its
                    // audio is reset first, so at most one saved row keeps player state.
                    if (!isAudioHolderSaved()) {
                        saveAudioHolder(viewHolder);
                    } else if (!isSameAudioHolder(viewHolder)) {
                        resetSavedAudioHolder();
                        saveAudioHolder(viewHolder);
                    }
                    // The audio view receives the raw path and the offline flag and handles both
                    // local and remote sources itself.
                    viewHolder.customAudioView.setUpTalkListAudio(talkIns.getAttachmentPath(), talkIns.isOfflineTalk());
                } else {
                    viewHolder.attachmentGeneric.setVisibility(View.VISIBLE);
                    // The generic card shows the extension, the name and a type icon, each derived
                    // from the full attachment path.
                    viewHolder.fileExtension.setText(MelvodorUtility.getInstance().getFileExtension(talkIns.getAttachmentPath()));
                    viewHolder.fileName.setText(MelvodorUtility.getInstance().getFileName(talkIns.getAttachmentPath()));
                    viewHolder.attchmentTypeImage.setImageResource(MelvodorUtility.getInstance().getTalkAttchmentTypeImage(talkIns.getAttachmentPath()));
                    viewHolder.attachmentGeneric.setOnLongClickListener(new SocialHelper(mContext, talkIns).onSocialLongClickListener);
                    viewHolder.attachmentGeneric.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When the organization's talk flag is off, a tap only shows an alert
                            // and nothing is opened or downloaded.
                            if(!MelvodorUtility.getInstance().getTalkFlag(mContext)) {
                                WLogger.d(this, "attachmentGeneric talk flag  is off for this org");
                                showOrgTalkFlagOffAlert();
                            }else {
                                String attachmentUrl = talkIns.getAttachmentPath();
                                if (!talkIns.isOfflineTalk()) {
                                    final String url = MelvodorUtility.getInstance().getResolvedUrl(attachmentUrl, mContext, null, true);
                                    // A local copy is looked up as "<talkID>.<extension>";
                                    // isFileExist returns its path, or an empty value when there
                                    // is none.
                                    final String fileName = talkIns.getTalkID() + "." + MelvodorUtility.getInstance().getFileExtension(talkIns.getAttachmentPath());
                                    String localAttachmentPath = MelvodorUtility.getInstance().isFileExist(fileName, mContext, false);
                                    if (!TextUtils.isEmpty(localAttachmentPath)) {
                                        openFile(MelvodorUtility.getInstance().isFileExist(fileName, mContext, false));
                                    } else {
                                        Log.e("10114040", "10114040 url is " + url);
                                        try {
                                            // The path is parsed again so the download name uses
                                            // the extension from the URI path; for example, talk
                                            // 42 with path ".../report.xlsx" is saved as
                                            // "42.xlsx".
                                            URI attachmentUrl1 = new URI(talkIns.getAttachmentPath());
                                            String extension = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentUrl1.getPath());
                                            // Without a network connection a toast is shown and no
                                            // download is started.
                                            if (MelvodorUtility.getInstance().isNetworkConnected(mContext))
                                                downloadFile(url, talkIns.getTalkID() + "." + extension);
                                            else
                                                Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_LONG).show();
                                        } catch (URISyntaxException e) {
                                            WLogger.e(this, e.getMessage());
                                        }
                                    }
                                } else {
                                    // Offline talks already point at a local file, so it is opened
                                    // as it is.
                                    openFile(talkIns.getAttachmentPath());
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }

        // The latest-activity line is hidden and then shown again with fresh text, so a recycled
        // row never keeps stale text.
        viewHolder.latestActivity.setVisibility(View.GONE);
        showLatestActivityView(talkIns, viewHolder);
        viewHolder.talkViewLayout.setVisibility(View.VISIBLE);

        // The photo URL counts as missing when it is null, blank, or the literal text "Null" in
        // any letter case.
        if (talkIns.getStoreUser().getPhotoUrl() != null && !talkIns.getStoreUser().getPhotoUrl().equalsIgnoreCase("Null")
                && !talkIns.getStoreUser().getPhotoUrl().trim().equals("")) {
            // The view is tagged with the user ID so the async callback can tell whether the row
            // has since been recycled for another user.
            viewHolder.deftalkProfilePic.setTag(talkIns.getStoreUserID());
            // A gray circle with padding acts as the placeholder until the real photo loads; the
            // callback later removes both.
            viewHolder.deftalkProfilePic.setBackgroundResource(R.drawable.circular_gray_background);
            viewHolder.deftalkProfilePic.setImageResource(R.drawable.ic_profile_gray);
            int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8);
            viewHolder.deftalkProfilePic.setPadding(padding, padding, padding, padding);
            mImageLoader.displayImage(
                    MelvodorUtility.getInstance().getResolvedUrl(talkIns.getStoreUser().getPhotoUrl(), mContext, null, true),
                    viewHolder.deftalkProfilePic, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            WLogger.d("URL:", imageUri);
                            // The bitmap is applied only if the view still carries this talk's
                            // user ID; otherwise a late load would put the wrong face on a reused
                            // row.
                            if (view.getTag().equals(talkIns.getStoreUserID()) && loadedImage != null) {
                                Bitmap croppedBmp = null;
                                // Crop bitmap to a centered square

                                if (loadedImage.getWidth() >= loadedImage.getHeight()) {
                                    croppedBmp = Bitmap.createBitmap(
                                            loadedImage,
                                            loadedImage.getWidth() / 2 - loadedImage.getHeight() / 2,
                                            0,
                                            loadedImage.getHeight(),
                                            loadedImage.getHeight());
                                } else {
                                    croppedBmp = Bitmap.createBitmap(
                                            loadedImage,
                                            0,
                                            loadedImage.getHeight() / 2 - loadedImage.getWidth() / 2,
                                            loadedImage.getWidth(),
                                            loadedImage.getWidth());
                                }
                                // Padding and background are cleared so the rounded photo fills
                                // the space the placeholder used.
                                view.setPadding(0, 0, 0, 0);
                                view.setBackgroundResource(0);
                                ImageView imageView = (ImageView) view;
                                imageView.setImageBitmap(MelvodorUtility.getInstance().getRoundedImage(croppedBmp, MelvodorUtility.getInstance().getImageDimension(mContext)));
                            }
                        }
                    });

        } else {
            // Cancelling the pending load stops an earlier request for this recycled view from
            // replacing the placeholder later.
            mImageLoader.cancelDisplayTask(viewHolder.deftalkProfilePic);
            viewHolder.deftalkProfilePic.setTag(talkIns.getStoreUserID());
            viewHolder.deftalkProfilePic.setBackgroundResource(R.drawable.circular_gray_background);
            viewHolder.deftalkProfilePic.setImageResource(R.drawable.ic_profile_gray);
            int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8);
            viewHolder.deftalkProfilePic.setPadding(padding, padding, padding, padding);
        }
        // The author is shown with the "you" string when their ID matches the user ID read in the
        // constructor.
        if (talkIns.getStoreUserID() == mLoggedinUserId) viewHolder.defUserName.setText(mContext.getString(R.string.you));
        else viewHolder.defUserName.setText(talkIns.getStoreUser().getFname());

        viewHolder.defTalkComment.setText(MelvodorUtility.makeTextBold(mContext, talkIns.getComment(), mContext.getResources().getColor(R.color.team_name_color)));
        
        // The comment icon and count are hidden by default and shown only for a positive total, so
        // recycled rows do not keep old counts.
        viewHolder.commentsIcon.setVisibility(View.GONE);
        viewHolder.commentsCount.setVisibility(View.GONE);

        if (talkIns.getTotalCommentsCount() > 0) {
            viewHolder.commentsIcon.setVisibility(View.VISIBLE);
            viewHolder.commentsCount.setVisibility(View.VISIBLE);
            viewHolder.commentsCount.setText(String.valueOf(talkIns.getTotalCommentsCount()));
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift between
        // talks with and without endorsements.
        viewHolder.endorseIcon.setVisibility(View.INVISIBLE);

        if (talkIns.getEndorseCount() > 0 || talkIns.getContestCount() > 0) {
            viewHolder.endorseIcon.setVisibility(View.VISIBLE);
            // The icon resource is chosen from both counts together.
            viewHolder.endorseIcon.setImageResource(MelvodorUtility.getIconBasedOnEndorseContest(talkIns.getEndorseCount(), talkIns.getContestCount()));
        }

        // Offline talks lose the avatar click, and with request status 5 also the video click, so
        // those taps do nothing.
        if (talkIns.isOfflineTalk()) {
            viewHolder.deftalkProfilePic.setOnClickListener(null);
            if (talkIns.offlineRequestStatus ==  5) viewHolder.videoBackground.setOnClickListener(null);
        }
    }

    private void showLatestActivityView(MelvodorTalkDetail talkIns, ViewHolder viewHolder) {
        viewHolder.latestActivity.setVisibility(View.VISIBLE);
        // The text is built by the utility from the talk itself.
        String latestActivityStr = MelvodorUtility.getLatestActivityStr(mContext,talkIns, true);
        viewHolder.latestActivity.setText(latestActivityStr);
    }

    /**
     * Shows the blocking dialog, then downloads on the downloader's execute call. On completion
     * the dialog is closed and the saved file is opened; progress updates are ignored.
     */
    private void downloadFile(String attachmentPath, String fileName) {
        showLoading(mContext.getString(R.string.please_wait));
        MelvodorFileDownloader downloader = new MelvodorFileDownloader(mContext, attachmentPath, fileName, new FileDownloadListener() {
            @Override
            public void onFileDownloadCompleted(String downloadedPath) {
                WLogger.d(this, "downloaded file path : " + downloadedPath);
                dismissLoading();
                openFile(downloadedPath);
            }

            @Override
            public void percentageCompleted(int percentage) {

            }
        }, false);
        downloader.execute();
    }

    /**
     * Hands a local file to whatever app handles its MIME type. If no app can take it, the user is
     * offered an app-store search; any other failure shows a toast.
     */
    private void openFile(String attachmentPath) {
        //============Function to open file========================
        String extension = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentPath);
        try {
            // The MIME type comes from the extension alone; an unknown extension gives null, and
            // the intent is then sent with a null type.
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Intent open = new Intent();
            open.setAction(android.content.Intent.ACTION_VIEW);
            open.setDataAndType(Uri.fromFile(new File(attachmentPath)), mime);
            mContext.startActivity(open);
        } catch (ActivityNotFoundException notFoundException) {
            WLogger.d(mContext, "Not able to open");
            showAlertToDownloadApp(extension);
        } catch (Exception e) {
            Toast.makeText(mContext, R.string.error_please_try_later, Toast.LENGTH_SHORT).show();
            WLogger.d(this, "Exception on open file.");
        }
    }

    /**
     * Display Alert to download file/application
     */
    private void showAlertToDownloadApp(final String fileExt) {
        AlertDialog.Builder alertDialogBuilder;
        alertDialogBuilder = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog);
        alertDialogBuilder.setTitle(R.string.oops);
        alertDialogBuilder.setMessage(R.string.download_app_alert);
        alertDialogBuilder.setPositiveButton(mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {

                String packageName = fileExt + " viewer";
                try {
                    // The store app's own scheme is tried first, and the web search page is used
                    // when no app handles it.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + packageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + packageName)));
                }

            }
        });
        alertDialogBuilder.setNegativeButton(mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    private void showLoading(String message) {
        WLogger.i(this, "Show Loading");
        mProgressDialog.setMessage(message);
        // Not cancelable by back or outside touch, so the dialog stays until dismissLoading runs
        // on download completion.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void dismissLoading() {
        WLogger.i(this, "Dismiss Loading");
        //dismiss the loading
        try {
            // Dismiss errors, such as the window already being gone, are logged and do not
            // propagate.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }

    }

    /**
     * Appends another page to the existing rows; the caller must call notifyDataSetChanged for the
     * list to show them.
     */
    public void setTalks(ArrayList<MelvodorTalkDetail> talks) {
        WLogger.i(this, "No Talks found " + talks.size());
        talksList.addAll(talks);
    }

    public void saveAudioHolder(ViewHolder holder) {
        savedAudioHolder = holder;
    }

    public boolean isAudioHolderSaved() {
        return (savedAudioHolder != null);
    }

    /**
     * Requires a saved holder, since it is called on savedAudioHolder; displayView calls it only
     * after isAudioHolderSaved returns true.
     */
    public boolean isSameAudioHolder(ViewHolder holder) {
       return savedAudioHolder.equals(holder);
    }

    /**
     * Stops the saved row's audio before forgetting it, so the old row does not keep its player
     * state once another row takes over.
     */
    public void resetSavedAudioHolder() {
        if (savedAudioHolder != null) savedAudioHolder.customAudioView.resetAudio();
        savedAudioHolder = null;
    }

    /**
     * Plays the last-tapped video inline in its row at the given position, paused or playing. It
     * does nothing if no video row has been tapped yet. It reads savedVideoHolder and
     * savedVideoUrl, so it reflects the most recent video click.
     */
    public void playVideoOnBackPress(final int seekPosition, final boolean isPaused, final boolean isOffline) {
        WLogger.i(this, "video check play video called ");
        if (savedVideoHolder != null) {
            WLogger.i(this, "video check savedholder is not null");
            // Swaps the row to inline mode: the VideoView shows, and the thumbnail, play icon and
            // other attachment previews are hidden.
            savedVideoHolder.mVideoLayout.setVisibility(View.VISIBLE);
            savedVideoHolder.videoBackground.setVisibility(View.VISIBLE);
            savedVideoHolder.talkVideoThumbnail.setVisibility(View.GONE);
            savedVideoHolder.talkVideoPlayIcon.setVisibility(View.GONE);
            savedVideoHolder.attachmentImage.setVisibility(View.GONE);
            savedVideoHolder.attachmentPdfImage.setVisibility(View.GONE);
            savedVideoHolder.attachmentGeneric.setVisibility(View.GONE);
            WLogger.i(this, "image url is " + Uri.parse("drawable://2131230860").toString());

            // Online talks stored the raw path, so it is resolved only here; offline talks already
            // hold a file URI string.
            String url = !isOffline ? MelvodorUtility.getInstance().getResolvedUrl(savedVideoUrl, mContext, null, true) : savedVideoUrl;

            savedVideoHolder.mVideoLayout.setVideoURI(Uri.parse(url));
            WLogger.i(this, "view holder " + savedVideoHolder.defTalkComment.getText());
            savedVideoHolder.mVideoLayout.requestFocus();
            // The spinner stays visible until the player is prepared.
            savedVideoHolder.videoLoading.setVisibility(View.VISIBLE);
            savedVideoHolder.mVideoLayout.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    WLogger.i(this, "video prepare 14 prepared done");
                    // Playback starts before the seek, then pauses at once if the caller was
                    // paused, so the row shows the frame at the saved position with the play icon
                    // back on.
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
     * Non-cancelable notice with a single OK button that only closes it, shown when a generic
     * attachment is tapped while the talk flag is off.
     */
    private void showOrgTalkFlagOffAlert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog);
        alertDialogBuilder.setMessage(mContext.getString(R.string.org_talk_flag_off_alert));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                //Nothing to do
            }
        });

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }
}
