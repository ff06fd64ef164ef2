/*
 * Gson-mapped pair of a question id and a compliant flag; the boxed Boolean and Long let either
 * one stay null when it is absent.
 */
package com.android.melvodor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MelvodorNonCompliantReport implements Serializable {

    @SerializedName("compliantFlag")
    @Expose
    public Boolean compliantFlag;

    @SerializedName("questionId")
    @Expose
    public Long questionId;
}
