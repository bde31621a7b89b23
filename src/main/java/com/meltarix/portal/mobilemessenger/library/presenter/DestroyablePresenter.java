package com.meltarix.portal.mobilemessenger.library.presenter;

/**
 * Implemented by presenters that hold resources beyond view attachment.
 */
public interface DestroyablePresenter {

    /**
     * Called when the presenter is no longer needed; removes its remaining subscriptions
     * and listeners.
     */
    void destroy();
}
