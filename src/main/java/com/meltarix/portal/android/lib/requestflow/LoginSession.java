package com.meltarix.portal.android.lib.requestflow;

import com.meltarix.portal.android.lib.LoginException;
import com.meltarix.portal.android.lib.RequestException;

/**
 * Contains the current mobile context.
 */
public interface LoginSession {

    /**
     * @return the lock object of this session.
     */
     Object getLock();

    /**
     * @return the version of the mobile context.
     */
     int getVersion();

    /**
     * @return true if the mobile context is available and populated.
     */
     boolean isMobileContextAvailable();

    /**
     * Request the mobile context.
     *
     * @return the version of the mobile context.
     * @throws LoginException   The error code identifies the issue.
     * @throws RequestException The error code identifies the issue.
     */
     int requestMobileContext() throws LoginException, RequestException;

    /**
     * Call this in case your request ran into an auth token invalid exception.
     *
     * @param e the exception
     */
     void handleTokenInvalidException(Exception e);
}
