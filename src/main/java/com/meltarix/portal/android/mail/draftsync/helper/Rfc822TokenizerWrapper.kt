/*
 * Wraps the static Android RFC 822 tokenizer in an instance method that returns a List.
 */
package com.meltarix.portal.android.mail.draftsync.helper

import android.text.util.Rfc822Token
import android.text.util.Rfc822Tokenizer

class Rfc822TokenizerWrapper {
    fun tokenize(addresses: String): List<Rfc822Token> = Rfc822Tokenizer.tokenize(addresses).toList()
}
