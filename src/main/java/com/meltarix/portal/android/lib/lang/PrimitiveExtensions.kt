/*
 * Extensions that turn a null Boolean or number into a fixed default value.
 */
package com.meltarix.portal.android.lib.lang

/**
 * A null receiver counts as true here.
 */
internal fun Boolean?.orTrue(): Boolean {
    return this ?: true
}

internal fun Boolean?.orFalse(): Boolean {
    return this ?: false
}

internal fun Int?.orZero(): Int = this ?: 0
/**
 * The literal 0 is typed as Long from the return type.
 */
internal fun Long?.orZero(): Long = this ?: 0
internal fun Float?.orZero(): Float = this ?: 0f
internal fun Double?.orZero(): Double = this ?: 0.0
