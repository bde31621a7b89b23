package com.meltarix.portal.ogparser.data

data class OGParseResult(
        val initialUrl: String,
        val finalUrl: String?,
        val contentMimeType: String?,
        val metadata: Metadata?
) {

    /**
     * True when the download gave no usable content type, so nothing was parsed either.
     */
    fun isPossiblyFailedResult(): Boolean {
        // neither a mime type nor metadata could be determined
        return contentMimeType == null && metadata == null
    }
}
