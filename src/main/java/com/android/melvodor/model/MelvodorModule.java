/*
 * Serializable module record with public descriptive fields, an owner, progress, cut-off data and
 * a chapter list; only the assigned and owned flags are private and go through accessors.
 */
package com.android.melvodor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MelvodorModule implements Serializable {

    private static final long serialVersionUID = -7993586056254867289L;
    public long moduleId;
    public String moduleName;
    public String desc;
    public int moduleType;
    public int statusCode;
    public String statusErrorMessage;
    private boolean isAssigned;
    private boolean isOwned;
    public String objctive;
    public String summary;
    public MelvodorModuleOwner moduleOwner;
    public double percentageProgress;
    public boolean isCutOfEnabled;
    public String cutOfDate;
    public int folderId;
    public int moduleChapterCount;
    public int filterType;
    /**
     * Starts empty, so chapters is non-null on a new instance; moduleChapterCount is a separate
     * int that is not kept in step with this list.
     */
    public ArrayList<ModuleChapter> chapters = new ArrayList<ModuleChapter>();


    public boolean isAssigned(){
        return isAssigned;
    }
    public boolean isOwned(){
        return isOwned;
    }
    public void setAssigned(boolean assigned){
        this.isAssigned  = assigned;
    }
    public void setOwned(boolean owned){
        this.isOwned = owned;
    }
}
