/*
 * Reads an HTML byte stream as UTF-8 only up to the line holding the closing head tag, strips
 * script and style blocks, and splits what remains into meta tag fragments. parse hands the stream
 * to parseMetadata, which maps each fragment's key and value into local variables or into an
 * OptionalMetadata copy; a repeated key overwrites the earlier value, except alternate locales,
 * which accumulate. In strict mode the result is null unless title, type, image and url were all
 * found. Otherwise missing values fall back to the title tag, Type.Unknown, an icon link or
 * /favicon.ico, and the final URL. The isStrictMode flag is read at the end of every parse.
 */
package com.meltarix.portal.ogparser.parser

import com.meltarix.portal.ogparser.data.BasicMetadata
import com.meltarix.portal.ogparser.data.Metadata
import com.meltarix.portal.ogparser.data.OptionalMetadata
import com.meltarix.portal.ogparser.data.Type
import com.meltarix.portal.ogparser.util.Logger
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import kotlin.text.Charsets

/**
 * It does not parse the whole document at once. It reads the stream only up to the closing head tag.
 */
class DefaultParser : Parser {

    /**
     * No DOTALL flag is needed because readHeadTag joins lines without separators, so the whole
     * head is one line. The closing part accepts any text between "</" and "script".
     */
    val scriptTagRegex = Regex("(?i)<script[^>]*>(.*?)</(.*?)script>")
    val scriptSingleTagRegex = Regex("(?i)<script[^>]*/>")
    val styleTagRegex = Regex("(?i)<style[^>]*>(.*?)</(.*?)style>")
    /**
     * Case-insensitive and allows whitespace after the slash, so "</ HEAD>" also ends reading.
     */
    val headCloseTagRegex = Regex("(?i)</(\\s*?)head>")

    /**
     * The value of this key is used only as a fallback description in non-strict mode when no
     * optional description was set.
     */
    val descriptionKey = "description"

    /**
     * Backing field for isStrictModeEnabled, read once after all tags are processed.
     */
    var isStrictMode = false

    /**
     * If strict mode is enabled the metadata are only valid if each required component is not null.
     */
    override var isStrictModeEnabled: Boolean
        get() = isStrictMode
        set(value) {
            isStrictMode = value
        }

    /**
     * Tries to extract metadata from the byte stream. This built in the following way
     *
     *  1. extract the content of the head tag
     *  2. extract the key -> value parts and insert them in an OG object. Every unknown key is checked against
     *  the optional metadata. In strict mode a missing required value results in no metadata.
     */
    override fun parse(finalUrl: String, data: InputStream): Metadata? {
        // Always decodes as UTF-8, whatever charset the page declares.
        val reader = InputStreamReader(data, Charsets.UTF_8).buffered()
        return parseMetadata(finalUrl, reader)
    }

    private fun parseMetadata(urlAfterRedirects: String, reader: BufferedReader): Metadata? {
        Logger.log("Final url: $urlAfterRedirects", urlToTag(urlAfterRedirects))

        var title: String? = null

        var type: Type? = null
        var image: String? = null
        var url: String? = null
        var description: String = ""

        var optionalMetadata = OptionalMetadata()

        val headContent = readHeadTag(reader)

        Logger.log("Site head tag content: $headContent", urlToTag(urlAfterRedirects))
        val baseUrl = getBaseUrl(URL(urlAfterRedirects))

        Logger.log("Site base url: $baseUrl", urlToTag(urlAfterRedirects))

        val metaTags = readMetaTags(headContent)

        for (metaTag in metaTags) {
            Logger.log("Reading tag: $metaTag", urlToTag(urlAfterRedirects))

            // Tags with neither key attribute yield "", which falls through to the else branch.
            val key = getOGKey(metaTag)

            Logger.log("Found key: $key", urlToTag(urlAfterRedirects))

            when (key) {
                (BasicMetadata.PROPERTY_TITLE) -> {
                    title = getOGValue(metaTag)
                    Logger.log("Found title: $title", urlToTag(urlAfterRedirects))
                }
                (BasicMetadata.PROPERTY_TYPE) -> {
                    val value = getOGValue(metaTag)
                    // Empty content gives Type.Unknown without calling Type.from.
                    type = if (value.isNotEmpty()) {
                        Type.from(value).also {
                            Logger.log("Found type: $it", urlToTag(urlAfterRedirects))
                        }
                    } else {
                        Type.Unknown.also {
                            Logger.log("Type is unknown", urlToTag(urlAfterRedirects))
                        }
                    }
                }
                (BasicMetadata.PROPERTY_IMAGE) -> {
                    // Relative paths resolve against the host root from getBaseUrl, not against
                    // the page's own path.
                    val src = normalizeUrl(URL(baseUrl), getOGValue(metaTag))
                    image = src
                    Logger.log("Found image: $src", urlToTag(urlAfterRedirects))
                }
                (BasicMetadata.PROPERTY_URL) -> {
                    val src = normalizeUrl(URL(baseUrl), getOGValue(metaTag))
                    url = src
                    Logger.log("Found URL: $src", urlToTag(urlAfterRedirects))
                }
                (descriptionKey) -> {
                    description = getOGValue(metaTag)
                }
                else -> {
                    // checkIsOptional returns a new copy for a recognised key, and the same object
                    // for any other key.
                    optionalMetadata = checkIsOptional(key, metaTag, optionalMetadata)
                    Logger.log("Found optional metadata: $key -> $optionalMetadata", urlToTag(urlAfterRedirects))
                }
            }
        }

        // Strict mode does not merge the plain description fallback into the optional metadata.
        if (isStrictMode) {
            return if (title != null && type != null && url != null && image != null) {
                Metadata(
                    BasicMetadata(title, type, image, url),
                    optionalMetadata
                )
            } else {
                null
            }
        } else {
            // The plain description only fills in when no optional description was found or it is
            // empty.
            val optional = if (optionalMetadata.description.isNullOrEmpty()) {
                optionalMetadata.copy(description = description)
            } else {
                optionalMetadata
            }

            // readTitleTag matches only an exact lowercase "<title>", so a title tag with
            // attributes yields "".
            val basicMetadata = BasicMetadata(
                title ?: readTitleTag(headContent),
                type ?: Type.Unknown,
                image ?: readIconUrl(headContent, baseUrl),
                url ?: urlAfterRedirects)

            val metadata = Metadata(
                basicMetadata,
                optional
            )

            Logger.log("Non-strict metadata: $metadata", urlToTag(urlAfterRedirects))
            return metadata
        }
    }

    /**
     * Each fragment runs from one '<' to the next, so it holds one tag plus any text after it. A
     * '<' inside an attribute value would cut the tag short.
     */
    private fun readMetaTags(headTag: String): List<String> = headTag.split('<').filter { it.startsWith("meta", ignoreCase = true) }

    private fun readTitleTag(headTag: String): String = headTag.substringAfter("<title>", "").substringBefore("</title>", "")

    private fun readLinkTags(headTag: String): List<String> = headTag.split('<').filter { it.startsWith("link", ignoreCase = true) }

    private fun readIconUrl(headTag: String, baseUrl: String): String {
        // Only double-quoted rel values of exactly "icon" or "shortcut icon" match, and the first
        // match wins.
        val iconTag = readLinkTags(headTag).filter {
            it.contains("rel=\"icon\"", ignoreCase = true) ||
            it.contains("rel=\"shortcut icon\"", ignoreCase = true)
        }

        return if (iconTag.isNotEmpty()) {
            // A missing href gives "", which normalizeUrl turns into the base URL followed by "/".
            val href = iconTag.first().substringAfter("href=\"", "").substringBefore('\"', "")
            normalizeUrl(URL(baseUrl), href)
        } else {
            "$baseUrl/favicon.ico"
        }
    }

    private fun normalizeUrl(baseUrl: URL, urlToNormalize: String): String {
        return when {
            urlToNormalize.startsWith("//") -> {
                baseUrl.protocol + ":" + urlToNormalize
            }
            urlToNormalize.startsWith("http://") || urlToNormalize.startsWith("https://") -> {
                urlToNormalize
            }
            urlToNormalize.startsWith("/") -> {
                baseUrl.toString() + urlToNormalize
            }
            else -> {
                baseUrl.toString() + "/" + urlToNormalize
            }
        }
    }

    private fun getBaseUrl(url: URL): String = url.protocol + "://" + url.host

    /**
     * Reads whole lines, so text after the closing head tag on the same line is kept. Without a
     * closing tag the entire stream is read.
     */
    private fun readHeadTag(reader: BufferedReader): String {
        val stringBuilder = StringBuilder()

        var line: String? = reader.readLine()

        while (line != null) {
            stringBuilder.append(line)

            if (headCloseTagRegex.containsMatchIn(line)) {
                break
            }

            line = reader.readLine()
        }

        // Self-closing scripts are removed first, so a "<script .../>" is not paired with a later
        // "</script>", which would delete everything between them.
        return stringBuilder
            .replace(scriptSingleTagRegex, "")
            .replace(scriptTagRegex, "")
            .replace(styleTagRegex, "")
    }

    /**
     * The primary key attribute takes precedence. The alternative is read only when the primary
     * one is absent.
     */
    private fun getOGKey(line: String): String {
        return if (Metadata.KEY_REGEX.containsMatchIn(line)) {
            getHtmlAttributeValue(line, Metadata.KEY)
        } else if (Metadata.KEY_ALTERNATIVE_REGEX.containsMatchIn(line)) {
            getHtmlAttributeValue(line, Metadata.KEY_ALTERNATIVE)
        } else {
            ""
        }
    }

    private fun getOGValue(line: String): String {
        return if (Metadata.VALUE_REGEX.containsMatchIn(line)) {
            getHtmlAttributeValue(line, Metadata.VALUE)
        } else {
            ""
        }
    }

    private fun getHtmlAttributeValue(line: String, attributeName: String): String {
        // Only double-quoted values are read. substringAfter returns the whole line when the
        // attribute is missing, which is why callers check the regex first.
        return line.substringAfter("$attributeName=\"").substringBefore("\"")
    }

    private fun urlToTag(url: String): String {
        // The remainder can be negative, so tags range from -65535 to 65535. They serve only as a
        // logging tag.
        return (url.hashCode() % 65536).toString()
    }

    private fun checkIsOptional(key: String, line: String, optionalMetadata: OptionalMetadata): OptionalMetadata =
        when (key) {
            OptionalMetadata.PROPERTY_AUDIO -> optionalMetadata.copy(audio = getOGValue(line))
            OptionalMetadata.PROPERTY_DESCRIPTION -> optionalMetadata.copy(description = getOGValue(line))
            OptionalMetadata.PROPERTY_DETERMINER -> optionalMetadata.copy(determiner = getOGValue(line))
            OptionalMetadata.PROPERTY_LOCALE -> optionalMetadata.copy(locale = getOGValue(line))
            OptionalMetadata.PROPERTY_LOCALE_ALTERNATE -> {
                val alternateLocale = getOGValue(line)
                if (alternateLocale.isNotEmpty()) {
                    // Non-empty alternate locales are appended in tag order, so repeated tags
                    // accumulate instead of overwriting.
                    optionalMetadata.copy(localeAlternate = optionalMetadata.localeAlternate + alternateLocale)
                } else {
                    optionalMetadata
                }
            }
            OptionalMetadata.PROPERTY_SITE_NAME -> optionalMetadata.copy(siteName = getOGValue(line))
            OptionalMetadata.PROPERTY_VIDEO -> optionalMetadata.copy(video = getOGValue(line))
            else -> optionalMetadata
        }
}
