package com.android.melvodor.model;

import java.io.Serializable;

/**
 * A non-null MelvodorPeriodicalValue held here must be Serializable for this item to serialize.
 */
public class MelvodorReportTaskCoverageItem implements Serializable {
	private static final long serialVersionUID = -4700385563598547827L;
	public long evalGroupId;
	public String evalGroupName;
	public MelvodorPeriodicalValue periodicValues;
	public MelvodorPeriodicalValue periodicTdValues;
	public boolean isSelected = false;
}
