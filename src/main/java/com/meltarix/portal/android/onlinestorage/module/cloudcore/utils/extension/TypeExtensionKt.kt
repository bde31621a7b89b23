/*
 * Reified casting helpers: safeCast returns the receiver as T or null, and tryCastAndRun runs the
 * block only after a successful cast.
 */
@file:JvmName("TypeExtensionKt")

package com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension

import kotlin.reflect.safeCast

inline fun <reified T : Any> Any.safeCast(): T? = T::class.safeCast(this)

inline fun <reified T : Any, R> Any.tryCastAndRun(block: T.() -> R): R? {
    return safeCast<T>()?.run { block() }
}
