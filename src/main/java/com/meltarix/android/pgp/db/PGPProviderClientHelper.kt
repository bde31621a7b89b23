/*
 * Instance wrapper over PGPProviderClient's static queries, passing its stored context, so callers
 * can ask which of an account's addresses can or cannot be used for encryption.
 */
package com.meltarix.android.pgp.db

import android.content.Context

class PGPProviderClientHelper(val context: Context) {
    fun getEmailAddressesInvalidForEncryption(accountId: Long, recipientEmailAddresses: HashSet<String>): Set<String> {
        return PGPProviderClient.getEmailAddressesInvalidForEncryption(context, accountId, recipientEmailAddresses)
    }

    fun getEmailAddressesValidForEncryption(accountId: Long): Set<String> {
        return PGPProviderClient.getEmailAddressesValidForEncryption(context, accountId)
    }
}
