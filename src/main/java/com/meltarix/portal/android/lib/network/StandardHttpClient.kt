/*
 * Runtime-retained marker annotation with no members, usable on fields, value parameters and
 * functions.
 */
package com.meltarix.portal.android.lib.network

@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FUNCTION
)
@MustBeDocumented
annotation class StandardHttpClient
