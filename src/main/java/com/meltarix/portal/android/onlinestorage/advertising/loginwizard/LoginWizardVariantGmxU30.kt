/*
 * Supplies the auto-upload login wizard content used when the account has the GMXDETOPMAX30L
 * onboarding flavor, taking texts from the u30 string resources through the given context. It
 * keeps the default variant's animation and, like it, has no layout or disclaimer.
 */
package com.meltarix.portal.android.onlinestorage.advertising.loginwizard

import android.content.Context

import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.onlinestorage.module.R

/**
 * Kept out of the generated Jacoco coverage report.
 */
@ExcludeFromJacocoGeneratedReport
internal class LoginWizardVariantGmxU30(val context: Context) :
    LoginWizardVariant {
    override val layoutResource: Int? = null

    /**
     * The same raw animation as LoginWizardVariantDefault; only the texts differ.
     */
    override val animationResource: Int = com.meltarix.portal.android.onlinestorage.module.R.raw.cloud_login_wizard_auto_upload_animation

    override val headline: String
        get() = context.getString(R.string.cloud_auto_upload_login_wizard_u30_headline)

    override val subline: String
        get() = context.getString(R.string.cloud_auto_upload_login_wizard_u30_subline)

    override val disclaimer: String? = null

    override val skipButtonText: String
        get() = context.getString(R.string.cloud_auto_upload_login_wizard_u30_negative_button)

    override val activateButtonText: String
        get() = context.getString(R.string.cloud_auto_upload_login_wizard_u30_positive_button)

    /**
     * Matches the default variant's label.
     */
    override val trackingLabel: String
        get() = "cloud_photopump"
}
