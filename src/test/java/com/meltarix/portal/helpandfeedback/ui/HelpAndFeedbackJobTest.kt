/*
 * Launches the help-and-feedback activity for a signed-in app, reads its list's texts and follows
 * the feedback path to the started compose intent. The list is laid out by hand before each read,
 * state is polled through the app's waitFor, and the dialog's answer is clicked through Compose
 * semantics by click(). texts() flattens any view tree into its TextView strings.
 */
package com.meltarix.portal.helpandfeedback.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.compose.MailComposeActivity
import com.meltarix.portal.helpandfeedback.db.FeedBackAction
import com.meltarix.portal.mail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Help and feedback of the signed-in account: the page lists its sections (questions, reporting an issue); reporting
 * an issue asks whether to attach the app's logs and, answered "no", opens the app's compose screen with a feedback
 * mail to the feedback address.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class HelpAndFeedbackJobTest {

    @Test
    fun helpListedAndFeedbackMailOpened() = SignedInApp().use { app ->
        val screen = Robolectric.buildActivity(HelpAndFeedbackActivity::class.java, HelpAndFeedbackActivity.getIntent(app.context)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.helpAndFeedbackRecyclerView)
        fun shown(): List<String> {
            // The list is measured and laid out at a fixed 1080 by 4000 before every read, so the
            // RecyclerView has a size to bind its rows into.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            return texts(list)
        }
        // Waits for the second section's title to show, then asserts the first's only once.
        app.waitFor("the help sections") { screen.getString(R.string.feedback_feature_section_2_title) in shown() }
        assert(screen.getString(R.string.feedback_feature_section_1_title) in shown())

        screen.onClickFeedbackItem(FeedBackAction.OpenFeedBackEmail)
        val no = screen.getString(R.string.help_and_feedback_attach_logs_dialog_action_no)
        // The condition is true only once the latest dialog is showing and click() has found and
        // run the "no" button. A dialog whose content is not yet composed makes click() return
        // false, so the wait retries.
        app.waitFor("the attach-logs question", clockMoves = true) { ShadowDialog.getLatestDialog()?.isShowing == true && click(ShadowDialog.getLatestDialog().window!!.decorView, no) }
        var mail: Intent? = null
        // Robolectric's nextStartedActivity removes the intent it returns, so a found intent is
        // kept in mail and later polls fall back to it.
        app.waitFor("the feedback mail") { (shadowOf(screen).nextStartedActivity ?: mail)?.also { mail = it } != null }
        assertEquals(MailComposeActivity::class.java.name, mail!!.component!!.className)
        assertEquals(Intent.ACTION_SEND, mail!!.action)
        // EXTRA_EMAIL must hold exactly one address, the feedback address.
        assertEquals(listOf(screen.getString(R.string.feedback_email_address)), mail!!.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals(screen.getString(R.string.feedback_subject), mail!!.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    /** Clicks the Compose element showing [text] (as shown: buttons in capitals) under [root], as a tap on it does. */
    private fun click(root: View, text: String): Boolean {
        // Collects every Compose root under root. It then takes the first merged semantics node
        // whose text equals text, ignoring case, and that has an OnClick action. The result is
        // false if no such node exists.
        val owners = mutableListOf<ViewRootForTest>()
        fun walk(view: View) {
            if (view is ViewRootForTest) owners += view
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(root)
        // With mergingEnabled the merged tree puts a button's child text on the clickable node
        // itself, so the text and OnClick are found on one node.
        val node = owners.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }.firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.equals(text, ignoreCase = true) } == true && SemanticsActions.OnClick in node.config
        } ?: return false
        // Returns whatever the OnClick action reports, so a click the action reports as unhandled
        // keeps the caller waiting.
        return node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Depth first, in child order; views that are neither a TextView nor a ViewGroup contribute
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
