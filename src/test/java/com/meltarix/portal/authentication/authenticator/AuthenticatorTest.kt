/*
 * Exercises the Authenticator against a local sign-in server, with the app's interfaces replaced
 * by name-answering proxies and EncryptHelper built on a fixed AES key. addAccount is expected to
 * hand back the adapter's login intent. getAuthToken is expected to turn a stored, encrypted
 * refresh token into an access token with a future expiry, to report error code 9 once that token
 * is revoked, and to refuse a caller whose uid differs from the test process. A last test
 * initialises the account and authentication modules and checks that AuthenticationService binds
 * for the authenticator action.
 */
package com.meltarix.portal.authentication.authenticator

import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.lib.authenticator.EncryptHelper
import com.meltarix.portal.android.lib.authenticator.keymanager.KeyManager
import com.meltarix.portal.android.lib.authenticator.oauth2client.CredentialStore
import com.meltarix.portal.android.lib.authenticator.oauth2client.JsonOAuth2ClientFactoryFactory
import com.meltarix.portal.android.lib.di.async.DispatcherComponent
import com.meltarix.portal.android.mail.account.AccountModule
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.AuthenticationModuleAdapter
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import com.meltarix.portal.authentication.SignInServer
import com.meltarix.portal.authentication.login.authcodegrant.DebugRegistrationUrlProvider
import com.meltarix.portal.authentication.login.authcodegrant.OAuth2AuthenticatorFactory
import java.lang.reflect.Proxy
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthenticatorTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The authenticator's token requests go to this server through its tokenUrl; it is stopped
     * after each test.
     */
    private val server = SignInServer()
    private val systemAccounts = android.accounts.AccountManager.get(context)
    /**
     * The Android account the token tests add and ask about; its type is also the one passed to
     * addAccount.
     */
    private val systemAccount = Account("anna@example.org", "de.alritor.mobile.android.mail")
    private val loginIntent = Intent("login")

    // Interfaces the app implements, answered by method name.
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Brand 5 is the only value this mail account answers; every other method on it returns null.
     */
    private val mailAccount = proxy<AccountInterfaceJava> { if (it == "getBrand") 5 else null }
    private val preferences = proxy<PreferencesInterface> { if (it == "getAccountByAndroidAccount") mailAccount else null }
    /**
     * addAccount is expected to return exactly this intent under KEY_INTENT.
     */
    private val adapter = proxy<AuthenticationModuleAdapter> { if (it == "getLoginActivityIntent") loginIntent else null }

    // The brand's OAuth2 settings point at the sign-in stand-in.
    private val credentials = CredentialStore {
        """{"gmxde":{"token-endpoint":"${server.tokenUrl}","authorization-endpoint":"http://127.0.0.1/authorize",""" +
            """"client-credentials":{"client-id":"app","client-secret":"secret"}}}"""
    }

    // The AndroidKeyStore is absent under Robolectric: the helper gets a fixed AES key.
    private val key = SecretKeySpec(ByteArray(16) { it.toByte() }, "AES")
    /**
     * The constructor that takes a KeyManager is not public, so it is opened by reflection. The
     * KeyManager proxy returns the fixed key for getKey and 1 for every other method.
     */
    private val encryptHelper = EncryptHelper::class.java.getDeclaredConstructor(KeyManager::class.java)
        .apply { isAccessible = true }.newInstance(proxy<KeyManager> { if (it == "getKey") key else 1 })

    /**
     * The system AccountManager is passed in, so the authenticator reads tokens and user data from
     * the accounts the tests add to it.
     */
    private val authenticator = Authenticator.testInstance(
        context, encryptHelper, adapter, AccountManager(context, preferences),
        OAuth2AuthenticatorFactory(OkHttpClient(), JsonOAuth2ClientFactoryFactory(credentials, context.resources), DebugRegistrationUrlProvider(context)),
        systemAccounts
    )

    /**
     * KEY_CALLER_UID is set to this process's uid, the caller the token tests expect to be served.
     */
    private val options = Bundle().apply { putInt(android.accounts.AccountManager.KEY_CALLER_UID, Process.myUid()) }
    /**
     * A response over an empty Parcel; the tests read each result from the returned Bundle, not
     * through this response.
     */
    private val response = AccountAuthenticatorResponse(Parcel.obtain())

    @After
    fun stop() = server.stop()

    @Test
    fun addAccountOpensTheLoginScreen() {
        val result = authenticator.addAccount(response, systemAccount.type, "mail", arrayOf(), Bundle())
        assertEquals(loginIntent, result.getParcelable<Intent>(android.accounts.AccountManager.KEY_INTENT))
    }

    @Test
    fun storedRefreshTokenYieldsAnAccessToken() {
        // The account is added with no password. Its refresh token is encrypted with the same
        // helper the authenticator holds and stored under the "refresh_token" user data key.
        systemAccounts.addAccountExplicitly(systemAccount, null, null)
        val refreshToken = server.issueRefreshToken()
        systemAccounts.setUserData(systemAccount, "refresh_token", encryptHelper.encryptBase64Unsafe(refreshToken))

        val result = authenticator.getAuthToken(response, systemAccount, "mail", options)
        // Tokens issued by the server begin with "at-", and the expiry value, in epoch
        // milliseconds, must lie after the current time.
        assertTrue(result.toString(), result.getString(android.accounts.AccountManager.KEY_AUTHTOKEN)!!.startsWith("at-"))
        assertTrue(result.getLong("android.accounts.expiry") > System.currentTimeMillis())

        // A revoked refresh token is an invalid grant (code 9), not a token.
        server.revoke(refreshToken)
        val denied = authenticator.getAuthToken(response, systemAccount, "mail", options)
        assertEquals(9, denied.getInt(android.accounts.AccountManager.KEY_ERROR_CODE))
    }

    @Test
    fun otherAppsGetNoToken() {
        // A caller uid one above this process's gets error code 6 and no token, even though no
        // account has been added.
        val result = authenticator.getAuthToken(response, systemAccount, "mail", Bundle().apply { putInt(android.accounts.AccountManager.KEY_CALLER_UID, Process.myUid() + 1) })
        assertEquals(6, result.getInt(android.accounts.AccountManager.KEY_ERROR_CODE))
    }

    @Test
    fun serviceHostsTheAuthenticatorOfTheModuleGraph() {
        // AccountModule gets a dispatcher proxy that answers Dispatchers.IO to every call, plus a
        // no-op listener; AuthenticationModule then takes the same preferences and adapter.
        AccountModule.init(context, preferences, proxy<DispatcherComponent> { Dispatchers.IO }) { _, _ -> }
        AuthenticationModule.init(context, adapter, OkHttpClient(), OkHttpClient(), preferences,
            dagger.Lazy { proxy<NetworkCommunicatorProvider.MobileContextListener> { null } }, proxy { null })
        // The service is created through Robolectric after both modules are initialised; binding
        // with the authenticator action must give a non-null binder.
        val service = Robolectric.setupService(AuthenticationService::class.java)
        assertNotNull(service.onBind(Intent(android.accounts.AccountManager.ACTION_AUTHENTICATOR_INTENT)))
    }
}
