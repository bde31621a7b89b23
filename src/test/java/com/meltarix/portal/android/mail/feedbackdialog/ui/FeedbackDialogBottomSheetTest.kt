/*
 * Composes FeedbackDialogBottomSheet directly in a ComponentActivity, wrapped in LooksTheme. It
 * then walks the Compose semantics tree under the activity's decor view to find texts and
 * clickable nodes. No rating is given, so Send must be disabled, while Later calls the
 * onNegativeBtnClicked lambda.
 */
package com.meltarix.portal.android.mail.feedbackdialog.ui

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.feedbackdialog.domain.FeedbackDialogConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The feedback dialog shows its config's texts; rating is required before the feedback can be sent. */
@RunWith(RobolectricTestRunner::class)
class FeedbackDialogBottomSheetTest {
    /**
     * Returns the first view in the tree, depth first, that implements ViewRootForTest, or null if
     * there is none.
     */
    private fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }

    /**
     * Returns the node and all its descendants, in pre-order.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    /**
     * Gathers every Text entry in the node's subtree.
     */
    private fun SemanticsNode.texts() = all().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun showsTheConfigAndNeedsARatingToSend() {
        val config = FeedbackDialogConfig("How do you like the inbox?", "Rate it", "Send", "Later", "Cancel", "Your comment",
            "No personal data, please.", "oneinbox", "appstart", 1, "group", "optional")
        var later = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // onNegativeBtnClicked is the only callback given here. It sets later.
        activity.setContent { LooksTheme { FeedbackDialogBottomSheet(config, onNegativeBtnClicked = { later = true }) } }
        // Runs the pending main-thread work, so the composition is laid out before the tree is
        // read.
        ShadowLooper.idleMainLooper()

        val root = activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode
        assertTrue(root.texts().containsAll(listOf("How do you like the inbox?", "Your comment", "optional", "No personal data, please.", "Later", "Send")))
        // Clickable nodes that carry text. Each button's label sits in its own subtree.
        val buttons = root.all().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.texts().isNotEmpty() }
        val send = buttons.single { it.texts() == listOf("Send") }
        // The Disabled key being present on Send shows that sending is blocked until a rating is
        // chosen.
        assertTrue(SemanticsProperties.Disabled in send.config)
        buttons.single { it.texts() == listOf("Later") }.config[SemanticsActions.OnClick].action!!()
        assertEquals(true, later)
    }
}
