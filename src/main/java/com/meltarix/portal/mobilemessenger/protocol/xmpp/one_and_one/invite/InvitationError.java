/*
 * Builds the checked exception for a failed SMS invitation through four factory methods, one per
 * Type. Only userAlreadyRegistered fills registeredUserJid.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite;

/**
 * Why an SMS invitation failed; for an already registered user, the JID to chat with instead.
 */
public class InvitationError extends Exception {

    public enum Type {
        GENERAL_ERROR,
        INVALID_PHONE_NUMBER,
        QUOTA_EXCEEDED,
        USER_ALREADY_REGISTERED
    }

    public final Type type;
    /**
     * Null unless type is USER_ALREADY_REGISTERED.
     */
    public final String registeredUserJid;

    private InvitationError(Type type, String registeredUserJid) {
        // The exception message is the type's name, for example QUOTA_EXCEEDED, so logs show the
        // cause without reading the fields.
        super(type.name());
        this.type = type;
        this.registeredUserJid = registeredUserJid;
    }

    public static InvitationError generalError() {
        return new InvitationError(Type.GENERAL_ERROR, null);
    }

    public static InvitationError invalidPhoneNumber() {
        return new InvitationError(Type.INVALID_PHONE_NUMBER, null);
    }

    public static InvitationError quotaExceeded() {
        return new InvitationError(Type.QUOTA_EXCEEDED, null);
    }

    public static InvitationError userAlreadyRegistered(String jid) {
        return new InvitationError(Type.USER_ALREADY_REGISTERED, jid);
    }
}
