/*
 * Outbox callbacks keyed by item id: set viewed and submitted flags, retry a submission, or open
 * an offline item.
 */
package com.android.melvodor.listeners.generic;

import com.android.melvodor.data.local.entity.process.submission.OutBoxItem;

public interface OutBoxListAdapterListener {

    void setRequestDisplayedStatus(long id,boolean isViewed,boolean isSubmitted);
    void retrySubmission(long id);
    void viewOfflineItem(long id, OutBoxItem value);
}
