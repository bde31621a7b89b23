package com.meltarix.portal.network;

import com.meltarix.portal.android.lib.RequestException;
import com.meltarix.portal.network.auth.LoginException;
import com.meltarix.portal.network.auth.LoginSession;

import retrofit.RetrofitError;

public abstract class RequestFlow<T> {

    private LoginSession loginSession;

    public RequestFlow(LoginSession loginSession) {
        this.loginSession = loginSession;
    }
    /**
     * Default execute will check if the user is logged in, and if not log him in.
     * It will then perform the request.
     * If a 403 error occurs it will attempt to re-login and retry the request once.
     *
     * @return The result of the request.
     * @throws RequestException
     */
    public T execute() throws RequestException {
        try {
            return doExecute();
        } catch (LoginException e) {
            throw new RequestException(e);
        }
    }

    private T doExecute() throws RequestException, LoginException {
        // Double-checked under the session lock so concurrent callers trigger only one login.
        if (!loginSession.isAuthorised()) {
            synchronized (loginSession.getLock()) {
                if (!loginSession.isAuthorised()) {
                    loginSession.performLogin();
                }
            }
        }
        // The version is captured before the request so a 403 can tell whether another thread
        // already logged in again.
        int optimisticVersion = loginSession.getVersion();
        T result;
        try {
            result = request();
        } catch (RetrofitError e) {
            // Only 403 triggers a retry; other errors, including those with no response, are
            // wrapped.
            if (e.getResponse() != null && e.getResponse().getStatus() == 403) {
                result = doRetry(optimisticVersion);
            } else {
                throw new RequestException(e);
            }
        }
        return result;
    }

    private T doRetry(int optimisticVersion) throws LoginException, RequestException {
        synchronized (loginSession.getLock()) {
            // Re-login only if no other thread changed the version since the request started; the
            // retry happens once and any error is wrapped.
            if (loginSession.getVersion() == optimisticVersion) {
                loginSession.performLogin();
            }
        }
        try {
            return request();
        } catch (RetrofitError ex) {
                throw new RequestException(ex);
        }
    }

    abstract T request() throws RequestException;
}
