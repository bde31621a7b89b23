/*
 * Marker annotation kept at runtime so it can be detected through reflection.
 */
package com.meltarix.portal

@Retention(AnnotationRetention.RUNTIME)
annotation class IsInstrumentationTest
