/*
 * Forwards each PgpSignatureViewItem to the fragment's displayPgpSignature unchanged; it keeps no
 * state beyond the fragment reference.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.ui.maildetails.viewitem.PgpSignatureViewItem

internal class MailViewFragmentInitializeViewModelClosure1x6(private val fragment: MailViewFragment) : Function1<PgpSignatureViewItem, Unit> {
    override fun invoke(p1: PgpSignatureViewItem) {
        fragment.displayPgpSignature(p1)
    }
}
