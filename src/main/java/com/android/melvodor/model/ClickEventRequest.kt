/*
 * loginId is mutable and starts empty, while activityId and dt must be given.
 */
package com.android.melvodor.model

data class ClickEventRequest(
    var loginId: String = "",
    val activityId: Int,
    val dt: Int,
)
