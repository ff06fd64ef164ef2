/*
 * Token reply that maps the JSON data key onto a TokenData payload, alongside status and message.
 */
package com.android.melvodor.model

import com.google.gson.annotations.SerializedName

data class GetAuthTokenResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("data") val tokenData: TokenData,
)
