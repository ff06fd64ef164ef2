/*
 * OTP reply whose status, message and OtpResponseData payload are all nullable, so absent keys
 * give null.
 */
package com.android.melvodor.model

import com.google.gson.annotations.SerializedName

data class GetOtpResponse(
    @SerializedName("status") val status: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val otpResponseData: OtpResponseData?,
)
