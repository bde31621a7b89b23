package com.meltarix.portal.account.eueoauth2migration

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.data.AccountBuilder
import com.meltarix.portal.android.mail.login.mainscreen.AuthenticationMainActivity
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.ui.HostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * An old 1&1 account (its system account holds no OAuth2 refresh token) is migrated: the migration screen removes it
 * and opens the host again, which, with no account left, hands over to the login (where the hidden sign-in config
 * stops the new OAuth2 login).
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class EueOauth2MigrationJobTest {
    @Test
    fun legacyAccountIsRemovedAndTheLoginFollows() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val preferences = ComponentProvider.getApplicationComponent().preferences
        val auth = AuthenticationModule.authenticationComponent
        val draft = AccountBuilder(email = "old@example.net").apply { brand = AccountBrand.EUE }.build()
        val legacy = auth.provideModuleAdapter().createNewAccount(draft) as Account
        legacy.save(preferences, true)
        preferences.addNewAccount(legacy)
        shadowOf(android.accounts.AccountManager.get(app)).addAccount(legacy.androidAccount)

        // the screen's loading indicator animates without end: frames come only as the test's clock moves
        ShadowChoreographer.setPaused(true)
        val migration = Robolectric.buildActivity(EueOauth2MigrationActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 60_000
        while (!migration.isFinishing && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); Thread.sleep(50) }

        assertTrue(migration.isFinishing)
        assertTrue(preferences.accounts.isEmpty())
        val next = shadowOf(migration).nextStartedActivity
        assertEquals(HostActivity::class.java.name, next.component!!.className)
        val host = Robolectric.buildActivity(HostActivity::class.java, next).setup().get()
        assertEquals(AuthenticationMainActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
