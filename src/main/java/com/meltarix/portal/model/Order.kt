/*
 * A mail list given as an ordered list of remote message uids.
 */
package com.meltarix.portal.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Order(val remoteMailUids: List<String>) : MailList, Parcelable
