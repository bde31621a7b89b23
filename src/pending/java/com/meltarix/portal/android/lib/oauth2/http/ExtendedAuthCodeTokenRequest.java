/*
 * Builds the form body of an OAuth2 authorization_code token request that also carries a client ID
 * and a PKCE code verifier. joinParams produces the name-value pairs, and the constructor wraps
 * them in a UTF-8 form-encoded entity for the base request class.
 */
package com.meltarix.portal.android.lib.oauth2.http;

import org.dmfs.httpessentials.entities.XWwwFormUrlEncodedEntity;
import org.dmfs.iterables.elementary.PresentValues;
import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.iterable.elementary.Seq;
import org.dmfs.jems.pair.Pair;
import org.dmfs.oauth2.client.OAuth2Scope;
import org.dmfs.oauth2.client.http.requests.AbstractAccessTokenRequest;
import org.dmfs.oauth2.client.http.requests.parameters.AuthCodeParam;
import org.dmfs.oauth2.client.http.requests.parameters.CodeVerifierParam;
import org.dmfs.oauth2.client.http.requests.parameters.GrantTypeParam;
import org.dmfs.oauth2.client.http.requests.parameters.OptionalScopeParam;
import org.dmfs.oauth2.client.http.requests.parameters.RedirectUriParam;
import org.dmfs.rfc3986.encoding.Precoded;
import org.dmfs.rfc3986.uris.LazyUri;

public final class ExtendedAuthCodeTokenRequest extends AbstractAccessTokenRequest
{
	public ExtendedAuthCodeTokenRequest(String authCode, String redirectUri, OAuth2Scope scope, String codeVerifier, String
			clientId) {
		// The scope goes both to the base class and into the body.
		super(scope, new XWwwFormUrlEncodedEntity(
				joinParams(authCode, redirectUri, scope, codeVerifier, clientId),
				"UTF-8"));
	}


	private static Joined<Pair<String, String>> joinParams(String authCode, String redirectUri,
			OAuth2Scope scope, String codeVerifier, String clientId) {
		// The five fixed parameters always come first, followed by the scope only when
		// OptionalScopeParam yields a value. The redirect URI is wrapped in Precoded, so it is
		// taken as already percent-encoded rather than encoded again.
		return new Joined<>(
				new Seq<>(
						new GrantTypeParam("authorization_code"),
						new AuthCodeParam(authCode),
						new RedirectUriParam(new LazyUri(
								new Precoded(redirectUri)
						)),
						new ClientIdParam(clientId),
						new CodeVerifierParam(codeVerifier)
				),
				new PresentValues<>(
						new OptionalScopeParam(scope))
		);
	}
}
