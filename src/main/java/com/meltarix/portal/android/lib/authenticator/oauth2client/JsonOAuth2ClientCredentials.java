/*
 * Holds an OAuth 2.0 client id and secret read from JSON and uses them to add an HTTP Basic
 * authentication header to outgoing requests.
 */
package com.meltarix.portal.android.lib.authenticator.oauth2client;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.dmfs.httpessentials.client.HttpRequest;
import org.dmfs.httpessentials.decoration.HeaderDecorated;
import org.dmfs.oauth2.client.OAuth2ClientCredentials;
import org.dmfs.oauth2.client.http.decorators.BasicAuthHeaderDecoration;

public final class JsonOAuth2ClientCredentials implements OAuth2ClientCredentials {

    private final String clientId;
    private final String clientSecret;

    /**
     * Jackson calls this constructor with the values of the "client-id" and "client-secret" keys;
     * a key missing from the JSON arrives as null.
     */
    @SuppressWarnings("checkstyle:HiddenField")
    @JsonCreator
    public JsonOAuth2ClientCredentials(@JsonProperty("client-id") String clientId,
            @JsonProperty("client-secret") String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    @Override
    public <T> HttpRequest<T> authenticatedRequest (HttpRequest<T> request) {
        // The original request is wrapped, not changed: the returned request carries it plus a
        // Basic header built from id and secret.
        return new HeaderDecorated<>(request, new BasicAuthHeaderDecoration(clientId, clientSecret));
    }

    public String clientId() {
        return clientId;
    }
}
