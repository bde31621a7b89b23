/*
 * Declares a marker annotation that stays readable through reflection at runtime.
 */
package com.meltarix.portal.authentication.login.authcodegrant

@Retention(AnnotationRetention.RUNTIME)
annotation class AuthCodeGrandError
