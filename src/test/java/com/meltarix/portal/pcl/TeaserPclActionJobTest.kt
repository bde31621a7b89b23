package com.meltarix.portal.pcl

import android.net.Uri
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.ui.HostActivity
import com.meltarix.portal.ui.preferences.AccountSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A teaser's action in the mail app, as the teaser hands it to the host's PCL action executor (the host provides the
 * executor and is its callback): an allowed action (open the account settings) starts its screen from the host with the
 * teaser's campaign and parameters; an action not on the executor's list runs nothing.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class TeaserPclActionJobTest {
    @Test
    fun teaserActionOpensItsScreenFromTheHost() = SignedInApp().use { app ->
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        while (shadowOf(host).nextStartedActivity != null) Unit // what the host started on its own
        val executor = host.getPCLActionExecutor()

        assertTrue(executor.executeAction(Uri.parse("action://open_account_settings?campaign=spring&uuid=${app.account.uuid}")))
        val started = shadowOf(host).nextStartedActivity
        assertEquals(AccountSettingsActivity::class.java.name, started.component?.className)
        assertEquals("info.layer.link", started.action)
        assertEquals("spring", started.getStringExtra("info.layer.pcl.campaign"))
        assertEquals(app.account.uuid, started.getStringExtra("uuid"))

        assertFalse(executor.executeAction(Uri.parse("action://delete_all_mails")))
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
