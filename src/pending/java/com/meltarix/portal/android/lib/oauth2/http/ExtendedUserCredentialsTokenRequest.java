/*
 * Builds the form body of an OAuth2 password grant request, adding a device name parameter to the
 * standard fields. joinParams assembles the name-value pairs, and the constructor hands them to
 * the base request class as a UTF-8 form-encoded entity together with the scope.
 */
package com.meltarix.portal.android.lib.oauth2.http;

import org.dmfs.httpessentials.entities.XWwwFormUrlEncodedEntity;
import org.dmfs.iterables.elementary.PresentValues;
import org.dmfs.jems.iterable.composite.Joined;
import org.dmfs.jems.iterable.elementary.Seq;
import org.dmfs.jems.pair.Pair;
import org.dmfs.oauth2.client.OAuth2Scope;
import org.dmfs.oauth2.client.http.requests.AbstractAccessTokenRequest;
import org.dmfs.oauth2.client.http.requests.parameters.GrantTypeParam;
import org.dmfs.oauth2.client.http.requests.parameters.OptionalScopeParam;
import org.dmfs.oauth2.client.http.requests.parameters.PasswordParam;
import org.dmfs.oauth2.client.http.requests.parameters.UsernameParam;

/**
 * Access token request that contains the additional parameter {@code device_name}.
 */
public final class ExtendedUserCredentialsTokenRequest extends AbstractAccessTokenRequest {

    public ExtendedUserCredentialsTokenRequest(String userName, String passWord, OAuth2Scope scope, String deviceName) {
        // The scope appears twice: it is passed to the base class and also written into the body
        // when present.
        super(scope,
                new XWwwFormUrlEncodedEntity(
                        joinParams(userName,
                                passWord,
                                scope,
                                deviceName),
                        "UTF-8")
        );
    }

    private static Joined<Pair<String, String>> joinParams(String username, String password, OAuth2Scope scope, String deviceName) {
        // The order is grant type "password", user name, password and device name, then the scope,
        // which PresentValues includes only when OptionalScopeParam has a value. No client ID is
        // added to this body.
        return new Joined<>(
                new Seq<>(
                        new GrantTypeParam("password"),
                        new UsernameParam(username),
                        new PasswordParam(password),
                        new DeviceNameParam(deviceName)
                ),
                new PresentValues<>(
                        new OptionalScopeParam(scope)
                )
        );
    }
}
