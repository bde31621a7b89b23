package com.meltarix.portal.deeplink

import android.content.Intent
import android.net.Uri
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.ana.route.AppRoute
import com.meltarix.portal.android.mail.uppnative.ui.UppNativeActivity
import com.meltarix.portal.ui.HostActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A deep link ("link." host of the brand's portal) tapped outside the app: Android resolves it by the manifest's
 * filters to the host screen, which resolves it as an ANA action link and opens the screen the action names (here the
 * native content screen of "upp/showContent").
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobTest {

    @Test
    fun deepLinkOpensItsScreen() = SignedInApp().use { app ->
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://link.gmx.net/upp/showContent?forceContent=inbox-tips"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val targets = app.context.packageManager.queryIntentActivities(link, 0).map { it.activityInfo.name }
        assertEquals(listOf(HostActivity::class.java.name), targets)

        val host = Robolectric.buildActivity(HostActivity::class.java, Intent(link).setClassName(app.context, targets.single())).setup().get()

        var opened: Intent? = null
        app.waitFor("the link's screen opened") { shadowOf(host).nextStartedActivity?.also { opened = it } != null }
        assertEquals(UppNativeActivity::class.java.name, opened!!.component!!.className)
        @Suppress("DEPRECATION")
        val route = opened!!.getSerializableExtra("com.meltarix.portal.ana.ANA_INTERNAL_NAV_PATH") as AppRoute
        assertEquals("inbox-tips", route.queryParams()["forceContent"])
    }
}
