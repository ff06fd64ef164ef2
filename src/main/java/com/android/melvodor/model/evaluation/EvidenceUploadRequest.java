/*
 * Request describing an evidence upload: device and location, the evaluation, group and coverage
 * it belongs to, the questions, and the evidence with its video details and question position.
 */
package com.android.melvodor.model.evaluation;

import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;
import com.android.melvodor.model.MelvodorRequest;

import java.io.Serializable;
import java.util.ArrayList;

public class EvidenceUploadRequest extends MelvodorRequest implements Serializable {


	private static final long serialVersionUID = -6680509634100982553L;
	public int deviceType;
	public String location;
	public boolean isCaptured;

	public long evalId;
	public String processName;
	public String evalDate;
	public long evalGroupId;
	public long coverageId;

	public int contentType;
	/**
	 * Starts as an empty list, so it is non-null unless replaced.
	 */
	public ArrayList<MelvodorMobileQuestion> questions = new ArrayList<MelvodorMobileQuestion>(); 

	public VideoDetails videoDetails;

	/**
	 * Fully qualified because this is the entity class of that name, not the model
	 * EvaluationEvidence in this package.
	 */
	public com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence evalEvidence;
	public int questionIndex;
	public long questionId;

}
