package com.android.melvodor.model.evaluation;

import com.android.melvodor.model.MelvodorRequest;

import java.io.Serializable;

/**
 * Request 55: an approver's response to a submitted evaluation record.
 */
public class ApprovalResponseRequest extends MelvodorRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	public long evaluationId;
	public long recordId;
	public int approvalLevel;
	public long evaluationGroupId;
	public long coverageId;
	public String coverageName;
	public String evalDate;
	public String evaluationDateString;
}
