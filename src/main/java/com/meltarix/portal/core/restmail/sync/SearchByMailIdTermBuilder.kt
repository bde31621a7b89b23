/*
 * Builds a mail-id search. At most a limit of uids are stripped of a relative path prefix and
 * joined into one "mail.id.in:" term. That term is wrapped in a composite query whose count equals
 * the number of ids used.
 */
package com.meltarix.portal.core.restmail.sync

import com.meltarix.portal.network.requests.CompositeMailQueryRepresentation
import com.meltarix.portal.network.requests.SingleMailQueryRepresentation

object SearchByMailIdTermBuilder {
    @JvmStatic
    fun generateCommaSeparatedMailIds(mailUids: Collection<String>, amount: Int): String {
        // Keeps the collection's iteration order, so "../../Mail/a", "b", "c" with amount 2 give
        // "a,b". A negative amount makes take throw.
        return mailUids.toMutableList().take(mailUids.size.coerceAtMost(amount))
            .joinToString(separator = ",") { it.removeMailPrefix() }
    }

    /**
     * Removes every occurrence of the prefix, not only a leading one.
     */
    private fun String.removeMailPrefix() = this.replace("../../Mail/", "")

    @JvmStatic
    fun generateCompositeMailQueryRepresentation(
        mailUids: Collection<String>,
        searchLimit: Int
    ): CompositeMailQueryRepresentation = CompositeMailQueryRepresentation(
        null, listOf(
            SingleMailQueryRepresentation(
                listOf(
                    "mail.id.in:" +
                            generateCommaSeparatedMailIds(mailUids, searchLimit)
                )
            )
        ),
        null,
        null,
        mailUids.size.coerceAtMost(searchLimit),
        null,
        emptyList(),
        emptyList(),
        emptyList()
    )
}
