/*
 * Converts between raw recipient strings and Address objects. Rfc822TokenizerWrapper splits the
 * strings into tokens, and AtomQuoter formats display names on the way back out. parseUnencoded
 * builds whole lists and is also the basis of areAddressesTheSame, while parse keeps only the
 * first token.
 */
package com.meltarix.portal.android.mail.outboxsync.helper

import com.meltarix.portal.android.mail.commons.util.AtomQuoter
import com.meltarix.portal.model.Address
import java.util.Locale

class AddressParser(
        private val rfc822TokenizerWrapper: Rfc822TokenizerWrapper,
        private val atomQuoter: AtomQuoter
) {

    fun parseUnencoded(addresses: String?): List<Address> {
        if (addresses.isNullOrBlank()) {
            return emptyList()
        }

        val tokenizedAddress = rfc822TokenizerWrapper.tokenize(addresses)
                .filter { !it.address.isNullOrBlank() }
        val result = mutableListOf<Address>()
        for (token in tokenizedAddress) {
            // When the tokenizer reports the address itself as the name, the name is emptied so it
            // is not repeated. This comparison uses the raw, not yet lowercased address.
            val friendlyName = if (token.address == token.name) {
                ""
            } else token.name
            val emailAddress = token.address?.lowercase(Locale.US)
            result.add(Address(emailAddress, friendlyName))
        }
        return result
    }

    /**
     * A null address gives null, and a blank personal part gives the bare address. Otherwise the
     * result is the quoted personal part followed by " <address>".
     */
    fun parseToString(address: Address?): String? {
        if(address == null) {
            return null
        }
        if (address.personal.isNullOrBlank()) {
            return address.address
        }
        val openingTag = " <"
        val closingTag = ">"
        return atomQuoter.quoteAtoms(address.personal) +
                openingTag +
                address.address +
                closingTag
    }

    /**
     * Returns null when the address string yields no tokens.
     */
    fun parseToString(address: String, name: String): String? {
        val parsedAddress = parse(address, name)
        return parseToString(parsedAddress)
    }

    /**
     * Only the first token is used. A non-blank tokenized name wins over the supplied personal
     * value, and unlike parseUnencoded the address keeps its case.
     */
    fun parse(address: String, personal: String): Address? {
        val tokens = rfc822TokenizerWrapper.tokenize(address)
        if (tokens.isEmpty()) {
            return null
        }
        val token = tokens[0]
        val addressAddress = token.address
        val addressPersonal = if (!token.name.isNullOrBlank()) token.name else personal
        return Address(addressAddress, addressPersonal)
    }

    fun areAddressesTheSame(address1: String, address2: String): Boolean {
        val addresses1 = parseUnencoded(address1).map { it.address }
        val addresses2 = parseUnencoded(address2).map { it.address }

        return addresses1 == addresses2
    }
}
