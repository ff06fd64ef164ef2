/*
 * A Serializable copy of a contextual-task evidence attachment, holding only its id and original
 * path, with Gson names fixed by @SerializedName and marked @Expose.
 */
package com.android.melvodor.data.local.entity.social;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EvidenceAttachment implements Serializable {
    @Expose
    @SerializedName("id")
    public long id;

    @Expose
    @SerializedName("originalAttachmentPath")
    public String originalAttachmentPath;

    /**
     * Reads both values through the model's getters, so the attachment passed in must not be null.
     */
    public EvidenceAttachment(com.android.melvodor.social.contextualTask.model.EvidenceAttachment attachment) {
        this.id = attachment.getId();
        this.originalAttachmentPath = attachment.getOriginalAttachmentPath();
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
