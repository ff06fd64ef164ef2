/*
 * Event object pairing a downloaded file's path with the module chapter it belongs to; the
 * constructor sets both fields, and setters can replace either one.
 */
package com.android.melvodor.Events;

import com.android.melvodor.data.local.entity.module.ModuleChapter;

public class FileDownloadCompleteEvent {


  private String filePath;
  private ModuleChapter moduleChapter;

  public FileDownloadCompleteEvent(String filePath, ModuleChapter moduleChapter) {
    this.filePath = filePath;
    this.moduleChapter = moduleChapter;
  }

  public String getFilePath() {
    return filePath;
  }

  public ModuleChapter getModuleChapter() {
    return moduleChapter;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public void setModuleChapter(ModuleChapter moduleChapter) {
    this.moduleChapter = moduleChapter;
  }
}
