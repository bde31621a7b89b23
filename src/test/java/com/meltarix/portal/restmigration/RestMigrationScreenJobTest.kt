/*
 * Opens the migration screen, presses back once and expects only a warning toast, with the screen
 * still open. It then posts the sticky end event and drains the main looper so the screen's
 * subscriber runs. The screen must then finish, start the package's launch activity and remove the
 * sticky event.
 */
package com.meltarix.portal.restmigration

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import de.alritor.mobile.android.mail.R
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The migration screen holds the user: the first back press only warns; the migration's sticky end event closes it and
 * opens the app's launch screen.
 */
@RunWith(RobolectricTestRunner::class)
class RestMigrationScreenJobTest {
    @Test
    fun screenStaysUntilTheMigrationEndsThenOpensTheLauncher() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, RestMigrationActivity::class.java)
        // setup() drives the activity through create, start and resume, so it is subscribed before
        // the event is posted.
        val controller = Robolectric.buildActivity(RestMigrationActivity::class.java, intent).setup()
        val screen = controller.get()

        screen.onBackPressed()
        assertEquals(app.getString(R.string.rest_migration_back_press_text), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)

        // Posted sticky, so a subscriber registered later would still receive it; idling the main
        // looper delivers it here.
        EventBus.getDefault().postSticky(RestMigrationEvent(RestMigrationEvent.MIGRATION_ENDED))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.isFinishing)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(launch.component, shadowOf(screen).nextStartedActivity.component)
        // The screen consumes the sticky event, so a later migration screen does not close at
        // once.
        assertNull(EventBus.getDefault().getStickyEvent(RestMigrationEvent::class.java))
        controller.pause().stop().destroy()
    }
}
