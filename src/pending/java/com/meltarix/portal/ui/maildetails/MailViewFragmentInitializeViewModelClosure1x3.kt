/*
 * Forwards each PublicKeyImportWidgetItem to the fragment's handleKeyImportWidget without
 * inspecting it, so all handling of the item happens in the fragment.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.ui.maildetails.viewitem.PublicKeyImportWidgetItem

internal class MailViewFragmentInitializeViewModelClosure1x3(private val fragment: MailViewFragment) : Function1<PublicKeyImportWidgetItem, Unit> {
    override fun invoke(p1: PublicKeyImportWidgetItem) {
        fragment.handleKeyImportWidget(p1)
    }

}
