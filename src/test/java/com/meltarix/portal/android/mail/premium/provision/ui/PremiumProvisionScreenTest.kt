/*
 * Renders PremiumProvisionScreen directly inside a bare ComponentActivity with a fixed ViewState
 * and no view model, then collects every action the screen emits into a list. The test reads the
 * Compose semantics tree through the same root search as the activity test and fires the button's
 * click action directly. The expected texts come from the brand name given in the state.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionViewModel.PremiumProvisionAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The provision screen lists the brand's benefits; once the countdown is over its button finishes the screen. */
@RunWith(RobolectricTestRunner::class)
class PremiumProvisionScreenTest {
    private fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    /**
     * Collects texts from the whole subtree, so a button counts its child label as its own.
     */
    private fun SemanticsNode.texts() = all().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun showsTheBenefitsAndTheButtonSendsTheClick() {
        // remainingMillis 0 together with buttonEnabled true puts the button in its clickable
        // state from the start.
        val state = ViewState(brandName = "Example Mail", isMailcom = false, hasPremiumLookAndFeel = false,
            initialDelayMillis = 12000, remainingMillis = 0, buttonEnabled = true)
        val actions = mutableListOf<PremiumProvisionAction>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { NovaTheme { PremiumProvisionScreen(state, onAction = { actions += it }) } }
        // Runs the pending main looper work so the composition exists before the semantics tree is
        // read.
        ShadowLooper.idleMainLooper()

        val root = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode
        assertTrue(root.texts().containsAll(listOf("Welcome to Example Mail", "Your benefits at a glance", "No Example Mail newsletter", "NEXT")))
        // single fails unless exactly one clickable node has a subtree text of exactly ["NEXT"];
        // an ancestor with more texts does not match.
        root.all().single { it.config.getOrNull(SemanticsActions.OnClick) != null && it.texts() == listOf("NEXT") }
            .config[SemanticsActions.OnClick].action!!()
        // The click produces exactly one OnButtonClick and no other action.
        assertEquals(listOf<PremiumProvisionAction>(PremiumProvisionAction.OnButtonClick), actions)
    }
}
