/*
 * Login credentials that identify a user by email or phone, with a password and brand.
 */
package com.meltarix.portal.mobilemessenger.gateway.token

data class Credentials(val email: String?, val phone: String?, val password: String?, val brand: String?) {

    /**
     * Builds an email login and leaves the phone null.
     */
    constructor(email: String?, password: String?, brand: String?) : this(email, null, password, brand)
}
