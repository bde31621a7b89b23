/*
 * Supplies the fixed layout, animation and localized texts for one login wizard variant. Each
 * string is looked up from the given context on every property read, not cached. There is no
 * subline or disclaimer, and the tracking label is a constant.
 */
package com.meltarix.portal.android.onlinestorage.advertising.loginwizard

import android.content.Context

import com.meltarix.portal.android.onlinestorage.module.R

/**
 * Defines the visual properties of the auto upload login wizard variant 1.
 *
 * @param context [Context] is needed for getting all string variables.
 */
class LoginWizardVariant1(val context: Context) : LoginWizardVariant {

    override val layoutResource: Int?
        get() = R.layout.cloud_layout_loginwizard_autobackup

    override val animationResource: Int
        get() = R.raw.cloud_login_wizard_auto_upload_animation

    override val headline: String
        get() = context.getString(R.string.cloud_auto_upload_login_wizard_b_headline)

    /**
     * Typed Nothing? so the only possible value is null; the same holds for disclaimer.
     */
    override val subline: Nothing?
        get() = null

    override val activateButtonText: String
        get() = context.getString(R.string.cloud_auto_upload_login_wizard_b_positive_button)

    override val skipButtonText: String
        get() = context.getString(R.string.cloud_auto_upload_login_wizard_b_negative_button)

    override val disclaimer: Nothing?
        get() = null

    override val trackingLabel: String
        get() = "cloud_photopump_showing_defaultvalues"
}
