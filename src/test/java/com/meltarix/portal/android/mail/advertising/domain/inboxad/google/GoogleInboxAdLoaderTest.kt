/*
 * Checks that a failed Google inbox ad load is reported as finished on the fallback handler's
 * adLoadFinished flow, even when the error takes no fallback. Collaborators the case doesn't reach
 * are proxies answering false or null. Unconfined dispatchers run the loader's coroutines at once
 * on the calling thread.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

import androidx.test.core.app.ApplicationProvider
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.advertising.data.repository.positioning.InboxAdPositioningRepository
import com.meltarix.portal.android.mail.advertising.domain.AdRequestBuilder
import com.meltarix.portal.android.mail.advertising.domain.inboxad.PibaFallbackHandler
import com.meltarix.portal.android.mail.commons.ads.LoadedPibaProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Google inbox ad loader tells the mail list when its loads are over, failed ones included. */
@RunWith(RobolectricTestRunner::class)
class GoogleInboxAdLoaderTest {

    @Test
    fun loadFailingWithoutFallbackFinishesTheLoad() = runBlocking {
        // Unconfined runs launched work immediately, so the failure is handled within the call
        // below.
        val dispatcher = Dispatchers.Unconfined
        val fallbackHandler = PibaFallbackHandler(none(), none(), InboxAdPositioningRepository(none(), dispatcher), none(), none())
        val loader = GoogleInboxAdLoader(
            GoogleInboxAdLoaderHelper(ApplicationProvider.getApplicationContext(), none(), GoogleMobileAdsClient(), dispatcher),
            none(), TimeRetriever(), none(), none(), dispatcher, dispatcher, LoadedPibaProvider(TimeRetriever()),
            AdRequestBuilder(none(), none()), fallbackHandler
        )
        // UNDISPATCHED starts collecting before the failure is reported, so the emission is not
        // missed. After 2 seconds with no emission the result is null.
        val finished = async(start = CoroutineStart.UNDISPATCHED) { withTimeoutOrNull(2_000) { fallbackHandler.adLoadFinished.first() } }

        // an error that takes no fallback (only no fill and network errors do)
        loader.onAdFailedToLoad("ad-1", LoadAdError(LoadAdError.ErrorCode.INTERNAL_ERROR, "Internal error."))

        // Null here means no finished signal arrived within the timeout.
        assertNotNull(finished.await())
    }

    /** A collaborator this case doesn't reach: answers false or null. */
    private inline fun <reified T : Any> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        } as T
}
