/*
 * Models the cases in which a permission page is opened as a parcelable sealed hierarchy, with
 * toString giving a fixed key for each case. LeadgenAd and AlertCenter write and read their fields
 * by hand, in the same order. Privacy uses the parcelize plugin. Appstart is a singleton that
 * writes one int.
 */
package com.meltarix.portal.ui.permissionPlayOut

import android.os.Parcel
import android.os.Parcelable
import com.meltarix.portal.android.mail.alertcenter.ui.upp.OnUPPClosedListener
import kotlinx.parcelize.Parcelize

sealed class Usecase(open val accountUuid: String?, open val layer: String?) : Parcelable {

    /**
     * The when covers every sealed subclass, so a new case needs a key here. Because the method is
     * final, the data classes do not generate their own toString.
     */
    final override fun toString(): String = when (this) {
        is LeadgenAd -> "leadgen"
        is Privacy -> "privacy"
        is AlertCenter -> "alertcenter"
        is Appstart -> "appstart"
    }

    data class LeadgenAd(
            val closeButtonDelay: Long,
            override val layer: String,
            val funnelId: String,
            override val accountUuid: String
    ) : Usecase(accountUuid, layer) {

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<LeadgenAd> {

                // Reads in the order writeToParcel writes: the delay long, then layer, funnelId
                // and accountUuid. The !! throws if a null string comes back.
                override fun createFromParcel(parcel: Parcel) =
                        LeadgenAd(
                                parcel.readLong(),
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!
                        )

                override fun newArray(size: Int) = arrayOfNulls<LeadgenAd>(size)
            }
        }

        override fun describeContents() = 0

        /**
         * This order must match createFromParcel exactly, or values shift into the wrong
         * properties.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {

            dest.writeLong(closeButtonDelay)
            dest.writeString(layer)
            dest.writeString(funnelId)
            dest.writeString(accountUuid)
        }
    }

    @Parcelize
    data class Privacy(override val layer: String, override val accountUuid: String) : Usecase(accountUuid, layer)

    data class AlertCenter(override val layer: String, override val accountUuid: String, val listener: OnUPPClosedListener?) : Usecase(accountUuid, layer) {

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<AlertCenter> {

                // The listener comes back through readValue, using this class's loader to resolve
                // its type.
                override fun createFromParcel(parcel: Parcel) =
                        AlertCenter(parcel.readString()!!, parcel.readString()!!, parcel.readValue(AlertCenter::class.java.classLoader) as OnUPPClosedListener?)

                override fun newArray(size: Int) = arrayOfNulls<AlertCenter>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {

            dest.writeString(layer)
            dest.writeString(accountUuid)
            // writeValue accepts null or a type Parcel supports, such as Parcelable or
            // Serializable, and throws at runtime for other listener types.
            dest.writeValue(listener)
        }
    }

    /**
     * Appstart carries no account or layer, so both are null.
     */
    object Appstart : Usecase(null, null) {

        @JvmField
        val CREATOR =
                object : Parcelable.Creator<Appstart> {

                // The int is read only to keep the parcel position in step. The existing singleton
                // is returned, so identity checks still hold after unparcelling.
                override fun createFromParcel(parcel: Parcel): Appstart = Appstart.apply { parcel.readInt() }

                override fun newArray(size: Int) = arrayOfNulls<Appstart>(size)
            }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {

            // The written value is read and discarded by createFromParcel.
            dest.writeInt(1)
        }
    }
}
