/*
 * A Serializable image option for a question, copied from the contextual-task model with its
 * option text and image URL under fixed Gson names.
 */
package com.android.melvodor.data.local.entity.social;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionImageOptions  implements Serializable {
    @Expose
    @SerializedName("option")
    public String option;

    @Expose
    @SerializedName("imageOptionUrl")
    public String imageOptionUrl;

    /**
     * Reads both values through the model's getters, so the model passed in must not be null.
     */
    public QuestionImageOptions(com.android.melvodor.social.contextualTask.model.QuestionImageOptions imageOptions) {
        this.option = imageOptions.getOption();
        this.imageOptionUrl = imageOptions.getImageOptionUrl();
    }

    @Override
    public String toString() {
        return "QuestionImageOptions{" +
                "option='" + option + '\'' +
                ", imageOptionUrl='" + imageOptionUrl + '\'' +
                '}';
    }
}
