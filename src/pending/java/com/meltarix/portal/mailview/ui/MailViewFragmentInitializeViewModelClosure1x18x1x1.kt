/*
 * Suspending callback that passes each Mail to the fragment's onCurrentMailFlow and stays
 * suspended for as long as that call does.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.android.mail.commons.core.Mail

internal class MailViewFragmentInitializeViewModelClosure1x18x1x1(
    private val fragment: MailViewFragment,
) : suspend (Mail) -> Unit {

    override suspend fun invoke(mail: Mail) {
        fragment.onCurrentMailFlow(mail)
    }
}
