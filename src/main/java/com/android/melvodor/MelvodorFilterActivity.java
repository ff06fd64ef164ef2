/*
 * Lets the user tick filters and hands the choice back to the caller through setResult. It reads a
 * FilterModel list, a page number, a coverage flag and a report name from the "FILTER_LIST_BUNDLE"
 * extra. List taps toggle each model's checked flag and keep selectedCount in step, and that count
 * decides whether the back control or the clear control is visible. On submit, the ids of checked
 * filters are split by filter type into two lists, a type code is derived from which lists are
 * non-empty, and everything is returned in the "FILTER_PARAMS" bundle. Loading uses a layout-based
 * Dialog in place of the base class's loading display.
 */
package com.android.melvodor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.melvodor.adapters.ReportFilterListAdapter;
import com.android.melvodor.model.FilterModel;
import com.android.melvodor.util.WLogger;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;

public class MelvodorFilterActivity extends MelvodorBaseActivity {

	/**
	 * Ids of checked type-1 filters, collected on submit.
	 */
	private ArrayList<Long> coverageList = new ArrayList<Long>();
	/**
	 * Ids of checked type-2 filters, collected on submit.
	 */
	private ArrayList<Long> resourceList = new ArrayList<Long>();
	private boolean isCoverage = false;

	/**
	 * The screen's own copy of the incoming list. The adapter and both click handlers work on this
	 * list.
	 */
	ArrayList<FilterModel> filterList = new ArrayList<FilterModel>();

	/**
	 * Number of checked items. Going from 0 to 1 swaps back for clear, and going back to 0 swaps
	 * them again.
	 */
	int selectedCount = 0;

	private RelativeLayout filterSubmitHolder;

	private LinearLayout backLayout;
	private LinearLayout clearLayout;
	private LinearLayout noResultLayout;

	private ListView filterListView;

	ReportFilterListAdapter filterListAdapter;
	public Dialog progress;

	private TextView reportNameHolder;

	private int typeOfFilter;

	/**
	 * Replaced in onCreate. Bundle.getInt returns 0 when "CURRENT_PAGE" is missing, so the initial
	 * 5 is not kept.
	 */
	int currentPage = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.filter_screen_layout);

		reportNameHolder = (TextView) findViewById(R.id.reportName);
		noResultLayout = (LinearLayout) findViewById(R.id.noResultLayout);

		progress = new Dialog(this);
		progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progress.setContentView(R.layout.custom_loading);
		progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// The launching intent must carry this bundle, because it is read without a null check.
		Bundle params = getIntent().getBundleExtra("FILTER_LIST_BUNDLE");
		ArrayList<FilterModel> filterList = (ArrayList<FilterModel>) params.getSerializable("FILTER_LIST");

		currentPage = params.getInt("CURRENT_PAGE");

		// The local list shadows the field, so its items are copied into this.filterList. A null
		// or empty list shows the no-result view.
		if (filterList != null && filterList.size() > 0) {
			this.filterList.addAll(filterList);

		} else {
			noResultLayout.setVisibility(View.VISIBLE);
		}

		// Counts filters already checked on arrival, so the clear control is visible from the
		// start when earlier choices were passed in.
		for (FilterModel filter : this.filterList) {
			if (filter.isChecked()) {
				selectedCount += 1;
			}
		}

		backLayout = (LinearLayout) findViewById(R.id.backLayout);
		clearLayout = (LinearLayout) findViewById(R.id.clearLayout);

		if (selectedCount > 0) {
			backLayout.setVisibility(View.GONE);
			clearLayout.setVisibility(View.VISIBLE);
		}

		// Not used on this screen, only returned unchanged in the result.
		isCoverage = params.getBoolean("IS_COVERAGE");
		String reportName = params.getString("REPORT_NAME");

		if(reportName != null) {
			reportNameHolder.setText(reportName);
		}


		filterListView = (ListView) findViewById(R.id.filterListView);

		filterListAdapter = new ReportFilterListAdapter(this, this.filterList);
		filterListView.setAdapter(filterListAdapter);

		filterListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped row's icon is changed directly rather than through the adapter.
				ImageView checkedHolder = (ImageView) view.findViewById(R.id.selectFilterImage);
				FilterModel filter = (FilterModel) filterListAdapter.getItem(position);

				// Example: with selectedCount 0, tapping an unchecked row shows clear and makes
				// the count 1. Tapping it again makes the count 0 and brings back the back
				// control.
				if (filter.isChecked() == false) {
					filter.setChecked(true);

					if (selectedCount == 0) {
						backLayout.setVisibility(View.GONE);
						clearLayout.setVisibility(View.VISIBLE);
					}
					selectedCount++;

					checkedHolder.setImageResource(R.drawable.checked_round);
				} else {
					filter.setChecked(false);

					selectedCount--;

					if (selectedCount == 0) {
						backLayout.setVisibility(View.VISIBLE);
						clearLayout.setVisibility(View.GONE);
					}

					checkedHolder.setImageResource(R.drawable.unchecked_round);
				}
			}
		});

		filterSubmitHolder = (RelativeLayout) findViewById(R.id.filterSubmitHolder);
		filterSubmitHolder.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only checked filters of type 1 or 2 are collected; any other type is left out of
				// both lists.
				for (FilterModel filter : MelvodorFilterActivity.this.filterList) {
					if (filter.isChecked()) {
						if (filter.getFilterType() == 1) {
							coverageList.add(filter.getFilterId());
						} else if (filter.getFilterType() == 2) {
							resourceList.add(filter.getFilterId());
						}
					}
				}

				setTypeOfFilter();

				// These result keys and the typeOfFilter code are what the caller receives in
				// onActivityResult under "FILTER_PARAMS".
				Intent filter = new Intent();
				Bundle filterParams = new Bundle();
				filterParams.putInt("TYPE_OF_FILTER", typeOfFilter);
				filterParams.putInt("CURRENT_PAGE", currentPage);
				filterParams.putSerializable("COVERAGE_LIST", coverageList);
				filterParams.putSerializable("RESOURCE_LIST", resourceList);
				filterParams.putBoolean("IS_COVERAGE", isCoverage);
				filter.putExtra("FILTER_PARAMS", filterParams);

				setResult(RESULT_OK, filter);
				finish();
			}
		});

		LinearLayout backButton = (LinearLayout) findViewById(R.id.backLayout);
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Unchecks every model, resets the count and redraws the list so each row icon shows its
		// unchecked state.
		clearLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				for (FilterModel filter : MelvodorFilterActivity.this.filterList) {
					filter.setChecked(false);
					selectedCount = 0;
					filterListAdapter.notifyDataSetChanged();
				}

				backLayout.setVisibility(View.VISIBLE);
				clearLayout.setVisibility(View.GONE);
			}
		});
	}

	// 0: no filter, 1: coverage only, 2: resource only, 3: both
	private void setTypeOfFilter() {
		// Example: two coverage ids and an empty resource list give 1; one id in each list gives
		// 3.
		if (coverageList != null && coverageList.size() > 0) {
			if (resourceList != null && resourceList.size() > 0) {
				typeOfFilter = 3;
			} else {
				typeOfFilter = 1;
			}
		} else {
			if (resourceList != null && resourceList.size() > 0) {
				typeOfFilter = 2;
			} else {
				typeOfFilter = 0;
			}
		}

	}
	@Override
	public void dismissLoading() {
		WLogger.i(this, "Dismiss loading called");
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
	}

	@Override
	public void showLoading(String title, String message) {
		WLogger.i(this, "melvodor filter activity Show loading called");
		((TextView) progress.findViewById(R.id.loadingText)).setText(message);
		progress.setCancelable(false);
		progress.setCanceledOnTouchOutside(false);
		if (!isFinishing()) {
			if (!progress.isShowing()) {
				progress.show();
			}
		}
	}
}
