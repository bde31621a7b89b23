/*
 * Passes each Mail, which may be null, to the fragment's onCurrentMailLiveData; what a null mail
 * means is left to the fragment.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.database.orm.Mail

internal class MailViewFragmentInitializeViewModelClosure1x18(private val fragment: MailViewFragment) : Function1<Mail?, Unit> {
    override fun invoke(p1: Mail?) {
        fragment.onCurrentMailLiveData(p1)
    }
}
