package com.android.wooqer.social.selectContact.event;

/**
 * Has no fields. The event's type alone is the signal to remove a search item.
 */
public class OnRemoveSearchItemEvent {
}
