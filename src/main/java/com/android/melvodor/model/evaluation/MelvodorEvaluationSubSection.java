/*
 * Serializable subsection that holds its questions and nested subsections and orders itself by
 * sectionOrder.
 */
package com.android.melvodor.model.evaluation;

import java.io.Serializable;
import java.util.ArrayList;

public class MelvodorEvaluationSubSection implements Serializable, Comparable<MelvodorEvaluationSubSection> {

	private static final long serialVersionUID = 6124812322347309823L;
	public long evalSubSectionId;
	public int sectionOrder;
	public int subSectionOrder;
	public ArrayList<MelvodorMobileQuestion> sectionQuestions;
	public ArrayList<MelvodorEvaluationSubSection> evaluationSubSections;
	public String sectionText;

	@Override
	public int compareTo(MelvodorEvaluationSubSection subsection) {
		if (this.sectionOrder < subsection.sectionOrder) {
			return -1;
		} else if (this.sectionOrder > subsection.sectionOrder ) {
			return 1;
		} else return 0;
	}
}
