/*
 * Binds a list of tasks, polls, requests and other talks to rows of a ListView, and handles taps
 * on those rows. getView inflates a row or reuses a recycled one with its ViewHolder, then
 * displayView works out the "others" count and hands off to either the compact row layout or the
 * expanded user-detail layout, based on the item's talkShowUserDetail flag. Each row can carry one
 * attachment: an image, PDF, video, audio or generic file, each with its own viewer, player or
 * download path. savedAudioHolder, savedVideoHolder and previousDetailedUserObject are shared
 * across rows so that only one row plays media and only one row is expanded at a time. Work that
 * needs the host, such as completing, concluding, paging or filtering tasks, or redrawing the
 * list, is passed to the TaskListAdapterInterface callback.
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
import android.view.View.OnClickListener;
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
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.listeners.FileDownloadListener;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.social.contextualTask.model.TaskUser;
import com.android.melvodor.social.fragments.MelvodorTasksListFragment;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorFileDownloader;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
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
 * Row ids are positions, so an id only means something until the list is replaced by refill or
 * extended by setTalks.
 */
public class TaskListAdapter extends BaseAdapter {

	/**
	 * URL of the video that belongs to savedVideoHolder. Online talks keep the raw attachment path
	 * here and offline talks keep a decoded file URI, which is why playVideoOnBackPress takes an
	 * isResolved flag.
	 */
	String savedVideoUrl;
	/**
	 * The adapter's own copy of the displayed items. The constructor and refill fill it from a
	 * response, and setTalks appends to it; getCount and getItem read only this list.
	 */
	ArrayList<MelvodorTalkDetail> talksList = new ArrayList<MelvodorTalkDetail>();
	/**
	 * The one item whose talkShowUserDetail flag this adapter last set to true. Tapping another
	 * profile picture clears the flag on this item before setting it on the new one, so at most
	 * one row is expanded through this path.
	 */
	MelvodorTalkDetail previousDetailedUserObject = null;
	TaskListAdapterInterface mTaskListAdapterInterface;
	Context mContext;
	/**
	 * Latest response passed to the constructor or to refill. The logged-in user id is read from
	 * it only in the constructor, so refill does not update mLogedInUserId.
	 */
	MelvodorTalksListResponse talkListResponse;
	ImageLoader mImageLoader;
	/**
	 * Static, so every adapter instance shares it; the constructor and refill both set it back to
	 * 60.
	 */
	static int talkViewActionOriginalHeight = 60;
	public static boolean notDismissLoading;
	/**
	 * The one progress dialog created by showLoading. It is replaced on each call, and
	 * dismissLoading closes whichever dialog is current.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Callbacks the hosting screen implements. The adapter has no request or list-refresh logic of
	 * its own and sends these user actions through it.
	 */
	public static interface TaskListAdapterInterface
	{
		public void callNotifyDatasetChanged();
		/**
		 * Called when an assigned, open task's checkbox is tapped. The row's status text and
		 * checkbox are passed in so the host can update them after replying; displayView passes an
		 * empty post id.
		 */
		public void sendTaskCompletionReply(TextView latestActivity, ImageView todoCheckBox, MelvodorTalkDetail talkDetail, String postid);
		/**
		 * displayView calls this from the conclude action with 6 and true.
		 */
		public void sendConcludeOrReportAbuseRequest(MelvodorTalkDetail melvodorTalkDetail, int Settings2, boolean b);
		/**
		 * The first argument is the request type listed in showUserDefaultView. The evaluation id
		 * and name come from the tapped summary row.
		 */
		public void sendRequestForContextualTasks(int contextualRequestType,
				boolean isRefreshingList,long evaluationId, String evaluationName);
		/**
		 * Triggered by the row's "more" layout to load the next page of the user's tasks.
		 */
		public void fetchMoreMyTasks();

	}

	/**
	 * Host fragment. It supplies the current Q&A type for the others count and starts the
	 * fullscreen video screen, so the result comes back to the fragment and not to this adapter.
	 */
	private MelvodorTasksListFragment mFragment;

	/**
	 * Taken from the response in the constructor and compared with an item's store-user id to
	 * decide whether a task is concludable by its creator.
	 */
	long mLogedInUserId;

	/**
	 * Store-user id of the user saved in app preferences, or -1 when no user is saved. Task rows
	 * compare it with the item's creator to choose between "to X" and "X to you" titles.
	 */
	private long storeUserId;

	/**
	 *
	 * Generic Viewholder Object which holds view for normal talkview as well as
	 * talkview with User Detail Information
	 *
	 */

	public class ViewHolder {

		/**
		 * Holder fields are filled once in setViews when a row is inflated, then reused for every
		 * item bound into that recycled row.
		 */
		public TextView defTalkAssociatedUser;
		public TextView defTalkComment;
		public TextView defUserName;
		public ImageView deftalkProfilePic;
		/**
		 * setViews assigns this field twice, and the second lookup (latest_activity) replaces the
		 * first, so all later text and colour changes go to the latest-activity view.
		 */
		public TextView latestActivity;
		public TextView talkCreatedtime;
		public LinearLayout talkActionViewLayout;
		public ViewGroup talkViewLayout;
		public RelativeLayout talkInfo;
		public TextView defProfilePicTextView;

		// for user detail talk view
		public LinearLayout talkUserDetailLayoutHolder;
		public ImageView talkDetailUserProfilePicImage;
		public TextView talkDetailUserCity;
		public TextView talkDetailUserContact;
		public TextView talkDetailUserDesignation;
		public TextView talkDetailUsername;
		public TextView userDetailProfilePicTextView;
		public LinearLayout talkUserDetailContactLayout;

		/**
		 * Position of the item last bound into this holder; getView sets it on every bind.
		 */
		public int index;

		public Button audioPlayButton;
		public Button audioPauseButton;
		public MediaPlayer audioPlayer;

		public ImageView todoCheckBox;

		public ImageView attachmentImage;

		public TextView commentsCount;

		private ImageView attchmentTypeImage;
		public VideoView mVideoLayout;
		public LinearLayout mAudioLayout;
		public SeekBar seekBar;
		public Handler seekHandler;
		public ImageView playIcon;
		public ImageView pauseIcon;
		public LinearLayout playPauseLayout;

		public LinearLayout latestActivityDivider;
		public LinearLayout latestActivityLayout;

		public RelativeLayout talkListActionLayout;
		public LinearLayout talkListConcludeLayout;

		public boolean isCompleted;
		public boolean isPrepared;
		public boolean isPreparing;
		public boolean isPaused;

		public ImageView talkVideoThumbnail;
		public RelativeLayout videoBackground;
		public ProgressBar videoLoading;
		public ImageView talkVideoPlayIcon;
		public LinearLayout talkCommentLayout;
		public LinearLayout commentsLayout;
		private View attachmentPdfImage;
		public IcoMoonIcon commentsIcon;
		private View attachmentGeneric;
		private TextView fileName;
		private TextView fileExtension;
		public MelvodorAudioView customAudioView;
		private TextView pdfFileName;
		public LinearLayout talkMoreActionView;
		public TextView commentCount;
		public RelativeLayout moreLayout;
		public TextView moreText;
		public RelativeLayout contextualTasksHeaderLayout;

		public RelativeLayout contextualTaskStatsLayout;
		public TextView allTasks;
		public TextView openTasks;
		public TextView dueTasks;

		public RelativeLayout dummyLayout;

		public TextView defOtherCount;
		public TextView with;
		public IcoMoonIcon latestActivityIcon;
		public LinearLayout contexualTaskLayout;
		public TextView questionText;
		public TextView coverageName;
	}
	private HashMap<Long, Integer> optionVoted1 = new HashMap<Long, Integer>();
	/**
	 * Running sum of measured row heights. It grows on every getView call, including rebinds of
	 * recycled rows, and neither refill nor any other shown method resets it.
	 */
	int totalListHeight = 0;
	/**
	 * Holder of the row whose audio view was last set up. Keeping it lets the adapter reset that
	 * player when audio is bound into a different row.
	 */
	ViewHolder savedAudioHolder;
	/**
	 * Holder of the row whose video was last tapped. It stays set after resetSavedVideoHolder so
	 * that a repeat tap on the same row can resume from the player's position.
	 */
	ViewHolder savedVideoHolder;

	/**
	 * Only stored and returned here; nothing in this adapter attaches it to a view.
	 */
	private View.OnClickListener filterOnCLickListener;

	/**
	 *
	 * Constructor gets the list of talks, which has to be displayed
	 */
	public TaskListAdapter(Context context, MelvodorTasksListFragment fragment,
			MelvodorTalksListResponse talkList, ImageLoader imageloader, TaskListAdapterInterface talkListAdapterInterface) {
		// The response's talks are copied into talksList here, so later changes to the response's
		// own list are not reflected until refill.
		mImageLoader = imageloader;
		talkListResponse = talkList;
		talksList.addAll(talkList.getTalks());
		mContext = context;
		mFragment = fragment;
		this.mTaskListAdapterInterface = talkListAdapterInterface;
		mLogedInUserId = this.talkListResponse.getLoggedInUserID();
		talkViewActionOriginalHeight = 60;
		// A missing saved user gives storeUserId -1, so the "own task" title branch matches only
		// items whose creator id is also -1.
		User user = AppPreference.getInstance(mContext).userPref.get();
		if (null != user) {
			storeUserId = user.storeUserId;
		} else {
			storeUserId = -1;
		}
	}


	/**
	 * Replaces the whole list and redraws. Saved audio and video holders, the expanded-user item
	 * and totalListHeight are left as they are.
	 */
	public void refill(MelvodorTalksListResponse talkList) {
		this.talksList.clear();
		this.talkListResponse = talkList;
		talksList.addAll(talkList.getTalks());
		this.talkViewActionOriginalHeight = 60;
		// Only a request to the runtime; it does not guarantee that memory is freed.
		System.gc();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Sized from the adapter's copy, so items added through setTalks are counted as soon as
		// they are appended.
		return talksList.size();
	}

	@Override
	public MelvodorTalkDetail getItem(int position) {
		return talksList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so the adapter does not report stable ids per talk.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder talkViewHolder;
		// A new row is inflated and wired to its holder only when the ListView has no recycled
		// view to offer; otherwise the holder stored as the view's tag is reused.
		if (convertView == null) {
			talkViewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.task_list_view, parent, false);
			setViews(convertView, talkViewHolder, position);
			convertView.setTag(talkViewHolder);
		} else {
			talkViewHolder = (ViewHolder) convertView.getTag();
			WLogger.i(this,"new check talk comment is "+talkViewHolder.defTalkComment.getText());
			// A recycled row may still hold a player set up for its previous item, so its audio is
			// reset before the new item is bound.
			talkViewHolder.customAudioView.resetAudio();
		}
		talkViewHolder.index = position;
		MelvodorTalkDetail talk = getItem(position);
		// Binding resets and then re-shows every view it needs, because a recycled row keeps
		// whatever state its last item left behind.
		displayView(talk, talkViewHolder, position);
		// Measuring with UNSPECIFIED in both directions gives the row's natural height with no
		// parent limit, and that height is added to totalListHeight.
		convertView.measure(
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int convertViewHeight = convertView.getMeasuredHeight();
		totalListHeight += convertViewHeight;

		return convertView;
	}

	/**
	 * Returns a value only for type 5 and type 10 items and null for every other type, so callers
	 * must handle null. The replaceYesterday argument is not passed on to the utility call, which
	 * always gets false, false.
	 */
	private CharSequence getTalkRelativeTimeSpan(MelvodorTalkDetail talkObject,
			boolean replaceYesterday) {

		CharSequence relativeTimeSpanString = null;

		if (talkObject.getTalkType() == 5
				|| talkObject.getTalkType() == 10) {
			Log.e("10114040 ", "10114040 due date is "+talkObject.getDueDateInTimeInMilliSec());
			relativeTimeSpanString = MelvodorUtility.getTalkRelativeTimeSpan(
					MelvodorApplication.getAppContext(), talkObject, false, false);
		}
		return relativeTimeSpanString;
	}

	/**
	 * initialize the views in view holder, which avoids the repeated search of
	 * views using findViewById
	 *
	 * @param convertView
	 * @param talkViewHolder
	 */

	private void setViews(View convertView, ViewHolder talkViewHolder, int position) {

		// Every view lookup happens once per inflated row; later binds go through these holder
		// fields and do not search the tree again.
		talkViewHolder.defTalkAssociatedUser = (TextView) convertView
				.findViewById(R.id.associatedUser);
		talkViewHolder.defTalkComment = (TextView) convertView
				.findViewById(R.id.talkComment);
		talkViewHolder.deftalkProfilePic = (ImageView) convertView
				.findViewById(R.id.defProfilePic);
		talkViewHolder.defUserName = (TextView) convertView
				.findViewById(R.id.userName);
		talkViewHolder.talkInfo = (RelativeLayout) convertView
				.findViewById(R.id.talk_info);
		talkViewHolder.latestActivity = (TextView) convertView
				.findViewById(R.id.talkTime);
		talkViewHolder.talkActionViewLayout = (LinearLayout) convertView
				.findViewById(R.id.talkActionView);

		talkViewHolder.talkDetailUserCity = (TextView) convertView
				.findViewById(R.id.userdetailCity);
		talkViewHolder.talkDetailUserContact = (TextView) convertView
				.findViewById(R.id.talkUserContactNumber);
		talkViewHolder.talkDetailUserDesignation = (TextView) convertView
				.findViewById(R.id.userdetailDesignation);
		talkViewHolder.talkDetailUsername = (TextView) convertView
				.findViewById(R.id.userDetailName);
		talkViewHolder.talkDetailUserProfilePicImage = (ImageView) convertView
				.findViewById(R.id.talkDetailProfilePic);
		talkViewHolder.talkUserDetailLayoutHolder = (LinearLayout) convertView
				.findViewById(R.id.talkUserDetailLayout);

		// talkViewLayout is the compact row body, and showUserDetailView swaps it for
		// talkUserDetailLayoutHolder.
		talkViewHolder.talkViewLayout = (ViewGroup) convertView
				.findViewById(R.id.talkView);
		talkViewHolder.defProfilePicTextView = (TextView) convertView
				.findViewById(R.id.defContactFirstLetter);
		talkViewHolder.userDetailProfilePicTextView = (TextView) convertView
				.findViewById(R.id.userDetailContactFirstLetter);
		talkViewHolder.talkUserDetailContactLayout = (LinearLayout) convertView
				.findViewById(R.id.userDetailContact);
		talkViewHolder.todoCheckBox = (ImageView) convertView
				.findViewById(R.id.todoCheckBox);
		talkViewHolder.attachmentImage = (ImageView) convertView
				.findViewById(R.id.attachmentImage);
		talkViewHolder.attachmentPdfImage = convertView
				.findViewById(R.id.attachmentPdfImage);
		talkViewHolder.pdfFileName = (TextView) convertView
				.findViewById(R.id.pdf_file_name);
		talkViewHolder.attachmentGeneric = convertView
				.findViewById(R.id.attachmentGeneric);
		talkViewHolder.attchmentTypeImage = (ImageView) convertView
				.findViewById(R.id.attchment_type_image);
		talkViewHolder.fileName = (TextView) convertView
				.findViewById(R.id.file_name);
		talkViewHolder.fileExtension = (TextView) convertView
				.findViewById(R.id.file_extension);

		talkViewHolder.mVideoLayout = (VideoView) convertView
				.findViewById(R.id.talkVideo);
		talkViewHolder.videoBackground = (RelativeLayout) convertView
				.findViewById(R.id.video_backgnd);
		talkViewHolder.talkVideoThumbnail = (ImageView) convertView
				.findViewById(R.id.talkVideoThumbnail);
		talkViewHolder.talkVideoPlayIcon = (ImageView) convertView
				.findViewById(R.id.talkVideoPlayIcon);
		talkViewHolder.videoLoading = (ProgressBar) convertView
				.findViewById(R.id.videoListLoading);

		talkViewHolder.mAudioLayout = (LinearLayout) convertView
				.findViewById(R.id.audioLayout1);
		talkViewHolder.seekBar = (SeekBar) convertView
				.findViewById(R.id.seek_bar);
		talkViewHolder.playIcon = (ImageView) convertView
				.findViewById(R.id.playImage);
		talkViewHolder.pauseIcon = (ImageView) convertView
				.findViewById(R.id.pauseImage);
		talkViewHolder.playPauseLayout = (LinearLayout) convertView
				.findViewById(R.id.control_layout);
		// The custom audio view owns its own player, which is why getView and
		// resetSavedAudioHolder reset it instead of touching MediaPlayer directly.
		talkViewHolder.customAudioView = (MelvodorAudioView) convertView
				.findViewById(R.id.custom_audio_view);
		talkViewHolder.latestActivityDivider = (LinearLayout) convertView
				.findViewById(R.id.latest_activity_divider);
		talkViewHolder.latestActivityLayout = (LinearLayout) convertView
				.findViewById(R.id.latest_activity_layout);
		talkViewHolder.latestActivity = (TextView) convertView.findViewById(R.id.latest_activity);

		talkViewHolder.talkCreatedtime = (TextView) convertView.findViewById(R.id.talkCreatedTime);
		talkViewHolder.commentsCount = (TextView) convertView.findViewById(R.id.commentsCount);
		talkViewHolder.talkMoreActionView = (LinearLayout) convertView.findViewById(R.id.talkMoreActionView);
		talkViewHolder.commentsIcon = (IcoMoonIcon) convertView.findViewById(R.id.comment_icon);
		talkViewHolder.commentsLayout = (LinearLayout) convertView.findViewById(R.id.commentLayout);
		// customize talk list action view

		talkViewHolder.talkListActionLayout = (RelativeLayout) convertView
				.findViewById(R.id.talkListActionLayout);
		talkViewHolder.talkListConcludeLayout = (LinearLayout) convertView
				.findViewById(R.id.talkListConcludeLayout);

		talkViewHolder.talkCommentLayout = (LinearLayout) convertView
				.findViewById(R.id.talkCommentLayout);
		talkViewHolder.moreLayout = (RelativeLayout) convertView.findViewById(R.id.moreLayout);
		talkViewHolder.moreText = (TextView) convertView.findViewById(R.id.moreText);

		talkViewHolder.contextualTaskStatsLayout = (RelativeLayout) convertView
				.findViewById(R.id.contextualTaskStatsLayout);
		talkViewHolder.allTasks = (TextView) convertView
				.findViewById(R.id.allTasks);
		talkViewHolder.openTasks = (TextView) convertView
				.findViewById(R.id.openTasks);
		talkViewHolder.dueTasks = (TextView) convertView
				.findViewById(R.id.dueTasks);

		talkViewHolder.contextualTasksHeaderLayout = (RelativeLayout) convertView
				.findViewById(R.id.contextualTaskHeader);
		talkViewHolder.defOtherCount = (TextView) convertView.findViewById(R.id.otherCount);
		talkViewHolder.commentCount = (TextView) convertView.findViewById(R.id.comment_count);
		talkViewHolder.with = (TextView) convertView.findViewById(R.id.withSocial);
		talkViewHolder.latestActivityIcon = (IcoMoonIcon) convertView.findViewById(R.id.latest_activity_icon);
		talkViewHolder.contexualTaskLayout = (LinearLayout) convertView.findViewById(R.id.contexual_task_layout);
		talkViewHolder.questionText = (TextView) convertView.findViewById(R.id.question_name);
		talkViewHolder.coverageName = (TextView) convertView.findViewById(R.id.coverage_name);
	}

	/**
	 * hide Talk Action View, Which displays the comment, like text etc, Also
	 * fixes the height to 0
	 *
	 * @param talkViewHolder
	 */

	private void hideTalkActionView(ViewHolder talkViewHolder) {
		// The cast requires the action view's parent to be a LinearLayout; any other parent layout
		// would make this throw ClassCastException.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) talkViewHolder.talkActionViewLayout
				.getLayoutParams();
		// Height zero collapses the view while keeping it in the layout, unlike setting it to
		// GONE.
		params.height = 0;
		talkViewHolder.talkActionViewLayout.setLayoutParams(params);
	}

	public boolean isAudioHolderSaved() {
		if (savedAudioHolder != null) {
			return true;
		}
		return false;
	}

	public boolean isSameAudioHolder(ViewHolder holder) {
		// Requires a saved holder, because it calls equals on savedAudioHolder without a null
		// check. ViewHolder does not override equals, so this compares identity.
		return savedAudioHolder.equals(holder);
	}

	public boolean isSameVideoHolder(ViewHolder holder) {
		// Same identity comparison as the audio variant, and it also requires savedVideoHolder to
		// be non-null.
		return savedVideoHolder.equals(holder);
	}

	public void saveAudioHolder(ViewHolder audioHolder) {
		savedAudioHolder = audioHolder;
	}

	/**
	 * The previously playing row is silenced before the reference is dropped, so no orphaned
	 * player keeps running.
	 */
	public void resetSavedAudioHolder() {
		if (savedAudioHolder != null) {
			savedAudioHolder.customAudioView.resetAudio();
		}
		savedAudioHolder = null;
	}

	/**
	 * Puts the saved row back to its thumbnail-and-play-icon state but keeps the reference, so a
	 * later tap on that same row still counts as the saved holder.
	 */
	public void resetSavedVideoHolder() {
		if (savedVideoHolder != null) {
			savedVideoHolder.mVideoLayout.setVisibility(View.GONE);
			savedVideoHolder.talkVideoThumbnail.setVisibility(View.VISIBLE);
			savedVideoHolder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Brings inline playback back into the saved row, for example after fullscreen playback ends.
	 * The seek position and paused state come from the caller, and isResolved says whether
	 * savedVideoUrl is already a playable URL or still needs getResolvedUrl.
	 */
	public void playVideoOnBackPress(final int seekPosition,
			final boolean isPaused, boolean isResolved) {
		WLogger.i(this, "video check play video called ");
		if (savedVideoHolder != null) {
			WLogger.i(this, "video check savedholder is not null");
			savedVideoHolder.mVideoLayout.setVisibility(View.VISIBLE);
			savedVideoHolder.videoBackground.setVisibility(View.VISIBLE);
			savedVideoHolder.talkVideoThumbnail.setVisibility(View.GONE);
			savedVideoHolder.talkVideoPlayIcon.setVisibility(View.GONE);
			savedVideoHolder.attachmentImage.setVisibility(View.GONE);
			savedVideoHolder.attachmentPdfImage.setVisibility(View.GONE);
			savedVideoHolder.attachmentGeneric.setVisibility(View.GONE);
			// Built from a fixed drawable id and only written to the log in this method.
			String thumbnailUrl = Uri.parse(
					"drawable://2131230860").toString();
			WLogger.i(this, "image url is " + thumbnailUrl);
			String videoUrl = savedVideoUrl;
			// Online videos are saved as raw attachment paths, so they must be resolved here
			// unless the caller says the URL is already usable.
			if (!isResolved) {
				videoUrl = MelvodorUtility.getInstance().getResolvedUrl(
						savedVideoUrl, mContext, null, true);
			}

			savedVideoHolder.mVideoLayout.setVideoURI(Uri.parse(videoUrl));
			WLogger.i(this,
					"view holder " + savedVideoHolder.defTalkComment.getText());
			savedVideoHolder.mVideoLayout.requestFocus();
			// The spinner stays up until the prepared callback below hides it, which covers
			// buffering of the newly set URI.
			savedVideoHolder.videoLoading.setVisibility(View.VISIBLE);

			savedVideoHolder.mVideoLayout
					.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

						@Override
						public void onPrepared(MediaPlayer mp) {
							WLogger.i(this, "video prepare 14 prepared done");
							// Playback is started before seeking, and only paused afterwards when
							// the caller says it was paused, so a paused video returns showing the
							// frame at its old position with the play icon visible. Example:
							// seekPosition 12000 with isPaused true starts, jumps to 12 s, then
							// pauses there.
							savedVideoHolder.mVideoLayout.start();
							savedVideoHolder.mVideoLayout.seekTo(seekPosition);
							WLogger.i(this, "video is paused " + isPaused);
							if (isPaused) {
								savedVideoHolder.mVideoLayout.pause();
								savedVideoHolder.talkVideoPlayIcon
										.setVisibility(View.VISIBLE);
							}

							savedVideoHolder.videoLoading
									.setVisibility(View.GONE);

						}
					});
		}
	}

	/**
	 * when put talks is called from the activity. it will be added to list of
	 * list view
	 *
	 * @param talkDetails
	 */
	public void setTalks(MelvodorTalksListResponse talkDetails) {
		WLogger.i(this, "No Talks found " + talkDetails.getTalks().size());
		talksList.addAll(talkDetails.getTalks());
	}

	/**
	 * Shows a blocking progress dialog, downloads to the given file name, then dismisses the
	 * dialog and opens the saved file. Progress updates are ignored.
	 */
	private void downloadFile(String resolvedUrl, String fileName) {
		showLoading(mContext.getString(R.string.please_wait));
		new MelvodorFileDownloader(mContext, resolvedUrl, fileName,
				new FileDownloadListener() {

			@Override
			public void onFileDownloadCompleted(String filePath) {
				WLogger.d(this,
						"downloaded file path : " + filePath);
				dismissLoading();
				openFile(filePath);
			}

			@Override
			public void percentageCompleted(int percentage) {
			}
		}, false).execute();

	}

	/**
	 * Any exception from dismissing, for example when the dialog's window is no longer attached,
	 * is only logged so that UI code keeps running.
	 */
	private void dismissLoading() {
		WLogger.i(this,"Dismiss Loading");
		try {
		if (null != mProgressDialog)
			mProgressDialog.dismiss();
		} catch (Exception e) {
			WLogger.e(this,e.getMessage());
		}
	}
	/**
	 * Any dialog already showing is dismissed first, so only one progress dialog from this adapter
	 * is up at a time. The new one cannot be cancelled by back or by touching outside, so the user
	 * waits for dismissLoading.
	 */
	private void showLoading(String message) {
		try {
		if (null != mProgressDialog)
			mProgressDialog.dismiss();
		} catch (Exception e) {
			
			WLogger.e(this,e.getMessage());
		}
		
		WLogger.i(this,"Show Loading");
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setMessage(message);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setCanceledOnTouchOutside(false);
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}



	/**
	 * Display Talk Information, if Talk has more user Information (indicated by
	 * talkObject#talkShowUserDetail variable) User Detailed View will be
	 * shown Otherwise User Minimal Detail
	 * {@link TaskListAdapter#showUserDefaultView(MelvodorTalkDetail, ViewHolder)}
	 * will be used to arrange the view properly
	 */
	private void displayView(MelvodorTalkDetail melvodorTalkDetail,
			ViewHolder talkViewHolder, int position) {

		// Number of people shown as "with N others", leaving out the item's owner and, in one
		// case, the viewer. Under Q&A type 3 with no assignees, an unassigned item with 4 shared
		// users gives 4-2=2 and an assigned one gives 3; otherwise 3 assignees give 2.
		long  otherCount;
		if (mFragment.getCurrentQAType() == 3
				&& melvodorTalkDetail.getAssigneeUserCount() == 0) {
			if (!melvodorTalkDetail.getIsAssigned()) {
				otherCount = melvodorTalkDetail.getSharedUserCount() - 2;
			} else {
				otherCount = melvodorTalkDetail.getSharedUserCount() - 1;
			}
		} else {
			otherCount = melvodorTalkDetail.getAssigneeUserCount() - 1;
		}
		// Zero or a negative count, such as an item with no assignees outside type 3 (0-1 = -1),
		// hides both the count and the "with" label.
		if (otherCount <= 0) {
			talkViewHolder.defOtherCount.setVisibility(View.GONE);
			talkViewHolder.with.setVisibility(View.GONE);
		} else {
			talkViewHolder.defOtherCount.setVisibility(View.VISIBLE);
			talkViewHolder.with.setVisibility(View.VISIBLE);
			// Singular and plural come from separate string resources chosen by this check, not
			// from a plurals resource.
			if (otherCount == 1) {
				talkViewHolder.defOtherCount.setText(mContext.getString(
						R.string.count_other, otherCount));
			} else {
				talkViewHolder.defOtherCount.setText(mContext.getString(
						R.string.count_others, otherCount));
			}
		}
		// An item marked for the detailed user view gets the expanded layout; every other item is
		// drawn as a compact row.
		if (melvodorTalkDetail.talkShowUserDetail == false) {
			showUserDefaultView(melvodorTalkDetail, talkViewHolder);
		} else {
			showUserDetailView(melvodorTalkDetail, talkViewHolder);
		}

	}

	/**
	 * Display Normal View of the Talk List Item
	 *
	 * @param talkObject
	 * @param talkViewHolder
	 */
	protected void showUserDefaultView(final MelvodorTalkDetail talkObject,
			final ViewHolder talkViewHolder) {

		// The icon and number are shown only for a positive comment total; zero or a negative
		// total hides both.
		if (talkObject.getTotalCommentsCount() <= 0) {
			talkViewHolder.commentsIcon.setVisibility(View.GONE);
			talkViewHolder.commentCount.setVisibility(View.GONE);
		} else {
			talkViewHolder.commentsIcon.setVisibility(View.VISIBLE);
			talkViewHolder.commentCount.setVisibility(View.VISIBLE);
			talkViewHolder.commentCount.setText(String.valueOf(talkObject
					.getTotalCommentsCount()));
		}
		if (talkObject.isContextualTasksHeader) {
			talkViewHolder.contextualTasksHeaderLayout.setVisibility(View.VISIBLE);
		} else {
			talkViewHolder.contextualTasksHeaderLayout.setVisibility(View.GONE);
		}

		if (talkObject.isShowMoreLayout) {
			talkViewHolder.moreLayout.setVisibility(View.VISIBLE);
		} else {
			talkViewHolder.moreLayout.setVisibility(View.GONE);
		}

		// A type 5 item with an evaluation id is a summary row: its comment area is swapped for
		// all, open and overdue counters, each of which opens the matching contextual task list.
		if (talkObject.getTalkType() == 5) {

			if (talkObject.getEvaluationId() != 0) {
				talkViewHolder.commentsLayout.setVisibility(View.GONE);
				talkViewHolder.contextualTaskStatsLayout
				.setVisibility(View.VISIBLE);

				// The count cast to int selects the plural form and the long is the value
				// formatted into it; 1 gives the singular form and 3 gives the plural.
				talkViewHolder.allTasks.setText(mContext.getResources()
						.getQuantityString(R.plurals.task_plurals,
								(int) talkObject.getAllCount(),
								talkObject.getAllCount()));
				talkViewHolder.openTasks.setText(mContext.getString(
						R.string.var_open, String.valueOf(talkObject.getOpenCount())));
				talkViewHolder.dueTasks.setText(mContext.getString(
						R.string.var_overdue,
						String.valueOf(talkObject.getOverdueCount())));

				// request types: 3 all, 1 open, 2 overdue
				talkViewHolder.allTasks.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Each listener captures this bind's item, and the next bind of the
						// recycled row replaces it, so a tap always refers to the item currently
						// shown.
						mTaskListAdapterInterface.sendRequestForContextualTasks(3, true,talkObject.getEvaluationId(), talkObject.getEvaluationName());
					}
				});

				talkViewHolder.openTasks
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mTaskListAdapterInterface.sendRequestForContextualTasks(1, true,talkObject.getEvaluationId(), talkObject.getEvaluationName());
					}
				});


				talkViewHolder.dueTasks.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mTaskListAdapterInterface.sendRequestForContextualTasks(2, true,talkObject.getEvaluationId(), talkObject.getEvaluationName());
					}
				});

			} else {
				talkViewHolder.commentsLayout.setVisibility(View.VISIBLE);
				talkViewHolder.contextualTaskStatsLayout
				.setVisibility(View.GONE);
			}
		} else {
			talkViewHolder.commentsLayout.setVisibility(View.VISIBLE);
			talkViewHolder.contextualTaskStatsLayout.setVisibility(View.GONE);
		}

		// Every media and attachment view is hidden first, because a recycled row may still show
		// the previous item's attachment; at most one branch below makes one visible again.
		talkViewHolder.mVideoLayout.setVisibility(View.GONE);
		talkViewHolder.talkVideoThumbnail.setVisibility(View.GONE);
		talkViewHolder.talkVideoPlayIcon.setVisibility(View.GONE);
		talkViewHolder.videoBackground.setVisibility(View.GONE);
		talkViewHolder.videoLoading.setVisibility(View.GONE);
		talkViewHolder.mAudioLayout.setVisibility(View.GONE);
		talkViewHolder.attachmentImage.setVisibility(View.GONE);
		talkViewHolder.attachmentPdfImage.setVisibility(View.GONE);
		talkViewHolder.attachmentGeneric.setVisibility(View.GONE);
		talkViewHolder.customAudioView.setVisibility(View.GONE);

		talkViewHolder.talkMoreActionView.setVisibility(View.VISIBLE);
		talkViewHolder.talkCreatedtime.setVisibility(View.VISIBLE);

		talkViewHolder.talkListActionLayout.setVisibility(View.VISIBLE);
		talkViewHolder.commentsCount.setText(mContext
				.getString(R.string.comment));
		// The conclude action starts hidden on every bind and is shown again further down only for
		// items that meet the conclude rule.
		talkViewHolder.talkListConcludeLayout.setVisibility(View.GONE);
		// Set on every row, but the more layout is visible only for items flagged with
		// isShowMoreLayout.
		talkViewHolder.moreLayout.setOnClickListener( new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mTaskListAdapterInterface.fetchMoreMyTasks();
			}
		});


		// Both branches install empty listeners, so taps on the comments area are consumed whether
		// or not the talk is concluded.
		if (!talkObject.getConcluded()) {
			talkViewHolder.commentsLayout
			.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

		} else {
			talkViewHolder.commentsLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}

		// Only attachment setup is guarded, so a bad attachment path is logged and the rest of the
		// row still binds with all attachment views hidden.
		try {

			if (talkObject.getAttachmentPath() != null
					&& talkObject.getAttachmentPath().length() > 0) {
				String fileFormatEnding = talkObject.getAttachmentPath();

				// The file type is judged from the URI path alone, so a query string does not
				// affect it; for example /files/photo.jpg?token=x gives the path /files/photo.jpg.
				// A path that is not a valid URI throws and ends in the catch below.
				URI uri = new URI(fileFormatEnding);
				String uriPath = uri.getPath();

				// format types: 5 image, 6 pdf, 7 video, 11 audio
				if (MelvodorUtility.isFormatSupported(MelvodorUtility
						.getExtensionAfterLastSlashAndFirstDot(uriPath),
						5)) {
					// Image attachment. Online talks load through the resolved server URL and
					// offline talks through a local file URI.
					talkViewHolder.attachmentImage.setVisibility(View.VISIBLE);

					MelvodorApplication mApplication = (MelvodorApplication) mContext
							.getApplicationContext();
					String jSessionValue = mApplication.getUserSession()
							.getJSessionId();
					String jSessionId = jSessionValue
							.substring(jSessionValue.indexOf("=") + 1);
					fileFormatEnding = talkObject.getAttachmentPath();

					String url = "";
					if (!talkObject.isOfflineTalk()) {
						url = MelvodorUtility.getInstance().getResolvedUrl(
								fileFormatEnding, mContext, null, true);
					} else {
						// Offline talks point at a file on the device; Uri.decode turns percent
						// escapes in the file URI back into plain characters before the URL is
						// given to the image loader.
						url = Uri
								.decode(Uri.fromFile(new File(fileFormatEnding))
										.toString());
					}

					Log.e("10114040", "10114040 url is " + url);

					mImageLoader.displayImage(url, talkViewHolder.attachmentImage, new SimpleImageLoadingListener()
					{
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							WLogger.d("URL:",imageUri);
							((ImageView) view).setImageBitmap(loadedImage);
						}
					});

					// A final copy is needed because the click listener below captures the URL,
					// and it opens that same URL full screen.
					final String url1 = url;
					talkViewHolder.attachmentImage
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							ArrayList<String> files = new ArrayList<String>();
							files.add(url1);
							Intent intent = new Intent(mContext,
									FullScreenViewActivity.class);
							intent.putStringArrayListExtra(
									"filepaths", files);
							mContext.startActivity(intent);
						}
					});
				} else if (MelvodorUtility
						.isFormatSupported(
								MelvodorUtility
								.getExtensionAfterLastSlashAndFirstDot(uriPath),
								6)) {
					// PDF attachment. The URL is resolved only when tapped, so scrolling past a
					// PDF row does no resolution work.
					talkViewHolder.attachmentPdfImage.setVisibility(View.VISIBLE);
					talkViewHolder.pdfFileName.setText(MelvodorUtility
							.getInstance().getFileName(
									talkObject.getAttachmentPath()));
					talkViewHolder.attachmentPdfImage
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							String url = talkObject.getAttachmentPath();
							if (!talkObject.isOfflineTalk()) {
								url = MelvodorUtility.getInstance()
										.getResolvedUrl(url, mContext, null,
												true);
							}
							// A null result from resolution only logs, and no viewer is started.
							if (url != null) {
								mContext.startActivity(PdfViewerActivity
										.getInstance(mContext, url));
							} else {
								WLogger.e(this,
										"TaskList adapter - " + url);
							}
						}
					});
				} else if (MelvodorUtility
						.isFormatSupported(
								MelvodorUtility
								.getExtensionAfterLastSlashAndFirstDot(uriPath),
								7)) {
					// Video attachment. The row shows a thumbnail and play icon, while the inline
					// video view stays hidden until playVideoOnBackPress shows it.
					WLogger.i(this, "this is called 1");
					talkViewHolder.mVideoLayout.setVisibility(View.GONE);
					talkViewHolder.videoBackground.setVisibility(View.VISIBLE);
					talkViewHolder.talkVideoThumbnail
					.setVisibility(View.VISIBLE);
					talkViewHolder.talkVideoPlayIcon.setVisibility(View.VISIBLE);
					talkViewHolder.videoLoading.setVisibility(View.GONE);
					MelvodorApplication mApplication = (MelvodorApplication) mContext
							.getApplicationContext();
					String jSessionValue = mApplication.getUserSession()
							.getJSessionId();
					String jSessionId = jSessionValue
							.substring(jSessionValue.indexOf("=") + 1);

					final String url;

					// Online videos keep the raw attachment path, which the fullscreen screen gets
					// with isLocalVideo false; the thumbnail is loaded from its own resolved path.
					if (!talkObject.isOfflineTalk()) {
						url = talkObject.getAttachmentPath();
						String thumbPath = MelvodorUtility.getInstance()
								.getResolvedUrl(
										talkObject.getVideoThumnailPath(),
										mContext, null, true);

						// A placeholder is set before the asynchronous load so that a recycled row
						// does not briefly show the previous item's thumbnail.
						talkViewHolder.talkVideoThumbnail
						.setImageResource(R.drawable.default_thumbnail_2);
						mImageLoader.displayImage(thumbPath, talkViewHolder.talkVideoThumbnail, new SimpleImageLoadingListener()
						{
							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								WLogger.d("URL:",imageUri);
								((ImageView) view).setImageBitmap(loadedImage);
							}
						});
					} else {
						// Offline videos have no server thumbnail, so a frame is taken from the
						// local file; getFrameAtTime takes microseconds, so 100 is a frame from
						// the very start. The retriever is released once the bitmap is taken.
						url = Uri.decode(Uri.fromFile(
								new File(talkObject.getAttachmentPath()))
								.toString());
						MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
						mediaMetadataRetriever.setDataSource(talkObject
								.getAttachmentPath());
						Bitmap bitmap = mediaMetadataRetriever
								.getFrameAtTime(100);
						mediaMetadataRetriever.release();
						talkViewHolder.talkVideoThumbnail
						.setImageBitmap(bitmap);
					}
					talkViewHolder.videoBackground
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							// Decides which row owns playback. With no saved row, this row is
							// saved. With a different saved row, that row is put back to its
							// thumbnail first and this one takes over. A second tap on the same
							// row resumes from its current position instead of 0.
							int seekPosition = 0;

							if (savedVideoHolder == null) {
								savedVideoHolder = talkViewHolder;
								savedVideoUrl = url;
							}
							else if(!savedVideoHolder.equals(talkViewHolder)){
								WLogger.i(this, "this is called 2");
								savedVideoHolder.mVideoLayout
								.setVisibility(View.GONE);
								savedVideoHolder.talkVideoThumbnail
								.setVisibility(View.VISIBLE);
								savedVideoHolder.talkVideoPlayIcon
								.setVisibility(View.VISIBLE);
								savedVideoHolder.videoLoading
								.setVisibility(View.GONE);
								savedVideoHolder = talkViewHolder;
								savedVideoUrl = url;
							} else {
								seekPosition = savedVideoHolder.mVideoLayout
										.getCurrentPosition();
							}

							// When inline playback in the saved row finishes, it goes back to its
							// thumbnail and play icon.
							savedVideoHolder.mVideoLayout
							.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

								@Override
								public void onCompletion(MediaPlayer mp) {
									savedVideoHolder.mVideoLayout
									.setVisibility(View.GONE);
									savedVideoHolder.talkVideoThumbnail
									.setVisibility(View.VISIBLE);
									savedVideoHolder.talkVideoPlayIcon
									.setVisibility(View.VISIBLE);
								}
							});
							// Playback happens in a separate fullscreen screen that gets the URL,
							// start position, whether the file is local, and a thumbnail URI built
							// from a fixed drawable id.
							Intent intent = new Intent(mContext,
									ChapterFullscreenVideoView.class);
							Bundle bundle = new Bundle();
							bundle.putString("url", url);
							bundle.putInt("seekPosition", seekPosition);
							bundle.putString(
									"thumbUrl",
									Uri.parse(
											"drawable://2131231010")
													.toString());
							bundle.putBoolean("isLocalVideo",
									talkObject.isOfflineTalk());
							intent.putExtras(bundle);

							// Started through the fragment with request code 10, so the fragment's
							// result handler receives control when the fullscreen screen closes.
							mFragment.startActivityForResult(
									intent,
									10);
						}
					});
				} else if (MelvodorUtility
						.isFormatSupported(
								MelvodorUtility
								.getExtensionAfterLastSlashAndFirstDot(uriPath),
								11)) {
					// Audio attachment. Only one row holds the saved audio holder, and when a
					// different row takes it, the old row's player is reset first so two clips
					// cannot play at once.
					WLogger.i(this, "check setup setup called ");
					talkViewHolder.customAudioView.setVisibility(View.VISIBLE);

					if (!isAudioHolderSaved()) {
						saveAudioHolder(talkViewHolder);
					} else if (!isSameAudioHolder(talkViewHolder)) {
						resetSavedAudioHolder();
						saveAudioHolder(talkViewHolder);
					}
					talkViewHolder.customAudioView.setUpTalkListAudio(
							talkObject.getAttachmentPath(),
							talkObject.isOfflineTalk());
				} else {
					// Any other file type is shown as a generic tile with name, extension and a
					// type icon, and a tap opens it with an external app.
					talkViewHolder.attachmentGeneric.setVisibility(View.VISIBLE);
					talkViewHolder.fileExtension.setText(MelvodorUtility
							.getInstance().getFileExtension(
									talkObject.getAttachmentPath()));
					talkViewHolder.fileName.setText(MelvodorUtility.getInstance()
							.getFileName(talkObject.getAttachmentPath()));
					talkViewHolder.attchmentTypeImage
					.setImageResource(MelvodorUtility.getInstance()
							.getTalkAttchmentTypeImage(
									talkObject.getAttachmentPath()));
					talkViewHolder.attachmentGeneric
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// If the organisation flag is off, an alert is shown and nothing is
							// opened or downloaded.
							if (MelvodorUtility.getInstance().getTalkFlag(
									mContext) == false) {
								WLogger.d(
										this,
										"attachmentGeneric talk flag  is off for this org");
								showOrgTalkFlagOffAlert();
								return; // flag off
							}
							String url = talkObject.getAttachmentPath();
							if (!talkObject.isOfflineTalk()) {
								url = MelvodorUtility.getInstance()
										.getResolvedUrl(url, mContext, null,
												true);
								// Cache name is the talk id, a dot and the attachment's extension,
								// for example talk 42 with extension docx gives 42.docx. An
								// existing cached copy is opened directly and skips the download.
								String file = String
										.valueOf(talkObject.getTalkID())
										+ "."
										+ MelvodorUtility
										.getInstance()
										.getFileExtension(
												talkObject
												.getAttachmentPath());

								// isFileExist returns the cached file's path or an empty string;
								// it is called again to get the path it just confirmed.
								if (!TextUtils.isEmpty(MelvodorUtility
										.getInstance().isFileExist(file,
												mContext, false))) {
									openFile(MelvodorUtility.getInstance()
											.isFileExist(file, mContext, false));
								} else {
									Log.e("10114040", "10114040 url is " + url);
									try {
										URI uri = new URI(
												talkObject.getAttachmentPath());
										String uriPath = uri.getPath();
										String fileExt = MelvodorUtility
												.getExtensionAfterLastSlashAndFirstDot(uriPath);
										// Downloads only with a network connection; without one a
										// long toast reports the error and nothing is saved.
										if (MelvodorUtility.getInstance()
												.isNetworkConnected(mContext)) {
											downloadFile(
													url,
													String.valueOf(talkObject
															.getTalkID())
															+ "."
															+ fileExt);
										} else {
											Toast.makeText(mContext,
													R.string.network_error,
													Toast.LENGTH_LONG).show();
										}
									} catch (URISyntaxException e) {
										WLogger.e(this,
												e.getMessage());
									}
								}
							} else {
								// Offline attachments are already local files and open straight
								// from their stored path.
								url = talkObject.getAttachmentPath();
								openFile(url);
							}
						}
					});
				}

			}
		} catch (Exception e) {
			WLogger.e(this,e.getMessage());
		}

		// The latest-activity strip starts hidden on every bind; the type 10 branch further down
		// is the only place in this method that shows it.
		talkViewHolder.latestActivityDivider.setVisibility(View.GONE);
		talkViewHolder.latestActivityLayout.setVisibility(View.GONE);

		Date today = I18nUtil.getCurrentMobileTime();
		// Relative time of creation against the device clock, at one-second resolution. Any span
		// that mentions seconds, such as "30 seconds ago", is replaced with the "just now" string.
		CharSequence relativeTimeSpanStringCreated = DateUtils
				.getRelativeTimeSpanString(talkObject.getCreatedDateLong(),
						today.getTime(), DateUtils.SECOND_IN_MILLIS);
		if (relativeTimeSpanStringCreated.toString().contains(
				mContext.getString(R.string.seconds))) {
			relativeTimeSpanStringCreated = mContext
					.getString(R.string.just_now);
		}

		if (talkObject.getTalkType() == 10) {
			// A span without "ago" or "just" is an absolute date, so "on" is added in front; for
			// example a date string becomes "on <date>", while "2 hours ago" is left alone. These
			// checks use English literals, unlike the localized "seconds" check above.
			if (!relativeTimeSpanStringCreated.toString().contains("ago")
					&& !relativeTimeSpanStringCreated.toString()
					.contains("just")) {
				relativeTimeSpanStringCreated = mContext.getString(
						R.string.on_var, relativeTimeSpanStringCreated);

			}
			// Privacy levels 1 and 2 use the anonymous-poll wording; any other level uses the
			// plain "created" wording.
			if(talkObject.getPrivacyLevel()!=1&&talkObject.getPrivacyLevel()!=2){
				talkViewHolder.talkCreatedtime.setText(mContext.getString(
						R.string.created_var, relativeTimeSpanStringCreated));
			}
			else{
				talkViewHolder.talkCreatedtime.setText(mContext.getString(
						R.string.anonymous_poll_created_var, relativeTimeSpanStringCreated));
			}
		} else {
			talkViewHolder.talkCreatedtime
			.setText(relativeTimeSpanStringCreated);
		}
		talkViewHolder.defTalkAssociatedUser.setVisibility(View.VISIBLE);
		talkViewHolder.talkViewLayout.setVisibility(View.VISIBLE);
		// Reset to the default grey because earlier binds of this recycled row may have coloured
		// the text red or green.
		talkViewHolder.latestActivity.setTextColor(Color.parseColor("#55555a"));
		talkViewHolder.talkUserDetailLayoutHolder.setVisibility(View.GONE);
		talkViewHolder.todoCheckBox.setVisibility(View.GONE);
		talkViewHolder.talkActionViewLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		talkViewHolder.talkActionViewLayout.setVisibility(View.VISIBLE);


		// A stored photo URL counts only when it is non-null, not the literal text "Null" in any
		// case, and not blank after trimming.
		if (talkObject.getStoreUser().getPhotoUrl() != null
				&& !talkObject.getStoreUser().getPhotoUrl()
				.equalsIgnoreCase("Null")
				&& !talkObject.getStoreUser().getPhotoUrl().trim().equals("")) {


			// The creator's id is stored as the view's tag, matching what showUserDetailView does
			// before loading a photo.
			talkViewHolder.deftalkProfilePic.setTag(talkObject.getStoreUserID());
			mImageLoader.displayImage(MelvodorUtility.getInstance().getResolvedUrl(talkObject.getStoreUser().getPhotoUrl(), mContext, null, true), talkViewHolder.deftalkProfilePic);

			if (null != talkViewHolder.defProfilePicTextView) {
				talkViewHolder.defProfilePicTextView.setVisibility(View.GONE);
			}
		} else {
			// Without a usable photo, the row shows a grey icon with the first character of the
			// trimmed first name, or an empty badge when the name is blank.
			talkViewHolder.deftalkProfilePic.setImageResource(R.drawable.ic_profile_gray);
			talkViewHolder.talkDetailUserProfilePicImage.setBackgroundResource(R.drawable.circular_gray_background);
			if (null != talkViewHolder.defProfilePicTextView) {
				talkViewHolder.defProfilePicTextView.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(talkObject.getStoreUser().getFname().trim())) {
					talkViewHolder.defProfilePicTextView.setText("");
				}else{
					if (talkObject.getStoreUser().getFname() != null ? talkObject.getStoreUser().getFname().isEmpty():false) {
						talkViewHolder.defProfilePicTextView.setText(""+talkObject.getStoreUser().getFname().trim().charAt(0));
					}else{
						talkViewHolder.defProfilePicTextView.setText(""+talkObject.getStoreUser().getFname().trim().charAt(0));
					}
				}
			}
		}

		// Tapping the avatar expands this item into the user-detail view. The flag moves from the
		// previously expanded item to this one, and the host is asked to redraw the list.
		talkViewHolder.deftalkProfilePic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (previousDetailedUserObject != null)
					previousDetailedUserObject.talkShowUserDetail = false;
				previousDetailedUserObject = talkObject;
				previousDetailedUserObject.talkShowUserDetail = true;
				callNotifyDatasetChanged();
			}
		});

		// Null for types other than 5 and 10 becomes an empty string, so the string checks below
		// do not fail.
		CharSequence latestTimeSpan = getTalkRelativeTimeSpan(talkObject, false);
		String strLatestActivity = latestTimeSpan != null ? latestTimeSpan.toString() : "";

		if (talkObject.getTalkType() == 5 || talkObject.getTalkType() == 10) {
			// An overdue task or poll that is neither concluded nor closed turns red. A type 10
			// poll with no due date loses its text even though it reads as overdue.
			if (strLatestActivity.equalsIgnoreCase("overdue") && (!talkObject.getConcluded()) && (!talkObject.getTalkAction().getClose()) ) {
				Log.e("10114040 ", "10114040 red talk comment overdue " + talkObject.getComment());
				talkViewHolder.latestActivity.setTextColor(Color.RED);
				if (talkObject.getTalkType() == 10
						&& talkObject.getDueDateInTimeInMilliSec() == 0) {
					strLatestActivity = "";
				}
			}
		}

		// Concluded polls and evaluation summary tasks show no latest-activity text.
		if(talkObject.getTalkType() == 10 && talkObject.getConcluded()) {
			strLatestActivity = "";
		} else if (talkObject.getTalkType() == 5) {
			if (talkObject.getEvaluationId() != 0 ) {
				strLatestActivity = "";
			}
		}

		// Approval requests (type 7) show their own state. An assigned request that is still
		// undecided hides the status and checkbox. An explicit decision of 1 or -1 wins; otherwise
		// approval and rejection counts are checked in that order, and with neither the request
		// reads as pending.
		if (talkObject.getTalkType() == 7) {
			if(talkObject.getIsAssigned() && talkObject.getTalkAction().getApproveReject() == 0 ) {
				talkViewHolder.latestActivity.setVisibility(View.GONE);
				talkViewHolder.todoCheckBox.setVisibility(View.GONE);

			} else if (talkObject.getTalkAction().getApproveReject() == 1) {
				talkViewHolder.latestActivity.setText(mContext.getString(R.string.approved));
				talkViewHolder.latestActivity.setTextColor(Color.parseColor("#00d62d"));
			} else if (talkObject.getTalkAction().getApproveReject() == -1) {
				Log.e("10114040 ", "10114040 red talk comment " + talkObject.getComment());
				talkViewHolder.latestActivity
						.setText(mContext.getString(R.string.rejected));
				talkViewHolder.latestActivity.setTextColor(Color.RED);
			} else if(talkObject.getApprovedcount()>0) {
				talkViewHolder.latestActivity.setText(mContext.getString(R.string.approved));
				talkViewHolder.latestActivity.setTextColor(Color.parseColor("#00d62d"));
			} else if (talkObject.getRejectCount()>0) {
				Log.e("10114040 ", "10114040 red talk comment " + talkObject.getComment());
				talkViewHolder.latestActivity.setText(mContext.getString(R.string.rejected));
				talkViewHolder.latestActivity.setTextColor(Color.RED);
			}
			else{
				talkViewHolder.latestActivity.setText(mContext.getString(R.string.pending));
			}
		}

		// Only tasks, approval requests and polls keep latest-activity text; every other type is
		// cleared here.
		if(!(talkObject.getTalkType() == 5 || talkObject.getTalkType() == 7|| talkObject.getTalkType() == 10)) {
			strLatestActivity = "";
		}

		// A poll with text shows the strip, red when overdue and grey otherwise. Everything else,
		// including a poll with no text, falls through to the task-context and task-count display.
		if (talkObject.getTalkType() == 10 && !strLatestActivity.equals("")) {
			talkViewHolder.latestActivityDivider.setVisibility(View.VISIBLE);
			talkViewHolder.latestActivityLayout.setVisibility(View.VISIBLE);
			talkViewHolder.latestActivity.setVisibility(View.VISIBLE);
			if(strLatestActivity.equalsIgnoreCase("overdue")){
				talkViewHolder.latestActivity.setTextColor(Color.RED);
			}else {
				talkViewHolder.latestActivity.setTextColor(Color.parseColor("#888888"));
			}
			talkViewHolder.latestActivity.setText(strLatestActivity);
		}
		else {
			// Tasks linked to a question show that question plus coverage and periodicity; items
			// without a context hide the block.
			if (talkObject.getTaskContext() == null) {
				talkViewHolder.contexualTaskLayout.setVisibility(View.GONE);
			} else {
				talkViewHolder.contexualTaskLayout.setVisibility(View.VISIBLE);
				talkViewHolder.questionText.setText(talkObject.getTaskContext().getQuestion());
				talkViewHolder.coverageName.setText(MelvodorApplication.getAppContext().getString(R.string.coverage_text,talkObject.getTaskContext().getCoverageName(),talkObject.getTaskContext().getPeriodicity()));
			}
			if (talkObject.getAllCount() == 0) {

				// The checks are case-sensitive, so "Overdue" does not match "Due" and falls to
				// the next branch. Overdue text is shown only to an assignee.
				if(strLatestActivity.contains("Due")) {
					talkViewHolder.latestActivity.setVisibility(View.VISIBLE);
					talkViewHolder.latestActivityIcon.setVisibility(View.VISIBLE);
					talkViewHolder.latestActivity.setTextColor(Color.parseColor("#bababa"));
					talkViewHolder.latestActivityIcon.setText("ea4d");
					talkViewHolder.latestActivityIcon.setTextColor(Color.parseColor("#bababa"));
					talkViewHolder.latestActivity.setText(strLatestActivity);
				}
				else if(strLatestActivity.contains("Overdue")) {
					if (talkObject.getIsAssigned()) {
						talkViewHolder.latestActivity.setVisibility(View.VISIBLE);
						talkViewHolder.latestActivityIcon.setVisibility(View.VISIBLE);
						talkViewHolder.latestActivity.setTextColor(Color.parseColor("#f60101"));
						talkViewHolder.latestActivityIcon.setText("ea53");
						talkViewHolder.latestActivityIcon.setTextColor(Color.parseColor("#f60101"));
						talkViewHolder.latestActivity.setText(strLatestActivity);
					} else {
						talkViewHolder.latestActivity.setVisibility(View.GONE);
						talkViewHolder.latestActivityIcon.setVisibility(View.GONE);

					}
				}
				else{
					// Any other text, including an empty one, is styled red with the same icon as
					// overdue.
					talkViewHolder.latestActivity.setTextColor(Color.parseColor("#f60101"));
					talkViewHolder.latestActivityIcon.setText("ea53");
					talkViewHolder.latestActivityIcon.setTextColor(Color.parseColor("#f60101"));
					talkViewHolder.latestActivity.setText(strLatestActivity);
				}

			} else {
				// For items with task counts, the figure shown is all minus open. With 5 tasks: 5
				// open gives 0 and the "none complete (0/5)" text; 0 open gives 5, equal to all,
				// and "all complete (5/5)" with an icon; 2 open gives "partly complete (3/5)".
				long allTasks = talkObject.getAllCount();
				long openTasks = talkObject.getOpenCount();
				long overdueTasks = talkObject.getOverdueCount();
				long incompleteTask = allTasks - openTasks;

				if(incompleteTask == 0) {
					talkViewHolder.latestActivity.setVisibility(View.VISIBLE);
					talkViewHolder.latestActivityIcon.setVisibility(View.GONE);
					talkViewHolder.latestActivity.setText(MelvodorApplication.getAppContext().getString(R.string.none_complete) + " ("  + incompleteTask + "/" + allTasks+ ")");
					talkViewHolder.latestActivity.setTextColor(Color.parseColor("#bababa"));
				}
				else {
					if (allTasks == incompleteTask) {
						talkViewHolder.latestActivity.setVisibility(View.VISIBLE);
						talkViewHolder.latestActivityIcon.setVisibility(View.VISIBLE);
						talkViewHolder.latestActivity.setText(MelvodorApplication.getAppContext().getString(R.string.all_complete) + " (" + incompleteTask + "/" + allTasks + ")");
						talkViewHolder.latestActivity.setTextColor(Color.parseColor("#bababa"));
						talkViewHolder.latestActivityIcon.setText("ed71");
						talkViewHolder.latestActivityIcon.setTextColor(Color.parseColor("#7ed321"));
					} else {
						talkViewHolder.latestActivity.setVisibility(View.VISIBLE);
						talkViewHolder.latestActivityIcon.setVisibility(View.GONE);
						talkViewHolder.latestActivity.setText(MelvodorApplication.getAppContext().getString(R.string.partly_complete)+ " ("+incompleteTask+ "/" + allTasks +")");
						talkViewHolder.latestActivity.setTextColor(Color.parseColor("#bababa"));
					}
				}
			}
		}



		// The "and N people" text is set for every type first, then hidden for approval requests
		// and polls below.
		setAssociatedUserText(talkObject, talkViewHolder.defTalkAssociatedUser);
		if (talkObject.getTalkType() == 7) {
			// INVISIBLE, not GONE, so the associated-user view keeps its space in the layout for
			// approval requests.
			talkViewHolder.defTalkAssociatedUser.setVisibility(View.INVISIBLE);
			if (talkObject.getTagDetail() != null
					&& talkObject.getTagDetail().getTag() != null
					&& !talkObject.getTagDetail().getTag().isEmpty()) {

				// Tags of 20 characters or more are cut to 17 plus "...", so a 25-character tag is
				// shown as 20 characters.
				if (talkObject.getTagDetail().getTag().length() >= 20) {
					talkViewHolder.defUserName.setText(talkObject.getTagDetail()
							.getTag().substring(0, 17)
							+ "...");
				} else {
					talkViewHolder.defUserName.setText(talkObject.getTagDetail()
							.getTag());
				}

			}

			else if (talkObject.getTalkType() == 5
					&& talkObject.getEvaluationId() == 0) {
				talkViewHolder.defUserName.setText(mContext.getString(
						R.string.task_var,
						talkObject.getStoreUser().getFname()));
			} else {
				// A request with no evaluation id gets the "request by" wording; one with an
				// evaluation id shows only the first name.
				if (talkObject.getEvaluationId() == 0) {
					talkViewHolder.defUserName.setText(mContext.getString(
							R.string.request_var,
							talkObject.getStoreUser().getFname()));
				} else {
					talkViewHolder.defUserName.setText(talkObject
							.getStoreUser().getFname());
				}
			}
		} else if (talkObject.getTalkType() == 5) {
			// For the viewer's own task the title names the recipient: "yourself" when assigned,
			// else the first pending user, else the first completed user, else "<name>'s task".
			// Tasks created by someone else read as "<name> to you".
			if (talkObject.getStoreUserID() == storeUserId) {
				if (talkObject.getIsAssigned()) {
					talkViewHolder.defUserName.setText(mContext.getString(
							R.string.to_user, MelvodorApplication.getAppContext()
							.getString(R.string.yourself)));
				} else if (talkObject.getPendingStoreUsersList() != null
						&& !talkObject.getPendingStoreUsersList().isEmpty()) {
					String name = ((TaskUser) talkObject.getPendingStoreUsersList().get(0)).getName();
					talkViewHolder.defUserName.setText(mContext.getString(
							R.string.to_user, name));
				} else if (talkObject.getCompletedStoreUsersList() != null
						&& !talkObject.getCompletedStoreUsersList().isEmpty()) {
					String name = ((TaskUser) talkObject.getCompletedStoreUsersList().get(0)).getName();

					talkViewHolder.defUserName.setText(mContext.getString(
							R.string.to_user, name));
				} else {
					talkViewHolder.defUserName.setText(talkObject
							.getStoreUser().getFname()
							+ mContext.getString(R.string.s_task));
				}
			} else {

				talkViewHolder.defUserName.setText(mContext.getString(
						R.string.user_to_you, talkObject.getStoreUser()
						.getFname()));
			}

		} else if (talkObject.getTalkType() == 10) {
			// Polls use the comment text as their title and hide the associated-user line.
			talkViewHolder.defTalkAssociatedUser.setVisibility(View.GONE);
			talkViewHolder.defUserName.setText(talkObject.getComment());
		} else {
			talkViewHolder.defUserName.setText(talkObject.getStoreUser().getFname());

			talkViewHolder.defTalkAssociatedUser.setVisibility(View.VISIBLE);
		}



		// Polls hide the action view. For other types the tag text, when present, is used as the
		// comment line.
		if (talkObject.getTalkType() == 10) {
			talkViewHolder.talkActionViewLayout.setVisibility(View.GONE);
		} else {
			talkViewHolder.defTalkComment.setVisibility(View.VISIBLE);

			if (talkObject.getTagDetail() != null
					&& talkObject.getTagDetail().getTag() != null
					&& !talkObject.getTagDetail().getTag().isEmpty()) {
				talkViewHolder.defTalkComment.setVisibility(View.VISIBLE);
				talkViewHolder.defTalkComment.setText(talkObject
						.getTagDetail().getTag());
			} else {
				talkViewHolder.defTalkComment.setVisibility(View.GONE);
			}

			talkViewHolder.defTalkComment.setMaxLines(4);
			// trim the comment to four lines once it has been laid out
			talkViewHolder.defTalkComment.getViewTreeObserver()
			.addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							talkViewHolder.defTalkComment
							.getViewTreeObserver()
							.removeGlobalOnLayoutListener(
									this);
							// Keeps text up to the end of the fourth line, minus four characters,
							// then adds "...". For example, if line four ends at offset 180, the
							// first 176 characters are kept. getLineEnd(3) is zero-based, so index
							// 3 is the fourth line.
							if (talkViewHolder.defTalkComment
									.getLineCount() > 4) {
								int lastLetterPosition = talkViewHolder.defTalkComment
										.getLayout()
										.getLineEnd(3);
								CharSequence trimmedText = talkViewHolder.defTalkComment
										.getText()
										.subSequence(
												0,
												lastLetterPosition - 4)+ "...";
								talkViewHolder.defTalkComment.setText(trimmedText);
							}
						}
					});
		}

		// With comments, the label is the plural form for the count; without any, it is the plain
		// "comment" label. It stays visible in both cases.
		if (talkObject.getTotalCommentsCount() > 0) {
			talkViewHolder.commentsCount.setVisibility(View.VISIBLE);
			talkViewHolder.commentsCount.setText(mContext.getResources()
					.getQuantityString(R.plurals.comment_plurals,(int) talkObject.getTotalCommentsCount(), talkObject.getTotalCommentsCount()));
		} else {
			talkViewHolder.commentsCount.setVisibility(View.VISIBLE);
			talkViewHolder.commentsCount.setText(mContext
					.getString(R.string.comment));
		}

		// Concluded talks get a grey background and faded comment text; open ones are set back to
		// white and black because the row may be recycled.
		if (talkObject.getConcluded()) {
			talkViewHolder.latestActivityLayout
			.setBackgroundColor(Color.parseColor("#f0f0f0"));
			talkViewHolder.talkViewLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
			talkViewHolder.commentsCount.setTextColor(Color.parseColor("#bbbbbb"));
		} else {
			talkViewHolder.talkViewLayout.setBackgroundColor(Color.WHITE);
			talkViewHolder.latestActivityLayout
			.setBackgroundColor(Color.WHITE);
			talkViewHolder.commentsCount.setTextColor(Color.parseColor("#000000"));
		}

		Log.e("10114040", "10114040 "+ talkObject.getTalkID() +" "+  talkObject.getTalkType() +" "+talkObject.getComment());

		// A task can be concluded here only when it is concludable and either not assigned to the
		// viewer, or created by the logged-in user, assigned, and shared with more than one user.
		if (talkObject.getTalkType() == 5 && (talkObject.getIsConcludable())&&
				(!talkObject.getIsAssigned() || (talkObject.getStoreUserID() == mLogedInUserId && talkObject.getIsAssigned() && talkObject.getsharedUserCount() > 1L))) {
			talkViewHolder.talkListConcludeLayout.setVisibility(View.VISIBLE);
			talkViewHolder.talkListConcludeLayout
			.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mTaskListAdapterInterface.sendConcludeOrReportAbuseRequest(
							talkObject,
							6, true);
				}
			});
		}
		// Overrides any status text set above for concluded tasks.
		if (talkObject.getTalkType() == 5 && talkObject.getConcluded()) {

			talkViewHolder.latestActivity.setText(mContext
					.getString(R.string.task_done));
		}

		// Assignees see a checkbox. A closed or concluded task shows the closed image, takes no
		// taps and hides its status text.
		if (talkObject.getTalkType() == 5 && talkObject.getIsAssigned()) {
			talkViewHolder.todoCheckBox.setVisibility(View.VISIBLE);

			if (talkObject.getTalkAction().getClose()||talkObject.getConcluded()) {
				talkViewHolder.todoCheckBox
				.setImageResource(R.drawable.talk_checkbox_closed);
				talkViewHolder.todoCheckBox.setOnClickListener(null);
				talkViewHolder.latestActivity.setText(mContext.getString(R.string.task_done));
				talkViewHolder.latestActivityIcon.setVisibility(View.GONE);
				talkViewHolder.latestActivity.setVisibility(View.GONE);
			} else {
				talkViewHolder.todoCheckBox
				.setImageResource(R.drawable.talk_checkbox);
				talkViewHolder.todoCheckBox
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						// The listener removes itself after the first tap, so the reply cannot be
						// sent twice while the host processes it.
						mTaskListAdapterInterface.sendTaskCompletionReply(talkViewHolder.latestActivity,
								talkViewHolder.todoCheckBox, talkObject,"");
						talkViewHolder.todoCheckBox
						.setOnClickListener(null);
					}
				});
			}
		}

		// Offline talks have not reached the server yet. Their profile and associated-user taps
		// and the action view are disabled, and the status shows "posting" when online or "queued"
		// when offline.
		if (talkObject.isOfflineTalk()) {
			talkViewHolder.defTalkAssociatedUser.setOnClickListener(null);
			talkViewHolder.deftalkProfilePic.setOnClickListener(null);

			talkViewHolder.talkActionViewLayout.setVisibility(View.INVISIBLE);
			if (MelvodorUtility.getInstance().isNetworkConnected(mContext)) {
				talkViewHolder.latestActivity.setText(mContext
						.getString(R.string.posting_nor));
			} else {
				talkViewHolder.latestActivity.setText(mContext
						.getString(R.string.queued));
			}
			// 5: offline talk is being posted
			if (talkObject.offlineRequestStatus == 5) {
				talkViewHolder.latestActivity.setText(mContext
						.getString(R.string.processing2));
				// While the talk is being posted, taps on its video are ignored.
				talkViewHolder.videoBackground.setOnClickListener(null);
			}
			talkViewHolder.latestActivity
			.setTextColor(Color.parseColor("#55555a"));
			// The checkbox slot is reused for the offline marker, with no tap handler.
			talkViewHolder.todoCheckBox.setVisibility(View.VISIBLE);
			talkViewHolder.todoCheckBox.setImageResource(R.drawable.talk_offline);
			talkViewHolder.todoCheckBox.setOnClickListener(null);
			talkViewHolder.talkCreatedtime.setVisibility(View.GONE);
			talkViewHolder.talkListActionLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows a text describing the latest activity on the talk
	 *
	 * @param talkObject
	 * @param talkViewHolder
	 */
	private void showLatestActivityView(MelvodorTalkDetail talkObject,
			ViewHolder talkViewHolder) {
		// Builds an HTML sentence for the latest activity type and renders it with Html.fromHtml,
		// so the bold tags in some branches show as bold. An unknown type hides the strip and sets
		// a "no known activity" text.
		talkViewHolder.latestActivityDivider.setVisibility(View.VISIBLE);
		talkViewHolder.latestActivityLayout.setVisibility(View.VISIBLE);
		String latestActivityText;
		if (talkObject.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_ENDORSE) {
			String name = talkObject.getObjectStoreUser().getFname();
			String action;
			// When the latest activity is on this same talk, the endorse text drops the actor's
			// name.
			if (talkObject.getTalkID() == talkObject.getLatestActivityTalkId()) {
				action = mContext.getString(R.string.display_string_1);
				name = "";
			} else {
				action = mContext.getString(R.string.display_string_2);
			}
			// Uses toString on the span without a null check, so the talk must be type 5 or 10 for
			// getTalkRelativeTimeSpan to return a value.
			String timeSpan = getTalkRelativeTimeSpan(talkObject, true).toString();
			SimpleDateFormat format = new SimpleDateFormat(
					I18nUtil.DatePatterns.TALK_ACTIVITY_DATE.toString());
			// A successful parse means the span is an absolute date in the activity-date pattern,
			// so "on" is appended. A relative span such as "2 hours ago" fails to parse, which is
			// expected and only logged.
			try {
				format.parse(timeSpan);
				action = action + mContext.getString(R.string.on);
			} catch (ParseException e) {
				WLogger.e(this, e.getMessage());
			}
			latestActivityText = name + action + " " + timeSpan;
		} else if (talkObject.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_CONTEST) {
			String name = talkObject.getObjectStoreUser().getFname();
			String action;
			if (talkObject.getTalkID() == talkObject.getLatestActivityTalkId()) {
				action = mContext.getString(R.string.display_string_3);
			} else {
				action = mContext.getString(R.string.display_string_4);
			}
			String timeSpan = getTalkRelativeTimeSpan(talkObject, true).toString();
			SimpleDateFormat format = new SimpleDateFormat(
					I18nUtil.DatePatterns.TALK_ACTIVITY_DATE.toString());
			try {
				format.parse(timeSpan);
				action = action + mContext.getString(R.string.on);
			} catch (ParseException e) {
				WLogger.e(this, e.getMessage());
			}
			latestActivityText = name + action + " " + timeSpan;
		} else if (talkObject.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_COMMENT) {
			String name = talkObject.getSubjectStoreUser().getFname();
			String action = " <b>" + mContext.getString(R.string.commented) + "</b> ";
			String timeSpan = getTalkRelativeTimeSpan(talkObject, true).toString();
			SimpleDateFormat format = new SimpleDateFormat(
					I18nUtil.DatePatterns.TALK_ACTIVITY_DATE.toString());
			try {
				format.parse(timeSpan);
				action = action + mContext.getString(R.string.on);
			} catch (ParseException e) {
				WLogger.i(this, "Date couldn't be parsed");
			}
			latestActivityText = name + action + timeSpan;
		} else if (talkObject.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_CONCLUDE) {
			String action = mContext.getString(R.string.concluded);
			String timeSpan = getTalkRelativeTimeSpan(talkObject, true).toString();
			SimpleDateFormat format = new SimpleDateFormat(
					I18nUtil.DatePatterns.TALK_ACTIVITY_DATE.toString());
			try {
				format.parse(timeSpan);
				action = action + mContext.getString(R.string.on);
			} catch (ParseException e) {
				WLogger.e(this, e.getMessage());
			}
			latestActivityText = action + " " + timeSpan;
		} else if (talkObject.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_SHARE) {
			latestActivityText = mContext.getString(R.string.shared_with);
			String name = talkObject.getObjectStoreUser().getFname();
			Long additionalSharedCount = talkObject.getAdditionalSharedCount();
			String timeSpan = getTalkRelativeTimeSpan(talkObject, true).toString();
			SimpleDateFormat format = new SimpleDateFormat(
					I18nUtil.DatePatterns.TALK_ACTIVITY_DATE.toString());
			try {
				format.parse(timeSpan);
				latestActivityText = latestActivityText + mContext.getString(R.string.on);
			} catch (ParseException e) {
				WLogger.i(this, "Date Parse Exception");
			} catch (Exception e) {
				WLogger.e(this, e.getMessage());
			}
			// -1 means an unknown number of further users, giving "and others"; 1 names only the
			// one user; larger values count the rest, so 3 gives "and 2 others". Zero and other
			// values below -1 leave only the "shared with" text.
			if (additionalSharedCount == -1L) {
				latestActivityText = latestActivityText + " " + name
						+ mContext.getString(R.string.and_others) + timeSpan;
			} else if (additionalSharedCount == 1L) {
				latestActivityText = latestActivityText + " " + name + " " + timeSpan;
			} else if (additionalSharedCount > 1L) {
				latestActivityText = latestActivityText + " " + name
						+ mContext.getString(R.string.and_space)
						+ (additionalSharedCount - 1L)
						+ mContext.getString(R.string.others_space) + timeSpan;
			}
		} else if (talkObject.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_CLOSE_TASK) {
			String action = mContext.getString(R.string.completed_the_task);
			String name = talkObject.getSubjectStoreUser().getFname();
			String timeSpan = getTalkRelativeTimeSpan(talkObject, true).toString();
			SimpleDateFormat format = new SimpleDateFormat(
					I18nUtil.DatePatterns.TALK_ACTIVITY_DATE.toString());
			try {
				format.parse(timeSpan);
				action = action + mContext.getString(R.string.on);
			} catch (ParseException e) {
				WLogger.e(this, e.getMessage());
			}
			latestActivityText = name + " " + action + " " + timeSpan;
		} else if (talkObject.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_APPROVE) {
			String action = "<b>" + mContext.getString(R.string.approved) + "</b>";
			String timeSpan = getTalkRelativeTimeSpan(talkObject, true).toString();
			SimpleDateFormat format = new SimpleDateFormat(
					I18nUtil.DatePatterns.TALK_ACTIVITY_DATE.toString());
			try {
				format.parse(timeSpan);
				action = action + mContext.getString(R.string.on);
			} catch (ParseException e) {
			}
			latestActivityText = action + " " + timeSpan;
		} else if (talkObject.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_REJECT) {
			String action = "<b>" + mContext.getString(R.string.rejected) + "</b>";
			String timeSpan = getTalkRelativeTimeSpan(talkObject, true).toString();
			SimpleDateFormat format = new SimpleDateFormat(
					I18nUtil.DatePatterns.TALK_ACTIVITY_DATE.toString());
			try {
				format.parse(timeSpan);
				action = action + mContext.getString(R.string.on);
			} catch (ParseException e) {
				WLogger.e(this, e.getMessage());
			}
			latestActivityText = action + " " + timeSpan;
		} else {
			// Null here selects the fallback branch below.
			latestActivityText = null;
		}
		if (latestActivityText != null) {
			talkViewHolder.latestActivityDivider.setVisibility(View.VISIBLE);
			talkViewHolder.latestActivityLayout.setVisibility(View.VISIBLE);
			talkViewHolder.latestActivity.setText(Html.fromHtml(latestActivityText));
		} else {
			talkViewHolder.latestActivity.setText(mContext.getString(R.string.no_known_activity));
			talkViewHolder.latestActivityDivider.setVisibility(View.GONE);
			talkViewHolder.latestActivityLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Offers to look for a viewer app by searching the store app for "<extension> viewer". If no
	 * store app handles the market URI, the same search opens as a web page.
	 */
	private void showAlertToDownloadApp(final String fileExt) {
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(mContext,
				android.R.style.Theme_DeviceDefault_Light_Dialog);
		builder.setTitle(R.string.oops);
		builder.setMessage(R.string.download_app_alert);
		builder.setPositiveButton(mContext.getString(R.string.yes),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				String searchText = fileExt + " viewer";
				try {
					mContext.startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://search?q="
									+ searchText)));
				} catch (android.content.ActivityNotFoundException anfe) {
					mContext.startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/search?q="
									+ searchText)));
				}
			}
		});
		builder.setNegativeButton(mContext.getString(R.string.no),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * A view intent on a tel: URI passes the number to whatever app handles it.
	 */
	protected void makeCall(String number) {
		Intent callIntent = new Intent(Intent.ACTION_VIEW);
		callIntent.setData(Uri.parse("tel:" + number));
		mContext.startActivity(callIntent);
	}

	protected void showUserDetailView(final MelvodorTalkDetail talkObject,
			final ViewHolder talkViewHolder) {
		// Swaps the compact row for the expanded user card.
		talkViewHolder.talkViewLayout.setVisibility(View.GONE);
		talkViewHolder.talkUserDetailLayoutHolder.setVisibility(View.VISIBLE);
		talkViewHolder.talkUserDetailLayoutHolder
		.setBackgroundColor(Color.WHITE);

		if (talkObject.isContextualTasksHeader) {
			talkViewHolder.contextualTasksHeaderLayout.setVisibility(View.VISIBLE);
		} else {
			talkViewHolder.contextualTasksHeaderLayout.setVisibility(View.GONE);
		}

		if (talkObject.getStoreUser().getPhotoUrl() != null
				&& !talkObject.getStoreUser().getPhotoUrl()
				.equalsIgnoreCase("Null")
				&& !talkObject.getStoreUser().getPhotoUrl().trim().equals("")) {

			// Placeholder and tag are set before the asynchronous load, so a recycled view first
			// shows the grey icon and is marked for this creator.
			talkViewHolder.talkDetailUserProfilePicImage.setImageResource(R.drawable.ic_profile_gray);
			talkViewHolder.talkDetailUserProfilePicImage.setBackgroundResource(R.drawable.circular_gray_background);
			talkViewHolder.talkDetailUserProfilePicImage
			.setTag(talkObject.getStoreUserID());

			mImageLoader.displayImage(MelvodorUtility.getInstance().getResolvedUrl(talkObject.getStoreUser().getPhotoUrl(), mContext,null, true), talkViewHolder.talkDetailUserProfilePicImage,
					new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri,
						View view, Bitmap loadedImage) {
					WLogger.d("URL:",imageUri);
					// The view's tag is checked again when loading ends, so a bitmap that arrives
					// after the row has been rebound to another user is dropped.
					if (view.getTag().equals(
							talkObject.getStoreUserID())) {
						if (null != loadedImage) {
							Bitmap img = loadedImage;
							// Crops the centre square before rounding. A landscape 400x300 image
							// is cut at x=50 to 300x300, and a portrait 300x400 image is cut at
							// y=50 to 300x300.
							if (loadedImage.getWidth() >= loadedImage
									.getHeight()) {

								img = Bitmap
										.createBitmap(
												loadedImage,
												loadedImage.getWidth()
												/ 2
												- loadedImage
												.getHeight()
												/ 2,
												0,
												loadedImage.getHeight(),
												loadedImage.getHeight());
							} else {

								img = Bitmap
										.createBitmap(
												loadedImage,
												0,
												loadedImage.getHeight()
												/ 2
												- loadedImage
												.getWidth()
												/ 2,
												loadedImage.getWidth(),
												loadedImage.getWidth());
							}
							int padding = 0;
							view.setPadding(padding, padding,
									padding, padding);
							// Padding and the grey circle background are cleared, because the
							// rounded bitmap itself fills the view.
							view.setBackgroundResource(0);
							((ImageView) view).
							setImageBitmap(MelvodorUtility.getInstance().getRoundedImage(img,MelvodorUtility.getInstance().getImageDimension(mContext)));
						}
					}
				}
			});
			if (null != talkViewHolder.userDetailProfilePicTextView) {
				talkViewHolder.userDetailProfilePicTextView.setVisibility(View.GONE);
			}
		} else {
			talkViewHolder.talkDetailUserProfilePicImage.setImageResource(R.drawable.ic_profile_gray);
			talkViewHolder.talkDetailUserProfilePicImage.setBackgroundResource(R.drawable.circular_gray_background);
			if (null != talkViewHolder.userDetailProfilePicTextView) {
				talkViewHolder.userDetailProfilePicTextView.setVisibility(View.VISIBLE);
				talkViewHolder.userDetailProfilePicTextView.setText(TextUtils.isEmpty(talkObject.getStoreUser().getFname().trim()) ? "" : ""+talkObject.getStoreUser().getFname().trim().charAt(0));
			}
		}

		// Tapping the expanded photo clears the stored item's detail flag and asks the host to
		// redraw, which collapses the card.
		talkViewHolder.talkDetailUserProfilePicImage
		.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (previousDetailedUserObject != null)
					previousDetailedUserObject.talkShowUserDetail = false;
				callNotifyDatasetChanged();
			}
		});
		talkViewHolder.talkDetailUsername.setText(talkObject.getStoreUser()
				.getFname() + " " + talkObject.getStoreUser().getLname());
		talkViewHolder.talkDetailUserDesignation.setText(talkObject
				.getStoreUser().getDesignation());
		talkViewHolder.talkDetailUserCity.setText(talkObject.getStoreUser()
				.getCity());
		// The number is shown with a fixed prefix and dialed on tap only when the user allows it
		// to be shown; otherwise a private-number text is shown and taps do nothing.
		if (talkObject.getStoreUser().getShowMobile()) {
			talkViewHolder.talkDetailUserContact.setText("+91 "+ talkObject.getStoreUser().getPhone());
			talkViewHolder.talkUserDetailContactLayout
			.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					makeCall("+91"+talkObject.getStoreUser().getPhone());
				}
			});
		} else {
			talkViewHolder.talkDetailUserContact.setText(mContext.getString(R.string.private_number_str));
			talkViewHolder.talkUserDetailContactLayout.setOnClickListener(null);
		}
	}

	private void setAssociatedUserText(final MelvodorTalkDetail melvodorTalkDetail,
			TextView othersCount) {
		// When comments are limited to the shared users, the text counts them minus one: 3 shared
		// gives " and 2 people", 2 gives " and 1 person", and 1 or fewer hides the view. Otherwise
		// it reads "and all people".
		othersCount.setVisibility(View.VISIBLE);

		if (melvodorTalkDetail.getCommentsScope()) {

			if ((melvodorTalkDetail.getsharedUserCount() - 1) > 0) {
				if ((melvodorTalkDetail.getsharedUserCount() - 1) == 1)
					othersCount
					.setText(" " + mContext.getString(R.string.and)
							+ " " + 1 +mContext.getString(R.string.person));
				else
					othersCount.setText(" "
							+ mContext.getString(R.string.and)
							+ " "
							+ (melvodorTalkDetail.getsharedUserCount() - 1)+mContext.getString(R.string.people));

				// On open talks the count is blue and opens the associated-user list for this
				// talk, passing the talk id as a string. On concluded talks it turns grey and is
				// not clickable.
				if (!melvodorTalkDetail.getConcluded()) { // check if talk is concluded or not

					othersCount.setTextColor(Color.parseColor("#7485F2"));
					othersCount.setClickable(true);

					othersCount
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									mContext,
									MelvodorShowUserActivity.class);
							intent.putExtra(
									"SHOW_USER_TYPE",
									"ASSOCIATED");
							intent.putExtra(
									"TALKID",
									melvodorTalkDetail.getTalkID()+"");
							mContext.startActivity(intent);
						}
					});
				} else { // talk is concluded
					othersCount.setTextColor(Color.GRAY);
					othersCount.setClickable(false);
				}
			} else {
				othersCount.setVisibility(View.GONE);
			}
		} else {
			othersCount.setText(mContext.getString(R.string.and_all_people));
			othersCount.setTextColor(Color.GRAY);
			othersCount.setClickable(false);
		}
	}

	public void setFilterOnCLickListener(View.OnClickListener onClickListener) {
		this.filterOnCLickListener = onClickListener;
	}

	public View.OnClickListener getFilterOnCLickListener() {
		return filterOnCLickListener;
	}

	/**
	 * Redraw is left to the host through the callback, not done by calling this adapter's
	 * notifyDataSetChanged directly.
	 */
	private void callNotifyDatasetChanged() {
		mTaskListAdapterInterface.callNotifyDatasetChanged();
	}



	/**
	 * Picks the MIME type from the extension, which is null for an unknown one, and opens the file
	 * with a view intent. With no app to handle it, the store-search alert is offered; any other
	 * failure shows a short "try later" toast.
	 */
	private void openFile(String filePath) {
		String fileFormatEnding = MelvodorUtility
				.getExtensionAfterLastSlashAndFirstDot(filePath);

		try {
			String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
					fileFormatEnding);
			Intent intent = new Intent();
			intent.setAction(android.content.Intent.ACTION_VIEW);
			File file = new File(filePath);
			intent.setDataAndType(Uri.fromFile(file), type);
			mContext.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			WLogger.d(mContext, "Not able to open");
			showAlertToDownloadApp(fileFormatEnding);
		} catch (Exception e) {
			Toast.makeText(mContext, R.string.error_please_try_later, Toast.LENGTH_SHORT).show();
			WLogger.d(this, "Exception on open file.");
		}
	}
	/**
	 * Cannot be dismissed by back or by tapping outside; the OK button only closes it.
	 */
	private void showOrgTalkFlagOffAlert() {
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(mContext,
				android.R.style.Theme_DeviceDefault_Light_Dialog);
		builder.setMessage(mContext.getString(R.string.org_talk_flag_off_alert));
		builder.setCancelable(false);
		builder.setPositiveButton(mContext.getString(R.string.ok),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

}
