/*
 * Serializable placement of one mobile question in an evaluation, with its order, marks, section
 * name and milestone, formula and evidence flags.
 */
package com.android.melvodor.model.evaluation;

import java.io.Serializable;

public class MelvodorEvaluationQuestion implements Serializable {

	private static final long serialVersionUID = 8436019501624615445L;
	public long evaluationQuestionId;
	public int evaluationQuestionOrder;
	public MelvodorMobileQuestion mobileQuestion;
	public int questionMarks;
	public boolean isMileStone;
	public boolean isFormula;
	public String sectionName;
	public boolean isEvidenceMandatory;
	public boolean isEvidenceRequired;
}
