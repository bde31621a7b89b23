/*
 * Image area of a screen: nothing, a drawable resource, or an animation from a raw resource.
 */
package com.meltarix.portal.android.mail.welcometour.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

sealed interface Visual {
    object None : Visual
    data class StaticImage(@param:DrawableRes val drawableResId: Int) : Visual
    data class Animation(@param:RawRes val rawResId: Int) : Visual
}
