package com.meltarix.portal.android.lib.lang

/**
 * Allows to cast objects to their potential subclasses. If the cast fails, null is returned.
 *
 * Kotlin's reified keyword eases casting objects by removing the need of Java reflections.
 */
internal inline fun <reified T> Any.safeCast(): T? = (this as? T)
