/*
 * Derives tracking labels naming the authentication variant and its source.
 */
@file:JvmName("WebAuthenticationParamsKt")

package com.meltarix.portal.android.mail.login.webauthentication.model

internal fun WebAuthenticationParams.trackingLabels(): List<String> {
    // Exhaustive over the sealed type, so any new subtype must be given a variant here.
    val uiVariant = when (this) {
        is WebAuthenticationParams.Registration -> "registration"
        is WebAuthenticationParams.ReLogin -> "re_login"
        is WebAuthenticationParams.WebLogin -> "login"
        is WebAuthenticationParams.HybridLogin -> "eue_oauth2_login"
    }

    return listOf("uivariant=$uiVariant", "source=${trackingSource.value}")
}
