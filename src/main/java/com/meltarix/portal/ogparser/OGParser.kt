/*
 * Downloads a URL, cuts the reported content type down to its first type/subtype, and sends the
 * body to the parser only when that type matches one of Downloader.DEFAULT_CONTENT_TYPES, ignoring
 * case. The result starts with only the initial URL and is filled in by copies. The final URL and
 * mime type are added once the download returns, and metadata is added only on the parse path. The
 * download stream is closed on both paths. Builder sets the Logger flag on build and falls back to
 * URLConnectionDownloader and DefaultParser when none were given.
 */
package com.meltarix.portal.ogparser

import com.meltarix.portal.ogparser.data.OGParseResult
import com.meltarix.portal.ogparser.downloader.Downloader
import com.meltarix.portal.ogparser.downloader.URLConnectionDownloader
import com.meltarix.portal.ogparser.parser.DefaultParser
import com.meltarix.portal.ogparser.parser.Parser
import com.meltarix.portal.ogparser.util.Logger

open class OGParser private constructor(
        private val downloader: Downloader,
        private val parser: Parser
) {

    /**
     * Finds the first type/subtype token. The subtype may contain '+', so "application/xhtml+xml;
     * charset=utf-8" yields "application/xhtml+xml".
     */
    private val mimeTypeRegex = Regex("([-\\w\\d]+)/([-+\\w\\d]+)")

    open fun load(url: String): OGParseResult {
        var ogParseResult = OGParseResult(url, null, null, null)
        val downloadResult = downloader.download(url)

        // get the real url content type
        val urlContentType = getUrlContentType(downloadResult.contentType)
        ogParseResult = ogParseResult.copy(
                finalUrl = downloadResult.finalUrl,
                contentMimeType = urlContentType)

        // A null mime type, or one that is not in the default list, skips parsing and falls
        // through to the close below.
        ogParseResult.contentMimeType?.let { contentMimeType ->
            Downloader.DEFAULT_CONTENT_TYPES.firstOrNull { it.equals(contentMimeType, ignoreCase = true) }?.also {
                // only process the result when you have a valid mimeType
                downloadResult.stream.use { stream ->
                    ogParseResult = ogParseResult.copy(metadata = parser.parse(downloadResult.finalUrl, stream))
                }
                // Returns early because use has already closed the stream, so the close further
                // down must not run for this path.
                return ogParseResult
            }
        }

        // we don't need the response ,so close the stream
        downloadResult.stream.close()
        return ogParseResult
    }

    /**
     * Extracts the first "type/subtype" part of the given content type, or null if there is none.
     */
    private fun getUrlContentType(uncleanedContentType: String): String? {
        var urlContentType: String? = null
        // Group 0 is the whole match, so "Text/HTML; charset=UTF-8" gives "Text/HTML", with its
        // case kept.
        mimeTypeRegex.find(uncleanedContentType)?.apply {
            urlContentType = groups[0]?.value
        }
        return urlContentType
    }

    override fun toString(): String {
        return "OGParser(downloader=$downloader, parser=$parser)"
    }

    class Builder {
        private var downloader: Downloader? = null
        private var parser: Parser? = null
        private var loggingEnabled: Boolean = false

        fun downloader(downloader: Downloader) = apply {
            this.downloader = downloader
        }

        fun parser(parser: Parser) = apply {
            this.parser = parser
        }

        fun loggingEnabled(enabled: Boolean) = apply {
            loggingEnabled = enabled
        }

        fun build(): OGParser {
            // The flag is set on Logger itself, not on the built instance, so each build
            // overwrites it for every parser.
            Logger.loggingEnabled = loggingEnabled
            return OGParser(
                    downloader ?: URLConnectionDownloader(),
                    parser ?: DefaultParser()
            )
        }
    }
}
