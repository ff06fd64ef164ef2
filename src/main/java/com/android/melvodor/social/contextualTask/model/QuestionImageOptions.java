/*
 * Network model for one image option of a question: an option string and an image URL. Gson can
 * fill it from JSON, or the constructor can build it from the local entity, and it is Serializable
 * so that TaskContext can hold a list of these.
 */
package com.android.melvodor.social.contextualTask.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionImageOptions implements Serializable {

    @Expose
    @SerializedName("option")
    private String option;
    @Expose
    @SerializedName("imageOptionUrl")
    private String imageOptionUrl;

    /**
     * Fully qualified because the local entity has the same simple name; both fields are copied as
     * they are.
     */
    public QuestionImageOptions(com.android.melvodor.data.local.entity.social.QuestionImageOptions questionImageOptions) {
        option = questionImageOptions.option;
        imageOptionUrl = questionImageOptions.imageOptionUrl;
    }
    public String getImageOptionUrl() {
        return imageOptionUrl;
    }


    public String getOption() {
        return option;
    }

    public void setImageOptionUrl(String imageOptionUrl) {
        this.imageOptionUrl = imageOptionUrl;
    }


    public void setOption(String option) {
        this.option = option;
    }
}
