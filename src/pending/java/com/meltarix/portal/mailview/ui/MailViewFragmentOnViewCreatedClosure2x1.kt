package com.meltarix.portal.mailview.ui

import com.meltarix.portal.mailview.ui.model.MailAndFolderType

// Combines the mail id and its folder type into one page state.
internal class MailViewFragmentOnViewCreatedClosure2x1 :
    suspend (Long, MailAndFolderType) -> Pair<Long, MailAndFolderType> {
    /**
     * Pairs the id with its type, for example 42 and a type t give the pair (42, t).
     */
    override suspend fun invoke(
        id: Long,
        type: MailAndFolderType,
    ): Pair<Long, MailAndFolderType> = id to type
}
