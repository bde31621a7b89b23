/*
 * Pairs an external share's context with its optional pin in one parcelable value.
 */
package com.meltarix.portal.android.onlinestorage.shares.link

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExternalShareContextWithPin(
    val externalShareContext: ExternalShareContext,
    val pin: String?,
) : Parcelable
