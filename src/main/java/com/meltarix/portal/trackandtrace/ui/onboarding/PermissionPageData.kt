/*
 * Holds the texts of a permission page; both link fields hold string resource ids, not resolved
 * text.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding

import androidx.annotation.StringRes

class PermissionPageData(
    val toolbarTitle: String,
    val legalText: String,
    val consentText: String,
    @StringRes val linkTextRes: Int,
    @StringRes val linkUrl: Int,
)
