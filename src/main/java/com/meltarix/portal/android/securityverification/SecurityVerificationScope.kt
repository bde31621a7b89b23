package com.meltarix.portal.android.securityverification

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention.RUNTIME

/**
 * Dagger scope annotation for the security verification module.
 */
@Scope
@Retention(RUNTIME)
annotation class SecurityVerificationScope
