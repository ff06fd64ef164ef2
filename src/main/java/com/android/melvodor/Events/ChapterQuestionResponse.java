package com.android.melvodor.Events;

/**
 * Posted when the server has answered a chapter's questions submission: the request status and
 * the server's message.
 */
public class ChapterQuestionResponse {

	private int requestStatus;
	private String message;

	public ChapterQuestionResponse(int requestStatus, String message) {
		this.requestStatus = requestStatus;
		this.message = message;
	}

	public int getRequestStatus() {
		return requestStatus;
	}

	public String getMessage() {
		return message;
	}
}
