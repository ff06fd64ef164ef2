/*
 * Holds one chapter of a module: its ids, paths, content flags, counts, questions and owner. It
 * also keeps a created date parsed from text and an order used to sort chapters.
 */
package com.android.melvodor.model;

import com.android.melvodor.model.evaluation.MelvodorMobileQuestion;
import com.android.melvodor.util.WLogger;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ModuleChapter implements Serializable, Comparable<ModuleChapter> {

    private static final long serialVersionUID = 6819207260073378587L;

    public long chapterId;
    public long moduleId;
    public long contextTalkId;
    public long ownerId;
    public String chapterName;
    public String instructions;
    public String chapterPath;
    public String chapterPdfPath;
    public Long chapterSize;
    public int wowCount;
    public int questionCount;
    public String contentUrl;

    public boolean isCompleted;
    public int contentType;
    public int action;
    public boolean isDownloading;
    public boolean isDownloadable;
    public boolean isThumbnail;
    public String thumbNailPath;
    public boolean isVisited;
    public int talkCount;

    public int totalVisits;

    public boolean isCommentPublic;

    public boolean isCommentAllowed;

    /**
     * Starts as an empty list, so callers can add questions without a null check.
     */
    public ArrayList<MelvodorMobileQuestion> questions = new ArrayList<MelvodorMobileQuestion>();
    public MelvodorModuleOwner chapterOwner;

    public String localFilePath;

    /**
     * This is boxed, so it can be null as well as true or false.
     */
    public Boolean isUserRateResponse;

    public String decryptedPath;

    private int chapterOrder;

    private long lastActivityTimestamp;

    private boolean isFileDownloaded;

    private Date createdDate;

    public int getChapterOrder() {
        return this.chapterOrder;
    }

    public Date getCreatedDate() {
        return this.createdDate;
    }

    public long getLastActivityTimestamp() {
        return this.lastActivityTimestamp;
    }

    public boolean isFileDownloaded() {
        return this.isFileDownloaded;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    /**
     * Parses text in yyyy-MM-dd HH:mm:ss form, using the default locale and time zone. On a
     * ParseException it logs the message and leaves createdDate as it was, which is null if it was
     * never set. A new formatter is made on each call, so no SimpleDateFormat is shared between
     * threads.
     */
    public void setCreatedDate(String createdDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            this.createdDate = simpleDateFormat.parse(createdDate);
        } catch (ParseException e) {
            WLogger.e(this, e.getMessage());
        }
    }

    public void setFileDownloaded(boolean fileDownloaded) {
        this.isFileDownloaded = fileDownloaded;
    }

    public void setLastActivityTimestamp(long lastActivityTimestamp) {
        this.lastActivityTimestamp = lastActivityTimestamp;
    }

    /**
     * Sorts by chapterOrder, ascending: orders 3 and 5 give -1, 5 and 3 give 1, and equal orders
     * give 0. Two different chapters with the same order therefore compare equal. Collections.sort
     * keeps their relative order, while a TreeSet would keep only one of them.
     */
    @Override
    public int compareTo(ModuleChapter chapter) {
        if (this.getChapterOrder() < chapter.getChapterOrder()) {
            return -1;
        } else if ((this.chapterOrder == chapter.getChapterOrder())) {
            return 0;
        }
        return 1;
    }
}
