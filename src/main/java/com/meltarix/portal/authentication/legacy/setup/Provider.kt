package com.meltarix.portal.authentication.legacy.setup

import com.fasterxml.jackson.annotation.JsonProperty
import java.net.URI

/**
 * Data Transfer Object.
 *
 * Represents a provider from the setup service.
 * URIs in variables have templates. They must be resolved.
 *
 * @param domain            The domain of the provider e.g. web.de.
 * @param incoming          Parameters used for the incoming server.
 * @param outgoing          Parameters used for the outgoing server.
 * @param euebrand          The EUE brand value of the provider.
 */
data class Provider(
        @JsonProperty("domain") val domain: String,
        @JsonProperty("incoming") val incoming: Incoming,
        @JsonProperty("outgoing") val outgoing: Outgoing,
        @JsonProperty("euebrand") val euebrand: String
        ) {

    /**
     * Overridden so nested parts print through their own overrides in a single line.
     */
    override fun toString(): String {
        return """Provider{ domain='${domain}', incoming=${incoming}, outgoing=${outgoing}, euebrand='${euebrand}' }"""
    }

    /**
     * The URI is a template and must be resolved before use; a null username template means none
     * was sent by the setup service.
     */
    data class Outgoing(
            @JsonProperty("uri") val outgoingUriTemplate: URI,
            @JsonProperty(value = "username") val outgoingUsernameTemplate: String? = null) {

        override fun toString(): String {
            return """Outgoing { outgoingUriTemplate=${outgoingUriTemplate}, outgoingUsernameTemplate='${outgoingUsernameTemplate}' }"""
        }
    }

    /**
     * Same rules as Outgoing: the URI is a template to resolve, and the username template may be
     * absent and defaults to null.
     */
    data class Incoming(
            @JsonProperty("uri") val incomingUriTemplate: URI,
            @JsonProperty(value = "username") val incomingUsernameTemplate: String? = null) {

        /**
         * A missing username template prints as the text 'null' inside quotes.
         */
        override fun toString(): String {
            return """Incoming { incomingUriTemplate=${incomingUriTemplate}, incomingUsernameTemplate='${incomingUsernameTemplate}' }"""
        }
    }
}
