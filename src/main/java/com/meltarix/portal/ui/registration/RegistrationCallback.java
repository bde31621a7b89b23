package com.meltarix.portal.ui.registration;

/**
 * Interface invoked when the registration succeeds, or when going back in history is no
 * longer possible.
 */
public interface RegistrationCallback {
    /**
     * Invoked when the account registration was successful. Also when auto-login succeeded or
     * failed.
     */
    void onRegistrationFinished(String loginName, String password, boolean autoLoginSuccessful);

    /**
     * Invoked when pressing (image-)?back when no back history is available.
     */
    void onRegistrationCancel();
}
