/*
 * Describes what a login wizard step displays: optional layout, animation, headline and subline,
 * optional disclaimer, button labels and a tracking label.
 */
package com.meltarix.portal.android.onlinestorage.advertising.loginwizard

internal interface LoginWizardVariant {
    val layoutResource: Int?

    val animationResource: Int

    val headline: String

    val subline: String

    val disclaimer: String?

    val skipButtonText: String

    val activateButtonText: String

    val trackingLabel: String
}
