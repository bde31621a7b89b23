package com.meltarix.portal.android.mail

import android.accounts.Account
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.meltarix.portal.android.lib.authenticator.oauth2client.CredentialStore
import com.meltarix.portal.android.lib.authenticator.oauth2client.JsonOAuth2ClientFactoryFactory
import com.meltarix.portal.android.lib.mobilecontext.MobileContext
import com.meltarix.portal.android.lib.requestflow.AccessTokenProvider
import com.meltarix.portal.android.lib.requestflow.MobileContextProvider
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.authentication.network.MobileContextLoginSession
import com.meltarix.portal.authentication.network.NetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import com.meltarix.portal.authentication.SignInServer
import com.meltarix.portal.mailservice.stub.MailServiceStandIn
import java.lang.reflect.Proxy
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * One mail account as a finished login leaves it (the Android account with its tokens), on Wi-Fi, whose service
 * document is the mail service stand-in's, with SignInServer as token endpoint, for module tests on a plain
 * Application (the account through the account module's classes: a mail account answered by name). The brand's OAuth2
 * config (its "context-endpoint") is hidden in the empty R.raw.oauth2, so the account's network communicator is built
 * as NetworkCommunicatorProvider builds it, from the test's own credential store, and handed to the provider as its
 * cached one for the account ([signIn], which LoopbackMobileContext uses too). Under the program's Application,
 * SignedInApp makes the program's own account and hands this communicator to the program's provider.
 */
class MailServiceTestAccount(private val context: Context) : AutoCloseable {
    val address = "anna@example.org"
    val service = MailServiceStandIn(address)
    val signIn = SignInServer()
    val androidAccount = Account(address, ACCOUNT_TYPE)
    val accountId = AccountId("6b3c1f1e-2d4a-4c55-9a7e-1f2e3d4c5b6a", 1)

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val mailAccount = proxy<AccountInterfaceJava> {
        when (it) { "getUuid" -> accountId.uuid; "getId" -> accountId.databaseId; "getAndroidAccount" -> androidAccount
            "getEmail", "getLoginName" -> address; "getBrand" -> 5; "getCountryCodeIso" -> "DE"; else -> null }
    }
    val accountManager = AccountManager(context, proxy<PreferencesInterface> {
        when (it) { "getAccount" -> mailAccount; "getAccounts" -> listOf(mailAccount); else -> null }
    })
    val networkCommunicatorProvider = NetworkCommunicatorProvider(context, accountManager, { proxy() }, proxy())
    val networkCommunicator = signIn(context, networkCommunicatorProvider, accountId, androidAccount, "gmxde",
        service.baseUrl, signIn.tokenUrl, listOf("context", MailServiceStandIn.MAIL_SCOPE))

    init {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    override fun close() {
        service.stop()
        signIn.stop()
    }

    companion object {
        const val ACCOUNT_TYPE = "de.alritor.mobile.android.mail"

        /**
         * The sign-in a finished login leaves for [account]: the Android account with an access token for each of
         * [scopes], and [provider]'s communicator for [accountId], built as NetworkCommunicatorProvider builds it (with
         * the provider's own listeners) but from the test's credential store: [brand]'s context endpoint
         * [contextEndpoint] (the service document's base), its token endpoint [tokenEndpoint].
         */
        @Suppress("UNCHECKED_CAST")
        fun signIn(context: Context, provider: NetworkCommunicatorProvider, accountId: AccountId, account: Account, brand: String,
                   contextEndpoint: String, tokenEndpoint: String, scopes: List<String>): NetworkCommunicator {
            val systemAccounts = android.accounts.AccountManager.get(context)
            systemAccounts.addAccountExplicitly(account, null, null)
            scopes.forEach { systemAccounts.setAuthToken(account, it, "at-$it") }
            val tokens = AccessTokenProvider.newInstance(systemAccounts, account)
            val credentials = CredentialStore {
                """{"$brand":{"token-endpoint":"$tokenEndpoint","authorization-endpoint":"$tokenEndpoint",""" +
                    """"context-endpoint":"$contextEndpoint","client-credentials":{"client-id":"app","client-secret":"secret"}}}"""
            }
            fun field(name: String): Any = NetworkCommunicatorProvider::class.java.getDeclaredField(name).apply { isAccessible = true }.get(provider)
            val contextListener = field("mobileContextListener") as dagger.Lazy<NetworkCommunicatorProvider.MobileContextListener>
            val logoutListener = field("logoutListener") as NetworkCommunicatorProvider.LogoutListener
            val session = MobileContextLoginSession(
                MobileContextProvider(context, tokens),
                JsonOAuth2ClientFactoryFactory(credentials, context.resources).oAuth2ClientFactory(brand),
                object : NetworkCommunicator.MobileContextListener {
                    override fun onMobileContextReceived(context: MobileContext) = contextListener.get().onMobileContextReceived(accountId, context)
                },
                object : NetworkCommunicator.LogoutListener {
                    override fun onLogoutReceived(error: Int) = logoutListener.onLogoutReceived(accountId, error)
                },
            )
            return NetworkCommunicator.createOAuth2NetworkCommunicator(tokens, session).also {
                (field("accountToNetworkCommunicator") as MutableMap<AccountId, NetworkCommunicator>)[accountId] = it
            }
        }
    }
}
