package com.meltarix.portal.network.auth;

/**
 * Implementations must keep the version changing on each successful login, since callers compare
 * versions to avoid duplicate re-logins.
 */
public interface LoginSession {

    /**
     * Returns true if authorised for the request
     * @return isAuthorized
     */
    boolean isAuthorised();

    /**
     * Performs Login
     * @return the session version of the successful login
     * @throws LoginException
     */
    int performLogin() throws LoginException;

    /**
     * Returns the session version
     * @return the version of the current session
     */
    int getVersion();

    /**
     * Returns the lock for a session
     * @return the session lock
     */
    Object getLock();
}
