package com.meltarix.portal.android.mail.login.view.wizard

import android.view.View

/**
 * Stateless no-op snackbar action, a single object so callers need not allocate one.
 */
internal object LoginWizardActivityDefaultSnackBarErrorActionClosure : (View) -> Unit {
    override fun invoke(it: View) {
        // nothing to do for the default action
    }
}
