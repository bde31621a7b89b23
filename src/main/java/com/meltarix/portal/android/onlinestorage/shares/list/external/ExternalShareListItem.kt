/*
 * Models each row of the external shares list as either a share entry or a section header, and
 * lets both kinds be written into and restored from a Parcel. Resource stores only the wrapped
 * ConnectedShare, through that share's own parcelable form. Section stores only its SharesType
 * constant name. Each subclass has its own CREATOR, so reading and writing are paired within each
 * subclass.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external

import android.os.Parcel
import android.os.Parcelable
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ConnectedShare
import com.meltarix.portal.android.onlinestorage.shares.list.SharesType

sealed class ExternalShareListItem : Parcelable {

    data class Resource(val resource: ConnectedShare) :
        ExternalShareListItem() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(resource, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Resource> {
                // The !! makes a null share entry throw instead of producing a Resource with no
                // share.
                override fun createFromParcel(parcel: Parcel) = Resource(
                    parcel.readParcelable(
                        Resource::class.java.classLoader
                    )!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Resource>(size)
            }
        }
    }

    data class Section(val type: SharesType) :
        ExternalShareListItem() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Section> {
                override fun createFromParcel(parcel: Parcel) = Section(
                    SharesType.valueOf(parcel.readString()!!)
                )

                override fun newArray(size: Int) = arrayOfNulls<Section>(size)
            }
        }
    }
}
