/*
 * Declares an Intent extension that yields developer-login navigation, or null.
 */
@file:JvmName("IntentResolutionKt")

package com.meltarix.portal.ui.hostactivity

import android.content.Intent

internal fun Intent.getDeveloperLoginNavigationOrNull(): IntentResolution.DeveloperLogin? {
    return null
}
