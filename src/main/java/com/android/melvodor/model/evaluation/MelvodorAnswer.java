/*
 * Serializable answer option with a nullable weight and a natural order built on compare.
 */
package com.android.melvodor.model.evaluation;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class MelvodorAnswer implements Serializable, Comparable<MelvodorAnswer>{
	
	private static final long serialVersionUID = -5634006438464734291L;
	public String anserNumber;
	public String answer;
	public boolean isSelected;
	public Double answerWeight;

	// Null weights sort before non-null ones; otherwise compares second's weight to first's.
	public int compare(MelvodorAnswer first, MelvodorAnswer second) {
		if (first.answerWeight == null) return second.answerWeight == null? 0 : -1;
		if (second.answerWeight == null) return 1;
		return second.answerWeight.compareTo(first.answerWeight);
	}

	@Override
	public int compareTo(@NonNull MelvodorAnswer melvodorAnswer) {
		// Swaps the arguments, so natural order is ascending by weight with null weights last. For
		// weights 2.0 and 5.0, the lighter answer's compareTo gives -1.
		return compare(melvodorAnswer, this);
	}
}
