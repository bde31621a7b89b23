/*
 * Executes SmartDrive REST filesystem operations over one OkHttp client, wrapping each request in
 * an OkHttpRequestFlow driven by the login session and its access token provider. performOperation
 * runs an operation's prepare step, then either a local action or an HTTP request built from the
 * operation, feeds the response back to it, and in a finally block runs cleanup and closes the
 * body. Request failures become a SmartDriveException with an ErrorType. Every response's
 * traffic-hint header switches the shared ExponentialBackoff on or off.
 * downloadUserInfosAndSystemFolders fetches user info, creates the user on a 404, and stores its
 * folder aliases in static state that getAliases reads.
 */
package com.meltarix.portal.android.lib.smartdrive;

import android.accounts.Account;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.webkit.URLUtil;

import com.meltarix.portal.android.lib.LoginException;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.requestflow.AuthorizationPolicy;
import com.meltarix.portal.android.lib.requestflow.OkHttpRequestFlow;
import com.meltarix.portal.android.lib.rest.RequestsInterceptor;
import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.Contract;
import com.meltarix.portal.android.lib.smartdrive.business.Userinfo;
import com.meltarix.portal.android.lib.smartdrive.request.ErrorType;
import com.meltarix.portal.android.lib.smartdrive.request.ServiceUnavailableException;
import com.meltarix.portal.android.lib.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.AbstractLocalOperation;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.AbstractOptimisticOperation;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.AbstractRestFSOperation;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.CreateUserOperation;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.LocalDataSyncFailedException;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.UserinfoOperation;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.PrepareOperationException;
import com.meltarix.portal.android.lib.smartdrive.utils.HttpHeaderHelper;
import com.meltarix.portal.android.lib.util.Io;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

import timber.log.Timber;

public class SmartDriveCommunicator {

    /**
     * Seconds, applied to the connect, read and write timeouts.
     */
    private static final int OKHTTP_DEFAULT_TIMEOUT = 32;

    /**
     * Static, so the aliases from the latest successful user info download are shared by every
     * instance in the process; null until then.
     */
    private static Userinfo.Aliases sAliases;
    private static Userinfo.Aliases sDefaultAliases = initDefaultAliases();
    private static final String REDUCE_REQUESTS = "REDUCE-REQUESTS";

    private final Context context;
    private final ExponentialBackoff backoff;
    private final OkHttpClient okHttpClient;
    private final AccountId accountId;
    private final SmartDriveLoginSession loginSession;

    /**
     * volatile so user info written by the thread doing the download is visible to getLastUserinfo
     * callers on other threads.
     */
    private volatile Userinfo lastUserinfo;

    /**
     * Creates a SmartDriveCommunicator instance with its own login session and HTTP client.
     *
     * @param context            the context
     * @param accountId          the account id
     * @param account            the account instance
     * @param mobileContextUrl   the mobile context url
     * @param exponentialBackoff the exponential backoff wrapper
     */
    public SmartDriveCommunicator(Context context, AccountId accountId, Account account, String mobileContextUrl, ExponentialBackoff exponentialBackoff) {
        this.accountId = accountId;
        // The application context is kept, so this long-lived object does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        this.backoff = exponentialBackoff;
        this.loginSession = new SmartDriveLoginSession(context, account, mobileContextUrl);
        // Must come after the context assignment, because createOkHttpClient hands the context
        // field to RequestsInterceptor.
        this.okHttpClient = createOkHttpClient();
    }

    private OkHttpClient createOkHttpClient() {
        return new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .addInterceptor(new RequestsInterceptor(context))
                .writeTimeout(OKHTTP_DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(OKHTTP_DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(OKHTTP_DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    public AccountId getAccountId() {
        return accountId;
    }

    /**
     * Returns null when no user info could be obtained; the SmartDriveException is logged here,
     * not thrown, so callers must check the result. If performOperation throws before the
     * assignment, lastUserinfo keeps its previous value and that value is returned.
     */
    public Userinfo downloadUserInfosAndSystemFolders() {
        UserinfoOperation userInfoOperation = new UserinfoOperation(null, accountId);

        try {
            performOperation(userInfoOperation);

            lastUserinfo = userInfoOperation.getResult();
            // Only a 404 with no parsed result triggers user creation; other statuses fall through
            // to the null check.
            if (lastUserinfo == null && userInfoOperation.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                Timber.w("User seems not to be initialized yet. Will request initialization now");
                // The device's current locale is sent along when initializing the user.
                userInfoOperation = new CreateUserOperation(context.getResources().getConfiguration().locale, accountId);
                performOperation(userInfoOperation);

                lastUserinfo = userInfoOperation.getResult();
            }

            if (lastUserinfo == null) {
                // Thrown only to reach the catch below, where it is logged; the aliases stay
                // unchanged.
                throw new SmartDriveException(ErrorType.HTTP_SERVER_ERROR, "Could not acquire userinfo");
            }

            setAliases(lastUserinfo.getAliases());

        } catch (SmartDriveException e) {
            Timber.e(e, "Error downloading Userinfo");
        }

        return lastUserinfo;
    }

    private static void setAliases(Userinfo.Aliases aliases) {
        sAliases = aliases;
    }

    /**
     * Order matters: prepare, then update the local DB optimistically before the server call, then
     * send the request. The finally block runs cleanup even when preparation or the local sync
     * fails, and either failure is rethrown as a SmartDriveException.
     */
    public void performOptimisticOperationRequest(AbstractOptimisticOperation operation) throws SmartDriveException {
        try {
            try {
                operation.performPrepareOnce(context);
                operation.optimisticSyncLocalDB(context);
            } catch (LocalDataSyncFailedException e) {
                throw new SmartDriveException("Optimistic sync failed", e);
            } catch (PrepareOperationException e) {
                throw new SmartDriveException("Preparation error", e);
            }

            performOperation(operation);
        } finally {
            operation.performCleanupOnce(context);
        }
    }

    /**
     * A LocalDataSyncFailedException raised while handling the response is only logged, so the
     * caller sees no error. A RequestException is translated by handleRequestException, which
     * always throws.
     */
    public void performOperation(AbstractRestFSOperation operation) throws SmartDriveException {
        Response response = null;

        try {
            operation.performPrepareOnce(context);
            // Method NONE marks an operation handled locally as an AbstractLocalOperation, so no
            // request is built.
            if (operation.getRequestMethod() == AbstractRestFSOperation.Method.NONE) {
                ((AbstractLocalOperation) operation).performLocalOperation(context);
            } else {
                try {
                    response = executeRequest(operation);

                    // Runs before onResponse, so the backoff state reflects this response even if
                    // onResponse throws.
                    reactToTrafficControlHint(response);
                    operation.onResponse(context, response);
                } catch (LocalDataSyncFailedException e) {
                    Timber.e(e, "Error performing operation. Problem with local DB sync" + operation);
                } catch (RequestException e) {
                    handleRequestException(e);
                }
            }
        } catch (PrepareOperationException e) {
            throw new SmartDriveException("Preparation error", e);
        } finally {
            // Cleanup and closing happen on every path; response stays null for local operations
            // and failed requests, which closeResponse accepts.
            operation.performCleanupOnce(context);
            closeResponse(response);
        }
    }

    private Response executeRequest(final AbstractRestFSOperation operation) throws RequestException {
        // request() rebuilds the Request, and with it the Authorization header, each time the flow
        // calls it.
        return new OkHttpRequestFlow(loginSession, loginSession.getAccessTokenProvider(), AuthorizationPolicy.Default) {

            @Override
            public Response request(String accessToken) throws RequestException, IOException {
                Request request = createRequest(operation);
                return okHttpClient.newCall(request).execute();
            }

            @Override
            public String getOAuthScope() {
                // Needs the mobile context to be loaded, because both the resolver and the RestFS
                // hint come from it.
                return loginSession.getScopeResolver().resolveScope(loginSession.getPacExposer().getRestFSAtHint());
            }
        }.execute();
    }

    /**
     * Always throws. The type comes from the inner exception: an IOException whose message starts
     * with "invalid_grant" maps to BAD_CREDENTIALS, one reading "timeout" maps to
     * HTTP_CONNECTION_ERROR, and a LoginException maps to BAD_CREDENTIALS.
     */
    private void handleRequestException(RequestException requestException) throws SmartDriveException {
        Timber.e(requestException, "Problem during doing the request");
        Throwable causeException = requestException.getInnerException();

        if (causeException instanceof ServiceUnavailableException) {
            throw new SmartDriveException(ErrorType.SERVICE_UNAVAILABLE, requestException);
        } else if (causeException instanceof IOException) {
            // A token refresh rejected as invalid_grant means bad credentials, not a network
            // problem. An exception without a message is treated as a connection error.
            if (causeException.getMessage() != null && causeException.getMessage().startsWith("invalid_grant")) {
                throw new SmartDriveException(ErrorType.BAD_CREDENTIALS, requestException);
            }
            throw new SmartDriveException(ErrorType.HTTP_CONNECTION_ERROR, requestException);
        } else if (causeException instanceof LoginException) {
            throw new SmartDriveException(ErrorType.BAD_CREDENTIALS, requestException);
        } else {
            throw new SmartDriveException(ErrorType.UNKNOWN, requestException);
        }
    }

    private void closeResponse(Response response) {
        if (response != null && response.body() != null) {
            Io.closeQuietly(response.body());
        }
    }

    private void reactToTrafficControlHint(Response response) {
        String trafficHint = HttpHeaderHelper.getHeadersFromResponse(response).get("X-UI-TRAFFIC-HINT");

        // A response without the hint, or with any other value, disables the backoff; the
        // comparison ignores case, so "reduce-requests" enables it.
        if (backoff != null) {
            backoff.setBackoffEnabled(REDUCE_REQUESTS.equalsIgnoreCase(trafficHint));
        }
    }

    public Userinfo getLastUserinfo() {
        return lastUserinfo;
    }

    public Context getContext() {
        return context;
    }

    private Request createRequest(AbstractRestFSOperation restOperation) throws RequestException {
        final String serviceUri = loginSession.getPacExposer().getRestFSServiceUri();
        // A missing or malformed service URI is reported as ServiceUnavailableException, which
        // handleRequestException maps to SERVICE_UNAVAILABLE.
        if (!URLUtil.isValidUrl(serviceUri)) {
            throw new RequestException(new ServiceUnavailableException());
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(restOperation.getUrl(serviceUri));

        switch (restOperation.getRequestMethod()) {
            case GET:
                requestBuilder.get();
                break;
            case POST:
                requestBuilder.post(createPostOrPutRequestBody(restOperation));
                break;
            case PATCH:
                requestBuilder.patch(createPostOrPutRequestBody(restOperation));
                break;
            case DELETE:
                requestBuilder.delete();
                break;
            // Any other method, including NONE, ends here with an IllegalArgumentException, which
            // is not a RequestException.
            default:
                throw new IllegalArgumentException("Can not create Request for Method: "
                        + restOperation.getRequestMethod() + " (" + restOperation + ")");
        }

        Headers headers = createHeadersAndAddAuthHeader(restOperation.getHeaders(context));
        // headers() replaces everything on the builder, so the request carries only the
        // operation's headers plus Authorization.
        requestBuilder.headers(headers);

        return requestBuilder.build();
    }

    /**
     * The body is produced when OkHttp writes it, reading getEntity() at that moment. A null
     * content type sends no Content-Type, and a null entity writes an empty body.
     */
    private RequestBody createPostOrPutRequestBody(final AbstractRestFSOperation restOperation) {
        return new RequestBody() {

            @Override
            public MediaType contentType() {
                if (restOperation.getEntity() != null && restOperation.getEntity().getContentType() != null) {
                    return MediaType.parse(restOperation.getEntity().getContentType());
                } else {
                    return null;
                }
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                AbstractRestFSOperation.OperationBody entity = restOperation.getEntity();
                if (entity != null) {
                    entity.writeTo(sink.outputStream());
                }
            }
        };
    }

    /**
     * Copies the operation headers, then appends Authorization. If fetching the token fails, the
     * exception is only logged and the request goes out without an Authorization header.
     */
    private Headers createHeadersAndAddAuthHeader(Map<String, String> headers) {
        Headers.Builder headersBuilder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            headersBuilder.add(entry.getKey(), entry.getValue());
        }
        try {
            headersBuilder.add("Authorization", loginSession.getAccessTokenProvider().provideAccessToken(loginSession.getRestFsScope()));
        } catch (AuthenticatorException | OperationCanceledException | IOException e) {
            Timber.e(e, "shit happens");
        }
        return headersBuilder.build();
    }

    public static Userinfo.Aliases getAliases() {
        // Falls back to the defaults until a user info download has set aliases.
        return (sAliases == null) ? sDefaultAliases : sAliases;
    }

    /**
     * Maps each SystemFolder name to "resourceAlias/" plus that name, so a constant named X maps
     * to "resourceAlias/X".
     */
    private static Userinfo.Aliases initDefaultAliases() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        for (Contract.SystemFolder folder : Contract.SystemFolder.values()) {
            hashMap.put(folder.name(), "resourceAlias/" + folder.name());
        }
        return new Userinfo.Aliases(hashMap);
    }

    public ExponentialBackoff getBackoff() {
        return backoff;
    }

    public SmartDriveLoginSession getLoginSession() {
        return loginSession;
    }

}
