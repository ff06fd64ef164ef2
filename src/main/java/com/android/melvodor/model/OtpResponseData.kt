/*
 * Payload holding organizationPayStatus, isActiveUser and defaultPi; each is nullable, so callers
 * must handle a missing key.
 */
package com.android.melvodor.model

import com.google.gson.annotations.SerializedName

data class OtpResponseData(
    @SerializedName("organizationPayStatus") val organizationPayStatus: Boolean?,
    @SerializedName("isActiveUser")
    val isActiveUser: Boolean?,
    @SerializedName("defaultPi")
    val defaultPi: String?,
)
