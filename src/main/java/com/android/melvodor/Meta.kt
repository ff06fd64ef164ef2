package com.android.melvodor

import com.google.gson.t.c

/**
 * Metadata block that comes with a PopupResponse.
 */
data class Meta(
    @c("copyright") val copyright: String,
    @c("versionNumber") val versionNumber: Int,
    @c("responseTime") val responseTime: Int
)
