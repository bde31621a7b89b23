package com.meltarix.portal.trackandtrace.ui;

/**
 * Interface for providers that has knowledge of the currently selected account id.
 */
public interface AccountIdProvider {

    /**
     * @return the account id for which the user is currently looking at.
     */
    long getAccountId();
}
