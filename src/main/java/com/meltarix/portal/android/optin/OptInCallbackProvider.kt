package com.meltarix.portal.android.optin

/**
 * Use this interface to provide an implementation of a {@link OptInCallback} to a {@link Fragment}
 * or an {@link Activity}.
 */
interface OptInCallbackProvider {

    /**
     * Get the provided implementation of a {@link OptInCallback}.
     *
     * @return An implementation of the {@link OptInCallback} interface to fill up with the OptIn UI.
     */
    fun getOptInCallback(): OptInCallback
}
