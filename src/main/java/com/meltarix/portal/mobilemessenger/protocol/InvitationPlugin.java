/*
 * Sends an invitation with a text body and nickname to an address, and reports failure by throwing
 * InvitationError.
 */
package com.meltarix.portal.mobilemessenger.protocol;

import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.InvitationError;

public interface InvitationPlugin{

    void sendInvite(String address, String textBody, String nickname) throws InvitationError;

}
