/*
 * Wraps a status, a message and a CustomDashboardData payload; an absent data key keeps the
 * default empty payload.
 */
package com.android.melvodor.data.local.entity.social

import com.google.gson.annotations.SerializedName

class CustomDashboardResponse(

    @SerializedName("status") var status:Int?=null,
    @SerializedName("message") var message:String?=null,
    @SerializedName("data") var data:CustomDashboardData? = CustomDashboardData()
)
