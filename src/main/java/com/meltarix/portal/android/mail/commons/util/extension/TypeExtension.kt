/*
 * Reified casts that yield null on a type mismatch; tryCastAndRun calls block only after a
 * successful cast.
 */
package com.meltarix.portal.android.mail.commons.util.extension

inline fun <reified T : Any> Any.safeCast() = this as? T

inline fun <reified T, R> Any.tryCastAndRun(block: (T) -> R) = (this as? T)?.let(block)
