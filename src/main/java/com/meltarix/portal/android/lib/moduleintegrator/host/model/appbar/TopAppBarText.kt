/*
 * Models the text of a top app bar as a sealed set of variants, so callers can match them
 * exhaustively; Empty carries no fields.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar

import com.meltarix.portal.android.lib.string.StringValue

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

sealed interface TopAppBarText {
    data class Cloud(
        val title: StringValue = StringValue.of(""),
        val subtitle: StringValue? = null,
    ) : TopAppBarText
    /**
     * Only Mail adds dropdown items and a title indicator flag, which default to no items and
     * false.
     */
    data class Mail(
        val title: StringValue = StringValue.of(""),
        val titleDropdownItems: ImmutableList<TitleDropDownItem> = persistentListOf(),
        val hasTitleIndicator: Boolean = false,
        val subtitle: StringValue? = null,
    ) : TopAppBarText
    data class MobileBundle(
        val title: StringValue = StringValue.of(""),
    ) : TopAppBarText
    data object Empty : TopAppBarText
}
