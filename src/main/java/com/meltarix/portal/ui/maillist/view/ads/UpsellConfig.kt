/*
 * Settings that decide whether an upsell view appears and which string resources give its title
 * and body.
 */
package com.meltarix.portal.ui.maillist.view.ads

import androidx.annotation.StringRes

data class UpsellConfig(
    val shouldShowUpsellingView: Boolean,
    @StringRes val titleTextRes: Int,
    @StringRes val bodyTextRes: Int
)
