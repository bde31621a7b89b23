/*
 * A mail list from a text search limited to one account id.
 */
package com.meltarix.portal.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchQuery(val accountId: Long, val query: String) : MailList, Parcelable
