/*
 * Maps an Identity back to an update body field by field, leaving out the account id and URI.
 */
package com.meltarix.portal.android.mail.compose.network.models

import com.meltarix.portal.android.mail.compose.identities.Identity

fun Identity.toIdentityUpdateBody() = IdentityUpdateBody(
    displayName = name,
    type = type,
    entryDate = entryDate,
    address = email,
    isDefaultSenderAddress = isDefaultSender,
    isDefaultReceiverAddress = isDefaultReceiver,
    isDeletable = isDeletable
)
