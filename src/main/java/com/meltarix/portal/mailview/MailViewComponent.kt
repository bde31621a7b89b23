/*
 * Declares the injection entry points for the mail view screens: one inject overload for each
 * activity, fragment, dialog and view-model factory, plus the Context the component exposes.
 */
package com.meltarix.portal.mailview

import android.content.Context
import com.meltarix.portal.mailview.mailheader.RfcHeaderDialogFragment
import com.meltarix.portal.mailview.ui.MailViewActivity
import com.meltarix.portal.mailview.ui.MailViewActivityViewModelFactory
import com.meltarix.portal.mailview.ui.MailViewFragment
import com.meltarix.portal.mailview.ui.MailViewFragmentViewModelFactory
import com.meltarix.portal.mailview.ui.UnsubscribeConsentDialogFragment

interface MailViewComponent {
    val context: Context
    /**
     * Overloads are chosen by the argument's static type, so each screen class needs its own entry
     * here before it can be injected.
     */
    fun inject(activity: MailViewActivity)
    fun inject(viewModelFactory: MailViewActivityViewModelFactory)
    fun inject(mailViewFragment: MailViewFragment)
    fun inject(mailViewFragmentViewModelFactory: MailViewFragmentViewModelFactory)
    fun inject(rfcHeaderDialogFragment: RfcHeaderDialogFragment)
    fun inject(unsubscribeConsentDialogFragment: UnsubscribeConsentDialogFragment)
}
