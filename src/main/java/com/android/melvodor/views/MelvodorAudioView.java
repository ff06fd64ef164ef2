/*
 * A self-contained audio control row that inflates play and pause icons, a seek bar, a timer and a
 * loading indicator, and drives one MediaPlayer for one clip. A setUp method installs a click
 * listener on the control layout. Each click either restarts a finished clip, pauses, resumes, or
 * calls initializeAudioPlayer to prepare asynchronously. Once prepared, the clip plays and
 * seekUpdation refreshes the bar and timer every second. The flags isPreparing, isPaused and
 * isCompleted are shared between the click handler and the player callbacks. resetAudio, the error
 * listener and the detach listener clear them again.
 */
package com.android.melvodor.views;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.android.melvodor.social.search.adapter.TeamTalkListAdapter;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.wooqertalk.MelvodorTalkDetailActivity;
import com.android.melvodor.wooqertalk.adapters.MelvodorTalkDetailAdapter;
import com.melvodor.wooqertalk.R;

public class MelvodorAudioView extends LinearLayout
{
    /**
     * Replaced by initializeAudioPlayer, resetAudio and the error listener, and set to null when
     * the view is detached from its window.
     */
    public MediaPlayer audioPlayer;
    public Context mContext;
    /**
     * Set when playback is paused, so the next click resumes the same player instead of preparing
     * a new one.
     */
    public boolean isPaused;
    /**
     * Set by the completion listener. The next click then restarts the finished player with
     * start() rather than preparing again.
     */
    public boolean isCompleted;
    public boolean isPrepared;
    /**
     * True from the start of initializeAudioPlayer until onPrepared, an error or resetAudio. While
     * it is true, clicks only run their bookkeeping and analytics and leave the player alone.
     */
    public boolean isPreparing;
    public RelativeLayout audioLayout;
    public RelativeLayout testVideoLayout;
    public ImageView playIcon;
    public ImageView pauseIcon;
    public TextView currentTimer;
    public SeekBar seekBar;
    public Handler seekHandler;
    public LinearLayout mAudioLayout;
    public boolean reset = false;
    public Button audioPlayButton;
    public Button audioPauseButton;
    public LinearLayout playPauseLayout;
    /**
     * Shown in place of the play/pause control while the player is preparing.
     */
    LinearLayout loadingBar;

    /**
     * Stored by every setUp method, but the click path passes the original url argument to
     * initializeAudioPlayer, not this field.
     */
    String mAudioUrl;

    public MelvodorAudioView(Context context)
    {
        super(context);
        init(context);
    }

    public MelvodorAudioView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public MelvodorAudioView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Shared by all three constructors. It inflates the control row, adds it as this layout's
     * child, caches the child views and registers the detach cleanup.
     */
    private void init(Context fContext)
    {
        mContext = fContext;
        // Inflating with a null root means layout_ attributes on the layout's root element are not
        // applied, so addView gives the row default parameters.
        audioLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.audio_layout, null);
        // Detaching releases the player so it does not keep playing or holding resources for a
        // view that is no longer on screen.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewDetachedFromWindow(View v) {

                if(audioPlayer!=null)
                {
                    audioPlayer.release();
                    audioPlayer = null;
                    // Clearing the handler makes the tick that is already posted see a mismatch
                    // and stop before it can query the player just released above.
                    seekHandler=null;
                    isPaused = false;
                    isCompleted = false;
                }
            }

            @Override
            public void onViewAttachedToWindow(View v) {

            }
        });
        addView(audioLayout);
        playIcon = (ImageView) audioLayout.findViewById(R.id.playImage);
        pauseIcon = (ImageView) audioLayout.findViewById(R.id.pauseImage);
        playPauseLayout = (LinearLayout) audioLayout.findViewById(R.id.control_layout);
        seekBar = (SeekBar) audioLayout.findViewById(R.id.seek_bar);
        currentTimer = (TextView) audioLayout.findViewById(R.id.currentTimer);
        loadingBar = (LinearLayout) audioLayout.findViewById(R.id.audioLoadingProgressBar);
    }

    /**
     * Builds a fresh player for url, starts asynchronous preparation, switches the row to its
     * loading look and wires the callbacks. Playback begins by itself in onPrepared, not here.
     */
    private void initializeAudioPlayer(final String url, boolean isLocal)
    {
        WLogger.i(MelvodorAudioView.this,"audio player initialize called");
        // The flags are set before any work, so a second click that arrives during preparation
        // falls through the click handler's branches untouched.
        isPreparing = true;
        isPaused = false;
        isPrepared = false;
        if(audioPlayer!=null)
        {
            audioPlayer.release();
        }
        if(isLocal)
        {
            try
            {
                audioPlayer = new MediaPlayer();
                audioPlayer.setDataSource(url);
                audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            catch (Exception e) {
                WLogger.e(MelvodorAudioView.this,e.getMessage());
            }

        }
        else
        {
            // Remote clips are played from the address returned by the utility, not from url
            // directly.
            final String resolvedUrl = MelvodorUtility.getInstance().getResolvedUrl
                    (url, mContext, null, true);
            audioPlayer = new MediaPlayer();
            audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The player exists before this check so that resetAudio, which does nothing on a null
            // player, can restore the idle controls. That undoes the pause icon the click has just
            // shown and clears isPreparing.
            if(!MelvodorUtility.getInstance().isNetworkConnected(mContext))
            {
               resetAudio();
               return;
            }
            try
            {
                audioPlayer.setDataSource(resolvedUrl);
            }
            catch (Exception e) {
                WLogger.e(MelvodorAudioView.this,e.getMessage());
                resetAudio();
                return;
            }

        }
        // The row then shows the dimmed timer colour (#cfcfcf against the normal #757575) and the
        // loading indicator until a callback restores it.
        audioPlayer.prepareAsync();
        playPauseLayout.setVisibility(View.GONE);
        currentTimer.setTextColor(Color.parseColor("#cfcfcf"));
        loadingBar.setVisibility(View.VISIBLE);
        // The seek bar maximum is the duration in milliseconds, so progress values are positions
        // in milliseconds throughout the class.
        audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {

                WLogger.i(this,"audio player prepared");
                isPrepared = true;
                isPreparing = false;
                mp.start();
                currentTimer.setTextColor(Color.parseColor("#757575"));
                playPauseLayout.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                seekBar.setMax(mp.getDuration());
                // A new Handler object acts as a fresh token, so any loop still running from an
                // earlier start stops at its next tick.
                seekHandler = new Handler();

                seekBar.setProgress(mp.getCurrentPosition());
                currentTimer.setText(milliSecondsToTimer(0));
                seekUpdation(mp);
                audioPlayer = mp;

                // Only drags by the user seek the player. The setProgress calls made by
                // seekUpdation arrive with fromUser false and do not feed back into seekTo.
                seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {

                        if (fromUser) {
                            try {
                                mp.seekTo(i);
                            } catch (Exception e) {
                                WLogger.i(this,"audio player seek exception");
                            }
                        }

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
        });
        // Resets the row to idle with the play icon and zero progress, releases the failing player
        // and puts an unprepared player in its place.
        audioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                WLogger.i(this,"audio player error what "+what+" extra "+extra);
                isPaused = false;
                isPreparing = false;
                isCompleted = false;
                seekHandler=null;
                playIcon.setVisibility(View.VISIBLE);
                pauseIcon.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                playPauseLayout.setVisibility(View.VISIBLE);
                currentTimer.setTextColor(Color.parseColor("#757575"));
                seekBar.setProgress(0);
                seekBar.setOnSeekBarChangeListener(null);
               WLogger.i(this,"audio player error !!");
                reset = true;
                mp.release();
                audioPlayer = new MediaPlayer();
                return false;
            }
        });

        // Clearing seekHandler ends the update loop. The player itself is kept, so a later click
        // can call start() on it to replay from the beginning.
        audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                seekHandler=null;
                isCompleted = true;
                playIcon.setVisibility(View.VISIBLE);
                pauseIcon.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                playPauseLayout.setVisibility(View.VISIBLE);
                currentTimer.setTextColor(Color.parseColor("#757575"));
                seekBar.setProgress(0);
                currentTimer.setText(milliSecondsToTimer(0));

            }
        });
        // Buffering percentages are only logged. They do not drive the seek bar's secondary
        // progress.
        audioPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                WLogger.i(this,"audio player buffer "+percent);
            }
        });
    }


    // Updates the seek bar and timer once a second while a handler is set
    private void seekUpdation(final MediaPlayer audPlayer)
    {
        // The update loop runs only while seekHandler is the handler that posted it. Nulling or
        // replacing the field on completion, error, reset, detach or a new start stops it at the
        // next tick without removing the posted runnable, and the check comes before the player
        // is touched, so a released player is never queried.
        if(seekHandler !=null)
        {
            // Position is in milliseconds, and the bar's maximum was set to the duration in the
            // same unit, so it can be used directly as progress.
            long position = audPlayer.getCurrentPosition();
            seekBar.setProgress((int)position);
            WLogger.i(MelvodorAudioView.this,"seekUpdation " + position);
            currentTimer.setText(""+milliSecondsToTimer(position));
            // For example, if completion sets seekHandler to null 400 ms after this tick is
            // posted, the runnable finds null rather than postingHandler when it fires and does
            // not reschedule.
            final Handler postingHandler = seekHandler;
            seekHandler.postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    if(postingHandler == seekHandler)
                    {
                        seekUpdation(audPlayer);
                    }
                }
            },1000);
        }

    }


    /**
     * False when the player is null, for example after detach, so callers need not check it first.
     */
    public boolean isAudioPlaying()
    {
        return audioPlayer!=null && audioPlayer.isPlaying();
    }


    /**
     * Formats as [h:]m:ss, padding only the seconds. For example, 3,725,000 ms gives 1 hour, a
     * remainder of 125,000 giving 2 minutes, then 5 seconds, so "1:2:05". 65,000 gives "1:05" and
     * 0 gives "0:00".
     */
    public String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int)( milliseconds / (1000*60*60));
        // The remainder of an hour is below 3,600,000, so the cast to int is taken before the
        // division without losing range.
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

    /**
     * seekHandler is left set, so the update loop keeps ticking and re-reads the unchanged
     * position while paused. isPaused makes the next click resume.
     */
    public void pauseAudio()
    {
        if(audioPlayer!=null && audioPlayer.isPlaying())
        {
            WLogger.i(MelvodorAudioView.this, "audio was playing");
            audioPlayer.pause();
            isPaused = true;
            playIcon.setVisibility(View.VISIBLE);
            pauseIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Runs whichever click listener the most recent setUp call installed. Before any setUp call,
     * performClick has no listener to run.
     */
    public  void performAutoClick()
    {
        playPauseLayout.performClick();
    }

    /**
     * Returns the row to idle and swaps in a new, unprepared player. With all three flags false,
     * the next click takes the last branch and prepares from scratch. Nothing happens when the
     * player is already null.
     */
    public void resetAudio()
    {
        if (audioPlayer != null)
        {
            seekHandler = null;
            isPaused = false;
            isPreparing = false;
            isCompleted = false;
            seekHandler = null;
            loadingBar.setVisibility(View.GONE);
            playPauseLayout.setVisibility(View.VISIBLE);
            currentTimer.setTextColor(Color.parseColor("#757575"));
            playIcon.setVisibility(View.VISIBLE);
            pauseIcon.setVisibility(View.GONE);
            seekBar.setProgress(0);
            seekBar.setOnSeekBarChangeListener(null);
            currentTimer.setText(milliSecondsToTimer(0));
            // The player is reset before it is released, then the field is replaced rather than
            // left pointing at the released object.
            audioPlayer.reset();
            audioPlayer.release();
            audioPlayer = null;
            reset = true;
            audioPlayer = new MediaPlayer();
        }
    }

    /**
     * Click handling for a player owned directly by the activity. Before each decision it asks the
     * activity's list adapter to reset its saved audio holder. No data source is set here; the
     * first click builds the real player through initializeAudioPlayer.
     */
    public void setUpAudio(final MelvodorTalkDetailActivity fActivity, final String url, final boolean isLocal)
    {
        mAudioUrl = MelvodorUtility.getInstance().getResolvedUrl
                (url, mContext, null, true);
        audioPlayer = new MediaPlayer();
        audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        playPauseLayout.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        currentTimer.setTextColor(Color.parseColor("#757575"));
        playPauseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try
                {
                    WLogger.i(this, "audio player reset " + reset);

                    if(fActivity!=null)
                    {
                        fActivity.talkDetailAdapter.resetSavedAudioHolder();

                    }
                    // The order of checks matters. For example, a first click finds every flag
                    // false and a player that is not playing, so it prepares. A click during
                    // preparation is ignored. After onPrepared, a click pauses, and the next one
                    // resumes.
                    if (isCompleted)
                    {

                        isCompleted = false;
                        // The completed player keeps its data, so start() replays from the
                        // beginning. A new Handler restarts the loop that completion had stopped,
                        // and the bar maximum is refreshed from the same player.
                        audioPlayer.start();
                        isPaused = false;
                        playIcon.setVisibility(View.GONE);
                        pauseIcon.setVisibility(View.VISIBLE);
                        seekHandler = new Handler();
                        seekBar.setMax(audioPlayer.getDuration());
                        seekUpdation(audioPlayer);
                    } else if (!isPreparing) {
                        if (audioPlayer != null && audioPlayer.isPlaying())
                        {
                            audioPlayer.pause();
                            isPaused = true;
                            playIcon.setVisibility(View.VISIBLE);
                            pauseIcon.setVisibility(View.GONE);
                            WLogger.i(this, "audio player cond 1");
                        } else if (isPaused)
                        {

                            audioPlayer.start();
                            playIcon.setVisibility(View.GONE);
                            pauseIcon.setVisibility(View.VISIBLE);
                            isPaused = false;
                            WLogger.i(this, "audio player cond 2");

                        } else
                        {
                            // The pause icon is shown straight away. The control stays hidden by
                            // initializeAudioPlayer until preparation ends, and resetAudio or the
                            // error listener switch it back to play.
                            playIcon.setVisibility(View.GONE);
                            pauseIcon.setVisibility(View.VISIBLE);
                            WLogger.i(this, "audio player cond 3");
                            initializeAudioPlayer(url, isLocal);

                        }
                    }
                }
                    catch (IllegalStateException e)
                    {
                       // Only IllegalStateException is caught and logged. The flags keep whatever
                       // values they had reached when it was thrown.
                       WLogger.i(this, "yahin kuch hai ");
                    }

            }
        });
    }

    /**
     * Same click state machine as setUpAudio, with no coordination with other holders. The data
     * source set here is discarded, because the first click goes through initializeAudioPlayer,
     * which releases this player.
     */
    public void setUpTalkListAudio(final String url, final boolean isLocal)
    {
        mAudioUrl = MelvodorUtility.getInstance().getResolvedUrl
                (url, mContext, null, true);
        audioPlayer = new MediaPlayer();
        audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try
        {
            audioPlayer.setDataSource(mAudioUrl);
        }
        catch (Exception e)
        {
            WLogger.e(MelvodorAudioView.this,e.getMessage());
        }

        playPauseLayout.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        currentTimer.setTextColor(Color.parseColor("#757575"));
        playPauseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The event is sent before the try block, so it is also sent for clicks ignored
                // during preparation.
                GAUtil.sendEvent("talk list", "list attachment click", null, 11L);
                try
                {
                    WLogger.i(this,"audio player reset " +reset);
                    WLogger.i(this,"playpause registered");
                    if (isCompleted)
                    {

                        isCompleted = false;
                        audioPlayer.start();
                        isPaused = false;
                        playIcon.setVisibility(View.GONE);
                        pauseIcon.setVisibility(View.VISIBLE);
                        seekHandler=new Handler();
                        seekBar.setMax(audioPlayer.getDuration());
                        seekUpdation(audioPlayer);
                    } else if (!isPreparing)
                    {

                       if(audioPlayer != null && audioPlayer.isPlaying())
                        {
                            audioPlayer.pause();
                            isPaused = true;
                            playIcon.setVisibility(View.VISIBLE);
                            pauseIcon.setVisibility(View.GONE);
                            WLogger.i(this, "audio player cond 1");
                        } else if (isPaused)
                        {

                            audioPlayer.start();
                            playIcon.setVisibility(View.GONE);
                            pauseIcon.setVisibility(View.VISIBLE);
                            isPaused = false;
                           WLogger.i(this, "audio player cond 2");

                        }
                        else
                        {
                            playIcon.setVisibility(View.GONE);
                            pauseIcon.setVisibility(View.VISIBLE);
                            WLogger.i(this, "audio player cond 3");
                            initializeAudioPlayer(url, isLocal);

                        }

                    }
                }
                catch (IllegalStateException e)
                {
                    WLogger.i(this, "illeagal stat exception");
                }

            }
        });
    }

    /**
     * List-row variant that also records which row owns playback in the adapter before running the
     * usual click state machine.
     */
    public void setUpTalkListAudio(final TeamTalkListAdapter fAdapter, final TeamTalkListAdapter.ViewHolder fHolder, final String url, final boolean isLocal)
    {
        mAudioUrl = MelvodorUtility.getInstance().getResolvedUrl
                (url, mContext, null, true);
        audioPlayer = new MediaPlayer();
        audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try
        {
            audioPlayer.setDataSource(mAudioUrl);
        }
        catch (Exception e)
        {
            WLogger.e(MelvodorAudioView.this,e.getMessage());
        }

        playPauseLayout.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        currentTimer.setTextColor(Color.parseColor("#757575"));
        playPauseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // If no holder is saved, this row becomes the saved one. If another row's
                    // holder is saved, the adapter resets it first and then saves this row, so
                    // only one row is tracked at a time.
                    if(!fAdapter.isAudioHolderSaved())
                    {
                        fAdapter.saveAudioHolder(fHolder);
                    }
                    else if(!fAdapter.isSameAudioHolder(fHolder))
                    {
                        fAdapter.resetSavedAudioHolder();
                        fAdapter.saveAudioHolder(fHolder);
                    }
                    WLogger.i(this,"audio player reset " +reset);
                    WLogger.i(this,"playpause registered");
                    if (isCompleted)
                    {

                        isCompleted = false;
                        audioPlayer.start();
                        isPaused = false;
                        playIcon.setVisibility(View.GONE);
                        pauseIcon.setVisibility(View.VISIBLE);
                        seekHandler=new Handler();
                        seekBar.setMax(audioPlayer.getDuration());
                        seekUpdation(audioPlayer);
                    } else if (!isPreparing)
                    {

                       if(audioPlayer != null && audioPlayer.isPlaying())
                        {
                            audioPlayer.pause();
                            isPaused = true;
                            playIcon.setVisibility(View.VISIBLE);
                            pauseIcon.setVisibility(View.GONE);
                            WLogger.i(this, "audio player cond 1");
                        } else if (isPaused)
                        {

                            audioPlayer.start();
                            playIcon.setVisibility(View.GONE);
                            pauseIcon.setVisibility(View.VISIBLE);
                            isPaused = false;
                           WLogger.i(this, "audio player cond 2");

                        }
                        else
                        {
                            playIcon.setVisibility(View.GONE);
                            pauseIcon.setVisibility(View.VISIBLE);
                            WLogger.i(this, "audio player cond 3");
                            initializeAudioPlayer(url, isLocal);

                        }

                    }
                }
                catch (IllegalStateException e)
                {
                    WLogger.i(this, "illeagal stat exception");
                }

            }
        });
    }

    /**
     * Detail-row variant. It sends a typed event, updates the adapter's saved holder the same way
     * as the list variant, and asks the activity to reset its preview player before deciding what
     * the click does.
     */
    public void setUpTalkDetailAudio(final MelvodorTalkDetailAdapter fAdapter, final MelvodorTalkDetailActivity fActivity, final MelvodorTalkDetailAdapter.ViewHolder fHolder, final String url, final boolean isLocal, final int talkType)
    {
        mAudioUrl = MelvodorUtility.getInstance().getResolvedUrl
                (url, mContext, null, true);
        audioPlayer = new MediaPlayer();
        audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try
        {
            audioPlayer.setDataSource(mAudioUrl);
        }
        catch (Exception e)
        {
           WLogger.e(MelvodorAudioView.this,e.getMessage());
        }

        playPauseLayout.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        currentTimer.setTextColor(Color.parseColor("#757575"));
        playPauseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // talkType is turned into a label through the utility and sent with every click,
                // including clicks ignored during preparation.
                GAUtil.sendEventWithType("social talk detail",
                        "attachment click", null, 5L, MelvodorUtility
                                .getTalkTypeString(talkType));
                try
                {
                    if(!fAdapter.isAudioHolderSaved())
                    {
                        fAdapter.saveAudioHolder(fHolder);
                    }
                    else if(!fAdapter.isSameAudioHolder(fHolder))
                    {
                        fAdapter.resetSavedAudioHolder();
                        fAdapter.saveAudioHolder(fHolder);
                    }

                    // The activity may be absent, in which case only the adapter is updated.
                    if(fActivity!=null)
                    {
                        fActivity.resetPreviewAudioPlayer();
                    }

                    WLogger.i(this, "audio player reset " + reset);
                    if (isCompleted)
                    {

                        isCompleted = false;
                        audioPlayer.start();
                        isPaused = false;
                        playIcon.setVisibility(View.GONE);
                        pauseIcon.setVisibility(View.VISIBLE);
                        seekHandler=new Handler();
                        seekBar.setMax(audioPlayer.getDuration());
                        seekUpdation(audioPlayer);
                    }
                    else if (!isPreparing)
                    {
                       if(audioPlayer != null && audioPlayer.isPlaying())
                        {
                            audioPlayer.pause();
                            isPaused = true;
                            playIcon.setVisibility(View.VISIBLE);
                            pauseIcon.setVisibility(View.GONE);
                            WLogger.i(this, "audio player cond 1");
                        } else if (isPaused)
                        {
                            audioPlayer.start();
                            playIcon.setVisibility(View.GONE);
                            pauseIcon.setVisibility(View.VISIBLE);
                            isPaused = false;
                            WLogger.i(this, "audio player cond 2");

                        }
                        else
                        {
                            playIcon.setVisibility(View.GONE);
                            pauseIcon.setVisibility(View.VISIBLE);
                            WLogger.i(this, "audio player cond 3");
                            initializeAudioPlayer(url,isLocal);

                        }

                    }
                }
                catch (IllegalStateException e)
                {
                    WLogger.i(this,"yahin kuch hai ");
                }


            }
        });
    }
}
