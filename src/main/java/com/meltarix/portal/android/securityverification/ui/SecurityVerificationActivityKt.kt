/*
 * Adds a typed Parcelable lookup on Bundle that picks the right API for the device.
 */
@file:JvmName("SecurityVerificationActivityKt")

package com.meltarix.portal.android.securityverification.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

private inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
    when {
        // API 33 added the class-checked overload; older versions use the untyped call.
        Build.VERSION.SDK_INT >= 33 -> getParcelable(key, T::class.java)
        else -> this.getParcelable(key)
    }
