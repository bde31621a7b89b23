/*
 * Builds the token request body for the OAuth2 password grant, which also carries a device name.
 * It sends username, password and device_name, and adds scope only if one is given. The fields are
 * encoded as UTF-8 form data.
 */
package com.meltarix.portal.android.lib.oauth2.http;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dmfs.httpessentials.client.HttpRequestEntity;
import org.dmfs.oauth2.client.OAuth2Scope;
import org.dmfs.oauth2.client.http.requests.AbstractAccessTokenRequest;
import org.dmfs.oauth2.client.utils.ImmutableEntry;

public final class GetRefreshTokenRequest extends AbstractAccessTokenRequest {
    private final String password;
    private final OAuth2Scope scope;
    private final String userName;
    private final String deviceName;

    public GetRefreshTokenRequest(String username, String password, OAuth2Scope scope, String deviceName) {
        super(scope);
        this.password = password;
        this.scope = scope;
        this.userName = username;
        this.deviceName = deviceName;
    }


    @Override
    public HttpRequestEntity requestEntity() {
        List<Map.Entry<String, String>> formFields = new ArrayList();

        formFields.add(new ImmutableEntry("grant_type",
                "password"));

        formFields.add(new ImmutableEntry("username", userName));
        formFields.add(new ImmutableEntry("password", password));
        formFields.add(new ImmutableEntry("device_name", deviceName));

        // A null or empty scope leaves the scope field out entirely, rather than sending it with
        // an empty value.
        if (scope != null && !scope.isEmpty()) {
            formFields.add(new ImmutableEntry("scope", scope.toString()));
        }

        return new XWwwFormUrlEncodedEntityWithUTF8(formFields.toArray(new ImmutableEntry[0]));
    }
}
