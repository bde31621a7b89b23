/*
 * Supplies the mail application with a token-based attachment provider, building a new one on each
 * call.
 */
package com.meltarix.portal;

import com.meltarix.portal.database.providers.TokenBasedAttachmentProvider;

/**
* GMX specific Application class.
*/
public class GmxMailApplication extends MailApplication {

    @Override
    public TokenBasedAttachmentProvider getAttachmentProvider() {
        return new TokenBasedAttachmentProvider();
    }
}
