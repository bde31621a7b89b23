/*
 * Stateless mapper that returns a compose recipient's to property as a CharSequence.
 */
package com.meltarix.portal.android.mail.compose

internal object ComposeViewModelComposeOnlyEmailClosure2 :
    (ComposeActivityCompose.ComposeRecipient) -> CharSequence {
    override fun invoke(it: ComposeActivityCompose.ComposeRecipient): CharSequence = it.to
}
