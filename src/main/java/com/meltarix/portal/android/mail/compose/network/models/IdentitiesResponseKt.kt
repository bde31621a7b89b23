/*
 * Converts a server address entry into the app's Identity for a given account, taking its URI from
 * the nested self link. The state is dropped.
 */
package com.meltarix.portal.android.mail.compose.network.models

import com.meltarix.portal.android.mail.compose.identities.Identity

internal fun Address.toIdentity(accountId: Long) = Identity(
    accountId = accountId,
    name = displayName,
    email = address,
    isDefaultSender = isDefaultSenderAddress,
    isDefaultReceiver = isDefaultReceiverAddress,
    type = type,
    entryDate = entryDate,
    isDeletable = isDeletable,
    uri = links.self.href
)
