/*
 * Builds mail filter strings from required tags, excluded tags and an optional flagged state.
 * toStringList adds one entry for each criterion that is set, and toString joins those entries
 * with commas.
 */
package com.meltarix.portal.network.requests

import com.meltarix.portal.android.mail.mailsync.response.SmartInboxTag

open class Condition(
        val tags: Set<SmartInboxTag> = emptySet(),
        val withoutTags: Set<SmartInboxTag> = emptySet(),
        val isFlagged: Boolean? = null) {
    object Empty : Condition()

    override fun toString() = toStringList().commaSeparated()

    /**
     * For tags with values a and b and isFlagged false, this gives mail.attribute.tag:a,b and
     * mail.attribute.isFlagged:false. Empty criteria are skipped, so Empty gives an empty list.
     */
    fun toStringList(): List<String> {
        val conditions = mutableListOf<String>()
        if (tags.isNotEmpty()) {
            conditions.add("mail.attribute.tag:${tags.commaSeparated { it.value }}")
        }
        if (withoutTags.isNotEmpty()) {
            conditions.add("mail.attribute.without-tag:${withoutTags.commaSeparated { it.value }}")
        }
        isFlagged?.let {
            conditions.add("mail.attribute.isFlagged:$it")
        }
        return conditions
    }

    private fun <T> Iterable<T>.commaSeparated(transform: ((T) -> CharSequence)? = null) = joinToString(",", transform = transform)
}
