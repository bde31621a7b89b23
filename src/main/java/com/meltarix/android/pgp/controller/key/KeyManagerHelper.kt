/*
 * Instance wrapper that passes its stored context to KeyManager's lookup of an account's own
 * public key file URI.
 */
package com.meltarix.android.pgp.controller.key

import android.content.Context
import android.net.Uri

class KeyManagerHelper(val context: Context) {

    fun getOwnPublicKeyFileUri(accountId: Long): Uri {
        return KeyManager.fromAccountId(accountId).getOwnPublicKeyFileUri(context)
    }
}
