/*
 * Throwable that records why sending an invitation failed, keyed by the message id.
 */
package com.meltarix.portal.mobilemessenger.library.events;

import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.InvitationError;

public class InvitationSendingFailed extends Throwable {
    public final String messageId;
    public final String message;
    public final InvitationError error;

    /**
     * The message field is separate from Throwable's own detail message, which this constructor
     * does not set, so getMessage returns null.
     */
    public InvitationSendingFailed(String messageId, String message, InvitationError error) {
        this.messageId = messageId;
        this.message = message;
        this.error = error;
    }
}
