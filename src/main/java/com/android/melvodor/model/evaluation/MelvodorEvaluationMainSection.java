/*
 * Serializable top section of an evaluation: its id, section and subsection order, text, and a
 * subsection list that starts null.
 */
package com.android.melvodor.model.evaluation;

import java.io.Serializable;
import java.util.ArrayList;

public class MelvodorEvaluationMainSection implements Serializable{

	private static final long serialVersionUID = -8964361460839175208L;
	public long mainEvaluationId;
	public int sectionOrder;
	public int subsectionOrder;
	public ArrayList<MelvodorEvaluationSubSection> mainSubSections;
	public String sectionText;
}
