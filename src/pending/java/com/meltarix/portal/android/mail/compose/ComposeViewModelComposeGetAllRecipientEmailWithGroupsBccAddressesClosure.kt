package com.meltarix.portal.android.mail.compose

/**
 * Maps a compose recipient to its to value, used when listing Bcc addresses.
 */
object ComposeViewModelComposeGetAllRecipientEmailWithGroupsBccAddressesClosure :
    (ComposeActivityCompose.ComposeRecipient) -> CharSequence {
    override fun invoke(it: ComposeActivityCompose.ComposeRecipient): CharSequence {
        return it.to
    }
}
