package com.meltarix.portal.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.login.mainscreen.AuthenticationMainActivity
import com.meltarix.portal.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The program starts as Android starts it: the manifest's Application, then its MAIN/LAUNCHER activity: the login entry
 * without an account, the mail tab with the stand-in's mails with one (SignedInApp).
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @After
    fun resetGraph() = SignedInApp.resetGraph()

    @Test
    fun launcherWithoutAnAccountOpensTheLoginEntry() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is GmxMailApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(HostActivity::class.java.name, launch.component!!.className)

        val host = Robolectric.buildActivity(HostActivity::class.java, launch).setup().get()

        assertTrue(host.isFinishing)
        assertEquals(AuthenticationMainActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
