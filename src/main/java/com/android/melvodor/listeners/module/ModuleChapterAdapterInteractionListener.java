/*
 * Adds chapter callbacks to the raw list-adapter listener, whose onItemSelected therefore takes
 * Object. It covers deleting a chapter, updating its flags, reporting an updated chapter, opening
 * comments and endorsing.
 */
package com.android.melvodor.listeners.module;

import com.android.melvodor.data.local.entity.module.ModuleChapter;
import com.android.melvodor.listeners.ListAdapterInteractionListener;

public interface ModuleChapterAdapterInteractionListener extends ListAdapterInteractionListener {
    void deleteChapterTapped(ModuleChapter chapter);

    /**
     * The active, visible and human-evaluation flags arrive together, so one call carries all
     * three values for the chapter.
     */
    void updateChapterProperties(ModuleChapter chapter, boolean isActive, boolean isVisible, boolean isHumanEvalReq);

    void onChapterItemUpdated(ModuleChapter chapter);

    void onCommentsTapped(ModuleChapter chapter);

    /**
     * One method serves both directions; shouldEnDorse gives the requested state.
     */
    void onEndorseTapped(ModuleChapter chapter,boolean shouldEnDorse);
}
