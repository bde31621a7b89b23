package com.meltarix.portal.android.mail.login.webauthentication

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.login.webauthentication.model.CodeGrantEffect
import com.meltarix.portal.android.mail.welcometour.R
import com.meltarix.portal.android.mail.welcometour.ui.WelcomeTourActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The steps after a finished login as the program takes them: the web login, its code grant done, opens the welcome
 * tour (not the older login wizard of login.onboarding, which nothing starts) for the new account; the tour shows its
 * first eligible page, and never the contacts or calendar sync pages (the tour's eligibility rules rule them out).
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class AfterLoginTourJobTest {
    private val app = SignedInApp()

    @After
    fun stop() = app.close()

    @Test
    fun finishedLoginOpensTheWelcomeTour() {
        ShadowChoreographer.setPaused(true)
        val login = Robolectric.buildActivity(WebAuthenticationActivity::class.java,
            WebAuthenticationActivity.getWebLoginIntent(app.context, Source.INSTALL)).setup().get()

        login.handleSideEffect(CodeGrantEffect.Finish.WithWelcomeTour(app.accountId, Source.INSTALL))

        val next = shadowOf(login).nextStartedActivity
        assertEquals(WelcomeTourActivity::class.java.name, next.component!!.className)
        val tour = Robolectric.buildActivity(WelcomeTourActivity::class.java, next).setup().get()
        val shown = app.waitForValue("a page of the tour", clockMoves = true) { texts(tour.window.decorView).takeIf { it.isNotEmpty() } }
        assertFalse(shown.toString(), tour.getString(R.string.welcome_tour_card_dav_headline) in shown)
        assertFalse(shown.toString(), tour.getString(R.string.welcome_tour_cal_dav_headline) in shown)
        assertFalse(tour.isFinishing)
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
