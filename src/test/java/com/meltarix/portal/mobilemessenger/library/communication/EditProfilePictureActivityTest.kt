/*
 * Builds the profile picture screen with Robolectric, with the data managers module shadowed, and
 * drives it in a fixed order: setup, an idle main looper, the delete menu item and its
 * confirmation dialog, then back. The messenger component is requested in init, which JUnit runs
 * on each fresh test instance, so it comes before the activity is built.
 */
package com.meltarix.portal.mobilemessenger.library.communication

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.mobilemessenger.library.R
import com.meltarix.portal.mobilemessenger.library.ui.activities.EditProfilePictureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The profile picture screen, started by its intent over the messenger's own component and database. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.meltarix.portal.mobilemessenger.library.di.modules"], shadows = [ShadowDataManagersModule::class])
class EditProfilePictureActivityTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    init {
        messengerComponent(app)
    }

    @Test
    fun pictureScreenAsksBeforeDeletingAndReportsNoChangeOnBack() {
        val controller = Robolectric.buildActivity(EditProfilePictureActivity::class.java).setup()
        val activity = controller.get()
        // Runs the work posted during setup, so the views and the progress bar's visibility are
        // checked after it.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.findViewById<View>(R.id.profile_picture))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_delete_profile_picture))
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test when the delete item added no dialog fragment, or more than one.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        assertTrue(dialog.dialog!!.isShowing)

        activity.onBackPressed()
        // RESULT_CANCELED is 0, the default result, so this holds whenever back sets no other
        // result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }
}
