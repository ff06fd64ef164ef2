/*
 * Adds module callbacks keyed by id to the raw list-adapter listener: assign, activate with an int
 * value, and report with the module name.
 */
package com.android.melvodor.listeners.module;

import com.android.melvodor.listeners.ListAdapterInteractionListener;

public interface ModuleListAdapterInteractionListener extends ListAdapterInteractionListener {

    void onAssignItemClicked(long id);

    void onActivateItemClicked(long id, int value);

    void onReportItemClicked(String moduleName, long id);
}
