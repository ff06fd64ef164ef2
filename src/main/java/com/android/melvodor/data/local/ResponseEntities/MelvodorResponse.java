/*
 * Holds a request status code with an error message and a success message, as public fields with
 * plain getters and setters; it implements Serializable so instances can go through Java
 * serialization.
 */
package com.android.melvodor.data.local.ResponseEntities;

import java.io.Serializable;

public class MelvodorResponse implements Serializable {

    public int requestStatus;
    public String errorMessage;
    public String successMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }
}
