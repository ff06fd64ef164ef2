/*
 * Serializable link from an option id to an evaluation question and a question.
 */
package com.android.melvodor.model.evaluation;

import java.io.Serializable;

public class ClosureOption implements Serializable {

	public long id;
	public long evaluationQuestionId;
	public long questionId;
	public int optionsId;
	
	@Override
	public String toString() {
		// Builds a debug string that lists all four fields in declaration order.
		return "ClosureOption{" +
				"id=" + id +
				", evaluationQuestionId=" + evaluationQuestionId +
				", questionId=" + questionId +
				", optionsId=" + optionsId +
				'}';
	}
}
