package com.meltarix.portal.android.onlinestorage.shares.link

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This serves as an unique identifier for an external share.
 * You can retrieve an <code>ExternalShareContext</code> object for a particular resource by accessing
 * the <code>ExternalShareContextProvider</code> object.
 *
 * @see ExternalShareContextProvider
 */
@Parcelize
data class ExternalShareContext(
    val ownerId: String,
    val shareHash: String,
) : Parcelable
