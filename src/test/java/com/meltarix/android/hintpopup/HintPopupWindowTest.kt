/*
 * Checks with Robolectric that the hint popup closes when it is told the layer was closed or when
 * its alpha reaches zero, and that its view model's action button both closes the hint and runs
 * the message's first action. The popup tests use shownPopup to get a popup already on screen, so
 * each later isShowing check measures only the call under test.
 */
package com.meltarix.android.hintpopup

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import com.meltarix.android.pcl.R
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.ui.PCLActionDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HintPopupWindowTest {

    /**
     * Shows a fresh popup under the activity's decor view and drains the main looper so queued
     * main-thread work has run; the assertion makes the test fail here if showing did not take
     * effect.
     */
    private fun shownPopup(activity: Activity): HintPopupWindow {
        val popup = HintPopupWindow()
        popup.contentView = LayoutInflater.from(activity).inflate(R.layout.popup_hint, null)
        popup.showAsDropDown(activity.window.decorView)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(popup.isShowing)
        return popup
    }

    @Test
    fun closeAndFullTransparencyDismissThePopup() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val closed = shownPopup(activity)
        closed.onPCLClosed()
        assertFalse(closed.isShowing)

        val faded = shownPopup(activity)
        // Half transparency must keep the popup open; only an alpha of exactly 0 is expected to
        // dismiss it.
        faded.setAlpha(0.5f)
        assertTrue(faded.isShowing)
        faded.setAlpha(0f)
        assertFalse(faded.isShowing)
    }

    @Test
    fun tappingTheHintClosesItAndRunsItsFirstAction() {
        val message = PCLMessage().apply { headline = "Backup"; firstActionText = "Turn on" }
        val ran = mutableListOf<String>()
        // The constructor gets nulls because only executeFirstAction is overridden; it records the
        // message headline, so the test can tell which message the action ran for.
        val delegate = object : PCLActionDelegate(null, null, null) {
            override fun executeFirstAction(pclMessage: PCLMessage) { ran += pclMessage.headline }
        }
        var closed = 0
        // The trailing lambda counts close requests, so after one click each counter must show
        // exactly one effect.
        val model = HintPopUpWindowViewModel(message, delegate) { closed++ }

        assertEquals("Turn on", model.actionText)
        model.onActionButtonClicked(null)
        assertEquals(1, closed)
        assertEquals(listOf("Backup"), ran)
    }
}
