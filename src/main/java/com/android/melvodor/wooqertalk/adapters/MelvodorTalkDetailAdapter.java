/*
 * Feeds a RecyclerView that shows one talk and its comments. Row 0 is the parent talk and every
 * later row is a comment, all bound into the same talk_detail_row layout, whose sections are shown
 * or hidden by talk type, attachment format, task context and offline state. The constructor and
 * refill build comments, talk_comments and attachmentPaths from a MelvodorTalksListResponse. For
 * talk types 1, 2 and 11, rows are paged ten at a time through page, getItemsCount and getItem,
 * and loadMoreComment either reveals cached comments or calls loadFromAPI for older ones. Endorse,
 * contest, approve, conclude, share and report actions go to MelvodorTalkDetailActivity, which the
 * context must be, and one video holder and one audio holder are remembered so playback can resume
 * or be stopped.
 */
package com.android.melvodor.wooqertalk.adapters;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.melvodor.FullScreenViewActivity;
import com.android.melvodor.PdfViewerActivity;
import com.android.melvodor.adapters.BaseRecyclerAdapter;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.FileDownloadListener;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.social.AssigneesActivity;
import com.android.melvodor.social.contextualTask.model.EvidenceAttachment;
import com.android.melvodor.social.contextualTask.model.QuestionImageOptions;
import com.android.melvodor.social.contextualTask.model.TaskContext;
import com.android.melvodor.social.contextualTask.model.TaskUser;
import com.android.melvodor.social.helper.SocialHelper;
import com.android.melvodor.social.model.TalkDetailResponse;
import com.android.melvodor.social.team.TeamDetailActivity;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.ToastUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorFileDownloader;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.views.MelvodorAudioView;
import com.android.melvodor.wooqertalk.MelvodorTalkDetailActivity;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvodor.wooqertalk.ChapterFullscreenVideoView;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Row adapter built on BaseRecyclerAdapter that supplies only item holders from talk_detail_row.
 * The header and footer holder getters return null, their layout ids are 0 and their bind methods
 * are empty. Binding runs from onBindViewItemHolder through bindViewHolder into displayView, and
 * every click listener is attached again on each bind, because holders are recycled across talks.
 */
public class MelvodorTalkDetailAdapter extends BaseRecyclerAdapter {
    private Context mContext;
    private ImageLoader mImageLoader;
    /**
     * Source of every row. Index 0 is parentTalk and the rest are the response's talks in the
     * order received, plus any older talks that loadFromAPI appends. Its size drives
     * getItemsCount, the paging checks in loadMoreComment, the empty-comments panel and the
     * comment count shown on a type 5 parent.
     */
    private ArrayList<MelvodorTalkDetail> comments = new ArrayList<>();
    /**
     * Comments only, without the parent. For paged types 1, 2 and 11 it is reordered and reversed,
     * and getItem indexes it back from the end of the current page. For other types, row n reads
     * index n - 1.
     */
    private ArrayList<MelvodorTalkDetail> talk_comments = new ArrayList<>();
    /**
     * The talk shown at row 0. Its type decides paging, and its concluded flag turns off endorse
     * and contest on every row, not only its own.
     */
    private MelvodorTalkDetail parentTalk;
    /**
     * Resolved attachment locations of the parent and then the comments, in row-source order, with
     * empty paths skipped. The image click filters this list down to image paths to build the
     * gallery handed to FullScreenViewActivity, so the gallery covers the whole thread.
     */
    private ArrayList<String> attachmentPaths = new ArrayList<>();

    /**
     * One dialog, created in the constructor and reused by showLoading and dismissLoading around
     * every file download.
     */
    private ProgressDialog mProgressDialog;
    /**
     * User id taken from the response's getLoggedInUserID. Ownership checks compare a talk's store
     * user id with this value, with mLoggedinUserId, or with both, depending on the control.
     */
    private long mLogedInUserId;
    /**
     * Read only for null or empty. When highlight text is set, comment text of non-paged types is
     * highlighted only if this list has at least one entry.
     */
    private List<Long> mCommentsMatched;
    private MelvodorTalkDetailActivity mTalkDetailActivity;
    /**
     * storeUserId of the user saved in AppPreference, or -1 when no user is stored. It backs the
     * "You" header, the task header and the completion-date lookup.
     */
    private long mLoggedinUserId;
    /**
     * Search text that makeSectionOfTextBold emphasises inside comment text. Null or empty means
     * the highlighting branches are skipped.
     */
    private String mHighLightStr;
    /**
     * Loaded once in the constructor and applied to evalName in setViews, so it has to exist
     * before the first ViewHolder is created.
     */
    private Typeface mRobotoMedium;
    /**
     * Shared by every row for the expand and collapse toggles of the assignee status and task
     * context sections. The same Animation objects are started on several views.
     */
    private Animation animationUp, animationDown;

    /**
     * savedVideoHolder is the row whose inline video was last tapped, and savedAudioHolder is the
     * row registered through saveAudioHolder. Only one of each is tracked at a time.
     */
    private ViewHolder savedAudioHolder, savedVideoHolder;
    /**
     * Paired with savedVideoHolder. It holds the unresolved attachment path for online video or a
     * decoded file URI for offline video, and is compared on each tap to spot a repeat tap on the
     * same video.
     */
    private String savedVideoUrl;

    /**
     * Its refresh indicator is switched on while loadFromAPI waits and switched off at the start
     * of the callback.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * One-based page count for paged types. The visible rows are the parent plus page * 10
     * comments, capped by comments.size(). refill resets it to 1.
     */
    int page = 1;
    /**
     * When true, row 0 hides the previous comments button. loadFromAPI sets it while a request
     * runs, and again once the server has no more talks or the call fails.
     */
    private boolean hidePreviousComment;

    /**
     * The context must be a MelvodorTalkDetailActivity, because it is cast to one here. The first
     * entry of comments is always the parent talk and the rest are its comments. talk_comments
     * holds only the comments.
     */
    public MelvodorTalkDetailAdapter(Context context, MelvodorTalksListResponse talkDetail, ImageLoader imageLoader, String highlightStr, List<Long> commentsMatched, SwipeRefreshLayout swipeRefreshLayout) {
        super(context);
        this.mContext = context;
        // Hard cast, so any other Context type throws ClassCastException before the rest of the
        // setup runs.
        this.mTalkDetailActivity = (MelvodorTalkDetailActivity) context;
        this.swipeRefreshLayout = swipeRefreshLayout;
        // The typeface must be loaded before RecyclerView creates holders, because setViews
        // applies it inside each ViewHolder constructor.
        mRobotoMedium = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Medium.ttf");
        animationDown = AnimationUtils.loadAnimation(mContext, R.anim.push_down);
        animationDown.setInterpolator(new AccelerateDecelerateInterpolator());

        animationUp = AnimationUtils.loadAnimation(mContext, R.anim.push_up);
        animationUp.setInterpolator(new AccelerateDecelerateInterpolator());

        // With a stored user its id is used for ownership checks; without one, -1 is kept.
        User loggedInUser = AppPreference.getInstance(mContext).userPref.get();
        if (loggedInUser != null) {
            mLoggedinUserId = loggedInUser.storeUserId;
        } else {
            mLoggedinUserId = -1L;
        }
        this.mHighLightStr = highlightStr;
        this.mCommentsMatched = commentsMatched;
        this.parentTalk = talkDetail.getParentTalk();
        // Flags row 0 for parent styling in displayView: larger comment text, hidden talk time, a
        // 50dp profile picture, the associated users line and the conclude, share and report
        // controls.
        parentTalk.isShowCommentsView = true;

        // For type 5 the shared count is the sum of completed and pending assignees, and a missing
        // list counts as zero. For example 2 completed and 3 pending give 5, which
        // setAssociatedUserText later shows as 4.
        if (parentTalk.getTalkType() == 5) {
            int sharedUserCount = 0;
            if (parentTalk.getCompletedStoreUsersList() != null) {
                sharedUserCount += parentTalk.getCompletedStoreUsersList().size();
            }
            if (parentTalk.getPendingStoreUsersList() != null) {
                sharedUserCount += parentTalk.getPendingStoreUsersList().size();
            }

            parentTalk.setSharedUserCount(sharedUserCount);
        }

        // Created once and reused for every download, so showLoading only updates its message.
        mProgressDialog = new ProgressDialog(mContext);
        comments.add(parentTalk);

        // Turns a null parent path into an empty string so the length checks below and in
        // displayView don't throw. Comment paths are not normalised here.
        if (parentTalk.getAttachmentPath() == null) {
            parentTalk.setAttachmentPath("");
        }

        // Comments follow the parent in the order the response lists them.
        comments.addAll(talkDetail.getTalks());
        WLogger.i(this, "Comments size " + comments.size());

        this.mLogedInUserId = talkDetail.getLoggedInUserID();
        this.mImageLoader = imageLoader;

        // Offline talks keep a local file, turned into a decoded file URI; online ones go through
        // getResolvedUrl with true as the last argument. The parent's path is added first, which
        // the image click relies on when row 0 opens the gallery at index 0.
        if (comments.get(0).getAttachmentPath().length() > 0) {
            String path = comments.get(0).isOfflineTalk() ? Uri.decode(Uri.fromFile(new File(comments.get(0).getAttachmentPath())).toString()) : MelvodorUtility.getInstance().getResolvedUrl(comments.get(0).getAttachmentPath(), mContext, null, true);
            attachmentPaths.add(path);
        }

        // Starting at 1 skips the parent. Each comment goes into talk_comments before the
        // attachment step. A comment with a null path still appears, because the
        // NullPointerException from length() is caught inside the try and only its attachment is
        // left out of the gallery.
        for (int i = 1; i < comments.size(); i++) {
            talk_comments.add(comments.get(i));

            try {
                String tempattachemntPath = comments.get(i).getAttachmentPath();
                if (tempattachemntPath.length() > 0) {
                    String path = comments.get(i).isOfflineTalk() ? Uri.decode(Uri.fromFile(new File(comments.get(i).getAttachmentPath())).toString()) : MelvodorUtility.getInstance().getResolvedUrl(comments.get(i).getAttachmentPath(), mContext, null, true);
                    Log.e("10114040", "10114040 tempAttachmentpath " + tempattachemntPath);
                    attachmentPaths.add(path);
                }
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
            }
        }

        // Only paged types get the online-then-offline ordering. Other types keep talk_comments in
        // response order.
        if (parentTalk.getTalkType() == 1 || parentTalk.getTalkType() == 2 || parentTalk.getTalkType() == 11) {
            adjustQueuedComment();
        }
        Log.e("10114040", "10114040 total attachments is " + attachmentPaths.size());
    }

    /**
     * Puts online comments before offline ones, keeping the order within each group, then reverses
     * the whole list so the offline ones end up first. For example [A online, B offline, C online]
     * becomes [A, C, B] and then [B, C, A]. Called only from the constructor, once talk_comments
     * is filled.
     */
    private void adjustQueuedComment() {
        ArrayList<MelvodorTalkDetail> offlineTalks = new ArrayList<>();
        ArrayList<MelvodorTalkDetail> onlineTalks = new ArrayList<>();
        for (int index = 0; index < talk_comments.size(); index++) {
            if (talk_comments.get(index).isOfflineTalk()) {
                offlineTalks.add(talk_comments.get(index));
            } else {
                onlineTalks.add(talk_comments.get(index));
            }
        }
        talk_comments.clear();
        talk_comments.addAll(onlineTalks);
        talk_comments.addAll(offlineTalks);
        Collections.reverse(talk_comments);
    }

    @Override
    public int getItemsCount() {
        if (parentTalk.getTalkType() == 1 || parentTalk.getTalkType() == 2 || parentTalk.getTalkType() == 11) {
            return comments.size() > (page * 10) + 1 ? (page * 10) + 1 : comments.size();
        } else
            return comments.size();
    }

    /**
     * Row 0 is the parent. For paged types, the index is page * 10 minus the shortfall below a
     * full page, minus the position, so the top comment row holds the highest index and the bottom
     * row holds 0. With 5 comments on page 1 the shortfall is 10 - 5 = 5, so row 1 reads index 4
     * and row 5 reads index 0. With 25 comments the shortfall is 0, so row 1 reads 9, and after
     * moving to page 2 it reads 19.
     */
    public Object getItem(int position) {
        WLogger.i(this, "getting item at position");
        // Paged talk types read the reversed talk_comments counting back from the end of the current page
        return position == 0 ? comments.get(position) : ((parentTalk.getTalkType() == 1 || parentTalk.getTalkType() == 2 || parentTalk.getTalkType() == 11) ? talk_comments.get((page * 10) - ((((page * 10) - (talk_comments.size()) < 0) ? 0 : (page * 10) - (talk_comments.size())) + position)) : talk_comments.get(position - 1));
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they shift when loadMoreComment inserts rows at position 1 and
        // do not identify a talk.
        return position;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.talk_detail_row;
    }

    @Override
    protected ItemHolder getItemHolder(View itemView) {
        // Each new holder looks up all of its views once, inside its constructor, through
        // setViews.
        return new ViewHolder(itemView);

    }

    @Override
    protected HeaderHolder getHeaderHolder(View itemView) {
        // No header or footer is used: these holder getters return null and the layout id getters
        // below return 0.
        return null;
    }

    @Override
    protected FooterHolder getFooterHolder(View itemView) {
        return null;
    }

    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    protected int getFooterLayoutId() {
        return 0;
    }

    @Override
    public void onBindViewItemHolder(ItemHolder itemHolder, int position) {
        // The cast holds because getItemHolder only ever creates ViewHolder.
        bindViewHolder(position, (ViewHolder) itemHolder);
    }


    /**
     * Binds one row. It fetches the talk through getItem, lets displayView set up its content and
     * actions, then handles the row-0 paging button, the name padding, the empty panel and the
     * three attachment click handlers. The listeners capture position and talkDetail at bind time.
     */
    private void bindViewHolder(int position, final ViewHolder holder) {
        WLogger.i(this, "getView called position " + position);
        final MelvodorTalkDetail talkDetail = (MelvodorTalkDetail) getItem(position);
        // A recycled holder can still carry audio state from another talk, so it is reset before
        // the new talk is shown.
        holder.customAudioView.resetAudio();

        displayView(talkDetail, holder);

        // The previous comments button lives only in row 0 of a paged type, and only while a full
        // page is visible, which is when getItemsCount() equals page * 10 + 1. With
        // comments.size() 26 on page 1, 11 > 10, so the button can appear. With 6 rows, 6 is not
        // greater than 10, so it stays hidden.
        if (position == 0 && (parentTalk.getTalkType() == 1 || parentTalk.getTalkType() == 2 || parentTalk.getTalkType() == 11) && getItemsCount() > page * 10) {
            // It also stays hidden while loadFromAPI is running or after it has run out, and when
            // the visible comment rows already equal the total comment count, for example 11 rows
            // showing the 10 comments of a talk whose total is 10.
            if (hidePreviousComment || getItemsCount() - 1 == talkDetail.getTotalCommentsCount()) {
                holder.previousCommentHolder.setVisibility(View.GONE);
                holder.previousCommentHolder.setOnClickListener(null);
            } else {
                holder.previousCommentHolder.setVisibility(View.VISIBLE);
                holder.previousCommentHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // loadMoreComment either reveals ten more cached comments or starts
                        // loadFromAPI. The check after it hides the button at once if every
                        // comment is now on screen.
                        loadMoreComment();
                        if (getItemsCount() - 1 == talkDetail.getTotalCommentsCount()) {
                            holder.previousCommentHolder.setVisibility(View.GONE);
                            holder.previousCommentHolder.setOnClickListener(null);
                        }
                    }
                });
            }
        } else {
            holder.previousCommentHolder.setVisibility(View.GONE);
            holder.previousCommentHolder.setOnClickListener(null);
        }


        if (position == 0 && (parentTalk.getTalkType() == 1 || parentTalk.getTalkType() == 2 || parentTalk.getTalkType() == 11)) {
            // Row 0 of a paged type gets 33px of top padding on the name. Every other row resets
            // it to 0, because holders are reused.
            holder.talkDetailDefUserName.setPadding(0, 33, 0, 0);
        } else {
            holder.talkDetailDefUserName.setPadding(0, 0, 0, 0);
        }

        // The panel shows only when comments holds just the parent and the parent is not
        // concluded. In that case getItemsCount is 1, so only row 0 exists.
        if (comments.size() == 1 && !parentTalk.getConcluded()) {
            holder.no_comment_layout.setVisibility(View.VISIBLE);
        } else {
            holder.no_comment_layout.setVisibility(View.GONE);
        }
        // Opens the full-screen gallery over every image attachment in the thread. The list is
        // attachmentPaths filtered by isImageFilePath, so its indexes differ from row positions
        // whenever other file types are present.
        holder.attachmentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent attachmentImageIntent = new Intent(mContext, FullScreenViewActivity.class);

                // Each attachment click sends an analytics event tagged with the talk type string
                // before anything opens.
                GAUtil.sendEventWithType("social talk detail", "attachment click", null, 5L, MelvodorUtility.getTalkTypeString(talkDetail.getTalkType()));

                ArrayList<String> imageAttahmentPaths = new ArrayList<>();
                for (String path : attachmentPaths) {
                    if (MelvodorUtility.getInstance().isImageFilePath(path)) {
                        imageAttahmentPaths.add(path);
                    }
                }

                attachmentImageIntent.putStringArrayListExtra("filepaths", imageAttahmentPaths);
                // Row 0 opens at index 0, because the parent's path is added first. Other rows
                // search the gallery for the first entry that contains this talk's raw attachment
                // path, both in lower case, and open there. If nothing matches, no activity
                // starts, and any exception is logged.
                if (position == 0) {
                    attachmentImageIntent.putExtra("position", 0);
                    mContext.startActivity(attachmentImageIntent);
                } else {
                    try {
                        Log.e("10114040", "10114040 url present is " + (talkDetail.isOfflineTalk() ? MelvodorUtility.getInstance().getResolvedUrl(talkDetail.getAttachmentPath(), mContext, null, true) : Uri.decode(Uri.fromFile(new File(talkDetail.getAttachmentPath())).toString())));
                        for (int i = 0; i < imageAttahmentPaths.size(); i++) {
                            if (imageAttahmentPaths.get(i).toLowerCase().contains(talkDetail.getAttachmentPath().toLowerCase())) {
                                WLogger.i(this, "10114040 attachment path list id " + i);
                                attachmentImageIntent.putExtra("position", i);
                                mContext.startActivity(attachmentImageIntent);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        Log.e("10114040", "10114040 no url");
                        WLogger.e(this, e.getMessage());
                    }
                }
            }
        });
        holder.attachmentImage.setOnLongClickListener(new SocialHelper(mContext, talkDetail).onSocialLongClickListener);

        // Online talks pass getResolvedUrl of their path to PdfViewerActivity, and offline talks
        // pass the stored path unchanged. Row 0 and comment rows do the same thing through
        // separate branches.
        holder.attachmentPDFImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WLogger.i(this, "Showing pdf file");

                GAUtil.sendEventWithType("social talk detail", "attachment click", null, 6L, MelvodorUtility.getTalkTypeString(talkDetail.getTalkType()));

                String resolvedUrl;

                if (position == 0) {
                    resolvedUrl = talkDetail.getAttachmentPath();
                    if (!talkDetail.isOfflineTalk()) {
                        resolvedUrl = MelvodorUtility.getInstance().getResolvedUrl(resolvedUrl, mContext, null, true);
                    }
                } else {
                    if (!talkDetail.isOfflineTalk()) {
                        resolvedUrl = MelvodorUtility.getInstance().getResolvedUrl(talkDetail.getAttachmentPath(), mContext, null, true);
                    } else {
                        resolvedUrl = talkDetail.getAttachmentPath();
                    }
                }
                mContext.startActivity(PdfViewerActivity.getInstance(mContext, resolvedUrl));
            }
        });
        holder.attachmentPDFImage.setOnLongClickListener(new SocialHelper(mContext, talkDetail).onSocialLongClickListener);

        // Opens the attachment shown in the generic file box with an outside app. When getTalkFlag
        // is false for this context, only an alert is shown and nothing opens.
        holder.attachmentGeneric.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!MelvodorUtility.getInstance().getTalkFlag(mContext)) {
                    WLogger.d(this, "attachmentGeneric talk flag  is off for this org");
                    showOrgTalkFlagOffAlert();
                    return;
                }

                GAUtil.sendEventWithType("social talk detail", "attachment click", null, 1000L, MelvodorUtility.getTalkTypeString(talkDetail.getTalkType()));

                String destinationFilePath;
                String fullFileFakeName;
                String extension;

                // Offline talks already have the file on the device, so it is opened directly and
                // the cache and download steps are skipped.
                if (position == 0) {
                    destinationFilePath = talkDetail.getAttachmentPath();
                    if (talkDetail.isOfflineTalk()) {
                        openFile(destinationFilePath);
                        return;
                    } else {
                        destinationFilePath = MelvodorUtility.getInstance().getResolvedUrl(destinationFilePath, mContext, null, true);
                    }
                } else {
                    if (talkDetail.isOfflineTalk()) {
                        destinationFilePath = talkDetail.getAttachmentPath();
                        openFile(destinationFilePath);
                        return;
                    } else {
                        destinationFilePath = MelvodorUtility.getInstance().getResolvedUrl(talkDetail.getAttachmentPath(), mContext, null, true);
                    }
                }
                // Downloads are cached under the talk id plus an extension. For example, talk 42
                // whose getFileExtension gives pdf is looked up as 42.pdf. A non-empty result from
                // isFileExist means a copy exists, and it is opened without a network call.
                fullFileFakeName = String.valueOf(talkDetail.getTalkID()) + "." + MelvodorUtility.getInstance().getFileExtension(talkDetail.getAttachmentPath());

                String filepathAlreadyPresent = MelvodorUtility.getInstance().isFileExist(fullFileFakeName, mContext, false);
                if (!TextUtils.isEmpty(filepathAlreadyPresent)) {
                    openFile(filepathAlreadyPresent);
                } else {
                    try {
                        // On a cache miss, the download name takes its extension from
                        // getExtensionAfterLastSlashAndFirstDot on the URI path, not from
                        // getFileExtension. A malformed URI throws URISyntaxException, which is
                        // logged and nothing opens. With no network, a toast is shown instead of
                        // downloading.
                        String fullPath = new URI(talkDetail.getAttachmentPath()).getPath();
                        extension = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(fullPath);
                        if (MelvodorUtility.getInstance().isNetworkConnected(mContext)) {
                            downloadFile(destinationFilePath, String.valueOf(talkDetail.getTalkID()) + "." + extension);
                        } else {
                            Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_LONG).show();
                        }
                    } catch (URISyntaxException e) {
                        WLogger.e(this, e.getMessage());
                    }
                }
            }
        });

        holder.attachmentGeneric.setOnLongClickListener(new SocialHelper(mContext, talkDetail).onSocialLongClickListener);
    }

    private void callNotifyDatasetChanged() {
        notifyDataSetChanged();
    }

    /**
     * Shows the non-cancellable progress dialog, then runs MelvodorFileDownloader from the
     * resolved URL into a file named fullFileFakeName. When the download completes, the dialog is
     * dismissed and the file is opened; percentage updates are ignored. In this adapter,
     * dismissLoading is called only from onFileDownloadCompleted.
     */
    private void downloadFile(String destinationFilePath, String fullFileFakeName) {
        showLoading(mContext.getString(R.string.please_wait));
        new MelvodorFileDownloader(mContext, destinationFilePath, fullFileFakeName, new FileDownloadListener() {

            @Override
            public void onFileDownloadCompleted(String downloadedfilepath) {
                WLogger.d(this, "downloaded file path : " + downloadedfilepath);
                dismissLoading();
                openFile(downloadedfilepath);
            }

            @Override
            public void percentageCompleted(int completedpercentage) {

            }
        }, false).execute();
    }

    /**
     * An ACTION_VIEW intent on a tel: URI hands the number to the dialer instead of placing the
     * call. It is started from the activity.
     */
    private void makeCall(String phone) {
        Intent callIntent = new Intent(Intent.ACTION_VIEW);
        callIntent.setData(Uri.parse("tel:" + phone));
        mTalkDetailActivity.startActivity(callIntent);
    }

    /**
     * Opens a local file in whatever app handles its MIME type. MimeTypeMap looks the type up by
     * extension and returns null for an unknown one, in which case the intent carries only the
     * file URI.
     */
    private void openFile(String downloadedfilepath) {
        String extension = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(downloadedfilepath);
        try {
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Intent newIntent = new Intent();
            newIntent.setAction(android.content.Intent.ACTION_VIEW);
            File file = new File(downloadedfilepath);
            newIntent.setDataAndType(Uri.fromFile(file), mimeType);
            mContext.startActivity(newIntent);
        } catch (ActivityNotFoundException e) {
            WLogger.d(mContext, "Not able to open");
            showAlertToDownloadApp(extension);
        } catch (Exception e) {
            Toast.makeText(mContext, R.string.error_please_try_later, Toast.LENGTH_SHORT).show();
            WLogger.d(this, "Exception on open file.");
        }

    }

    /**
     * Offers to search the store for a viewer app. Yes builds a query of the extension plus "
     * viewer" and tries the market: scheme first. If no store app takes it, the
     * ActivityNotFoundException is caught and the same search opens in a browser. No just closes
     * the dialog.
     */
    private void showAlertToDownloadApp(final String extension) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog);
        builder.setTitle(R.string.oops);
        builder.setMessage(R.string.download_app_alert);
        builder.setPositiveButton(mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                String query = extension + " viewer";

                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=" + query)));
                } catch (android.content.ActivityNotFoundException e) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/search?q=" + query)));
                }
            }
        });

        builder.setNegativeButton(mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * Lays out one row from scratch. It resets every optional section, then shows the attachment
     * block for the file format, the parent or comment styling, the profile picture, the endorse
     * and contest controls and the time. It then sets the header for the talk type, the task
     * sections for type 5, the approval state for type 7, the associated users line, the share,
     * conclude and report controls, and finally the offline overlay. Recycled holders keep old
     * state, so anything one branch turns on must be reset at the top or in the other branches.
     */
    private void displayView(final MelvodorTalkDetail talkDetail, final ViewHolder holder) {
        // The labels and layouts are reset so that a recycled holder doesn't keep an endorsed or
        // contested label, or a hidden layout, from another talk.
        holder.talkDetailEndorseLayout.setVisibility(View.VISIBLE);
        holder.talkDetailContestLayout.setVisibility(View.VISIBLE);

        holder.talkDetailEndorseCountView.setText(mContext.getResources().getString(R.string.endorse));
        holder.talkDetailContestCountView.setText(mContext.getResources().getString(R.string.contest));

        // Every optional block starts hidden; the branches below turn on only what this talk
        // needs.
        holder.attachmentImage.setVisibility(View.GONE);
        holder.attachmentPDFImage.setVisibility(View.GONE);
        holder.attachmentGeneric.setVisibility(View.GONE);
        holder.customAudioView.setVisibility(View.GONE);
        holder.mVideoLayout.setVisibility(View.GONE);
        holder.talkVideoThumbnail.setVisibility(View.GONE);
        holder.talkVideoPlayIcon.setVisibility(View.GONE);
        holder.videoBackground.setVisibility(View.GONE);
        holder.videoLoading.setVisibility(View.GONE);
        holder.approveReject.setVisibility(View.GONE);
        holder.mLatestActivityTime.setVisibility(View.GONE);
        holder.mCommentTime.setVisibility(View.GONE);
        holder.mCommentIndicatorLayout.setVisibility(View.GONE);
        holder.mStronglyEndorseIcon.setVisibility(View.GONE);
        holder.mStronglyEndorseText.setVisibility(View.GONE);
        holder.mCommentIcon.setVisibility(View.GONE);
        holder.mCommentCount.setVisibility(View.GONE);
        holder.teamName.setVisibility(View.GONE);
        holder.talkTopViewRight.setVisibility(View.GONE);
        holder.dueStatusIcon.setVisibility(View.GONE);
        holder.userCompletedTaskLayout.setVisibility(View.GONE);
        holder.taskDescLayout.setVisibility(View.GONE);
        holder.contextLayout.setVisibility(View.GONE);
        holder.completeTaskLayout.setVisibility(View.GONE);
        holder.taskActivityLayout.setVisibility(View.GONE);
        holder.taskStatusLayout.setVisibility(View.GONE);

        // Default left inset of dp_65 for the divider. Type 5 rows set it back to 0 later.
        int margin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_65);
        ((RelativeLayout.LayoutParams) holder.talkDivider.getLayoutParams()).setMargins(margin, 0, 0, 0);

        // A failure while preparing the attachment, such as a URISyntaxException from a malformed
        // path, is logged. The attachment views stay hidden while the rest of the row still binds.
        try {
            if (talkDetail.getAttachmentPath().length() > 0) {

                String fullPath = new URI(talkDetail.getAttachmentPath()).getPath();
                String extension = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(fullPath);

                // The format checks run in order and the first match wins. The codes 5, 6, 11 and
                // 7 are passed to isFormatSupported as they stand, and anything else falls through
                // to the generic file box.
                if (MelvodorUtility.isFormatSupported(extension, 5)) {
                    holder.attachmentImage.setVisibility(View.VISIBLE);
                    String jSessionId = ((MelvodorApplication) mContext.getApplicationContext()).userSession.getJSessionId();
                    jSessionId = jSessionId.substring(jSessionId.indexOf("=") + 1);

                    String url = talkDetail.getAttachmentPath();
                    // Online images load the resolved URL. Offline ones load the local file as a
                    // decoded file URI, the same form the constructor puts into attachmentPaths,
                    // so the gallery lookup can find it.
                    if (!talkDetail.isOfflineTalk()) {
                        url = MelvodorUtility.getInstance().getResolvedUrl(url, mContext, null, true);
                    } else {
                        url = Uri.decode(Uri.fromFile(new File(url)).toString());
                    }
                    Log.e("10114040", "10114040 url is " + url);
                    mImageLoader.displayImage(url, holder.attachmentImage, new SimpleImageLoadingListener() {

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            WLogger.d("URL:", imageUri);
                            ImageView tempView = (ImageView) view;
                            tempView.setImageBitmap(loadedImage);
                        }
                    });
                } else if (MelvodorUtility.isFormatSupported(extension, 6)) {
                    holder.attachmentPDFImage.setVisibility(View.VISIBLE);
                    // PDF and generic attachments show the open label rather than a file name.
                    holder.pdfFileName.setText(mContext.getString(R.string.open));
                } else if (MelvodorUtility.isFormatSupported(extension, 11)) {
                    WLogger.i(this, "detail play got here");
                    holder.customAudioView.setVisibility(View.VISIBLE);
                    // The audio view receives the raw path and the offline flag rather than a
                    // resolved URL, together with this adapter, the activity, the holder and the
                    // talk type.
                    holder.customAudioView.setUpTalkDetailAudio(this, (MelvodorTalkDetailActivity) mContext, holder, talkDetail.getAttachmentPath(), talkDetail.isOfflineTalk(), talkDetail.getTalkType());
                } else if (MelvodorUtility.isFormatSupported(extension, 7)) {
                    // Inline playback starts hidden; only the tap area, thumbnail and play icon
                    // show until playVideoOnBackPress switches the VideoView on.
                    holder.mVideoLayout.setVisibility(View.GONE);
                    final String url;

                    holder.videoBackground.setVisibility(View.VISIBLE);
                    holder.talkVideoThumbnail.setVisibility(View.VISIBLE);
                    holder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
                    holder.videoLoading.setVisibility(View.GONE);

                    // For online video, url keeps the raw attachment path, and
                    // playVideoOnBackPress resolves it later unless it is told the video is local.
                    // The thumbnail path is resolved and loaded over a default drawable, so a
                    // recycled holder doesn't show another talk's frame while it loads.
                    if (!talkDetail.isOfflineTalk()) {
                        url = talkDetail.getAttachmentPath();
                        String thumbnailPath = MelvodorUtility.getInstance().getResolvedUrl(talkDetail.getVideoThumnailPath(), mContext, null, true);
                        holder.talkVideoThumbnail.setImageResource(R.drawable.default_thumbnail_2);

                        mImageLoader.displayImage(thumbnailPath, holder.talkVideoThumbnail, new SimpleImageLoadingListener() {

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                WLogger.d("URL:", imageUri);
                                ImageView tempView = (ImageView) view;
                                tempView.setImageBitmap(loadedImage);
                            }
                        });
                    } else {
                        url = Uri.decode(Uri.fromFile(new File(talkDetail.getAttachmentPath())).toString());
                        // Offline video has no server thumbnail, so a frame is read from the local
                        // file at 100 microseconds and the retriever is released straight after.
                        // This runs on the binding thread every time the row binds.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(talkDetail.getAttachmentPath());
                        Bitmap bmFrame = retriever.getFrameAtTime(100L);
                        retriever.release();
                        holder.talkVideoThumbnail.setImageBitmap(bmFrame);
                    }

                    // A tap decides which holder owns inline playback. The first tap saves this
                    // holder and url. A tap on a different holder or url returns the old one to
                    // its thumbnail state and takes over. A repeat tap on the same holder and url
                    // reads the VideoView's current position, so full screen resumes from there.
                    holder.videoBackground.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            GAUtil.sendEventWithType("social talk detail", "attachment click", null, 7L, MelvodorUtility.getTalkTypeString(talkDetail.getTalkType()));
                            int seekPoistion = 0;
                            if (savedVideoHolder == null) {
                                savedVideoHolder = holder;
                                savedVideoUrl = url;
                            } else if (!savedVideoHolder.equals(holder) || !TextUtils.equals(savedVideoUrl, url)) {
                                savedVideoHolder.mVideoLayout.setVisibility(View.GONE);
                                savedVideoHolder.talkVideoThumbnail.setVisibility(View.VISIBLE);
                                savedVideoHolder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
                                savedVideoHolder.videoLoading.setVisibility(View.GONE);
                                savedVideoHolder = holder;
                                savedVideoUrl = url;
                            } else {
                                seekPoistion = savedVideoHolder.mVideoLayout.getCurrentPosition();
                            }
                            // When inline playback ends, the saved holder goes back to showing its
                            // thumbnail and play icon.
                            savedVideoHolder.mVideoLayout.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    savedVideoHolder.mVideoLayout.setVisibility(View.GONE);
                                    savedVideoHolder.talkVideoThumbnail.setVisibility(View.VISIBLE);
                                    savedVideoHolder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
                                }
                            });

                            // Full-screen playback is started for a result with request code 10.
                            // It gets the url, the seek position, a fixed drawable URI as thumbUrl
                            // and whether the file is local.
                            Intent videoFullScreenIntent = new Intent(mContext, ChapterFullscreenVideoView.class);
                            Bundle b = new Bundle();
                            b.putString("url", url);
                            b.putInt("seekPosition", seekPoistion);
                            b.putString("thumbUrl", Uri.parse("drawable://2131231010").toString());
                            b.putBoolean("isLocalVideo", talkDetail.isOfflineTalk());
                            videoFullScreenIntent.putExtras(b);
                            MelvodorTalkDetailActivity temp = (MelvodorTalkDetailActivity) mContext;
                            temp.startActivityForResult(videoFullScreenIntent, 10);
                        }
                    });

                } else {
                    // The generic box shows the extension from getFileExtension and a type icon
                    // picked from the path.
                    holder.attachmentGeneric.setVisibility(View.VISIBLE);
                    holder.fileExtension.setText(MelvodorUtility.getInstance().getFileExtension(talkDetail.getAttachmentPath()));
                    holder.fileName.setText(mContext.getString(R.string.open));
                    holder.attchmentTypeImage.setImageResource(MelvodorUtility
                            .getInstance().getTalkAttchmentTypeImage(talkDetail.getAttachmentPath()));
                }
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }

        holder.talkDetailTalkViewLayout.setVisibility(View.VISIBLE);
        holder.talkDetailTalkViewLayout.setOnClickListener(null);

        // Rows flagged isShowCommentsView, which the constructor and refill set on the parent, get
        // parent styling here; all other rows get comment styling in the else branch.
        if (talkDetail.isShowCommentsView) {
            holder.talkDetailDefUserTalkTime.setVisibility(View.GONE);
            if (talkDetail.getTalkType() == 5) {
                // Type 5 parents show the comment count as comments.size() - 1. A parent with 4
                // comments shows 4, and 0 hides the label.
                long count = comments.size() - 1;
                if (count > 0) {
                    holder.commentsCount.setVisibility(View.VISIBLE);
                    holder.commentsCount.setText(mContext.getString(R.string.comments_x, count));
                } else {
                    holder.commentsCount.setVisibility(View.GONE);
                }
            } else {
                holder.commentsCount.setVisibility(View.GONE);
            }
            holder.talkDetailDefTalkComment.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_15));
            // Types 1, 2, 4 and 11 show the latest activity line, the comment count when it is
            // above 0, and the endorse indicator.
            if (talkDetail.getTalkType() == 1 || talkDetail.getTalkType() == 2 || talkDetail.getTalkType() == 4 || talkDetail.getTalkType() == 11) {
                holder.mLatestActivityTime.setVisibility(View.VISIBLE);
                holder.mCommentIndicatorLayout.setVisibility(View.VISIBLE);
                if (talkDetail.getTotalCommentsCount() > 0) {
                    holder.mCommentIcon.setVisibility(View.VISIBLE);
                    holder.mCommentCount.setVisibility(View.VISIBLE);
                    holder.mCommentCount.setText(String.valueOf(talkDetail.getTotalCommentsCount()));
                }
                holder.mLatestActivityTime.setText(getLatestActivityStr(talkDetail));
                if (talkDetail.getEndorseCount() > 0 || talkDetail.getContestCount() > 0) {
                    holder.mStronglyEndorseText.setVisibility(View.VISIBLE);
                    // The indicator icon shows when either count is negative or at least 4.
                    // Otherwise it is hidden if either count is 0, and shown when both lie between
                    // 1 and 3. For example, endorse 5 with contest 0 shows it, endorse 2 with
                    // contest 0 hides it, and endorse 2 with contest 1 shows it. The outer check
                    // already requires one count above 0.
                    if (talkDetail.getEndorseCount() < 0 || talkDetail.getEndorseCount() >= 4 || talkDetail.getContestCount() < 0 || talkDetail.getContestCount() >= 4) {
                        holder.mStronglyEndorseIcon.setVisibility(View.VISIBLE);
                    } else {
                        if (talkDetail.getEndorseCount() == 0 || talkDetail.getContestCount() == 0) {
                            holder.mStronglyEndorseIcon.setVisibility(View.GONE);
                        } else {
                            holder.mStronglyEndorseIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    holder.mStronglyEndorseIcon.setImageResource(MelvodorUtility.getIconBasedOnEndorseContest(talkDetail.getEndorseCount(), talkDetail.getContestCount()));
                    holder.mStronglyEndorseText.setText(MelvodorUtility.getStrBasedOnEndorseContest(talkDetail.getEndorseCount(), talkDetail.getContestCount()));
                }
            }
        } else {
            holder.commentsCount.setVisibility(View.GONE);
            holder.talkDetailDefTalkComment.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_14));

            // Comment rows of types 3, 8 and 9 use the comment time slot instead of the talk time
            // and follow the same indicator rule. Other comment rows keep the plain talk time.
            if (talkDetail.getTalkType() == 3 || talkDetail.getTalkType() == 8 || talkDetail.getTalkType() == 9) {
                holder.talkDetailDefUserTalkTime.setVisibility(View.GONE);
                holder.mCommentTime.setVisibility(View.VISIBLE);
                if (talkDetail.getEndorseCount() > 0 || talkDetail.getContestCount() > 0) {
                    holder.mCommentIndicatorLayout.setVisibility(View.VISIBLE);
                    holder.mStronglyEndorseText.setVisibility(View.VISIBLE);
                    if (talkDetail.getEndorseCount() < 0 || talkDetail.getEndorseCount() >= 4 || talkDetail.getContestCount() < 0 || talkDetail.getContestCount() >= 4) {
                        holder.mStronglyEndorseIcon.setVisibility(View.VISIBLE);
                    } else {
                        if (talkDetail.getEndorseCount() == 0 || talkDetail.getContestCount() == 0) {
                            holder.mStronglyEndorseIcon.setVisibility(View.GONE);
                        } else {
                            holder.mStronglyEndorseIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    holder.mStronglyEndorseIcon.setImageResource(MelvodorUtility.getIconBasedOnEndorseContest(talkDetail.getEndorseCount(), talkDetail.getContestCount()));
                    holder.mStronglyEndorseText.setText(MelvodorUtility.getStrBasedOnEndorseContest(talkDetail.getEndorseCount(), talkDetail.getContestCount()));
                }
            } else {
                holder.talkDetailDefUserTalkTime.setVisibility(View.VISIBLE);
                holder.mCommentTime.setVisibility(View.GONE);
            }

        }
        // Tapping the indicator icon or text opens a short-lived popup with the raw endorse and
        // contest counts.
        holder.mStronglyEndorseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndorseContestPopUp(talkDetail, holder.mStronglyEndorseIcon);
            }
        });

        holder.mStronglyEndorseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndorseContestPopUp(talkDetail, holder.mStronglyEndorseText);
            }
        });

        // Approve and reject both reach the activity with code 64 and differ only in the boolean.
        // The buttons become visible only in the type 7 branch below.
        holder.approveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTalkDetailActivity.sendApproveTaskReply(talkDetail, 64, true, null);
            }
        });

        holder.rejectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTalkDetailActivity.sendApproveTaskReply(talkDetail, 64, false, null);
            }
        });

        // The profile view is reset to a padded grey circle with a placeholder. It is tagged with
        // the talk id so that the asynchronous image callback can tell whether the view now
        // belongs to another talk.
        holder.talkDetailDeftalkProfilePic.setBackgroundResource(R.drawable.circular_gray_background);
        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8);
        holder.talkDetailDeftalkProfilePic.setPadding(padding, padding, padding, padding);
        holder.talkDetailDeftalkProfilePic.setTag(talkDetail.getTalkID());
        if (talkDetail.getTalkType() != 11) {
            holder.talkDetailDeftalkProfilePic.setImageResource(R.drawable.ic_profile_gray);
            // A photo URL that is null, or the literal text null in any letter case, is skipped,
            // and the placeholder stays.
            if (talkDetail.getStoreUser() != null && talkDetail.getStoreUser().getPhotoUrl() != null && !talkDetail.getStoreUser().getPhotoUrl().equalsIgnoreCase("Null")) {
                mImageLoader.displayImage(MelvodorUtility.getInstance().getResolvedUrl(talkDetail.getStoreUser()
                                .getPhotoUrl(), mContext, null, true),
                        holder.talkDetailDeftalkProfilePic,
                        new SimpleImageLoadingListener() {

                            @Override
                            public void onLoadingComplete(String imageUri,
                                                          View view, Bitmap loadedImage) {
                                WLogger.d("URL:", imageUri);
                                // Image loads finish later, so if the recycled view's tag no
                                // longer equals this talk's id, the bitmap is dropped. Otherwise
                                // it is cropped to a centred square (300x200 gives a 200x200
                                // square starting at x = 50), then rounded to the size from
                                // getImageDimension, and the placeholder padding and background
                                // are cleared.
                                if (view.getTag().equals(talkDetail.getTalkID())) {
                                    if (loadedImage != null) {
                                        Bitmap image;
                                        if (loadedImage.getWidth() >= loadedImage.getHeight()) {
                                            image = Bitmap.createBitmap(loadedImage, loadedImage.getWidth() / 2 - loadedImage.getHeight() / 2, 0, loadedImage.getHeight(), loadedImage.getHeight());
                                        } else {
                                            image = Bitmap.createBitmap(loadedImage, 0, loadedImage.getHeight() / 2 - loadedImage.getWidth() / 2, loadedImage.getWidth(), loadedImage.getWidth());
                                        }
                                        view.setPadding(0, 0, 0, 0);
                                        view.setBackgroundResource(0);
                                        ImageView tempView = (ImageView) view;
                                        tempView.setImageBitmap(MelvodorUtility.getInstance().getRoundedImage(image, MelvodorUtility.getInstance().getImageDimension(mContext)));
                                    }
                                }
                            }
                        });
            }
        } else {
            holder.talkDetailDeftalkProfilePic.setImageResource(R.drawable.ic_group_black_24dp);
            // Type 11 rows show the team photo instead, over a group icon and resolved with false
            // as the last argument. The same tag check and square crop apply.
            if (!TextUtils.isEmpty(talkDetail.getTeamDetails().getPhotoUrl()) && !talkDetail.getTeamDetails().getPhotoUrl().equalsIgnoreCase("null")) {
                String photoUrl = MelvodorUtility.getInstance().getResolvedUrl(talkDetail.getTeamDetails().getPhotoUrl(), mContext, null, false);
                mImageLoader.displayImage(photoUrl, holder.talkDetailDeftalkProfilePic,
                        new SimpleImageLoadingListener() {

                            @Override
                            public void onLoadingComplete(String imageUri,
                                                          View view, Bitmap loadedImage) {
                                WLogger.d("URL:", imageUri);
                                if (view.getTag().equals(talkDetail.getTalkID())) {
                                    if (loadedImage != null) {
                                        Bitmap image;
                                        if (loadedImage.getWidth() >= loadedImage.getHeight()) {
                                            image = Bitmap.createBitmap(loadedImage, loadedImage.getWidth() / 2 - loadedImage.getHeight() / 2, 0, loadedImage.getHeight(), loadedImage.getHeight());
                                        } else {
                                            image = Bitmap.createBitmap(loadedImage, 0, loadedImage.getHeight() / 2 - loadedImage.getWidth() / 2, loadedImage.getWidth(), loadedImage.getWidth());
                                        }
                                        view.setPadding(0, 0, 0, 0);
                                        view.setBackgroundResource(0);
                                        ImageView tempView = (ImageView) view;
                                        tempView.setImageBitmap(MelvodorUtility.getInstance().getRoundedImage(image, MelvodorUtility.getInstance().getImageDimension(mContext)));
                                    }
                                }
                            }
                        });
            }
        }
        // Contest controls. While the parent is open and the talk action is missing or has endorse
        // 0, other people's talks get a live contest button and the user's own talk hides it. An
        // endorse value of -1 shows the filled contested state, hides endorse and removes the
        // click.
        holder.talkDetailContestLayout.setVisibility(View.VISIBLE);
        holder.talkDetailContestImage
                .setImageResource(R.drawable.thumbs_down_unfilled);
        if (!parentTalk.getConcluded() && (talkDetail.getTalkAction() == null || (talkDetail.getTalkAction() != null && talkDetail.getTalkAction().getEndorse() == 0))) {
            // A talk counts as the user's own if its store user id matches either id, the one from
            // the response or the stored user's.
            if (talkDetail.getStoreUserID() == mLogedInUserId || talkDetail.getStoreUserID() == mLoggedinUserId) {
                holder.talkDetailContestLayout.setVisibility(View.GONE);
            } else {
                holder.talkDetailContestImage
                        .setImageResource(R.drawable.thumbs_down_unfilled);
                holder.talkDetailContestLayout.setClickable(true);
                holder.talkDetailContestLayout
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The condition is checked again at click time because the talk's
                                // action can change after binding. The request uses code 16 with
                                // false for contest.
                                if (!parentTalk.getConcluded() && (talkDetail.getTalkAction() == null || (talkDetail.getTalkAction() != null && talkDetail.getTalkAction().getEndorse() == 0))) {
                                    mTalkDetailActivity.sendEndorseOrContestRequest(holder, talkDetail, 16, false);
                                }
                            }
                        });
            }
        } else if (talkDetail.getTalkAction() != null && talkDetail.getTalkAction().getEndorse() == -1) {
            holder.talkDetailEndorseLayout.setVisibility(View.GONE);
            holder.talkDetailContestImage
                    .setImageResource(R.drawable.thumbs_down_filled);
            holder.talkDetailContestCountView.setText(R.string.you_contested);
            holder.talkDetailContestLayout.setOnClickListener(null);
            holder.talkDetailContestLayout.setClickable(false);
        }

        holder.talkDetailEndorseImage
                .setImageResource(R.drawable.thumbs_up_unfilled);
        // Endorse follows the same pattern. An open parent with no action, or with endorse 0,
        // gives a live endorse button (code 16, true); endorse 1 shows the filled endorsed state,
        // removes the click and hides contest. The user's own talk keeps the endorse button.
        if (!parentTalk.getConcluded() && (talkDetail.getTalkAction() == null || (talkDetail.getTalkAction() != null && talkDetail.getTalkAction().getEndorse() == 0))) {
            holder.talkDetailEndorseImage
                    .setImageResource(R.drawable.thumbs_up_unfilled);

            holder.talkDetailEndorseLayout
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!parentTalk.getConcluded() && (talkDetail.getTalkAction() == null || (talkDetail.getTalkAction() != null && talkDetail.getTalkAction().getEndorse() == 0))) {
                                mTalkDetailActivity.sendEndorseOrContestRequest(holder, talkDetail, 16, true);
                            }
                        }
                    });
        } else if (talkDetail.getTalkAction() != null && talkDetail.getTalkAction().getEndorse() == 1) {
            holder.talkDetailEndorseImage
                    .setImageResource(R.drawable.thumbs_up_filled);
            holder.talkDetailEndorseLayout.setOnClickListener(null);
            holder.talkDetailEndorseCountView.setText(R.string.you_endorsed);
            holder.talkDetailEndorseLayout.setClickable(false);
            holder.talkDetailContestLayout.setVisibility(View.GONE);
        }

        // A concluded parent greys both labels, then hides and disconnects both buttons on every
        // row, overriding the states set above.
        if (parentTalk.getConcluded()) {
            holder.talkDetailEndorseCountView.setTextColor(Color
                    .parseColor("#bbbbbb"));
            holder.talkDetailContestCountView.setTextColor(Color
                    .parseColor("#bbbbbb"));

            holder.talkDetailEndorseLayout.setVisibility(View.GONE);
            holder.talkDetailContestLayout.setVisibility(View.GONE);
            holder.talkDetailEndorseLayout.setOnClickListener(null);
            holder.talkDetailContestLayout.setOnClickListener(null);
        }

        // Most rows show the plain relative time. Type 5 uses the span version and turns red with
        // a different due glyph when the text contains the overdue string and the task is neither
        // concluded nor closed in its talk action; otherwise it is grey. The close flag is read
        // only when the first two tests pass.
        CharSequence relativeTime = MelvodorUtility.getTalkRelativeTime(mContext, talkDetail, false, false);
        holder.talkDetailDefUserTalkTime.setTextColor(Color.parseColor("#55555a"));
        if (talkDetail.getTalkType() == 5) {
            relativeTime = MelvodorUtility.getTalkRelativeTimeSpan(MelvodorApplication.getAppContext(), talkDetail, false, false);
            String timeOut = relativeTime.toString();
            if (timeOut.contains(mContext.getString(R.string.overdue))
                    && !talkDetail.getConcluded() && !talkDetail.getTalkAction().getClose()) {
                holder.talkDetailDefUserTalkTime.setTextColor(Color.parseColor("#f60101"));
                holder.dueStatusIcon.setTextColor(Color.parseColor("#f60101"));
                holder.dueStatusIcon.setText("ea53");
            } else {
                holder.talkDetailDefUserTalkTime.setTextColor(Color.parseColor("#bababa"));
                holder.dueStatusIcon.setTextColor(Color.parseColor("#bababa"));
                holder.dueStatusIcon.setText("ea4d");
            }
        }
        // The talk time slot gets the trimmed text and the comment time slot gets it untrimmed.
        holder.talkDetailDefUserTalkTime.setText(relativeTime.toString().trim());
        holder.mCommentTime.setText(relativeTime.toString());
        holder.talkListActionLayout.setVisibility(View.VISIBLE);

        holder.talkDetailTalkActionViewLayout.setVisibility(View.VISIBLE);

        // Task rows: the header names who the task is for, group or assigned tasks may get a
        // complete button, conclusion or completion adds an activity line, and assignee status and
        // task context are filled in. The list action bar is hidden for these rows.
        if (talkDetail.getTalkType() == 5) {
            WLogger.e(this, "task testing " + talkDetail.getComment() + " type " + talkDetail.getTalkType() + " " + talkDetail.getTalkID());
            WLogger.e(this, "setting header todo " + talkDetail.getComment());
            //Assigned To
            if (talkDetail.getStoreUserID() == mLoggedinUserId) {
                // For the creator's own task: assigned to themselves reads "to yourself".
                // Otherwise the assignee name comes from the activity when it has one, or else
                // from the first pending user, or else from the first completed user. With no
                // assignees at all, the header is the creator's first name plus the s_task string.
                if (talkDetail.getIsAssigned()) {
                    holder.talkDetailDefUserName.setText(mContext.getString(R.string.to_user, mTalkDetailActivity.getString(R.string.yourself)));
                } else if (talkDetail.getPendingStoreUsersList() != null && !talkDetail.getPendingStoreUsersList().isEmpty()) {
                    if (mTalkDetailActivity != null && mTalkDetailActivity.getAssigneeName() != null && !mTalkDetailActivity.getAssigneeName().isEmpty()) {
                        holder.talkDetailDefUserName.setText(mContext.getString(R.string.to_user, mTalkDetailActivity.getAssigneeName()));
                    } else {
                        String assignedto = talkDetail.getPendingStoreUsersList().get(0).getName();
                        holder.talkDetailDefUserName.setText(mContext.getString(R.string.to_user, assignedto));
                    }
                } else if (talkDetail.getCompletedStoreUsersList() != null && !talkDetail.getCompletedStoreUsersList().isEmpty()) {
                    if (mTalkDetailActivity != null && mTalkDetailActivity.getAssigneeName() != null && !mTalkDetailActivity.getAssigneeName().isEmpty()) {
                        holder.talkDetailDefUserName.setText(mContext.getString(R.string.to_user, mTalkDetailActivity.getAssigneeName()));
                    } else {
                        String assignedto = talkDetail.getCompletedStoreUsersList().get(0).getName();
                        holder.talkDetailDefUserName.setText(mContext.getString(R.string.to_user, assignedto));
                    }
                } else
                    //To User's task
                    holder.talkDetailDefUserName.setText(talkDetail.getStoreUser().getFname() + mContext.getString(R.string.s_task));
            } else {  //from other users
                // A task from someone else uses user_to_you with the creator's first name, or
                // empty text when the creator is missing.
                if (talkDetail.getStoreUser() != null) {
                    holder.talkDetailDefUserName.setText(mContext.getString(R.string.user_to_you, talkDetail.getStoreUser().getFname()));
                } else {
                    holder.talkDetailDefUserName.setText("");
                }
            }

            WLogger.e(this, "Group : " + talkDetail.getIsGroupTask() + " - " + talkDetail.getGroupTaskStatus());
            if (talkDetail.getIsGroupTask() == 1) { //when I am assigned in group task
                holder.talkTopViewRight.setVisibility(View.VISIBLE);
                holder.dueStatusIcon.setVisibility(View.VISIBLE);
                holder.talkDetailDefUserTalkTime.setVisibility(View.VISIBLE);
                // For group tasks, the complete button appears only while the talk action is not
                // closed, the task is not concluded and getGroupTaskStatus() is 2. It sends a
                // closure comment through the activity.
                if (!talkDetail.getTalkAction().getClose() && !talkDetail.getConcluded() && (talkDetail.getGroupTaskStatus() == 2)) {
                    holder.completeTaskLayout.setVisibility(View.VISIBLE);
                    holder.completeTaskLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTalkDetailActivity.sendClosureCommentRequest(talkDetail);
                        }
                    });
                } else {
                    holder.completeTaskLayout.setVisibility(View.GONE);
                }
            } else if (talkDetail.getIsAssigned() && !talkDetail.getTalkAction().getClose() && !talkDetail.getConcluded()) {
                holder.talkTopViewRight.setVisibility(View.VISIBLE);
                holder.dueStatusIcon.setVisibility(View.VISIBLE);
                holder.talkDetailDefUserTalkTime.setVisibility(View.VISIBLE);
                holder.completeTaskLayout.setVisibility(View.VISIBLE);
                holder.completeTaskLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTalkDetailActivity.sendClosureCommentRequest(talkDetail);
                    }
                });
            }

            // A concluded task names who concluded it, using "you" when the creator is the
            // logged-in user. Otherwise, a task whose action is closed shows when it was
            // completed.
            if (talkDetail.getConcluded()) {
                holder.taskActivityLayout.setVisibility(View.VISIBLE);
                holder.taskActivityIcon.setTextColor(Color.parseColor("#f6a623"));
                holder.taskActivityIcon.setText("ed06");

                holder.taskActivityDate.setTextColor(Color.parseColor("#bababa"));

                String name = (talkDetail.getStoreUserID() == mLoggedinUserId) ? mContext.getString(R.string.you) : talkDetail.getStoreUser().getFname();
                holder.taskActivityDate.setText(mContext.getString(R.string.user_concluded_task, name));
            } else if (talkDetail.getTalkAction() != null && talkDetail.getTalkAction().getClose()) {
                holder.taskActivityLayout.setVisibility(View.VISIBLE);
                holder.taskActivityIcon.setTextColor(Color.parseColor("#7ed321"));
                holder.taskActivityIcon.setText("ed71");
                holder.taskActivityDate.setTextColor(Color.parseColor("#7ed321"));
                // The completion time is the created time of the first type 6 talk by the
                // logged-in user in comments; if none is found it stays at the current time. The
                // pattern hh:mm a, dd MMM in the default locale gives text such as 03:05 PM, 07
                // Mar.
                Date completedDate = new Date();
                for (MelvodorTalkDetail talk : comments) {
                    if (talk.getTalkType() == 6 && talk.getStoreUserID() == mLoggedinUserId) {
                        completedDate.setTime(talk.getCreatedDateLong());
                        break;
                    }
                }
                String date = new SimpleDateFormat("hh:mm a, dd MMM").format(completedDate);
                holder.taskActivityDate.setText(mContext.getString(R.string.completed_on_time, date));
            }

            Log.e("10114040", "10114040 get is assigned " + talkDetail.getIsAssigned() + " " + talkDetail.getComment());

            holder.talkListActionLayout.setVisibility(View.GONE);

            // Assignee status needs both lists present. The counter is completed over all
            // assignees, so 2 completed and 3 pending gives 2/5. Each list's names are joined with
            // a comma and a space.
            if (talkDetail.getCompletedStoreUsersList() != null && talkDetail.getPendingStoreUsersList() != null) {
                holder.taskStatusLayout.setVisibility(View.VISIBLE);
                int fromCount = talkDetail.getCompletedStoreUsersList().size() + talkDetail.getPendingStoreUsersList().size();
                int completedCount = talkDetail.getCompletedStoreUsersList().size();
                holder.completedStatus.setText(completedCount + "/" + fromCount);
                if (!talkDetail.getCompletedStoreUsersList().isEmpty()) {
                    String completed = talkDetail.getCompletedStoreUsersList().get(0).getName();

                    if (talkDetail.getCompletedStoreUsersList().size() > 1) {
                        for (int count = 1; count < talkDetail.getCompletedStoreUsersList().size(); count++) {
                            completed += ", " + talkDetail.getCompletedStoreUsersList().get(count).getName();
                        }
                    }
                    holder.completedUser.setText(completed);
                }
                if (!talkDetail.getPendingStoreUsersList().isEmpty()) {
                    String pending = talkDetail.getPendingStoreUsersList().get(0).getName();

                    if (talkDetail.getPendingStoreUsersList().size() > 1) {
                        for (int count = 1; count < talkDetail.getPendingStoreUsersList().size(); count++) {
                            pending += ", " + talkDetail.getPendingStoreUsersList().get(count).getName();
                        }
                    }
                    holder.pendingUser.setText(pending);
                }
                // Toggles the assignee names; the section counts as closed when both name layouts
                // are GONE. Opening shows only the non-empty lists plus the divider, with the down
                // animation and a changed button glyph. Closing hides all three and plays the up
                // animation.
                holder.statusCollapseLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean isClosed = (holder.completedUserLayout.getVisibility() == View.GONE && holder.pendingUserLayout.getVisibility() == View.GONE);
                        if (isClosed) {
                            holder.statusCollapseButton.setText("edb9");
                            if (talkDetail.getCompletedStoreUsersList() != null && !talkDetail.getCompletedStoreUsersList().isEmpty()) {
                                holder.completedUserLayout.setVisibility(View.VISIBLE);
                                holder.completedUserLayout.startAnimation(animationDown);
                            }
                            if (talkDetail.getPendingStoreUsersList() != null && !talkDetail.getPendingStoreUsersList().isEmpty()) {
                                holder.pendingUserLayout.setVisibility(View.VISIBLE);
                                holder.pendingUserLayout.startAnimation(animationDown);
                            }

                            holder.statusDivider.setVisibility(View.VISIBLE);
                            holder.statusDivider.startAnimation(animationDown);
                        } else {
                            holder.statusCollapseButton.setText("edc1");
                            holder.completedUserLayout.setVisibility(View.GONE);
                            holder.pendingUserLayout.setVisibility(View.GONE);
                            holder.statusDivider.setVisibility(View.GONE);

                            holder.completedUserLayout.startAnimation(animationUp);
                            holder.pendingUserLayout.startAnimation(animationUp);
                            holder.statusDivider.startAnimation(animationUp);
                        }
                    }
                });
            }

            ((RelativeLayout.LayoutParams) holder.talkDivider.getLayoutParams()).setMargins(0, 0, 0, 0);

            // Task context from an evaluation question: its name, coverage and periodicity, the
            // question, an optional question image, the answer in a form chosen by question type,
            // evidence attachments and an answer comment. The question image, evidence and comment
            // views are made visible only by the expand toggle further down.
            if (talkDetail.getTaskContext() != null) {
                final TaskContext taskContext = talkDetail.getTaskContext();

                holder.contextLayout.setVisibility(View.VISIBLE);
                holder.evalName.setText(taskContext.getEvaluationName());
                // The coverage line is the coverage name, the on string, then the periodicity,
                // joined with no extra spacing.
                holder.coverageNameDate.setText(taskContext.getCoverageName() + mContext.getString(R.string.on) + taskContext.getPeriodicity());
                holder.questionText.setText(taskContext.getQuestion());

                // The inline question image is resolved with false as the last argument. Tapping
                // it opens the same attachment resolved with true in the full-screen viewer, with
                // no position extra.
                if (taskContext.getQuestionAttachmentUrl() != null && !taskContext.getQuestionAttachmentUrl().isEmpty()) {
                    String questionAttachmentUrl = MelvodorUtility.getInstance().getResolvedUrl(taskContext.getQuestionAttachmentUrl(), mContext, null, false);

                    mImageLoader.displayImage(questionAttachmentUrl, holder.questionImage, new SimpleImageLoadingListener() {

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            try {
                                WLogger.d(this, "imageUri : " + imageUri);
                                ImageView imageView = (ImageView) view;
                                imageView.setImageBitmap(loadedImage);

                            } catch (Exception e) {
                                WLogger.e(this, e.getMessage());
                            }
                        }
                    });

                    holder.questionImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String questionAttachmentUrlFullSize = MelvodorUtility.getInstance().getResolvedUrl(taskContext.getQuestionAttachmentUrl(), mContext, null, true);

                            ArrayList<String> filePaths = new ArrayList<>();
                            filePaths.add(questionAttachmentUrlFullSize);

                            Intent intent = new Intent(mContext, FullScreenViewActivity.class);
                            intent.putStringArrayListExtra("filepaths", filePaths);
                            mContext.startActivity(intent);
                        }
                    });
                }

                // A not-applicable answer replaces every answer form with the not_applicable text.
                if (taskContext.isAnswerNA()) {
                    holder.ratingAnswerLayout.setVisibility(View.GONE);
                    holder.imageAnswerLayout.setVisibility(View.GONE);
                    holder.questionAnswer.setVisibility(View.VISIBLE);
                    holder.questionAnswer.setText(mContext.getString(R.string.not_applicable));
                } else {
                    // getAnswerType maps the question type to a MelvodorConstants option type.
                    // Rating shows the element and the chosen option, single or multiple image
                    // shows option pictures, and any other type shows the answer text.
                    if (MelvodorConstants.getAnswerType(taskContext.getQuestionType()) == MelvodorConstants.optionTypeRating) {
                        holder.questionAnswer.setVisibility(View.GONE);
                        holder.imageAnswerLayout.setVisibility(View.GONE);

                        holder.ratingAnswerLayout.setVisibility(View.VISIBLE);
                        holder.elementText.setText(taskContext.getQuestionElement());
                        holder.optionText.setText(taskContext.getAnswer());
                    } else if (MelvodorConstants.getAnswerType(taskContext.getQuestionType()) == MelvodorConstants.optionTypeSingleImage || MelvodorConstants.getAnswerType(taskContext.getQuestionType()) == MelvodorConstants.optionTypeMultipleImage) {
                        holder.questionAnswer.setVisibility(View.GONE);
                        holder.ratingAnswerLayout.setVisibility(View.GONE);

                        holder.imageAnswerLayout.setVisibility(View.VISIBLE);

                        // With no image options the image answer area is hidden.
                        if (taskContext.getQuestionImageOptions() == null || taskContext.getQuestionImageOptions().isEmpty()) {
                            holder.imageAnswerLayout.setVisibility(View.GONE);
                        } else {
                            // Up to four option images are shown, one per ImageView in list order,
                            // each resolved with false. Options past the fourth get no view.
                            // Tapping a picture calls openImageOption with that view's index.
                            holder.ansImage1.setVisibility(View.VISIBLE);
                            String answerImageUrl = MelvodorUtility.getInstance().getResolvedUrl(taskContext.getQuestionImageOptions().get(0).getImageOptionUrl(), mContext, null, false);
                            mImageLoader.displayImage(answerImageUrl, holder.ansImage1, new SimpleImageLoadingListener() {

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    try {
                                        WLogger.d(this, "imageUri : " + imageUri);
                                        ImageView imageView = (ImageView) view;
                                        imageView.setImageBitmap(loadedImage);

                                    } catch (Exception e) {
                                        WLogger.e(this, e.getMessage());
                                    }
                                }
                            });

                            if (taskContext.getQuestionImageOptions().size() > 1) {
                                holder.ansImage2.setVisibility(View.VISIBLE);
                                String answerImage2Url = MelvodorUtility.getInstance().getResolvedUrl(taskContext.getQuestionImageOptions().get(1).getImageOptionUrl(), mContext, null, false);
                                mImageLoader.displayImage(answerImage2Url, holder.ansImage2, new SimpleImageLoadingListener() {

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        try {
                                            WLogger.d(this, "imageUri : " + imageUri);
                                            ImageView imageView = (ImageView) view;
                                            imageView.setImageBitmap(loadedImage);

                                        } catch (Exception e) {
                                            WLogger.e(this, e.getMessage());
                                        }
                                    }
                                });
                            }

                            if (taskContext.getQuestionImageOptions().size() > 2) {
                                holder.ansImage3.setVisibility(View.VISIBLE);
                                String answerImage3Url = MelvodorUtility.getInstance().getResolvedUrl(taskContext.getQuestionImageOptions().get(2).getImageOptionUrl(), mContext, null, false);
                                mImageLoader.displayImage(answerImage3Url, holder.ansImage3, new SimpleImageLoadingListener() {

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        try {
                                            WLogger.d(this, "imageUri : " + imageUri);
                                            ImageView imageView = (ImageView) view;
                                            imageView.setImageBitmap(loadedImage);

                                        } catch (Exception e) {
                                            WLogger.e(this, e.getMessage());
                                        }
                                    }
                                });
                            }

                            if (taskContext.getQuestionImageOptions().size() > 3) {
                                holder.ansImage4.setVisibility(View.VISIBLE);
                                String answerImage4Url = MelvodorUtility.getInstance().getResolvedUrl(taskContext.getQuestionImageOptions().get(3).getImageOptionUrl(), mContext, null, false);
                                mImageLoader.displayImage(answerImage4Url, holder.ansImage4, new SimpleImageLoadingListener() {

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        try {
                                            WLogger.d(this, "imageUri : " + imageUri);
                                            ImageView imageView = (ImageView) view;
                                            imageView.setImageBitmap(loadedImage);

                                        } catch (Exception e) {
                                            WLogger.e(this, e.getMessage());
                                        }
                                    }
                                });
                            }

                            holder.ansImage1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    openImageOption(0, taskContext.getQuestionImageOptions());
                                }
                            });

                            holder.ansImage2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    openImageOption(1, taskContext.getQuestionImageOptions());
                                }
                            });

                            holder.ansImage3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    openImageOption(2, taskContext.getQuestionImageOptions());
                                }
                            });

                            holder.ansImage4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    openImageOption(3, taskContext.getQuestionImageOptions());
                                }
                            });
                        }
                    } else {
                        holder.ratingAnswerLayout.setVisibility(View.GONE);
                        holder.imageAnswerLayout.setVisibility(View.GONE);

                        holder.questionAnswer.setVisibility(View.VISIBLE);
                        holder.questionAnswer.setText(taskContext.getAnswer());
                    }
                }
                // Evidence preview: a colour placeholder, a more-images label counting the
                // attachments beyond the first (3 attachments give 2), and a picture chosen by
                // getAnswerAttachmentExtensionType. Code 1 loads the first attachment itself, the
                // other listed codes map to fixed drawables, and an unmatched code keeps the
                // placeholder.
                if (taskContext.getEvidenceAttachments() != null && taskContext.getEvidenceAttachments().size() > 0) {

                    holder.evidenceImage.setImageResource(R.color.md_light_blue_300);
                    if (taskContext.getEvidenceAttachments().size() > 1) {
                        holder.moreImages.setVisibility(View.VISIBLE);
                        holder.moreImages.setText(mContext.getString(R.string.var_more_images, String.valueOf(taskContext.getEvidenceAttachments().size() - 1)));
                    } else {
                        holder.moreImages.setVisibility(View.GONE);
                    }
                    if (taskContext.getAnswerAttachmentExtensionType() == 1) {
                        String evidenceImgUrl = MelvodorUtility.getInstance().getResolvedUrl(taskContext.getEvidenceAttachments().get(0).getOriginalAttachmentPath(), mContext, null, true);
                        mImageLoader.displayImage(evidenceImgUrl, holder.evidenceImage, new SimpleImageLoadingListener() {

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                try {
                                    WLogger.d(this, "imageUri : " + imageUri);
                                    ImageView imageView = (ImageView) view;
                                    imageView.setImageBitmap(loadedImage);

                                } catch (Exception e) {
                                    WLogger.e(this, e.getMessage());
                                }
                            }
                        });
                    } else if (taskContext.getAnswerAttachmentExtensionType() == 2 || taskContext.getAnswerAttachmentExtensionType() == 5) {
                        holder.evidenceImage.setImageResource(R.drawable.audio);
                    } else if (taskContext.getAnswerAttachmentExtensionType() == 3 || taskContext.getAnswerAttachmentExtensionType() == 6) {
                        holder.evidenceImage.setImageResource(R.drawable.video);
                    } else if (taskContext.getAnswerAttachmentExtensionType() == 4) {
                        holder.evidenceImage.setImageResource(R.drawable.pdf);
                    } else if (taskContext.getAnswerAttachmentExtensionType() == 4) {
                        holder.evidenceImage.setImageResource(R.drawable.pdf);
                    } else if (taskContext.getAnswerAttachmentExtensionType() == 7) {
                        holder.evidenceImage.setImageResource(R.drawable.xl);
                    } else if (taskContext.getAnswerAttachmentExtensionType() == 8) {
                        holder.evidenceImage.setImageResource(R.drawable.doc);
                    } else if (taskContext.getAnswerAttachmentExtensionType() == 9) {
                        holder.evidenceImage.setImageResource(R.drawable.ppt);
                    } else if (taskContext.getAnswerAttachmentExtensionType() == 10) {
                        holder.evidenceImage.setImageResource(R.drawable.zip);
                    } else if (taskContext.getAnswerAttachmentExtensionType() == 11) {
                        holder.evidenceImage.setImageResource(R.drawable.other);
                    }

                    // Tapping the evidence depends on the code. Code 1 opens every evidence image
                    // in the full-screen viewer. Code 3 plays the first attachment's raw path in
                    // the full-screen player from the start. Code 4 opens the first attachment in
                    // the PDF viewer. Every other code shows the no-preview toast, including codes
                    // that got an icon above.
                    holder.evidenceLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (taskContext.getAnswerAttachmentExtensionType() == 1) {
                                ArrayList<String> imageAttahmentPaths = new ArrayList<>();
                                for (EvidenceAttachment path : taskContext.getEvidenceAttachments()) {
                                    String evidenceImgUrl = MelvodorUtility.getInstance().getResolvedUrl(path.getOriginalAttachmentPath(), mContext, null, true);

                                    if (MelvodorUtility.getInstance().isImageFilePath(evidenceImgUrl)) {
                                        imageAttahmentPaths.add(evidenceImgUrl);
                                    }
                                }
                                Intent attachmentImageIntent = new Intent(mContext, FullScreenViewActivity.class);
                                attachmentImageIntent.putStringArrayListExtra("filepaths", imageAttahmentPaths);
                                mContext.startActivity(attachmentImageIntent);
                            } else if (taskContext.getAnswerAttachmentExtensionType() == 3) {
                                String url = taskContext.getEvidenceAttachments().get(0).getOriginalAttachmentPath();
                                Intent videoFullScreenIntent = new Intent(mContext, ChapterFullscreenVideoView.class);
                                Bundle b = new Bundle();
                                b.putString("url", url);
                                b.putInt("seekPosition", 0);
                                b.putString("thumbUrl", Uri.parse("drawable://2131231010").toString());
                                b.putBoolean("isLocalVideo", false);
                                videoFullScreenIntent.putExtras(b);
                                mContext.startActivity(videoFullScreenIntent);
                            } else if (taskContext.getAnswerAttachmentExtensionType() == 4) {
                                String pdfUrl = MelvodorUtility.getInstance().getResolvedUrl(taskContext.getEvidenceAttachments().get(0).getOriginalAttachmentPath(), mContext, null, true);
                                mContext.startActivity(PdfViewerActivity.getInstance(mContext, pdfUrl));
                            } else {
                                Toast.makeText(mContext, R.string.no_attachment_preview, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                // The answer comment text is set only when it is non-empty; its title and view are
                // revealed by the toggle below.
                if (taskContext.getAnswerComment() != null && !taskContext.getAnswerComment().isEmpty()) {
                    holder.answerComment.setText(taskContext.getAnswerComment());
                }

                // Tapping the context block toggles it; it counts as closed when contextHeader is
                // GONE. Opening shows the header and only the parts that have content, then plays
                // the down animation. Closing hides them all and plays the up animation.
                holder.contextLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean isClosed = (holder.contextHeader.getVisibility() == View.GONE);
                        if (isClosed) {
                            holder.contextExpandButton.setText("edb9");
                            holder.contextHeader.setVisibility(View.VISIBLE);
                            if (taskContext.getQuestionAttachmentUrl() != null && !taskContext.getQuestionAttachmentUrl().isEmpty()) {
                                holder.questionImage.setVisibility(View.VISIBLE);
                            }
                            if (taskContext.getEvidenceAttachments() != null && taskContext.getEvidenceAttachments().size() > 0) {
                                holder.evidenceTitle.setVisibility(View.VISIBLE);
                                holder.evidenceLayout.setVisibility(View.VISIBLE);
                            }
                            if (taskContext.getAnswerComment() != null && !taskContext.getAnswerComment().isEmpty()) {
                                holder.commentTitle.setVisibility(View.VISIBLE);
                                holder.answerComment.setVisibility(View.VISIBLE);
                            }
                            holder.contextContentLayout.startAnimation(animationDown);
                        } else {
                            holder.contextExpandButton.setText("edc1");
                            holder.contextHeader.setVisibility(View.GONE);
                            holder.questionImage.setVisibility(View.GONE);
                            holder.evidenceTitle.setVisibility(View.GONE);
                            holder.evidenceLayout.setVisibility(View.GONE);
                            holder.commentTitle.setVisibility(View.GONE);
                            holder.answerComment.setVisibility(View.GONE);
                            holder.contextContentLayout.startAnimation(animationUp);
                        }
                    }
                });
            }
        } else if (talkDetail.getTalkType() == 7) {
            // Approval rows show the right-side time slot and a header of the tag, or request_var
            // with the creator's first name when there is no tag.
            holder.talkTopViewRight.setVisibility(View.VISIBLE);
            holder.talkDetailDefUserTalkTime.setVisibility(View.VISIBLE);
            Log.e("10114040", "10114040 setting header approval " + talkDetail.getComment());
            if (talkDetail.getTagDetail() != null && talkDetail.getTagDetail().getTag() != null && !talkDetail.getTagDetail().getTag().isEmpty()) {
                holder.talkDetailDefUserName.setText(talkDetail.getTagDetail().getTag());
            } else {
                holder.talkDetailDefUserName.setText(mContext.getString(R.string.request_var, talkDetail.getStoreUser().getFname()));
            }
            // Status order: an assigned request whose approveReject is 0 shows the approve and
            // reject buttons in place of the time. Otherwise approveReject 1 or -1 decides, then
            // any approvals, then any rejections, and with none the text reads pending.
            // getTalkAction() is read here without a null check, so type 7 talks need an action.
            if (talkDetail.getIsAssigned() && talkDetail.getTalkAction().getApproveReject() == 0) {
                holder.approveReject.setVisibility(View.VISIBLE);
                holder.talkDetailDefUserTalkTime.setVisibility(View.GONE);
            } else if (talkDetail.getTalkAction().getApproveReject() == 1) {
                holder.talkDetailDefUserTalkTime.setText(mContext.getString(R.string.approved));
                holder.talkDetailDefUserTalkTime.setTextColor(Color.parseColor("#00d62d"));
            } else if (talkDetail.getTalkAction().getApproveReject() == -1) {
                Log.e("10114040 ", "10114040 red talk comment " + talkDetail.getComment());
                holder.talkDetailDefUserTalkTime.setText(mContext.getString(R.string.rejected));
                holder.talkDetailDefUserTalkTime.setTextColor(Color.RED);
            } else if (talkDetail.getApprovedcount() > 0) {
                holder.talkDetailDefUserTalkTime.setText(mContext.getString(R.string.approved));
                holder.talkDetailDefUserTalkTime.setTextColor(Color.parseColor("#00d62d"));
            } else if (talkDetail.getRejectCount() > 0) {
                Log.e("10114040 ", "10114040 red talk comment " + talkDetail.getComment());
                holder.talkDetailDefUserTalkTime.setText(mContext.getString(R.string.rejected));
                holder.talkDetailDefUserTalkTime.setTextColor(Color.RED);
            } else {
                holder.talkDetailDefUserTalkTime.setText(mContext.getString(R.string.pending));
            }

            if (talkDetail.getIsAssigned() && talkDetail.getTalkAction().getApproveReject() == 0) {
                holder.approveReject.setVisibility(View.VISIBLE);
            }
            Log.e("10114040", "10114040 setting header approval " + talkDetail.getComment());
        } else {
            Log.e("10114040", "10114040 setting header and talktype is " + talkDetail.getComment() + " " + talkDetail.getTalkType());
            // Other types show "You" for the logged-in user's talk, compared with the stored
            // user's id only, and empty text when there is no creator. A first name longer than 18
            // characters is cut to its first 16, trimmed, plus "...": a 20-character name keeps 16
            // characters.
            if (talkDetail.getStoreUserID() == mLoggedinUserId) {
                holder.talkDetailDefUserName.setText(mContext.getString(
                        R.string.you));
            } else {
                if (talkDetail.getStoreUser() == null) {
                    holder.talkDetailDefUserName.setText("");
                } else if (talkDetail.getStoreUser().getFname().length() > 18) {
                    holder.talkDetailDefUserName.setText(talkDetail
                            .getStoreUser().getFname().substring(0, 16).trim()
                            + "...");
                } else {
                    holder.talkDetailDefUserName.setText(talkDetail
                            .getStoreUser().getFname());
                }
            }
        }
        // Type 6 rows use the comment time slot, the completed-task layout and the same endorse
        // indicator rule. They hide their comment when it is the literal text No comments, and
        // they hide the list action bar.
        if (talkDetail.getTalkType() == 6) {
            holder.talkDetailDefUserTalkTime.setVisibility(View.GONE);
            holder.mCommentTime.setVisibility(View.VISIBLE);
            holder.userCompletedTaskLayout.setVisibility(View.VISIBLE);
            if (talkDetail.getEndorseCount() > 0 || talkDetail.getContestCount() > 0) {
                holder.mCommentIndicatorLayout.setVisibility(View.VISIBLE);
                holder.mStronglyEndorseText.setVisibility(View.VISIBLE);
                if (talkDetail.getEndorseCount() < 0 || talkDetail.getEndorseCount() >= 4 || talkDetail.getContestCount() < 0 || talkDetail.getContestCount() >= 4) {
                    holder.mStronglyEndorseIcon.setVisibility(View.VISIBLE);
                } else {
                    if (talkDetail.getEndorseCount() == 0 || talkDetail.getContestCount() == 0) {
                        holder.mStronglyEndorseIcon.setVisibility(View.GONE);
                    } else {
                        holder.mStronglyEndorseIcon.setVisibility(View.VISIBLE);
                    }
                }
                holder.mStronglyEndorseIcon.setImageResource(MelvodorUtility.getIconBasedOnEndorseContest(talkDetail.getEndorseCount(), talkDetail.getContestCount()));
                holder.mStronglyEndorseText.setText(MelvodorUtility.getStrBasedOnEndorseContest(talkDetail.getEndorseCount(), talkDetail.getContestCount()));
            }
            if (talkDetail.getComment().equals("No comments")) {
                holder.talkDetailDefTalkComment.setVisibility(View.GONE);
            } else {
                holder.talkDetailDefTalkComment.setVisibility(View.VISIBLE);
                holder.talkDetailDefTalkComment.setText(talkDetail.getComment());
            }
            holder.talkListActionLayout.setVisibility(View.GONE);
        } else if (talkDetail.getComment() == null || talkDetail.getComment().isEmpty()) {
            holder.talkDetailDefTalkComment.setVisibility(View.GONE);
        } else {
            holder.talkDetailDefTalkComment.setVisibility(View.VISIBLE);
            // Types 1, 2, 4 and 11 always style their text: bold in the team colour when there is
            // no search, or with the search text highlighted. Other types highlight only when
            // there is search text and a non-empty match list, and show plain text otherwise.
            if (talkDetail.getTalkType() == 1 || talkDetail.getTalkType() == 2 || talkDetail.getTalkType() == 4 || talkDetail.getTalkType() == 11) {
                if (TextUtils.isEmpty(mHighLightStr)) {
                    holder.talkDetailDefTalkComment.setText(MelvodorUtility.makeTextBold(mContext, talkDetail.getComment(), mContext.getResources().getColor(R.color.team_name_color)));
                } else {
                    holder.talkDetailDefTalkComment.setText(MelvodorUtility.makeSectionOfTextBold(talkDetail.getComment(), mHighLightStr, mContext.getResources().getColor(R.color.text_highlight_color)));
                }
            } else {
                if (TextUtils.isEmpty(mHighLightStr) || mCommentsMatched == null || mCommentsMatched.size() == 0) {
                    holder.talkDetailDefTalkComment.setText(talkDetail.getComment());
                } else {
                    holder.talkDetailDefTalkComment.setText(MelvodorUtility.makeSectionOfTextBold(talkDetail.getComment(), mHighLightStr, mContext.getResources().getColor(R.color.text_highlight_color)));
                }
            }
        }
        // Type 5 reuses the comment line for the task's tag, or hides it when there is no tag. It
        // moves the comment into the description block, overriding the comment text set above.
        if (talkDetail.getTalkType() == 5) {
            if (talkDetail.getTagDetail() != null && talkDetail.getTagDetail().getTag() != null && !talkDetail.getTagDetail().getTag().isEmpty()) {
                holder.talkDetailDefTalkComment.setVisibility(View.VISIBLE);
                holder.talkDetailDefTalkComment.setText(talkDetail.getTagDetail().getTag());
            } else {
                holder.talkDetailDefTalkComment.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(talkDetail.getComment())) {
                holder.taskDescLayout.setVisibility(View.GONE);
            } else {
                holder.taskDescLayout.setVisibility(View.VISIBLE);
                holder.description.setText(talkDetail.getComment());
            }
        }

        // Parent-styled rows get a 50dp picture with no margin, and comment rows a 40dp picture
        // indented by dp_10. applyDimension converts the dp values to pixels with the screen
        // density.
        if (talkDetail.isShowCommentsView) {
            int imgHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, mContext.getResources().getDisplayMetrics());
            holder.talkDetailDeftalkProfilePic.getLayoutParams().height = imgHeight;
            holder.talkDetailDeftalkProfilePic.getLayoutParams().width = imgHeight;
            ((RelativeLayout.LayoutParams) holder.talkDetailDeftalkProfilePic.getLayoutParams()).setMargins(0, 0, 0, 0);
        } else {
            int imgHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, mContext.getResources().getDisplayMetrics());
            holder.talkDetailDeftalkProfilePic.getLayoutParams().height = imgHeight;
            holder.talkDetailDeftalkProfilePic.getLayoutParams().width = imgHeight;
            margin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10);
            ((RelativeLayout.LayoutParams) holder.talkDetailDeftalkProfilePic.getLayoutParams()).setMargins(margin, 0, 0, 0);
        }

        // A concluded talk greys its own endorse and contest labels as well, separately from the
        // earlier check on the parent.
        if (talkDetail.getConcluded()) {
            holder.talkDetailEndorseCountView.setTextColor(Color
                    .parseColor("#bbbbbb"));
            holder.talkDetailContestCountView.setTextColor(Color
                    .parseColor("#bbbbbb"));
        }


        RelativeLayout.LayoutParams layout;
        // Task and approval rows never show endorse or contest. Their associated users line is
        // made visible here before setAssociatedUserText decides its final state.
        if (talkDetail.getTalkType() == 5 || talkDetail.getTalkType() == 7) {
            holder.talkDetailEndorseLayout.setVisibility(View.GONE);
            holder.talkDetailContestLayout.setVisibility(View.GONE);
            layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layout.addRule(RelativeLayout.BELOW, R.id.userName);
            holder.talkDetailDefTalkAssociatedUser.setVisibility(View.VISIBLE);
        } else {
            layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layout.addRule(RelativeLayout.RIGHT_OF, R.id.userName);
        }

        // setAssociatedUserText can still hide the line. Type 11 then replaces it with a spacer
        // plus the team name, which opens TeamDetailActivity with TEAM_ID and TEAM_NAME.
        setAssociatedUserText(talkDetail, holder.talkDetailDefTalkAssociatedUser);
        if (talkDetail.getTalkType() == 11) {
            holder.talkDetailDefTalkAssociatedUser.setVisibility(View.VISIBLE);
            holder.teamName.setVisibility(View.VISIBLE);
            holder.talkDetailDefTalkAssociatedUser.setText(mContext.getString(R.string.space_with_space));
            holder.teamName.setText(talkDetail.getTeamDetails().getName());
            holder.teamName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent teamDetailIntent = new Intent(mContext, TeamDetailActivity.class);
                    teamDetailIntent.putExtra("TEAM_ID", talkDetail.getTeamDetails().getId());
                    teamDetailIntent.putExtra("TEAM_NAME", talkDetail.getTeamDetails().getName());
                    mContext.startActivity(teamDetailIntent);
                }
            });
        }

        // Conclude, share and report appear on open parent-styled rows other than types 5 and 7.
        // Conclude needs the creator to match the session's store user id and the talk to be
        // concludable. Share needs the creator to match the response user id, plus shareable and
        // comments scope. Otherwise report abuse shows for someone else's abusable talk that is
        // not endorsed, and with neither the whole layout is hidden.
        if (talkDetail.getTalkType() != 5 && talkDetail.getTalkType() != 7 && talkDetail.isShowCommentsView && !talkDetail.getConcluded()) {
            holder.mReportAbuseShareLayout.setVisibility(View.VISIBLE);
            if (talkDetail.getStoreUserID() == ((MelvodorApplication) mContext.getApplicationContext()).getUserSession().getStoreUserId() && talkDetail.getIsConcludable()) {
                holder.mTalkConcludeLayout.setVisibility(View.VISIBLE);
            } else {
                holder.mTalkConcludeLayout.setVisibility(View.GONE);
            }
            if (talkDetail.getStoreUserID() == mLogedInUserId && talkDetail.getIsShareable() && talkDetail.getCommentsScope()) {
                holder.mShareButton.setVisibility(View.VISIBLE);
            } else if (talkDetail.getIsParentAbusable() && talkDetail.getStoreUserID() != mLogedInUserId && talkDetail.getStoreUserID() != mLoggedinUserId && talkDetail.getTalkAction() != null && talkDetail.getTalkAction().getEndorse() != 1) {
                holder.mReportAbuse.setVisibility(View.VISIBLE);
                // The report glyph shows whether the talk action is already marked as reported.
                if (talkDetail.getTalkAction().getReportAbuse()) {
                    holder.mReportAbuse.setText("eca4");
                } else {
                    holder.mReportAbuse.setText("eca7");
                }
            } else {
                holder.mReportAbuseShareLayout.setVisibility(View.GONE);
            }
        } else {
            holder.mReportAbuseShareLayout.setVisibility(View.GONE);
            holder.mTalkConcludeLayout.setVisibility(View.GONE);
        }

        // Type 3 comments by someone else, under an open parent, with an action that is not
        // endorsed, get report abuse without share, whatever the branch above decided.
        if (talkDetail.getTalkType() == 3 && talkDetail.getTalkAction() != null && (talkDetail.getStoreUserID() != mLogedInUserId && talkDetail.getStoreUserID() != mLoggedinUserId && !parentTalk.getConcluded() && !(talkDetail.getTalkAction().getEndorse() == 1))) {
            holder.mReportAbuseShareLayout.setVisibility(View.VISIBLE);
            holder.mShareButton.setVisibility(View.GONE);
            holder.mReportAbuse.setVisibility(View.VISIBLE);
            if (talkDetail.getTalkAction().getReportAbuse()) {
                holder.mReportAbuse.setText("eca4");
            } else {
                holder.mReportAbuse.setText("eca7");
            }
        }

        holder.mTalkConcludeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTalkDetailActivity.sendConcludeOrReportAbuseRequest(talkDetail, true);
            }
        });

        holder.mShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTalkDetailActivity.sendShareRequest(talkDetail, 10);
            }
        });

        // Report abuse needs a network. An already-reported talk does nothing. Otherwise the
        // request is sent, the action is marked reported locally at once, and the row is rebound
        // to show the reported glyph without waiting for the server.
        holder.mReportAbuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MelvodorUtility.getInstance().isNetworkConnected(MelvodorApplication.getAppContext())) {
                    ToastUtil.showShortToast(R.string.no_internet_connection);
                    return;
                }
                if (talkDetail.getTalkAction() != null && !talkDetail.getTalkAction().getReportAbuse()) {
                    mTalkDetailActivity.sendConcludeOrReportAbuseRequest(talkDetail, false);
                    talkDetail.getTalkAction().setReportAbuse(true);
                    notifyItemChanged(holder.getAdapterPosition());
                }
            }
        });
        // Offline talks are dimmed to 16% opacity, lose the profile click, the more-actions view
        // and every action and indicator, and show a status. It reads posting when a network is
        // available and queued without one. When offlineRequestStatus is 5 it reads processing
        // instead, and the video tap is removed.
        if (talkDetail.isOfflineTalk()) { //onclick disable offline talks
            holder.talkDetailDeftalkProfilePic.setOnClickListener(null);
            holder.talkMoreActionView.setVisibility(View.GONE);
            holder.OfflineView.setVisibility(View.VISIBLE);
            holder.talkDetailTalkViewLayout.setAlpha(0.16f);
            if (MelvodorUtility.getInstance().isNetworkConnected(mTalkDetailActivity)) {
                holder.OfflineText.setText(mContext.getString(R.string.posting_nor));
            } else {
                holder.OfflineText.setText(mContext.getString(R.string.queued));
            }
            if (talkDetail.offlineRequestStatus == 5) {
                holder.OfflineText.setText(mContext.getString(R.string.processing2));
                holder.videoBackground.setOnClickListener(null);
            }
            holder.talkDetailDefUserTalkTime.setTextColor(Color.parseColor("#55555a"));
            holder.talkListActionLayout.setVisibility(View.GONE);
            holder.mLatestActivityTime.setVisibility(View.GONE);
            holder.mCommentTime.setVisibility(View.GONE);
            holder.mCommentIndicatorLayout.setVisibility(View.GONE);
            holder.mStronglyEndorseIcon.setVisibility(View.GONE);
            holder.mStronglyEndorseText.setVisibility(View.GONE);
            holder.mCommentIcon.setVisibility(View.GONE);
            holder.mCommentCount.setVisibility(View.GONE);
            holder.mTalkConcludeLayout.setVisibility(View.GONE);
            holder.mReportAbuseShareLayout.setVisibility(View.GONE);
        } else {
            // Online rows restore full opacity and the more-actions view and hide the offline
            // label, undoing an earlier offline bind on the same holder.
            holder.talkMoreActionView.setVisibility(View.VISIBLE);
            holder.OfflineView.setVisibility(View.GONE);
            holder.talkDetailTalkViewLayout.setAlpha(1.0f);
        }
    }

    /**
     * Builds the full-screen gallery from every option URL resolved with true, keeps only image
     * paths, and opens it at pos. pos is the tapped view's index and is used as the index into
     * this filtered list.
     */
    private void openImageOption(int pos, List<QuestionImageOptions> options) {
        ArrayList<String> paths = new ArrayList<>();
        for (QuestionImageOptions imageOption : options) {
            String answerImageUrl = imageOption.getImageOptionUrl();
            String fullSizeAnswerUrl = MelvodorUtility.getInstance().getResolvedUrl(answerImageUrl, mContext, null, true);
            if (MelvodorUtility.getInstance().isImageFilePath(fullSizeAnswerUrl)) {
                paths.add(fullSizeAnswerUrl);
            }
        }

        Intent intent = new Intent(mContext, FullScreenViewActivity.class);
        intent.putExtra("position", pos);
        intent.putStringArrayListExtra("filepaths", paths);
        mContext.startActivity(intent);
    }

    private String getLatestActivityStr(MelvodorTalkDetail talkDetail) {

        // Delegates to MelvodorUtility with false as the last argument.
        return MelvodorUtility.getLatestActivityStr(mContext, talkDetail, false);
    }

    /**
     * Fills the with-people line on parent-styled rows. When comments are scoped, the count shown
     * is getsharedUserCount() - 1: 2 gives the singular text with 1, 5 gives the plural text with
     * 4, and 1 or less hides the line. Type 5 uses the and-other strings, type 7 person or people,
     * and other types with plus other or others.
     */
    private void setAssociatedUserText(final MelvodorTalkDetail talkDetail, TextView associatedUserText) {
        if (talkDetail.isShowCommentsView) {
            associatedUserText.setVisibility(View.VISIBLE);
            if (talkDetail.getCommentsScope()) {
                if (talkDetail.getsharedUserCount() - 1 > 0) {
                    if (talkDetail.getsharedUserCount() - 1 == 1) {
                        if (talkDetail.getTalkType() == 5) {
                            associatedUserText.setText(mContext.getString(R.string.space_and_space) + "1" + mContext.getString(R.string.space_other));
                        } else if (talkDetail.getTalkType() == 7) {
                            associatedUserText.setText(" " + mContext.getString(R.string.with) + "1" + mContext.getString(R.string.person));
                        } else {
                            associatedUserText.setText(" " + mContext.getString(R.string.with) + "1" + mContext.getString(R.string.space_other));
                        }
                    } else {
                        if (talkDetail.getTalkType() == 5) {
                            associatedUserText.setText(mContext.getString(R.string.space_and_space) + (talkDetail.getsharedUserCount() - 1) + mContext.getString(R.string.space_others));
                        } else if (talkDetail.getTalkType() == 7) {
                            associatedUserText.setText(" " + mContext.getString(R.string.with) + (talkDetail.getsharedUserCount() - 1) + mContext.getString(R.string.people));
                        } else {
                            associatedUserText.setText(" " + mContext.getString(R.string.with) + (talkDetail.getsharedUserCount() - 1) + mContext.getString(R.string.space_others));
                        }
                    }
                    // Tapping opens AssigneesActivity with the talk id, the type and the ids of
                    // completed users, which is an empty list when there are none.
                    associatedUserText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<Long> completedUsers = new ArrayList<Long>();
                            if (talkDetail.getCompletedStoreUsersList() != null && !talkDetail.getCompletedStoreUsersList().isEmpty()) {
                                for (TaskUser user : talkDetail.getCompletedStoreUsersList()) {
                                    completedUsers.add(user.getId());
                                }
                            }

                            AssigneesActivity.startAssigneesActivity(mContext, talkDetail.getTalkID(), talkDetail.getTalkType(), completedUsers);
                        }
                    });
                } else {
                    associatedUserText.setVisibility(View.GONE);
                }
            } else {
                // Unscoped talks read with_everyone and are not clickable, and type 5 hides even
                // that. Rows without isShowCommentsView hide the line.
                associatedUserText.setText(mContext.getString(R.string.with_everyone));
                associatedUserText.setClickable(false);
                if (talkDetail.getTalkType() == 5) {
                    associatedUserText.setVisibility(View.GONE);
                }
            }
        } else {
            associatedUserText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the raw endorse and contest counts in a popup 20px below the tapped view. A runnable
     * posted on that view dismisses it 2000 ms later.
     */
    private void showEndorseContestPopUp(MelvodorTalkDetail talkDetail, View targetView) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupContent = inflater.inflate(R.layout.endorse_contest, null);

        TextView endorseCountText = (TextView) popupContent.findViewById(R.id.endorse_count);
        TextView contestCountText = (TextView) popupContent.findViewById(R.id.contest_count);

        endorseCountText.setText(String.valueOf(talkDetail.getEndorseCount()));
        contestCountText.setText(String.valueOf(talkDetail.getContestCount()));
        final PopupWindow popupWindow = new PopupWindow(popupContent, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(targetView, 0, 20);
        targetView.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, 2000);
    }

    /**
     * Looks up every row view by id once, when the holder is created, and binding reuses these
     * references. evalName gets the medium typeface here, so bind code doesn't set it again.
     */
    private void setViews(View rowView, ViewHolder holder) {
        holder.talkDetailContestCountView = (TextView) rowView
                .findViewById(R.id.contestCount);
        holder.talkDetailDefTalkAssociatedUser = (TextView) rowView
                .findViewById(R.id.associatedUser);
        holder.talkDetailDefTalkComment = (TextView) rowView
                .findViewById(R.id.talkComment);
        holder.talkDetailDeftalkProfilePic = (ImageView) rowView
                .findViewById(R.id.defProfilePic);
        holder.talkDetailDefUserName = (TextView) rowView
                .findViewById(R.id.userName);
        holder.talkDetailDefUserTalkTime = (TextView) rowView
                .findViewById(R.id.talkTime);
        holder.talkDetailEndorseCountView = (TextView) rowView
                .findViewById(R.id.endorseCount);
        holder.talkDetailTalkActionViewLayout = (LinearLayout) rowView
                .findViewById(R.id.talkActionView);

        holder.talkDetailTalkViewLayout = (LinearLayout) rowView
                .findViewById(R.id.talkView);
        holder.talkDetailEndorseLayout = (LinearLayout) rowView
                .findViewById(R.id.endorseLayout);
        holder.talkDetailContestLayout = (LinearLayout) rowView
                .findViewById(R.id.contestLayout);
        holder.talkDetailContestImage = (ImageView) rowView
                .findViewById(R.id.contestImage);
        holder.talkDetailEndorseImage = (ImageView) rowView
                .findViewById(R.id.endorseImage);
        holder.approveReject = (LinearLayout) rowView
                .findViewById(R.id.holderApproveReject);
        holder.approveText = (TextView) rowView
                .findViewById(R.id.approveText);
        holder.rejectText = (TextView) rowView
                .findViewById(R.id.rejectText);
        holder.attachmentImage = (ImageView) rowView.findViewById(R.id.attachmentImage);
        holder.attachmentPDFImage = rowView.findViewById(R.id.attachmentPdfImage);
        holder.pdfFileName = ((TextView) rowView.findViewById(R.id.pdf_file_name));
        holder.attachmentGeneric = rowView.findViewById(R.id.attachmentGeneric);
        holder.attchmentTypeImage = (ImageView) rowView
                .findViewById(R.id.attchment_type_image);
        holder.fileName = (TextView) rowView
                .findViewById(R.id.file_name);
        holder.fileExtension = (TextView) rowView
                .findViewById(R.id.file_extension);

        holder.mVideoLayout = (VideoView) rowView.findViewById(R.id.talkVideo);
        holder.videoBackground = (RelativeLayout) rowView.findViewById(R.id.video_backgnd);
        holder.talkVideoThumbnail = (ImageView) rowView
                .findViewById(R.id.talkVideoThumbnail);
        holder.talkVideoPlayIcon = (ImageView) rowView
                .findViewById(R.id.talkVideoPlayIcon);
        holder.videoLoading = (ProgressBar) rowView.findViewById(R.id.videoListLoading);
        holder.customAudioView = (MelvodorAudioView) rowView.findViewById(R.id.custom_audio_view);
        holder.talkListActionLayout = (RelativeLayout) rowView.findViewById(R.id.talkListActionLayout);

        holder.talkMoreActionView = (LinearLayout) rowView
                .findViewById(R.id.talkMoreActionView);

        holder.mLatestActivityTime = (TextView) rowView.findViewById(R.id.latest_activity);
        holder.mCommentTime = (TextView) rowView.findViewById(R.id.comment_time);
        holder.mCommentIndicatorLayout = rowView.findViewById(R.id.comment_indicator_layout);
        holder.mStronglyEndorseIcon = (ImageView) rowView.findViewById(R.id.endorse_icon);
        holder.mStronglyEndorseText = (TextView) rowView.findViewById(R.id.endorse_text);
        holder.mCommentIcon = (IcoMoonIcon) rowView.findViewById(R.id.comment_icon);
        holder.mCommentCount = (TextView) rowView.findViewById(R.id.comment_count);
        holder.mReportAbuseShareLayout = rowView.findViewById(R.id.share_report_abuse_layout);
        holder.mReportAbuse = (TextView) rowView.findViewById(R.id.report_abuse);
        holder.mShareButton = rowView.findViewById(R.id.share_button);
        holder.mTalkConcludeLayout = rowView.findViewById(R.id.talk_conclude_layout);
        holder.teamName = (TextView) rowView.findViewById(R.id.teamName);
        holder.previousCommentHolder = (LinearLayout) rowView.findViewById(R.id.previous_comment_holder);

        holder.no_comment_layout = rowView.findViewById(R.id.no_comment_layout);
        holder.OfflineView = rowView.findViewById(R.id.offline_layout);
        holder.OfflineText = (TextView) rowView.findViewById(R.id.offline_text);

        holder.talkTopViewRight = rowView.findViewById(R.id.talkTopViewRight);
        holder.dueStatusIcon = rowView.findViewById(R.id.dueStatusIcon);
        holder.userCompletedTaskLayout = rowView.findViewById(R.id.userCompletedTaskLayout);

        holder.taskDescLayout = rowView.findViewById(R.id.taskDescLayout);
        holder.description = rowView.findViewById(R.id.description);

        holder.contextLayout = rowView.findViewById(R.id.contextLayout);
        holder.contextHeader = rowView.findViewById(R.id.contextHeader);
        holder.evalName = rowView.findViewById(R.id.evalName);
        holder.evalName.setTypeface(mRobotoMedium);
        holder.coverageNameDate = rowView.findViewById(R.id.coverageNameDate);
        holder.questionText = rowView.findViewById(R.id.questionText);
        holder.questionImage = rowView.findViewById(R.id.questionImage);
        holder.questionAnswer = rowView.findViewById(R.id.questionAnswer);

        holder.ratingAnswerLayout = rowView.findViewById(R.id.ratingAnswerLayout);
        holder.elementText = rowView.findViewById(R.id.elementText);
        holder.optionText = rowView.findViewById(R.id.optionText);

        holder.imageAnswerLayout = rowView.findViewById(R.id.imageAnswerLayout);
        holder.ansImage1 = ((ImageView) rowView.findViewById(R.id.ansImage1));
        holder.ansImage2 = ((ImageView) rowView.findViewById(R.id.ansImage2));
        holder.ansImage3 = ((ImageView) rowView.findViewById(R.id.ansImage3));
        holder.ansImage4 = ((ImageView) rowView.findViewById(R.id.ansImage4));

        holder.evidenceTitle = rowView.findViewById(R.id.evidenceTitle);
        holder.evidenceLayout = rowView.findViewById(R.id.evidenceLayout);
        holder.evidenceImage = rowView.findViewById(R.id.evidenceImage);
        holder.moreImages = rowView.findViewById(R.id.moreImages);

        holder.commentTitle = rowView.findViewById(R.id.commentTitle);
        holder.answerComment = rowView.findViewById(R.id.answerComment);
        holder.contextExpandButton = rowView.findViewById(R.id.contextExpandButton);
        holder.contextContentLayout = rowView.findViewById(R.id.contextContentLayout);
        holder.completeTaskLayout = rowView.findViewById(R.id.completeTaskLayout);

        holder.taskActivityLayout = rowView.findViewById(R.id.taskActivityLayout);
        holder.taskActivityIcon = rowView.findViewById(R.id.taskActivityIcon);
        holder.taskActivityDate = rowView.findViewById(R.id.taskActivityDate);

        holder.taskStatusLayout = rowView.findViewById(R.id.taskStatusLayout);
        holder.commentsCount = rowView.findViewById(R.id.commentsCount);
        holder.talkDivider = rowView.findViewById(R.id.talkDivider);

        holder.completedStatus = rowView.findViewById(R.id.completedStatus);
        holder.completedUserLayout = rowView.findViewById(R.id.completedUserLayout);
        holder.completedUser = rowView.findViewById(R.id.completedUser);

        holder.pendingUserLayout = rowView.findViewById(R.id.pendingUserLayout);
        holder.pendingUser = rowView.findViewById(R.id.pendingUser);

        holder.statusDivider = rowView.findViewById(R.id.divider);
        holder.statusCollapseButton = rowView.findViewById(R.id.statusCollapseButton);
        holder.statusCollapseLayout = rowView.findViewById(R.id.statusCollapseLayout);
    }

    /**
     * Inner class, so its constructor can call the adapter's setViews. It holds only view
     * references; all per-talk state is applied in bindViewHolder and displayView.
     */
    public class ViewHolder extends ItemHolder {
        public ImageView attachmentImage;
        private View attachmentPDFImage;
        private View attachmentGeneric;
        private TextView pdfFileName;
        private TextView talkDetailDefTalkAssociatedUser;
        private TextView talkDetailDefUserName;
        private TextView talkDetailDefUserTalkTime;
        private ImageView talkDetailDeftalkProfilePic;
        private TextView talkDetailDefTalkComment;
        public TextView talkDetailEndorseCountView;
        public TextView talkDetailContestCountView;
        private ImageView talkDetailContestImage, talkDetailEndorseImage;
        private ImageView attchmentTypeImage;
        private TextView fileName;
        private TextView fileExtension;

        private LinearLayout talkDetailTalkViewLayout, talkDetailEndorseLayout, talkDetailContestLayout,
                approveReject;
        private TextView approveText, rejectText;
        private LinearLayout talkDetailTalkActionViewLayout;
        private LinearLayout talkMoreActionView;

        private RelativeLayout talkListActionLayout;

        private RelativeLayout videoBackground;
        private VideoView mVideoLayout;
        private ProgressBar videoLoading;
        private ImageView talkVideoThumbnail, talkVideoPlayIcon;

        private MelvodorAudioView customAudioView;

        private TextView mLatestActivityTime, mCommentTime, mCommentCount;
        private View mCommentIndicatorLayout;
        private ImageView mStronglyEndorseIcon;
        private TextView mStronglyEndorseText;
        private IcoMoonIcon mCommentIcon;
        private TextView mReportAbuse;
        private View mReportAbuseShareLayout;
        private View mShareButton;
        private View mTalkConcludeLayout;
        private TextView teamName;
        private LinearLayout previousCommentHolder;

        private View no_comment_layout;
        private View OfflineView;
        private TextView OfflineText;


        private View talkTopViewRight, userCompletedTaskLayout;
        private IcoMoonIcon dueStatusIcon;

        private View taskDescLayout;
        private TextView description;

        private View contextLayout, contextHeader;
        private TextView evalName, coverageNameDate, questionText, questionAnswer;
        private ImageView questionImage, evidenceImage;

        private View ratingAnswerLayout;
        private TextView elementText, optionText;

        private View imageAnswerLayout;
        private ImageView ansImage1, ansImage2, ansImage3, ansImage4;

        private IcoMoonIcon contextExpandButton;
        private View contextContentLayout;
        private View evidenceTitle, evidenceLayout, commentTitle;
        private TextView moreImages, answerComment;

        private View completeTaskLayout;


        private View taskActivityLayout;
        private IcoMoonIcon taskActivityIcon;
        private TextView taskActivityDate;

        private View taskStatusLayout;
        private TextView commentsCount;
        private View talkDivider;

        private TextView completedStatus;
        private View completedUserLayout;
        private TextView completedUser;

        private View pendingUserLayout;
        private TextView pendingUser;

        private IcoMoonIcon statusCollapseButton;
        private View statusDivider, statusCollapseLayout;

        public ViewHolder(View view) {
            super(view);
            setViews(view, this);
        }
    }

    /**
     * Replaces the whole thread with a new response. page goes back to 1, the lists are cleared,
     * the button is shown again, the parent is flagged again and rows are rebuilt, then
     * notifyDataSetChanged rebinds everything. Every attachment path here goes through
     * getResolvedUrl, offline or not, and paged types are only reversed, with no online/offline
     * split. The type 5 shared count and mLoggedinUserId are left as they were.
     */
    public void refill(MelvodorTalksListResponse talkDetail) {
        page = 1;
        comments.clear();
        attachmentPaths.clear();
        hidePreviousComment = false;
        talk_comments.clear();
        parentTalk = talkDetail.getParentTalk();
        parentTalk.isShowCommentsView = true;
        if (parentTalk.getAttachmentPath() == null) {
            parentTalk.setAttachmentPath("");
        }
        comments.add(parentTalk);
        comments.addAll(talkDetail.getTalks());
        WLogger.i(this, "Comments size " + comments.size());
        this.mLogedInUserId = talkDetail.getLoggedInUserID();

        // The parent path was normalised above, so the length check can't hit null here; comment
        // paths are still guarded by the try.
        if (comments.get(0).getAttachmentPath().length() > 0) {
            String detailpath = MelvodorUtility.getInstance().getResolvedUrl(comments.get(0).getAttachmentPath(), mContext, null, true);
            attachmentPaths.add(detailpath);
        }

        for (int i = 1; i < comments.size(); i++) {
            talk_comments.add(comments.get(i));
            try {
                String tempattachemntPath = comments.get(i).getAttachmentPath();
                if (tempattachemntPath.length() > 0) {
                    Log.e("10114040", "10114040 tempAttachmentpath " + tempattachemntPath);
                    String pa = MelvodorUtility.getInstance().getResolvedUrl(tempattachemntPath, mContext, null, true);
                    attachmentPaths.add(pa);
                }
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
            }
        }
        Log.e("10114040", "10114040 total attachments is " + attachmentPaths.size());
        if (parentTalk.getTalkType() == 1 || parentTalk.getTalkType() == 2 || parentTalk.getTalkType() == 11) {
            Collections.reverse(talk_comments);
        }
        notifyDataSetChanged();

    }


    /**
     * Any exception thrown while dismissing the dialog is caught and logged.
     */
    private void dismissLoading() {
        WLogger.i(this, "Dismiss Loading");
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }

    }

    /**
     * The dialog can't be cancelled with back or an outside tap, so only dismissLoading closes it.
     * A second call while it is showing only changes the message.
     */
    private void showLoading(String message) {
        WLogger.i(this, "Show Loading");
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Restores inline playback on the saved video holder: it shows the VideoView and tap area,
     * hides the thumbnail, play icon and image, and loads the saved url, resolved unless
     * isLocalVideo is true. Without a saved holder it does nothing.
     */
    public void playVideoOnBackPress(int seekPosition, boolean isPaused, boolean isLocalVideo) {
        WLogger.i(this, "video check play video called ");
        if (savedVideoHolder != null) {
            WLogger.i(this, "video check savedholder is not null");
            savedVideoHolder.mVideoLayout.setVisibility(View.VISIBLE);
            savedVideoHolder.videoBackground.setVisibility(View.VISIBLE);
            savedVideoHolder.talkVideoThumbnail.setVisibility(View.GONE);
            savedVideoHolder.talkVideoPlayIcon.setVisibility(View.GONE);
            savedVideoHolder.attachmentImage.setVisibility(View.GONE);
            String url = savedVideoUrl;
            WLogger.i(this, "image url is " + Uri.parse("drawable://2131230860").toString());
            savedVideoHolder.mVideoLayout.setVideoURI(Uri.parse(!isLocalVideo ? MelvodorUtility.getInstance().getResolvedUrl(url, mContext, null, true) : url));
            savedVideoHolder.mVideoLayout.requestFocus();
            savedVideoHolder.videoLoading.setVisibility(View.VISIBLE);
            // Once the video is prepared, playback starts, seeks to seekPosition, and pauses with
            // the play icon visible if it was paused; then the spinner is hidden.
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
            // The same start, seek and optional pause are also issued right away, before
            // preparation completes.
            savedVideoHolder.mVideoLayout.start();
            savedVideoHolder.mVideoLayout.seekTo(seekPosition);
            if (isPaused) {
                savedVideoHolder.mVideoLayout.pause();
                savedVideoHolder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resets the tracked audio view and clears the field; with nothing saved, it only clears the
     * field.
     */
    public void resetSavedAudioHolder() {
        if (savedAudioHolder != null) {
            savedAudioHolder.customAudioView.resetAudio();
        }
        savedAudioHolder = null;
    }

    /**
     * Records the one holder whose audio is tracked, replacing any earlier one without resetting
     * it.
     */
    public void saveAudioHolder(ViewHolder holder) {
        savedAudioHolder = holder;
    }

    public boolean isAudioHolderSaved() {
        return (savedAudioHolder != null);
    }

    /**
     * Requires a saved holder, since equals is called on savedAudioHolder and throws
     * NullPointerException when it is null; check isAudioHolderSaved first.
     */
    public boolean isSameAudioHolder(ViewHolder holder) {
        return savedAudioHolder.equals(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        try {
            ViewHolder viewholder = (ViewHolder) holder;
            // Each time a row attaches, selectability is switched off and then on, which applies
            // text selection to the recycled TextView again. A failed cast or a missing view is
            // only logged.
            viewholder.talkDetailDefTalkComment.setTextIsSelectable(false);
            viewholder.talkDetailDefTalkComment.setTextIsSelectable(true);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    @Override
    public void onBindViewHeaderHolder(HeaderHolder holder, int position) {
    }

    @Override
    public void onBindViewFooterHolder(FooterHolder holder, int position) {
    }

    /**
     * Non-cancellable notice with a single OK button that only closes it, shown when getTalkFlag
     * is false.
     */
    private void showOrgTalkFlagOffAlert() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog);
        builder.setMessage(mContext.getString(R.string.org_talk_flag_off_alert));
        builder.setCancelable(false);
        builder.setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * Fetches older comments for the parent talk. It sends the activity's last activity date in
     * orgName and requestType 145. This requires mContext to be the MelvodorTalkDetailActivity,
     * because it is cast to it here and in the callback.
     */
    private void loadFromAPI() {
        // Hides the previous comments button and rebinds row 0 while the request runs.
        hidePreviousComment = true;
        notifyItemChanged(0);
        MelvodorRequest request = new MelvodorRequest();
        request.jSessionId = ((MelvodorApplication) mContext.getApplicationContext()).userSession.getJSessionId();
        // The parent talk id is sent in generalString.
        request.generalString = String.valueOf(parentTalk.getTalkID());
        if (mContext == null) {
            return;
        }
        request.orgName = String.valueOf(((MelvodorTalkDetailActivity) mContext).getLastActivityDate());
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_TALK_DETAIL_NEW;
        swipeRefreshLayout.setRefreshing(true);
        // The request goes through the shared queue client with the application context; the
        // callback below is the only place the list is updated.
        MelvodorRequestQueclient.getInstance().adRequest(MelvodorApplication.getAppContext(), request, new MelvodorServiceCommunicationListener() {
            @Override
            public void status(long requestId, int status, long requestType, String response) {

                // Every response first stops the refresh spinner and shows the button again; the
                // branches below can hide it again.
                swipeRefreshLayout.setRefreshing(false);
                hidePreviousComment = false;
                notifyItemChanged(0);
                // A status of 2 gets parsed. The body must report status 1 with exception code 0,
                // and then the new last activity date is stored on the activity for the next call.
                if (status == 2) {
                    MelvodorResponseParser responseparser = new MelvodorResponseParser(
                            MelvodorApplication.getAppContext());
                    TalkDetailResponse talkDetailResponse = responseparser.parseTalkDetailResponse(response);
                    if (talkDetailResponse.getStatus() == 1 && talkDetailResponse.getExceptionCode() == 0) {
                        ((MelvodorTalkDetailActivity) mContext).setLastActivityDate(talkDetailResponse.getData().getLastActivityDate());
                        if (talkDetailResponse.getData().getTalks() != null && !talkDetailResponse.getData().getTalks().isEmpty()) {
                            // New talks are reversed and appended to both comments and
                            // talk_comments. loadMoreComment then retries the page step, and if
                            // comments are still short it calls this method again.
                            Collections.reverse(talkDetailResponse.getData().getTalks());
                            comments.addAll(talkDetailResponse.getData().getTalks());
                            talk_comments.addAll(talkDetailResponse.getData().getTalks());
                            loadMoreComment();
                        } else {
                            // When the server returns no talks, the button is hidden for good,
                            // page advances and the remaining cached rows are inserted at position
                            // 1. With comments.size() 16 and page going from 1 to 2, 16 - 10 - 1 =
                            // 5 rows are added, matching getItemsCount rising from 11 to 16.
                            hidePreviousComment = true;
                            page++;
                            notifyItemChanged(0);
                            notifyItemRangeInserted(1, comments.size() - ((page - 1) * 10) - 1);
                        }
                    } else {
                        // A body without status 1 and exception code 0 also hides the button.
                        hidePreviousComment = true;
                        notifyItemChanged(0);
                    }
                } else {
                    // Status 3 shows a network toast. Every status other than 2 ends with the
                    // button hidden.
                    if (status == 3) {
                        ToastUtil.showShortToast(R.string.network_error);
                        hidePreviousComment = false;
                        notifyItemChanged(0);
                    }
                    hidePreviousComment = true;
                    notifyItemChanged(0);
                }
            }
        });
    }

    private void loadMoreComment() {
        // Advances one page of ten. With comments.size() 26, moving from page 1 to 2 needs 21
        // rows, which fit, so ten rows are inserted at position 1 right under the parent. Moving
        // from 2 to 3 needs 31, so page drops back to 2 and loadFromAPI fetches older talks.
        page++;
        boolean isInserted = false;
        // Not enough cached comments for the next page: fetch more from the server
        if ((page * 10) + 1 > comments.size()) {
            isInserted = true;
            page--;
        }
        if (isInserted) {
            loadFromAPI();
        } else {
            // The ten new rows go in just below the parent, because getItem reads higher
            // talk_comments indexes at lower positions once page grows.
            notifyItemRangeInserted(1, 10);
        }
    }
}
