/*
 * Derives the sending peer and, for group chats, the group from a message's from JID. parseFrom
 * stores the two results in fields that the getters read afterwards, so a getter call must follow
 * a parse. A ThreadLocal keeps one instance per thread, which keeps these mutable fields out of
 * other threads. getChatName parses first and then picks the group, the peer, or the receiver.
 */
package com.meltarix.portal.mobilemessenger.util;

import javax.annotation.Nullable;

import org.jivesoftware.smack.packet.Message;
import org.jxmpp.jid.Jid;

public class JidFromParser {

    private static final ThreadLocal<JidFromParser> THREAD_LOCAL = new ThreadLocal<JidFromParser>() {
        @Override
        protected JidFromParser initialValue() {
            return new JidFromParser();
        }
    };

    public static JidFromParser getThreadLocalInstance() {
        return THREAD_LOCAL.get();
    }

    private String fromPeer;
    private String fromGroup;

    /**
     * Throws IllegalStateException when the message has no from. For any type other than
     * groupchat, the peer is the bare from JID and the group is null.
     */
    public void parseFrom(final Message message, final String contactIdOfUser) {
        final Jid fromJid = message.getFrom();
        if(fromJid == null) {
            throw new IllegalStateException("Message without 'from': " + message.getStanzaId());
        }

        final String jidResource = fromJid.getResourceOrEmpty().toString();
        final String fromBare = fromJid.asBareJid().toString();

        if(Message.Type.groupchat.equals(message.getType()) ) {

            // check if the message is from a different device (discard the resource) or from another peer
            final boolean messageFromDifferentDevice = contactIdOfUser != null && contactIdOfUser.equals(fromBare);
            final boolean messageFromGroupChatPeer;
            if (contactIdOfUser == null) {
                // without the own id, a sender JID with a resource that is no JID counts as peer of the group
                messageFromGroupChatPeer = hasDomain(fromBare) && !jidResource.isEmpty() && !hasDomain(jidResource);
            } else {
                messageFromGroupChatPeer = false;
            }

            if(messageFromDifferentDevice) {
                this.fromPeer = fromBare;
                this.fromGroup = message.getTo().asBareJid().toString();
            } else if(messageFromGroupChatPeer){
                this.fromPeer = jidResource;
                this.fromGroup = fromBare;
            } else {
                this.fromGroup = fromBare;
                if(!jidResource.isEmpty()) {
                    this.fromPeer = jidResource;
                } else {
                    // no resource, so use the group id as peer
                    this.fromPeer = fromBare;
                }
            }
        } else {
            this.fromPeer = fromBare;
            this.fromGroup = null;
        }
    }

    /**
     * ownJid must be non-null, since equals is called on it. Because ownJid is passed as
     * contactIdOfUser, messageFromGroupChatPeer is always false here. Returns null when both
     * sender and receiver are ownJid.
     */
    public String getChatName(final Message message, final String ownJid) {
        this.parseFrom(message, ownJid);

        final String fromGroupValue = this.fromGroup;
        if(fromGroupValue != null) {
            return fromGroupValue;
        }

        if (!ownJid.equals(this.fromPeer)) {
            return this.fromPeer;
        } else {
            // own message, so take receiver as chat title
            final String receiver = message.getTo().asBareJid().toString();
            if (!ownJid.equals(receiver)) {
                return receiver;
            } else {
                return null;
            }
        }
    }

    public String getFromPeer() {
        return fromPeer;
    }

    public String getFromGroup() {
        return fromGroup;
    }

    private static boolean hasDomain(@Nullable final String jid) {
        if (jid == null) {
            return false;
        }
        final int atIdx = jid.indexOf('@');
        // Requires an '@' after at least one character: "a@b" gives true, while "@b" and "a" give
        // false.
        return atIdx > 0 && atIdx + 1 <= jid.length();
    }

}
