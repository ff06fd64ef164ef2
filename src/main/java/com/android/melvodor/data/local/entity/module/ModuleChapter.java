/*
 * Holds one chapter of a module as a Room row that can also be Java-serialized into a single
 * string. Parse builds chapters from server JSON field by field, taking moduleId from the caller
 * rather than from the JSON. The device-side fields (isFileDownloaded, isDownloading,
 * localFilePath, decryptedPath) are never set by Parse; updateChaptersWithLocallyStoredValues
 * carries them from a stored chapter onto a freshly parsed one. The static toString and
 * toModuleChapter turn a chapter into a string and back through MelvodorUtility, compareTo sorts
 * by chapterOrder, and equals and hashCode cover every field, local ones and questions included.
 */
package com.android.melvodor.data.local.entity.module;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;

import com.android.melvodor.data.local.entity.MelvodorEntity;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

@Entity
public class ModuleChapter extends MelvodorEntity implements Serializable, Comparable<ModuleChapter> {

    @PrimaryKey
    public long chapterId;
    public long moduleId;
    public long contextTalkId;
    public long ownerId;
    public long lastActivityTimestamp;
    /**
     * Boxed so that a chapter whose JSON has no chapterSize keeps null instead of 0; equals
     * compares it with Objects.equals for that reason.
     */
    public Long chapterSize;

    public String createdDate;

    /**
     * @see com.android.melvodor.util.MelvodorConstants.ContentType
     **/
    public int contentType;

    public int wowCount;
    public int lowCount;
    public int talkCount;
    public int totalVisits;
    public int action;
    public int questionCount;
    public int chapterOrder;

    /**
     * whether comments are allowed on the chapter
     */
    public boolean isCommentAllowed;

    /**
     * whether chapter has been visited
     */
    public boolean isVisited;

    /**
     * whether chapter is completed
     */
    public boolean isCompleted;

    /**
     * whether chapter content is thumbnail
     */
    public boolean isThumbnail;

    /**
     *  whether the chapter is downloadable or not
     */
    public boolean isDownloadable;
    /**
    private comment or public
     */
    public boolean isCommentPublic;

    /**
     * Boxed like chapterSize, so it stays null when userRateResponse is missing or is not a
     * boolean.
     */
    public Boolean isUserRateResponse;

    //Local properties
    public boolean isFileDownloaded;

    public boolean isDownloading;

    public String thumbNailPath;
    public String chapterPath;
    public String chapterPdfPath;
    public String contentUrl;
    public String instructions;
    public String chapterName;
    /**
     * Set on the device, not by Parse; updateChaptersWithLocallyStoredValues copies it together
     * with decryptedPath and the two download flags.
     */
    public String localFilePath;
    public String decryptedPath;

    /**
     * Not a Room column and never filled by Parse, so it starts as an empty list; equals and
     * hashCode still include it.
     */
    @Ignore
    public List<Question> questions = new ArrayList<>();

    /**
     * A null array or an element that is not an object throws inside the try, which ends the loop
     * and returns the chapters built so far, or an empty list when the failure comes first.
     */
    public static List<ModuleChapter> Parse(JSONArray chaptersArray, long moduleId) {

        List<ModuleChapter> chaptersList = new ArrayList<>();
        try {
            for (int i = 0; i < chaptersArray.length(); i++) {
                ModuleChapter chap = Parse(chaptersArray.getJSONObject(i), moduleId);
                chaptersList.add(chap);
            }
        } catch (Exception e) {
        }
        return chaptersList;

    }

    /**
     * Returns null for null input and also when deserialization or the cast fails, so callers
     * cannot tell a bad string from no data.
     */
    public static ModuleChapter toModuleChapter(String data) {
        ModuleChapter moduleChapter = null;
        try {
            if (data == null) {
                return null;
            }
            return (ModuleChapter) MelvodorUtility.deserializefromString(data);
        } catch (Exception e) {
            moduleChapter = null;
        }
        return moduleChapter;
    }

    /**
     * Each key is read in its own try block, so a missing or wrongly typed key leaves that field
     * at 0, false or null and the following keys are still read.
     */
    public static ModuleChapter Parse(JSONObject chapterItem, long moduleId) {
        ModuleChapter chap = new ModuleChapter();
        chap.moduleId = moduleId;
        try {
            chap.chapterId = chapterItem.getLong("chapterId");
        } catch (Exception e) {
        }

        try {
            chap.chapterName = chapterItem.getString("chapterName");
        } catch (Exception e) {
        }

        try {
            chap.contentUrl = chapterItem.getString("contentUrl");
        } catch (Exception e) {
        }

        try {
            chap.createdDate = chapterItem.getString("createdDate");
        } catch (Exception e) {
        }

        try {
            chap.chapterPdfPath = chapterItem.getString("chapterPdfPath");
        } catch (Exception e) {
        }

        // contentType and contentUrl must be read before chapterPath, because the chapterPath step
        // below depends on both.
        try {
            chap.contentType = chapterItem.getInt("contentType");
        } catch (Exception e) {
        }

        try {
            chap.chapterPath = chapterItem.getString("chapterPath");
            // For video chapters whose chapterPath extension contains neither mp4 nor MP4, the
            // path is replaced by contentUrl when that is non-empty; e.g. an extension of m3u8
            // with a contentUrl present gives chapterPath equal to contentUrl. A missing
            // chapterPath throws first, so this check is skipped.
            if (chap.contentType == MelvodorConstants.ContentType.ContentTypeVideo.ordinal()) {
                String extension = MelvodorUtility.getExtensionOfWebURL(chap.chapterPath);
                if (!extension.contains("mp4") && !extension.contains("MP4") && chap.contentUrl != null && !chap.contentUrl.isEmpty()) {
                    chap.chapterPath = chap.contentUrl;
                }
            }
        } catch (Exception e) {
        }

        try {
            // Only the integer 1 means downloadable; any other integer gives false, and a missing
            // key leaves the default false. isThumbnail below follows the same rule.
            int isChapterDownloadable = chapterItem.getInt("isDownloadable");
            if (isChapterDownloadable == 1) {
                chap.isDownloadable = true;
            }
            else {
                chap.isDownloadable = false;
            }

        } catch (Exception e) {
        }

        try {
            chap.contextTalkId = chapterItem.getLong("contextTalkId");
        } catch (Exception e) {
        }

        try {
            // The JSON key is singular, instruction, while the field is instructions.
            chap.instructions = chapterItem.getString("instruction");
        } catch (Exception e) {
        }

        try {
            chap.isCommentAllowed = chapterItem.getBoolean("commentAllowed");
        } catch (Exception e) {
        }


        try {
            // The boolean commentScope key is stored as isCommentPublic.
            chap.isCommentPublic = chapterItem.getBoolean("commentScope");
        } catch (Exception e) {
        }

        try {
            chap.isUserRateResponse = chapterItem.getBoolean("userRateResponse");
        } catch (Exception e) {
        }

        try {
            chap.isCompleted = chapterItem.getBoolean("isCompleted");
        } catch (Exception e) {
        }


        try {
            chap.ownerId = chapterItem.getLong("owner");
        } catch (Exception e) {
        }

        try {
            int thumbNail = chapterItem.getInt("isThumbnail");
            if (thumbNail == 1) {
                chap.isThumbnail = true;
            } else {
                chap.isThumbnail = false;
            }
        } catch (Exception e) {
        }

        try {
            chap.isVisited = chapterItem.getBoolean("isVisited");
        } catch (Exception e) {
        }

        try {
            chap.chapterSize = chapterItem.getLong("chapterSize");
        } catch (Exception e) {
        }

        try {
            chap.setChapterOrder(chapterItem.getInt("chapterOrder"));
        } catch (Exception e) {
        }

        try {
            chap.ownerId = chapterItem.getLong("owner");
        } catch (Exception e) {
        }

        try {
            chap.questionCount = chapterItem.getInt("questionCount");
        } catch (Exception e) {
        }

        try {
            chap.talkCount = chapterItem.getInt("talkCount");
        } catch (Exception e) {
        }

        try {
            chap.thumbNailPath = chapterItem.getString("thumbnailPath");
        } catch (Exception e) {
        }

        try {
            chap.totalVisits = chapterItem.getInt("totalVisits");
        } catch (Exception e) {
        }

        try {
            chap.action = chapterItem.getInt("action");
        } catch (Exception e) {
        }

        try {
            chap.wowCount = chapterItem.getInt("wowCount");
        } catch (Exception e) {
        }

        try {
            chap.lowCount = chapterItem.getInt("lowCount");
        } catch (Exception e) {
        }

        try {
            // modifiedDate is read as yyyy-MM-dd HH:mm:ss in the device's default time zone and
            // stored as epoch milliseconds; a missing or unparseable value leaves
            // lastActivityTimestamp at 0.
            String date = chapterItem.getString("modifiedDate");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date parsed = format.parse(date);
            long timestamp = parsed.getTime();
            chap.lastActivityTimestamp = timestamp;
        } catch (Exception e) {
        }

        return chap;
    }

    /**
     * Orders by chapterOrder ascending, so sorting puts lower orders first; chapters with the same
     * order compare as 0 even when other fields differ.
     */
    @Override
    public int compareTo(ModuleChapter otherChapter) {
        int otherChapterOrder = otherChapter.getChapterOrder();
        //ascending order
        if (this.getChapterOrder() < otherChapterOrder) {
            return -1;
        } else if (this.getChapterOrder() == otherChapterOrder) {
            return 0;
        } else {
            return 1;
        }

    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    /**
     * Compares every field, so two chapters with the same chapterId but different download state
     * or local paths are not equal.
     */
    @Override
    public boolean equals(Object o){
        if (this == o) return true;
        if (o == null || ModuleChapter.class != o.getClass()) return false;
        ModuleChapter chapter = (ModuleChapter) o;
        return chapterId == chapter.chapterId &&
                moduleId == chapter.moduleId &&
                contextTalkId == chapter.contextTalkId &&
                ownerId == chapter.ownerId &&
                lastActivityTimestamp == chapter.lastActivityTimestamp &&
                contentType == chapter.contentType &&
                wowCount == chapter.wowCount &&
                lowCount == chapter.lowCount &&
                talkCount == chapter.talkCount &&
                totalVisits == chapter.totalVisits &&
                action == chapter.action &&
                questionCount == chapter.questionCount &&
                chapterOrder == chapter.chapterOrder &&
                isCommentAllowed == chapter.isCommentAllowed &&
                isVisited == chapter.isVisited &&
                isCompleted == chapter.isCompleted &&
                isThumbnail == chapter.isThumbnail &&
                isDownloadable == chapter.isDownloadable &&
                isCommentPublic == chapter.isCommentPublic &&
                isFileDownloaded == chapter.isFileDownloaded &&
                isDownloading == chapter.isDownloading &&
                Objects.equals(chapterSize, chapter.chapterSize) &&
                Objects.equals(createdDate, chapter.createdDate) &&
                Objects.equals(isUserRateResponse, chapter.isUserRateResponse) &&
                Objects.equals(thumbNailPath, chapter.thumbNailPath) &&
                Objects.equals(chapterPath, chapter.chapterPath) &&
                Objects.equals(chapterPdfPath, chapter.chapterPdfPath) &&
                Objects.equals(contentUrl, chapter.contentUrl) &&
                Objects.equals(instructions, chapter.instructions) &&
                Objects.equals(chapterName, chapter.chapterName) &&
                Objects.equals(localFilePath, chapter.localFilePath) &&
                Objects.equals(decryptedPath, chapter.decryptedPath) &&
                Objects.equals(questions, chapter.questions);
    }


    /**
     * Hashes the same set of fields that equals compares, so equal chapters get equal hash codes.
     */
    @Override
    public int hashCode() {

        return Objects.hash(chapterId, moduleId, contextTalkId, ownerId, lastActivityTimestamp, chapterSize,
                createdDate, contentType, wowCount, lowCount, talkCount, totalVisits, action,
                questionCount, chapterOrder, isCommentAllowed, isVisited, isCompleted, isThumbnail,
                isDownloadable, isCommentPublic, isUserRateResponse, isFileDownloaded,
                isDownloading, thumbNailPath, chapterPath, chapterPdfPath,
                contentUrl, instructions, chapterName, localFilePath, decryptedPath, questions);
    }

    @Override
    public String toString() {
        return "ModuleChapter{" +
                "chapterId=" + chapterId +
                ", moduleId=" + moduleId +
                ", contextTalkId=" + contextTalkId +
                ", ownerId=" + ownerId +
                ", lastActivityTimestamp=" + lastActivityTimestamp +
                ", chapterSize=" + chapterSize +
                ", createdDate='" + createdDate + '\'' +
                ", contentType=" + contentType +
                ", wowCount=" + wowCount +
                ", lowCount=" + lowCount +
                ", talkCount=" + talkCount +
                ", totalVisits=" + totalVisits +
                ", action=" + action +
                ", questionCount=" + questionCount +
                ", chapterOrder=" + chapterOrder +
                ", isCommentAllowed=" + isCommentAllowed +
                ", isVisited=" + isVisited +
                ", isCompleted=" + isCompleted +
                ", isThumbnail=" + isThumbnail +
                ", isDownloadable=" + isDownloadable +
                ", isCommentPublic=" + isCommentPublic +
                ", isUserRateResponse=" + isUserRateResponse +
                ", isFileDownloaded=" + isFileDownloaded +
                ", isDownloading=" + isDownloading +
                ", thumbNailPath='" + thumbNailPath + '\'' +
                ", chapterPath='" + chapterPath + '\'' +
                ", chapterPdfPath='" + chapterPdfPath + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                ", instructions='" + instructions + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", localFilePath='" + localFilePath + '\'' +
                ", decryptedPath='" + decryptedPath + '\'' +
                ", questions=" + questions +
                '}';
    }

    /**
     * Copies the four device-side fields from this stored chapter onto the given chapter and
     * returns that same argument, now changed; all server fields come from the argument, which
     * must not be null.
     */
    public ModuleChapter updateChaptersWithLocallyStoredValues( ModuleChapter chapter){
        chapter.isFileDownloaded = this.isFileDownloaded;
        chapter.isDownloading = this.isDownloading;
        chapter.localFilePath = this.localFilePath;
        chapter.decryptedPath = this.decryptedPath;

        return chapter;
    }

    /**
     * Lets Room store a chapter as a string column; null input, or an IOException while
     * serializing, gives null. toModuleChapter reverses the conversion.
     */
    @TypeConverter
    public static String toString(ModuleChapter chapter) {
        String messageBlockString = null;
        try {
            if (chapter != null) {
                messageBlockString = MelvodorUtility.serializetoString(chapter);
            }
        } catch (IOException e) {
        }
        return messageBlockString;
    }

}
