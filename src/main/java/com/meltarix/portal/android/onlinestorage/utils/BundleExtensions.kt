/*
 * Reads a value from a Bundle that may be null, returning the given default when the bundle is
 * null or has no entry for the key; only the key's presence is checked, not its type.
 */
package com.meltarix.portal.android.onlinestorage.utils

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

fun Bundle?.getOrDefault(key: String, orElse: Int) = if (this != null && containsKey(key)) getInt(key) else orElse

fun <T : Serializable> Bundle?.getOrDefault(key: String, serializable: Serializable) =
    if (this != null && containsKey(key)) getSerializable(key) as T
    else serializable as T

fun <T : Parcelable?> Bundle?.getOrDefault(key: String, parcelable: Parcelable) =
    if (this != null && containsKey(key)) getParcelable<T>(key) as T
    else parcelable as T
