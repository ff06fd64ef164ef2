package com.android.melvodor.social.model;

import com.android.melvodor.model.MelvodorRequest;

/**
 * Field names are short, with their meanings given beside each.
 */
public class TeamTalkRequest extends MelvodorRequest {

    // search string
    public String ss;
    // last action date
    public long lad;
    // team id
    public long tid;
}
