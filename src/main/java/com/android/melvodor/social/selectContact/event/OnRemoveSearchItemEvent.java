/*
 * Holds no fields, so an instance carries nothing beyond its type.
 */
package com.android.melvodor.social.selectContact.event;

public class OnRemoveSearchItemEvent {
}
