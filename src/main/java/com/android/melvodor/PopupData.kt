package com.android.melvodor

import com.google.gson.t.c

/**
 * Every field has a default, so PopupData() builds an instance with -1 numbers, false flags and
 * empty strings.
 */
data class PopupData(
    @c("reviewTimeInSec") val reviewTimeInSec: Long =-1,
    @c("isPosterAvailable") val isPosterAvailable: Boolean = false,
    @c("isReviewRequired") val isReviewRequired: Boolean = false,
    @c("posterType") val posterType: Int = -1,
    @c("posterLink") val posterLink: String = "",
    @c("topText") val topText: String = "",
    @c("bottomText") val bottomText: String = "",
    @c("shareableText") val shareableText: String = ""
)
