package com.meltarix.portal.mobilemessenger;

import java.io.IOException;

/**
 * Use case to login to the chat server.
 */
public class LoginUseCase {

    /**
     * Hide constructor, can only be accessed statically
     */
    private LoginUseCase() {
    }

    /**
     * The result is true whenever login returns; a failure surfaces only as IOException, never as
     * false.
     */
    public static boolean login(ConnectionToken connectionToken, String userName, String password,
                                String resource) throws IOException {
        connectionToken.getProtocol().login(userName, password, resource);
        return true;
    }
}
