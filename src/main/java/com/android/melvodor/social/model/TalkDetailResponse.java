package com.android.melvodor.social.model;

import com.android.melvodor.model.BaseResponse;
import com.android.melvodor.model.MelvodorTalksListResponse;

/**
 * Response wrapper whose payload is a MelvodorTalksListResponse. Data stays null when built with the
 * empty or three-argument constructor.
 */
public class TalkDetailResponse extends BaseResponse {

    private MelvodorTalksListResponse data;

    public TalkDetailResponse() {

    }

    public MelvodorTalksListResponse getData() {
        return this.data;
    }

    public void setData(MelvodorTalksListResponse data) {
        this.data = data;
    }

    public TalkDetailResponse(int reference, String message, int code, MelvodorTalksListResponse data) {
        super(reference, message, code);
        this.data = data;
    }

    public TalkDetailResponse(int reference, String message, int code)
    {
        super(reference, message, code);
    }
}
