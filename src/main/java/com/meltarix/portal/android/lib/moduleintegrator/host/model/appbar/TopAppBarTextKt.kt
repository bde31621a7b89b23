/*
 * Reads the title and subtitle from any TopAppBarText variant through exhaustive when expressions,
 * so a new variant must be handled here.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar

import com.meltarix.portal.android.lib.string.StringValue

fun TopAppBarText.title(): StringValue = when (this) {
    is TopAppBarText.Mail -> title
    is TopAppBarText.Cloud -> title
    is TopAppBarText.MobileBundle -> title
    TopAppBarText.Empty -> StringValue.of("")
}

fun TopAppBarText.subtitle(): StringValue? = when (this) {
    is TopAppBarText.Mail -> subtitle
    is TopAppBarText.Cloud -> subtitle
    is TopAppBarText.MobileBundle -> null
    TopAppBarText.Empty -> null
}
