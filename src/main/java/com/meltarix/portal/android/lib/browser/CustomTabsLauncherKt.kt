/*
 * Turns a theme colour attribute into custom-tab colour settings whose toolbar colour is the
 * attribute's resolved data.
 */
@file:JvmName("CustomTabsLauncherKt")

package com.meltarix.portal.android.lib.browser

import android.annotation.SuppressLint
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.browser.customtabs.CustomTabColorSchemeParams

@SuppressLint("ResourceType")
internal fun Resources.Theme.getCustomTabColorSchemeParams(
    @AttrRes
    colorAttr: Int
): CustomTabColorSchemeParams {

    val typedValue = TypedValue()
    // The boolean result is ignored, so an unresolved attribute leaves data at 0, which then
    // becomes the toolbar colour.
    resolveAttribute(
        /*resid = */
        colorAttr,
        /*outValue = */
        typedValue,
        /*resolveRefs = */
        true
    )

    return CustomTabColorSchemeParams.Builder()
        .setToolbarColor(typedValue.data)
        .build()
}
