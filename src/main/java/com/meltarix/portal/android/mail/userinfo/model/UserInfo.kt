package com.meltarix.portal.android.mail.userinfo.model

import kotlinx.serialization.Serializable

/**
 * First and last name of a user.
 */
@Serializable
data class UserInfo(
    val firstName: String,
    val lastName: String,
)
