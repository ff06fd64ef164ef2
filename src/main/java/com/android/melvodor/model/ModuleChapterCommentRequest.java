/*
 * A MelvodorRequest carrying a comment's text, its activity, chapter and module ids, and int codes
 * for scope, comment status and download status.
 */
package com.android.melvodor.model;

public class ModuleChapterCommentRequest extends MelvodorRequest {

    private static final long serialVersionUID = 3476350469775868271L;

    public long activityId;
    public long chapterId;
    public long moduleId;
    public String comments;
    public int commentScope;
    public int commentStatus;
    public int downloadStatus;
}
