/*
 * Wraps a server communication failure in one checked exception tagged with a Kind that callers
 * can branch on. The factory maps Smack's XMPP error, no-response and not-connected exceptions and
 * IOException to their kinds, and everything else to OTHER; the private constructor forces use of
 * the factory.
 */
package com.meltarix.portal.mobilemessenger;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

public class ServerCommunicationError extends Exception {

    public final Kind kind;
    public final Throwable cause;

    public enum Kind {
        XMPP, NO_RESPONSE, NO_CONNECTION, IO, OTHER
    }

    /**
     * Factory method
     * @param e underlying exception
     * @return wrapped exception
     */
    public static ServerCommunicationError from(Throwable e) {
        // For example, a SocketException is an IOException and yields IO, while a null argument
        // matches no instanceof test and yields OTHER.
        if (e instanceof XMPPException.XMPPErrorException) {
            return new ServerCommunicationError(Kind.XMPP, e);
        } else if (e instanceof  SmackException.NoResponseException) {
            return new ServerCommunicationError(Kind.NO_RESPONSE, e);
        } else if (e instanceof SmackException.NotConnectedException) {
            return new ServerCommunicationError(Kind.NO_CONNECTION, e);
        } else if (e instanceof IOException) {
            return new ServerCommunicationError(Kind.IO, e);
        } else {
            return new ServerCommunicationError(Kind.OTHER, e);
        }
    }

    // use factory method!
    private ServerCommunicationError(Kind kind, Throwable cause) {
        this.kind = kind;
        this.cause = cause;
    }

    /**
     * The cause is never passed to the superclass constructor, so this override is what exposes
     * the stored field.
     */
    @Override
    public Throwable getCause() {
        return cause;
    }
}
