/*
 * Holds the reply to an evidence upload as a Gson-mapped bean: a numeric status, a message, and a
 * data block carrying the stored file's id and name along with user-active and organization-pay
 * flags. Fields are bound by their @SerializedName keys, and @Expose marks each one for a Gson
 * instance that includes only exposed fields. The nested types are inner classes, so each instance
 * holds a reference to an enclosing EvidenceUploadResponse, and Java serialization of one also
 * writes that enclosing object.
 */
package com.android.melvodor.data.local.ResponseEntities.process;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EvidenceUploadResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Boxed Integer, so a reply without "status" leaves null rather than 0. Unboxing getStatus()
     * into an int would then throw NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Leaves out data, so logged output shows neither the uploaded file id nor the two flags.
     */
    @Override
    public String toString() {
        return "EvidenceUploadResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                '}';
    }

    public class Data implements Serializable {

        @SerializedName("mobileFileUploadInfo")
        @Expose
        private MobileFileUploadInfo mobileFileUploadInfo;
        /**
         * Both flags are boxed Boolean: an absent key gives null, which is distinct from false,
         * and unboxing it in a condition throws NullPointerException.
         */
        @SerializedName("isActiveUser")
        @Expose
        private Boolean isActiveUser;
        @SerializedName("organizationPayStatus")
        @Expose
        private Boolean organizationPayStatus;

        public MobileFileUploadInfo getMobileFileUploadInfo() {
            return mobileFileUploadInfo;
        }

        public void setMobileFileUploadInfo(MobileFileUploadInfo mobileFileUploadInfo) {
            this.mobileFileUploadInfo = mobileFileUploadInfo;
        }

        public Boolean getIsActiveUser() {
            return isActiveUser;
        }

        public void setIsActiveUser(Boolean isActiveUser) {
            this.isActiveUser = isActiveUser;
        }

        public Boolean getOrganizationPayStatus() {
            return organizationPayStatus;
        }

        public void setOrganizationPayStatus(Boolean organizationPayStatus) {
            this.organizationPayStatus = organizationPayStatus;
        }

    }

    /**
     * Declared beside Data rather than inside it, yet Data's mobileFileUploadInfo field uses it;
     * Gson finds it through that field's declared type.
     */
    public class MobileFileUploadInfo implements Serializable {

        @SerializedName("uploadedFileId")
        @Expose
        private Integer uploadedFileId;
        @SerializedName("uploadedFileName")
        @Expose
        private String uploadedFileName;

        /**
         * @return The uploadedFileId
         */
        public Integer getUploadedFileId() {
            return uploadedFileId;
        }

        /**
         * @param uploadedFileId The uploadedFileId
         */
        public void setUploadedFileId(Integer uploadedFileId) {
            this.uploadedFileId = uploadedFileId;
        }

        /**
         * @return The uploadedFileName
         */
        public String getUploadedFileName() {
            return uploadedFileName;
        }

        /**
         * @param uploadedFileName The uploadedFileName
         */
        public void setUploadedFileName(String uploadedFileName) {
            this.uploadedFileName = uploadedFileName;
        }

    }

}
