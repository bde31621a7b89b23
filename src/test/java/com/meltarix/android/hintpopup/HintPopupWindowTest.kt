package com.meltarix.android.hintpopup

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import com.meltarix.android.pcl.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HintPopupWindowTest {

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
        faded.setAlpha(0.5f)
        assertTrue(faded.isShowing)
        faded.setAlpha(0f)
        assertFalse(faded.isShowing)
    }
}
