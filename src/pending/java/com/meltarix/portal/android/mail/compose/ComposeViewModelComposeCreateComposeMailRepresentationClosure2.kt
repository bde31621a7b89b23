/*
 * Maps a compose recipient to its to value, so recipients can be joined into text.
 */
package com.meltarix.portal.android.mail.compose

object ComposeViewModelComposeCreateComposeMailRepresentationClosure2 :
    (ComposeActivityCompose.ComposeRecipient) -> CharSequence {
    override fun invoke(it: ComposeActivityCompose.ComposeRecipient): CharSequence {
        return it.to
    }
}
