/*
 * Fetches the mobile context over HTTP with a scoped access token, and turns each failure into a
 * cached result, a LoginException or a RequestException. requestMobileContext sets up a
 * RetryHelper and calls getMobileContextWithRetry. That method calls getMobileContext, which tries
 * downloadMobileContext and, on IllegalAccessException, invalidates the scope's token and
 * downloads once more. An IOException falls back to the response handler's cache, and
 * authenticator errors are sorted by their message. The constructor builds the handler and its
 * cache once, and every call shares them.
 */
package com.meltarix.portal.android.lib.requestflow;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;

import com.meltarix.android.loginlogic.R;
import com.meltarix.portal.android.lib.LoginException;
import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.android.lib.mobilecontext.MobileContext;
import com.meltarix.portal.android.lib.mobilecontext.ScopeResolver;
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder;
import com.meltarix.portal.android.lib.util.Io;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import timber.log.Timber;

/**
 * MobileContextProvider manages the mobile context for identity
 * Android.
 * It can detect problems like a locked account.
 * On network problems it falls back to a cached mobile context.
 */
public class MobileContextProvider {

    /**
     * Matched against exception messages in getMobileContextWithRetry to pick which LoginException
     * is thrown.
     */
    public static final String INVALID_GRANT = "invalid_grant";
    public static final String ACCOUNT_LOCKED = "Perm.ACCOUNT_LOCKED";

    /**
     * One scope is used both to fetch and to invalidate the token, so the second download after
     * invalidation asks for the same scope again.
     */
    private static final String SCOPE = "context";
    private final Context context;
    private final AccessTokenProvider accessTokenProvider;
    private final MobileContextResponseHandler mobileContextResponseHandler;

    public MobileContextProvider(Context context, AccessTokenProvider accessTokenProvider) {
        this.context = context;
        this.accessTokenProvider = accessTokenProvider;
        // The cache is built from the files directory, the configured context path and the account
        // name. The handler it feeds both parses responses and serves the fallback used on network
        // errors.
        MobileContextCache cache = new MobileContextCache(context.getFilesDir(),
                context.getString(R.string.mobile_context_path),
                accessTokenProvider.getAndroidAccountName());
        mobileContextResponseHandler = new MobileContextResponseHandler(cache);
    }

    public MobileContextResponse requestMobileContext(String self) throws LoginException, RequestException {
        // One retry with a 1000 ms timeout value. Only authenticator failures whose message is not
        // a grant or login-token error reach the helper.
        int numberOfRetries = 1;
        long retryTimeoutMillis = 1000;
        RetryHelper retryHelper = new RetryHelper(numberOfRetries, retryTimeoutMillis);
        return getMobileContextWithRetry(self, retryHelper);
    }

    private MobileContextResponse getMobileContextWithRetry(String self, RetryHelper retryHelper)
            throws RequestException, LoginException {
        try {
            return getMobileContext(self);
        } catch (IOException e) {
            Timber.w(e, "Could not get Mobilecontext because of internet connection problem");
            MobileContextResponse cachedMobileContext = mobileContextResponseHandler.getCachedMobileContext();
            // With no cached context, the IOException is wrapped in a RequestException rather than
            // retried.
            if (cachedMobileContext == null) {
                throw new RequestException("IOException doing getMobileContext", e);
            } else {
                Timber.i("Using cached MobileContext");
                return cachedMobileContext;
            }
        } catch (AuthenticatorException | OperationCanceledException | IllegalAccessException e) {
            Timber.e(e, "Could not get Mobilecontext");
            String message = e.getMessage() == null ? "" : e.getMessage();
            // Example: "invalid_grant ... Perm.ACCOUNT_LOCKED" gives code 21, and "no logintoken"
            // alone gives code 20. A null message becomes empty, matches neither prefix and goes
            // to the retry path.
            if (message.startsWith(INVALID_GRANT) || message.startsWith("no logintoken")) {
                if (message.contains(ACCOUNT_LOCKED)) {
                    throw new LoginException(e, 0, 21);
                } else {
                    throw new LoginException(e, 0, 20);
                }
            } else {
                // The first lambda retries by re-entering this method with the same helper
                // instance. The second is the fallback, which throws a LoginException with code 2
                // and the original message.
                return retryHelper.retry(
                        () -> getMobileContextWithRetry(self, retryHelper),
                        () -> {
                            throw new LoginException(e, 2, message);
                        });
            }
        }
    }

    /**
     * Requests the mobilecontext from the server.
     * If the first attempt fails with an IllegalAccessException, it will first invalidate the access token
     * and then try again, forcing a new access-token instead of the existing one.
     *
     * @return MobileContextResponse. the downloaded mobilecontext.
     */
    private MobileContextResponse getMobileContext(String self) throws OperationCanceledException, IOException, AuthenticatorException, IllegalAccessException {
        try {
            return downloadMobileContext(self);
        } catch (IllegalAccessException e) {
            Timber.i(e, "Could not get Mobilecontext on first attempt");
            // Drops the token for this scope so the second download gets a fresh one. A second
            // IllegalAccessException propagates to the caller.
            accessTokenProvider.invalidateTokenOfScope(SCOPE);
            return downloadMobileContext(self);
        }
    }

    /**
     * Downloads mobilecontext from the server.
     *
     * @param self the base uri used to build the service.
     * @return MobileContextResponse. parsed mobilecontext.
     */
    private MobileContextResponse downloadMobileContext(String self) throws OperationCanceledException, IOException, AuthenticatorException, IllegalAccessException {
        Response<ResponseBody> execute = null;
        try {
            String token = accessTokenProvider.provideAccessToken(SCOPE);
            // A new Retrofit service is built on every download, with self as the base URI.
            MobileContextInterface mobileContextInterface = new RetrofitServiceBuilder(context, self).build(MobileContextInterface.class);
            String path = context.getString(R.string.mobile_context_path);
            // Only paths starting with MobileCloudStorageContext or MobileMailContext are
            // accepted. Any other path throws an unchecked exception, which none of the catch
            // blocks above handle.
            if (!path.startsWith("MobileCloudStorageContext") && !path.startsWith("MobileMailContext")) {
                throw new RuntimeException(path + " is not an expected context path!");
            }
            execute = mobileContextInterface.requestMobileContext(path, token).execute();
            MobileContextResponse mobileContextResponse;
            // A null response or a null parse result is reported as an IOException, which sends
            // getMobileContextWithRetry to the cached fallback.
            if (execute != null && (mobileContextResponse = mobileContextResponseHandler.parseResponse(execute)) != null) {
                return mobileContextResponse;
            } else {
                throw new IOException("Could not get MobileContext");
            }
        } finally {
            // The body is closed on every path, including after a successful parse, so
            // parseResponse has to finish reading it before returning.
            if (execute != null) {
                Io.closeQuietly(execute.body());
            }
        }
    }

    /**
     * Pairs a parsed MobileContext with its ScopeResolver. This is the type both a download and
     * the cache fallback return.
     */
    public static class MobileContextResponse {

        private final MobileContext mobileContext;
        private final ScopeResolver scopeResolver;

        public MobileContextResponse(MobileContext mobileContext, ScopeResolver scopeResolver) {
            this.mobileContext = mobileContext;
            this.scopeResolver = scopeResolver;
        }

        public MobileContext getMobileContext() {
            return mobileContext;
        }

        public ScopeResolver getScopeResolver() {
            return scopeResolver;
        }
    }
}
