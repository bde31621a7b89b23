/*
 * Walks from the module's settings screen to the general preferences screen. Setup replaces the
 * window recomposer factory so endless animations cancel and idling finishes. The test polls the
 * unmerged semantics tree with framesUntil and clicks the general row through its OnClick action.
 * It takes the intent that click started from the shadow activity and builds the next activity
 * from it. Every activity built joins the controllers list, which teardown closes before it
 * restores the factory.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings

import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlin.coroutines.cancellation.CancellationException
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.modules.FileModule
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferencesActivity
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The module's settings screen, started by the intent the module hands the host, lists the general and notification
 * settings and the cloud account; its general row opens the general preferences screen, which lists its entries.
 */
@OptIn(InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class SettingsActivityTest {
    private val app = ApplicationProvider.getApplicationContext<CloudTestApp>()
    private lateinit var host: CloudTransferTestHost
    private var recomposers: WindowRecomposerFactory? = null
    /**
     * Each activity is added as it is built, so tearDown closes every one even when an assertion
     * fails midway.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
        recomposers = WindowRecomposerPolicy.getAndSetFactory { it.createLifecycleAwareWindowRecomposer(NoInfiniteAnimations) }
    }

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        recomposers?.let { WindowRecomposerPolicy.setFactory(it) }
        host.close()
    }

    @Test
    fun settingsListTheAccountAndOpenTheGeneralPreferences() {
        val general = app.getString(R.string.cloud_preferences_general_settings)
        val notifications = app.getString(R.string.cloud_preferences_notifications)
        // The host's Android account name is the login the account row is expected to show.
        val login = host.androidAccount.name
        val intent = FileModule(false).settings.getIntentToSettingsActivity(app)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).also { controllers += it }.setup().get()

        val listed = framesUntil { settings.texts().containsAll(listOf(general, notifications, login)) }
        assertTrue(settings.texts().toString(), listed)

        // clickableWithText picks the innermost clickable node whose subtree holds the text, so
        // the row itself is clicked and not an outer container.
        settings.root()!!.clickableWithText(general)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Peeks first, so polling does not consume the started intent; nextStartedActivity then
        // takes it off the queue.
        assertTrue(framesUntil { shadowOf(settings).peekNextStartedActivity() != null })
        val next = shadowOf(settings).nextStartedActivity
        // Compares class names from the intent's component; for an intent without a component, the
        // non-null assertion throws here.
        assertEquals(GeneralPreferencesActivity::class.java.name, next.component!!.className)

        // The intent started by the click feeds a new controller, because Robolectric does not
        // launch started activities by itself.
        val preferences = Robolectric.buildActivity(GeneralPreferencesActivity::class.java, next).also { controllers += it }.setup().get()
        val heading = app.getString(R.string.cloud_pref_text_general_title)
        val shown = framesUntil { heading in preferences.texts() }
        assertTrue(preferences.texts().toString(), shown)
    }

    /**
     * Stops endless frame loops as Compose's own test rule does: an infinite transition (a progress indicator) or a
     * popup's position polling asks for a frame in every frame, so an idling looper would never run dry.
     */
    private object NoInfiniteAnimations : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
            throw CancellationException("no infinite animations in a test")
    }

    /** Idles the main looper (frames run as they are asked for) until the condition holds, or gives up. */
    private fun framesUntil(timeoutMillis: Long = 60_000, condition: () -> Boolean): Boolean {
        // Each round runs everything due on the main looper and then checks the condition; after
        // the timeout, the condition is checked once more and that result is returned.
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    /**
     * Unmerged, so each Text stays on its own node and clickableWithText can find the innermost
     * clickable one; the result is null when the window holds no Compose view.
     */
    private fun Activity.root() = window.decorView.composeRoot()?.semanticsOwner?.unmergedRootSemanticsNode

    private fun Activity.texts() = root()?.texts().orEmpty()

    private fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }

    /**
     * Texts of this node and its whole subtree in depth-first order, with the node's own texts
     * first.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    /** The innermost clickable node holding [text]. */
    private fun SemanticsNode.clickableWithText(text: String): SemanticsNode? =
        children.firstNotNullOfOrNull { it.clickableWithText(text) }
            ?: takeIf { SemanticsActions.OnClick in config && text in texts() }
}
