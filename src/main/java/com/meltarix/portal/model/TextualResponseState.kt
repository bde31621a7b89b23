/*
 * Holds the parcelable text, title and disclaimer flag that a successful smart search state
 * carries.
 */
package com.meltarix.portal.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextualResponseState(
    val text: String,
    val title: String,
    val hasDisclaimer: Boolean
) : Parcelable
