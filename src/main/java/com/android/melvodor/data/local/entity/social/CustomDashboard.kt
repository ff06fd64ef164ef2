/*
 * Holds one dashboard entry that Gson reads from JSON keys named like each field; any key that is
 * absent leaves that field null.
 */
package com.android.melvodor.data.local.entity.social

import com.google.gson.annotations.SerializedName

class CustomDashboard (

    @SerializedName("id") var id:Int?=null,
    @SerializedName("dashboardName") var dashboardName:String?=null,
    @SerializedName("redashDashboardId") var redashDashboardId:String?=null,
    @SerializedName("redashDashboardPublicUrl") var redashDashboardPublicUrl:String?=null,
    @SerializedName("organizationId") var organizationId:Int?=null
)
