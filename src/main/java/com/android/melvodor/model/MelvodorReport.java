package com.android.melvodor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MelvodorReport implements Serializable{
	private static final long serialVersionUID = 5893116356016906910L;
	@Expose
	@SerializedName ("pType") public int pType;
	@Expose
	@SerializedName ("periodicity") public int periodicity;
	@Expose
	@SerializedName ("periodicityObj") public String periodicityObj;
	@Expose
	@SerializedName ("processName") public String processName;
	@Expose
	@SerializedName ("processId") public long processId;
	/**
	 * Starts at -1 while the other counts start at 0, so a value of 0 here means something
	 * assigned it.
	 */
	public int totalCoverages = -1;//Total coverage defined for the reporting period
	public int filledCoverages;//Total coverage filled by the FOs for the reporting period
	public int completionPercentage; //Total number of coverage that are fulfilled by all.
	@Expose
	@SerializedName ("coverage") public int coverage;//Total number of coverages fulfilled by a single user.
	public String insight; //A one line statement describing current completion state of report
	public int cycleDuration; //Days left in current reporting cycle
	public int primaryInsightPercentage;
	public boolean isPrimary;
	/**
	 * The lists start empty, never null, so callers can add to them or loop over them without a
	 * null check.
	 */
	public ArrayList<MelvodorReportDetail> reportDetailList = new ArrayList<MelvodorReportDetail>(); //Array of question values for a process
	public String reportPeriod; //Which week/month is it? Has week start and end dates in full format
	public boolean isAllowMultiple;
	public boolean isRepeat;
	public ArrayList<Long> appliedFilters = new ArrayList<Long>();
	public ArrayList<Long> appliedFiltersResource = new ArrayList<Long>();
	public int filterType = 0; //0 for default. Else represents the group selected.
	@Expose
	@SerializedName ("endDate") public String endDate;
	public String lastUpdatedDate;
	public int typeOfCalculation = 0; //0 for success criteria absolute, 1 for success criteria average and percentage.
	
}
