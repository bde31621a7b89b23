/*
 * Lets LoginLogic log in and check a login through a UasAuthenticator. Both methods ignore their
 * token, host, user name and service id arguments and rely on the authenticator's own state. Each
 * method turns a LoginException into a status result: a LOGGED_OUT status maps to LOGGED_OUT, and
 * every other status maps to UNKNOWN. The exception's reason is carried over, which is -1 when the
 * exception was built without a reason. Success returns LOGGED_IN with reason 0, and a successful
 * doLogin also stores the new session context in the shared PACContainer.
 */
package com.meltarix.portal.network;

import com.meltarix.portal.android.lib.login.LoginLogic;
import com.meltarix.portal.android.lib.login.LoginLogicAuthenticator;
import com.meltarix.portal.android.lib.login.PACContainer;
import com.meltarix.portal.android.lib.rest.PersonalAgentContext;
import com.meltarix.portal.network.auth.LoginException;
import com.meltarix.portal.network.auth.UasAuthenticator;

import java.io.IOException;

import timber.log.Timber;

/**
 * Adapts a {@link UasAuthenticator} to the {@link LoginLogicAuthenticator} interface used by LoginLogic.
 */
public class LoginLogicAuthenticatorAdapter implements LoginLogicAuthenticator {

    private UasAuthenticator authenticator;

    private PACContainer pacContainer;

    public LoginLogicAuthenticatorAdapter(UasAuthenticator authenticator, PACContainer pacContainer) {
        this.authenticator = authenticator;
        this.pacContainer = pacContainer;
    }

    @Override
    public LoginLogic.LoginResponseResult doLogin(String loginToken, String uasHost, String userName, String serviceId) throws IOException {
        Timber.i("Using Wrapper for login in LoginLogic");
        try {
            PersonalAgentContext pacContext = authenticator.createSession();
            // Reached only when createSession returns, so the container is never updated after a
            // failed login.
            pacContainer.setPAC(pacContext);
        } catch (LoginException e) {
            Timber.d(e, "Error during doLogin");
            // An IOException cause is rethrown so LoginLogic sees network failures as IOException;
            // getThrowable is null unless the Throwable constructor was used, and instanceof on
            // null is false. A cause of another type falls through as status EXCEPTION, which maps
            // to UNKNOWN with reason -1.
            if (e.getThrowable() instanceof IOException) {
                throw (IOException) e.getThrowable();
            }
            return (e.getStatus() == LoginException.LOGGED_OUT) ?
                    new LoginLogic.LoginResponseResult(LoginLogic.LoginResponseResult.Status.LOGGED_OUT, e.getReason())
                    : new LoginLogic.LoginResponseResult(LoginLogic.LoginResponseResult.Status.UNKNOWN, e.getReason());
        }
        return new LoginLogic.LoginResponseResult(LoginLogic.LoginResponseResult.Status.LOGGED_IN, 0);
    }

    @Override
    public LoginLogic.LoginResponseResult checkLogin(String loginToken, String uasHost, String userName, String serviceId) throws IOException {
        Timber.i("Using Wrapper for check login in LoginLogic");
        try {
            authenticator.verifyLogin();
        } catch (LoginException e) {
            Timber.d(e, "Error during doLogin");
            // Unlike doLogin, an IOException cause is not unwrapped here, so a network failure
            // during verification is reported as UNKNOWN.
            return (e.getStatus() == LoginException.LOGGED_OUT) ?
                    new LoginLogic.LoginResponseResult(LoginLogic.LoginResponseResult.Status.LOGGED_OUT, e.getReason())
                    : new LoginLogic.LoginResponseResult(LoginLogic.LoginResponseResult.Status.UNKNOWN, e.getReason());

        }
        return new LoginLogic.LoginResponseResult(LoginLogic.LoginResponseResult.Status.LOGGED_IN, 0);
    }

}
