/*
 * Opens the about screen with the about fragment type in its intent. It then checks the action bar
 * title against its string resource and the header's text against the version shown.
 */
package com.meltarix.portal.mobilemessenger.library.communication

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.mobilemessenger.library.R
import com.meltarix.portal.mobilemessenger.library.ui.activities.LibAboutActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The messenger's about screen, started by its intent over the messenger's own component. */
@RunWith(RobolectricTestRunner::class)
class LibAboutActivityTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun aboutScreenShowsItsHeaderWithTheMessengerVersion() {
        messengerComponent(app)

        val intent = Intent(app, LibAboutActivity::class.java).putExtra(LibAboutActivity.FRAGMENT_TYPE, LibAboutActivity.TYPE_ABOUT)
        val activity = Robolectric.buildActivity(LibAboutActivity::class.java, intent).setup().get()

        // The search starts at the window's decor view, so the header is found wherever the layout
        // places it.
        val header = findHeader(activity.window.decorView)
        assertEquals(app.getString(R.string.msg_about_title), activity.supportActionBar?.title)
        assertEquals("Messenger 2.1.10", header!!.text.toString())
    }

    /**
     * Searches the view tree depth first, children in index order, and returns the first TextView
     * whose text contains 2.1.10. The sequence stops at that match, and any other kind of view
     * yields null.
     */
    private fun findHeader(view: android.view.View): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.contains("2.1.10") }
        is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findHeader(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }
}
