/*
 * Builds WorkManager ForegroundInfo objects, using the constructor that fits the running SDK
 * level. create routes each call to one of three nested API-level objects. On API 34 and up a type
 * other than None is required. On API 29 to 33 the type's value is passed, or 0 when it is absent.
 * Below 29 the type is dropped. Callers that can run on API 34+ must therefore pass a real type,
 * or they get IllegalArgumentException.
 */
package com.meltarix.portal.android.onlinestorage.workers.model

import android.app.Notification
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.work.ForegroundInfo

/**
 * Backward compatible ForegroundInfo creation
 */
@Suppress("DEPRECATION")
object ForegroundInfoCompat {
    fun create(notificationId: Int, notification: Notification, type: ForegroundServiceType? = null): ForegroundInfo {
        return when {
            // The branches are checked from the newest level down, and the first match wins. On
            // SDK 30 this test fails, so the Q branch handles the call.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                if (type != null) {
                    Api34Impl.createForegroundInfo(notificationId, notification, type)
                } else {
                    throw IllegalArgumentException("foregroundServiceType is required on API 34+")
                }
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                Api29Impl.createForegroundInfo(notificationId, notification, type)
            }
            else -> {
                Api26Impl.createForegroundInfo(notificationId, notification)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    object Api26Impl {
        fun createForegroundInfo(notificationId: Int, notification: Notification): ForegroundInfo {
            return ForegroundInfo(notificationId, notification)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    object Api29Impl {
        fun createForegroundInfo(
            notificationId: Int,
            notification: Notification,
            type: ForegroundServiceType?,
        ): ForegroundInfo {
            // A null type becomes 0, so the ForegroundInfo is built without a declared service
            // type.
            return ForegroundInfo(notificationId, notification, type?.value ?: 0)
        }
    }

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    object Api34Impl {
        fun createForegroundInfo(
            notificationId: Int,
            notification: Notification,
            type: ForegroundServiceType,
        ): ForegroundInfo {
            return if (type != ForegroundServiceType.None) {
                ForegroundInfo(notificationId, notification, type.value)
            } else {
                throw IllegalArgumentException("Apps targeting API level 34 and later should NOT use this type")
            }
        }
    }
}
