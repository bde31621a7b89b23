package com.meltarix.portal.android.lib.deprecated.login;

import android.text.TextUtils;

import com.squareup.okhttp.DeprecatedFormEncodingBuilderWithUTF8;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.meltarix.portal.android.lib.rest.PersonalAgentContext;
import com.meltarix.portal.android.lib.util.Io;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;

import timber.log.Timber;

/**
 * DO NOT USE THIS CLASS OR ITS METHODS! <br>
 * <p/>
 * <br>
 * This class is deprecated<br>
 */

public class LoginLogic {
    public static final int TIMEOUT_CONNECTION = 30_000;
    public static final int TIMEOUT_SOCKET     = 30_000;
    private static final String TYPE_APPLICATION_JSON = "application/json";

    private static final String LOCATION_HEADER = "Location";
    private static final String DURATIONTYPE_SHORT           = "SHORT";
    private static final String DURATIONTYPE_LONG            = "LONG";
    private static final String DURATIONTYPE_INCREDIBLELONG  = "INCREDIBLELONG";

    public static final String HEADER_SERVICE_ID = "serviceID";
    public static final String HEADER_LOGINTOKEN = "logintoken";
    public static final String HEADER_USERNAME = "username";
    public static final String HEADER_XUIAPP = "X-UI-APP";

    public static final int INVALID_AUTHENTIFICATION_ERRORCODE = 20;
    public static final int USER_LOCKED_ERRORCODE = 21;

    private static final String X_UI_ENHANCED_STATUS_HEADER = "X-UI-Enhanced-Status";


    private final String serviceId;
    private String loginToken;

    private OkHttpClient okHttpClient = null;


    private LoginLogicAuthenticator authenticatorAdapter = null;
    private PACContainer pacContainer = null;
    private LoginErrorListener loginErrorListener;

    private String tokenloginURL;

    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String HEADER_USER_AGENT   = "User-Agent";
    private static final String HEADER_ACCEPT       = "Accept";

    public LoginLogic(final LoginErrorListener errorListener, final String loginUrl, final String serviceId, String loginToken) {
        loginErrorListener = errorListener;
        this.serviceId = serviceId;
        this.loginToken = loginToken;
        if (loginUrl != null) {
            // Derives the token endpoint from the login URL, e.g. ".../login" becomes
            // ".../tokenlogin"; a null loginUrl leaves tokenloginURL null.
            this.tokenloginURL = loginUrl.replace("/login", "/tokenlogin");
        }

        this.pacContainer = new LoginLogicPACContainer();
    }

    private static void nullSafetyCloseQuietly(Response response) {
        if (response != null) {
            Io.closeQuietly(response.body());
        }
    }

    private Response loginAtUAS() throws IOException {
        if (TextUtils.isEmpty(loginToken)) {
            throw new IOException("username or password is null");
        }
        Request request = createLoginRequestWithUserNameForOk(loginToken, null);

        return getOkHttpClient().newCall(request).execute();
    }

    /**
     * start login and pacs request
     */
    public LoginResponseResult doLogin() throws IOException {
        // A set authenticator fully replaces the built-in HTTP flow and PAC request.
        if (authenticatorAdapter != null) {
            return authenticatorAdapter.doLogin(loginToken, tokenloginURL, serviceId);
        }
        final Response response = loginAtUAS();
        final LoginResponseResult result = this.handleHttpLoginResponse(response);

        // The first response was already closed by handleHttpLoginResponse; only its headers are
        // read here.
        if (result.getStatus().equals(LoginResponseResult.Status.LOGGED_IN)) {
            return this.requestPacs(this.getLocationHeader(response));
        }

        return result;
    }


    /**
     * Success is signalled by a 302 with a Location header and no X-UI-Enhanced-Status; any other
     * shape is UNKNOWN. Always closes the response body.
     */
    private LoginResponseResult handleHttpLoginResponse(final Response response) throws IOException {
        try {
            int status = response.code();

            if (status == HttpURLConnection.HTTP_MOVED_TEMP) {
                // Great success! This is HTTP_MOVED - it's not an error
                String locationHeader = getLocationHeader(response);

                if (locationHeader != null) {
                    String wicketStatus = response.header(X_UI_ENHANCED_STATUS_HEADER);

                    // A non-empty status header means the server reported an error even though it
                    // redirected.
                    if (!TextUtils.isEmpty(wicketStatus)) {
                        int reason = -1;
                        try {
                            // Non-numeric status values keep reason -1 and end up as UNKNOWN.
                            reason = Integer.parseInt(wicketStatus);
                        } catch (NumberFormatException e) { }

                        final LoginResponseResult result = handleLoginError(wicketStatus, reason);
                        return result;
                    }

                    return new LoginResponseResult(LoginResponseResult.Status.LOGGED_IN, 0);
                }
            }

            Timber.e("login error: " + response.code() + "LocationHeader: " + getLocationHeader(response));
            return new LoginResponseResult(LoginResponseResult.Status.UNKNOWN, -1);

        } finally {
            nullSafetyCloseQuietly(response);
        }
    }


    private LoginResponseResult handleLoginError(String errorMessage, int reason) {
        // Codes 20 and 21 mean bad credentials or a locked user and force a logout; other codes do
        // not.
        if (reason == INVALID_AUTHENTIFICATION_ERRORCODE || reason == USER_LOCKED_ERRORCODE) {
            final LoginResponseResult result = new LoginResponseResult(LoginResponseResult.Status.LOGGED_OUT, reason);
            postForceEvent(reason);
            return result;
        }

        final String message = "Error while logging in -> reason " + errorMessage + ", error in request (i.e. serviceId wrong or missing)";
        Timber.e(message);
        return new LoginResponseResult(LoginResponseResult.Status.UNKNOWN, reason);
    }

    void postForceEvent(int reason) {
        if (loginErrorListener != null) {
            // No email is available at this point, so null is passed.
            loginErrorListener.onForceLogout(null, reason);
        }
    }

    private String getLocationHeader(Response response) {
        // Location is only read from 302 answers; other statuses give null.
        if (response.code() == HttpURLConnection.HTTP_MOVED_TEMP) {
            return response.header(LOCATION_HEADER);
        }

        return null;
    }

    /**
     * Follows the redirect target by hand because the client does not follow redirects; the
     * fetched body is parsed and stored as the current PAC.
     */
    private LoginResponseResult requestPacs(String locationHeader) throws IOException {
        if (locationHeader != null && !locationHeader.isEmpty()) {
            final Request.Builder request = new Request.Builder();
            request.url(locationHeader);
            setUserAgentAndAcceptHeader(request);

            request.addHeader(HEADER_CONTENT_TYPE, "application/x-www-form-urlencoded; charset=UTF-8");

            Response response = getOkHttpClient().newCall(request.build()).execute();
            try {
            if (response != null && response.code() == HttpURLConnection.HTTP_OK) {
                final InputStream in = response.body().byteStream();
                final String responseBody = IOUtils.toString(in);
                try {
                    Timber.d("handleHttpLoginResponse : starting getting pacs");
                    final PersonalAgentContext pac = new PersonalAgentContext(responseBody);
                    pacContainer.setPAC(pac);
                } catch (JSONException wtf) {
                    Timber.e(wtf, "Parse Exception from Pacs1 Information.");
                    throw new IOException("Parse Exception from Pacs1 Information", wtf);
                }
                return new LoginResponseResult(LoginResponseResult.Status.LOGGED_IN, 0);
            } else {
                Timber.e("handleHttpLoginResponse : Redirect after successfull login failed: " + locationHeader);
            }
            } finally {
                nullSafetyCloseQuietly(response);
            }
        }
        // Reached for a missing Location or a non-200 answer; the stored PAC is left unchanged.
        return new LoginResponseResult(LoginResponseResult.Status.UNKNOWN, -1);
    }


    /**
     * Lazily created and reused; not synchronised, so concurrent first calls may build two
     * clients.
     */
    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
            okHttpClient.setConnectTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS);
            okHttpClient.setWriteTimeout(TIMEOUT_SOCKET, TimeUnit.MILLISECONDS);
            okHttpClient.setReadTimeout(TIMEOUT_SOCKET, TimeUnit.MILLISECONDS);
            okHttpClient.setFollowRedirects(false);
        }
        return okHttpClient;
    }


    private void setUserAgentAndAcceptHeader(Request.Builder request) {
        // The value starts with a space followed by the system http.agent, or "Android" when that
        // is unset.
        final String userAgent = " " + System.getProperty("http.agent", "Android");
        request.header(HEADER_USER_AGENT, userAgent);

        //add x-ui-app header
        request.header(HEADER_XUIAPP, "");

        request.header(HEADER_ACCEPT, TYPE_APPLICATION_JSON);
    }

    /**
     * The first parameter is sent as the login token; the username field is added only when
     * non-null.
     */
    protected Request createLoginRequestWithUserNameForOk(final String pwd, final String userName) throws UnsupportedEncodingException {
        final Request.Builder request = new Request.Builder();
        request.url(tokenloginURL);

        setUserAgentAndAcceptHeader(request);


        DeprecatedFormEncodingBuilderWithUTF8 reqBody = new DeprecatedFormEncodingBuilderWithUTF8();

        reqBody.add(HEADER_SERVICE_ID, serviceId);
        reqBody.add(HEADER_LOGINTOKEN, pwd);

        if (userName != null) {
            reqBody.add(HEADER_USERNAME, userName);
        }

        Timber.i(HEADER_SERVICE_ID + " " + serviceId);

        request.post(reqBody.build());

        return request.build();

    }


    public PersonalAgentContext getPacs() {
        return this.pacContainer.getPAC();
    }

    /**
     * Immutable result; reason is 0 on success, -1 when unknown, otherwise the server status code.
     */
    public static class LoginResponseResult {
        public enum Status {
            LOGGED_OUT, LOGGED_IN, UNKNOWN
        }

		private final Status status;
		private final int reason;

        public LoginResponseResult(final Status status, final int reason) {
            this.status = status;
            this.reason = reason;
        }

        public Status getStatus() {
            return this.status;
        }

        public int getReason() {
            return reason;
        }

        @Override
        public String toString() {
            return "LoginResponseResult - status: " + status.name() + ", resaon: " + reason;
        }

    }

    public interface LoginErrorListener {
        void onForceLogout(String email, int reason);
    }

}
