/*
 * Mutable transfer object for a keyblock: a fixed id, a settable sender, and a growable list of
 * per-recipient Key entries holding key ids, ciphertext, iv, mac and receiver.
 */
package com.meltarix.portal.mobilemessenger.protocol;

import java.util.ArrayList;
import java.util.List;

public class KeyblockTO {

    public final String id;
    public String senderJid;
    public final List<Key> keys;

    public KeyblockTO(String id) {
        this.id = id;
        this.keys = new ArrayList<>();
    }

    public void addKey(Key key) {
        keys.add(key);
    }

    public static class Key {
        public String receiverKeyId;
        public String senderKeyId;
        public String ciphertext;
        public String iv;
        public String mac;
        public String receiverJid;
    }
}
