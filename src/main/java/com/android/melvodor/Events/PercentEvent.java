/*
 * Event object reporting a whole-number percentage together with the module chapter it refers to;
 * the constructor sets both, and setters let a sender change them on the same object.
 */
package com.android.melvodor.Events;

import com.android.melvodor.data.local.entity.module.ModuleChapter;

public class PercentEvent {


	private int percent;

	public ModuleChapter getModuleChapter() {
		return moduleChapter;
	}

	public int getPercent() {
		return percent;
	}

	private ModuleChapter moduleChapter;

	public PercentEvent(int percent, ModuleChapter moduleChapter) {
		this.percent = percent;
		this.moduleChapter = moduleChapter;
	}

	public void setModuleChapter(ModuleChapter moduleChapter) {
		this.moduleChapter = moduleChapter;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}
}
