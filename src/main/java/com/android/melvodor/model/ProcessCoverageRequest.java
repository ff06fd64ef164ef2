/*
 * A MelvodorRequest carrying a coverageId, an evalId and a timeStamp.
 */
package com.android.melvodor.model;

public class ProcessCoverageRequest extends MelvodorRequest {
    
    private static final long serialVersionUID = 7054630624547521595L;

    public long coverageId;
    public long evalId;
    public long timeStamp;
}
