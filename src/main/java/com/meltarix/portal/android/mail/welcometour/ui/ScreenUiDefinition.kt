/*
 * Holds the resolved strings and resource ids that one welcome-tour screen displays, in two
 * variants that share their common fields through the interface. Default carries a raw animation
 * resource and optional legal text, while GmxRebranding carries a drawable image and may leave the
 * body empty.
 */
package com.meltarix.portal.android.mail.welcometour.ui

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.meltarix.portal.android.mail.welcometour.domain.model.ButtonId
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId

/**
 * This class represents the UI representation of a Screen.
 */
interface ScreenUiDefinition {
    val screenId: ScreenId
    val title: String
    /**
     * Nullable here because only GmxRebranding keeps a missing body; Default narrows it to a
     * non-null String.
     */
    val body: String?
    val tipTitle: String?
    val tipBody: String?
    val buttons: Map<ButtonId, ButtonUiDefinition>

    data class Default(
        override val screenId: ScreenId,
        override val title: String,
        override val body: String,
        @RawRes val animation: Int,
        val legalText: String?,
        override val tipTitle: String?,
        override val tipBody: String?,
        override val buttons: Map<ButtonId, ButtonUiDefinition>
    ) : ScreenUiDefinition

    data class GmxRebranding(
        override val screenId: ScreenId,
        override val title: String,
        override val body: String?,
        @DrawableRes val image: Int,
        override val tipTitle: String?,
        override val tipBody: String?,
        override val buttons: Map<ButtonId, ButtonUiDefinition>
    ) : ScreenUiDefinition
}
