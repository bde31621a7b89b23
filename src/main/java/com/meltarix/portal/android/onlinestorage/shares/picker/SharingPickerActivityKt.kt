/*
 * Lazy view binding for activities: lazyBindView looks up a view by id on first access, runs the
 * optional setup block once, and caches the result without locking, so it is meant for main-thread
 * use.
 */
@file:JvmName("SharingPickerActivityKt")

package com.meltarix.portal.android.onlinestorage.shares.picker

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import kotlin.LazyThreadSafetyMode

internal fun <T : Any> lazyUnsynchronized(
    init: () -> T,
): Lazy<T> = lazy(mode = LazyThreadSafetyMode.NONE, initializer = init)

internal fun <ViewT : View> lazyBindView(activity: Activity, @IdRes idRes: Int, applyBlock: (ViewT.() -> Unit)? = null): Lazy<ViewT> =
    lazyUnsynchronized { activity.findViewById<ViewT>(idRes).also { applyBlock?.invoke(it) } }
