/*
 * Marker annotation kept at runtime, so reflection can read it.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

@Retention(AnnotationRetention.RUNTIME)
annotation class Smadi2Scope
