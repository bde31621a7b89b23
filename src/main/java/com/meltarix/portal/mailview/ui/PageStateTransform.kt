package com.meltarix.portal.mailview.ui

import com.meltarix.portal.mailview.ui.model.MailAndFolderType

/**
 * A suspend function that transforms the page state, taking a Long value and a MailAndFolderType
 * as input and returning a Pair containing the original Long value and the MailAndFolderType.
 *
 * @return Pair<Long, MailAndFolderType> containing the original Long value and the MailAndFolderType
 */
class PageStateTransform : suspend (Long, MailAndFolderType) -> Pair<Long, MailAndFolderType> {
    /**
     * Combines the given [id] and [type] into a [Pair].
     *
     * @param id The ID value.
     * @param type The type value.
     * @return A [Pair] containing the [id] and [type].
     */
    override suspend fun invoke(id: Long, type: MailAndFolderType): Pair<Long, MailAndFolderType> =
        id to type
}
