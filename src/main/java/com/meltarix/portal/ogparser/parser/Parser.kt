/*
 * Turns a page's final URL and body stream into Metadata, which may be null, with a strict mode
 * that can be switched.
 */
package com.meltarix.portal.ogparser.parser

import com.meltarix.portal.ogparser.data.Metadata
import java.io.InputStream

interface Parser {
    var isStrictModeEnabled: Boolean

    fun parse(finalUrl: String, data: InputStream): Metadata?
}
