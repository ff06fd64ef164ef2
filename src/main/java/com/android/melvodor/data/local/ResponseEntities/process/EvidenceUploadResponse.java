package com.android.melvodor.data.local.ResponseEntities.process;

import com.google.gson.t.a_2;
import com.google.gson.t.c_2;

import java.io.Serializable;

/**
 * Every field is boxed, so a value absent from the payload stays null. Callers must check before
 * unboxing status or the flags.
 */
public class EvidenceUploadResponse implements Serializable {

    @c_2("data")
    @a_2
    private Data data;
    @c_2("message")
    @a_2
    private String message;
    @c_2("status")
    @a_2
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
     * Omits data, so a logged instance shows nothing of the uploaded file or the user flags.
     */
    @Override
    public String toString() {
        return "EvidenceUploadResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Non-static inner class: each Data holds a reference to an enclosing EvidenceUploadResponse
     * and cannot be created without one. MobileFileUploadInfo follows the same rule.
     */
    public class Data {

        @c_2("mobileFileUploadInfo")
        @a_2
        private MobileFileUploadInfo mobileFileUploadInfo;
        @c_2("isActiveUser")
        @a_2
        private Boolean isActiveUser;
        @c_2("organizationPayStatus")
        @a_2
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
     * Held by Data. Both the id and the name stay null when the payload omits them, so check
     * before unboxing uploadedFileId.
     */
    public class MobileFileUploadInfo {

        @c_2("uploadedFileId")
        @a_2
        private Integer uploadedFileId;
        @c_2("uploadedFileName")
        @a_2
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
