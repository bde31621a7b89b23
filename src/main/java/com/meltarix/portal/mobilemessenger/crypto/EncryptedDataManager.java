/*
 * Declares the persistence contract for crypto records: public keys, keyblock keys, keyblocks and
 * encrypted data entries, each with load, insert-or-replace and, for some, update or delete
 * methods. Lookups use either database-style long ids, user id strings or raw byte-array ids for
 * keys and keyblocks. Several queries return work lists, such as users lacking a valid public key,
 * keyblocks with pending encrypted data, and the messages and files waiting on a given keyblock,
 * so a decrypt pass can load a keyblock and then fetch its dependents.
 */
package com.meltarix.portal.mobilemessenger.crypto;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.EncryptedData;
import com.meltarix.portal.mobilemessenger.data.Keyblock;
import com.meltarix.portal.mobilemessenger.data.KeyblockKey;
import com.meltarix.portal.mobilemessenger.data.PublicKey;
import com.meltarix.portal.mobilemessenger.data.UserDetails;
import com.meltarix.portal.mobilemessenger.data.XFile;

import java.util.List;

import javax.annotation.Nonnull;

public interface EncryptedDataManager {

    /**
     * Evaluates to 300000 (5 × 60 × 1000). As an interface field it is implicitly public, static
     * and final.
     */
    int PUBLIC_KEY_RECHECK_INTERVAL = 5 * 60 * 1000;

    PublicKey loadPublicKey(byte[] publicKeyId);

    List<PublicKey> loadCurrentPublicKeys(List<String> userIds);

    PublicKey loadCurrentPublicKey(String userId);

    List<UserDetails> loadUserDetailsWithoutValidPublicKey();

    void insertOrReplace(PublicKey publicKey);

    void update(PublicKey publicKey);

    KeyblockKey loadKeyblockKey(long userDetailsId);

    KeyblockKey loadCurrentKeyblockKey(String userId);

    /**
     * A keyblock key is identified by the pair of keyblock id and public key id, not by the
     * keyblock id alone.
     */
    KeyblockKey loadKeyblockKey(byte[] keyblockId, byte[] publicKeyId);

    void insertOrReplace(KeyblockKey keyblockKey);

    Keyblock loadKeyblock(byte[] keyblockId);

    Keyblock loadCurrentKeyblock(String userId);

    List<Keyblock> loadKeyblocksWithPendingEncryptedData();

    /**
     * Here the sender's user id is passed as bytes, unlike the String user ids used by the
     * load-current methods.
     */
    List<Keyblock> loadKeyblocksToDecrypt(byte[] senderUserId, byte[] senderPublicKeyId);

    void insertOrReplace(Keyblock keyblock);

    void update(Keyblock keyblock);

    EncryptedData loadEncryptedData(long encryptedDataId);

    List<ChatMessage> loadMessagesToDecryptForKeyblock(byte[] keyblockId);

    List<XFile> loadFilesToDecryptForKeyblock(byte[] keyblockId);

    /**
     * The list must not be null. Use the single-id overload below for one record.
     */
    void deleteEncryptedData(@Nonnull List<Long> ids);

    void deleteEncryptedData(long id);

    void insertOrReplace(EncryptedData encryptedData);

    void debugDump();
}
