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

    @Test
    fun launcherWithAnAccountShowsTheMailTab() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SignedInApp().use { signedIn ->
            signedIn.service.addMail("INBOX", "Carl <carl@example.org>", "Lunch on Friday?", "<p>Noon?</p>")
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val host = Robolectric.buildActivity(HostActivity::class.java, launch).setup().get()

            assertFalse(host.isFinishing)
            assertTrue(host.currentMainFragment is MainFragment)
            signedIn.waitFor("the stand-in's mail in the list") { "Lunch on Friday?" in texts(host.window.decorView) }
        }
    }

    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> = into.also {
        if (view.visibility != View.VISIBLE) return into
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewRootForTest) texts(view.semanticsOwner.unmergedRootSemanticsNode, into)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
    }

    private fun texts(node: SemanticsNode, into: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { into += it.text }
        node.children.forEach { texts(it, into) }
    }
}
