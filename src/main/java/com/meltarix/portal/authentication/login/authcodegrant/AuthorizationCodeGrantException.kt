/*
 * Wraps a redirect error; the exception message is the error's toString.
 */
package com.meltarix.portal.authentication.login.authcodegrant

class AuthorizationCodeGrantException(val error: RedirectUrlError<*>) : Exception(error.toString())
