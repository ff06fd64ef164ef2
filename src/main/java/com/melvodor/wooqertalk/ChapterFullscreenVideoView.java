/*
 * Plays a chapter video full screen and returns the playback position to the caller when back is
 * pressed. onCreate reads the intent extras, then picks ExoVideoView or CustomVideoView with
 * MelvodorUtility.isExoSupported() and initializes it; every later method repeats that check, so
 * only one of the two view fields is ever assigned. When isRetro is set, onStatusChange sends
 * start and end tracks through TrackerUtil. onTrackingResponse, delivered over EventBus only
 * between onStart and onStop, supplies the TrackingResponse the end track needs.
 * previousVideoStatus and previousVideoCompletedTime carry state between these two callbacks.
 */
package com.melvodor.wooqertalk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.android.melvodor.MelvodorBaseActivity;
import com.android.melvodor.listeners.VideoStatusListener;
import com.android.melvodor.util.TrackingUtil.TrackerUtil;
import com.android.melvodor.util.TrackingUtil.model.TrackingResponse;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.CustomVideoView;
import com.android.melvodor.views.ExoVideoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChapterFullscreenVideoView extends
		MelvodorBaseActivity implements VideoStatusListener {

	String videoUrl, thumbUrl;
	ExoVideoView mVideoLayout;
	CustomVideoView mVideoLayoutIcs;
	ImageLoader imageDownloader;
	RelativeLayout videoControlLayout;
	long initialPosition;
	boolean isLocalVideo;
	private long moduleId, chapterId, updationId;
	boolean isRetro;

	private TrackingResponse trackingResponse;
	private int previousVideoStatus = 0;
	private long previousVideoCompletedTime = 0;

	/**
	 * Returns isLocalVideo, seekPosition and isPaused from whichever view is active, so the caller
	 * can resume inline at the same point.
	 */
	@Override
	public void onBackPressed() {
		// setting result to be sent back to the caller
		Intent i = new Intent();
		i.putExtra("isLocalVideo", isLocalVideo);
		if (MelvodorUtility.isExoSupported()) {
			i.putExtra("seekPosition", mVideoLayout.getSeekPosition());
			i.putExtra("isPaused", mVideoLayout.isPaused);
			WLogger.i(this, "activity result check sending seek "
					+ mVideoLayout.getSeekPosition());
		} else {
			i.putExtra("seekPosition", mVideoLayoutIcs.getSeekPosition());
			i.putExtra("isPaused", mVideoLayoutIcs.isPaused);
			WLogger.i(this, "activity result check sending seek "
					+ mVideoLayoutIcs.getSeekPosition());
		}
		// setResult has to come before super.onBackPressed, which finishes the activity; a result
		// set afterwards would not reach the caller.
		setResult(RESULT_OK, i);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_fullscreen_video_view);

		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		// Keeps the screen awake during playback, and BRIGHTNESS_OVERRIDE_NONE leaves brightness
		// to the system setting.
		params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		this.getWindow().setAttributes(params);

		if (MelvodorUtility.isExoSupported()) {
			mVideoLayout = (ExoVideoView) findViewById(R.id.chapterFullscreenVideoView);
		} else {
			mVideoLayoutIcs = (CustomVideoView) findViewById(R.id.chapterFullscreenVideoViewIcs);
		}
		getActionBar().hide();

		// If the intent has no extras, this is null and each try block swallows the exception,
		// leaving the fields at false, null and 0.
		Bundle extras = getIntent().getExtras();
		try {
			isRetro = extras.getBoolean("isRetro", false);
			videoUrl = extras.getString("url");
			extras.getBoolean("isAdaptiveBitrate");
			isLocalVideo = extras.getBoolean("isLocalVideo");
			extras.putBoolean("isRetro", true);
			moduleId = extras.getLong("moduleId");
			chapterId = extras.getLong("chapterId");
			updationId = extras.getLong("updationId");

			WLogger.i(ChapterFullscreenVideoView.this,
					"videoUrl received as: " + videoUrl);
		} catch (Exception e) {
		}

		// initial position
		try {
			initialPosition = extras.getLong("seekPosition", 0);
			WLogger.i(ChapterFullscreenVideoView.this,
					"got seekPosition as: " + initialPosition);

			// set previous status to zero to prevent sending duplicate tracks
			if (initialPosition == 0) {
				previousVideoStatus = 0;
			}
		} catch (Exception e) {
			initialPosition = 0;
		}
		// thumbnail url
		try {
			thumbUrl = extras.getString("thumbUrl", "");
			WLogger.i(ChapterFullscreenVideoView.this,
					"got thumbUrl as: " + thumbUrl);
		} catch (Exception e) {
		}

		imageDownloader = ImageLoader.getInstance();

		// create video view and load video accordingly
		if (MelvodorUtility.isExoSupported()) {
			mVideoLayout.setVisibility(View.VISIBLE);
			mVideoLayout.initializeVideoView(thumbUrl, videoUrl, imageDownloader,
					initialPosition, isLocalVideo, true);
			mVideoLayout.setVideoListener(this);
		} else {
			mVideoLayoutIcs.setVisibility(View.VISIBLE);
			// This view takes an int position, so the long is narrowed here.
			mVideoLayoutIcs.initializeVideoView(thumbUrl, videoUrl, imageDownloader,
					(int) initialPosition, isLocalVideo);
		}
	}

	@Override
	protected void onDestroy() {
		if (MelvodorUtility.isExoSupported()) {
			// Only the Exo view is released here; the other view gets no call.
			mVideoLayout.releasePlayer();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// the video will be paused
		if (MelvodorUtility.isExoSupported()) {
			mVideoLayout.pauseVideo();
		}
		super.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with unregister in onStop, so tracking responses are delivered only while the
		// activity is started.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStatusChange(int status) {
		WLogger.e(ChapterFullscreenVideoView.this, "Video status : "
				+ status + " - " + updationId + " - " + isRetro);
		if (trackingResponse != null) {
			WLogger.e(ChapterFullscreenVideoView.this,
					"trackingResponse " + trackingResponse.toString());
		}
		// The status codes are compared as raw ints. Example: 0 then 4 sends a start track stamped
		// in seconds; 4 then 2 with no response and updationId 0 stores the completion second,
		// which onTrackingResponse later sends.
		if (isRetro) {
			// app was open and video has started playing
			if ((previousVideoStatus == 0 && status == 4)
					|| (previousVideoStatus == 2 && status == 4)) {
				// Drops any response from an earlier play so this play's end track waits for a new
				// response.
				trackingResponse = null;

				// send start track
				TrackerUtil.sendRetroStartTrack(moduleId, chapterId,
						System.currentTimeMillis() / 1000);

				// Clears a completion time left from an earlier play, so onTrackingResponse cannot
				// send it for this one.
				previousVideoCompletedTime = 0;
			}

			// app was open and video has ended
			if (status == 2) {
				if (trackingResponse != null) {
					// send complete track
					TrackerUtil.sendRetroEndTrack(
							System.currentTimeMillis() / 1000, trackingResponse);
				} else {
					// this is to be sent when Tracking Response is received
					if (updationId > 0) {
						// This local shadows the field, which stays null; it carries only
						// updationId so the end track can go out at once.
						TrackingResponse trackingResponse = new TrackingResponse();
						trackingResponse.setUpdationId(updationId);
						TrackerUtil.sendRetroEndTrack(
								System.currentTimeMillis() / 1000,
								trackingResponse);
					} else {
						// A nonzero value marks an end track still pending; onTrackingResponse
						// sends it when a response arrives.
						previousVideoCompletedTime = System.currentTimeMillis() / 1000;
					}
				}
			}

			// Updated only when isRetro is true, so for other videos it stays 0.
			previousVideoStatus = status;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	// ###################################### Tracking --start
	@Subscribe
	public void onTrackingResponse(TrackingResponse trackingResponse) {
		WLogger.e(ChapterFullscreenVideoView.this, "Got Tracking Response - "
				+ trackingResponse.toString());
		this.trackingResponse = trackingResponse;

		// app was open, video completed before the Tracking Response was
		// received
		if (previousVideoStatus == 2
				&& previousVideoCompletedTime > 0) {
			// Uses the stored completion second rather than the current time, so the end track
			// reflects when playback actually finished.
			TrackerUtil.sendRetroEndTrack(previousVideoCompletedTime,
					trackingResponse);
		}
	}

	// ###################################### Tracking --end
}
