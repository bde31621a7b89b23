/*
 * Parcelable login request, either a fresh login carrying LoginData or a re-login identified only
 * by login name and brand.
 */
package com.meltarix.portal.android.mail.login.authcodegrant.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed interface CodeGrandRequest : Parcelable {

    @Parcelize
    data class NewLogin(
        val data: LoginData,
    ) : CodeGrandRequest

    @Parcelize
    data class ReLogin(
        val loginName: String,
        val brand: String,
    ) : CodeGrandRequest
}
