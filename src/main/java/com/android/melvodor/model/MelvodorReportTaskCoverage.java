/*
 * Serializable holder for one question's coverage within a process and reporting period, with
 * per-evaluation-group items and lists of applied filter ids.
 */
package com.android.melvodor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MelvodorReportTaskCoverage implements Serializable{
	private static final long serialVersionUID = 3071284221941324217L;
	public int groupType;
	public long processId;
	public String processName;
	public String question;
	public long questionId;
	public String reportPeriod;
	public int filterType;
	/**
	 * All three lists start empty rather than null, so callers can add to them without a null
	 * check.
	 */
	public ArrayList<MelvodorReportTaskCoverageItem> reportCoverageList = new ArrayList<MelvodorReportTaskCoverageItem>();
	public ArrayList<Long> appliedFilters = new ArrayList<Long>();
	public ArrayList<Long> appliedFiltersResource = new ArrayList<Long>();
	public int typeOfCalculation = 0;
}
