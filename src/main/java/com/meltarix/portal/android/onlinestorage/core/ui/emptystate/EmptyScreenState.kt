/*
 * Holds illustration and title resources; a non-null CTA state replaces the title and adds a
 * button.
 */
package com.meltarix.portal.android.onlinestorage.core.ui.emptystate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class EmptyScreenState(
    @param:DrawableRes val imageRes: Int,
    @param:StringRes val titleRes: Int,
    val emptyScreenCtaState: EmptyScreenCtaState? = null,
)
