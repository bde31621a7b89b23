/*
 * Returns the address of the first RFC 822 token in a recipient string.
 */
package com.meltarix.portal.helper;

import android.text.util.Rfc822Tokenizer;

public class Rfc822TokenizerWrapper {

    public String getAddressFromFirstToken(String recipientString) {
        // Input that yields no tokens makes the [0] index throw.
        return Rfc822Tokenizer.tokenize(recipientString)[0].getAddress();
    }

}
