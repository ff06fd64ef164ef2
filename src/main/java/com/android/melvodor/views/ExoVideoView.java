/*
 * Wraps an ExoPlayer-based DemoPlayer in a RelativeLayout that draws video onto a SurfaceView,
 * with a thumbnail, loading spinner, play/replay control and error/retry text over it. Callers
 * must call initializeVideoView before playVideo or preparePlayer, because the overlay views those
 * methods touch are looked up there and not in init. preparePlayer builds the player lazily
 * through getRendererBuilder. The player's callbacks (onStateChanged, onError, onVideoSizeChanged)
 * then drive the overlays and the videoStatus field, which the tap handler reads to choose pause,
 * resume, replay or retry. releasePlayer sets the player to null so the next playVideo builds a
 * fresh one, and status changes go to an optional VideoStatusListener and
 * ChapterDetailViewFragment.
 */
package com.android.melvodor.views;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.melvodor.ChapterDetailViewFragment;
import com.android.melvodor.MelvodorHomeScreen;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.android.melvodor.listeners.VideoStatusListener;
import com.android.melvodor.model.MelvodorRetro;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecUtil;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.google.android.exoplayer.util.Util;
import com.google.android.exoplayer.metadata.PrivMetadata;
import com.google.android.exoplayer.metadata.TxxxMetadata;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.exo.player.DemoPlayer;
import com.melvodor.exo.player.EventLogger;
import com.melvodor.exo.player.ExtractorRendererBuilder;
import com.melvodor.exo.player.HlsRendererBuilder;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.HashMap;
import java.util.Map;

public class ExoVideoView extends RelativeLayout implements DemoPlayer.Listener, DemoPlayer.Id3MetadataListener, AudioCapabilitiesReceiver.Listener,
        SurfaceHolder.Callback {

    /**
     * Values stored in videoStatus and passed to statusListener.onStatusChange; videoStatus starts
     * at 0, which matches none of them, and onError stores isVideoError.
     */
    public static final int isPlayCompleted = 2;
    public static final int isVideoPaused = 3;
    public static final int isVideoPlaying = 4;
    final int isVideoError = 5;


    public static final int TYPE_HLS = 2;
    public static final int TYPE_MP4 = 3;

    /**
     * Created on the first ready state only; once it is non-null, later ready transitions (after a
     * seek or rebuffer) do not post the 80% timer again.
     */
    Handler markCompleteHandler;
    Runnable markCompleteRunnable;
    /**
     * Built in initializeVideoView; keeps the control overlay visible only when playback has
     * completed, so the replay button stays on screen.
     */
    Runnable hideControlRunnable;
    ImageLoader mImageLoader;
    LayoutInflater mInflator;
    private boolean isAdaptiveBitrate;
    private boolean isShowSeekBar;
    ProgressBar videoLoadingBar;
    RelativeLayout retroRightIndicatiorLayout;
    RelativeLayout retroLeftIndicatiorLayout;
    RelativeLayout retroLayout;
    ImageView thumbnailImage;
    TextView videoPlayErrorText;
    TextView retryOption;
    public boolean isVideoLoaded;
    public Context mContext;
    /**
     * With the initial 0, a tap before any playback matches neither the paused nor the completed
     * case, so it falls through to the retry/network branch.
     */
    int videoStatus = 0;
    ImageView controlImage;
    RelativeLayout videoControlLayout, videoActionsLayout;
    RelativeLayout thumbnailLayout;
    String videoUrl, thumbnailUrl;
    private DemoPlayer player;
    /**
     * Set when a new player is built and cleared after prepare(), so each player instance is
     * prepared exactly once by preparePlayer.
     */
    private boolean playerNeedsPrepare;
    /**
     * Captured by releasePlayer and passed back to preparePlayer by onAudioCapabilitiesChanged, so
     * a rebuilt player resumes where the old one stopped.
     */
    private long playerPosition;
    private Uri contentUri;
    private MediaController mediaController;
    private EventLogger eventLogger;
    private AspectRatioFrameLayout videoFrame;
    private SurfaceView surfaceView;
    private ChapterDetailViewFragment chapterDetailView;
    private boolean isLocalVideo;
    private VideoStatusListener statusListener;
    private boolean didUrlSet = false;
    private AudioCapabilitiesReceiver audioCapabilitiesReceiver;
    /**
     * Set by every pauseVideo call on a live player; checkVideoPlay will not resume while it is
     * true.
     */
    protected boolean isPausedManually;
    public boolean isPaused;


    public ExoVideoView(Context context) {
        super(context);
        init(context);
    }

    public ExoVideoView(Context mContext, AttributeSet attributeSet, int defStyle) {
        super(mContext, attributeSet, defStyle);
        init(mContext);
    }


    public ExoVideoView(Context mContext, AttributeSet attributeSet) {
        super(mContext, attributeSet);
        init(mContext);

    }

    public void setParentObj(ChapterDetailViewFragment chapterDetailView) {
        this.chapterDetailView = chapterDetailView;

    }

    // Internal methods


    private void init(Context mContext) {
        // Only the surface, frame and indicator views are found here; the thumbnail, spinner,
        // control and error views stay null until initializeVideoView runs.
        this.mContext = mContext;

        mInflator = LayoutInflater.from(mContext);

        retroLayout = (RelativeLayout) mInflator.inflate(R.layout.exo_video_layout, null);

        videoFrame = (AspectRatioFrameLayout) retroLayout.findViewById(R.id.video_frame);
        surfaceView = (SurfaceView) retroLayout.findViewById(R.id.video_surface_view);
        retroLeftIndicatiorLayout = (RelativeLayout) retroLayout.findViewById(R.id.leftIndicatorLayout);
        retroRightIndicatiorLayout = (RelativeLayout) retroLayout.findViewById(R.id.rightIndicatorLayout);
        // Lets surfaceCreated and surfaceDestroyed attach and detach the player's output as the
        // surface comes and goes.
        surfaceView.getHolder().addCallback(this);

        mediaController = new KeyCompatibleMediaController(mContext);
        mediaController.setAnchorView(retroLayout);

        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(mContext, this);
        // Registered once per view; onAudioCapabilitiesChanged is the callback, and it rebuilds
        // the player when output capabilities change.
        audioCapabilitiesReceiver.register();


        // Exceptions thrown by unregister() on this receiver are caught and logged in surfaceDestroyed.
        WLogger.i(this, "10114014 init called of exo video view");

        // Inflating with a null parent means the XML root's layout params are not applied, so the
        // inflated tree is added here with this view's default params.
        addView(retroLayout);


    }


    private void showLoadingViews() {
        thumbnailLayout.setVisibility(VISIBLE);
        videoLoadingBar.setVisibility(VISIBLE);
    }

    /**
     * Keeps the thumbnail container visible but hides the image, so only the spinner shows, the
     * same look the buffering state uses.
     */
    private void showOnlyLoadingViews() {
        thumbnailLayout.setVisibility(VISIBLE);
        videoLoadingBar.setVisibility(VISIBLE);
        thumbnailImage.setVisibility(INVISIBLE);
    }

    /**
     * The thumbnail container becomes INVISIBLE (keeps its space) while the spinner becomes GONE;
     * hideThumbnailImage uses GONE for the container.
     */
    private void hideLoadingViews() {
        thumbnailLayout.setVisibility(INVISIBLE);
        videoLoadingBar.setVisibility(GONE);
    }


    private void hideThumbnailImage() {
        thumbnailLayout.setVisibility(GONE);
    }

    /**
     * Besides returning the builder, this sets contentUri as a side effect. Remote URLs are
     * resolved through MelvodorUtility, while local ones are used as given.
     */
    private DemoPlayer.RendererBuilder getRendererBuilder() {
        String userAgent = Util.getUserAgent(mContext, "ExoPlayerDemo");
        String resolvedVideoUrl = "";
        if (!isLocalVideo) {
            resolvedVideoUrl = MelvodorUtility.getInstance().getResolvedUrl(videoUrl, mContext, null, true);
        } else {
            resolvedVideoUrl = videoUrl;
        }
        WLogger.i(this, "video url " + resolvedVideoUrl);

        if (isAdaptiveBitrate) {
            // Example: ".../clip.mp4?x=1" becomes ".../clip_playlist.m3u8?x=1" and then
            // ".../clip_playlist.m3u8"; the query is cut off at "?", so the resolved URL must
            // contain one.
            String abs_videoUrl = resolvedVideoUrl.replace(".mp4", "_playlist.m3u8");
            int index = abs_videoUrl.indexOf("?");
            abs_videoUrl = abs_videoUrl.substring(0, index);

            contentUri = Uri.parse(abs_videoUrl);
            Map<String, String> extraHeaders = new HashMap<String, String>();
            // The cookie is built from the session id and the unresolved videoUrl, not the
            // resolved one used for the stream URI.
            extraHeaders.put("Cookie", new MelvodorRequestGenerator().authVideoCookie(((MelvodorApplication) getContext().getApplicationContext()).userSession.getJSessionId(), mContext, videoUrl));

            return new HlsRendererBuilder(mContext, userAgent, contentUri.toString(), extraHeaders);
        } else {
            contentUri = Uri.parse(resolvedVideoUrl);
            return new ExtractorRendererBuilder(mContext, userAgent, contentUri);
        }
    }


    public void setVideoListener(VideoStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * With no player it shows the loading views and builds one that seeks to playFrom; with an
     * existing player playFrom is ignored and playback resumes from the current position.
     */
    public void playVideo(long playFrom) {

        WLogger.i(this, "video play() called didUrlSet is " + didUrlSet);
        hideControlViews();
        if (player == null) {
            showLoadingViews();
            preparePlayer(true, playFrom);
        } else {
            hideLoadingViews();
            player.setPlayWhenReady(true);
        }
        // videoControlLayout is set only in initializeVideoView, so this method needs that call to
        // have happened first.
        videoControlLayout.setVisibility(View.INVISIBLE);
    }


    /**
     * Resets isAdaptiveBitrate to false, so getRendererBuilder takes the progressive
     * ExtractorRendererBuilder branch for this view.
     */
    public void initializeVideoView(String thumbnailUrl, String videoUrl, ImageLoader mImageLoader, boolean isShowSeekBar) {
        isAdaptiveBitrate = false;
        this.isShowSeekBar = isShowSeekBar;
        this.mImageLoader = mImageLoader;
        RelativeLayout layout = (RelativeLayout) retroLayout.findViewById(R.id.videoLayoutHolder);
        layout.setVisibility(VISIBLE);
        this.videoUrl = videoUrl;
        this.thumbnailUrl = thumbnailUrl;
        controlImage = (ImageView) retroLayout.findViewById(R.id.controlImage);
        videoActionsLayout = (RelativeLayout) retroLayout.findViewById(R.id.videoActionsLayout);
        videoControlLayout = (RelativeLayout) retroLayout.findViewById(R.id.videoControlLayout);
        WLogger.i(this, "Initializing the video view");

        thumbnailLayout = (RelativeLayout) retroLayout.findViewById(R.id.thumbnailLayout);
        thumbnailImage = (ImageView) retroLayout.findViewById(R.id.thumbnailImage);

        videoPlayErrorText = (TextView) retroLayout.findViewById(R.id.videoPlayError);
        videoPlayErrorText.setVisibility(GONE);
        // Unlike the other lookups this searches this view's own tree, which still reaches it
        // because retroLayout is a child added in init.
        retryOption = (TextView) findViewById(R.id.retryOption);
        videoLoadingBar = (ProgressBar) retroLayout.findViewById(R.id.videoLoadingProgressBar);

        // The tap handler is the view's play/pause state machine: pause if playing, resume if
        // paused, replay if completed, otherwise retry. It reports the resulting videoStatus to
        // the listener.
        videoActionsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mContext instanceof MelvodorHomeScreen) {
                    GAUtil.sendEvent("home", "retro play button click");
                }
                WLogger.i(this, "controlLayout clicked. old-videoStatus: " + videoStatus);
                toggleControlsVisibility();

                // A playing player is paused unless it has completed; after an error the player is
                // null, so this test fails and the retry branch is reached.
                if (player != null && player.getPlayWhenReady() && videoStatus!=isPlayCompleted) {
                    pauseVideo();
                    // pauseVideo already sets these when the player was playing; setting them here
                    // also covers the case where it had already stopped.
                    videoStatus = isVideoPaused;
                    isPausedManually = true;

                } else {
                    if (videoStatus == isVideoPaused) {
                        // The 0 only matters if the player was released; an existing player just
                        // resumes from its current position.
                        playVideo(0);
                        videoStatus = isVideoPlaying;
                        isPausedManually = false;
                    } else if (videoStatus == isPlayCompleted) {
                        if (player != null) {
                            videoStatus = isVideoPlaying;
                            player.seekTo(0);
                            videoControlLayout.setVisibility(View.INVISIBLE);
                            player.setPlayWhenReady(true);
                        }

                    } else {

                        // When offline, the no-internet text replaces the default error text and
                        // no retry is made; retryOnVideoError restores the default text on a later
                        // attempt.
                        if (MelvodorUtility.getInstance().isNetworkConnected(mContext)) {
                            retryOnVideoError();
                            hideControlViews();
                        } else {
                            showLoadingViews();
                            videoPlayErrorText.setText(mContext.getString(R.string.no_internet_connection));
                            hideControlViews();
                            showErrorAndRetry();
                        }
                    }

                }

                // Fires after every tap, even when videoStatus did not change, e.g. a completed
                // video with a null player.
                if (statusListener != null) {
                    statusListener.onStatusChange(videoStatus);
                }


                WLogger.i(this, "control layout new-videoStatus: " + videoStatus);
            }
        });

        hideControlRunnable = new Runnable() {
            @Override
            public void run() {
                if (videoStatus!=isPlayCompleted) {
                    videoControlLayout.setVisibility(View.INVISIBLE);
                } else {
                    videoControlLayout.setVisibility(View.VISIBLE);
                }
            }
        };

        // The thumbnail URL goes through the same resolver as remote video URLs before the image
        // loader fetches it.
        mImageLoader.displayImage(MelvodorUtility.getInstance().getResolvedUrl(thumbnailUrl, mContext, null, true), thumbnailImage);


    }

    /**
     * isLocalVideo must be set before playVideo, because playVideo reaches getRendererBuilder
     * through preparePlayer, and that method reads the flag. Playback starts at seekPos straight
     * away, and the thumbnail stays visible until the ready state hides it.
     */
    public void initializeVideoView(String thumbnailUrl, String videoUrl, ImageLoader mImageLoader, long seekPos, boolean isLocalVideo, boolean isShowSeekBar) {
        this.isLocalVideo = isLocalVideo;
        initializeVideoView(thumbnailUrl, videoUrl, mImageLoader, isShowSeekBar);

        showLoadingViews();
        playVideo(seekPos);
        showLoadingViews();
        showThumbnailImage();
        WLogger.i(this, "done initializing now seeking to: " + isLocalVideo);

    }


    /**
     * After onError the player is null, so playVideo(0) here builds a new player from position 0
     * rather than resuming. Any exception thrown along the way is swallowed, leaving the overlays
     * as they were at that point.
     */
    private void retryOnVideoError() {
        WLogger.i(this, "retryOnVideoError called");
        try {
            didUrlSet = false;
            videoPlayErrorText.setVisibility(GONE);
            retryOption.setVisibility(GONE);
            // Restores the default text in case the offline branch of the tap handler replaced it,
            // so the next error shows the generic message.
            videoPlayErrorText.setText(mContext.getString(R.string.unable_to_play_video));
            showLoadingViews();
            controlImage.setVisibility(VISIBLE);
            playVideo(0);
            videoStatus = isVideoPlaying;
            isPausedManually = false;
        } catch (Exception e) {

        }
    }

    /**
     * Releases the player but leaves the field set; releasePlayer is the method that also clears
     * it and saves the position.
     */
    public void stopVideo() {
        if (player != null) {
            player.release();
        }
    }

    /**
     * Adds a next/previous indicator view to each side with the given layout params, and hides a
     * side entirely when its text is null.
     */
    public void populateRetroView(MelvodorRetro melvodorRetro, int seqNo, ImageLoader mImageLoader, String nextItemText, String previousItemText, RelativeLayout.LayoutParams layout) {


        if (nextItemText != null) {
            View view = mInflator.inflate(R.layout.right_indicator_layout, null);
            TextView text = (TextView) view.findViewById(R.id.nextItemText);
            text.setText(nextItemText);
            view.setLayoutParams(layout);
            retroRightIndicatiorLayout.addView(view);
        } else {
            retroRightIndicatiorLayout.setVisibility(GONE);
        }

        if (previousItemText != null) {
            View view = mInflator.inflate(R.layout.left_indicator_layout, null);
            TextView text = (TextView) view.findViewById(R.id.prevItemText);
            text.setText(previousItemText);
            view.setLayoutParams(layout);
            retroLeftIndicatiorLayout.addView(view);
        } else {
            retroLeftIndicatiorLayout.setVisibility(GONE);
        }

    }

    private void showThumbnailImage() {
        thumbnailLayout.setVisibility(VISIBLE);
    }


    /**
     * If the video had loaded, the thumbnail image is hidden so the error sits over a blank area;
     * otherwise the thumbnail is shown behind the error.
     */
    private void showErrorAndRetry() {
        WLogger.i(this, "showErrorAndRetry() called");
        if (isVideoLoaded) {
            thumbnailImage.setVisibility(INVISIBLE);

        } else {
            thumbnailLayout.setVisibility(VISIBLE);
            thumbnailImage.setVisibility(VISIBLE);
        }
        videoLoadingBar.setVisibility(INVISIBLE);
        controlImage.setVisibility(INVISIBLE);
        videoControlLayout.setVisibility(VISIBLE);
        videoPlayErrorText.setVisibility(VISIBLE);
        retryOption.setVisibility(VISIBLE);

    }

    /*
    Pauses a loaded video unless it has already completed.
     */
    public void checkVideoPause() {

        // pauseVideo sets isPausedManually; its earlier value is restored so checkVideoPlay can resume.
        if (isVideoLoaded && videoStatus != isPlayCompleted) {
            boolean wasPausedManually = isPausedManually;
            pauseVideo();
            isPausedManually = wasPausedManually;
        }
    }

    /**
     * The counterpart of checkVideoPause: it resumes only a loaded, unfinished video that the user
     * did not pause, starting a new player at 0 if none exists.
     */
    public void checkVideoPlay() {
        if (isVideoLoaded && videoStatus != isPlayCompleted && !isPausedManually) {
            playVideo(0);
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Covers the case where the player was built before the surface existed; preparePlayer
        // also attaches the surface on its own.
        if (player != null) {
            player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Do nothing.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            // Detaches the player from the surface while it is being destroyed, so no frames go to
            // a surface that is about to disappear.
            player.blockingClearSurface();
        }
        if (audioCapabilitiesReceiver != null) {
            try {
                // The receiver is registered only once in init, but the surface can be destroyed
                // more than once, so later calls may find it already unregistered.
                audioCapabilitiesReceiver.unregister();
            } catch (Exception e) {
                WLogger.i(this, "AudioCapabilitiesReceiver " + "wasn't registered");
            }
        }

    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        String text = "playWhenReady=" + playWhenReady + ", playbackState=";
        switch (playbackState) {
            case 3: // buffering
                // While buffering, the spinner shows over the thumbnail container with its image
                // hidden, so the last frame area is blank rather than the thumbnail.
                videoLoadingBar.setVisibility(VISIBLE);
                thumbnailLayout.setVisibility(VISIBLE);
                thumbnailImage.setVisibility(INVISIBLE);
                text += "buffering";
                break;
            case 5: // ended
                // Setting isPlayCompleted makes the next tap seek to 0 and replay, and keeps
                // checkVideoPause and checkVideoPlay from acting.
                videoControlLayout.setVisibility(View.VISIBLE);
                controlImage.setImageResource(R.drawable.retro_replay_button);
                videoStatus = isPlayCompleted;

                if (statusListener != null) {
                    statusListener.onStatusChange(videoStatus);
                }
                WLogger.i(this, "video Completed");
                if (chapterDetailView != null) {
                    chapterDetailView.sendMarkComplete(10);
                }

                text += "ended";
                break;
            case 1: // idle
                text += "idle";
                break;
            case 2: // preparing
                text += "preparing";
                break;
            case 4: // ready
                text += "ready";
                WLogger.i(this, "Buffering complete");
                // The first ready state removes the thumbnail and spinner and marks the video
                // loaded, which enables checkVideoPause and checkVideoPlay.
                hideThumbnailImage();
                hideLoadingViews();
                isVideoLoaded = true;
                if (playWhenReady) {
                    videoControlLayout.setVisibility(View.INVISIBLE);
                }
                WLogger.i(this, "Video length is " + player.getDuration());
                // Enable mark-complete once 80% of the video has elapsed
                if (chapterDetailView != null && markCompleteHandler == null) {
                    markCompleteHandler = new Handler();
                    long videoDuration = player.getDuration();


                    markCompleteRunnable = new Runnable() {
                        @Override
                        public void run() {
                            chapterDetailView.enableMarkCompleteLayout();
                        }
                    };

                    markCompleteHandler.postDelayed(markCompleteRunnable, (videoDuration * 80) / 100);
                }
                break;
            default:
                text += "unknown";
                break;
        }
        WLogger.i(this, "Exo Status " + text);
    }

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        // Values read before releasePlayer are restored on the rebuilt player. releasePlayer also
        // stores playerPosition, which preparePlayer passes to seekTo, so this order is required.
        if (player == null) {
            return;
        }
        boolean backgrounded = player.getBackgrounded();
        boolean playWhenReady = player.getPlayWhenReady();
        releasePlayer();
        preparePlayer(playWhenReady, playerPosition);
        player.setBackgrounded(backgrounded);
    }


    public DemoPlayer getExoPlayer() {
        return player;
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Example: 1920x1080 with pixel ratio 1 gives 1.777; a height of 0 yields 1 to avoid
        // division by zero.
        float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
        videoFrame.setAspectRatio(aspectRatio);
    }

    /**
     * Invoked when there's an error playing the media
     */
    @Override
    public void onError(Exception e) {
        // Releasing the player saves the position and clears the field, and the error status makes
        // the next tap take the retry branch. A toast appears only for DRM and decoder failures;
        // any other error shows just the overlay.
        releasePlayer();
        showErrorAndRetry();
        videoStatus = isVideoError;
        String errorString = null;
        if (e instanceof UnsupportedDrmException) {
            // Special case DRM failures.
            errorString = mContext.getString(R.string.drm_content);
        } else if (e instanceof ExoPlaybackException
                && e.getCause() instanceof MediaCodecTrackRenderer.DecoderInitializationException) {
            // Special case for decoder initialization failures.
            MediaCodecTrackRenderer.DecoderInitializationException decoderInitializationException =
                    (MediaCodecTrackRenderer.DecoderInitializationException) e.getCause();
            // A null decoderName means no suitable decoder was found; the cause then separates a
            // failed decoder query from a missing secure or plain decoder.
            if (decoderInitializationException.decoderName == null) {
                if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                    errorString = mContext.getString(R.string.unable_query_decoder);

                } else if (decoderInitializationException.secureDecoderRequired) {
                    errorString = mContext.getString(R.string.device_does_not_provide_secure_decoder);

                } else {
                    errorString = mContext.getString(R.string.device_does_not_provide_decoder);

                }
            } else {
                errorString = "Unable to instantiate decoder";
            }
        }
        if (errorString != null) {
            Toast.makeText(mContext, errorString, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onId3Metadata(Map<String, Object> metadata) {
        // Each value is cast by its key, so the value for a TXXX, PRIV or GEOB key must be that
        // frame type; other keys are logged by name only.
        for (Map.Entry<String, Object> entry : metadata.entrySet()) {
            if ("TXXX".equals(entry.getKey())) {
                TxxxMetadata txxxFrame = (TxxxMetadata) entry.getValue();
                WLogger.i(this, String.format("ID3 TimedMetadata %s: description=%s, value=%s",
                        "TXXX", txxxFrame.description, txxxFrame.value));
            } else if ("PRIV".equals(entry.getKey())) {
                PrivMetadata privFrame = (PrivMetadata) entry.getValue();
                WLogger.i(this, String.format("ID3 TimedMetadata %s: owner=%s",
                        "PRIV", privFrame.owner));
            } else if ("GEOB".equals(entry.getKey())) {
                com.google.android.exoplayer.metadata.GeobMetadata geobFrame = (com.google.android.exoplayer.metadata.GeobMetadata) entry.getValue();
                WLogger.i(this, String.format("ID3 TimedMetadata %s: mimeType=%s, filename=%s, description=%s",
                        "GEOB", geobFrame.mimeType, geobFrame.filename, geobFrame.description));
            } else {
                WLogger.i(this, String.format("ID3 TimedMetadata %s", entry.getKey()));
            }
        }
    }

    /**
     * A new player seeks to playFrom before prepare() so playback starts there. The view and an
     * EventLogger are registered as listeners. For an existing player, only the surface and
     * playWhenReady are set again.
     */
    public void preparePlayer(boolean playWhenReady, long playFrom) {
        if (player == null) {
            player = new DemoPlayer(getRendererBuilder());
            player.addListener(this);
            player.setMetadataListener(this);
            player.seekTo(playFrom);
            playerNeedsPrepare = true;
            // The media controller and KeyCompatibleMediaController work through this control
            // interface; key handling needs it to be set first.
            mediaController.setMediaPlayer(player.getPlayerControl());
            mediaController.setEnabled(true);
            eventLogger = new EventLogger();
            eventLogger.startSession();
            player.addListener(eventLogger);
            player.setInfoListener(eventLogger);
            player.setInternalErrorListener(eventLogger);

        }
        if (playerNeedsPrepare) {
            player.prepare();
            playerNeedsPrepare = false;
        }
        player.setSurface(surfaceView.getHolder().getSurface());
        player.setPlayWhenReady(playWhenReady);
    }

    /**
     * The position is read before release, because onAudioCapabilitiesChanged later passes it back
     * to preparePlayer.
     */
    public void releasePlayer() {
        if (player != null) {
            playerPosition = player.getCurrentPosition();
            player.release();
            player = null;
            eventLogger.endSession();
            eventLogger = null;
        }
    }

    /**
     * Does nothing unless the seek bar was enabled in initializeVideoView.
     */
    private void toggleControlsVisibility() {
        if (isShowSeekBar) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                showControls();
            }
        }
    }

    public void showControls() {
        // A timeout of 0 keeps the MediaController on screen until hide() is called.
        mediaController.show(0);
    }

    public void hideControls() {
        if (mediaController.isShowing()) {
            mediaController.hide();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        WLogger.i(this, "window focus changed");
    }

    /**
     * Returns 0 while no player exists, e.g. before the first play or after an error.
     */
    public long getVideoDuration() {
        if (player == null) {
            return 0;
        }
        return player.getDuration();
    }

    public long getCurrentPosition() {
        if (player == null) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    /**
     * isPausedManually is set even if the player was already paused; the play button and paused
     * status are applied only when it was set to play.
     */
    public void pauseVideo() {
        WLogger.i(this, "video pause() called");
        if (player != null) {
            isPausedManually = true;
            if (player.getPlayWhenReady()) {
                videoControlLayout.setVisibility(View.VISIBLE);
                controlImage.setImageResource(R.drawable.retro_play_button);
                player.setPlayWhenReady(false);
                videoStatus = isVideoPaused;
            }
        }


    }

    private void showControlView() {
        videoControlLayout.setVisibility(View.VISIBLE);
    }

    public void hideControlViews() {
        videoControlLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Unlike getCurrentPosition there is no null check, so this needs a built player.
     */
    public long getSeekPosition() {
        return player.getCurrentPosition();
    }

    /**
     * Adds media fast-forward and rewind keys to MediaController: fast-forward jumps +15000 ms and
     * rewind -5000 ms. Both key-down and key-up are consumed, but only key-down seeks; e.g. at
     * 30000 ms, fast-forward goes to 45000 and rewind to 25000. playerControl is null until
     * setMediaPlayer, so keys can only be handled after preparePlayer.
     */
    private static final class KeyCompatibleMediaController extends MediaController {

        private MediaPlayerControl playerControl;

        public KeyCompatibleMediaController(Context context) {
            super(context);
        }

        @Override
        public void setMediaPlayer(MediaPlayerControl playerControl) {
            super.setMediaPlayer(playerControl);
            this.playerControl = playerControl;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            int keyCode = event.getKeyCode();
            if (playerControl.canSeekForward() && keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    playerControl.seekTo(playerControl.getCurrentPosition() + 15000); // milliseconds
                    show();
                }
                return true;
            } else if (playerControl.canSeekBackward() && keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    playerControl.seekTo(playerControl.getCurrentPosition() - 5000); // milliseconds
                    show();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }

}
