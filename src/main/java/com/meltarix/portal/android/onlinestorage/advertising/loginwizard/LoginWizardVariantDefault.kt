/*
 * Supplies the standard auto-upload content for the login wizard step, reading each text from
 * string resources through the given context.
 */
package com.meltarix.portal.android.onlinestorage.advertising.loginwizard

import android.content.Context

import com.meltarix.portal.android.onlinestorage.module.R

internal class LoginWizardVariantDefault(val context: Context) :
    LoginWizardVariant {
    /**
     * Null means no custom layout is supplied; the disclaimer is null in the same way.
     */
    override val layoutResource: Int? = null

    override val animationResource: Int = com.meltarix.portal.android.onlinestorage.module.R.raw.cloud_login_wizard_auto_upload_animation

    /**
     * The getters look the string up from the context on every access rather than caching it.
     */
    override val headline: String
        get() = context.getString(R.string.cloud_auto_upload_login_wizard_headline)

    override val subline: String
        get() = context.getString(R.string.cloud_auto_upload_login_wizard_subline)

    override val disclaimer: String? = null

    override val skipButtonText: String
        get() = context.getString(R.string.cloud_auto_upload_login_wizard_negative_button)

    override val activateButtonText: String
        get() = context.getString(R.string.cloud_auto_upload_login_wizard_positive_button)

    /**
     * LoginWizardVariantGmxU30 returns this same label, so both variants report identically.
     */
    override val trackingLabel: String
        get() = "cloud_photopump"
}
