package com.meltarix.portal.ui.login.reenter

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.accounts.AuthenticatorException
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.login.webauthentication.WebAuthenticationActivity
import com.meltarix.portal.android.mail.login.webauthentication.model.LoginStage
import com.meltarix.portal.android.mail.login.webauthentication.model.WebAuthenticationParams
import com.meltarix.portal.mail.R
import com.meltarix.portal.mailservice.stub.MailServiceStandIn
import com.meltarix.portal.ui.HostActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAccountManager

/**
 * The account's password changed elsewhere: the mail service refuses the account's access token and the sign-in server
 * its refresh token. Opening the app, the mail tab's sync is refused; the program takes the login as no longer
 * accepted: the activity in front shows the login failed dialog (offering to remove the account) and a notification
 * asks for the password again; its tap opens the re-login screen for the account's login name and brand, which starts
 * the brand's code grant (the sign-in page, where the new password is checked). The brand's OAuth2 config is hidden in
 * the empty R.raw.oauth2, so the re-login stops there (OAuth2AuthenticatorFactory.getOauth2Authenticator, from
 * AuthorizationCodeGrantHandlerImpl.startAuthorizationCodeGrant).
 */
@Config(application = GmxMailApplication::class, shadows = [ReloginJobTest.ShadowRefusedRefresh::class])
@RunWith(RobolectricTestRunner::class)
class ReloginJobTest {
    /**
     * The platform's account manager: a token request for which no token is stored goes to the app's authenticator,
     * which refreshes it at the sign-in server; once [refused], the server refuses the refresh token, and the request
     * fails with the authenticator's answer (error 9, the server's error and description). The app's own refresh can't
     * run here (its sign-in server is named in the hidden R.raw.oauth2).
     */
    @Implements(AccountManager::class)
    class ShadowRefusedRefresh : ShadowAccountManager() {
        @Implementation
        public override fun getAuthToken(account: Account, authTokenType: String, options: Bundle?, notifyAuthFailure: Boolean,
                                         callback: AccountManagerCallback<Bundle>?, handler: Handler?): AccountManagerFuture<Bundle> {
            if (!refused || peekAuthToken(account, authTokenType) != null) {
                return super.getAuthToken(account, authTokenType, options, notifyAuthFailure, callback, handler)
            }
            val answer = object : AccountManagerFuture<Bundle> {
                override fun cancel(mayInterruptIfRunning: Boolean) = false
                override fun isCancelled() = false
                override fun isDone() = true
                override fun getResult(): Bundle = throw AuthenticatorException("invalid_grant:Perm.INVALID_GRANT")
                override fun getResult(timeout: Long, unit: TimeUnit?): Bundle = result
            }
            callback?.let { Handler(handler?.looper ?: Looper.getMainLooper()).post { it.run(answer) } }
            return answer
        }

        companion object {
            @Volatile
            var refused = false
        }
    }

    @Test
    fun refusedLoginOffersTheReloginOfTheAccount() {
        val app = ApplicationProvider.getApplicationContext<GmxMailApplication>()
        SignedInApp().use { signedIn ->
            signedIn.withProgramListeners()
            // the password changed elsewhere
            signedIn.service.refusedTokens += "at-${MailServiceStandIn.MAIL_SCOPE}"
            ShadowRefusedRefresh.refused = true
            try {
                val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
                val host = Robolectric.buildActivity(HostActivity::class.java, launch).setup().get()

                signedIn.waitFor("the login failed dialog") {
                    host.supportFragmentManager.findFragmentByTag(LoginFailedDialogFragment.LOGIN_FAILED_TAG) != null
                }
                val dialog = host.supportFragmentManager.findFragmentByTag(LoginFailedDialogFragment.LOGIN_FAILED_TAG) as DialogFragment
                signedIn.waitFor("the dialog shown") { dialog.dialog?.isShowing == true }
                assertEquals(app.getString(R.string.login_failed_dialog_text, signedIn.login.address),
                    (dialog.dialog as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())

                val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
                val reenter = notifications.single {
                    it.extras.getString(Notification.EXTRA_TITLE) == app.getString(R.string.reenter_password_notification_title)
                }
                assertTrue(reenter.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains(signedIn.login.address))

                // the notification's tap
                val relogin = shadowOf(reenter.contentIntent).savedIntent
                assertEquals(WebAuthenticationActivity::class.java.name, relogin.component!!.className)
                val params = relogin.getParcelableExtra<WebAuthenticationParams>(WebAuthenticationActivity.KEY_PARAMS)
                assertEquals(WebAuthenticationParams.ReLogin(signedIn.login.address, AccountBrand.GMXNET.value), params)

                // the re-login screen starts the code grant for the account as its content first reads its state; the
                // failure ends the grant's coroutine, as it would end the app
                val main = Thread.currentThread()
                val handler = main.uncaughtExceptionHandler
                var stop: Throwable? = null
                main.setUncaughtExceptionHandler { _, e -> stop = e }
                val screen = try {
                    Robolectric.buildActivity(WebAuthenticationActivity::class.java, relogin).create().get().also { it.viewModel.state }
                } finally {
                    main.uncaughtExceptionHandler = handler
                }
                val causes = generateSequence(stop) { it.cause }.map { it.message.orEmpty() }.toList()
                assertTrue(causes.toString(), causes.any { "OAuth2 config for brand" in it })
                assertEquals(LoginStage.Idle, screen.viewModel.state.value.currentStage)
            } finally {
                ShadowRefusedRefresh.refused = false
            }
        }
    }
}
