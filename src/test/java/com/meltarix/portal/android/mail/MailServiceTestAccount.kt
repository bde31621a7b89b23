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
 * document is the mail service stand-in's. The brand's OAuth2 config (its "context-endpoint") is hidden in the empty
 * R.raw.oauth2, so the account's network communicator is built as NetworkCommunicatorProvider builds it, from the
 * test's own credential store (the stand-in's document, SignInServer's token endpoint), and handed to the provider as
 * its cached one for the account.
 */
class MailServiceTestAccount(private val context: Context) : AutoCloseable {
    val address = "anna@example.org"
    val service = MailServiceStandIn(address)
    private val signIn = SignInServer()
    val androidAccount = Account(address, "de.alritor.mobile.android.mail")
    val accountId = AccountId("6b3c1f1e-2d4a-4c55-9a7e-1f2e3d4c5b6a", 1)

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val mailAccount = proxy<AccountInterfaceJava> {
        when (it) { "getUuid" -> accountId.uuid; "getId" -> accountId.databaseId; "getAndroidAccount" -> androidAccount
            "getEmail", "getLoginName" -> address; "getBrand" -> 5; "getCountryCodeIso" -> "DE"; else -> null }
    }
    val accountManager = AccountManager(context, proxy<PreferencesInterface> {
        when (it) { "getAccount" -> mailAccount; "getAccounts" -> listOf(mailAccount); else -> null }
    })

    private val credentials = CredentialStore {
        """{"gmxde":{"token-endpoint":"${signIn.tokenUrl}","authorization-endpoint":"${signIn.tokenUrl}",""" +
            """"context-endpoint":"${service.baseUrl}","client-credentials":{"client-id":"app","client-secret":"secret"}}}"""
    }

    val networkCommunicator: NetworkCommunicator by lazy {
        val tokens = AccessTokenProvider.newInstance(android.accounts.AccountManager.get(context), androidAccount)
        NetworkCommunicator.createOAuth2NetworkCommunicator(tokens, MobileContextLoginSession(
            MobileContextProvider(context, tokens),
            JsonOAuth2ClientFactoryFactory(credentials, context.resources).oAuth2ClientFactory("gmxde"),
            object : NetworkCommunicator.MobileContextListener { override fun onMobileContextReceived(context: MobileContext) = Unit },
            object : NetworkCommunicator.LogoutListener { override fun onLogoutReceived(error: Int) = Unit },
        ))
    }

    val networkCommunicatorProvider: NetworkCommunicatorProvider by lazy {
        NetworkCommunicatorProvider(context, accountManager, { error("unused") }, object : NetworkCommunicatorProvider.LogoutListener {
            override fun onLogoutReceived(accountId: AccountId, reason: Int) = Unit
        }).also { provider ->
            @Suppress("UNCHECKED_CAST")
            (NetworkCommunicatorProvider::class.java.getDeclaredField("accountToNetworkCommunicator")
                .apply { isAccessible = true }.get(provider) as MutableMap<AccountId, NetworkCommunicator>)[accountId] = networkCommunicator
        }
    }

    init {
        val systemAccounts = android.accounts.AccountManager.get(context)
        shadowOf(systemAccounts).addAccount(androidAccount)
        systemAccounts.setAuthToken(androidAccount, "context", "context-token")
        systemAccounts.setAuthToken(androidAccount, MailServiceStandIn.MAIL_SCOPE, "mail-token")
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
}
