package com.meltarix.portal.mobilemessenger;

import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.InvitationError;

import java.io.IOException;

/**
 * Use case to send an invitation to the chat server.
 */
public class SendInvitationUseCase {

    /**
     * Hide constructor, can only be accessed statically
     */
    private SendInvitationUseCase() {
    }

    /**
     * Invitation failures arrive as InvitationError through the callback, while transport failures
     * are thrown as IOException.
     */
    public static void sendInvitation(ConnectionToken connectionToken, String userName, String senderName,
                                      String message, Callback<Void, InvitationError> callback) throws IOException {
        connectionToken.getProtocol().sendInvitation(userName, senderName, message, callback);
    }
}
