/*
 * Carries one chapter's identifiers, name, content type, time values and activity counts as a
 * plain bean of getters and setters. It has no JSON annotations, and Java serialization is its
 * only declared format.
 */
package com.android.melvodor.model;

import java.io.Serializable;

public class ChapterModel implements Serializable {
    /**
     * Every field is a boxed type, so any value never set stays null. Unboxing a getter result
     * such as getProgress() into an int then throws NullPointerException.
     */
    private Long moduleId;

    private Long chapterId;

    private String chapterName;

    /**
     * contentType is a raw Integer code, and this class defines no constants for its values.
     */
    private Integer contentType;

    private Integer lowTime;

    /**
     * totalTime is kept as a String while lowTime and wowTime are Integer, so callers must parse
     * it before doing arithmetic on it.
     */
    private String totalTime;

    private Integer progress;

    /**
     * comments, downloads, assignees and visits are counts held as Integer, and each is null until
     * set.
     */
    private Integer comments;

    private Integer downloads;

    private Integer assignees;

    private Integer visits;

    private Integer wowTime;

    public Integer getAssignees() {
        return assignees;
    }

    public Long getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public Integer getComments() {
        return comments;
    }

    public Integer getContentType() {
        return contentType;
    }

    public Integer getDownloads() {
        return downloads;
    }

    public Integer getLowTime() {
        return lowTime;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public Integer getProgress() {
        return progress;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public Integer getVisits() {
        return visits;
    }

    public Integer getWowTime() {
        return wowTime;
    }

    public void setAssignees(Integer assignees) {
        this.assignees = assignees;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setComments(Integer comments) {
        this.comments = comments;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public void setDownloads(Integer downloads) {
        this.downloads = downloads;
    }

    public void setLowTime(Integer lowTime) {
        this.lowTime = lowTime;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setVisits(Integer visits) {
        this.visits = visits;
    }

    public void setWowTime(Integer wowTime) {
        this.wowTime = wowTime;
    }
}
