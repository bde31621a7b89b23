/*
 * Checks that the dialog fragment's show helper puts up an AlertDialog carrying the given message.
 * The fragment is looked up by the helper's tag after the main looper has run the pending fragment
 * transaction.
 */
package com.meltarix.portal.android.lib.login.fragments

import android.app.AlertDialog
import android.os.Looper
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationFragmentDialogTest {

    @Test
    fun showHelperDisplaysTheGivenMessage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        NotificationFragmentDialog.show(activity.supportFragmentManager, android.R.string.dialog_alert_title, android.R.string.httpErrorBadUrl)
        // Runs the queued fragment transaction, so the dialog exists and is showing before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle()

        // The helper must add the fragment under TAG, or this cast of null fails.
        val dialog = (activity.supportFragmentManager.findFragmentByTag(NotificationFragmentDialog.TAG) as DialogFragment).dialog as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getText(android.R.string.httpErrorBadUrl), shadowOf(dialog).message)
    }
}
