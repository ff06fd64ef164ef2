/*
 * Plays one video inside an inflated layout, layering a thumbnail, a loading bar, error and retry
 * text and a tap-to-toggle control over a MelvodorVideoView. Playback starts through playVideo or
 * setVideo, which turn chapterPath into a URL (used as is for local files, resolved through
 * MelvodorUtility otherwise) and hand it to setVideoUrl, which adds a Cookie header and starts the
 * view. didUrlSet makes that happen once, until a retry or initializeTalkVideoView clears it. The
 * MediaPlayer callbacks then update videoStatus and the overlays. A parent
 * ChapterDetailViewFragment set through setParentObj is told to enable mark-complete at 80% of the
 * length, and is sent mark-complete when playback completes.
 */
package com.android.melvodor.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.melvodor.ChapterDetailViewFragment;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.android.melvodor.model.MelvodorModule;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a MelvodorVideoView in an inflated layout and drives its play, pause, error, retry and
 * mark-complete state. initializeVideoView must run before any other method, because the child
 * view fields are only assigned there.
 */
public class CustomVideoView extends RelativeLayout implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	ProgressBar videoLoadingBar;
	public MelvodorVideoView mVideoView;
	public MediaPlayer mediaPlayer;
	RelativeLayout introLayout;
	TextView videoPlayErrorText;
	ImageView initialImageView;
	public MelvodorModule mModule;
	String thumbnailUrl;
	String chapterPath;
	public Context mContext;
	MediaController mediaControls;
	RelativeLayout staticImageLayout;
	ImageView controlImage;
	RelativeLayout controlLayout;
	Handler mControlHandler;
	Runnable hideControlRunnable;
	public boolean isPaused;
	public boolean isVideoLoaded;
	RelativeLayout videoControlLayout;
	private ChapterDetailViewFragment chapterDetailView;
	Handler markCompleteHandler;
	Runnable markCompleteRunnable;
	LinearIcon fullscreenButton;
	/**
	 * Values for videoStatus. Its starting 0 matches none of them, so a control tap before any
	 * play or pause falls into the retry branch of the click handler.
	 */
	final int isPlayCompleted = 2;
	final int isVideoPaused = 3;
	final int isVideoPlaying = 4;
	final int isVideoError = 5;
	int videoStatus = 0;
	ImageLoader mImageLoader;
	protected boolean isPausedManually;
	TextView retryOption;
	/**
	 * When false, onPrepared shows the play icon and overlay, and every buffering update pauses
	 * the video.
	 */
	boolean isThisViewVisible = true;
	private boolean isLocalVideo;

	/**
	 * When true, setVideoUrl swaps ".mp4" for "_playlist.m3u8" in the path it plays.
	 */
	private boolean isAdaptiveBitrate;

	public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);

	}

	private void hideControlViews() {
		videoControlLayout.setVisibility(View.INVISIBLE);
	}

	private void hideLoadingViews() {
		staticImageLayout.setVisibility(View.INVISIBLE);
		videoLoadingBar.setVisibility(View.GONE);
	}

	private void hideThumbnailImage() {
		staticImageLayout.setVisibility(View.GONE);
	}

	private void init(final Context context) {
		mControlHandler = new Handler();
		mContext = context;
		introLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.custom_video_layout, null);
		WLogger.i(this, "10114014 init called of custom video view");
		// Created once here and attached to the video view in initializeVideoView; the click
		// handler and showControls hide and show it.
		mediaControls = new MediaController(mContext);

		addView(introLayout);
	}

	/**
	 * Resets the URL state and restarts playback after a video error.
	 */
	private void retryOnVideoError() {
		WLogger.i(this,"retryOnVideoError called");
		try{
			// Clearing the flag makes playVideo go through setVideo again, so the URL and auth
			// cookie are built anew.
			didUrlSet = false;
			videoPlayErrorText.setVisibility(View.GONE);
			retryOption.setVisibility(View.GONE);
			// Restores the default message, because the no-internet paths overwrite this text.
			videoPlayErrorText.setText(mContext.getString(R.string.unable_to_play_video));
			showLoadingViews();
			controlImage.setVisibility(View.VISIBLE);
			playVideo();
			videoStatus = isVideoPlaying;
			isPausedManually = false;
		}catch (Exception e) {
		}
	}
	
	private void showControlView() {
		videoControlLayout.setVisibility(View.VISIBLE);
	}

	private void showErrorAndRetry() {
		WLogger.i(this, "showErrorAndRetry() called");
		// Once a video has loaded, the thumbnail stays hidden behind the error; before that, the
		// thumbnail layout and image are shown.
		if(isVideoLoaded){
			initialImageView.setVisibility(View.INVISIBLE);
		}else{
			staticImageLayout.setVisibility(View.VISIBLE);
			initialImageView.setVisibility(View.VISIBLE);
		}
		videoLoadingBar.setVisibility(View.INVISIBLE);
		controlImage.setVisibility(View.INVISIBLE);
		videoControlLayout.setVisibility(View.VISIBLE);
		videoPlayErrorText.setVisibility(View.VISIBLE);
		retryOption.setVisibility(View.VISIBLE);
	}

	private void showLoadingViews() {
		staticImageLayout.setVisibility(View.VISIBLE);
		videoLoadingBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Unlike showLoadingViews, this also hides the thumbnail image, so buffering over a loaded
	 * video shows only the spinner.
	 */
	private void showOnlyLoadingViews() {
		staticImageLayout.setVisibility(View.VISIBLE);
		videoLoadingBar.setVisibility(View.VISIBLE);
		initialImageView.setVisibility(View.INVISIBLE);
	}

	private void showThumbnailImage() {
		staticImageLayout.setVisibility(View.VISIBLE);

	}

	public CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	public CustomVideoView(Context context) {
		super(context);
		init(context);

	}

	public void checkVideoPause() {
		// pauseVideo always sets isPausedManually, so the old value is saved and restored; a
		// host-driven pause then does not count as a user pause, and checkVideoPlay can resume it.
		if (isVideoLoaded && videoStatus != isPlayCompleted) {
			boolean wasPausedManually = isPausedManually;
			pauseVideo();
			isPausedManually = wasPausedManually;
		}
	}

	public void checkVideoPlay() {
		if (isVideoLoaded && videoStatus != isPlayCompleted) {
			// A video the user paused stays paused, and a completed video is not restarted.
			if (!isPausedManually) {
				playVideo();
			}
		}
	}

	public int getSeekPosition() {
		return mVideoView.getCurrentPosition();
	}

	public void initializeTalkVideoView(String thumbnailUrl, String chapterPath, ImageLoader mImageLoader) {
		this.chapterPath = chapterPath;
		// If no earlier initializeVideoView call assigned mVideoView, setVideo reaches
		// setVideoUrl's null branch, which sets the URI without starting. The paused status then
		// makes the first control tap start playback through playVideo, which skips the network
		// check for paused status.
		didUrlSet = false;
		setVideo();
		videoStatus = isVideoPaused;
		initializeVideoView(thumbnailUrl, chapterPath, mImageLoader);
	}

	public void initializeVideoView(String thumbnailUrl, String chapterPath, ImageLoader mImageLoader) {
		// Looks up every child view, registers this object for prepared, completion and error
		// callbacks, and wires the tap and auto-hide logic. Every other method relies on the
		// fields assigned here.
		this.mImageLoader = mImageLoader;
		((RelativeLayout) introLayout.findViewById(R.id.introductionVideoHolder)).setVisibility(View.VISIBLE);
		this.chapterPath = chapterPath;
		this.thumbnailUrl = thumbnailUrl;
		controlImage = (ImageView) introLayout.findViewById(R.id.controlImage);
		controlLayout = (RelativeLayout) introLayout.findViewById(R.id.videoController);
		videoControlLayout = (RelativeLayout) introLayout.findViewById(R.id.videoControlLayout);
		WLogger.i(this, "Initializing the video view");
		mVideoView = (MelvodorVideoView) introLayout.findViewById(R.id.introVideo);
		mVideoView.setOnPreparedListener(this);
		mVideoView.setOnCompletionListener(this);
		mVideoView.setOnErrorListener(this);
		mVideoView.setMediaController(mediaControls);
		staticImageLayout = (RelativeLayout) introLayout.findViewById(R.id.staticImageLayout);
		initialImageView = (ImageView) introLayout.findViewById(R.id.videoImageView);
		videoPlayErrorText = (TextView) introLayout.findViewById(R.id.videoPlayError);
		videoPlayErrorText.setVisibility(View.GONE);
		
		retryOption = (TextView) findViewById(R.id.retryOption);
		
		videoLoadingBar = (ProgressBar) introLayout.findViewById(R.id.videoLoadingProgressBar);
		// Keeps isPaused and the control overlay in step with play and pause started from the
		// video view itself.
		mVideoView.setPlayPauseListener(new MelvodorVideoView.PlayPauseListener() {

			@Override
			public void onPause() {
				WLogger.i(this, "on pause");
				videoControlLayout.setVisibility(View.VISIBLE);
				isPaused = true;

			}

			@Override
			public void onPlay() {
				WLogger.i(this, "on play");
				videoControlLayout.setVisibility(View.INVISIBLE);
				isPaused = false;
			}
		});
		controlLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				WLogger.i(this, "controlLayout clicked. old-videoStatus: " + videoStatus);
				// Three cases: playing pauses and marks a user pause; paused status resumes; any
				// other status (0, error, completed) retries when online or shows the no-internet
				// error. For example, a tap after completion goes to retryOnVideoError, which
				// rebuilds the URL and plays from the start.
				if (mVideoView != null && mVideoView.isPlaying()) {
					pauseVideo();
					videoStatus = isVideoPaused;
					isPausedManually = true;
				} else if (videoStatus == isVideoPaused) {
					playVideo();
					videoStatus = isVideoPlaying;
					isPausedManually = false;
				} else{
					if(mediaControls != null){
						mediaControls.hide();
					}
					if(MelvodorUtility.getInstance().isNetworkConnected(mContext)){
						retryOnVideoError();
					}else{
						showLoadingViews();
						videoPlayErrorText.setText(mContext.getString(R.string.no_internet_connection));
						hideControlViews();
						showErrorAndRetry();
					}
				}
				// Hiding and then showing the MediaController brings it back up after each tap
				// once the video has loaded; failures are only logged.
				if(mediaControls!= null && isVideoLoaded){
					try{
						mediaControls.hide();
						mediaControls.show();
					}catch (Exception e) {
						WLogger.e(this, e.getMessage());
					}
				}
				
				WLogger.i(this, "control layout new-videoStatus: " + videoStatus);

			}
		});
		fullscreenButton = (LinearIcon) findViewById(R.id.fullscreenButton);
		fullscreenButton.setVisibility(View.GONE);

		// Posted by showControls to hide the overlay after 5 seconds, except after completion,
		// where it stays visible so the replay icon remains reachable.
		hideControlRunnable = new Runnable() {

			@Override
			public void run() {
				if (videoStatus != isPlayCompleted) {
					videoControlLayout.setVisibility(View.INVISIBLE);
				}else{
					videoControlLayout.setVisibility(View.VISIBLE);
				}
			}
		};
		// The thumbnail is loaded into initialImageView, which the loading and error overlays show
		// or hide.
		mImageLoader.displayImage(thumbnailUrl, initialImageView);

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		videoControlLayout.setVisibility(View.VISIBLE);
		// The replay icon and completed status make the next control tap take the retry path,
		// which replays the video.
		controlImage.setImageResource(R.drawable.retro_replay_button);
		videoStatus = isPlayCompleted;
		WLogger.i(this, "video Completed");
		if (chapterDetailView != null) {
			chapterDetailView.sendMarkComplete(10L);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		WLogger.e(this, "Video error thus mediaPlayer reset() called");
		// The player is reset before the error overlay is shown; the switch below only logs the
		// error code.
		mp.reset();
		showErrorAndRetry();
		videoStatus = isVideoError;
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_IO:
			WLogger.e(this, "media error IO");
			break;
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			WLogger.e(this, "media error server died");
			break;
		case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
			WLogger.e(this, "media error time out");
			break;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			WLogger.e(this, "media error unknown");
			break;
		case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
			WLogger.e(this, "media error unsupported");
			break;
		case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
			WLogger.e(this, "media error not valid for progressive playback");
			break;
		default:
			WLogger.e(this, "default case of media error");
			break;
		}

		// Returning true marks the error as handled, so MediaPlayer does not go on to call
		// onCompletion.
		return true;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		WLogger.i(this, "10114014 hash code of the media player  " + mp.toString());
		WLogger.i(this, "On video prepared ");
		// isVideoLoaded enables checkVideoPause, checkVideoPlay and the MediaController re-show in
		// the click handler.
		isVideoLoaded = true;
		WLogger.i(this, "Video length is " + mVideoView.getDuration());
		mediaPlayer = mp;
		if (chapterDetailView != null) {
			mControlHandler = new Handler();
			int videoLength = mVideoView.getDuration();
			markCompleteRunnable = new Runnable() {

				@Override
				public void run() {
					chapterDetailView.enableMarkCompleteLayout();

				}
			};
			// Mark-complete becomes available after 80% of the video length
			mControlHandler.postDelayed(markCompleteRunnable, videoLength * 80L / 100L);

		}
		hideLoadingViews();
		mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {

			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {

				if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
					WLogger.i(this, "MEDIA_INFO_BUFFERING_START");
					// Buffering start shows the spinner only; when the network is gone as well, it
					// switches straight to the no-internet error.
					showOnlyLoadingViews();
					// No internet Connection
					if(!MelvodorUtility.getInstance().isNetworkConnected(mContext)){
						videoPlayErrorText.setText(mContext.getString(R.string.no_internet_connection));
						showErrorAndRetry();
						videoStatus = isVideoError;
						
					}
				} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
					WLogger.i(this, "MEDIA_INFO_BUFFERING_START");
					hideLoadingViews();

				} else if (what == MediaPlayer.MEDIA_INFO_NOT_SEEKABLE) {
					WLogger.i(this, "MEDIA_INFO_NOT_SEEKABLE");

				} else if (what == MediaPlayer.MEDIA_INFO_METADATA_UPDATE) {
					WLogger.i(this, "MEDIA_INFO_METADATA_UPDATE");

				} else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
					WLogger.i(this, "MEDIA_INFO_VIDEO_RENDERING_START");

				} else if (what == MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING) {
					WLogger.i(this, "MEDIA_INFO_VIDEO_TRACK_LAGGING");

				} else if (what == MediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE) {
					WLogger.i(this, "MEDIA_INFO_UNSUPPORTED_SUBTITLE");

				} else if (what == MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING) {
					WLogger.i(this, "MEDIA_INFO_BAD_INTERLEAVING");

				} else if (what == MediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT) {
					WLogger.i(this, "MEDIA_INFO_SUBTITLE_TIMED_OUT");

				} else if (what == MediaPlayer.MEDIA_INFO_UNKNOWN) {
					WLogger.i(this, "MEDIA_INFO_UNKNOWN");

				} else {
					WLogger.i(this, "other media info " + what);
				}

				// Returns false for every code, including those it acted on.
				return false;
			}
		});

		// When the video is prepared while the view is hidden, the overlay shows the play icon
		// instead of staying blank.
		if (!isThisViewVisible) {
			controlImage.setImageResource(R.drawable.retro_play_button);
			videoControlLayout.setVisibility(View.VISIBLE);
		}
		mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

			@Override
			public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
				WLogger.i(this, "Buffering percent " + percent);
				// setVideoUrl starts playback as soon as the path is set, so buffering updates are
				// where a hidden view gets paused.
				if(isThisViewVisible == false){
					pauseVideo();
				}
			}
		});
		mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
			
			@Override
			public void onSeekComplete(MediaPlayer mp) {
				WLogger.i(this, "onSeekCompleted() called");
				// Pairs with the five-argument initializeVideoView, which shows the thumbnail and
				// then seeks; the thumbnail and spinner go once the seek lands.
				hideThumbnailImage();
				hideLoadingViews();
				
			}
		});
	}
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		WLogger.i(this, "window focus changed");
	}


	/**
	 * Sets isPausedManually whenever a video view exists, even if nothing is playing; the view is
	 * paused and the play icon shown only while it is playing.
	 */
	public void pauseVideo() {
		WLogger.i(this, "video pause() called");
		if (mVideoView != null) {
			// Set even when nothing is playing, so checkVideoPlay will not resume after a
			// pauseVideo call made outside checkVideoPause.
			isPausedManually = true;
			if (mVideoView.isPlaying()) {
				videoControlLayout.setVisibility(View.VISIBLE);
				controlImage.setImageResource(R.drawable.retro_play_button);
				mVideoView.pause();
				videoStatus = isVideoPaused;
			}
		}
	}

	/**
	 * True once setVideoUrl has run; only retryOnVideoError and initializeTalkVideoView clear it.
	 */
	private boolean didUrlSet = false;

	public void playVideo() {
		WLogger.i(this, "video play() called didUrlSet is " + didUrlSet);
		showLoadingViews();
		// The first call resolves the URL and starts playback through setVideo. Later calls either
		// show the no-internet error (checked unless resuming from paused status) or start a view
		// that is not already playing.
		if (!didUrlSet) {
			setVideo();
			showLoadingViews();
		} else {
			WLogger.i(this, "video playing");
			if(videoStatus != isVideoPaused && 
					!MelvodorUtility.getInstance().isNetworkConnected(mContext)){
				// No internet connection
				videoStatus = isVideoError;
				hideLoadingViews();
				hideControlViews();
				showErrorAndRetry();
			} else if (mVideoView != null && !mVideoView.isPlaying()) {
				WLogger.i(this, "video is being played");
				hideControlViews();
				controlImage.setImageResource(R.drawable.retro_pause_button);
				mVideoView.start();
				videoStatus = isVideoPlaying;
				hideThumbnailImage();
			}
		}

	}

	public void setParentObj(ChapterDetailViewFragment parentObj) {
		this.chapterDetailView = parentObj;
	}

	public void setVideo() {

		WLogger.i(this, "10114014 video url is " + chapterPath);
		// A null chapterPath leaves didUrlSet false, so nothing plays. Exceptions from URL
		// resolution are logged and leave the flag as it was.
		if (!didUrlSet) {
			try {
				if(chapterPath != null){
					if(isLocalVideo){
						setVideoUrl(chapterPath);
					}else{
						String tokenUrl = MelvodorUtility.getInstance(). getResolvedUrl(chapterPath, mContext, null, true);
						WLogger.i(this, "Intro video url " + tokenUrl);
						setVideoUrl(tokenUrl);
					}
					
				}
			} catch (Exception e) {
				WLogger.e(this, e.getMessage());
			}

		}
	}
	public void setVideoUrl(String videoUrl){
		if (mVideoView != null) {
			didUrlSet = true;
			String playUrl = videoUrl;
			// String.replace swaps every occurrence: "a/b.mp4" plays as "a/b_playlist.m3u8".
			if(isAdaptiveBitrate){
				playUrl = videoUrl.replace(".mp4", "_playlist.m3u8");				
			}
			Map<String,String> requestHeaders = new HashMap<String, String>();
			MelvodorRequestGenerator requestGenerator = new MelvodorRequestGenerator();
			// The cookie is built from the session id and the unmodified videoUrl, not from the
			// playlist path that is played.
			String authCookies = requestGenerator.authVideoCookie(((MelvodorApplication) getContext().getApplicationContext()).userSession.getJSessionId(), mContext, videoUrl);
			requestHeaders.put("Cookie", authCookies);
			mVideoView.setVideoPath(playUrl,requestHeaders);
			WLogger.i(this, "after parsing url: " + Uri.parse(playUrl).toString());
			mVideoView.requestFocus();
			mVideoView.start();
			videoStatus = isVideoPlaying;
			showLoadingViews();	
			hideControlViews();
			
			hideLoadingViews();
		} else {
			WLogger.i(this, "10114014 mVideoView is null uri is set");
			// With no video view yet, it is looked up and given the URI without headers and
			// without starting.
			didUrlSet = true;
			mVideoView = (MelvodorVideoView) introLayout.findViewById(R.id.introVideo);
			mVideoView.setVideoURI(Uri.parse(videoUrl));
		}
	}


	public void setViewVisibility(boolean isVisible) {
		// Read by onPrepared and the buffering listener to decide whether to pause.
		isThisViewVisible = isVisible;

	}

	public void showControls() {
		videoControlLayout.setVisibility(View.VISIBLE);
		try{
			mediaControls.show();
		}catch (Exception  e) {
			 WLogger.d("media", "mediaControls was null in showControls()");
		}
		
		// Removing pending callbacks first makes repeated calls restart the 5-second timer instead
		// of stacking hides; no hide is scheduled until a URL has been set.
		mControlHandler.removeCallbacks(hideControlRunnable);
		if(didUrlSet){
			mControlHandler.postDelayed(hideControlRunnable, 5000);
		}
		
	}

	public void stopVideo() {
		if (mVideoView != null) {
			mVideoView.stopPlayback();
		}
	}

	public void initializeVideoView(String thumbnailUrl, String chapterPath, ImageLoader mImageLoader, int seekPosition, boolean isLocalVideo) {
		// Both flags are set before initializeVideoView because playVideo, through setVideo, reads
		// isLocalVideo, and setVideoUrl reads isAdaptiveBitrate.
		isAdaptiveBitrate = false;
		this.isLocalVideo = isLocalVideo;
		initializeVideoView(thumbnailUrl, chapterPath, mImageLoader);
		showLoadingViews();
		playVideo();
		showLoadingViews();
		showThumbnailImage();
		WLogger.i(this, "done initializing now seeking to: " + seekPosition);
		// The seek is issued right after playback starts; the thumbnail shown above stays until
		// onSeekComplete hides it.
		mVideoView.seekTo(seekPosition);
	}

}
