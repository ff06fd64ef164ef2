package com.melvodor.exo.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.widget.MediaController;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player behind ExoVideoView. It keeps the ExoPlayer demo player's surface (listeners, states
 * 1-5, play-when-ready, a renderer builder that supplies the source) and plays through
 * android.media.MediaPlayer, since ExoPlayer v1 is not available here.
 */
public class DemoPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;

    /**
     * Supplies the media source to the player: calls onRenderers, or onRenderersError if it can't.
     */
    public interface RendererBuilder {
        void buildRenderers(DemoPlayer player);

        void cancel();
    }

    public interface Listener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    public interface Id3MetadataListener {
        void onId3Metadata(Map<String, Object> metadata);
    }

    /**
     * MediaPlayer's info events (what, extra), e.g. buffering start and end.
     */
    public interface InfoListener {
        void onInfo(int what, int extra);
    }

    /**
     * Errors that don't stop playback on their own: MediaPlayer's (what, extra) codes.
     */
    public interface InternalErrorListener {
        void onPlayerError(int what, int extra);
    }

    private final RendererBuilder rendererBuilder;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private Id3MetadataListener id3MetadataListener;
    private InfoListener infoListener;
    private InternalErrorListener internalErrorListener;
    private Surface surface;
    private boolean playWhenReady;
    private boolean backgrounded;
    private boolean prepared;
    private int playbackState = STATE_IDLE;
    private long pendingSeekPosition;

    public DemoPlayer(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
    }

    public MediaController.MediaPlayerControl getPlayerControl() {
        return new MediaController.MediaPlayerControl() {
            @Override
            public void start() {
                setPlayWhenReady(true);
            }

            @Override
            public void pause() {
                setPlayWhenReady(false);
            }

            @Override
            public int getDuration() {
                return (int) DemoPlayer.this.getDuration();
            }

            @Override
            public int getCurrentPosition() {
                return (int) DemoPlayer.this.getCurrentPosition();
            }

            @Override
            public void seekTo(int pos) {
                DemoPlayer.this.seekTo(pos);
            }

            @Override
            public boolean isPlaying() {
                return playWhenReady;
            }

            @Override
            public int getBufferPercentage() {
                return prepared ? 100 : 0;
            }

            @Override
            public boolean canPause() {
                return true;
            }

            @Override
            public boolean canSeekBackward() {
                return true;
            }

            @Override
            public boolean canSeekForward() {
                return true;
            }

            @Override
            public int getAudioSessionId() {
                return mediaPlayer == null ? 0 : mediaPlayer.getAudioSessionId();
            }
        };
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    public void setInternalErrorListener(InternalErrorListener listener) {
        internalErrorListener = listener;
    }

    /**
     * MediaPlayer hands out no ID3 frames, so this listener is kept and not called.
     */
    public void setMetadataListener(Id3MetadataListener listener) {
        id3MetadataListener = listener;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null && !backgrounded) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void blockingClearSurface() {
        surface = null;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
    }

    public boolean getBackgrounded() {
        return backgrounded;
    }

    /**
     * A backgrounded player keeps playing sound with no picture.
     */
    public void setBackgrounded(boolean backgrounded) {
        if (this.backgrounded == backgrounded) {
            return;
        }
        this.backgrounded = backgrounded;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(backgrounded ? null : surface);
        }
    }

    public void prepare() {
        if (mediaPlayer == null) {
            return;
        }
        prepared = false;
        setPlaybackState(STATE_PREPARING);
        rendererBuilder.buildRenderers(this);
    }

    /**
     * Called by the renderer builder with the source to play.
     */
    void onRenderers(Context context, Uri uri, Map<String, String> headers) {
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, uri, headers);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onRenderersError(e);
        }
    }

    void onRenderersError(Exception e) {
        for (Listener listener : listeners) {
            listener.onError(e);
        }
        setPlaybackState(STATE_IDLE);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (prepared && mediaPlayer != null) {
            if (playWhenReady) {
                if (playbackState == STATE_ENDED) {
                    setPlaybackState(STATE_READY);
                }
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
        notifyStateChanged();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(long positionMs) {
        if (prepared && mediaPlayer != null) {
            mediaPlayer.seekTo((int) positionMs);
            if (playbackState == STATE_ENDED) {
                if (playWhenReady) {
                    mediaPlayer.start();
                }
                setPlaybackState(STATE_READY);
            }
        } else {
            pendingSeekPosition = positionMs;
        }
    }

    public void release() {
        rendererBuilder.cancel();
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        surface = null;
        setPlaybackState(STATE_IDLE);
    }

    /**
     * In milliseconds; -1 while it is not known yet.
     */
    public long getDuration() {
        if (!prepared || mediaPlayer == null) {
            return -1;
        }
        return mediaPlayer.getDuration();
    }

    public long getCurrentPosition() {
        if (!prepared || mediaPlayer == null) {
            return pendingSeekPosition;
        }
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (!backgrounded) {
            mp.setSurface(surface);
        }
        if (pendingSeekPosition > 0) {
            mp.seekTo((int) pendingSeekPosition);
            pendingSeekPosition = 0;
        }
        setPlaybackState(STATE_READY);
        if (playWhenReady) {
            mp.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setPlaybackState(STATE_ENDED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (internalErrorListener != null) {
            internalErrorListener.onPlayerError(what, extra);
        }
        prepared = false;
        Exception e = new Exception("MediaPlayer error " + what + ", " + extra);
        for (Listener listener : listeners) {
            listener.onError(e);
        }
        setPlaybackState(STATE_IDLE);
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (infoListener != null) {
            infoListener.onInfo(what, extra);
        }
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            setPlaybackState(STATE_BUFFERING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            setPlaybackState(STATE_READY);
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        for (Listener listener : listeners) {
            listener.onVideoSizeChanged(width, height, 0, 1f);
        }
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        for (Listener listener : listeners) {
            listener.onStateChanged(playWhenReady, playbackState);
        }
    }
}
