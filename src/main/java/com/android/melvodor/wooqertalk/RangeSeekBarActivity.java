/*
 * Lets the user trim a video to a time window that fits a fixed size budget, then passes the trim
 * settings on. onCreate reads the path and flags from the intent and probes the video with
 * Media_Codec. SelectOutputParameters then derives the output size, bitrate and longest allowed
 * clip. Moving the RangeSeekBar updates startTime, endTime, the size label and a preview frame.
 * Confirm either returns a VideoDetails result at once or starts CompressVideoService and waits.
 * ResponseReceiver, registered from onResume to onStop, closes the screen when the service's
 * broadcast arrives.
 */
package com.android.melvodor.wooqertalk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;
import com.android.melvodor.services.CompressVideoService;
import com.android.melvodor.util.Media_Codec;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.views.RangeSeekBar;
import com.melvodor.wooqertalk.R;

import java.io.File;

public class RangeSeekBarActivity extends MelvodorTalkBaseActivity
{
    private TextView sizeText;
    /**
     * Times are whole seconds: maxTime is the longest selectable clip, startTime and endTime the
     * current selection.
     */
    private int maxTime, startTime, endTime;
    private int width, height, bitrate;
    private boolean isConversionRequired, isRetro;
    private String filePath;
    MediaMetadataRetriever m = new MediaMetadataRetriever();
    private ResponseReceiver receiver;

    /**
     * Fixes output width at 640, scales height by the same factor and rounds it down to a multiple
     * of 10. It takes the bitrate from the smaller of 640 and that height, higher for retro, and
     * the longest clip that fits 160*1024 at bitrate+128. Example: 1920x1080, not retro, gives
     * height 360, bitrate 360*800/480 = 600 and maxTime 163840/728 = 225. isRetro must already be
     * set, and a zero width throws ArithmeticException.
     */
    private void SelectOutputParameters(int width, int height) {
        this.width = 640;
        this.height = height * 640 / width;
        this.height = this.height - this.height % 10;
        if (isRetro)
            bitrate = Math.min(640, this.height) * 1500 / 480;
        else
            bitrate = Math.min(640, this.height) * 800 / 480;
        maxTime = 160 * 1024 / (bitrate + 128);
    }

    /**
     * Formats seconds as mm:ss with integer minutes and seconds; 225 gives 03:45.
     */
    private String getTime(float time)
    {
        return String.format("%02d:%02d", (int)(time / 60), (int) (time % 60));
    }

    /**
     * Shows at most the first four characters of the float's text, so 19.98536 is displayed as
     * 19.9 MB.
     */
    private void setSizeString(float size) {
        String sizeValue = Float.toString(size);
        String sizeHtml = "<font color=#D3D3D3>SIZE</font> <font color=#ffffff>" + sizeValue.substring(0, Math.min(4, sizeValue.length())) + " MB</font>";
        sizeText.setText(Html.fromHtml(sizeHtml));
        Log.v("size", Float.toString(size));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rangeseek);

        filePath = getIntent().getStringExtra("filePath");
        isRetro = getIntent().getBooleanExtra("IS_RETRO", false);

        final EditText retroTitle;

        // Nothing to trim without a path, so the screen closes before any view is looked up.
        if (TextUtils.isEmpty(filePath)) {
            finish();
            return;
        }

        isConversionRequired = getIntent().getBooleanExtra("IS_CONVERSION_REQUIRED", false);

        // Any failure in the probe below is only logged, so duration and any output settings not
        // reached yet stay 0.
        int duration = 0;
        File f = new File(filePath);
        try {
            Media_Codec in = new Media_Codec();
            in.getVideoInfo(f);
            // Media_Codec fills arr with the duration first, then the two frame dimensions passed
            // on as width and height.
            duration = in.arr[0];
            SelectOutputParameters(in.arr[1], in.arr[2]);
            m.setDataSource(filePath);//where file is the path of the video
            // getFrameAtTime takes microseconds, hence seconds * 1000 * 1000; startTime is still 0
            // here, so this previews the first frame.
            Bitmap bm = m.getFrameAtTime(this.startTime * 1000 * 1000);
            ((ImageView) findViewById(R.id.min_frame)).setImageBitmap(bm);
        } catch (Throwable t) {
          WLogger.e(this,t.getMessage());
        }
        final TextView currentMinseekBarValue = (TextView) findViewById(R.id.currentmin);
        final TextView currentMaxseekBarValue = (TextView) findViewById(R.id.currentmax);

        final LinearLayout layout = (LinearLayout) findViewById(R.id.retroTitleLayout);
        retroTitle = (EditText) findViewById(R.id.retroTitle);
        if (isRetro)
            layout.setVisibility(View.VISIBLE);

        sizeText = (TextView) findViewById(R.id.size);

        // A clip under the budget is kept whole: with bitrate 600 a 100 second video costs 728*100
        // = 72800 < 163840, so maxTime becomes 100 instead of 225.
        if (((bitrate + 128) * duration) < 160 * 1024) {
            Log.v("duration*br", Integer.toString(duration) + " " + Integer.toString(bitrate));
            maxTime = duration;
        }

        currentMinseekBarValue.setText(getTime(0));
        currentMaxseekBarValue.setText(getTime(maxTime));
        // Estimated size of the default selection 0..maxTime; 225 s at bitrate 600 gives
        // 225*728/8196, about 19.98.
        setSizeString((float)maxTime * (bitrate + 128) / 8196);
        endTime = maxTime;

        // create RangeSeekBar as Integer range between 0 and maxTime
        final RangeSeekBar<Integer> seekBar = new RangeSeekBar<Integer>(0, maxTime, duration, getBaseContext());

        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                // handle changed range values

                if (maxValue - minValue < 1) {
                    // Selections under one second are refused: the bar's max is pushed back to the
                    // last accepted endTime, and startTime and endTime keep their old values.
                    Toast.makeText(RangeSeekBarActivity.this, getString(R.string.short_videos_not_supported), Toast.LENGTH_SHORT).show();
                    seekBar.setNormalizedMaxValue(endTime);
                    return;
                }

                startTime = minValue;
                endTime = maxValue;

                currentMinseekBarValue.setText(getTime(startTime));
                currentMaxseekBarValue.setText(getTime(endTime));
                // Size depends only on selection length, because bitrate stays fixed for the whole
                // activity.
                float size = (float) (endTime - startTime) * (bitrate + 128) / 8196;
                setSizeString(size);
                Bitmap bm;

                // The static seek_min flag picks which end of the range is previewed, the start
                // frame or the end frame.
                if (RangeSeekBar.seek_min)
                    bm = m.getFrameAtTime(startTime * 1000 * 1000);
                else
                    bm = m.getFrameAtTime(endTime * 1000 * 1000);
                ((ImageView) findViewById(R.id.min_frame)).setImageBitmap(bm);
            }
        });


        // add RangeSeekBar to pre-defined layout
        ViewGroup layout2 = (ViewGroup) findViewById(R.id.rangeseek2);

        layout2.addView(seekBar);


        ImageButton confirmbtn = (ImageButton) findViewById(R.id.button1);
        confirmbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A retro clip needs a title of 1 to 16 characters; otherwise the toast is shown
                // and nothing is sent.
                if (isRetro && (retroTitle.getText().toString() == null ||
                        retroTitle.getText().toString().length() <= 0 ||
                        retroTitle.getText().toString().length() > 16)) {
                    Toast.makeText(RangeSeekBarActivity.this, getString(R.string.enter_retro_title), Toast.LENGTH_SHORT).show();

                    return;
                }

                // Both branches build the same VideoDetails and differ only in whether it goes to
                // the compression service or straight back to the caller.
                if (isConversionRequired) {
                    Intent compressVideo = new Intent(getApplicationContext(), CompressVideoService.class);

                    VideoDetails vd = new VideoDetails();
                    vd.filePath = filePath;
                    vd.startTime = startTime;
                    vd.endTime = endTime;
                    vd.width = width;
                    vd.height = height;
                    vd.bitrate = bitrate;
                    vd.retroVideoTitle = retroTitle.getText().toString();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("VIDEO_DETAILS",vd);

                    compressVideo.putExtra("VIDEO_BUNDLE",bundle);

                    compressVideo.putExtra("COMING_FROM", "RangeSeekBarActivity");

                    // The loading dialog stays up and the activity stays open until
                    // ResponseReceiver gets the service's broadcast.
                    showLoading("", getString(R.string.wait_while_attach_video));

                    startService(compressVideo);
                } else {
                    Intent intent = new Intent();

                    VideoDetails vd = new VideoDetails();
                    vd.filePath = filePath;
                    vd.startTime = startTime;
                    vd.endTime = endTime;
                    vd.width = width;
                    vd.height = height;
                    vd.bitrate = bitrate;
                    vd.retroVideoTitle = retroTitle.getText().toString();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("VIDEO_DETAILS",vd);

                    intent.putExtra("VIDEO_BUNDLE",bundle);

                    setResult(Activity.RESULT_OK,intent);
                    RangeSeekBarActivity.this.finish();
                }


            }
        });

        ImageButton cancelbtn = (ImageButton) findViewById(R.id.button2);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RangeSeekBarActivity.this.finish();
            }
        });

    }


    /**
     * Registered on resume unless already registered, so a completion broadcast can close this
     * screen while it is in the foreground.
     */
    @Override
    protected void onResume() {

        // The null check avoids a second registration if onResume runs again without an onStop in
        // between.
        if (receiver == null) {
            IntentFilter filter = new IntentFilter(ResponseReceiver.ACTION_RESP);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            receiver = new ResponseReceiver();
            registerReceiver(receiver, filter);
        }

        super.onResume();
    }

    @Override
    protected void onStop() {

        // Paired with onResume; nulling the field lets the next onResume register again. While
        // stopped, a completion broadcast does not reach this screen.
        unregisterReceiver(receiver);
        receiver = null;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        try {
            m.release();
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
        super.onDestroy();
    }



    /**
     * Handles the ACTION_RESP broadcast by dismissing the loading dialog and then closing the
     * activity.
     */
    public class ResponseReceiver extends BroadcastReceiver
    {
        private Context context = null;
        /**
         * Must equal the action the sender broadcasts, or onReceive is never called.
         */
        public static final String ACTION_RESP =
                "com.android.melvodor.services.CompressVideoService";

        @Override
        public void onReceive(Context context, Intent intent) {

            setParentContext(this.context);

            dismissLoading();

            RangeSeekBarActivity.this.finish();

        }

        protected void setParentContext(Context context)
        {
            this.context = context;
        }
    }


}
