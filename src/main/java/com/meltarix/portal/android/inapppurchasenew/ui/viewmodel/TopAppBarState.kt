/*
 * Holds the title and subtitle text for the top app bar.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.viewmodel

import com.meltarix.portal.android.lib.string.StringValue

data class TopAppBarState(
    val title: StringValue,
    val subtitle: StringValue,
)
