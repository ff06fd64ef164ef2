package com.android.melvodor.wooqertalk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvodor.wooqertalk.R;

/**
 * Net Promoter Score picker: one button per score from 0 to 10. The picked score goes back as
 * the "POSITION" string extra, or RESULT_CANCELED on close.
 */
public class NPSActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nps);
        LinearLayout scoreLayout = (LinearLayout) findViewById(R.id.nps_score_layout);
        ImageView closeButton = (ImageView) findViewById(R.id.close_image_button);
        for (int score = 0; score <= 10; score++) {
            Button scoreButton = new Button(this);
            scoreButton.setText(String.valueOf(score));
            scoreButton.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            final int pickedScore = score;
            scoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("POSITION", String.valueOf(pickedScore));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            scoreLayout.addView(scoreButton);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED, new Intent());
                finish();
            }
        });
    }
}
