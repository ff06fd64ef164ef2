package com.android.melvodor.model;

import java.io.Serializable;

/**
 * Fields of MelvodorRequest are serialized together with these three.
 */
public class MelvodorReportCompareRequest extends MelvodorRequest implements Serializable{
    /**
     * Kept fixed so that stored instances of this subclass stay readable.
     */
    private static final long serialVersionUID = -486928046697211290L;
    public int filterType;
    public String resourceIdString;
    public String filterIdString;
}
