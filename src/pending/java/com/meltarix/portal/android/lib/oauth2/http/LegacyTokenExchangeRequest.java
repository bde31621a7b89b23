/*
 * Builds the form body that exchanges a legacy token for an OAuth2 access token, carrying the
 * token, its type and a device name. The pairs are UTF-8 form-encoded for the base request class.
 */
package com.meltarix.portal.android.lib.oauth2.http;

import org.dmfs.httpessentials.entities.XWwwFormUrlEncodedEntity;
import org.dmfs.iterables.elementary.PresentValues;
import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.iterable.elementary.Seq;
import org.dmfs.jems.pair.Pair;
import org.dmfs.oauth2.client.OAuth2Scope;
import org.dmfs.oauth2.client.http.requests.AbstractAccessTokenRequest;
import org.dmfs.oauth2.client.http.requests.parameters.OptionalScopeParam;

/**
 * An access token request that uses the legacy token endpoint to convert legacy token to an OAuth2 access token.
 *
 */
public final class LegacyTokenExchangeRequest extends AbstractAccessTokenRequest
{

	public LegacyTokenExchangeRequest(String tokenType, String token, OAuth2Scope scope, String deviceName) {
		super(scope, new XWwwFormUrlEncodedEntity(joinParams(tokenType, token, scope, deviceName), "UTF-8"));
	}



	private static Joined<Pair<String, String>> joinParams(String tokenType, String token, OAuth2Scope scope, String deviceName)
	{
		// No grant type parameter is added here. The optional scope comes last and only when
		// present.
		return new Joined<>(
			new Seq<>(
				new LegacyTokenParam(token),
				new LegacyTokenTypeParam(tokenType),
				new DeviceNameParam(deviceName)
			),
				new PresentValues<>(new OptionalScopeParam(scope)));
	}
}
