/*
 * Groups the list of dashboards with two account flags read from JSON.
 */
package com.android.melvodor.data.local.entity.social

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every parameter has a default, so an absent customReportDashboards key gives an empty list, not
 * null.
 */
class CustomDashboardData(
    @SerializedName("customReportDashboards") var customReportDashboards:ArrayList<CustomDashboard> = arrayListOf(),
    @SerializedName("organizationPayStatus") var organizationPayStatus:Boolean?=null,
    @SerializedName("isActiveUser") var isActiveUser:Boolean?=null
)
