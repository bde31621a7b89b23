/*
 * Predicate that passes a list of compose identities only when it holds at least one entry.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.compose.data.ComposeIdentity

object ComposeViewModelComposeCopyLocalAttachmentsDisposableClosure :
    (List<ComposeIdentity>) -> Boolean {
    override fun invoke(it: List<ComposeIdentity>): Boolean {
        return it.isNotEmpty()
    }
}
