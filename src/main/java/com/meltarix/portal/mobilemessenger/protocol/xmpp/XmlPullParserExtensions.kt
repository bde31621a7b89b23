/*
 * Adds a parser extension that skips the current element with all nested children, stopping on its
 * matching end tag.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp

import java.io.IOException

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

@Throws(IOException::class, XmlPullParserException::class)
fun XmlPullParser.skipNode() {
    if (eventType != XmlPullParser.START_TAG) {
        return
    }

    // Each nested start adds one and each end subtracts one, so `<a><b/></a>` goes 1, 2, 1, 0.
    var depth = 1
    while (depth != 0) {
        when (next()) {
            XmlPullParser.END_TAG -> depth--
            XmlPullParser.START_TAG -> depth++
        }
    }
}
