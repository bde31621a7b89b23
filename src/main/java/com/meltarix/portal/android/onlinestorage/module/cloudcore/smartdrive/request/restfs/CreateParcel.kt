package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.os.Parcel
import android.os.Parcelable

/**
 * Builds the Parcelable.Creator of an operation or body builder from its parcel constructor.
 */
inline fun <reified T : Parcelable> createParcel(crossinline createFromParcel: (Parcel) -> T?): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T? = createFromParcel(source)

        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }
