package com.meltarix.portal.android.mail.smadi2

/**
 * Scope relevant for the SMADI2 module.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Smadi2Scope
