/*
 * Requests a permanent mobile login token for a user name and password by posting a form to a
 * token service URL with an injected OkHttp client. A 201 Created response's body is returned with
 * a fixed URN prefix. Any other status code is logged and yields null instead of an exception, so
 * callers must check for null. Network errors from the call or from reading the body propagate as
 * IOException, and the response body is closed in every case once a response exists.
 */
package com.meltarix.portal.network.auth;

import android.content.Context;
import android.os.Build;

import com.melletix.k9.R;
import com.squareup.okhttp.FormEncodingBuilderWithUTF8;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.injection.ComponentProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

/**
 * Requests a permanent mobile login token for a user's credentials.
 */
public class TokenAuthenticator {

    @Inject
    Context context;

    @Inject
    @Named("non_redirect")
    OkHttpClient okHttpClient;

    private static final String LOGINCLIENTTYPE_MOBILEDEVICE = "mobiledevice";

    private static final String RECEIVED_TOKEN_PREFIX = "urn:password:mobiletoken:";

    private final String tokenServiceUrl;

    private String appIdentifier;

    public TokenAuthenticator(String tokenServiceUrl) {
        // Injection must come first, because the context used on the next lines is null until the
        // component fills it.
        ComponentProvider.getApplicationComponent().inject(this);
        this.tokenServiceUrl = tokenServiceUrl;
        // Identifies this installation to the token service as the app name followed by " - " and
        // the device model.
        this.appIdentifier =context.getString(R.string.app_name) + " - " + Build.MODEL;
    }

    public String authenticate(String userName, String password) throws LoginException, IOException {
        String token = requestLoginToken(userName, password);

        return token;
    }

    private String requestLoginToken(final String userName, final String password) throws LoginException, IOException {
        Response getLoginTokenReponse = null;
        try {
            Request loginRequest = createLoginTokenRequest(userName, password);
            getLoginTokenReponse = okHttpClient.newCall(loginRequest).execute();

            // Only 201 Created counts as success; a 200 or any error code also returns null.
            if (getLoginTokenReponse.code() != HttpURLConnection.HTTP_CREATED) {
                Timber.e("getLoginToken: (no logintoken received) result-code = " + getLoginTokenReponse.code() +
                        " != " + "NetworkConstants.Status.CREATED. ");
                return null;
            }
            // Body returns the token we are expecting
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole body is buffered and then decoded with the platform default charset.
            IOUtils.copy(getLoginTokenReponse.body().byteStream(), out);
            String token = new String(out.toByteArray());
            // A body of "abc" becomes "urn:password:mobiletoken:abc".
            String finalToken = RECEIVED_TOKEN_PREFIX+token;
            return finalToken;
        } finally{
            // The null check covers execute throwing before any response exists; otherwise the
            // body is closed after success, after a rejected status code, and after a failed read.
            if(getLoginTokenReponse != null) {
                Io.closeQuietly(getLoginTokenReponse.body()); // Body should be closed
            }
        }
    }

    private Request createLoginTokenRequest(final String userName, final String password) throws UnsupportedEncodingException {
        Request.Builder tokenRequest = new Request.Builder();
        tokenRequest.url(tokenServiceUrl);

        // The user name is wrapped as a mailto URN, so "alice" becomes
        // "urn:identifier:mailto:alice". The duration is sent as the enum constant's name,
        // "PERMANENT".
        FormEncodingBuilderWithUTF8 body = new FormEncodingBuilderWithUTF8()
                .add("identifierUrn", "urn:identifier:mailto:"+userName)
                .add("password", password)
                .add("identifier", appIdentifier)
                .add("durationType", DurationType.PERMANENT.name())
                .add("loginClientType", LOGINCLIENTTYPE_MOBILEDEVICE);

        tokenRequest.post(body.build());
        return tokenRequest.build();
    }
}
