/*
 * Opens FeedbackBottomSheetDialog in a Robolectric FragmentActivity. A proxy Tracker records each
 * callTracker call as "arg0 section-trop-value arg2", and a proxy injection component hands that
 * Tracker to TrackingModule. The test reads the dialog's Compose semantics tree from the dialog's
 * own window, clicks the node labelled "Later", and then checks that the tracked events came in
 * order and that the fragment was removed. The tracking and module setup must come before
 * showDialog.
 */
package com.meltarix.portal.android.mail.feedbackdialog.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.meltarix.portal.android.mail.feedbackdialog.di.FeedbackDialogModule
import com.meltarix.portal.android.mail.feedbackdialog.domain.FeedbackDialogConfig
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.TrackingModule
import com.meltarix.portal.android.mail.tracking.di.TrackingInjectionComponent
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The feedback sheet opens from its arguments, tracks its campaign and variant, and "later" closes it. */
@RunWith(RobolectricTestRunner::class)
class FeedbackBottomSheetDialogTest {
    /**
     * The host activity implements FeedbackDialogCallback. onFeedbackClick does nothing, since
     * this test never sends feedback.
     */
    class HostActivity : FragmentActivity(), FeedbackDialogCallback {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The Material theme is set before super.onCreate so that it is in place before any
            // views or fragments are created. Material components need a MaterialComponents theme.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun onFeedbackClick() = Unit
    }

    /**
     * Depth-first search of the view tree for the first view that implements ViewRootForTest, the
     * Compose host. Returns null if the tree has none.
     */
    private fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }

    /**
     * Returns the node followed by all its descendants, in pre-order.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    /**
     * Collects the Text entries of the node and all its descendants. One node may contribute
     * several strings.
     */
    private fun SemanticsNode.texts() = all().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun sheetTracksItsCampaignAndLaterClosesIt() {
        val tracked = mutableListOf<String>()
        // Every Tracker method returns null, and only callTracker is recorded. args[1] must be a
        // TrackerSection, or the cast throws.
        val tracker = Proxy.newProxyInstance(Tracker::class.java.classLoader, arrayOf(Tracker::class.java)) { _, m, args ->
            if (m.name == "callTracker") tracked += "${args[0]} ${(args[1] as TrackerSection).tropValue} ${args[2]}"
            null
        } as Tracker
        // Other component methods return null, so only getTracker is expected to be called.
        TrackingModule.trackingInjectionComponent = Proxy.newProxyInstance(TrackingInjectionComponent::class.java.classLoader,
            arrayOf(TrackingInjectionComponent::class.java)) { _, m, _ -> if (m.name == "getTracker") tracker else null } as TrackingInjectionComponent
        FeedbackDialogModule.init(object : FeedbackDialogModule.FeedbackDialogModuleAdapter {
            // Each read of the property builds a new OkHttpClient.Builder.
            override val okHttpClientBuilder get() = OkHttpClient.Builder()
        })
        val config = FeedbackDialogConfig("How do you like the inbox?", "Rate it", "Send", "Later", "Cancel", "Your comment",
            "No personal data, please.", "oneinbox", "appstart", 7, "group", "optional")
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        FeedbackBottomSheetDialog.showDialog(Bundle().apply { putParcelable(FeedbackBottomSheetDialog.FEEDBACK_DIALOG_UI_CONFIG, config) },
            activity.supportFragmentManager)
        // Runs the pending fragment transaction, so the fragment is added and its dialog shown.
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag(FeedbackBottomSheetDialog.FEEDBACK_DIALOG_FRAGMENT_TAG) as FeedbackBottomSheetDialog
        // The sheet has a window of its own, so its Compose root is searched under the dialog's
        // decor view, not under the activity's. The unmerged tree keeps each text on its own node.
        val root = dialog.requireDialog().window!!.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode
        // If the check fails, the message lists the texts that were found.
        assertTrue(root.texts().toString(), root.texts().containsAll(listOf("How do you like the inbox?", "Later", "Send")))

        // single throws unless exactly one clickable node carries just the text "Later".
        root.all().single { it.config.getOrNull(SemanticsActions.OnClick) != null && it.texts() == listOf("Later") }
            .config[SemanticsActions.OnClick].action!!()
        // Lets the dismissal and its tracking call run.
        ShadowLooper.idleMainLooper()
        // The view event recorded when the sheet opened comes first, then the click on "later".
        assertEquals(listOf("7 event.userfeedback.view campaign=oneinbox&variant=appstart",
            "7 click.userfeedback.later campaign=oneinbox&variant=appstart"), tracked)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag(FeedbackBottomSheetDialog.FEEDBACK_DIALOG_FRAGMENT_TAG))
    }
}
