/*
 * Declares LoginScope, a member-less annotation retained at runtime by default.
 */
package com.meltarix.portal.android.mail.login

@Retention
annotation class LoginScope
