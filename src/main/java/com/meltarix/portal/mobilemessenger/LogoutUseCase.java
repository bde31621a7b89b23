package com.meltarix.portal.mobilemessenger;

/**
 * Use case to logout from the chat server.
 */
public class LogoutUseCase {

    /**
     * Hide constructor, can only be accessed statically
     */
    private LogoutUseCase() {
    }

    /**
     * Does not throw checked exceptions, unlike login.
     */
    public static void logout(ConnectionToken connectionToken) {
        connectionToken.getProtocol().logout();
    }
}
