package com.meltarix.portal;

import de.alritor.mobile.android.mail.provider.TokenBasedAttachmentProvider;

/**
* GMX specific Application class.
*/
public class GmxMailApplication extends MailApplication {

    @Override
    public TokenBasedAttachmentProvider getAttachmentProvider() {
        // Each call returns a fresh provider instance; nothing here caches it.
        return new TokenBasedAttachmentProvider();
    }
}
