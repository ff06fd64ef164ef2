package com.android.melvodor.model.evaluation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EvaluationCoverage implements Serializable, Cloneable {

    /**
     * Coverage fields
     * 1. coverageId : Id of coverage
     * 2. coverageName : Name of the coverage
     * 3. isFilled : Flag suggesting whether coverage is filled with data
     * 4. isFilledOffline : Flag suggesting whether coverage is filled offline
     * 5. isRequestFinished: Flag indicating if request for filling coverage is created
     * 6. isDummyCoverage: To identify whether data is filled at coverage level or group level
     */

    private static final long serialVersionUID = -6733811909672571229L;
    @SerializedName("coverageId")
    @Expose
    public long coverageId;
    @SerializedName("coverageName")
    @Expose
    public String coverageName;

    @SerializedName("isDummyCoverage")
    @Expose
    public boolean isDummyCoverage;
    @SerializedName("evaluationGroupId")
    @Expose
    public long evaluationGroupId;

    @SerializedName("isFilled")
    @Expose
    public boolean isFilled;

    @SerializedName("isFilledByUser")
    @Expose
    public boolean isFilledByUser;

    @SerializedName("isFilledOffline")
    @Expose
    public boolean isFilledOffline;

    @SerializedName("isRequestFinished")
    @Expose
    public boolean isRequestFinished;

    /**
     * These doubles stay 0.0 when the JSON omits them, so a missing location reads as 0,0 with
     * zero perimeter and distance.
     */
    @SerializedName("perimeter")
    @Expose
    public double perimeter;

    @SerializedName("longitude")
    @Expose
    public double longitude;

    @SerializedName("latitude")
    @Expose
    public double latitude;

    @SerializedName("distance")
    @Expose
    public double distance;

    @SerializedName("isRequested")
    @Expose
    public boolean isRequested;

    @SerializedName("hasSavedData")
    @Expose
    public boolean hasSavedData;

    @SerializedName("recordId")
    @Expose
    public long recordId;

    @SerializedName("isRepeat")
    @Expose
    public boolean isRepeat;

    /**
     * Public so callers outside the class can clone. super.clone makes a shallow copy, and since
     * every field is a primitive or an immutable String the copy shares no mutable state. The
     * class implements Cloneable, so the declared exception is not thrown.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
