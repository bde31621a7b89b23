package com.meltarix.portal.android.inapppurchase.helper

internal object LegalTextParser {
    /**
     * A null text gives an empty LegalTextData, so callers never receive null.
     */
    internal fun updateWithPriceAndParse(legalText: String?): LegalTextData {
        return legalText?.let {
            parse(legalText)
        } ?: LegalTextData()
    }

    /**
     * Parses the legal text for a link to a PDF contract written as `[text](url)`.
     *
     * The URL part in parentheses is removed from [legalText].
     *
     * @param legalText the text from which the URL must be removed
     *
     * @return LegalTextData with the text of the link, the URL to open and the text to display
     */
    private fun parse(legalText: String): LegalTextData {
        // Matches only a "[words](http(s)://host/.../name.pdf)" link; the link text allows
        // letters, hyphen-to-underscore range characters and single spaces.
        val pattern = "\\[[\\p{L}-_]+(\\s[\\p{L}-_]+)*]\\((https|http)://" +
                "[-a-zA-Z0-9@:%._\\+~#=]{1,256}\\.[a-zA-Z]{1,6}(/[a-zA-Z0-9-_()@:%\\+.~#?&\\/=]+)*/" +
                "[a-zA-Z0-9-_]+.pdf\\)"
        val match = Regex(pattern).find(legalText)?.value
        // With no match, both the clickable text and the URL stay null.
        val clickableText = match?.substringAfter("[")?.substringBefore("]")
        val contractUrl = match?.substringAfter("(")?.substringBefore(")")

        // Without a match this removes the literal "(null)", so the text is normally returned
        // unchanged.
        val displayText = legalText.replace("($contractUrl)", "")

        return LegalTextData(clickableText, contractUrl, displayText)
    }
}
