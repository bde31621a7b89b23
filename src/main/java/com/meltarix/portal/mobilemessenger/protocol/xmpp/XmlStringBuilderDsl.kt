/*
 * Wraps Smack's XmlStringBuilder in a Kotlin DSL, where element writes a tag with attributes, runs
 * its body, then closes the tag.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp

import org.jivesoftware.smack.util.XmlStringBuilder

fun xml(init: XmlStringBuilder.() -> Unit): XmlStringBuilder {
    val xml = XmlStringBuilder()
    xml.init()
    return xml
}

fun XmlStringBuilder.element(
        name: String,
        attributes: Map<String, String> = emptyMap(),
        body: () -> Unit
): XmlStringBuilder {
    halfOpenElement(name)
    for ((key, value) in attributes) {
        attribute(key, value)
    }
    rightAngleBracket()
    body()
    closeElement(name)
    return this
}

fun XmlStringBuilder.textElement(name: String, value: String?): XmlStringBuilder {
    // Calls the builder's own two-argument element method, not the lambda-taking extension above.
    element(name, value)
    return this
}
