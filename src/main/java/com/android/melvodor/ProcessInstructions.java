/*
 * Shows an objective and an instructions text passed in by startProcessInstructions, hiding each
 * text and its header when it is empty. On first launch both strings come from the intent; after
 * recreation they come from the saved state that onSaveInstanceState writes under the same keys.
 */
package com.android.melvodor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.melvodor.views.IcoMoonIcon;
import com.melvodor.wooqertalk.R;

public class ProcessInstructions extends MelvodorBaseActivity {
	private TextView objectiveView;
	private TextView instructionsView;
	private TextView objectivesHeader;
	private TextView instructionsHeader;
	private IcoMoonIcon cancelButton;
	private String mObjective;
	private String mInstructions;

	/**
	 * The OBJECTIVE and INSTRUCTIONS keys must match the ones read in onCreate and written in
	 * onSaveInstanceState.
	 */
	public static void startProcessInstructions(Context ctx, String objective,
			String instructions) {
		Bundle b = new Bundle();
		b.putString("OBJECTIVE", objective);
		b.putString("INSTRUCTIONS", instructions);
		Intent i = new Intent(ctx, ProcessInstructions.class);
		i.putExtras(b);
		ctx.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Either source may give null, which TextUtils.isEmpty treats like an empty string, so
		// that section and its header are hidden.
		if (savedInstanceState != null) {
			mObjective = savedInstanceState.getString("OBJECTIVE");
			mInstructions = savedInstanceState.getString("INSTRUCTIONS");
		} else {
			mObjective = getIntent().getStringExtra("OBJECTIVE");
			mInstructions = getIntent().getStringExtra("INSTRUCTIONS");
		}
		setContentView(R.layout.process_instructions);
		cancelButton = (IcoMoonIcon) findViewById(R.id.cancel_button);
		// Cancel only finishes the activity; nothing is returned to the caller.
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		objectiveView = (TextView) findViewById(R.id.objectiveLayout);
		instructionsView = (TextView) findViewById(R.id.instructionsLayout);
		objectivesHeader = (TextView) findViewById(R.id.objectiveheader);
		instructionsHeader = (TextView) findViewById(R.id.instructionsHeader);

		if (TextUtils.isEmpty(mObjective)) {
			objectiveView.setVisibility(View.GONE);
			objectivesHeader.setVisibility(View.GONE);
		} else {
			objectiveView.setText(mObjective);
		}
		if (TextUtils.isEmpty(mInstructions)) {
			instructionsView.setVisibility(View.GONE);
			instructionsHeader.setVisibility(View.GONE);
		} else {
			instructionsView.setText(mInstructions);
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("OBJECTIVE", mObjective);
		outState.putString("INSTRUCTIONS", mInstructions);
	}

}
