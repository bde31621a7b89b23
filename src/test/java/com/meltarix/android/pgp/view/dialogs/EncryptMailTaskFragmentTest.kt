/*
 * Checks that the encrypt-mail dialog fragment reports its outcome to whichever activity hosts it
 * at that moment and then removes itself. Before each test the RxJava IO scheduler is replaced by
 * a TestScheduler, so the encryption work stays queued until triggerActions. This lets the first
 * test recreate the activity while work is still pending. Both tests point at a mail file that
 * does not exist and assert only on the error callback and on the fragment being gone.
 */
package com.meltarix.android.pgp.view.dialogs

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EncryptMailTaskFragmentTest {

    /**
     * Records error codes and ignores the other callbacks. The Material Components theme is
     * applied before super.onCreate so that it is in place when the dialog's views are inflated.
     */
    class HostActivity : FragmentActivity(), OnEncryptionTaskListener {
        val errors = mutableListOf<Int>()
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun requestPrivateKeyPasswordForEncryption(retry: Boolean) = Unit
        override fun onMailEncrypted(uri: Uri) = Unit
        override fun onEncryptionError(errorCode: Int) { errors += errorCode }
    }

    // holds the encryption work until the test lets it run
    private val io = TestScheduler()

    @Before
    fun holdIo() = RxJavaPlugins.setIoSchedulerHandler { io }

    @After
    fun releaseIo() = RxJavaPlugins.reset()

    /** A rotation while the mail is encrypted keeps the work: its outcome reaches the new screen and closes the dialog. */
    @Test
    fun encryptionRunningDuringRotationReportsToTheNewScreen() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        EncryptMailTaskFragment.newInstance(EncryptMailTaskData("secret", 1L, listOf("bob@example.org"), "anna@example.org", "/missing.eml"))
            .show(controller.get().supportFragmentManager, EncryptMailTaskFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()

        // Recreating destroys the first activity while the work is still queued; the outcome must
        // reach the new instance, which collects exactly one error.
        controller.recreate()
        // Runs the queued encryption on the test thread; the following idle delivers its outcome
        // on the main looper.
        io.triggerActions()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, controller.get().errors.size)
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(EncryptMailTaskFragment.TAG))
    }

    /** Without receivers the encrypter returns no result: the screen hears of an error and the dialog closes. */
    @Test
    fun encryptionWithoutResultReportsAnErrorAndCloses() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        EncryptMailTaskFragment.newInstance(EncryptMailTaskData("secret", 1L, emptyList(), "anna@example.org", "/missing.eml"))
            .show(controller.get().supportFragmentManager, EncryptMailTaskFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()

        io.triggerActions()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one error, with code 2, is expected; comparing the whole list also rules out a
        // second report.
        assertEquals(listOf(2), controller.get().errors)
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(EncryptMailTaskFragment.TAG))
    }
}
