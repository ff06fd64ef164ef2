/*
 * Serializable description of one evaluation: its main section tree, periodicity, texts,
 * coverages, closure options and condition, approvers and approval settings, dates and flags.
 */
package com.android.melvodor.model.evaluation;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.model.MelvodorEvaluationPeriodicity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MelvodorMobileEvaluationInfo implements Serializable{

	private static final long serialVersionUID = -848321411345358427L;
	public long evaluationId;
	public MelvodorEvaluationMainSection mainSection;
	public MelvodorEvaluationPeriodicity periodicity;
	public String processName;
	public String objective;
	public String instructions;
	/**
	 * Boxed Long, so the owner id can be null, unlike the primitive ids.
	 */
	public Long ownerId;
	public int type;
	/**
	 * Coverages, closure options, approvers and approver info start as empty lists. mainSection,
	 * periodicity and closureConditionInfo start null.
	 */
	public ArrayList<EvaluationCoverage> coverages = new ArrayList<EvaluationCoverage>();
	public boolean isApprovalNotificationApplicable;
	public List<ClosureOption> closureOptionsList = new ArrayList<ClosureOption>();
	public int approversCount;
	public long approverStoreUserId;
	public ClosureConditionInfo closureConditionInfo;
	public ArrayList<User> approversList = new ArrayList<User>();
	public List<ApproverInfo> approverInfoList = new ArrayList<>();
	public boolean isEditAllowed;
	public int maximumApprovalLevel;
	public boolean isRequireApproval;
	public String coverageType;
	public String evalDate;
	public boolean isMultiRecord;
	public boolean isDuplicatesEnabled;
	public long endDate;
	public boolean geoFence;
	/**
	 * The only private field, reached through its getter and setter.
	 */
	private String timezone;

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}
}
