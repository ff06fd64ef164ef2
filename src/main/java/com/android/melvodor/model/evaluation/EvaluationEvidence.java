/*
 * Serializable record of one evidence file: path (empty by default), type, id, upload and
 * processing flags, optional video details and attachment type.
 */
package com.android.melvodor.model.evaluation;

import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;

import java.io.Serializable;

public class EvaluationEvidence implements Serializable {

    private static final long serialVersionUID = 2471381581861995094L;
    public String filePath = "";
    public int evidenceType;
    public long evidenceId;
    public boolean isUploaded;
    public VideoDetails videoDetails;
    public int talkAttachmentType;
    public boolean isProcessed;
}
