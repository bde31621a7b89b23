package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.push;

import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.packet.RegisterSmsIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.push.packet.Register;

import org.jivesoftware.smack.Manager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.XMPPError;

public class RegisterManager extends Manager {

    public RegisterManager(XMPPConnection connection) {
        super(connection);
    }

    /**
     * register client at the XMPP push service.
     * <p>
     * This is a synchronous call.
     *
     * @param token    android push token.
     * @param app      the internal app identifier.
     * @return OK if no error occurred, otherwise the kind of error.
     */
    public RegisterResponse register(String token, String app) {
        try {
            Register registration = new Register(token, app);
            sendRegistrationStanza(registration);
        } catch (Exception e) {
            return translateException(e);
        }
        return RegisterResponse.OK;
    }

    /**
     * Sends the SMS registration stanza and waits for the result.
     *
     * @throws Exception if not authenticated or the server returned no successful result.
     */
    public void registerSms() throws Exception {
        RegisterSmsIQ sms = new RegisterSmsIQ();
        sendRegistrationStanza(sms);
    }

    private void sendRegistrationStanza(IQ stanza) throws Exception {
        XMPPConnection connection = connection();
        // An unauthenticated connection is reported as not connected, so callers of register() get
        // ERROR_NOT_CONNECTED instead of a server error.
        if (!connection.isAuthenticated()) {
            throw new SmackException.NotConnectedException();
        }
        // The collector is created before the stanza is sent, so a fast reply cannot be missed.
        StanzaCollector collector = connection.createStanzaCollectorAndSend(stanza);
        // Blocks for up to the connection's reply timeout; an error IQ or no reply is thrown, not
        // returned.
        collector.nextResultOrThrow(connection.getPacketReplyTimeout());
    }

    public enum RegisterResponse {
        OK,
        ERROR_NOT_CONNECTED,
        ERROR_NO_RESPONSE,
        ERROR_TIMEOUT,
        ERROR_UNAVAILABLE,
        ERROR_BAD_TOKEN,
        ERROR_UNKNOWN
    }

    /**
     * Maps send failures to responses. An exception that is neither an XMPP error nor one of the
     * two Smack cases yields ERROR_UNKNOWN.
     */
    private RegisterResponse translateException(Exception e) {
        XMPPError xmppError = null;

        if (e instanceof XMPPException.XMPPErrorException) {
            xmppError = ((XMPPException.XMPPErrorException) e).getXMPPError();
        } else if (e instanceof SmackException.NoResponseException) {
            return RegisterResponse.ERROR_NO_RESPONSE;
        } else if (e instanceof SmackException.NotConnectedException) {
            return RegisterResponse.ERROR_NOT_CONNECTED;
        }

        if (xmppError != null) {
            // The error type alone decides the result; the error condition is not looked at.
            switch (xmppError.getType()) {
                // A modify error is read as a rejected token.
                case MODIFY:
                    return RegisterResponse.ERROR_BAD_TOKEN;
                // A wait error means retry later, reported as a timeout.
                case WAIT:
                    return RegisterResponse.ERROR_TIMEOUT;
                case CANCEL:
                    return RegisterResponse.ERROR_UNAVAILABLE;
                default:
                    return RegisterResponse.ERROR_UNKNOWN;
            }

        } else {
            return RegisterResponse.ERROR_UNKNOWN;
        }
    }

}
