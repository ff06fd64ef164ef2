package com.android.melvodor.data.local.entity.process.evaluation.question;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.android.melvodor.data.local.ResponseEntities.MelvodorResponse;
import com.android.melvodor.data.local.entity.MelvodorEntity;
import com.android.melvodor.util.MelvodorUtility;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

@Entity
public class EvaluationEvidence extends MelvodorEntity implements Serializable, Cloneable
{
    /**
     * Room assigns the id on insert while it is 0, and equals includes it, so a parsed object and
     * its stored row compare unequal.
     */
    @PrimaryKey(autoGenerate = true)
    public long evidenceLocalId;

    public long questionId;
    public long submissionId;
    public long evidenceId;
    public int evidenceType;
    public boolean isProcessed;
    public boolean isCaptured;
    public String filePath                      = "";

    public int talkAttachmentType;

    /**
     * The prefix gives VideoDetails columns names distinct from this entity's own columns.
     */
    @Embedded(prefix = "VideoEvidence_")
    public VideoDetails videoDetails;

    public String capturedLocationAddress;

    @Embedded
    public MelvodorResponse melvodorResponse;

    /**
     * fileFullPathName must be non-null, as lastIndexOf is called on it directly; attachmentIndex
     * selects the matching evidenceAttachment entry.
     */
    public static EvaluationEvidence Parse(String fileFullPathName, JSONObject submissionJsonObject,
                                           int attachmentIndex)
    {
        // Strip the query string, if any, before reading the extension
        int queryIndex = fileFullPathName.lastIndexOf("?");
        String fileNamePart = queryIndex >= 0 ? fileFullPathName.substring(0, queryIndex) : fileFullPathName;
        // Without a "." the index is -1 and the substring starts at 0, so the whole name becomes
        // the extension; e.g. "clip.mp4?v=2" becomes "clip.mp4", then "mp4".
        String fileNameExtension = fileNamePart.substring(fileNamePart.lastIndexOf(".") + 1);
        EvaluationEvidence capturedEvidence = new EvaluationEvidence();
        // The full path is stored with its query string. The type checks below run in order and
        // the first match wins; an extension none of them match leaves evidenceType at 0, the same
        // value as an image.
        capturedEvidence.filePath = fileFullPathName;

        // Evidence types: 0 image, 1 video, 2 pdf, 3 audio
        if(MelvodorUtility.getInstance().isImageFile(fileNameExtension))
        {
            capturedEvidence.evidenceType = 0;
        }
        else if(MelvodorUtility.getInstance().isVideo(fileNameExtension))
        {
            capturedEvidence.evidenceType = 1;
        }
        else if(MelvodorUtility.getInstance().isPdfFile(fileNameExtension))
        {
            capturedEvidence.evidenceType = 2;
        }
        else if(fileNameExtension.equalsIgnoreCase("pdf"))
        {
            // Catches "pdf" in any letter case even when isPdfFile does not match it.
            capturedEvidence.evidenceType = 2;
        }
        else if(MelvodorUtility.getInstance().isAudio(fileNameExtension))
        {
            capturedEvidence.evidenceType = 3;
        }

        try
        {
            // An index past the array's end or a missing id leaves evidenceId at 0.
            capturedEvidence.evidenceId = submissionJsonObject.getJSONArray("evidenceAttachment")
                    .getJSONObject(attachmentIndex).getLong("id");
        } catch (Exception e)
        {

        }

        return capturedEvidence;
    }

    /**
     * Shallow copy: videoDetails and melvodorResponse are shared with the clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * melvodorResponse is left out of equals and hashCode, though toString prints it.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EvaluationEvidence evidence = (EvaluationEvidence) o;
        // Inherited MelvodorEntity fields are not compared either, though toString prints
        // updatedLocalTimeStamp and isActive.
        return evidenceLocalId == evidence.evidenceLocalId &&
                questionId == evidence.questionId &&
                submissionId == evidence.submissionId &&
                evidenceId == evidence.evidenceId &&
                evidenceType == evidence.evidenceType &&
                isProcessed == evidence.isProcessed &&
                isCaptured == evidence.isCaptured &&
                talkAttachmentType == evidence.talkAttachmentType &&
                Objects.equals(filePath, evidence.filePath) &&
                Objects.equals(videoDetails, evidence.videoDetails) &&
                Objects.equals(capturedLocationAddress, evidence.capturedLocationAddress);
    }

    @Override
    public int hashCode() {

        return Objects.hash(evidenceLocalId, questionId, submissionId, evidenceId, evidenceType,
                isProcessed, isCaptured, filePath, talkAttachmentType, videoDetails, capturedLocationAddress);
    }

    @Override
    public String toString() {
        return "EvaluationEvidence{" +
                "evidenceLocalId=" + evidenceLocalId +
                ", questionId=" + questionId +
                ", submissionId=" + submissionId +
                ", evidenceId=" + evidenceId +
                ", evidenceType=" + evidenceType +
                ", isProcessed=" + isProcessed +
                ", isCaptured=" + isCaptured +
                ", filePath='" + filePath + '\'' +
                ", talkAttachmentType=" + talkAttachmentType +
                ", videoDetails=" + videoDetails +
                ", capturedLocationAddress='" + capturedLocationAddress + '\'' +
                ", melvodorResponse=" + melvodorResponse +
                ", updatedLocalTimeStamp=" + updatedLocalTimeStamp +
                ", isActive=" + isActive +
                '}';
    }
}
