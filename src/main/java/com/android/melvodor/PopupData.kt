/*
 * Popup content that Gson reads from a response's data field: review timing, poster details and
 * display texts. The -1, false and empty defaults apply when it is built in Kotlin code.
 */
package com.android.melvodor

import com.google.gson.annotations.SerializedName

data class PopupData(
    @SerializedName("reviewTimeInSec") val reviewTimeInSec: Long =-1,
    @SerializedName("isPosterAvailable") val isPosterAvailable: Boolean = false,
    @SerializedName("isReviewRequired") val isReviewRequired: Boolean = false,
    @SerializedName("posterType") val posterType: Int = -1,
    @SerializedName("posterLink") val posterLink: String = "",
    @SerializedName("topText") val topText: String = "",
    @SerializedName("bottomText") val bottomText: String = "",
    @SerializedName("shareableText") val shareableText: String = ""
)
