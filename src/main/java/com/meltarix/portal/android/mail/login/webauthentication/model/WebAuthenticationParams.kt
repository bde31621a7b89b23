/*
 * Parcelable start parameters for web authentication in four forms: login with its data, re-login
 * for a known name and brand, registration for a brand, and hybrid login, each with a tracking
 * source.
 */
package com.meltarix.portal.android.mail.login.webauthentication.model

import android.os.Parcelable
import com.meltarix.portal.android.mail.login.tracking.Source
import kotlinx.parcelize.Parcelize

internal sealed interface WebAuthenticationParams : Parcelable {

    val trackingSource: Source

    @Parcelize
    data class WebLogin(val loginData: LoginData, override val trackingSource: Source) : WebAuthenticationParams

    @Parcelize
    data class ReLogin(val loginName: String, val brand: String, override val trackingSource: Source = Source.SETTINGS) : WebAuthenticationParams

    @Parcelize
    data class Registration(val brand: String, override val trackingSource: Source) : WebAuthenticationParams

    @Parcelize
    data class HybridLogin(override val trackingSource: Source) : WebAuthenticationParams
}
