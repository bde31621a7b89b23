/*
 * Splits an address string into RFC 822 tokens, returning them as a List rather than an array.
 */
package com.meltarix.portal.android.mail.compose.wrapper

import android.text.util.Rfc822Token
import android.text.util.Rfc822Tokenizer
import javax.inject.Inject

class Rfc822TokenizerWrapper @Inject constructor() {

    fun tokenize(addresses: String): List<Rfc822Token> = Rfc822Tokenizer.tokenize(addresses).toList()
}
