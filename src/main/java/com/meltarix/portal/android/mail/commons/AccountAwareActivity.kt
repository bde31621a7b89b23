/*
 * Supplies the shared lifecycle for account-bound screens: onCreate gets the app update view
 * model, sets FLAG_SECURE when screenshots are disallowed and registers the update delegate, and
 * onPostCreate installs the toolbar. onResume wires the event bus callback, enters the account,
 * shows the pin lock if needed, refreshes config and records a navigation breadcrumb. onPause
 * unregisters the event bus, pairing with that registration. Subclasses provide every collaborator
 * through abstract properties.
 */
package com.meltarix.portal.android.mail.commons

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.commons.appupdate.AppUpdateLifecycleDelegate
import com.meltarix.portal.android.mail.commons.appupdate.AppUpdateViewModel
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.android.mail.commons.tracking.Level
import com.meltarix.portal.android.mail.commons.tracking.Type
import com.meltarix.portal.android.mail.commons.ui.pinlock.PinLockManagerModuleAdapter
import com.meltarix.portal.android.mail.commons.util.extension.setPaddingInsetsForTopMostView
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.model.Folder
import java.util.Date

/**
 * Base class for any activity which is tied to an account.
 *
 * [accountId] stays ACCOUNT_ID_INVALID until a subclass sets it; no account is entered in that
 * case.
 */
abstract class AccountAwareActivity : AppCompatActivity() {

    var toolbar: MaterialToolbar? = null

    abstract val screenName: String

    abstract val trackerHelper: Tracker

    abstract val orientationUtil: OrientationUtil

    var folder: Folder = Folder.Invalid

    abstract val preferences: PreferencesInterface
    private lateinit var appUpdateViewModel: AppUpdateViewModel

    abstract val activityDelegate: AccountAwareActivityDelegate

    abstract val eventBusDelegate: EventBusDelegate

    /**
     * Built on first access in onCreate, after appUpdateViewModel has been assigned; reading it
     * earlier would throw because the lateinit view model is still unset.
     */
    private val forceUpdateDelegate by lazy {
        AppUpdateLifecycleDelegate(
            appUpdateManager = activityDelegate.appUpdateManager,
            activity = this,
            appUpdateViewModel = appUpdateViewModel
        )
    }

    abstract val pinLockManager: PinLockManagerModuleAdapter

    open val viewForSnackbar: View
        get() = window.decorView

    var accountId: Long = AccountTypes.ACCOUNT_ID_INVALID

    abstract val toolbarId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this activity, so the same view model instance survives configuration changes
        // and is the one handed to the update delegate.
        appUpdateViewModel = ViewModelProvider(
            this,
            activityDelegate.appUpdateViewModelFactory
        ).get(AppUpdateViewModel::class.java)

        // FLAG_SECURE blocks screenshots and hides window content in recent-apps previews; passing
        // the flag as both value and mask changes only that bit.
        if (!activityDelegate.areScreenshotsEnabled()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        activityDelegate.calculateDeviceInfo(this)

        forceUpdateDelegate.register()
    }

    /**
     * Runs after onCreate, when subclasses have set their content view, so findViewById(toolbarId)
     * can find the toolbar.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupToolbar()
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume and removed in onPause, so the callback hands out this
        // activity and its snackbar view while it is resumed.
        eventBusDelegate.registerCallback(object : EventBusDelegateCallback {
            override fun getViewForSnackbar(): View =
                this@AccountAwareActivity.viewForSnackbar

            override fun getFragmentActivity(): FragmentActivity? =
                this@AccountAwareActivity
        })
        enterAccount()
        checkIsLocked()
        activityDelegate.resetShortcutBadgeCount()
        activityDelegate.updateConfig()
        addBreadcrumb()
        orientationUtil.orientationChanged(this)
    }

    override fun onPause() {
        super.onPause()
        eventBusDelegate.unregister()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Toggle the overflow menu when menu button is pressed.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // With no toolbar the key falls through to the default handling; with one, the event
            // is consumed whichever way the overflow menu toggles.
            toolbar?.let { toolbar ->
                if (toolbar.isOverflowMenuShowing) {
                    toolbar.hideOverflowMenu()
                } else {
                    toolbar.showOverflowMenu()
                }
                return true
            }
        }

        return super.onKeyUp(keyCode, event)
    }

    /**
     * Open so subclasses can change the setup; when no view matches toolbarId, toolbar stays null
     * and no support action bar is set.
     */
    open fun setupToolbar() {
        toolbar = findViewById(toolbarId)

        toolbar?.let {
            it.setPaddingInsetsForTopMostView()
            it.elevation = 0f
            // Making this toolbar the support action bar is what lets the home and up settings
            // below take effect on it.
            setSupportActionBar(it)

            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    fun checkIsLocked() {
        pinLockManager.showPinLockIfNeeded(this)
    }

    /**
     * Stamped with the current time and the subclass's screenName, so each resume is recorded as a
     * navigation step for crash reports.
     */
    private fun addBreadcrumb() {
        activityDelegate.addCrashManagerBreadcrumb(
            GenericBreadcrumb(
                Level.INFO,
                Date(),
                Type.NAVIGATION,
                screenName,
                "Activity#onResume()"
            )
        )
    }

    fun enterAccount() {
        if (accountId != AccountTypes.ACCOUNT_ID_INVALID) {
            activityDelegate.onAccountEntered(accountId)
        }
    }
}
