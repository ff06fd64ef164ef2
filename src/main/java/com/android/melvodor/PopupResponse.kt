package com.android.melvodor

import com.google.gson.t.c

/**
 * Wraps the Meta block and the PopupData payload; both are non-null.
 */
data class PopupResponse(
    @c("meta") val meta: Meta,
    @c("data") val data: PopupData
)
