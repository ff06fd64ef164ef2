/*
 * Request carrying a record id and a timestamp, stamped at construction with the user-activity
 * update type from MelvodorRequestGenerator.
 */
package com.android.melvodor.util.TrackingUtil.model;

import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.http.MelvodorRequestGenerator;

public class TrackingEndRequestObject extends MelvodorRequest {

    private Long rId;
    private Long ts;


    public Long getTs() {
        return ts;
    }

    public Long getrId() {
        return rId;
    }

    public void setTs(Long ts) {
        this.ts = ts;
    }

    public void setrId(Long rId) {
        this.rId = rId;
    }


    public TrackingEndRequestObject(Long rId, Long ts) {
        this.rId = rId;
        this.ts = ts;
        // The setters change only rId and ts, so the type set here stays for the life of the
        // object.
        this.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPDATE_USER_ACTIVITY;
    }
}
