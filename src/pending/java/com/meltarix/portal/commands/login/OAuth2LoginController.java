/*
 * Signs an account in through OAuth2, either with username and password or with an authorization
 * code. It then encrypts the refresh token and stores it both as Android account user data under
 * "refresh_token" and as the user-info of the account's store and transport URIs. Each failure
 * becomes an AutomaticAccountSetupException whose type tells callers what went wrong, mostly after
 * a monitoring event is sent. deleteRefreshToken reads the same user-data entry back, decrypts it
 * and sends a DELETE to the brand's token endpoint. The constructor's inject call must fill the
 * injected fields before any other method runs.
 */
package com.meltarix.portal.commands.login;

import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.authenticator.EncryptHelper;
import com.meltarix.portal.android.lib.authenticator.oauth2client.JsonOAuth2ClientFactoryFactory;
import com.meltarix.portal.android.lib.authenticator.oauth2client.OAuth2ClientFactory;
import com.meltarix.portal.android.lib.oauth2.OAuth2Authenticator;
import com.meltarix.portal.android.lib.oauth2.exceptions.AccountLockedException;
import com.meltarix.portal.android.lib.oauth2.exceptions.AccountNotFoundPasswordWrongException;
import com.meltarix.portal.android.lib.oauth2.exceptions.IpBlockedException;
import com.meltarix.portal.android.lib.oauth2.exceptions.OAuth2LoginException;
import com.meltarix.portal.android.lib.oauth2.exceptions.TokenLimitExceededException;
import com.meltarix.portal.android.lib.oauth2.exceptions.UseAuthorizationCodeGrantException;
import com.meltarix.portal.appmon.AppMonEvents;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.authentication.authenticator.OAuthCredentialStore;
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeContainer;
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeGrantHandler;
import com.meltarix.portal.injection.ComponentProvider;

import dagger.Reusable;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;

import javax.inject.Inject;
import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.oauth2.client.OAuth2AccessToken;

import timber.log.Timber;

@Reusable
public class OAuth2LoginController implements RestLoginController {

    @Inject
    Context context;
    @Inject
    MailAppMonProxy mailAppMonProxy;
    @Inject
    OkHttpClient okHttpClient;

    @Inject
    AuthorizationCodeGrantHandler authorizationCodeGrantHandler;
    /**
     * Built once per controller with a new OAuthCredentialStore. Every login and delete asks it
     * for a client factory keyed by a brand string.
     */
    private JsonOAuth2ClientFactoryFactory jsonOAuth2ClientFactoryFactory;

    public OAuth2LoginController() {
        // Injection comes first because the factory and the login methods rely on context,
        // okHttpClient and the event proxy, which are null until then.
        ComponentProvider.getApplicationComponent().inject(this);
        jsonOAuth2ClientFactoryFactory = new JsonOAuth2ClientFactoryFactory(new OAuthCredentialStore());
    }

    /**
     * Callers see only AutomaticAccountSetupException or URISyntaxException. Every other checked
     * failure caught below is rethrown as a setup type.
     */
    @Override
    public void login(Account account, String username, String password) throws AutomaticAccountSetupException, URISyntaxException {
        try {
            loginToOAuth2(account, username, password);
            // The success event is sent only after the token has been saved to the account.
            mailAppMonProxy.sendEvent(AppMonEvents.OAUTH_LOGIN_SUCCESS);

        } catch (ProtocolError pe) {
            Timber.i(pe, "Error while login into oAuth");
            mailAppMonProxy.sendEvent(AppMonEvents.OAUTH_LOGIN_WRONG_CREDENTIALS);
            throw new AutomaticAccountSetupException(AutomaticAccountSetupException.TYPE_WRONG_CREDENTIALS);
        } catch (SSLHandshakeException sslException) {
            // This catch must stay before the IOException one. SSLHandshakeException is an
            // IOException, and Java rejects a subclass catch placed after its superclass.
            Timber.i(sslException, "SSLHandshakeException while login into oAuth");
            // A CertificateException cause gives TYPE_SSL_DATE_ERROR (7). Any other handshake
            // failure, including one with a null cause, gives TYPE_SSL_HANDSHAKE_ERROR (6).
            if (sslException.getCause() instanceof CertificateException) {
                mailAppMonProxy.sendEvent(AppMonEvents.OAUTH_LOGIN_SSL_DATE);
                throw new AutomaticAccountSetupException(AutomaticAccountSetupException.TYPE_SSL_DATE_ERROR);
            } else {
                mailAppMonProxy.sendEvent(AppMonEvents.OAUTH_LOGIN_SSL_HANDSHAKE);
                throw new AutomaticAccountSetupException(AutomaticAccountSetupException.TYPE_SSL_HANDSHAKE_ERROR);
            }
        } catch (IOException e) {
            // Unlike the neighbouring branches, network failures send no monitoring event; they
            // map to TYPE_NETWORK_ERROR.
            Timber.i(e, "IOException while login into oAuth");
            throw new AutomaticAccountSetupException(AutomaticAccountSetupException.TYPE_NETWORK_ERROR);
        } catch (ProtocolException e) {
            Timber.i(e, "ProtocolException while login into oAuth");
            mailAppMonProxy.sendEvent(AppMonEvents.OAUTH_LOGIN_GENERIC);
            throw new AutomaticAccountSetupException(AutomaticAccountSetupException.TYPE_GENERIC_ERROR);
        } catch (OAuth2LoginException e) {
            // Login exceptions of a kind not listed there are reported as a generic error.
            handleOAuth2LoginException(e);

        } catch (GeneralSecurityException e) {
            // No event is sent here either, and the caller sees a generic error.
            Timber.i(e, "GeneralSecurityException while login into oAuth");
            throw new AutomaticAccountSetupException(AutomaticAccountSetupException.TYPE_GENERIC_ERROR);
        }
    }

    /**
     * The account takes the container's brand only after the tokens are saved, so a failure at any
     * earlier step leaves the old brand in place.
     */
    @Override
    public void login(Account account, AuthorizationCodeContainer authorizationCodeContainer) throws AutomaticAccountSetupException, URISyntaxException {
        try {
            // The client is chosen by the brand in the container, and the tokens are saved under
            // that same brand.
            OAuth2ClientFactory oAuth2ClientFactory = jsonOAuth2ClientFactoryFactory.oAuth2ClientFactory(authorizationCodeContainer.getEueBrand());
            OAuth2Authenticator authenticator = new OAuth2Authenticator(oAuth2ClientFactory, okHttpClient);
            // URI.create throws an unchecked IllegalArgumentException for a malformed redirect
            // URI, and none of the catches below handle it. The verifier is read from the injected
            // handler at the moment of the exchange.
            OAuth2AccessToken accessToken = authenticator.loginWithAuthorizationCode(authorizationCodeContainer.getAuthorizationCode(),
                    URI.create(authorizationCodeContainer.getRedirectUri()), authorizationCodeGrantHandler.getCodeVerifier(), "");
            saveTokensToAccount(account, accessToken, authorizationCodeContainer.getEueBrand());
            account.setEuebrand(authorizationCodeContainer.getEueBrand());
            mailAppMonProxy.sendEvent(AppMonEvents.OAUTH_2FA_LOGIN_SUCCESS);

        } catch (ProtocolError pe) {
            Timber.e(pe, "Error during Auth Code Login");
            // A plain substring test on both the message and toString. Any occurrence of "500", as
            // in "HTTP 500", gives TYPE_SERVER_ERROR (11); anything else counts as wrong
            // credentials.
            if ((pe.getMessage() != null && pe.getMessage().contains("500")) || pe.toString().contains("500")) {
                mailAppMonProxy.sendEvent(AppMonEvents.OAUTH_2FA_SERVER_ERROR);
                throw new AutomaticAccountSetupException(AutomaticAccountSetupException.TYPE_SERVER_ERROR);
            }

            mailAppMonProxy.sendEvent(AppMonEvents.OAUTH_2FA_WRONG_CREDENTIALS);
            throw new AutomaticAccountSetupException(AutomaticAccountSetupException.TYPE_WRONG_CREDENTIALS);
        } catch (IOException e) {
            // As in the password login, no event is sent for network errors.
            Timber.e(e, "Error during Auth Code Login");
            throw new AutomaticAccountSetupException(AutomaticAccountSetupException.TYPE_NETWORK_ERROR);
        } catch (ProtocolException e) {
            Timber.e(e, "Error during Auth Code Login");
            mailAppMonProxy.sendEvent(AppMonEvents.OAUTH_2FA_LOGIN_GENERIC);
            throw new AutomaticAccountSetupException(AutomaticAccountSetupException.TYPE_GENERIC_ERROR);
        } catch (GeneralSecurityException e) {
            // Monitoring records this as a corrupted account, while the caller only sees a generic
            // error type.
            Timber.e(e, "Error while storing the encrypted token");
            mailAppMonProxy.sendEvent(AppMonEvents.USER_ACCOUNT_CORRUPTED);
            throw new AutomaticAccountSetupException(AutomaticAccountSetupException.TYPE_GENERIC_ERROR);
        }
    }

    /**
     * Never returns normally, because every branch throws. Only the code-grant case carries a
     * brand, taken from the exception; the others keep the default "unknown".
     */
    private void handleOAuth2LoginException(OAuth2LoginException oAuth2LoginException) throws AutomaticAccountSetupException {
        // Only these four kinds are mapped; any other OAuth2LoginException becomes a generic
        // error.
        if (oAuth2LoginException instanceof AccountNotFoundPasswordWrongException) {
            throw new AutomaticAccountSetupException(AutomaticAccountSetupException.TYPE_WRONG_CREDENTIALS);

        } else if (oAuth2LoginException instanceof AccountLockedException ||
                oAuth2LoginException instanceof TokenLimitExceededException) {
            // A locked account and an exceeded token limit look the same to callers:
            // TYPE_USER_LOCKED (4).
            throw new AutomaticAccountSetupException(AutomaticAccountSetupException.TYPE_USER_LOCKED);

        } else if (oAuth2LoginException instanceof IpBlockedException) {
            throw new AutomaticAccountSetupException(AutomaticAccountSetupException.TYPE_IP_BLOCKED);
        } else if (oAuth2LoginException instanceof UseAuthorizationCodeGrantException) {
            UseAuthorizationCodeGrantException useAuthCodeGrantException = (UseAuthorizationCodeGrantException) oAuth2LoginException;
            throw new AutomaticAccountSetupException(AutomaticAccountSetupException.TYPE_USE_AUTHORIZATION_CODE_GRANT, useAuthCodeGrantException.getEueBrand());
        } else {
            throw new AutomaticAccountSetupException(AutomaticAccountSetupException.TYPE_GENERIC_ERROR);
        }

    }

    /**
     * Tries the account's current brand first. If the retry also fails, its exception propagates
     * instead of the first one, and the account's brand is left unchanged.
     */
    private void loginToOAuth2(Account account, String mailAdress, String password) throws ProtocolException, ProtocolError, IOException, URISyntaxException, OAuth2LoginException, GeneralSecurityException {
        try {
            doLoginAndSaveToken(account, mailAdress, password, account.getEuebrand());
        } catch (OAuth2LoginException e) {
            Timber.i(e, "Error while login into oAuth");
            // account not found or password wrong: retry possible gmx aliases with the gmxde brand
            if (e instanceof AccountNotFoundPasswordWrongException && isPossibleGmxComAlias(mailAdress)) {
                doLoginAndSaveToken(account, mailAdress, password, "gmxde");
                // the retry succeeded, so keep gmxde as eue brand
                account.setEuebrand("gmxde");
            }else{
                // Any other login failure, or any address outside the three listed domains, is
                // rethrown unchanged for login to map.
                throw e;
            }
        }
    }

    /**
     * Builds a new client factory and authenticator for each attempt, so a retry with another
     * brand uses that brand's client. Tokens are saved only if the login call returns.
     */
    private void doLoginAndSaveToken(Account account, String mailAdress, String password, String eueBrand) throws ProtocolException, ProtocolError, IOException, URISyntaxException, OAuth2LoginException, GeneralSecurityException {
        OAuth2ClientFactory oAuth2ClientFactory = jsonOAuth2ClientFactoryFactory.oAuth2ClientFactory(eueBrand);
        OAuth2Authenticator authenticator = new OAuth2Authenticator(oAuth2ClientFactory, okHttpClient);
        OAuth2AccessToken accessToken = authenticator.loginWithUsernamePassword(mailAdress, password, eueBrand);
        saveTokensToAccount(account, accessToken, eueBrand);
    }

    private void saveTokensToAccount(Account account, OAuth2AccessToken accessToken, String eueBrand) throws GeneralSecurityException, URISyntaxException {
        // The same encrypted string goes to both places, so after this method the user data and
        // the URIs hold one token.
        String refreshToken = accessToken.refreshToken().toString();
        EncryptHelper encryptHelper = EncryptHelper.getInstance(context.getApplicationContext());
        String encryptedRefreshToken = encryptHelper.encryptBase64Unsafe(refreshToken);
        AccountManager accountManager = AccountManager.get(context);
        accountManager.setUserData(account.getAndroidAccount(context), "refresh_token", encryptedRefreshToken);

        URI uri = new URI("rest", encryptedRefreshToken,
                eueBrand, 80, null, null, null);
        account.setStoreUri(uri.toString());
        account.setTransportUri(uri.toString());
    }

    protected static boolean isPossibleGmxComAlias(String mailAddress) {
        return mailAddress.endsWith("@gmx.com") ||
                mailAddress.endsWith("@gmx.us") ||
                mailAddress.endsWith("@gmx.tm");
    }


    /**
     * The endpoint follows the account's brand at call time. An empty stored token produces only a
     * log line, and a null decryption result skips the request silently.
     */
    public void deleteRefreshToken(Account account) {
        OAuth2ClientFactory oAuth2ClientFactory = jsonOAuth2ClientFactoryFactory.oAuth2ClientFactory(account.getEuebrand());
        String deleteTokenEndpoint = oAuth2ClientFactory.tokenEndpoint();

        AccountManager accountManager = AccountManager.get(context);
        String encryptedRefreshToken = accountManager.getUserData(account.getAndroidAccount(), "refresh_token");
        if(!TextUtils.isEmpty(encryptedRefreshToken)){
            String refreshToken = EncryptHelper.getInstance(context.getApplicationContext()).decryptBase64(encryptedRefreshToken);
            if(refreshToken != null) {
                deleteToken(deleteTokenEndpoint, refreshToken);
            }
        }else{
            Timber.i("Refreshtoken was already removed cant delete");
        }
    }

    private void deleteToken(String deleteTokenEndpoint, String refreshToken){
        // The refresh token travels as a header named refresh_token on an HTTP DELETE. An invalid
        // endpoint URL makes url() throw before the try is reached.
        Request request = new Request.Builder().url(deleteTokenEndpoint)
                .addHeader("refresh_token",refreshToken).delete().build();
        Call call = okHttpClient.newCall(request);
        try {
            // execute() is synchronous and blocks the calling thread, which on Android must not be
            // the main thread. The response is closed at once to release the connection.
            call.execute().close();
        } catch (IOException e) {
            // An IOException ends here after logging, so deleteRefreshToken returns normally
            // either way.
            Timber.e(e, "Could not delete token");
        }
    }
}
