/*
 * Stateless function that maps a compose recipient to its to property as a CharSequence.
 */
package com.meltarix.portal.android.mail.compose

internal object ComposeViewModelComposeOnRemoveInvalidAddressesFilteredCcAddressedClosure :
    (ComposeActivityCompose.ComposeRecipient) -> CharSequence {
    override fun invoke(it: ComposeActivityCompose.ComposeRecipient): CharSequence = it.to
}
