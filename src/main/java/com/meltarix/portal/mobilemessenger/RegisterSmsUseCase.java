package com.meltarix.portal.mobilemessenger;

/**
 * Use case to register a user in the chat server.
 */
public final class RegisterSmsUseCase {

    /**
     * Hide constructor, can only be accessed statically
     */
    private RegisterSmsUseCase() {
    }

    /**
     * The outcome is reported only through the callback.
     */
    public static void registerSms(ConnectionToken connectionToken, Callback<Void, Throwable> callback) {
        connectionToken.getProtocol().registerSms(callback);
    }
}
