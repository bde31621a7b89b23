/*
 * Holds a dialog's title, description and two action labels, with actionTwo optional.
 */
package com.meltarix.portal.android.looksui.components

internal data class DialogData(
    val title: String,
    val description: String,
    val actionOne: String,
    val actionTwo: String = "",
)
