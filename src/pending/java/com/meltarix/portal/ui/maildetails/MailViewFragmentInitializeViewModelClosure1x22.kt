/*
 * Whatever Boolean arrives, null included, each call builds an ActivatePGPOnMobileDialogFragment
 * for the captured account id and shows it in the fragment's child fragment manager.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.ui.pgp.ActivatePGPOnMobileDialogFragment

internal class MailViewFragmentInitializeViewModelClosure1x22(private val accountId: Long, private val fragment: MailViewFragment) : Function1<Boolean?, Unit> {
    override fun invoke(b: Boolean?) {
        val factory = ActivatePGPOnMobileDialogFragment.newInstance(accountId, fragment.context)
        factory.show(fragment.childFragmentManager, "ActivatePGPOnMobileDialogFragment")
    }
}
