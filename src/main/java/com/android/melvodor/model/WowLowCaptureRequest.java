/*
 * Request holding an isWow flag for one module and chapter.
 */
package com.android.melvodor.model;

public class WowLowCaptureRequest extends MelvodorRequest {

	private static final long serialVersionUID = 3476350469775868271L;
	
	public boolean isWow;
	public long moduleId;
	public long chapterId;

}
