/*
 * Defines one shared AuthenticationConfig for preview data.
 */
package com.meltarix.portal.android.mail.login.weblogin.ui

import com.meltarix.portal.android.mail.login.weblogin.models.AuthenticationConfig

import java.util.Locale

/**
 * Locale.ROOT keeps preview output independent of the device language.
 */
internal val authenticationConfig = AuthenticationConfig(
    packageName = "test",
    returnUrl = "test",
    locale = Locale.ROOT
)
