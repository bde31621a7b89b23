package com.meltarix.portal.android.mail.welcometour.domain.model

/**
 * Animations shown in welcome tour
 */
sealed interface Animation {
    /**
     * Holds a raw resource ID, so the animation file must live under res/raw.
     */
    data class Resource(val rawResId: Int) : Animation
}
