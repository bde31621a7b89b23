package com.meltarix.portal.trackandtrace.ui

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.mail.R
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Package tracking of the signed-in account: with the smart inbox terms accepted but the smart inbox off (as the
 * permission service holds them, fetched by the after-login steps), its onboarding, as a smart category's empty state
 * (CategoryRejectionFragment) opens it with the app's own permission pages, shows the pages with the activate button.
 * (The mail list's entry shows the pages of the remote onboarding configuration, from a server the hidden
 * R.string.cocosLookUpURL names.)
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class PackageTrackingJobTest {

    @Test
    fun onboardingShown() = SignedInApp(afterLoginSteps = false).use { app ->
        app.service.packageTracking = true
        app.service.permissions["SI_SMART_INBOX"] = "INVALID" to "1.3.0"
        runBlocking(Dispatchers.IO) { AuthenticationModule.authenticationComponent.provideModuleAdapter().doAfterLoginSteps(app.account) }

        val intent = OnboardingActivity.getIntent(app.context, app.account.uuid)
            .putExtra("info.layer.pcl.campaign", "smartcategory_emptystate")
        val screen = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.onboarding_viewpager)
        app.waitFor("the onboarding pages") { (pager.adapter?.count ?: 0) > 0 || screen.isFinishing }
        assertFalse(screen.isFinishing)
        assertTrue(pager.adapter!!.count >= 2)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.onboarding_activate_button).visibility)
    }
}
