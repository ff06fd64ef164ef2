/*
 * Serializable video job details: a file path, a request id, width and height, start and end
 * times, a bitrate and a retroVideoTitle.
 */
package com.android.melvodor.model;

import java.io.Serializable;

public class VideoDetails implements Serializable {

    private static final long serialVersionUID = -197262203794725619L;
    public String filePath;
    public long videoRequestId;
    public int width;
    public int height;
    public int startTime;
    public int endTime;
    public int bitrate;
    public String retroVideoTitle;
}
