/*
 * Helpers for WorkManager coroutine workers. One runs work inside the library's
 * notification-showing routine through a cloud-specific caller. The others carry a Parcelable in
 * WorkManager Data as marshalled bytes. The reader must use the same key and Parcelable type as
 * the writer.
 */
package com.meltarix.portal.android.onlinestorage.utils

import android.os.Parcel
import android.os.Parcelable

import androidx.work.CoroutineWorker
import androidx.work.Data

import com.meltarix.portal.android.lib.tryToShowNotificationAndDoWork
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy

suspend fun CoroutineWorker.tryToShowNotificationAndDoWork(
    notificationManagerProxy: NotificationManagerProxy,
    doWork: suspend () -> Unit,
) {
    tryToShowNotificationAndDoWork(
        null,
        CloudNotificationManagerCaller(notificationManagerProxy),
        doWork = doWork,
    )
}

fun Parcelable.toByteArray(): ByteArray {
    val parcel = Parcel.obtain()
    return try {
        writeToParcel(parcel, 0)
        parcel.marshall()
    } finally {
        parcel.recycle()
    }
}

fun Data.Builder.putParcelable(key: String, parcelable: Parcelable): Data.Builder {
    putByteArray(key, parcelable.toByteArray())
    return this
}

inline fun <reified R : Parcelable> Data.getParcelable(key: String): R? {
    val parcel = Parcel.obtain()
    return try {
        // A missing key returns null, and the finally block still recycles the parcel.
        val bytes = getByteArray(key) ?: return null
        parcel.unmarshall(bytes, 0, bytes.size)
        // unmarshall leaves the position at the end, so rewind before createFromParcel reads.
        parcel.setDataPosition(0)

        // Reified R lets reflection reach its static CREATOR field.
        val creatorField = R::class.java.getField("CREATOR")
        val creator = creatorField.get(null) as Parcelable.Creator<R>
        creator.createFromParcel(parcel)
    } finally {
        parcel.recycle()
    }
}
