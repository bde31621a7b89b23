/*
 * Marks the OkHttpClient that the injection module builds with the user agent id header.
 */
package com.meltarix.portal.authentication.di

@MustBeDocumented
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthenticationHttpClient
