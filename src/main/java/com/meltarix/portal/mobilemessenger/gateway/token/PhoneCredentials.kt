/*
 * Brand, phone and password used for a phone-number login.
 */
package com.meltarix.portal.mobilemessenger.gateway.token

data class PhoneCredentials(val brand: String?, val phone: String?, val password: String?)
