/*
 * Sends a phone-number invitation as an InviteIQ and blocks until the server replies, returning
 * nothing on success. On failure it picks the kind of InvitationError from the XMPP error
 * condition.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp;

import com.meltarix.portal.mobilemessenger.ServerCommunicationError;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.protocol.InvitationPlugin;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.InvitationError;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.packet.ErrorUserRegisteredExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.packet.InviteIQ;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.XMPPError;

public class XMPPInvitationBackend extends XMPPGenericBackend implements InvitationPlugin {

	private static final String LOG_TAG = "XMPPInvitationBackend";

	public XMPPInvitationBackend(final Protocol protocol) {
		super(protocol);
	}

	@Override
	public void sendInvite(String requestId, String phoneNumber, String name) throws InvitationError {
		final InviteIQ inviteIQ = new InviteIQ(phoneNumber, name);

		// The caller's requestId becomes the stanza id, so the request and its reply share that
		// id.
		inviteIQ.setStanzaId(requestId);

		try {
            sendIq(inviteIQ);
		} catch (ServerCommunicationError e) {
			LogUtils.d(LOG_TAG, "Invitation error! " + e);
			// Only a cause that is an XMPPErrorException carries a server condition. Any other
			// cause, such as a missing connection, becomes generalError.
			final Throwable removeThis = e.getCause();
			if (removeThis instanceof XMPPException.XMPPErrorException) {

				final XMPPError error = ((XMPPException.XMPPErrorException) removeThis).getXMPPError();
				final XMPPError.Condition condition = error.getCondition();
				switch (condition) {
					case not_allowed:
						// The not_allowed case yields userAlreadyRegistered with the JID read from
						// the error's user-jid extension, which this cast expects to be an
						// ErrorUserRegisteredExtension.
						final String jid = ((ErrorUserRegisteredExtension)error.getExtension("user-jid", "urn:1and1:xmpp:sms")).getJid();
						throw InvitationError.userAlreadyRegistered(jid);
					case bad_request:
						throw InvitationError.invalidPhoneNumber();
					case forbidden:
						throw InvitationError.quotaExceeded();
					default:
						throw InvitationError.generalError();
				}
			} else {
				throw InvitationError.generalError();
			}
		}
	}

}
