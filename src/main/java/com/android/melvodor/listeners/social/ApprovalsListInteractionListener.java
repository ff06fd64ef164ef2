/*
 * Single callback passing an approval item as Object plus a boolean action flag.
 */
package com.android.melvodor.listeners.social;

public interface ApprovalsListInteractionListener {
    void approalItemActionPerformed(Object object,boolean action);

}
