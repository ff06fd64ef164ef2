/*
 * Gson model of a popup response: a meta block plus popup data.
 */
package com.android.melvodor

import com.google.gson.annotations.SerializedName

data class PopupResponse(
    @SerializedName("meta") val meta: Meta,
    @SerializedName("data") val data: PopupData
)
