/*
 * Holds one serializable map from string keys to UserInfo, empty by default.
 */
package com.meltarix.portal.android.mail.userinfo.data

import com.meltarix.portal.android.mail.userinfo.model.UserInfo
import kotlinx.serialization.Serializable

@Serializable
data class AccountUserInfoMap(
    val userInfos: Map<String, UserInfo> = emptyMap()
)
