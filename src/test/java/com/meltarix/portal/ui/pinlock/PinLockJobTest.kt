package com.meltarix.portal.ui.pinlock

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.preferences.AboutActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The PIN lock: once a PIN is set, the app coming back after the lock delay (the process lifecycle the application
 * observes) asks for the PIN, refuses a wrong one and lets the right one in.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class PinLockJobTest {

    @After
    fun resetGraph() = SignedInApp.resetGraph()

    @Test
    fun pinAskedOnReturnAndWrongPinRefused() {
        val app = ApplicationProvider.getApplicationContext<GmxMailApplication>()
        // the manifest's androidx.startup provider, which the platform creates at the process start (Robolectric does
        // not): it starts ProcessLifecycleOwner, whose lifecycle the application observes
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val pinLock = ComponentProvider.getApplicationComponent().pinlockMananger
        val settings = Robolectric.buildActivity(AboutActivity::class.java, AboutActivity.getGuestIntent(app)).setup()
        pinLock.setPin("1234")
        pinLock.setLockingEnabled(true)
        assertNull(shadowOf(settings.get()).nextStartedActivity)

        // to the background, and back after the lock delay
        settings.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pinLock.lockDelay + 1000L))
        settings.restart().start().resume()
        val asked = shadowOf(settings.get()).nextStartedActivity
        assertEquals(LockScreenActivity::class.java.name, asked.component!!.className)

        val lockScreen = Robolectric.buildActivity(LockScreenActivity::class.java, asked).setup().get()
        val pad = lockScreen.findViewById<PinPadView>(R.id.pinlock_view)
        "0000".forEach { pad.onNumberClicked(it.digitToInt()) }
        assertFalse(lockScreen.isFinishing)
        assertTrue(pinLock.isLocked)
        val message = lockScreen.findViewById<TextView>(R.id.message_top)
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals(app.getString(R.string.lock_screen_wrong_pin), message.text.toString())

        "1234".forEach { pad.onNumberClicked(it.digitToInt()) }
        assertTrue(lockScreen.isFinishing)
        assertFalse(pinLock.isLocked)
    }
}
