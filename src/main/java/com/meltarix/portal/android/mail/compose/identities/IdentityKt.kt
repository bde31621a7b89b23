@file:JvmName("IdentityKt")

package com.meltarix.portal.android.mail.compose.identities

import android.text.util.Rfc822Token
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity

fun Identity.toComposeIdentity(): ComposeIdentity {
    return ComposeIdentity(
        id = this.id,
        identity = Rfc822Token(this.name, this.email, null).toString(),
        address = this.email,
        name = this.name,
        signature = this.signature ?: "",
        accountId = this.accountId,
    )
}
