/*
 * Converts between RFC 822 address strings and Address objects through the tokenizer wrapper.
 * parseUnencoded splits a list into every non-blank address, while parse keeps only the first
 * token. parseToString formats an Address as a quoted display name followed by the address in
 * angle brackets, or as the bare address when it has no name.
 */
package com.meltarix.portal.android.mail.draftsync.helper

import com.meltarix.portal.android.mail.commons.util.AtomQuoter
import com.meltarix.portal.model.Address
import java.util.Locale

class AddressParser(
    private val rfc822TokenizerWrapper: Rfc822TokenizerWrapper,
    private val atomQuoter: AtomQuoter,
) {
    fun parseUnencoded(
        addresses: String?,
        useLowercase: Boolean = true
    ): List<Address> {
        if (addresses.isNullOrBlank()) {
            return emptyList()
        }

        val localAddresses: MutableList<Address> = mutableListOf()
        val tokens = rfc822TokenizerWrapper.tokenize(addresses)

        for (token in tokens) {
            val address = token.address
            if (!address.isNullOrBlank()) {
                // A token whose name equals its address is treated as having no display name.
                val personal = if (address != token.name) token.name else ""
                // Locale.US keeps lowercasing the same whatever the device locale is.
                val localAddress = if (useLowercase) address.lowercase(Locale.US) else address
                val personalName = personal ?: ""
                localAddresses.add(Address(localAddress, personalName))
            }
        }

        return localAddresses
    }

    fun parseToString(address: Address?): String? {
        address ?: return null
        val personal = address.personal
        return if (!personal.isNullOrBlank()) {
            val personalStr = atomQuoter.quoteAtoms(personal)
            "$personalStr <${address.address}>"
        } else {
            address.address
        }
    }

    fun parseToString(address: String, name: String): String? {
        return parseToString(parse(address, name))
    }

    fun parse(address: String, personal: String): Address? {
        val tokens = rfc822TokenizerWrapper.tokenize(address)

        // Only the first token is used; a non-blank token name wins, and the supplied personal is
        // only a fallback.
        return if (tokens.isNotEmpty()) {
            val name =
                if (tokens[0].name.isNullOrBlank()) {
                    personal
                } else {
                    tokens[0].name
                }
            Address(tokens[0].address, name)
        } else {
            null
        }
    }

    fun areAddressesTheSame(
        address1: String,
        address2: String
    ): Boolean {
        // Case and order are both kept, so the same addresses in a different order or case compare
        // as different.
        val addressList1 = parseUnencoded(address1, false).map { it.address }
        val addressList2 = parseUnencoded(address2, false).map { it.address }

        return addressList1 == addressList2
    }
}
