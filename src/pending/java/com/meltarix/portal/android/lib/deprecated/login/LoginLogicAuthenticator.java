/*
 * Declares one login call taking a token, URL and service id.
 */
package com.meltarix.portal.android.lib.deprecated.login;

import java.io.IOException;

public interface LoginLogicAuthenticator {
    LoginLogic.LoginResponseResult doLogin(String loginToken, String tokenloginURL, String serviceId) throws IOException;
}
