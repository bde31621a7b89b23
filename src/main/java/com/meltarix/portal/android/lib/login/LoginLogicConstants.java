/*
 * Holds a single string constant, the prefix expected on received tokens.
 */
package com.meltarix.portal.android.lib.login;

public class LoginLogicConstants {

    public static final String RECEIVED_TOKEN_PREFIX = "urn:password:mobiletoken:";

    private LoginLogicConstants() {
    }

}
