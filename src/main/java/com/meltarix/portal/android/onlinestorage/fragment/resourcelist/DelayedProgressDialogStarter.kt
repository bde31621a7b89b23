/*
 * Shows an indeterminate progress dialog on the main thread one second after showDelayed, unless
 * cancel runs first. Pending timers are kept in a composite disposable. cancel clears any timer
 * still waiting and dismisses a dialog that is already showing, so work finishing within a second
 * never shows a dialog at all.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist

import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import com.meltarix.portal.android.onlinestorage.fragment.IndeterminateProgressDialogFragment
import com.meltarix.portal.android.onlinestorage.module.R
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class DelayedProgressDialogStarter(val fragmentManager: FragmentManager) {
    /**
     * Set only when the timer fires; stays null while the timer is pending and again after cancel.
     */
    private var dialog: IndeterminateProgressDialogFragment? = null
    /**
     * cancel uses clear() rather than dispose(), which keeps this container usable, so showDelayed
     * still works after a cancel.
     */
    private var timerDisposable = CompositeDisposable()

    // Shows the progress dialog only once a second has passed without cancel() being called.
    fun showDelayed(resources: Resources) {
        timerDisposable.add(Completable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(
            {
                // Skips showing when the fragment manager was destroyed during the one-second
                // wait.
                if (!fragmentManager.isDestroyed) {
                    val title = resources.getString(R.string.cloud_async_title)
                    val message = resources.getString(R.string.cloud_txt_please_wait)
                    dialog = IndeterminateProgressDialogFragment.newInstance(title, message)
                    dialog?.show(
                        fragmentManager,
                        IndeterminateProgressDialogFragment::class.java.canonicalName,
                    )
                }
            },
            { error -> Timber.e(error) },
        ))
    }

    fun cancel() {
        // Clearing first stops a pending timer from creating a dialog after cancel returns.
        timerDisposable.clear()
        // Null when the timer never fired, in which case there is nothing to dismiss.
        dialog?.dismiss()
        dialog = null
    }
}
