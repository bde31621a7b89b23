/*
 * Abstraction over two login calls, doLogin and checkLogin, which take the same user name,
 * password, content type and client id and return a LoginLogic.LoginResponseResult or throw
 * IOException.
 */
package com.meltarix.portal.android.lib.login;

import java.io.IOException;

public interface LoginLogicAuthenticator {

    LoginLogic.LoginResponseResult doLogin(String username, String password, String contentType, String clientId) throws IOException;

    LoginLogic.LoginResponseResult checkLogin(String username, String password, String contentType, String clientId) throws IOException;

}
