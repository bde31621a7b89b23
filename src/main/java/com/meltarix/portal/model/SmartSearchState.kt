/*
 * Models the phases of a smart search as a parcelable sealed state: Initial, Searching,
 * EmptyResult, or Success, which carries the matched remote mail UIDs and a textual response.
 */
package com.meltarix.portal.model

import android.os.Parcelable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.parcelize.Parcelize

sealed class SmartSearchState : Parcelable {

    @Parcelize
    data object Searching : SmartSearchState()

    @Parcelize
    data object EmptyResult : SmartSearchState()

    @Parcelize
    data class Success(
        val remoteMailUids: ImmutableList<String>,
        val textualResponse: TextualResponseState
    ) : SmartSearchState()

    @Parcelize
    data object Initial : SmartSearchState()
}
