/*
 * Maps each attachment in a flow to a java.net.URI built from its Uri string; strings that cannot
 * be parsed throw URISyntaxException.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.net.URI

internal fun Flow<ComposeAttachmentRepresentation>.toUriFlow(): Flow<URI> {
    return this.map { URI(it.uri.toString()) }
}
