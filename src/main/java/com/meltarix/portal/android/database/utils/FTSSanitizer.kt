package com.meltarix.portal.android.database.utils

/**
 * Sanitizer that auto-fixes common errors in FTS [MATCH] queries, see [sanitizeForFTS].
 */
object FTSSanitizer {

    /**
     * @param term Raw search term query as entered by the user from the UI.
     *
     * Removes all double quotes, trims the term, drops a single leading '-'
     * and replaces every remaining '-' with a space.
     */
    fun sanitizeForFTS(term: String): String = transformers
        .fold(term) { acc: String, transformer: Transformer -> transformer(acc) }


    /**
     * Order matters. Quotes are removed before trimming, so a space left next to a quote is
     * trimmed too. Trimming comes before the leading-dash check, so " -x" still loses its dash.
     * Example: " \"-foo-bar\" " becomes "-foo-bar", then "foo-bar", then "foo bar". An empty or
     * all-space term ends as "".
     */
    private val transformers: List<Transformer> = listOf(
        // Keep order! Otherwise, the later transformers might introduce new problems for the prior ones.

        // Remove all double quotes.
        Transformer({ true }) { it.replace("\"", "") },

        Transformer({ true }) { it.trim() },

        Transformer({ it.startsWith("-") }) { it.drop(1) },  // Drop a leading '-'.
        Transformer({ true }) { it.replace("-", " ") }
    )

    /**
     * Applies transform only when predicate holds for the current term, and otherwise returns the
     * term unchanged.
     */
    data class Transformer(
            private val predicate: (String) -> Boolean,
            private val transform: (String) -> String
    ) {
        operator fun invoke(term: String): String {
            return when (predicate(term)) {
                true  -> transform(term)
                false -> term  // Do nothing.
            }
        }
    }

}
