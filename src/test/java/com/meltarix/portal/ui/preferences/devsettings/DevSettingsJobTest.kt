/*
 * Presses through the developer settings, a Compose screen, by finding its Compose root in the
 * window and walking its semantics tree, since it has no views to look up by id. composeRoot finds
 * the root, nodes flattens the tree from it, and texts reads each node's Text property; together
 * they give the notice check and the close button search. The main looper is idled after the
 * activity is built and again after the click so that composition and finishing actually run.
 */
package com.meltarix.portal.ui.preferences.devsettings

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meltarix.portal.GmxMailApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The developer settings as the settings screen's developer row opens them (DevSettingsActivity, injected by the app's graph),
 * whose screen shows its notice and closes with its button.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class DevSettingsJobTest {
    /**
     * Depth-first search of the view tree that returns the first view implementing
     * ViewRootForTest, or null when the window has none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /**
     * The node itself comes first, then every descendant in depth-first order.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * A node without a Text property gives an empty list, not null.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @Test
    fun developerRowOpensTheDeveloperSettings() {
        // the settings screen's developer row calls DevSettingsLauncher.start
        val settings = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        DevSettingsLauncher.start(settings)
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(DevSettingsActivity::class.java.name, opened.component!!.className)

        val developer = Robolectric.buildActivity(DevSettingsActivity::class.java, opened).setup().get()
        // Lets composition run so the semantics tree already holds the notice when it is read.
        ShadowLooper.idleMainLooper()
        val root = composeRoot(developer.window.decorView)!!.semanticsOwner.rootSemanticsNode
        assertTrue(nodes(root).flatMap { texts(it) }.contains("Screen not implemented yet."))

        // Needs both the Close text and a click action, so a text-only node does not match.
        val close = nodes(root).first { "Close" in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
        close.config[SemanticsActions.OnClick].action!!.invoke()
        // The finish started by the click takes effect only once the looper runs.
        ShadowLooper.idleMainLooper()
        assertTrue(developer.isFinishing)
    }
}
