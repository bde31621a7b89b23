/*
 * Exposes Android's static Rfc822Tokenizer as an instance returning a List, so AddressParser can
 * receive tokenization as a dependency.
 */
package com.meltarix.portal.android.mail.outboxsync.helper

import android.text.util.Rfc822Token
import android.text.util.Rfc822Tokenizer

class Rfc822TokenizerWrapper {

    fun tokenize(addresses: String): List<Rfc822Token> {
        return Rfc822Tokenizer.tokenize(addresses).toList()
    }
}
