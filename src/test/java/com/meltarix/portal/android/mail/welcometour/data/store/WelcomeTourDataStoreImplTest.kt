/*
 * Checks that a flavour saved for one account id reads back for that id, and that an id with
 * nothing saved reads as UNKNOWN.
 */
package com.meltarix.portal.android.mail.welcometour.data.store

import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.lib.mobilecontext.services.OnboardingFlavor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WelcomeTourDataStoreImplTest {

    @Test
    fun keepsTheOnboardingFlavourPerAccountAndAnswersUnknownForOthers() = runBlocking {
        val store = WelcomeTourDataStoreImpl(ApplicationProvider.getApplicationContext())
        store.saveFlavour("acc-1", OnboardingFlavor.PRO)

        assertEquals(OnboardingFlavor.PRO, store.flavour("acc-1"))
        assertEquals(OnboardingFlavor.UNKNOWN, store.flavour("acc-2"))
    }
}
