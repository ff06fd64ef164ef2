package com.android.melvodor.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.melvodor.data.local.entity.RetroDetails;
import com.android.melvodor.listeners.VideoStatusListener;
import com.android.melvodor.util.MelvodorUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;

/**
 * Home-screen retro card: the retro video with its thumbnail and name, the change-retro control
 * and the previous/next indicators on either side. Playback changes are reported to the video
 * listener: 4 playing, 3 paused, 2 completed.
 */
public class MelvodorRetroView extends RelativeLayout {

    public static final int isPlayCompleted = 2;
    public static final int isVideoPaused = 3;
    public static final int isVideoPlaying = 4;

    public LinearLayout changeRetroLayout;

    TextView retroNameTextView;
    VideoView retroVideoView;
    ImageView retroThumbnail;
    ImageView retroPlayControl;
    RelativeLayout retroLeftItemIndicatorLayout;
    RelativeLayout retroRightItemIndicatorLayout;

    LayoutInflater mInflator;
    private VideoStatusListener videoStatusListener;
    private Long updationId;
    private boolean isVideoSet;

    /**
     * The given width and height are applied as LinearLayout.LayoutParams.
     */
    public MelvodorRetroView(Context context, int width, int height) {
        super(context);
        mInflator = LayoutInflater.from(context);
        init(width, height);
    }

    private void init(int width, int height) {
        setLayoutParams(new LinearLayout.LayoutParams(width, height));
        View retroView = mInflator.inflate(R.layout.retro_layout, null);
        addView(retroView);

        retroLeftItemIndicatorLayout = (RelativeLayout) retroView.findViewById(R.id.retroLeftIndicatorLayout);
        retroRightItemIndicatorLayout = (RelativeLayout) retroView.findViewById(R.id.retroRightIndicatorLayout);
        retroNameTextView = (TextView) retroView.findViewById(R.id.retro_title);
        retroVideoView = (VideoView) retroView.findViewById(R.id.retro_video);
        retroThumbnail = (ImageView) retroView.findViewById(R.id.retro_thumbnail);
        retroPlayControl = (ImageView) retroView.findViewById(R.id.retro_play);
        changeRetroLayout = (LinearLayout) retroView.findViewById(R.id.change_retro_layout);
        changeRetroLayout.setVisibility(GONE);

        retroVideoView.setOnCompletionListener(mp -> {
            showRetroThumbnail();
            notifyStatus(isPlayCompleted);
        });
        retroPlayControl.setOnClickListener(v -> playVideo());
        retroThumbnail.setOnClickListener(v -> playVideo());
    }

    public void setVideoListener(VideoStatusListener videoStatusListener) {
        this.videoStatusListener = videoStatusListener;
    }

    public void showChangeRetroLayout(boolean show) {
        changeRetroLayout.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Shows the retro's name and thumbnail and prepares its video. A null indicator text hides that
     * side.
     */
    public void populateRetroView(RetroDetails retroDetails, int retroItemCount, ImageLoader imageLoader, String rightIndicatorText, String leftIndicatorText,
            LayoutParams layoutParams) {
        retroNameTextView.setText(retroDetails.retroName);

        if (!TextUtils.isEmpty(retroDetails.thumbUrl)) {
            imageLoader.displayImage(MelvodorUtility.getInstance().getResolvedUrl(retroDetails.thumbUrl, getContext(), null, false), retroThumbnail);
        }
        String videoUrl = !TextUtils.isEmpty(retroDetails.contentUrl) ? retroDetails.contentUrl : retroDetails.retroPath;
        if (!TextUtils.isEmpty(videoUrl)) {
            retroVideoView.setVideoURI(Uri.parse(MelvodorUtility.getInstance().getResolvedUrl(videoUrl, getContext(), null, false)));
            isVideoSet = true;
        }
        showRetroThumbnail();

        View indicator;
        if (rightIndicatorText != null) {
            indicator = mInflator.inflate(R.layout.right_indicator_layout, null);
            ((TextView) indicator.findViewById(R.id.nextItemText)).setText(rightIndicatorText);
            indicator.setLayoutParams(layoutParams);
            retroRightItemIndicatorLayout.addView(indicator);
        } else {
            retroRightItemIndicatorLayout.setVisibility(View.GONE);
        }
        if (leftIndicatorText != null) {
            indicator = mInflator.inflate(R.layout.left_indicator_layout, null);
            ((TextView) indicator.findViewById(R.id.prevItemText)).setText(leftIndicatorText);
            indicator.setLayoutParams(layoutParams);
            retroLeftItemIndicatorLayout.addView(indicator);
        } else {
            retroLeftItemIndicatorLayout.setVisibility(View.GONE);
        }
    }

    private void playVideo() {
        if (!isVideoSet) {
            return;
        }
        retroThumbnail.setVisibility(GONE);
        retroPlayControl.setVisibility(GONE);
        retroVideoView.start();
        notifyStatus(isVideoPlaying);
    }

    public void pauseVideo() {
        if (retroVideoView.isPlaying()) {
            retroVideoView.pause();
            notifyStatus(isVideoPaused);
        }
    }

    /**
     * Pauses the video and covers it with its thumbnail and play control.
     */
    public void showRetroThumbnail() {
        pauseVideo();
        retroThumbnail.setVisibility(VISIBLE);
        retroPlayControl.setVisibility(VISIBLE);
    }

    public void releasePlayer() {
        retroVideoView.stopPlayback();
        isVideoSet = false;
    }

    /**
     * Keeps the id the tracking server gave the start of this retro's playback.
     */
    public void setUpdationId(Long updationId) {
        this.updationId = updationId;
    }

    public Long getUpdationId() {
        return updationId;
    }

    private void notifyStatus(int status) {
        if (videoStatusListener != null) {
            videoStatusListener.onStatusChange(status);
        }
    }
}
