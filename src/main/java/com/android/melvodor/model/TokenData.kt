/*
 * Auth payload that holds the token string with the organizationPayStatus and isActiveUser flags,
 * read from matching JSON keys.
 */
package com.android.melvodor.model

import com.google.gson.annotations.SerializedName

data class TokenData(
    @SerializedName("organizationPayStatus")
    val organizationPayStatus: Boolean,
    @SerializedName("isActiveUser")
    val isActiveUser: Boolean,
    @SerializedName("token")
    val token: String
)
