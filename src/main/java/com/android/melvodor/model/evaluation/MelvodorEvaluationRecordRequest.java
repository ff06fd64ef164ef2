/*
 * Request identifying one evaluation record by record, evaluation and group id, with an approval
 * level, a dr value and the date.
 */
package com.android.melvodor.model.evaluation;

import com.android.melvodor.model.MelvodorRequest;

public class MelvodorEvaluationRecordRequest extends MelvodorRequest {

	private static final long serialVersionUID = -391158481651333903L;
	public long evalRecordId;
	public long evalId;
	public long evalGroupId;
	public int approalLevel;
	public int dr;
	public String evalDate;
}
