/*
 * Marker annotation that is kept at runtime, so reflection can read it.
 */
package com.meltarix.portal.android.mail.advertising.di

@Retention(AnnotationRetention.RUNTIME)
public annotation class AdvertisingScope
