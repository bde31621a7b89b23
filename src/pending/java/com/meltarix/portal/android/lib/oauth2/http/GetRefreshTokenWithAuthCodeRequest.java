/*
 * Builds the token request body for the OAuth2 authorization_code grant with a PKCE code_verifier.
 * It sends the code, redirect URI, client id and verifier, and adds scope only when one is given.
 * The fields go through the UTF-8 form entity.
 */
package com.meltarix.portal.android.lib.oauth2.http;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dmfs.httpessentials.client.HttpRequestEntity;
import org.dmfs.oauth2.client.OAuth2Scope;
import org.dmfs.oauth2.client.http.requests.AbstractAccessTokenRequest;
import org.dmfs.oauth2.client.utils.ImmutableEntry;

public final class GetRefreshTokenWithAuthCodeRequest extends AbstractAccessTokenRequest {
    private final String redirectUri;
    private final OAuth2Scope scope;
    private final String authorizationCode;
    private final String clientId;
    private final String codeVerifier;

    public GetRefreshTokenWithAuthCodeRequest(String authorizationCode, String redirectUri, OAuth2Scope scope, String codeVerifier, String clientId) {
        super(scope);
        this.redirectUri = redirectUri;
        this.scope = scope;
        this.authorizationCode = authorizationCode;
        this.clientId = clientId;
        this.codeVerifier = codeVerifier;
    }


    @Override
    public HttpRequestEntity requestEntity() {
        List<Map.Entry<String, String>> formFields = new ArrayList();

        formFields.add(new ImmutableEntry("grant_type",
                "authorization_code"));

        formFields.add(new ImmutableEntry("code", authorizationCode));
        formFields.add(new ImmutableEntry("redirect_uri", redirectUri));
        formFields.add(new ImmutableEntry("client_id", clientId));
        formFields.add(new ImmutableEntry("code_verifier", codeVerifier));

        // A null or empty scope leaves the field off, so the server falls back to whatever scope
        // the grant already has.
        if (scope != null && !scope.isEmpty()) {
            formFields.add(new ImmutableEntry("scope", scope.toString()));
        }

        return new XWwwFormUrlEncodedEntityWithUTF8(formFields.toArray(new ImmutableEntry[0]));
    }
}
