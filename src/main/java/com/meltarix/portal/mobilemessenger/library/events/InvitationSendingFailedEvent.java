/*
 * Failure event that pairs a message id with a text message and an InvitationError; the
 * constructor takes messageId first, unlike the order in which the fields are declared.
 */
package com.meltarix.portal.mobilemessenger.library.events;

import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.InvitationError;

public class InvitationSendingFailedEvent {
    public final String message;
    public final InvitationError error;
    public final String messageId;

    public InvitationSendingFailedEvent(String messageId, String message, InvitationError error) {
        this.messageId = messageId;
        this.message = message;
        this.error = error;
    }
}
