/*
 * Checks that InAppUpdateHelper answers a flexible update check from debug overrides saved in a
 * preferences DataStore, given a Play client that returns null for every call. The expected codes
 * are the two saved versions as the helper reports them: local 9.21.1 gives 921010 and Play 9.22.0
 * gives 922000.
 */
package com.meltarix.portal.helper.update

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import com.meltarix.portal.ads.ApplicationHelper
import com.meltarix.portal.android.mail.commons.appupdate.FlexibleUpdateCheckResult
import com.meltarix.portal.helper.VersionCodeProvider
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InAppUpdateHelperTest {

    @Test
    fun savedFakeUpdateDataAnswersTheResultCheck() = runBlocking {
        // The new temp file is deleted at once, so the DataStore starts with no file, as empty
        // preferences.
        val file = File.createTempFile("in_app_update", ".preferences_pb").apply { delete() }
        val store = InAppUpdateDebugOverridesStore(
            PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) { file }
        )
        // The overrides are written before the helper is built, so its check reads them back from
        // the store.
        store.update(InAppUpdateDebugOverrides(isFakeUpdateDataEnabled = true, playVersion = "9.22.0", localVersion = "9.21.1"))
        // a Play client that answers nothing: only the overrides can give a result
        val play = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppUpdateManager::class.java)) { _, _, _ -> null }
        val helper = InAppUpdateHelper(
            play as AppUpdateManager,
            Dispatchers.IO,
            VersionCodeProvider(ApplicationProvider.getApplicationContext()),
            store,
            ApplicationHelper()
        )

        assertEquals(FlexibleUpdateCheckResult.Available(921010, 922000), helper.checkFlexibleUpdateAvailabilityResult())
    }
}
