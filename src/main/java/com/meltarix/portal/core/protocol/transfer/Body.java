package com.meltarix.portal.core.protocol.transfer;

import java.io.IOException;
import java.io.InputStream;

/**
 * The content of a MIME part.
 */
public interface Body {

    /**
     * @return the content with its transfer encoding (base64, quoted-printable) undone.
     */
    InputStream getInputStream() throws IOException;
}
