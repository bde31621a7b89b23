/*
 * Maps each FileOpenScreen to the UI variant string used in analytics. It throws for screens that
 * have no variant.
 */
@file:JvmName("FileOpenScreenKt")

package com.meltarix.portal.apps.android.core.analytics.model

val FileOpenScreen.uiVariantLabel: String
    /**
     * Java callers see this getter as uiVariant, not getUiVariantLabel.
     */
    @JvmName("uiVariant")
    get() {
        return when (this) {
            FileOpenScreen.LIST -> "list"
            FileOpenScreen.GALLERY -> "gallery"
            FileOpenScreen.INTERNAL_SHARES -> "internalshare"
            FileOpenScreen.EXTERNAL_SHARES -> "externalshare"
            FileOpenScreen.SEARCH -> "search"
            // The when has no else branch, so these cases must cover every FileOpenScreen
            // constant. Reading the property on either of these two throws
            // IllegalArgumentException.
            FileOpenScreen.TIMELINE, FileOpenScreen.TARGET_OPERATION -> throw IllegalArgumentException(
                "We don't support malware in Timeline"
            )
        }
    }
