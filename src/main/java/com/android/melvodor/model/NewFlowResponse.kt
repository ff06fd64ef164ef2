/*
 * Maps the short JSON keys inea and pn onto status and piName.
 */
package com.android.melvodor.model

import com.google.gson.annotations.SerializedName

class NewFlowResponse(
    @SerializedName("inea") val status: Boolean = false,
    @SerializedName("pn") val piName: String = ""

)
