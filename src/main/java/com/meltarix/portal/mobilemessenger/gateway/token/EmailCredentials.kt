package com.meltarix.portal.mobilemessenger.gateway.token

/**
 * Every field may be null; the generated toString prints the password.
 */
data class EmailCredentials(val brand: String?, val email: String?, val password: String?)
