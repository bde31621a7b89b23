/*
 * Checks that, on a fresh Robolectric app, the preference-based version history holds only the
 * current version name, "9.21.1".
 */
package com.meltarix.portal.helper.versionhistory

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefsAppVersionHistoryFactoryTest {

    @Test
    fun theFirstRunShowsOnlyTheCurrentVersion() {
        val context = ApplicationProvider.getApplicationContext<Context>()

        val history = PrefsAppVersionHistoryFactory().appVersionHistoryInfo(context)!!

        assertEquals("9.21.1", history.versionHistory())
    }
}
