/*
 * Logs a user in to a login server with either a login token or a username and password, then
 * loads the user's personal agent context (PAC) from the redirect that follows a successful login.
 * checkLogin and doLogin send the login form through a per-instance OkHttp client that does not
 * follow redirects, and read the outcome from the 302 status, the Location header and the
 * X-UI-Enhanced-Status header. doRequest converts Apache HttpClient request objects into OkHttp
 * calls, adds the shared static X-UI headers, and on a 401 or 403 logs in again once and repeats
 * the call. The static getLoginToken methods request a new login token with a separate,
 * short-lived client. The remaining static helpers show error messages or dialogs on an Activity
 * and route a LoginResult to a LoginInterface.
 */
package com.meltarix.portal.android.lib.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.squareup.okhttp.FormEncodingBuilderWithUTF8;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.meltarix.android.loginlogic.R;
import com.meltarix.portal.android.lib.login.fragments.NotificationFragmentDialog;
import com.meltarix.portal.android.lib.rest.PersonalAgentContext;
import com.meltarix.portal.android.lib.util.Io;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import junit.framework.Assert;

import okio.BufferedSink;

import org.apache.commons.io.IOUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.OKHttpResponseContainer;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import timber.log.Timber;

/**
 *
 * Logic for login in applications.<br/>
 * Logic handles username/password and/or login token.<br/>
 * <br/>
 * User is redirected on login. <br/>
 * - If user is successfully logged in user is redirected to pac. <br/>
 * - If user is NOT logged in user is redirected to error page. <br/>
 * The logic handles username and password as well as login-token as login
 * security feature.
 */
public class LoginLogic{

    /**
     * getLoginToken puts this before the raw body of a 201 response, so a body of "abc" becomes
     * "urn:password:mobiletoken:abc".
     */
    public static final String RECEIVED_TOKEN_PREFIX = "urn:password:mobiletoken:";
    public static final String HEADER_XUIAPIKEY = "X-UI-API-KEY";
    public static final String HEADER_XUIAPP = "X-UI-APP";

    /**
     * handleLoginError treats these X-UI-Enhanced-Status values as a forced logout; any other
     * value gives an UNKNOWN result.
     */
    public static final int INVALID_AUTHENTIFICATION_ERRORCODE = 20;
    public static final int USER_LOCKED_ERRORCODE = 21;

    /** The connection timeout in millis. */
    public static final int TIMEOUT_CONNECTION = 30000;

    /** The socket timeout in millis. */
    public static final int TIMEOUT_SOCKET = 30000;


    private static final String DURATIONTYPE_PERMANENT = "PERMANENT";
    private static final String DURATIONTYPE_LONG = "LONG";
    private static final String DURATIONTYPE_SHORT = "SHORT";
    private static final String DURATIONTYPE_INCREDIBLELONG = "INCREDIBLELONG";

    /**
     * The short getLoginToken overload sends this as the loginClientType form field.
     */
    private static final String LOGINCLIENTTYPE_MOBILEDEVICE = "mobiledevice";

    /** HTTP header object for Locations. */
    private static final String LOCATION_HEADER = "Location";

    private static final String HEADER_ACCEPT = "Accept";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_USERNAME = "username";
    public static final String HEADER_LOGINTOKEN = "logintoken";
    public static final String HEADER_PASSWORD = "password";
    public static final String HEADER_SERVICE_ID = "serviceID";


    /**
     * Read only from a 302 login response; if present, it turns that redirect into an error
     * instead of a successful login.
     */
    private static final String X_UI_ENHANCED_STATUS_HEADER = "X-UI-Enhanced-Status";

    private static final String HEADER_USER_AGENT = "User-Agent";
    private static final String TYPE_APPLICATION_JSON = "application/json";

    /**
     * Built lazily by getOkHttpClient with redirects turned off, and reused by every login and
     * doRequest call on this instance.
     */
    private OkHttpClient okHttpClient = null;

    /**
     * When non-null, checkLogin and doLogin hand the whole login to this adapter instead of
     * sending HTTP requests here.
     */
    private LoginLogicAuthenticator authenticatorAdapter = null;
    /**
     * requestPacs stores the parsed PAC here and getPacs reads it back.
     */
    private PACContainer pacContainer = null;

    /**
     * Static and shared by all instances; setXuiAndAppHeaders fills it and mergeHeaders adds every
     * entry to each doRequest call.
     */
    public static final Map<String, String> xuiHeader = new HashMap<String, String>();
    /**
     * Stays empty until setXuiAndAppHeaders runs, so login requests sent before that carry an
     * empty X-UI-APP value.
     */
    private static String xuiappHeader = "";

    private final String serviceId;
    private String userName;
    /**
     * When not empty, this takes priority over the password in loginAtUAS.
     */
    private String loginToken;
    private String password;

    /** url to login at uas */
    private final String uasLoginUrl;

    /** url to tokenlogin uas */
    private String tokenloginURL;

    /**
     * May be null; postForceEvent then does nothing.
     */
    private LoginErrorListener loginErrorListener;

    /**
     * Token-based login; the password stays null, so loginAtUAS can only use the token path unless
     * a token is missing and a password was set some other way.
     */
    public LoginLogic(final LoginErrorListener loginErrorListener, final String loginURL, final String clientId,
        final String loginToken){
        this.loginErrorListener = loginErrorListener;
        serviceId = clientId;
        this.loginToken = loginToken;
        uasLoginUrl = loginURL;
        if (uasLoginUrl != null){
            tokenloginURL = loginURL.replace("/login", "/tokenlogin");
        }
        pacContainer = new LoginLogicPACContainer();
    }

    /**
     * Password-based login; loginToken stays null, so loginAtUAS posts username and password to
     * uasLoginUrl.
     */
    public LoginLogic(final LoginErrorListener loginErrorListener, final String loginURL, final String clientId,
        final String userName, final String password){
        this.loginErrorListener = loginErrorListener;
        serviceId = clientId;
        this.userName = userName;
        this.password = password;
        uasLoginUrl = loginURL;
        if (uasLoginUrl != null){
            tokenloginURL = loginURL.replace("/login", "/tokenlogin");
        }
        pacContainer = new LoginLogicPACContainer();
    }

    /**
     * Replaces the container that holds the PAC, e.g. for callers that do not
     * use the LoginLogicPACContainer
     *
     * @param pacContainer
     */
    public void setPacContainer(PACContainer pacContainer) {
        // Because requestPacs writes through this field, a container set before doLogin receives
        // the PAC and getPacs then reads from it.
        this.pacContainer = pacContainer;
    }

    /**
     * This class implements the same functionality like the LoginLogic() but
     * uses internally a LoginLogicAuthenticator instead of the request directly
     *
     * @param authenticatorAdapter
     */
    public void setAuthenticatorAdapter(LoginLogicAuthenticator authenticatorAdapter) {
        // No password is ever handed to the adapter; it gets only the token, the token login URL,
        // the user name and the service id.
        this.authenticatorAdapter = authenticatorAdapter;
    }

    public void setUserName(String userName) {
        // Throws if the value is empty or differs from a name that is already set. For example,
        // null then "a" is accepted, "a" then "a" is accepted again, and "a" then "b" throws.
        if ((this.userName != null && !this.userName.equals(userName))
                || TextUtils.isEmpty(userName)) {
            throw new IllegalStateException("user name is already set, no one can change it");
        }
        this.userName = userName;
    }

    /***
     * Requests LoginToken for specified tarif and user using default values
     * "PERMANENT"
     *
     * @param create_logintoken_URL
     *            request url
     * @param aUserEmail
     *            user email
     * @param aPassword
     *            user password
     * @param aIdentifier
     *            An identifier for the client
     * @param aXUIAppHeader
     *            The user agent id
     * @return Token at success, null on anything else.
     * @throws LoginException
     *             - if login fails.
     */
    public static String getLoginToken(String create_logintoken_URL, String aUserEmail, String aPassword,
        String aIdentifier, String aXUIAppHeader) throws LoginException{
        // Use default lifespan value and loginClientType = "mobiledevice"
        return getLoginToken(create_logintoken_URL, aUserEmail, aPassword, DURATIONTYPE_PERMANENT,
            LOGINCLIENTTYPE_MOBILEDEVICE, aIdentifier, aXUIAppHeader);
    }

    /***
     * Requests LoginToken for specified tarif and user
     *
     * @param create_logintoken_URL
     *            request url
     * @param aUserEmail
     *            user email
     * @param aPassword
     *            user password
     * @param aDurationType
     *            "PERMANENT" or null if no durationType should be sent
     * @param aLoginClientType
     *            "mobiledevice" or null if no loginClientType should be sent
     * @param aIdentifier
     *            An identifier for the client
     * @param aXUIAppHeader
     *            The user agent id
     * @return Token at success, null on anything else.
     * @throws LoginException
     *             - if login fails.
     */
    public static String getLoginToken(String create_logintoken_URL, String aUserEmail, String aPassword,
        String aDurationType, String aLoginClientType, String aIdentifier, String aXUIAppHeader) throws LoginException{

        String lLoginToken = null;
        Response lResponse = null;

        // test if request url, email and password are valid.
        if ((create_logintoken_URL == null) || !validCredentials(aUserEmail, aPassword)
            || !validAppParameters(aIdentifier, aXUIAppHeader)){
            // Null arguments end here with null and no network call; empty strings pass these
            // checks.
            return null;
        }

        try {
            lResponse = requestLoginToken(
                create_logintoken_URL,
                aUserEmail,
                aPassword,
                aDurationType,
                    aLoginClientType, aIdentifier, aXUIAppHeader);
            // Only 201 Created counts as success; any other status, including 200, is logged and
            // yields null.
            if (lResponse.code() == HttpURLConnection.HTTP_CREATED){
                lLoginToken = RECEIVED_TOKEN_PREFIX + IOUtils.toString(lResponse.body().byteStream());
            }else{
                Timber.e("getLoginToken: (no logintoken received) result-code = " + lResponse.code() + " != "
                + HttpURLConnection.HTTP_CREATED + ". ");
                lLoginToken = null;
            }
        } catch (IOException e) {
            Timber.e(e, "IOException");
            // Connection failures surface as HTTP_CONNECTION_ERROR, and unexpected runtime
            // failures as COMMAND_FAILED_EXCEPTION.
            throw new LoginException(LoginException.ErrorType.HTTP_CONNECTION_ERROR);
        } catch (RuntimeException rte) {
            Timber.e(rte, "RuntimeException");
            throw new LoginException(LoginException.ErrorType.COMMAND_FAILED_EXCEPTION);
        } finally {
            // The body is closed on every path, including after the token has been read from it.
            nullSafetyCloseQuietly(lResponse);
        }

        return lLoginToken;
    }

    /**
     * Closes only the body, and skips a null response so it can run in finally blocks where the
     * call may have failed before returning.
     */
    private static void nullSafetyCloseQuietly(final Response lResponse) {
        if (lResponse != null) {
            Io.closeQuietly(lResponse.body());
        }
    }

    private static Response requestLoginToken(String create_logintoken_URL, String aUserEmail,
        String aPassword, String aDurationType, String aLoginClientType, final String aIdentifier,
        final String aXUIAppHeader) throws IOException{
        final Request lRequest = createLoginTokenRequest(create_logintoken_URL, aUserEmail, aPassword, aDurationType,
            aLoginClientType, aIdentifier, aXUIAppHeader);
        // A fresh client per token request, so nothing is shared with the instance client or its
        // redirect setting.
        return getLoginOkHttpClient().newCall(lRequest).execute();
    }

	/**
	 * Builds a new client on each call with the same 30000 ms connect, write and read timeouts as
	 * getOkHttpClient, but with redirect following left at the library default.
	 */
	private static OkHttpClient getLoginOkHttpClient() {
		final OkHttpClient lOkClient = new OkHttpClient();
		lOkClient.setConnectTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS);
		lOkClient.setWriteTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS);
		lOkClient.setReadTimeout(TIMEOUT_SOCKET, TimeUnit.MILLISECONDS);
		return lOkClient;
	}

	/**
	 * Only null is rejected; an empty identifier or header passes.
	 */
	private static boolean validAppParameters(final String aIdentifier,
			final String aXUIAppHeader) {
		return aIdentifier != null && aXUIAppHeader != null;
	}

	private static boolean validCredentials(String aUserEmail, String aPassword) {
		return aUserEmail != null && aPassword != null;
	}

    public String getUsername() {
        return userName;
    }

    /**
     * Check if a login was already performed.<br/>
     * WARNING: do not use this if the user should be logged in but doesn't know about it.
     *
     * @return LoginResponseResult status
     */
    public LoginResponseResult checkLogin() throws IOException {
        LoginResponseResult result;
        // Unlike doLogin, this path stops after the login response and never fetches the PAC.
        if (authenticatorAdapter != null) {
            result = authenticatorAdapter.checkLogin(this.loginToken,
                    this.tokenloginURL, this.userName, this.serviceId);
        } else { // token login url is used for checking result
            // loginAtUAS throws IOException when neither a token nor both credentials are present.
            Response response = loginAtUAS();
            result = handleHttpLoginResponse(response);
        }
        return result;
    }

    private Response loginAtUAS() throws IOException {
        Request request;
        // A non-empty token wins even when a password is also set, and it goes to tokenloginURL
        // instead of uasLoginUrl.
        if (!TextUtils.isEmpty(this.loginToken)) {
            request = createLoginRequestWithUserNameForOk(this.loginToken, this.userName);
        } else if (validCredentials(this.userName, this.password)) {
            request = createLoginRequestWithUserNamePassword(this.userName, this.password);
        } else {
            // When this is reached during a retry from doRequest, performRequest maps it to
            // HTTP_CONNECTION_ERROR.
            throw new IOException("username or password is null");
        }

        return getOkHttpClient().newCall(request).execute();
    }

    /**
     * Logon on Server.<br/>
     * If login is successful there is login at Pacs.
     *
     * @return LoginResponseResult status
     * @throws IOException if a request fails.
     */
    public LoginResponseResult doLogin() throws IOException {
        LoginResponseResult result;

        // The adapter's result is returned as is; requestPacs is not called on this path.
        if (authenticatorAdapter != null) {
            result = authenticatorAdapter.doLogin(this.loginToken,
                    this.tokenloginURL, this.userName, this.serviceId);
        } else { // token login url is used for checking result
            Response response = loginAtUAS();

            result = handleHttpLoginResponse(response);
            // The Location header is read again here, after handleHttpLoginResponse has closed the
            // body; only headers are needed, so the body is no longer used.
            if (result.getStatus() == LoginResponseResult.Status.LOGGED_IN) {
                final String redirectURL = getLocationHeader(response);
                result = requestPacs(redirectURL);
            }
        }

        return result;
    }

    /**
     * check if the request exception is an invalid credentials error
     */
    private LoginResponseResult handleHttpLoginResponse(Response response) throws IOException {
        try {
            // Success requires both a 302 and a Location header, which the instance client can
            // deliver only because it does not follow redirects.
            if (response.code() == HttpURLConnection.HTTP_MOVED_TEMP && getLocationHeader(response) != null) {
                // check for login errors reported in the enhanced status header
                // (password invalid and user locked)

                String statusHeaders = response.header(X_UI_ENHANCED_STATUS_HEADER);
                if (!TextUtils.isEmpty(statusHeaders)) {
                    int xuiEnhancedStatusHeader = -1;
                    try {
                        // "21" parses to 21 and becomes a locked-user logout, while a non-numeric
                        // value such as "x" stays -1 and becomes UNKNOWN.
                        xuiEnhancedStatusHeader = Integer.parseInt(statusHeaders);
                    } catch (NumberFormatException nfe) {
                        // keep -1 for a non-numeric status
                    }
                    return handleLoginError(statusHeaders, xuiEnhancedStatusHeader);
                } else {
                    // A redirect without an enhanced status counts as logged in, with reason 0.
                    return new LoginResponseResult(LoginResponseResult.Status.LOGGED_IN, 0);
                }
            } else {
                Timber.e("login error: " +
                        response.code() + "LocationHeader: " + getLocationHeader(response));
            }
            // Any status other than 302, or a 302 without a Location header, ends as UNKNOWN with
            // reason -1.
            return new LoginResponseResult(LoginResponseResult.Status.UNKNOWN, -1);
        } finally {
            // The response body is closed on every return path, so callers may read only headers
            // afterwards.
            nullSafetyCloseQuietly(response);
        }
    }

    /**
     * Maps the parsed status to a result and notifies the listener only for the two logout codes.
     */
    private LoginResponseResult handleLoginError(String statusHeaders, int xuiEnhancedStatusHeader) {
        LoginResponseResult result;
        if (xuiEnhancedStatusHeader == LoginLogic.INVALID_AUTHENTIFICATION_ERRORCODE
                || xuiEnhancedStatusHeader == LoginLogic.USER_LOCKED_ERRORCODE) {

            result = new LoginResponseResult(LoginResponseResult.Status.LOGGED_OUT, xuiEnhancedStatusHeader);
            // The listener receives the current user name, which may be null for a pure token
            // login.
            postForceEvent(this.userName, xuiEnhancedStatusHeader);
        } else {
            Timber.e("Error while logging in -> reason " +
                    statusHeaders + ", error in request (i.e. serviceId wrong or missing)");

            result = new LoginResponseResult(LoginResponseResult.Status.UNKNOWN, xuiEnhancedStatusHeader);
        }
        return result;
    }

    /**
     * Package-private, so code in this package can send the same notification without a login
     * response.
     */
    void postForceEvent(String loginName, int errorCode) {
        if (loginErrorListener != null) {
            loginErrorListener.onForceLogout(loginName, errorCode);
        }
    }

    /**
     * Returns null for every status other than 302, including other redirect codes.
     */
    private String getLocationHeader(final Response response) {
        String locationHeader = null;
        if (response.code() == HttpURLConnection.HTTP_MOVED_TEMP) {
            locationHeader = response.header(LOCATION_HEADER);
        }
        return locationHeader;
    }

    private LoginResponseResult requestPacs(final String redirectURL) throws IOException {
        LoginResponseResult result;
        // user logged in, follow the redirect to fetch the pacs
        if (redirectURL != null && !redirectURL.isEmpty()) {
            final Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(redirectURL);
            setUserAgentAndAcceptHeader(requestBuilder);
            // The builder defaults to GET, so this content type is sent on a request that has no
            // body.
            requestBuilder.addHeader(HEADER_CONTENT_TYPE, "application/x-www-form-urlencoded; charset=UTF-8");

            // The non-redirecting client is reused, so a further redirect here is not followed and
            // ends as UNKNOWN.
            final Response response = getOkHttpClient().newCall(requestBuilder.build()).execute();
            try {
            if (response != null && response.code() == HttpURLConnection.HTTP_OK) {
                final String pacsObjectString = IOUtils.toString(response.body().byteStream());
                try {
                    Timber.d("handleHttpLoginResponse : starting getting pacs");

                    // PersonalAgentContext parses the JSON body; a JSONException means nothing is
                    // stored in the container.
                    pacContainer.setPAC(new PersonalAgentContext(pacsObjectString));
                    result = new LoginResponseResult(LoginResponseResult.Status.LOGGED_IN, 0);
                } catch (JSONException e) {
                    Timber.e(e, "Parse Exception from Pacs1 Information.");
                    // ClientProtocolException is an IOException, so doLogin throws it, and during
                    // a retry performRequest maps it to HTTP_CONNECTION_ERROR.
                    throw new ClientProtocolException("Parse Exception from Pacs1 Information", e);
                }
            } else {
                Timber.e("handleHttpLoginResponse : Redirect after successfull login failed: " + redirectURL);
                result = new LoginResponseResult(LoginResponseResult.Status.UNKNOWN, -1);
            }
            } finally {
                // Closes the PAC response body whether parsing succeeds or throws.
                nullSafetyCloseQuietly(response);
            }
        } else {
            result = new LoginResponseResult(LoginResponseResult.Status.UNKNOWN, -1);
        }

        return result;
    }

    /**
     * Clears and refills the shared static headers, which affects every LoginLogic instance.
     */
    public static void setXuiAndAppHeaders(String appName, String versionName) {
        xuiHeader.clear();
        // For appName "App" and versionName "1.2" this gives "App/1.2 " followed by the http.agent
        // system property, or by "Android" when that property is unset.
        xuiHeader.put("User-Agent", appName + "/" + versionName
                + " " + System.getProperty("http.agent", "Android"));
        xuiHeader.put("X-UI-APP", appName + "/" + versionName);
        xuiappHeader = appName + "/" + versionName;
        // The value must be non-digits, a slash, then digits and dots, with an optional hex suffix
        // after a dash. "App/1.2" and "App/1.2-ab3" pass, while "1.2/App" fails with an assertion
        // error after the map and field have already been updated.
        Assert.assertTrue("Wrong order for X-UI-APP header!!", xuiappHeader.matches("\\D+/[\\.\\d]+(-[0-9a-f]+)?"));
    }

    /**
     * @return the xuiappHeader
     */
    public static String getXuiAppHeader() {
        return xuiappHeader;
    }

    /**
     * Synchronized so that concurrent first calls share one client.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
            okHttpClient.setConnectTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS);
            okHttpClient.setWriteTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS);
            okHttpClient.setReadTimeout(TIMEOUT_SOCKET, TimeUnit.MILLISECONDS);
            // Redirects stay off so handleHttpLoginResponse sees the 302 and its Location header;
            // if the client followed them, a successful login would arrive as 200 and be reported
            // as UNKNOWN.
            okHttpClient.setFollowRedirects(false);
        }

        return okHttpClient;
    }

    /**
     * request without login and logout.
     *
     * @param httpGet The request to execute.
     * @return The request result.
     * @throws LoginException
     * @deprecated
     **/
    @Deprecated
    public HttpResponse doRequestGetStateless(final HttpGet httpGet) throws LoginException {
        // This variant skips the synchronized block of doRequest but still goes through
        // executeAndLogin, so a 401 or 403 still triggers a login and one retry.
        return performRequest(getOkHttpClient(), new RequestCreator() {

            @Override
            public HttpRequestBase createRequest() {
                return httpGet;
            }

        });
    }


    /** request without login and logout.
     * @param httpRequestBase The request to execute.
     * @return The request result.
     * @throws LoginException
     * @deprecated
     */
    @Deprecated
    public HttpResponse doRequest(final HttpRequestBase httpRequestBase) throws LoginException {
        // The creator hands back the same request object each time it is called, so a retry after
        // a new login resends that same object.
        return doRequest(new RequestCreator() {
            @Override
            public HttpRequestBase createRequest() {
                return httpRequestBase;
            }
        });
    }

    /**
     * request without login and logout.
     *
     * @param requestcreator The RequestCreator to create the HttpRequestBase.
     * @return The request result.
     * @throws LoginException
     */
    public HttpResponse doRequest(RequestCreator requestcreator) throws LoginException {
        // Locking on the shared client runs doRequest calls on this instance one at a time,
        // including any login and retry inside them.
        synchronized (getOkHttpClient()) {

            return performRequest(getOkHttpClient(), requestcreator);
        }
    }

    /**
     * The narrower IOException subclasses are caught before the general IOException so they can
     * keep their own handling. A LoginException thrown by a failed login is not caught here and
     * reaches the caller unchanged.
     */
    private HttpResponse performRequest(OkHttpClient httpClient, RequestCreator requestcreator) throws LoginException {
        try {
            return new OKHttpResponseContainer(executeAndLogin(httpClient, requestcreator));
        } catch (ClientProtocolException ce) {
            Timber.w(ce, "Error when performing request");
            throw new LoginException(LoginException.ErrorType.HTTP_CONNECTION_ERROR, ce);
        } catch (SocketException cte) {
            // e.g. ENETUNREACH (Network is unreachable)
            throw new LoginException(LoginException.ErrorType.HTTP_CONNECTION_ERROR, cte);
        } catch (FileNotFoundException fnfe) {
            // FileNotFoundException is reported as inconsistent data instead of a connection
            // problem.
            throw new LoginException(LoginException.ErrorType.DATA_INCONSISTENT, fnfe);
        } catch (IOException ioe) {
            Timber.w(ioe, "Error when performing request");
            throw new LoginException(LoginException.ErrorType.HTTP_CONNECTION_ERROR, ioe);
        }
    }

    private Response executeAndLogin(OkHttpClient httpClient, RequestCreator requestcreator) throws IOException, LoginException {
        Response resp = execute(httpClient, requestcreator);

        // Only 401 and 403 trigger a new login; every other status, including server errors, is
        // returned to the caller unchanged.
        if (resp.code() != HttpURLConnection.HTTP_OK && ((resp.code() == HttpURLConnection.HTTP_FORBIDDEN) || (resp.code() == HttpURLConnection.HTTP_UNAUTHORIZED))) {
            if (resp.body() != null) {
                // The first body is closed before logging in again so that the failed response is
                // released.
                Io.closeQuietly(resp.body());
            }
            resp = reLoginUser(httpClient, requestcreator);
        }
        return resp;
    }

    private Response reLoginUser(OkHttpClient httpClient, RequestCreator requestCreator) throws IOException, LoginException {
        final LoginResponseResult reLoginResult = doLogin();

        Timber.i("ReLogin... -> Result: " + reLoginResult);

        if (reLoginResult.getStatus() == LoginResponseResult.Status.LOGGED_IN) {

            // The creator is called a second time to build the request again. The retried response
            // is returned whatever its status, so a second 401 reaches the caller with no further
            // retry.
            Response resp = execute(httpClient, requestCreator);

            Timber.i("request executed " + resp.code());

            Timber.i("User has active session");

            return resp;
        } else {
            // A login that does not end as LOGGED_IN aborts the request with
            // COMMAND_FAILED_EXCEPTION, and the result appears in the message.
            throw new LoginException(LoginException.ErrorType.COMMAND_FAILED_EXCEPTION, "status code: " + reLoginResult);
        }
    }

    /**
     * Converts one Apache request into an OkHttp call: the URI becomes the URL, the request class
     * picks the HTTP method and body, and the headers are merged with the shared ones.
     */
    private Response execute(final OkHttpClient httpClient, final RequestCreator requestCreator) throws IOException, LoginException {
        HttpRequestBase requestBase = requestCreator.createRequest();
        Timber.v("performOperation with url: " + requestBase.getURI().toString());
        final Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(requestBase.getURI().toURL());

        if (requestBase instanceof HttpGet) {
            requestBuilder.get();
        } else if (requestBase instanceof HttpPatch) {
            final HttpPatch httpPatch = (HttpPatch) requestBase;
            requestBuilder.patch(createPatchRequestBody(httpPatch));
        } else if (requestBase instanceof HttpPost) {
            final HttpPost httpPost = (HttpPost) requestBase;
            requestBuilder.post(createPostRequestBody(httpPost));
        } else if (requestBase instanceof HttpPut) {
            requestBuilder.put(createPutRequestBody(requestBase));
        } else if (requestBase instanceof HttpDelete) {
            requestBuilder.delete();
        } else {
            // An unrecognised request type is only logged, and the builder's default method GET is
            // used.
            Timber.e("Unknown request type");
        }

        // headers replaces everything already on the builder with the merged set.
        requestBuilder.headers(mergeHeaders(requestBase.getAllHeaders()));
        return httpClient.newCall(requestBuilder.build()).execute();
    }

    /**
     * The request's own headers come first, then the shared xuiHeader entries. add appends, so a
     * name present in both, such as User-Agent, is sent twice.
     */
    private Headers mergeHeaders(final Header[] requestHeaders) {
        final Headers.Builder builder = new Headers.Builder();
        for (Header header:requestHeaders) {
            builder.add(header.getName(), header.getValue());
        }
        for (Map.Entry<String, String> header:xuiHeader.entrySet()) {
            builder.add(header.getKey(), header.getValue());
        }
        return builder.build();
    }

    /**
     * Unlike POST and PATCH, the media type comes from the request's Content-Type header rather
     * than from the entity; a missing or empty header means no media type.
     */
    private RequestBody createPutRequestBody(final HttpRequestBase request) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return request.getFirstHeader(HEADER_CONTENT_TYPE) != null && !TextUtils.isEmpty(request.getFirstHeader(HEADER_CONTENT_TYPE).getValue())
                        ? MediaType.parse(request.getFirstHeader(HEADER_CONTENT_TYPE).getValue()) : null;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The cast holds because execute calls this only after checking instanceof
                // HttpPut; a null entity sends an empty body.
                final HttpEntity httpEntity = ((HttpPut) request).getEntity();
                if (httpEntity != null) {
                    httpEntity.writeTo(sink.outputStream());
                }
            }
        };
    }


    /**
     * The media type comes from the entity's content type, and a missing entity or content type
     * gives none. The entity is streamed into the sink each time OkHttp writes the body.
     */
    private RequestBody createPostRequestBody(final HttpPost request) {
        return new RequestBody() {

            @Override
            public MediaType contentType() {
                return request.getEntity() != null && request.getEntity().getContentType() != null
                        ? MediaType.parse(request.getEntity().getContentType().getValue()) : null;
            }

            @Override
            public void writeTo(final BufferedSink sink) throws IOException {
                final HttpEntity httpEntity = request.getEntity();
                if (httpEntity != null) {
                    httpEntity.writeTo(sink.outputStream());
                }
            }
        };
    }

    /**
     * Same as the POST body, but for HttpPatch, so a missing entity gives an empty body with no
     * media type.
     */
    private RequestBody createPatchRequestBody(final HttpPatch request) {
        return new RequestBody() {

            @Override
            public MediaType contentType() {
                return request.getEntity() != null && request.getEntity().getContentType() != null
                        ? MediaType.parse(request.getEntity().getContentType().getValue()) : null;
            }

            @Override
            public void writeTo(final BufferedSink sink) throws IOException {
                final HttpEntity httpEntity = request.getEntity();
                if (httpEntity != null) {
                    httpEntity.writeTo(sink.outputStream());
                }
            }
        };
    }

    // **** Private methods. ****

    /** Creates an HttpRequestBase instance for requesting LoginToken for specified tarif and user
     *
     * @return The HttpRequestBase object
     * @throws UnsupportedEncodingException
     */
    private static Request createLoginTokenRequest(String create_logintoken_URL, String aUserName,
                                                   String aPassword, String aDurationType,
                                                   String aLoginClientType, String aIdentifier, final String aXUIAppHeader)
            throws UnsupportedEncodingException {

        // A POST form to the token creation URL that carries the email as a URN, the password and
        // the client identifier.
        final Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(create_logintoken_URL);
        // This User-Agent is only the system http.agent value, without the app prefix that
        // setUserAgentAndAcceptHeader adds.
        requestBuilder.header(HEADER_USER_AGENT, System.getProperty("http.agent", "Android"));
        requestBuilder.header(HEADER_XUIAPP, aXUIAppHeader);

        // The email is added after the "urn:identifier:mailto:" prefix in the identifierUrn field.
        final FormEncodingBuilderWithUTF8 formEncodingBuilder = new FormEncodingBuilderWithUTF8()
                .add("identifierUrn","urn:identifier:mailto:"+aUserName)
                .add(HEADER_PASSWORD, aPassword)
                .add("identifier", aIdentifier);

        // Null duration type or client type leaves that field out of the form.
        if (aDurationType != null) {
            formEncodingBuilder.add("durationType", aDurationType);
        }

        if (aLoginClientType != null) {
            formEncodingBuilder.add("loginClientType", aLoginClientType);
        }

        requestBuilder.post(formEncodingBuilder.build());

        return requestBuilder.build();
    }

    /**
     * Creates an HttpRequestBase instance for getting Http Post Login as String
     * Entity. The EntityBuilder will be filled with username,password and
     * serviceId.
     *
     * @return The HttpRequestBase object
     * @throws UnsupportedEncodingException
     */
    private Request createLoginRequestWithUserNamePassword(final String aUserName, final String aPassword)
            throws UnsupportedEncodingException {

        // The password login posts serviceID, username and password to uasLoginUrl, unchanged from
        // the constructor.
        final Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(uasLoginUrl);

        setUserAgentAndAcceptHeader(requestBuilder);

        final FormEncodingBuilderWithUTF8 formEncodingBuilder = new FormEncodingBuilderWithUTF8();
        formEncodingBuilder.add(HEADER_SERVICE_ID, serviceId);
        formEncodingBuilder.add(HEADER_USERNAME, aUserName);
        formEncodingBuilder.add(HEADER_PASSWORD, aPassword);

        Timber.i(HEADER_SERVICE_ID + " " + serviceId);

        requestBuilder.post(formEncodingBuilder.build());

        return requestBuilder.build();
    }

    /**
     * header replaces any earlier value of the same name. User-Agent is the app header, a space
     * and the system agent, e.g. "App/1.2 " followed by the http.agent value.
     */
    private void setUserAgentAndAcceptHeader(final Request.Builder requestBuilder) {
        final String userAgent = System.getProperty("http.agent", "Android");
        requestBuilder.header(HEADER_USER_AGENT, xuiappHeader + " " + userAgent);
        requestBuilder.header(HEADER_XUIAPP, xuiappHeader);
        requestBuilder.header(HEADER_ACCEPT, TYPE_APPLICATION_JSON);
    }

    /**
     * HttpRequestBase instance for getting Http Post Login as String Entity. The
     * EntityBuilder will be filled with logintoken, username and serviceId.
     *
     * @param aLoginToken login token.
     * @param aUserName   user name
     * @return The HttpRequestBase object
     * @throws UnsupportedEncodingException
     */
    protected Request createLoginRequestWithUserNameForOk(final String aLoginToken,
                                                          final String aUserName)
            throws UnsupportedEncodingException {

        // The token login goes to the derived tokenloginURL, not to uasLoginUrl.
        final Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(tokenloginURL);

        setUserAgentAndAcceptHeader(requestBuilder);

        final FormEncodingBuilderWithUTF8 formEncodingBuilder = new FormEncodingBuilderWithUTF8();
        formEncodingBuilder.add(HEADER_SERVICE_ID, serviceId);
        formEncodingBuilder.add(HEADER_LOGINTOKEN, aLoginToken);
        // A null user name is left out, so a pure token login sends only serviceID and logintoken.
        if (aUserName != null) {
            formEncodingBuilder.add(HEADER_USERNAME, aUserName); // optional
        }

        Timber.i(HEADER_SERVICE_ID + " " + serviceId);

        requestBuilder.post(formEncodingBuilder.build());

        return requestBuilder.build();
    }

    /**
     * Getter for pacs information.
     *
     * @return {@link PersonalAgentContext} instance
     */
    public PersonalAgentContext getPacs() {
        // Reads from whichever container is current, so its content depends on a successful
        // doLogin or on what a replaced container already held.
        return pacContainer.getPAC();
    }


    /****************************************************
     *
     * Helper methods
     *
     ****************************************************/

    /**
     * Method to handle a login timeout response.
     *
     * @param activity calling {@link Activity} element
     */
    public static void handleTimeoutResponse(Activity activity) {
        // Shows a Crouton alert in the Activity with the login-timeout text.
        Crouton.makeText(activity, R.string.alert_text_login_failed_timeout,
                Style.ALERT).show();
    }

    /**
     * Method to handle an credentials error response.
     *
     * @param activity calling {@link Activity} element
     */
    public static void handleBadPasswortResponse(Activity activity) {
        Crouton.makeText(activity, R.string.alert_text_login_failed, Style.ALERT)
                .show();
    }

    /**
     * Handles errors caused by connection
     *
     * @param activity calling {@link Activity} element
     */
    public static void handleConnectionErrorResponse(Activity activity) {
        // Keeps the connection error on screen for 5000 ms instead of the Crouton default.
        final Configuration croutonConfiguration = new Configuration.Builder()
                .setDuration(5000)
                .build();
        Crouton.makeText(activity,
                R.string.alert_text_connection_unsuccessful, Style.ALERT)
                .setConfiguration(croutonConfiguration).show();
    }

    /**
     * Handles errors caused by other unspecific errors
     *
     * @param activity calling {@link AppCompatActivity} element
     */
    public static void handleGenericErrorResponse(AppCompatActivity activity) {
        // A dialog with the generic login-failed title and text and no click listeners.
        NotificationFragmentDialog notificationFragmentDialog = NotificationFragmentDialog
                .newInstance(R.string.alert_title_login_failed,
                        R.string.alert_error_login_generic, null, null);

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(notificationFragmentDialog, "NotificationFragmentDialog");
        ft.show(notificationFragmentDialog);
        // commitAllowingStateLoss lets the dialog be added even after the Activity has saved its
        // state, where a plain commit would throw.
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows the given string resource as a Crouton alert.
     */
    public static void handleGenericErrorResponse(Activity activity, int messageId) {
        Crouton.makeText(activity, messageId,
                Style.ALERT).show();
    }

    /**
     * Same as the resource overload, but with a message that is already a string.
     */
    public static void handleGenericErrorResponse(Activity activity, String message) {
        Crouton.makeText(activity, message,
                Style.ALERT).show();
    }

    /**
     * Method to handle roaming settings of network.
     *
     * @param activity calling {@link AppCompatActivity} element
     */
    public static void handleRoamingNotAllowedResponse(final AppCompatActivity activity) {

        // OK opens the system wireless settings and then closes the dialog.
        OnClickListener onOkayClickListener = new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                // Request code 0 means the result is delivered to the activity's onActivityResult.
                activity.startActivityForResult(i, 0);
                dialog.cancel();
            }
        };

        NotificationFragmentDialog notificationFragmentDialog = NotificationFragmentDialog
                .newInstance(R.string.dialog_roaming_headline,
                        R.string.dialog_roaming_text, onOkayClickListener, null);
        // Shown through the support fragment manager under the same tag as the generic error
        // dialog.
        notificationFragmentDialog.show(activity.getSupportFragmentManager(), "NotificationFragmentDialog");
    }

    /**
     * Holds what a login attempt returned, as a status plus a numeric reason.
     */
    public static class LoginResponseResult {

        public enum Status {
            LOGGED_OUT, LOGGED_IN, UNKNOWN
        }

        private final Status status;
        /**
         * 0 for a successful login, -1 when no usable status was received, otherwise the parsed
         * X-UI-Enhanced-Status value.
         */
        private final int reason;

        /**
         * @param status
         * @param reason
         */
        public LoginResponseResult(Status status, int reason) {
            super();
            this.status = status;
            this.reason = reason;
        }

        public Status getStatus() {
            return status;
        }

        public int getReason() {
            return reason;
        }

        @Override
        public String toString() {
            return "LoginResponseResult - status: " + status.name() + ", resaon: " + reason;
        }
    }


    /**
     * Called by postForceEvent when the server reports an invalid login or a locked user.
     */
    public interface LoginErrorListener {
        void onForceLogout(String name, int xuiEnhancedStatusHeader);
    }

    /**
     * Callback when login was performed (to login at the app manager application)<br/>
     *
     * @param result
     * @param loginInterface Reference to a LoginActivity.
     * @deprecated
     */
    @Deprecated
    public static void handleLoginResult(LoginResult result, LoginInterface loginInterface) {
        // Success starts the app, and any failure is routed to exactly one handler on the
        // interface.
        if (result.isSuccess()) {
            loginInterface.startApp();
        } else if (result.getException() instanceof LoginException) {
            LoginException exc = (LoginException) result.getException();
            // Only roaming, connection and timeout types get their own handler; every other
            // LoginException type falls to the generic handler.
            switch (exc.getType()) {
                case ROAMING_NOT_ALLOWED:
                    loginInterface.handleRoamingNotAllowed();
                    break;
                case HTTP_CONNECTION_ERROR:
                    loginInterface.handleConnectionError();
                    break;
                case TIMEOUT:
                    loginInterface.handleTimeout();
                    break;
                default:
                    loginInterface.handleGenericError();
            }
        } else {
            // A non-LoginException counts as a timeout only for socket or connect timeouts;
            // anything else is a generic error.
            if (result.getException() != null) {
                // handle login errors
                if ((result.getException() instanceof SocketTimeoutException)
                        || (result.getException() instanceof ConnectTimeoutException)) {
                    loginInterface.handleTimeout();

                } else {
                    loginInterface.handleGenericError();
                }

            } else {
                // With no exception, only an HTTP 403 login code is treated as a wrong password.
                if (result.getLoginResponseCode() == HttpStatus.SC_FORBIDDEN) {
                    loginInterface.handleBadPasswort();

                } else {
                    // unspecific error
                    loginInterface.handleGenericError();
                }

            }
        }
    }
}
