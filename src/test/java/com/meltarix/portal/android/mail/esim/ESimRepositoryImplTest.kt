/*
 * Builds ESimRepositoryImpl from wrappers over the Robolectric context and a network stack whose
 * AccountManager reads its preferences from a proxy that answers null to every call. The first
 * test flips the shadowed EuiccManager between enabled and disabled and reads the offer type and
 * tracking values after each flip. The second test checks that a failing URL decoration hands back
 * the URL unchanged.
 */
package com.meltarix.portal.android.mail.esim

import android.content.Context
import android.telephony.euicc.EuiccManager
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.commons.esim.ESimOfferType
import com.meltarix.portal.android.mail.esim.abstraction.BrandHelperWrapper
import com.meltarix.portal.android.mail.esim.abstraction.EuiccManagerWrapper
import com.meltarix.portal.android.mail.esim.data.network.EsimShopOfferCommunicator
import com.meltarix.portal.android.mail.esim.data.network.EsimShopOfferNetworkCommunicatorProvider
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Every field is created again for each test method, because JUnit makes a new instance per test.
 */
@RunWith(RobolectricTestRunner::class)
class ESimRepositoryImplTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    // No account is stored, so every account lookup of the shop call fails.
    private val accountManager = AccountManager(
        context,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferencesInterface::class.java)) { _, _, _ -> null }
            as PreferencesInterface
    )

    /**
     * The lambdas that call error("unused") throw IllegalStateException if they are invoked. These
     * tests pass only while neither path reaches them.
     */
    private val repository = ESimRepositoryImpl(
        EuiccManagerWrapper(context),
        BrandHelperWrapper(context),
        { accountManager },
        EsimShopOfferCommunicator(
            EsimShopOfferNetworkCommunicatorProvider(
                NetworkCommunicatorProvider(context, accountManager, { error("unused") }, object : NetworkCommunicatorProvider.LogoutListener {
                    override fun onLogoutReceived(accountId: AccountId, reason: Int) = Unit
                }),
                OkHttpClient(),
                context
            )
        ),
        { error("unused") },
        { false },
    )

    @Test
    fun offerTypeAndTrackingFollowTheDevicesESimSupport() {
        // The shadow decides what EuiccManager.isEnabled reports. The repository reads the new
        // value after each flip, so eSimOfferType is worked out on each read rather than fixed at
        // construction.
        shadowOf(context.getSystemService(EuiccManager::class.java)).setIsEnabled(true)
        assertEquals(ESimOfferType.ESIM, repository.eSimOfferType)
        assertEquals("navdrawer.esim-button", repository.componentPath)

        shadowOf(context.getSystemService(EuiccManager::class.java)).setIsEnabled(false)
        // With eSIM disabled the type becomes MOBILFUNK, and the media code is checked instead of
        // the component path.
        assertEquals(ESimOfferType.MOBILFUNK, repository.eSimOfferType)
        assertEquals("05505768", repository.mediaCode)
    }

    @Test
    fun aFailedDecorationHandsBackTheUndecoratedUrl() = runBlocking {
        val url = "https://shop.example/esim"
        // With no stored account for AccountId("acc-1", 1), the decoration fails and the exact
        // input string comes back.
        assertEquals(url, repository.decorateESimOfferUrl(AccountId("acc-1", 1), url))
    }
}
