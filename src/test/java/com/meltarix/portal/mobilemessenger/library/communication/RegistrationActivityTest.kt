package com.meltarix.portal.mobilemessenger.library.communication

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.mobilemessenger.gateway.registration.JavaRegistrationProvider
import com.meltarix.portal.mobilemessenger.library.R
import com.meltarix.portal.mobilemessenger.library.events.AddressBookSyncFailedEvent
import com.meltarix.portal.mobilemessenger.library.events.AddressBookSyncSuccessfullyFinishedEvent
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunication
import com.meltarix.portal.mobilemessenger.library.service.ServiceBinder
import com.meltarix.portal.mobilemessenger.library.ui.activities.LibRegistrationActivity
import com.meltarix.portal.mobilemessenger.library.ui.activities.MainActivity
import com.meltarix.portal.mobilemessenger.library.ui.fragments.CountryPickerFragment
import com.meltarix.portal.mobilemessenger.stub.MessengerBackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.URI
import java.time.Duration
import java.util.Locale

/** Registration of a phone number against the registration server and token gateway stand-in, then the login at prosody. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.meltarix.portal.mobilemessenger.library.di.modules"], shadows = [ShadowDataManagersModule::class])
class RegistrationActivityTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private val component = messengerComponent(app)

    private lateinit var backend: MessengerBackendServer
    private val phone = "+4915123456789"

    @Before
    fun setUp() {
        assertEquals(0, ProcessBuilder("bash", "build/prosody.sh").inheritIO().start().waitFor())
        backend = MessengerBackendServer(URI(app.getString(R.string.messenger_rest_url)).port,
            File("build/prosody/prosody.cfg.lua"), app.getString(R.string.messenger_domain))
    }

    @After
    fun tearDown() {
        backend.stop()
        component.messengerSettings.apply { userId = null; token = null; refreshToken = null; brand = null }
    }

    @Test
    fun numberIsRegisteredWithTheCodeSentToItAndTheAccountLogsInAtTheXmppServer() {
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("de")
        val activity = Robolectric.buildActivity(LibRegistrationActivity::class.java,
            Intent(app, LibRegistrationActivity::class.java)).setup().get()
        activity.findViewById<EditText>(R.id.editPhone).setText("151 23456789")
        activity.findViewById<View>(R.id.progress_button).performClick()

        // The server texts a code to the number; the screen asks for it
        val codeField = waitFor { activity.findViewById<EditText>(R.id.editVerificationCode) }
        val code = waitFor { backend.codeSentTo(phone) }
        // and counts down to a new one, naming the number
        val countdown = activity.findViewById<TextView>(R.id.verification_code_countdown)
        waitFor { countdown.text.toString().takeIf { it == "We sent a code by SMS to $phone. You can request a new one in 59 seconds." } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)) // the countdown ends
        assertEquals("We sent a code by SMS to $phone.", countdown.text.toString())

        // A wrong code is refused and the screen lets the user try again
        codeField.setText(code.map { if (it == '0') '1' else '0' }.joinToString(""))
        activity.findViewById<View>(R.id.progress_button).performClick()
        waitFor { codeField.isEnabled.takeIf { it } }
        assertFalse(activity.isFinishing)
        assertNull(component.messengerSettings.userId)

        codeField.setText(code)
        activity.findViewById<View>(R.id.progress_button).performClick()
        waitFor { activity.isFinishing.takeIf { it } }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // the account is the bare JID the gateway issued, which the program logs in with
        assertEquals("m4915123456789@localhost", backend.jidOf(phone))
        assertEquals(backend.jidOf(phone), component.messengerSettings.userId)
        assertEquals(phone, component.messengerSettings.phoneNumber)

        // The program signs in at the XMPP server with the bare JID and the login token the gateway issued
        loggedInThenOut()
    }

    @Test
    fun numberScreenOpensWithGermanyAndSendsTheNumberWhereTheDeviceKnowsNoCountry() {
        // No SIM or network country (none is set), and a language without a region
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.ENGLISH)
        try {
            val activity = Robolectric.buildActivity(LibRegistrationActivity::class.java,
                Intent(app, LibRegistrationActivity::class.java)).setup().get()
            assertEquals("+49", activity.findViewById<EditText>(R.id.phoneCountry).text.toString())

            activity.findViewById<EditText>(R.id.editPhone).setText("151 23456789")
            activity.findViewById<View>(R.id.progress_button).performClick()
            waitFor { backend.codeSentTo(phone) }
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun countdownKeepsOneSecondStepsAfterTheScreenComesBackFromTheBackStack() {
        val activity = Robolectric.buildActivity(LibRegistrationActivity::class.java,
            Intent(app, LibRegistrationActivity::class.java)).setup().get()
        activity.findViewById<EditText>(R.id.editPhone).setText("151 23456789")
        activity.findViewById<View>(R.id.progress_button).performClick()
        waitFor { activity.findViewById<TextView>(R.id.verification_code_countdown)?.text?.toString()?.takeIf { it.endsWith("59 seconds.") } }

        // Another screen on top, then back
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, androidx.fragment.app.Fragment())
            .addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        val countdown = activity.findViewById<TextView>(R.id.verification_code_countdown)
        assertTrue(countdown.text.toString(), countdown.text.endsWith("58 seconds."))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(countdown.text.toString(), countdown.text.endsWith("57 seconds."))
    }

    @Test
    fun hspRegistrationAsksTheGivenServiceForTheCode() {
        val provider = JavaRegistrationProvider(JavaRegistrationProvider.Urls().apply { serverUrlSilent = "http://127.0.0.1:1/" }, "app")
        provider.registerAccountHsp(app.getString(R.string.registration_url_silent), phone).toBlocking().single()
        assertNotNull(backend.codeSentTo(phone))
    }

    @Test
    fun refusedLoginTokenIsRenewedAtTheGatewayWithTheLongTermToken() {
        // An account registered as the verification screen does it, whose login token the XMPP server no longer takes
        val registration = component.registrationManager
        val requested = registration.registerNewAccountRequestCode(phone).toBlocking().single()
        val registered = registration.registerNewAccountVerifyCode(requested, backend.codeSentTo(phone), "key")
            .toBlocking().single()
        component.messengerSettings.apply {
            userId = registered.tokenResult.userID; refreshToken = registered.tokenResult.refreshToken
            brand = registered.brand.backendValue; token = "stale"
        }

        loggedInThenOut()
        assertNotEquals("stale", component.messengerSettings.token)
    }

    @Test
    fun countryPickerListsTheCountriesWithTheirCodesAndThePickedOneFillsTheNumbersCountry() {
        val activity = Robolectric.buildActivity(LibRegistrationActivity::class.java,
            Intent(app, LibRegistrationActivity::class.java)).setup().get()
        activity.findViewById<View>(R.id.phoneCountry).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The device's own country (en_US here) first, then the others under their heading
        val list = activity.supportFragmentManager.fragments.filterIsInstance<CountryPickerFragment>().single().view as ViewGroup
        assertEquals(listOf("United States", "+1"), texts(list.getChildAt(0)).filter { it.isNotEmpty() })
        assertEquals(listOf("Other countries"), texts(list.getChildAt(1)))
        val andorra = list.getChildAt(2)
        assertEquals(listOf("Andorra", "+376"), texts(andorra).filter { it.isNotEmpty() })

        andorra.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("+376", activity.findViewById<EditText>(R.id.phoneCountry).text.toString())
        assertTrue(activity.supportFragmentManager.fragments.none { it is CountryPickerFragment })
    }

    /** Signs in as a screen does, then signs out at once, so no connection outlives the test. */
    private fun loggedInThenOut() {
        val screen = loggedIn()
        val holder = component.serverCommunicatorHolder
        val communication = holder.acquireServerCommunication()!!
        communication.disconnect()
        waitFor<Boolean> { (communication.connectionState == ServerCommunication.ConnectionState.OFFLINE).takeIf { it } }
        holder.releaseServerCommunication(null)
        screen.unbind()
    }

    /**
     * The login starts a contact sync, which signs in again if it finds the account signed out; with the contacts
     * permission granted the sync runs to its end, and the test waits for its sticky outcome, so the sign-out that
     * follows is the last.
     */
    private fun loggedIn(): ServiceBinder {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val bus = component.eventBus
        bus.removeStickyEvent(AddressBookSyncSuccessfullyFinishedEvent::class.java)
        bus.removeStickyEvent(AddressBookSyncFailedEvent::class.java)
        return ServiceBinder.getInstance(object : ServerCommunication.ServerListener {
            override fun loggedOut() = Unit
            override fun startedLogin() = Unit
            override fun loggedIn() = Unit
            override fun serviceUnBound() = Unit
            override fun serviceBound() = Unit
            override fun permanentlyLoggedOut() = Unit
        }, "registration").also { screen ->
            screen.establishServerConnection()
            waitFor<Boolean> { screen.isLoggedIn.takeIf { it } }
            waitFor<Any> {
                bus.getStickyEvent(AddressBookSyncSuccessfullyFinishedEvent::class.java)
                    ?: bus.getStickyEvent(AddressBookSyncFailedEvent::class.java)
            }
        }
    }

    /** Runs the main looper until the value is there (at most 60 s). */
    private fun <T : Any> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 60_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            Thread.sleep(50)
        }
    }
}
