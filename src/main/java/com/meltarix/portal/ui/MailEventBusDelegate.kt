/*
 * Connects the greenrobot EventBus to the current screen. Registering a callback subscribes this
 * delegate, and two sticky handlers on the main thread react to a forced logout and to a device
 * with no storage left. Both handlers reach the screen only through the callback.
 */
package com.meltarix.portal.ui

import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.event.ForceLogoutEvent
import com.meltarix.portal.android.mail.commons.EventBusDelegate
import com.meltarix.portal.android.mail.commons.EventBusDelegateCallback
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.event.NoSpaceLeftEvent
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.login.reenter.LogoutEventManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MailEventBusDelegate(
    private val logoutEventManager: LogoutEventManager,
    private val preferences: Preferences
) : EventBusDelegate {

    /**
     * Held between registerCallback and unregister. While it is null, the handlers still consume
     * events but show nothing.
     */
    private var callback: EventBusDelegateCallback? = null

    override fun registerCallback(callback: EventBusDelegateCallback) {
        this.callback = callback
        // EventBus throws if the same subscriber registers twice, so a repeated registerCallback
        // only swaps the callback.
        if (!EventBus.getDefault().isRegistered(this)) {
            // Because the subscriptions are sticky, events posted before this point are delivered
            // right away during registration.
            EventBus.getDefault().register(this)
        }
    }

    override fun unregister() {
        this.callback = null
        EventBus.getDefault().unregister(this)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(event: ForceLogoutEvent) {
        // The sticky event is removed first so it is handled once and not delivered again to a
        // later registration.
        EventBus.getDefault().removeStickyEvent(event)
        // With no activity available, the logout event is dropped, since it was already removed
        // from the bus.
        val activity = callback?.getFragmentActivity()
        activity?.let {
            logoutEventManager.handleForceLogoutEvent(event, it)
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(event: NoSpaceLeftEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        // The snackbar is indefinite, so the storage warning stays until it is dismissed.
        callback?.getViewForSnackbar()?.let { view ->
            ColoredSnackbar.make(view, R.string.yourDeviceHasNoStorageLeft, Snackbar.LENGTH_INDEFINITE)
                .show()
        }
    }
}
