/*
 * Pairs the expected link with the URL for changing the password.
 */
package com.meltarix.portal.android.securityverification.network

data class ChangePasswordData(
        val expectedLink: String,
        val changePasswordUrl: String
)
