/*
 * Converts between raw address text and Address objects through the RFC 822 tokenizer wrapper.
 * parseUnencoded turns a list into lowercased addresses, parse keeps the first token, and
 * parseToString writes an Address back, quoting the name with AtomQuoter.
 */
package com.meltarix.portal.android.mail.compose.helper

import com.meltarix.portal.android.mail.compose.data.Address
import com.meltarix.portal.android.mail.compose.wrapper.Rfc822TokenizerWrapper

import java.util.Locale

import javax.inject.Inject

class AddressParser @Inject constructor(
    private val rfc822TokenizerWrapper: Rfc822TokenizerWrapper,
    private val atomQuoter: AtomQuoter
) {

    fun parseUnencoded(addresses: String): List<Address> {
        if (addresses.isNotBlank()) {
            val tokens = rfc822TokenizerWrapper.tokenize(addresses)
            val parsedAddresses = mutableListOf<Address>()
            tokens.forEach {
                if (!it.address.isNullOrBlank()) {
                    val displayName = if (it.address != it.name) it.name.orEmpty() else ""
                    parsedAddresses.add(Address(it.address?.toLowerCase(Locale.US), displayName))
                }
            }
            return parsedAddresses
        }
        return emptyList()
    }

    fun parseToString(address: String, name: String) = parseToString(parse(address, name))

    fun parseToString(address: Address): String {
        return if (!address.personal.isNullOrBlank()) {
            "${atomQuoter.quoteAtoms(address.personal!!)} <${address.address}>"
        } else {
            address.address
        }
    }

    fun parse(address: String, personal: String): Address {
        val tokens = rfc822TokenizerWrapper.tokenize(address)
        if (tokens.isEmpty()) {
            throw IllegalArgumentException("Could not parse input to address")
        }
        val token = tokens[0]
        // A name found in the text wins over the supplied personal, which is used only when the
        // token's name is null or blank.
        return Address(token.address, if (!token.name.isNullOrBlank()) token.name else personal)
    }
}
