package com.android.melvodor

import com.google.gson.annotations.SerializedName

/**
 * Metadata block that comes with a PopupResponse.
 */
data class Meta(
    @SerializedName("copyright") val copyright: String,
    @SerializedName("versionNumber") val versionNumber: Int,
    @SerializedName("responseTime") val responseTime: Int
)
