package com.meltarix.portal.authentication

/**
 * Annotation for the authentication scope.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthenticationScope
