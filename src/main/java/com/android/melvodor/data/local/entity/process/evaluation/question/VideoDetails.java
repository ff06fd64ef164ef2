/*
 * Serializable holder for a video's size, bitrate, start and end times, file path, title and
 * request id, with no logic.
 */
package com.android.melvodor.data.local.entity.process.evaluation.question;

import com.android.melvodor.data.local.entity.MelvodorEntity;

import java.io.Serializable;

public class VideoDetails extends MelvodorEntity implements Serializable {

    public int width;
    public int height;
    public int bitrate;
    public int startTime;
    public int endTime;
    public String filePath;
    public String retroVideoTitle;
    public long videoRequestId;

}
