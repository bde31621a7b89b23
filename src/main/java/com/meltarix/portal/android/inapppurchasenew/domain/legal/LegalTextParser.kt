package com.meltarix.portal.android.inapppurchasenew.domain.legal

object LegalTextParser {

    fun updateWithPriceAndParse(legalText: String?): LegalTextData {
        // Null or blank input yields empty data instead of being passed to the regex.
        if (legalText.isNullOrBlank()) {
            return LegalTextData()
        }

        return parse(legalText)
    }

    private fun parse(text: String): LegalTextData {
        // Regex explanation:
        // \[([\p{L}\p{N}\s-_]+)]  Matches text enclosed in square brackets (clickableText part), supporting letters (German Umlauts too), numbers, whitespace, hyphen and underscore.
        // \(                      Matches the opening round bracket (start of contractUrl part).
        // (https?://[^)]+)        Matches a valid HTTP or HTTPS URL (contractUrl).
        // \)                      Matches the closing round bracket (end of contractUrl part).
        val completeLegalTextRegex = Regex("""\[([\p{L}\p{N}\s-_]+)]\((https?://[^)]+)\)""")
        val completeLegalMatch = completeLegalTextRegex.find(text)

        // Both groups are null when nothing matches, and the text is then returned unchanged as
        // display text.
        val clickableText = completeLegalMatch?.groupValues?.getOrNull(1)
        val contractUrl = completeLegalMatch?.groupValues?.getOrNull(2)
        val displayText = if (completeLegalMatch != null) {
            // replace swaps every occurrence of the matched markup for its label, e.g. giving
            // "Read contract now".
            text.replace(completeLegalMatch.value, clickableText.orEmpty())
        } else {
            text
        }

        return LegalTextData(
            clickableText = clickableText,
            contractUrl = contractUrl,
            displayText = displayText
        )
    }
}
