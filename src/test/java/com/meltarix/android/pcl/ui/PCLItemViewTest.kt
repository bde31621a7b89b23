/*
 * Builds a PCLItemView in a Robolectric activity and feeds it an intro line and two list-marker
 * lines. It then reads back the texts of the text container's children, and the expected list also
 * shows that the marker is stripped from the real item.
 */
package com.meltarix.android.pcl.ui

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.meltarix.android.pcl.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PCLItemViewTest {

    /** A list marker followed only by spaces has no item text and is skipped instead of crashing. */
    @Test
    fun listMarkerFollowedOnlyBySpacesIsSkipped() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = PCLItemView(activity)
        view.populateContentTextContainer("Intro\n-   \n- Item")

        val container = view.findViewById<LinearLayout>(R.id.pclItemTextContainer)
        // Each child is cast to TextView, so any other kind of child view fails the test.
        val texts = (0 until container.childCount).map { (container.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Intro", "Item"), texts)
    }
}
