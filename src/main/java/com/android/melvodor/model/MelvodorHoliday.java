/*
 * Serializable holiday event: an id, start and end times as longs, a topic and a description.
 */
package com.android.melvodor.model;

import java.io.Serializable;

public class MelvodorHoliday implements Serializable {
    private static final long serialVersionUID = -7013489493924734639L;
    public long holidayEventId;
    public long holidaystartTime;
    public long holidayendTime;
    public String holidaytopic;
    public String holidayDescription;
}
