package com.android.melvodor.listeners;

import com.android.melvodor.MelvodorBaseFragment;

/**
 * Asks the implementer to add a fragment to the container with the given id under a tag.
 */
public interface MelvodorItemAddListener {
    void addNewFragment(int containerId, MelvodorBaseFragment fragment, String TAG);
}
