/*
 * Gets a one-time token for a service by trading the account's access token for a redirect.
 * doCommand first fetches the access token from the AccountManager under ottScope. It then POSTs
 * the service id as a form field to loginUrl, using a client that does not follow redirects, and
 * reads the "ott" query parameter from the Location header of that response. Any failure along the
 * way ends in a CommandException, so callers get either a string result or an exception.
 */
package com.meltarix.portal.android.lib.ott;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.network.FormBodyWithUtf8;
import com.meltarix.portal.android.lib.rest.RequestsInterceptor;

import java.io.IOException;
import java.util.Collections;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class GetOneTimeTokenCommand implements Command<String> {

    private static final String LOCATION_HEADER_NAME = "Location";
    private static final String FORM_PARAM_SERVICE_ID = "service";
    private static final String OTT_PARAMETER_NAME = "ott";
    private final Context context;
    private final Account account;
    private final String serviceId;
    private String loginUrl;
    private final String ottScope;

    public GetOneTimeTokenCommand(Context context, Account account, String loginUrl, String serviceId, String ottScope) {
        this.context = context;
        this.account = account;
        this.serviceId = serviceId;
        this.loginUrl = loginUrl;
        this.ottScope = ottScope;
    }


    @Override
    public String doCommand() throws CommandException {
        try {
            String accessToken = getAccessToken();
            Response response = requestOneTimeToken(accessToken);
            if (response != null) {
                String locationHeaderValue = response.header(LOCATION_HEADER_NAME, "");
                response.close();
                Uri returnedUri = Uri.parse(locationHeaderValue);
                return returnedUri.getQueryParameter(OTT_PARAMETER_NAME);
            }
        } catch (AuthenticatorException | IOException | OperationCanceledException e) {
            Timber.e(e, "Could not get accesstoken to retrieve OTT");
            throw new CommandException("Could not get accesstoken to retrieve OTT", e);
        }
        throw new CommandException("Could not get accesstoken to retrieve OTT");
    }

    @SuppressLint("MissingPermission")
    protected String getAccessToken() throws OperationCanceledException, IOException, AuthenticatorException {
        return AccountManager.get(context).blockingGetAuthToken(account, ottScope, true);
    }


    /**
     * Every exception, including a failed network call, is logged and turned into a null return,
     * which doCommand then reports as a failure.
     */
    private Response requestOneTimeToken(String accessToken) {
        Request.Builder requestBuilder;
        Response response;
        try {
            requestBuilder = new Request.Builder();
            requestBuilder.addHeader("Authorization", "Bearer " + accessToken);
            requestBuilder.url(loginUrl);

            FormBodyWithUtf8.Builder formBodyBuilder = new FormBodyWithUtf8.Builder();
            formBodyBuilder.add(FORM_PARAM_SERVICE_ID, serviceId);
            requestBuilder.post(formBodyBuilder.build());

            Request request = requestBuilder.build();

            // A new client is built for each request.
            OkHttpClient client = createOkHttpClient();

            Call call = client.newCall(request);
            response = call.execute();
        } catch (Exception e) {
            Timber.e(e, "Error getting OTT");
            response = null;
        }

        return response;
    }

    /**
     * With redirects off, execute returns the redirect response itself, so its Location header can
     * be read. The client speaks HTTP/1.1 only, and RequestsInterceptor is applied to each
     * request.
     */
    private OkHttpClient createOkHttpClient() {
        return new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .addInterceptor(new RequestsInterceptor(context))
                .followRedirects(false)
                .build();
    }
}
