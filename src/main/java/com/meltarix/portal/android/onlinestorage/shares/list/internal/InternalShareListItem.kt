/*
 * Models rows of the internal shares list as either a resource or a section header for a
 * SharesType, both parcelable data classes.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal

import android.os.Parcelable

import com.meltarix.portal.android.onlinestorage.shares.list.SharesType

import kotlinx.parcelize.Parcelize

sealed class InternalShareListItem : Parcelable {

    /**
     * Abstract so each subclass must supply equality; the data classes meet this with their
     * generated field-based versions.
     */
    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int

    /**
     * A resource item.
     */
    @Parcelize
    data class Resource(val resource: com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource) :
        InternalShareListItem()

    /**
     * A header representing the resource section.
     */
    @Parcelize
    data class Section(val type: SharesType) : InternalShareListItem()
}
