package com.android.melvodor;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Paging listener for a LinearLayoutManager list. It loads more near the end ("left") and fires a
 * separate load when scrolling forward near the start ("right").
 */
abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

	private final int VISIBLE_THRESHOLD = 10;
	private int currentPage = 0;
	private int previousTotalItemCount = 0;
	private boolean loading = true; // True if we are still waiting for the last set of data to load.
	private boolean loadingRight = false;
	private boolean hasStarted = false;
	private boolean hasEnded = true;
	private int startingPageIndex = 0;
	private RecyclerView.LayoutManager mLayoutManager;

	EndlessRecyclerViewScrollListener(Context context, LinearLayoutManager layoutManager) {
		this.mLayoutManager = layoutManager;
	}

	/**
	 * @return -- A max value of lastVisibleItemPositions array
	 */
	public int getLastVisibleItem(int[] lastVisibleItemPositions) {
		// Returns 0 for an empty array.
		int maxSize = 0;
		for (int i = 0; i < lastVisibleItemPositions.length; i++) {
			if (i == 0) {
				maxSize = lastVisibleItemPositions[i];
			}
			else if (lastVisibleItemPositions[i] > maxSize) {
				maxSize = lastVisibleItemPositions[i];
			}
		}
		return maxSize;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		int lastVisibleItemPosition = 0;
		// The cast always holds because the constructor only accepts a LinearLayoutManager.
		lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
		if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
			// Touch Scrolling has started
			if (hasEnded) {
				hasStarted = true;
				hasEnded = false;
			}
		} else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			// Scroll has been stopped
			if (hasStarted) {
				hasEnded = true;
				hasStarted = false;
				// A stop is reported only for scrolls that began with a drag.
				onScrollStop(lastVisibleItemPosition);
			}
		}
	}

	@Override
	public void onScrolled(final RecyclerView view, int dx, int dy) {
		int totalItemCount = mLayoutManager.getItemCount();

		int lastVisibleItemPosition = 0;
		lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
		// A shrinking list means the data was replaced, so paging restarts. An empty list re-arms
		// loading so that the first batch counts as a finished load.
		if (totalItemCount < previousTotalItemCount) {
			this.currentPage = this.startingPageIndex;
			this.previousTotalItemCount = totalItemCount;
			this.loadingRight = false;
			if (totalItemCount == 0) {
				this.loading = true;
			}
		}
		// If it’s still loading, we check to see if the dataset count has
		// changed, if so we conclude it has finished loading and update the current page
		// number and total item count.
		if (loading && (totalItemCount > previousTotalItemCount)) {
			loading = false;
			previousTotalItemCount = totalItemCount;
		}

		if (loadingRight && (totalItemCount > previousTotalItemCount)) {
			loadingRight = false;
			previousTotalItemCount = totalItemCount;
		}
		// If it isn’t currently loading, we check to see if we have have
		// scrolled passed the visible threshold
		if (!loading && (lastVisibleItemPosition + VISIBLE_THRESHOLD) > totalItemCount) {
			currentPage++;
			onLoadLeft(currentPage, totalItemCount, view);
			loading = true;
		}
		// fire right load when scrolling forward near the start of the list
		if (dx > 0 && !loadingRight
				&& (lastVisibleItemPosition <= VISIBLE_THRESHOLD)) {
			onLoadRight(currentPage, totalItemCount, view);
			loadingRight = true;
		}
	}

	public void resetState() {
		this.currentPage = this.startingPageIndex;
		this.previousTotalItemCount = 0;
		this.loading = true;
		this.loadingRight = false;
	}

	public abstract void onLoadLeft(int page, int totalItemsCount, RecyclerView view);

	public abstract void onScrollStop(int lastVisibleItemPosition);

	public abstract void onLoadRight(int page, int totalItemsCount, RecyclerView view);
}
