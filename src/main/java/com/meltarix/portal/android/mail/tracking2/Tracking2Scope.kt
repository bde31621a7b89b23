package com.meltarix.portal.android.mail.tracking2

import javax.inject.Scope

/**
 * Scope for components within the Tracking2 module.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class Tracking2Scope
