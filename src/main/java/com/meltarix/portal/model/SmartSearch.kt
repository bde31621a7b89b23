/*
 * An internal mail list that pairs a smart search query with its state, which defaults to Initial.
 */
package com.meltarix.portal.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class SmartSearch(
    val state: SmartSearchState = SmartSearchState.Initial,
    val query: String
) : MailList, Parcelable
