/*
 * Serializable data an encrypt-mail task needs; the secondary constructor leaves the mutable
 * privateKeyPassword null for later assignment.
 */
package com.meltarix.android.pgp.view.dialogs

import java.io.Serializable

data class EncryptMailTaskData(var privateKeyPassword: String?, val accountId: Long, val addresses: List<String>, val senderEmail: String,
    val mimeMessagePath: String) : Serializable {

    constructor(accountId: Long, addresses: List<String>, senderEmail: String, mimeMessagePath: String
    ) : this(null, accountId, addresses, senderEmail, mimeMessagePath)
}
