/*
 * Holds an email address split into its local part and its domain.
 */
package com.meltarix.portal.authentication.login

data class EmailAddress(val local: String, val domain: String) {
    constructor(list: List<String>) : this(list.getOrNull(0) ?: "", list.getOrNull(1) ?: "")
    /**
     * Splits at the first "@" only, so a missing "@" leaves the domain empty.
     */
    constructor(emailAddress: String) : this(emailAddress.split("@", limit = 2))

    override fun toString(): String {
        return "$local@$domain"
    }

    fun toArray(): Array<String> {
        return arrayOf(local, domain)
    }
}
