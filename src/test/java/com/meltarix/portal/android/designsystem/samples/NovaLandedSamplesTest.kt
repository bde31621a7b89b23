/*
 * Composes a column of design-system samples and buttons inside NovaTheme, plus a top app bar
 * inside LooksTheme. It idles the main looper and then gathers every Text semantics value from the
 * unmerged tree. The assertion requires only that each expected label appears somewhere. Order,
 * count and extra texts do not matter, and the collected list is printed when the assertion fails.
 */
package com.meltarix.portal.android.designsystem.samples

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.button.NovaConnectedButtonGroup
import com.meltarix.portal.android.designsystem.component.button.NovaSplitButton
import com.meltarix.portal.android.designsystem.component.button.NovaTextButton
import com.meltarix.portal.android.designsystem.component.button.ProvideButtonFeature
import com.meltarix.portal.android.designsystem.theme.NovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksTopAppBar2
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The newly landed design-system samples, buttons and the Looks top app bar render and show their labels. */
@RunWith(RobolectricTestRunner::class)
class NovaLandedSamplesTest {
    @Test
    fun landedSamplesAndButtonsShowTheirTexts() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Both themes are composed as siblings in the same content, so a single semantics tree
        // holds the labels of both.
        activity.setContent {
            NovaTheme(NovaBrand.Gmx, isDarkTheme = false) {
                Column {
                    FlipContentSample(flipped = true, modifier = Modifier.size(40.dp))
                    NovaButton(onClick = {}) { Text("Send") }
                    // The text button is wrapped in ProvideButtonFeature with allowPremium = true;
                    // only its "Premium" label is checked.
                    ProvideButtonFeature(allowPremium = true) { NovaTextButton(onClick = {}) { Text("Premium") } }
                    NovaSplitButton(text = "Split", onLeadingClick = {}, checked = false, onTrailingClick = {})
                    // Two toggleable items, one checked and one unchecked, each expected by its
                    // label "Day" or "Week".
                    NovaConnectedButtonGroup {
                        toggleableItem(checked = true, label = "Day", onCheckedChange = {})
                        toggleableItem(checked = false, label = "Week", onCheckedChange = {})
                    }
                    // Some expected labels, such as "Max 11 letter wor...", are not written in
                    // this test. They have to come from composables composed here that set their
                    // own texts.
                    SampleAttachmentOverflowRowWithoutOverflowContent()
                }
            }
            LooksTheme { LooksTopAppBar2(title = { Text("Inbox") }, subtitle = { Text("3 unread") }) }
        }
        // Lets composition finish on the main looper before the semantics tree is read.
        ShadowLooper.idleMainLooper()

        val texts = mutableListOf<String>()
        collect(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode, texts)
        // containsAll ignores order and duplicates. A label missing from the tree fails the test,
        // with the whole collected list as the message.
        assertTrue(texts.toString(), texts.containsAll(listOf("Send", "Premium", "Split", "Day", "Week", "Max 11 letter wor...", "Hellofresh", "Inbox", "3 unread")))
    }

    /**
     * Depth-first search for the Compose view root. firstNotNullOfOrNull stops at the first child
     * subtree that yields one, and the function returns null if none does.
     */
    private fun root(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    private fun collect(node: SemanticsNode, texts: MutableList<String>) {
        // The Text property holds a list of annotated strings; each one's plain text is appended.
        // Reading the unmerged tree keeps each label on its own node.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach { collect(it, texts) }
    }
}
