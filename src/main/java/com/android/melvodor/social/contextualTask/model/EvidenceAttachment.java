/*
 * Network model for one evidence attachment, holding an id and a path. Gson can fill it from JSON,
 * or it can be built from the local entity of the same simple name. Being Serializable lets a
 * TaskContext holding a list of these be serialized whole.
 */
package com.android.melvodor.social.contextualTask.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An evidence attachment of a contextual task
 */

public class EvidenceAttachment implements Serializable {

    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("originalAttachmentPath")
    private String originalAttachmentPath;

    /**
     * Uses the fully qualified parameter type because the local entity shares this class's simple
     * name; both fields are copied as they are.
     */
    public EvidenceAttachment(com.android.melvodor.data.local.entity.social.EvidenceAttachment evidenceAttachment) {
        id = evidenceAttachment.id;
        originalAttachmentPath = evidenceAttachment.originalAttachmentPath;
    }


    public long getId() {
        return id;
    }


    public String getOriginalAttachmentPath() {
        return originalAttachmentPath;
    }


    public void setId(long id) {
        this.id = id;
    }

    public void setOriginalAttachmentPath(String originalAttachmentPath) {
        this.originalAttachmentPath = originalAttachmentPath;
    }
}
