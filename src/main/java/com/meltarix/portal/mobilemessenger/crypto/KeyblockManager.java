/*
 * Manages keyblocks: symmetric content keys, each a 32-byte encryption key plus a 32-byte MAC key,
 * that encrypt message text, media types, mime types and file data. Outgoing keyblocks are created
 * per chat and replaced after a day, after 100 uses, or when receivers or their public keys
 * change. Each is encrypted once per receiver with a pairwise keyblock key derived from our key
 * pair and that receiver's public key, then sent through the backend. Incoming keyblocks arrive
 * through offerMessage and are decrypted at once or stored encrypted until the matching public key
 * arrives; then any messages and file types waiting on them are decrypted. Peer public keys are
 * fetched on demand, with shared sets tracking requests in flight and items that can never be
 * decrypted.
 */
package com.meltarix.portal.mobilemessenger.crypto;

import com.meltarix.portal.mobilemessenger.Callback;
import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.EncryptedData;
import com.meltarix.portal.mobilemessenger.data.Keyblock;
import com.meltarix.portal.mobilemessenger.data.KeyblockKey;
import com.meltarix.portal.mobilemessenger.data.PublicKey;
import com.meltarix.portal.mobilemessenger.data.UserDetails;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.gateway.NoConnectionException;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.TransactionManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.protocol.KeyblockTO;
import com.meltarix.portal.mobilemessenger.protocol.LifecyclePlugin;
import com.meltarix.portal.mobilemessenger.protocol.MessageProcessorPlugin;
import com.meltarix.portal.mobilemessenger.protocol.RawMessage;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto.EncryptionResult;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.EncryptedResultV2;
import com.meltarix.portal.mobilemessenger.util.ByteArraySet;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.greenrobot.essentials.PrimitiveArrayUtils;
import org.greenrobot.essentials.collections.LongHashSet;
import org.greenrobot.essentials.collections.Multimap;
import org.greenrobot.essentials.hash.Murmur3F;
import org.jxmpp.util.XmppStringUtils;

import rx.Single;

/**
 * Acts as two plugins: lifecycle hooks publish our public key when online and fetch keys for
 * contacts lacking one, and offerMessage consumes keyblock acks and incoming keyblocks.
 */
public class KeyblockManager implements LifecyclePlugin, MessageProcessorPlugin {

    /**
     * Always true here, so every logDebug call reaches LogUtils.d with the calling thread's name
     * as prefix.
     */
    private static final boolean VERBOSE = true;

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day; a keyblock created earlier than now minus this
     * is no longer used for encryption.
     */
    static final int KEYBLOCK_MAX_AGE_MILLIS = 24 * 60 * 60 * 1000;
    /**
     * Usage is incremented on every ensureKeyblockSent call, so a keyblock at count 99 is still
     * used once more (becoming 100), and the following call gets a fresh keyblock.
     */
    static final int KEYBLOCK_USAGE_LIMIT = 100;
    private static final String LOG_TAG = "KeyblockManager";

    /**
     * Milliseconds that blocking public key lookups wait on their latch; when it elapses they
     * carry on with whatever is stored, possibly nothing. Static and non-final, so one value is
     * shared by every instance.
     */
    static long XMPP_REQUEST_TIMEOUT = 5300;

    private final ChatDataManager chatDataManager;
    private final UserDataManager userDataManager;
    private final TransactionManager transactionManager;
    final MessageDataManager messageDataManager;
    final EncryptedDataManager encryptedDataManager;
    private final KeyblockBackend keyblockBackend;
    private final PrivatePublicKeyEncryption messengerEncryption;
    private final MimeTypeHandler mimeTypeHandler;

    /** Public key IDs currently being fetched. */
    private final ByteArraySet publicKeyIdsBeingFetched = new ByteArraySet();

    /**
     * Bare JID to the callbacks waiting for that user's current public key. Only the first caller
     * for a JID triggers a backend request; the whole list is removed when the response or error
     * arrives.
     */
    private final Multimap<String, Callback<PublicKey, Exception>> publicKeyJidsBeingFetched =
            Multimap.create(Multimap.ListType.THREAD_SAFE);

    // IDs of messages with a broken keyblock, found during archive sync
    private final LongHashSet messageIdsWithPermanentKeyblockFailure = LongHashSet.createSynchronized();

    // IDs of files with a broken keyblock, found during archive sync
    private final LongHashSet fileIdsWithPermanentKeyblockFailure = LongHashSet.createSynchronized();

    public KeyblockManager(final ChatDataManager chatDataManager,
                           final UserDataManager userDataManager,
                           final MessageDataManager messageDataManager,
                           final EncryptedDataManager encryptedDataManager,
                           final TransactionManager transactionManager,
                           final KeyblockBackend keyblockBackend,
                           final PrivatePublicKeyEncryption messengerEncryption,
                           final MimeTypeHandler mimeTypeHandler) {
        this.chatDataManager = chatDataManager;
        this.userDataManager = userDataManager;
        this.messageDataManager = messageDataManager;
        this.encryptedDataManager = encryptedDataManager;
        this.transactionManager = transactionManager;
        this.keyblockBackend = keyblockBackend;
        this.messengerEncryption = messengerEncryption;
        this.mimeTypeHandler = mimeTypeHandler;
    }

    /**
     * Fire-and-forget: the outcome is only logged, with no retry here; onConnectionOnline calls
     * this each time the connection comes up.
     */
    private void sendMyPublicKey() {
        logDebug("Sending my PK with ID " + StringUtils.toBase64(messengerEncryption.getPublicKeyId()) + "...");
        keyblockBackend.sendPublicKey(messengerEncryption.getPublicKey(), new Callback<Void, Exception>() {
            @Override
            public void onSuccess(final Void result) {
                logDebug("Sent my PK ");
            }

            @Override
            public void onError(final Exception error) {
                logDebug("Could not sent my PK: " + error);
            }
        });
    }


    /**
     * Blocking!
     */
    public PublicKey getOrRequestPublicKey(String jid, final byte[] publicKeyId) {
        // Looks up the exact key ID locally first; only on a miss does it ask the backend for that
        // specific ID from the given user and wait up to XMPP_REQUEST_TIMEOUT.
        PublicKey publicKey = encryptedDataManager.loadPublicKey(publicKeyId);
        if (publicKey == null) {
            // If another thread is already fetching this ID, no second request is sent and this
            // thread falls straight through to the reload below, which may still find nothing.
            if (publicKeyIdsBeingFetched.add(publicKeyId)) {
                final String cleanJid = cleanJid(jid);
                logDebug("Requesting PK for " + cleanJid);
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                keyblockBackend.requestPublicKey(cleanJid, publicKeyId, new Callback<KeyblockBackend.PublicKeyResponse, Exception>() {
                    @Override
                    public void onSuccess(final KeyblockBackend.PublicKeyResponse result) {
                        try {
                            // A response for a different ID is rejected: the throw lands in the
                            // catch below, is logged, and nothing is stored.
                            if (!Arrays.equals(publicKeyId, result.publicKeyId)) {
                                throw new RuntimeException("PK ID differs");
                            }
                            PublicKey publicKey = updateOrInsertPublicKey(cleanJid, result.publicKey, publicKeyId);
                            LogUtils.d(LOG_TAG, "Got new PK for " + cleanJid + " (ID " + StringUtils.toBase64(publicKeyId) + ")");
                            // Creating the keyblock key right away also runs
                            // checkDecryptKeyblocks, so keyblocks stored encrypted for this key
                            // pair become usable.
                            createNewKeyblockKey(publicKey);
                        } catch (Exception e) {
                            LogUtils.e(LOG_TAG, "Could not handle new PK", e);
                        } finally {
                            // Cleared in finally so a failed attempt does not block later requests
                            // for the same ID.
                            publicKeyIdsBeingFetched.remove(publicKeyId);
                        }
                        // Counted down after the finally block, so the waiting thread wakes only
                        // once the ID is released and any key is stored.
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onError(final Exception error) {
                        publicKeyIdsBeingFetched.remove(publicKeyId);
                        logDebug("Getting PK for " + cleanJid + " failed");
                        countDownLatch.countDown();
                    }
                });
                try {
                    // The await result is ignored; on timeout the thread continues, and a late
                    // response is still stored by the callback for future calls.
                    countDownLatch.await(XMPP_REQUEST_TIMEOUT, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Reloads from storage instead of taking the callback's value, so keys stored by
            // another thread's in-flight fetch are picked up too.
            publicKey = encryptedDataManager.loadPublicKey(publicKeyId);
        }
        return publicKey;
    }

    void logDebug(String message) {
        if (VERBOSE) {
            LogUtils.d(LOG_TAG, Thread.currentThread().getName() + ": " + message);
        }
    }

    /**
     * Returns an existing keyblock or creates a new one.
     * Blocking.
     *
     * @param keyReceiverJids JIDs of all participants, including {@code jidForImpLookup}
     */
    @Nonnull
    Keyblock getOrPrepareEncryptionKeyblock(final String jidForImpLookup, final List<String> keyReceiverJids) throws IOException, GeneralSecurityException {
        // Keyblocks are looked up by bare JID, so the resource part is stripped first.
        String cleanJid = cleanJid(jidForImpLookup);
        Keyblock keyblock = encryptedDataManager.loadCurrentKeyblock(cleanJid);
        // Any failed validity check, including no keyblock at all, replaces the chat's current
        // keyblock with a freshly generated one.
        if (!isKeyblockStillValidForEncryption(keyblock, keyReceiverJids)) {
            keyblock = createNewKeyblock(cleanJid, keyReceiverJids);
        }
        return keyblock;
    }

    private boolean isKeyblockStillValidForEncryption(@Nullable Keyblock keyblock, List<String> keyReceiverJids) {
        // Checks run in order: missing, age, usage, receiver count, receiver names, receiver
        // public keys; the first failure returns false. For example, a keyblock created 25 hours
        // ago fails at the age check even if nothing else changed.
        if (keyblock == null) {
            return false;
        }
        // Keyblocks made by createNewKeyblock always set both values, so a missing one is reported
        // as an error rather than treated as expired.
        if ((keyblock.getCreatedTimestamp() == null) || (keyblock.getUsageCount() == null)) {
            // should never happen
            throw new IllegalStateException("Encryption keyblock lacks data");
        }
        if (keyblock.getCreatedTimestamp() < System.currentTimeMillis() - KEYBLOCK_MAX_AGE_MILLIS) {
            logDebug("KB expired");
            return false;
        } else if (keyblock.getUsageCount() >= KEYBLOCK_USAGE_LIMIT) {
            logDebug("KB reached usage limit");
            return false;
        } else if (keyblock.getReceiverCount() == null || (keyReceiverJids.size() != keyblock.getReceiverCount())) {
            logDebug("KB receiver count changed");
            return false;
        } else if (keyblock.getReceiversHash() == null || (StringUtils.hashStrings(keyReceiverJids) != keyblock.getReceiversHash())) {
            logDebug("KB receivers changed");
            return false;
        } else {
            // Catches a participant switching to a new public key while membership stays the same,
            // which would otherwise leave them unable to decrypt.
            long publicKeyHash = calcPublicKeyHash(keyReceiverJids);
            Long keyblockPublicKeyHash = keyblock.getReceiverPublicKeyIdsHash();
            if (keyblockPublicKeyHash == null || (keyblockPublicKeyHash != publicKeyHash)) {
                logDebug("PK hash changed: " + keyblockPublicKeyHash + " vs. " + publicKeyHash);
                return false;
            }
            return true;
        }
    }

    private long calcPublicKeyHash(List<String> keyReceiverJids) {
        // Needs exactly one current public key per receiver, otherwise it throws. The keys' 64-bit
        // hashes are sorted so receiver order does not matter: hashes [7, 3] and [3, 7] both
        // become [3, 7] and give the same Murmur3 value.
        List<PublicKey> publicKeys = encryptedDataManager.loadCurrentPublicKeys(keyReceiverJids);
        int keysSize = publicKeys.size();
        if (keysSize != keyReceiverJids.size()) {
            throw new IllegalStateException("Size mismatch: " + keysSize + " vs. " + keyReceiverJids.size());
        }
        long[] keyHashes = new long[keysSize];
        for (int i = 0; i < keysSize; i++) {
            keyHashes[i] = publicKeys.get(i).getPublicKeyHash();
        }
        Arrays.sort(keyHashes);
        Murmur3F hash = new Murmur3F();
        for (long keyHash : keyHashes) {
            hash.updateLongLE(keyHash);
        }
        return hash.getValue();
    }

    @Nonnull
    private Keyblock createNewKeyblock(final String jidForImpLookup, final List<String> keyReceiverJids) {
        Keyblock keyblock = new Keyblock();
        keyblock.setReceiverCount(keyReceiverJids.size());
        keyblock.setReceiversHash(StringUtils.hashStrings(keyReceiverJids));
        keyblock.setReceiverPublicKeyIdsHash(calcPublicKeyHash(keyReceiverJids));
        keyblock.setCreatedTimestamp(System.currentTimeMillis());
        // The 16-byte keyblock ID is a random UUID written big-endian, most significant half
        // first, as ByteBuffer does by default.
        UUID uuid = UUID.randomUUID();
        ByteBuffer buffer = ByteBuffer.wrap(new byte[16]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        keyblock.setKeyblockId(buffer.array());
        // 32 random bytes for the key and 32 for the MAC key; prepareEncryptedKeyblockTO joins
        // them into 64 bytes and decryptKeyAndMacIntoKeyblock splits them at offset 32.
        SecureRandom random = new SecureRandom();
        byte[] key = new byte[32];
        random.nextBytes(key);
        keyblock.setKey(key);
        byte[] mac = new byte[32];
        random.nextBytes(mac);
        keyblock.setMac(mac);
        // sentToPeer false makes ensureKeyblockSent send the keyblock on first use; sentByMe true
        // makes our own copies decrypt with the send keys.
        keyblock.setUsageCount(0);
        keyblock.setSentToPeer(false);
        keyblock.setSentByMe(true);
        // Stored before the chat update so the chat can be pointed at the keyblock's ID as read
        // after the insert.
        encryptedDataManager.insertOrReplace(keyblock);

        Chat chat = chatDataManager.loadChat(cleanJid(jidForImpLookup));
        if (chat == null) {
            // Should never happen.
            throw new RuntimeException("No chat available, cannot update KB");
        }
        // The chat's current keyblock ID is what loadCurrentKeyblock resolves on the next
        // getOrPrepareEncryptionKeyblock call.
        chat.setCurrentKeyblockId(keyblock.getId());
        chatDataManager.updateChat(chat);

        logDebug("Created new current KB");
        return keyblock;
    }

    /**
     * May be slow, don't block UI thread!
     */
    @Nonnull
    public Keyblock getKeyblockOrThrow(byte[] keyblockId) throws IOException {
        // Returns the stored record as is, without requesting or decrypting anything, so its key
        // and MAC may still be null while its data is pending.
        Keyblock keyblock = encryptedDataManager.loadKeyblock(keyblockId);
        if (keyblock == null) {
            throw new IOException("KB unavailable");
        }
        return keyblock;
    }

    /**
     * Determines the keyblock ID referenced in a set of files, if possible. All files must
     * reference the same KB. This may be slow, don't block UI thread!
     */
    public Keyblock getVerifiedKeyblockFromFiles(List<XFile> files) throws IOException {
        // A null or empty list throws RuntimeException, not IOException, as does a first file
        // without a keyblock ID.
        if (files == null || files.isEmpty()) {
            throw new RuntimeException("No files");
        }
        byte[] keyblockId = files.get(0).getKeyblockId();
        if (keyblockId == null) {
            throw new RuntimeException("No KB");
        }
        // Compares every file, the first included, against the first file's ID; a differing or
        // null ID anywhere throws, listing both IDs in Base64.
        for (XFile file : files) {
            if (!Arrays.equals(keyblockId, file.getKeyblockId())) {
                throw new RuntimeException("Inconsistent KBs: " + StringUtils.toBase64Nullable(keyblockId) + " vs. " + StringUtils.toBase64Nullable(file.getKeyblockId()));
            }
        }
        return getKeyblockOrThrow(keyblockId);
    }

    /**
     * Return a keyblock by ID, if possible. Potentially slow, do not call on UI thread. Can return
     * null.
     */
    @Nullable
    private Keyblock getOrRequestDecryptionKeyblock(byte[] keyblockId) throws IOException, GeneralSecurityException {
        // Returns null when no record exists. A record already holding key and MAC is returned
        // directly; otherwise it must hold encrypted data, which is decrypted with the keyblock
        // key for its two public key IDs, requesting the peer's key from the stored peer JID if
        // needed.
        Keyblock keyblock = encryptedDataManager.loadKeyblock(keyblockId);
        if (keyblock == null) {
            LogUtils.e(LOG_TAG, "Keyblock does not exist, the KID: " + StringUtils.toHex(keyblockId));
            return null;
        }
        if ((keyblock.getKey() == null) || (keyblock.getMac() == null)) {
            // KB only has key + MAC after it was successfully decrypted, or by us
            if (keyblock.getEncryptedDataId() == null) {
                // Neither key material nor encrypted data means nothing can ever recover this
                // keyblock.
                throw new IllegalStateException("KB has incomplete data");
            }
            KeyblockKey keyblockKey = getOrRequestKeyblockKey(keyblock.getMyPublicKeyId(), keyblock.getPeerPublicKeyId(), keyblock.getPeerJid());
            if (keyblockKey == null) {
                LogUtils.w(LOG_TAG, "Cannot decrypt KB " + keyblock.getId());
                return null;
            }
            // Decrypts in place, persists the result, deletes the encrypted data and decrypts
            // waiting messages before the keyblock is returned.
            decryptKeyblock(keyblockKey, keyblock);
        }
        return keyblock;
    }

    /**
     * If the public key was not found locally, this blocks the current thread for up to
     * {@link #XMPP_REQUEST_TIMEOUT} milliseconds while querying. In case of an immediate result or
     * no request at all, this returns asynchronously.
     */
    @Nullable
    private PublicKey requestCurrentPublicKey(String jid, boolean shouldThisThreadBlock) {
        // One-element array because the anonymous callback can only write to effectively final
        // locals.
        final PublicKey[] publicKey = {null};
        // With a count of 0 the await below returns at once, so a non-blocking call returns a key
        // only if the backend called onSuccess synchronously; later results still reach storage
        // but not this caller.
        final CountDownLatch countDownLatch = new CountDownLatch(shouldThisThreadBlock ? 1 : 0);
        requestCurrentPublicKey(jid, new Callback<PublicKey, Exception>() {
            @Override
            public void onSuccess(PublicKey result) {
                publicKey[0] = result;
                countDownLatch.countDown();
            }

            @Override
            public void onError(Exception error) {
                countDownLatch.countDown();
            }
        });
        try {
            countDownLatch.await(XMPP_REQUEST_TIMEOUT, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            LogUtils.w(LOG_TAG, "Waiting for PK request to finish interrupted", e);
        }
        return publicKey[0];
    }

    private void requestCurrentPublicKey(String jid, @Nullable final Callback<PublicKey, Exception> callback) {
        // The callback is stored and invoked later, so null is rejected up front.
        if (callback == null) {
            throw new IllegalArgumentException("Callback may not be null");
        }

        final String cleanJid = cleanJid(jid);

        boolean firstRequest;
        // Check and insert happen under one lock, so only the first caller for a JID sends a
        // request; later callers join that request's callback list.
        synchronized (publicKeyJidsBeingFetched) {
            List<Callback<PublicKey, Exception>> callbacks = publicKeyJidsBeingFetched.get(cleanJid);
            firstRequest = (callbacks == null) || callbacks.isEmpty();
            publicKeyJidsBeingFetched.putElement(cleanJid, callback);
        }

        if (firstRequest) {
            logDebug("Requesting current PK for " + cleanJid);
            // A null key ID asks for whatever key is current for the user, unlike
            // getOrRequestPublicKey, which asks for a specific ID.
            keyblockBackend.requestPublicKey(cleanJid, null, new Callback<KeyblockBackend.PublicKeyResponse, Exception>() {
                @Override
                public void onSuccess(KeyblockBackend.PublicKeyResponse result) {
                    Exception exception = null;
                    PublicKey publicKey = null;
                    try {
                        try {
                            // Stores or refreshes the key, updates the user's current key and may
                            // create a new keyblock key; a failure is kept and reported to every
                            // waiting callback.
                            publicKey = setCurrentPublicKeyForUser(cleanJid, result.publicKey, result.publicKeyId);
                        } catch (Exception e) {
                            exception = e;
                            LogUtils.w(LOG_TAG, "Could not set PK", e);
                        }
                    } catch (Throwable t) {
                        for (Callback<PublicKey, Exception> callback : publicKeyJidsBeingFetched.remove(cleanJid)) {
                            callback.onError(exception);
                        }
                        throw t;
                    }
                    // Removing before invoking callbacks because they might want to request a new key
                    List<Callback<PublicKey, Exception>> callbacks = publicKeyJidsBeingFetched.remove(cleanJid);
                    // Dispatch: a stored exception goes to onError, a key to onSuccess, and
                    // otherwise onError is called with null.
                    if (exception != null) {
                        for (Callback<PublicKey, Exception> callback : callbacks) {
                            callback.onError(exception);
                        }
                        return;
                    }
                    if (publicKey != null) {
                        for (Callback<PublicKey, Exception> callback : callbacks) {
                            callback.onSuccess(publicKey);
                        }
                        return;
                    }
                    for (Callback<PublicKey, Exception> callback : callbacks) {
                        callback.onError(null);
                    }
                }

                @Override
                public void onError(final Exception error) {
                    // The list may already be gone, in which case the error is only logged.
                    List<Callback<PublicKey, Exception>> callbacks = publicKeyJidsBeingFetched.remove(cleanJid);
                    if (callbacks != null) {
                        logDebug("Getting current PK for " + cleanJid + " failed");
                        for (Callback<PublicKey, Exception> callback : callbacks) {
                            callback.onError(error);
                        }
                    } else {
                        LogUtils.d(LOG_TAG, "Error without callback", error);
                    }
                }
            });
        } else {
            logDebug("Added callback for already requested current PK for " + cleanJid);
        }
    }

    /**
     * Does not block.
     */
    @Nonnull
    PublicKey setCurrentPublicKeyForUser(String jid, byte[] publicKeyBytes, byte[] publicKeyId) throws IOException, GeneralSecurityException {
        // Always stores or refreshes the key itself; the user's details change only if this key is
        // not already their current one.
        String cleanJid = cleanJid(jid);
        PublicKey publicKey = updateOrInsertPublicKey(cleanJid, publicKeyBytes, publicKeyId);

        UserDetails userDetails = userDataManager.loadUserDetailsForJid(cleanJid);
        // The new details object has no ID yet and is persisted below by
        // insertOrUpdateUserDetails.
        if (userDetails == null) {
            // This may happen if a user without contact sends us a message. We store the
            // corresponding user details object so that we can associate the new public key.
            logDebug("Got PK for unknown user, will create user without contact: " + cleanJid);
            userDetails = new UserDetails();
            userDetails.setJid(cleanJid);
        }

        Long userDetailsCurrentPublicKeyId = userDetails.getCurrentPublicKeyId();
        // A new current key gets a new keyblock key at the same time, so outgoing keyblocks use
        // the new pair. If the user already points at this key ID, only the check timestamp
        // refreshed above changes.
        if (userDetailsCurrentPublicKeyId == null || !userDetailsCurrentPublicKeyId.equals(publicKey.getId())) {
            userDetails.setCurrentPublicKeyId(publicKey.getId());
            KeyblockKey keyblockKey = createNewKeyblockKey(publicKey);
            // createNewKeyblockKey returns null when our own JID is unknown; the current keyblock
            // key ID is then cleared rather than left pointing at the old pair.
            userDetails.setCurrentKeyblockKeyId(keyblockKey != null ? keyblockKey.getId() : null);
            userDataManager.insertOrUpdateUserDetails(userDetails);

            logDebug("Set current PK for " + cleanJid + " (ID " + StringUtils.toBase64(publicKeyId) + ")");
        } else {
            logDebug("PK did not change for " + cleanJid);
        }

        return publicKey;
    }

    /**
     * Stores a new public key, or updates the check timestamp of an already known one.
     */
    private PublicKey updateOrInsertPublicKey(String jid, byte[] publicKeyBytes, byte[] publicKeyId) {
        // Keys are identified by ID. A known ID must come with identical bytes for the same JID,
        // else it throws; an unknown one is re-derived from the key bytes before being stored.
        String cleanJid = cleanJid(jid);

        // If the given key ID is already known, we update its stored timestamp. Public keys are
        // identified by their IDs -> hashes of the keys.
        PublicKey publicKey = encryptedDataManager.loadPublicKey(publicKeyId);
        logDebug("PK for same PK ID exists: " + (publicKey != null));
        if (publicKey != null) {
            if (!Arrays.equals(publicKeyBytes, publicKey.getPublicKey())) {
                throw new RuntimeException("ID collision for PKs!?");
            }
            if (!cleanJid.equals(publicKey.getJid())) {
                throw new RuntimeException("PK stored for " + publicKey.getJid() + ", got it for " + cleanJid);
            }
            // This timestamp drives getOrRequestCurrentPublicKey's decision to re-check with the
            // server after five minutes.
            publicKey.setLastCheckedIsCurrent(System.currentTimeMillis());
            encryptedDataManager.update(publicKey);
            logDebug("Updated a PK for " + cleanJid + " (ID " + StringUtils.toBase64Nullable(publicKey.getPublicKeyId()) + ")");
        } else {
            // Re-calc the PK ID from the key
            byte[] publicKeyId2 = messengerEncryption.createPublicKeyId(publicKeyBytes);
            // Validate calculated hash if a previous key ID was given
            if (publicKeyId != null && !Arrays.equals(publicKeyId2, publicKeyId)) {
                throw new RuntimeException("PK IDs differ");
            }
            publicKey = new PublicKey();
            publicKey.setJid(cleanJid);
            publicKey.setPublicKeyId(publicKeyId);
            // The 64-bit key hash is the first 8 bytes of the ID read little-endian;
            // calcPublicKeyHash combines these per receiver.
            long publicKeyHash = PrimitiveArrayUtils.getInstance().getLongLE(publicKeyId, 0);
            publicKey.setPublicKeyHash(publicKeyHash);
            publicKey.setPublicKey(publicKeyBytes);
            publicKey.setLastCheckedIsCurrent(System.currentTimeMillis());
            encryptedDataManager.insertOrReplace(publicKey);
            logDebug("Stored a PK for " + cleanJid + " (ID " + StringUtils.toBase64Nullable(publicKey.getPublicKeyId()) + ")");
        }
        return publicKey;
    }

    @Nullable
    private KeyblockKey createNewKeyblockKey(PublicKey publicKey) throws IOException, GeneralSecurityException {
        // Our own JID is an input to the shared secrets; without it no keyblock key can be derived
        // and null is returned.
        String myJid = keyblockBackend.getUserId();
        if (myJid == null) {
            // Should never happen
            LogUtils.w(LOG_TAG, "My JID is unavailable");
            return null;
        }
        return createNewKeyblockKey(myJid, publicKey);
    }

    /**
     * All JIDs must be without resource!
     */
    private KeyblockKey createNewKeyblockKey(String myJid, PublicKey publicKey) throws IOException, GeneralSecurityException {
        // Both JIDs are reduced to bare form here because they feed the shared secret derivation.
        myJid = cleanJid(myJid);
        byte[] myPublicKeyId = messengerEncryption.getPublicKeyId();
        byte[] peerPublicKey = publicKey.getPublicKey();
        String peerJid = cleanJid(publicKey.getJid());
        // Two secrets from the same keys with the JID order swapped: (me, peer) gives the send
        // pair used to encrypt keyblocks we distribute, (peer, me) the receive pair used to
        // decrypt keyblocks sent to us.
        SharedSecret sharedSecretForKeyblockSendingAndReceiving = messengerEncryption.generateSharedSecret(myJid, peerJid, peerPublicKey);
        SharedSecret sharedSecretForKeyblockReceivingAndSending = messengerEncryption.generateSharedSecret(peerJid, myJid, peerPublicKey);
        KeyblockKey keyblockKey = new KeyblockKey();
        keyblockKey.setMyPublicKeyId(myPublicKeyId);
        keyblockKey.setPeerPublicKeyId(publicKey.getPublicKeyId());
        keyblockKey.setKeySend(sharedSecretForKeyblockSendingAndReceiving.getSecret());
        keyblockKey.setMacSend(sharedSecretForKeyblockSendingAndReceiving.getMacKey());
        keyblockKey.setKeyReceive(sharedSecretForKeyblockReceivingAndSending.getSecret());
        keyblockKey.setMacReceive(sharedSecretForKeyblockReceivingAndSending.getMacKey());
        encryptedDataManager.insertOrReplace(keyblockKey);
        logDebug("Created new KBK for " + peerJid + " with PK IDs " + StringUtils.toBase64Nullable(myPublicKeyId) + " and " + StringUtils.toBase64Nullable(publicKey.getPublicKeyId()));
        // Runs after storing so any keyblocks waiting for exactly this public key pair are
        // decrypted now.
        checkDecryptKeyblocks(keyblockKey);
        return keyblockKey;
    }

    /**
     * Checks if encrypted keyblocks are now available for decryption.
     */
    private void checkDecryptKeyblocks(KeyblockKey keyblockKey) {
        // Finds keyblocks still holding encrypted data for this key pair; a
        // GeneralSecurityException on one is logged and the rest are still tried, while runtime
        // exceptions propagate.
        byte[] myPublicKeyId = keyblockKey.getMyPublicKeyId();
        byte[] peerPublicKeyId = keyblockKey.getPeerPublicKeyId();
        List<Keyblock> keyblocks = encryptedDataManager.loadKeyblocksToDecrypt(myPublicKeyId, peerPublicKeyId);
        for (Keyblock keyblock : keyblocks) {
            try {
                decryptKeyblock(keyblockKey, keyblock);
            } catch (GeneralSecurityException e) {
                LogUtils.w(LOG_TAG, "Could not decrypt KB " + keyblock.getId());
            }
        }
    }

    /**
     * Decrypts an encrypted keyblock and deletes its encrypted data.
     */
    private void decryptKeyblock(KeyblockKey keyblockKey, Keyblock keyblock) throws GeneralSecurityException {
        // Order: decrypt into memory, clear the encrypted data reference, persist the keyblock,
        // delete the encrypted row, then decrypt waiting messages. If decryption throws, nothing
        // is changed and the encrypted data stays for a later attempt.
        Long encryptedDataId = keyblock.getEncryptedDataId();
        if (encryptedDataId != null) {
            EncryptedData encryptedData = encryptedDataManager.loadEncryptedData(encryptedDataId);
            if (encryptedData != null) {
                decryptKeyAndMacIntoKeyblock(keyblock, keyblockKey, encryptedData.getIv(), encryptedData.getCiphertext(), encryptedData.getMac());
                keyblock.setEncryptedDataId(null);
                encryptedDataManager.update(keyblock);
                encryptedDataManager.deleteEncryptedData(encryptedDataId);
                logDebug("Decrypted KB " + keyblock.getId());
                handleCompleteKeyblockAvailable(keyblock);
            } else {
                LogUtils.e(LOG_TAG, "No encrypted data found for " + encryptedDataId);
            }
        } else {
            // Without encrypted data the keyblock is either already decrypted, which is only
            // logged, or has no data at all.
            String identifier = keyblock.getId() + " - " + StringUtils.toBase64Nullable(keyblock.getKeyblockId());
            if ((keyblock.getKey() != null) && (keyblock.getMac() != null)) {
                logDebug("KB already decrypted: " + identifier);
            } else {
                LogUtils.e(LOG_TAG, "KB has no data: " + identifier);
            }
        }
    }

    private void setCurrentKeyblockKey(String jid, KeyblockKey keyblockKey) {
        // Unlike setCurrentPublicKeyForUser, this does not create missing user details; it throws
        // instead.
        UserDetails userDetails = userDataManager.loadUserDetailsForJid(cleanJid(jid));
        if (userDetails == null) {
            // Should never happen.
            throw new RuntimeException("No user details available for " + jid + ", cannot update KBK");
        }
        userDetails.setCurrentKeyblockKeyId(keyblockKey.getId());
        userDataManager.insertOrUpdateUserDetails(userDetails);
    }

    /**
     * Blocking.
     *
     * @param keyReceiverJids all participant users, including {@code senderJid}
     */
    public Keyblock ensureKeyblockSentToGroup(String senderJid, List<String> keyReceiverJids) throws IOException, GeneralSecurityException {
        // The data manager dump is produced only when debug logging is on.
        if (LogUtils.isDebug()) {
            encryptedDataManager.debugDump();
        }
        return ensureKeyblockSent(senderJid, keyReceiverJids, true);
    }

    /**
     * Blocking. Sends the keyblock to the single given receiver.
     */
    public Keyblock ensureKeyblockSent(String senderJid) throws IOException, GeneralSecurityException {
        // The given JID is both the chat lookup JID and the only key receiver; isGroup false is
        // passed on to the backend.
        return ensureKeyblockSent(senderJid, Collections.singletonList(senderJid), false);
    }

    private Keyblock ensureKeyblockSent(
            String senderJid,
            List<String> keyReceiverJids,
            boolean isGroup) throws IOException, GeneralSecurityException {
        // An empty receiver list could never produce a keyblock key, so it is rejected before any
        // lookup.
        if (keyReceiverJids.size() < 1) {
            throw new IllegalArgumentException("Unsupported keyReceiverJids size: " + keyReceiverJids.size());
        }

        // Every receiver must have a current public key before anything is created or sent;
        // missing ones block up to the timeout each and then throw.
        checkForMissingPublicKeys(keyReceiverJids);

        String cleanJid = cleanJid(senderJid);

        Keyblock keyblock = getOrPrepareEncryptionKeyblock(cleanJid, keyReceiverJids);
        // Keyblocks from createNewKeyblock always set the flag, so null means corrupt data.
        if (keyblock.getSentToPeer() == null) {
            throw new IllegalStateException("Illegal sent flag");
        }

        // Each keyblock is sent only once. If there is no connection, the exception becomes an
        // IOException before the flag or usage count changes, so the next call sends again.
        if (!keyblock.getSentToPeer()) {
            KeyblockTO encryptedKeyblock = prepareEncryptedKeyblockTO(keyReceiverJids, keyblock);
            try {
                keyblockBackend.sendKeyblock(cleanJid, encryptedKeyblock, isGroup);
            } catch (NoConnectionException e) {
                throw new IOException("Could not send KB", e);
            }
            keyblock.setSentToPeer(true);
        }

        // Counted on every call, sent or not, and persisted together with the sent flag; a new
        // keyblock leaves here with sentToPeer true and usage 1.
        keyblock.setUsageCount(keyblock.getUsageCount() + 1);
        encryptedDataManager.update(keyblock);
        return keyblock;
    }

    /**
     * Throws a {@link PublicKeyMissingException} if there is a public key missing for any of the given
     * JIDs.
     */
    private void checkForMissingPublicKeys(List<String> jids) throws PublicKeyMissingException {
        // Counts all missing keys instead of stopping at the first, so the message gives the
        // total: three receivers with two missing yields "2 public keys are missing". Lookups run
        // one after another, so n missing keys can wait up to n × 5300 ms.
        int missingPublicKeyCount = 0;
        for (String jid : jids) {
            PublicKey currentPublicKey = getOrRequestCurrentPublicKey(cleanJid(jid), true);
            if (currentPublicKey == null) {
                logDebug("PK missing for " + jid);
                ++missingPublicKeyCount;
            } else if (LogUtils.isDebug()) {
                Long lastCheckedIsCurrent = currentPublicKey.getLastCheckedIsCurrent();
                String lastCheckedIsCurrentText = lastCheckedIsCurrent != null ? (new Date(lastCheckedIsCurrent).toString()) : "N/A";
                logDebug("Using PK " + StringUtils.toBase64(currentPublicKey.getPublicKeyId()) + " for sending to " + jid + " (" + lastCheckedIsCurrentText + ")");
            }
        }
        if (missingPublicKeyCount > 0) {
            throw new PublicKeyMissingException(missingPublicKeyCount + " public keys are missing");
        }
    }

    /**
     * Prepares a keyblock for sending to peer(s). Potentially slow, do not call on UI thread.
     */
    private KeyblockTO prepareEncryptedKeyblockTO(List<String> allJids, Keyblock keyblock) throws IOException, GeneralSecurityException {
        // One entry per receiver: the 64-byte key plus MAC is encrypted with that receiver's send
        // key and send MAC key, with both public key IDs attached in Base64. A single receiver
        // without a keyblock key aborts the whole keyblock.
        KeyblockTO etkb = new KeyblockTO(StringUtils.toBase64(keyblock.getKeyblockId()));
        for (String jid : allJids) {
            jid = cleanJid(jid);
            KeyblockKey keyblockKey = getOrRequestCurrentKeyblockKey(jid);
            if (keyblockKey == null) {
                throw new RuntimeException("No KBK available for " + jid);
            }
            KeyblockTO.Key etkbk = new KeyblockTO.Key();
            etkbk.receiverJid = jid;
            etkbk.senderKeyId = StringUtils.toBase64(keyblockKey.getMyPublicKeyId());
            etkbk.receiverKeyId = StringUtils.toBase64(keyblockKey.getPeerPublicKeyId());
            // Key first, MAC second; decryptKeyAndMacIntoKeyblock relies on this order when it
            // splits at 32.
            byte[] plaintext = new byte[keyblock.getKey().length + keyblock.getMac().length];
            System.arraycopy(keyblock.getKey(), 0, plaintext, 0, keyblock.getKey().length);
            System.arraycopy(keyblock.getMac(), 0, plaintext, keyblock.getKey().length, keyblock.getMac().length);
            EncryptionResult result = messengerEncryption.encryptBytes(plaintext, keyblockKey.getKeySend(), keyblockKey.getMacSend());
            etkbk.ciphertext = result.getEncryptedDataBase64();
            etkbk.mac = result.getHmacBase64();
            etkbk.iv = result.getIvBase64();
            etkb.addKey(etkbk);
        }
        return etkb;
    }

    /**
     * Can return null if KBK is not available and cannot be requested. Blocking.
     */
    private KeyblockKey getOrRequestCurrentKeyblockKey(String jid) throws IOException, GeneralSecurityException {
        // Error checking etc. happen in called methods.
        KeyblockKey keyblockKey = encryptedDataManager.loadCurrentKeyblockKey(jid);
        // With no current keyblock key, it gets the user's current public key, blocking if needed,
        // derives a new pair and records it as the user's current one.
        if (keyblockKey == null) {
            PublicKey publicKey = getOrRequestCurrentPublicKey(jid, true);

            if (publicKey != null) {
                keyblockKey = createNewKeyblockKey(publicKey);
                if (keyblockKey != null) {
                    setCurrentKeyblockKey(jid, keyblockKey);
                }
            }
        }
        return keyblockKey;
    }

    /**
     * Blocking if there is no local PK and the key has to be fetched from the server.
     *
     * @param waitForKeyRequest   wait for asynchronous public key request if it takes too long
     */
    @Nullable
    public PublicKey getOrRequestCurrentPublicKey(String jid, boolean waitForKeyRequest) {
        jid = cleanJid(jid);
        // A stored key is returned at once. If its last check is missing, more than 300000 ms
        // (five minutes) old, or in the future, a non-blocking refresh runs in the background:
        // checked six minutes ago means 360000 > 300000, so a refresh starts.
        PublicKey publicKey = encryptedDataManager.loadCurrentPublicKey(jid);
        if (publicKey != null) {
            Long lastCheckedIsCurrent = publicKey.getLastCheckedIsCurrent();
            long currentTimeMillis = System.currentTimeMillis();
            if ((lastCheckedIsCurrent == null) ||
                    (currentTimeMillis - lastCheckedIsCurrent) > 300000L ||
                    lastCheckedIsCurrent > currentTimeMillis) {
                if (LogUtils.isDebug()) {
                    logDebug("We have a current PK for " + jid + " (ID " + StringUtils.toBase64(publicKey.getPublicKeyId()) +
                            "), but we'll check for newer version now");
                }
                requestCurrentPublicKey(jid, false);
            }
        } else {
            // With no stored key, waitForKeyRequest decides whether to wait up to the timeout for
            // the server.
            publicKey = requestCurrentPublicKey(jid, waitForKeyRequest);
        }
        return publicKey;
    }
    
    @Override
    public boolean offerMessage(RawMessage message) {

        // Acks for keyblocks we sent are consumed without further work.
        if (keyblockBackend.isKeyblockAck(message)) {
            return true;
        }
        boolean messageHandled = false;
        KeyblockTO kb = keyblockBackend.extractKeyblockFromIncomingMessage(message);
        if (kb != null) {
            messageHandled = true;
            // Incomplete keyblocks are logged but still reported as handled, so no other processor
            // sees them.
            if ((kb.senderJid == null) || kb.keys.isEmpty()) {
                LogUtils.e(LOG_TAG, "Skipping incomplete KB " + kb.id);
            } else {
                try {
                    // cleanJid throws NullPointerException on a missing JID, so the null check
                    // below is reached only with a value.
                    String jid = cleanJid(keyblockBackend.getUserId());
                    if (jid == null) {
                        throw new RuntimeException("My JID is unavailable");
                    }
                    KeyblockTO.Key key = findMyKey(jid, kb);
                    if (key != null) {
                        storeReceivedKeyblock(kb, key, jid);
                    } else {
                        LogUtils.e(LOG_TAG, "No key found inside KB " + kb.id);
                    }
                } catch (Exception e) {
                    LogUtils.e(LOG_TAG, "Could not process incoming KB " + kb.id, e);
                    // Logged and rethrown as a RuntimeException, so the caller sees the failure
                    // instead of a handled message.
                    throw new RuntimeException("Could not process incoming KB " + kb.id, e);
                }
            }
        }
        return messageHandled;
    }

    /**
     * @param kbTO received keyblock
     * @param jid  own JID
     */
    private KeyblockTO.Key findMyKey(String jid, KeyblockTO kbTO) throws IOException, GeneralSecurityException {
        // As receiver, returns the entry addressed to our JID whose receiver key ID equals our
        // current public key ID. As sender, considers entries whose sender key ID equals ours: one
        // whose receiver key is stored locally wins at once; otherwise the first match is kept and
        // returned after the loop. Returns null when nothing matches.
        byte[] myCurrentPublicKeyId = messengerEncryption.getPublicKeyId();
        String senderJid = cleanJid(kbTO.senderJid);
        boolean iAmTheSender = jid.equals(senderJid);
        KeyblockTO.Key receivedKeyOfNonPrimaryDevices = null;
        for (KeyblockTO.Key key : kbTO.keys) {
            byte[] receiverKeyId = null;
            if (key.receiverKeyId != null) {
                receiverKeyId = StringUtils.decodeBase64(key.receiverKeyId);
            }

            if (iAmTheSender) {
                // If I am the sender, the currently active own public key must be the sender's
                // public key.
                byte[] senderKeyIdBytes = null;
                if (key.senderKeyId != null) {
                    senderKeyIdBytes = StringUtils.decodeBase64(key.senderKeyId);
                }
                if ((senderKeyIdBytes != null) && Arrays.equals(myCurrentPublicKeyId, senderKeyIdBytes)) {
                    // Proper decryption requires the recipient to have the corresponding private key.
                    // Other devices of my own will include their own key, but we don't have it --> fail.
                    PublicKey publicKey = encryptedDataManager.loadPublicKey(receiverKeyId);
                    // Example: entries A and B both carry our sender key ID, but only B's receiver
                    // key is stored locally, so B is returned even if A comes first.
                    if (publicKey != null) {
                        return key;
                    }
                    // if this is not the primary device, then keep valid parsed key to possibly try to
                    // decrypt with later on.
                    if (receivedKeyOfNonPrimaryDevices == null) {
                        receivedKeyOfNonPrimaryDevices = key;
                    }
                    continue;
                } else {
                    logDebug("Sender ID of KB " + kbTO.id + " does not match my current PK ID: " +
                            StringUtils.toBase64Nullable(senderKeyIdBytes) + " vs. " + StringUtils.toBase64(myCurrentPublicKeyId));
                    // If my public key ID is not mentioned in the KB, this is not my key --> fail.
                    continue;
                }
            } else {
                // If I am the receiver, the currently active own public key must be the receiver's
                // key.
                if (jid.equals(cleanJid(key.receiverJid))) {
                    // An entry for our JID under an older public key ID is skipped, because only
                    // the current key pair can decrypt it.
                    if ((receiverKeyId != null) && Arrays.equals(myCurrentPublicKeyId, receiverKeyId)) {
                        return key;
                    } else {
                        logDebug("KB " + kbTO.id + " has a matching key, but PK IDs do not match: " +
                                StringUtils.toBase64Nullable(receiverKeyId) + " vs. " + StringUtils.toBase64(myCurrentPublicKeyId));
                    }
                }
            }
        }
        return receivedKeyOfNonPrimaryDevices;
    }

    /**
     * Decrypts and stores the KB if possible, or otherwise stores it encrypted. Blocking!
     */
    private Keyblock storeReceivedKeyblock(KeyblockTO etkb, KeyblockTO.Key etkbk, String myJid) throws IOException, GeneralSecurityException {
        Keyblock keyblock = new Keyblock();
        // Received keyblocks get a local creation time; the sender's creation time is not part of
        // the incoming data.
        keyblock.setKeyblockId(StringUtils.decodeBase64(etkb.id));
        keyblock.setCreatedTimestamp(System.currentTimeMillis());
        setPublicKeyIdsInKeyblock(keyblock, etkbk);

        String senderJid = cleanJid(etkb.senderJid);
        String receiverJid = cleanJid(etkbk.receiverJid);
        boolean sentByMe = myJid.equals(senderJid);
        keyblock.setSentByMe(sentByMe);
        // Both our own copies and keyblocks addressed to us are accepted; anything else is
        // rejected.
        if (!sentByMe && !myJid.equals(receiverJid)) {
            // Should never happen because of a previous check in findMyKey().
            throw new IllegalStateException("No JID matching");
        }
        // For our own keyblocks the peer is the receiver, so senderJid is reused to hold the peer
        // JID from here on.
        if (sentByMe) {
            senderJid = receiverJid;
        }
        if (myJid.equals(senderJid)) {
            LogUtils.w(LOG_TAG, "KB " + etkb.id + ": sender and receiver are both equal to my JID");
        }
        // The peer JID is stored so a later getOrRequestDecryptionKeyblock knows whom to ask for a
        // missing public key.
        keyblock.setPeerJid(senderJid);

        byte[] iv = StringUtils.decodeBase64(etkbk.iv);
        byte[] ciphertext = StringUtils.decodeBase64(etkbk.ciphertext);
        byte[] mac = StringUtils.decodeBase64(etkbk.mac);

        // Decrypt the keyblock immediately if the keyblock key is available, otherwise store it encrypted.
        KeyblockKey keyblockKey = getOrRequestKeyblockKey(keyblock.getMyPublicKeyId(), keyblock.getPeerPublicKeyId(), senderJid);
        boolean keyblockDecryptedImmediately = keyblockKey != null;
        if (keyblockDecryptedImmediately) {
            // Decrypted right away when the key pair is known; otherwise the ciphertext is stored
            // and linked by ID so checkDecryptKeyblocks can finish it once the key arrives.
            decryptKeyAndMacIntoKeyblock(keyblock, keyblockKey, iv, ciphertext, mac);
        } else {
            logDebug("Cannot store KB yet, storing encrypted data instead");
            EncryptedData encryptedData = new EncryptedData();
            encryptedData.setCiphertext(ciphertext);
            encryptedData.setIv(iv);
            encryptedData.setMac(mac);
            encryptedDataManager.insertOrReplace(encryptedData);
            keyblock.setEncryptedDataId(encryptedData.getId());
        }

        // Stored in both cases, and only then are waiting messages decrypted, so the keyblock is
        // already persisted when they are updated.
        encryptedDataManager.insertOrReplace(keyblock);
        logDebug("Stored received KB " + keyblock.getId() + " with ID " + StringUtils.toBase64Nullable(keyblock.getKeyblockId()));

        if (keyblockDecryptedImmediately) {
            handleCompleteKeyblockAvailable(keyblock);
        }
        return keyblock;
    }

    private void setPublicKeyIdsInKeyblock(Keyblock keyblock, KeyblockTO.Key etkbk) throws IOException {
        // The role is decided by key ID, not JID: if the sender key ID equals our current public
        // key ID we are the sender, so "mine" is the sender ID; otherwise it is the receiver ID.
        byte[] receiverKeyIdBytes = StringUtils.decodeBase64(etkbk.receiverKeyId);
        byte[] senderKeyIdBytes = StringUtils.decodeBase64(etkbk.senderKeyId);
        if (Arrays.equals(senderKeyIdBytes, messengerEncryption.getPublicKeyId())) {
            // we are the sender
            keyblock.setMyPublicKeyId(senderKeyIdBytes);
            keyblock.setPeerPublicKeyId(receiverKeyIdBytes);
        } else {
            // we are the receiver
            keyblock.setMyPublicKeyId(receiverKeyIdBytes);
            keyblock.setPeerPublicKeyId(senderKeyIdBytes);
        }
    }

    /**
     * Blocking.
     */
    private KeyblockKey getOrRequestKeyblockKey(byte[] myPublicKeyId, byte[] peerPublicKeyId, @Nullable String probableJidForRequest) throws IOException, GeneralSecurityException {
        // Looks up by the exact key ID pair. On a miss it can only fetch the peer's key when a JID
        // is known, and the key created here is not made the user's current one.
        KeyblockKey keyblockKey = encryptedDataManager.loadKeyblockKey(myPublicKeyId, peerPublicKeyId);
        if (keyblockKey == null) {
            // we must request that key.
            if (probableJidForRequest != null) {
                PublicKey publicKey = getOrRequestPublicKey(probableJidForRequest, peerPublicKeyId);
                if (publicKey != null) {
                    keyblockKey = createNewKeyblockKey(publicKey);
                }
            } else {
                logDebug("Without the JID, so we cannot request PK " + StringUtils.toHex(peerPublicKeyId));
            }
        }
        return keyblockKey;
    }

    /**
     * Decrypts any messages waiting for the given keyblock.
     */
    private void handleCompleteKeyblockAvailable(Keyblock keyblock) {
        // A GeneralSecurityException only produces a warning, so storing or decrypting the
        // keyblock itself still counts as done.
        try {
            decryptMessagesForKeyblock(keyblock);
        } catch (GeneralSecurityException e) {
            LogUtils.w(LOG_TAG, "Could not decrypt all messages for KB " + keyblock.getId());
        }
    }

    /**
     * Tries to decrypt the pending messages and file types of all keyblocks with pending encrypted data.
     */
    public void decryptAllPendingMessages() {
        // Messages and file types are decrypted in separate try blocks, so a failure in one does
        // not skip the other or later keyblocks.
        List<Keyblock> keyblocks = encryptedDataManager.loadKeyblocksWithPendingEncryptedData();
        for (Keyblock keyblock : keyblocks) {
            try {
                decryptMessagesForKeyblock(keyblock);
            } catch (GeneralSecurityException e) {
                LogUtils.w(LOG_TAG, "Could not decrypt all messages for KB " + keyblock.getId());
            }

            try {
                decryptFileTypesForKeyblock(keyblock);
            } catch (GeneralSecurityException e) {
                LogUtils.w(LOG_TAG, "Could not decrypt all file types for KB " + keyblock.getId());
            }
        }
    }

    /**
     * Tries to decrypt the encrypted parts of the given message.
     */
    public boolean checkDecryptMessage(ChatMessage message) throws IOException, GeneralSecurityException {

        // Handles text, file media type and mime type, each through decryptTextOrMedia; messages
        // on the failure list are skipped, and the chat is loaded for its sync-complete flag.
        // Returns true if any field changed.
        boolean hasModifiedMessage = false;

        // text and file media type
        Long encryptedDataId = message.getEncryptedDataId();
        Long fileMediaTypeEncryptedDataId = message.getFileMediaTypeEncryptedDataId();
        if ((encryptedDataId != null) || (fileMediaTypeEncryptedDataId != null)) {
            if (!messageIdsWithPermanentKeyblockFailure.contains(message.getId())) {

                Chat chat = chatDataManager.loadChat(message.getChatId().longValue());
                if (chat != null) {
                    hasModifiedMessage |= decryptTextOrMedia(message, encryptedDataId, chat,
                            new DecryptAction<Keyblock, ChatMessage, EncryptedData, Boolean>() {
                                @Override
                                public Boolean call(Keyblock keyblock, ChatMessage message, EncryptedData encryptedData) throws GeneralSecurityException {
                                    return decryptMessageTextInMemory(keyblock, message, encryptedData);
                                }
                            });
                    hasModifiedMessage |= decryptTextOrMedia(message, fileMediaTypeEncryptedDataId, chat,
                            new DecryptAction<Keyblock, ChatMessage, EncryptedData, Boolean>() {
                                @Override
                                public Boolean call(Keyblock keyblock, ChatMessage message, EncryptedData encryptedData) throws GeneralSecurityException {
                                    return decryptMessageFileMediaTypeInMemory(keyblock, message, encryptedData);
                                }
                            });
                }
            }
        }

        // mime type
        Long mimeTypeEncryptedDataId = message.getMimeTypeEncryptedDataId();
        if (mimeTypeEncryptedDataId != null) {
            if (!messageIdsWithPermanentKeyblockFailure.contains(message.getId())) {
                Chat chat = chatDataManager.loadChat(message.getChatId().longValue());
                if (chat != null) {
                    hasModifiedMessage |= decryptTextOrMedia(message, mimeTypeEncryptedDataId, chat,
                            new DecryptAction<Keyblock, ChatMessage, EncryptedData, Boolean>() {
                                @Override
                                public Boolean call(Keyblock keyblock, ChatMessage message, EncryptedData encryptedData) throws GeneralSecurityException {
                                    return decryptMessageFileMimeTypeInMemory(keyblock, message, encryptedData);
                                }
                            });
                }
            }
        }
        return hasModifiedMessage;
    }

    private boolean decryptTextOrMedia(final ChatMessage message, Long encryptedDataId, Chat chat, final DecryptAction<Keyblock, ChatMessage, EncryptedData, Boolean> decryptAction) throws IOException, GeneralSecurityException {
        // A null ID or missing row means no keyblock lookup and false. When a keyblock exists the
        // message is saved even if decryption failed, so the FAILED state is stored; the encrypted
        // row is deleted only when decrypted.
        EncryptedData encryptedData = loadEncryptedDataForMessage(encryptedDataId);
        boolean hasModifiedMessage = false;
        Keyblock keyblock = getKeyblockForCheckDecryptMessage(message, chat, encryptedData);
        if (keyblock != null) {
            hasModifiedMessage |= decryptAction.call(keyblock, message, encryptedData);
            Long encryptedDataIdText = hasModifiedMessage ? encryptedDataId : null;
            transactionManager.runInTx(new TransactionManager.Transaction() {
                @Override
                public void execute() {
                    messageDataManager.updateMessage(message);
                    if (encryptedDataIdText != null) {
                        encryptedDataManager.deleteEncryptedData(encryptedDataIdText);
                    }
                }
            });
        }
        return hasModifiedMessage;
    }

    private Keyblock getKeyblockForCheckDecryptMessage(ChatMessage message, Chat chat, EncryptedData encryptedData) throws IOException, GeneralSecurityException {
        // Only once the chat's oldest history is synced is an unusable keyblock taken as
        // permanent, after which the message is never tried again.
        if (encryptedData != null) {
            Keyblock keyblock = getOrRequestDecryptionKeyblock(encryptedData.getKeyblockId());
            if ((keyblock == null) && chat.getSyncOldestComplete()) {
                // prevent endless waste of resources at queries when the keyblock cannot be decrypted or requested
                LogUtils.w(LOG_TAG, "Won't query KB for message " + message.getId() + " anymore (" + StringUtils.toHex(encryptedData.getKeyblockId()) + ")");
                messageIdsWithPermanentKeyblockFailure.add(message.getId());
            }
            return keyblock;
        }
        return null;
    }

    /**
     * Tries to decrypt the file types of the given files.
     */
    public Single<Boolean> checkDecryptFileType(final List<XFile> files) {
        // Runs lazily: nothing happens until the Single is subscribed, and the work then runs on
        // the subscribing scheduler's thread.
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {

                boolean hasModifiedFile = false;

                for (final XFile file : files) {
                    Long typeEncryptedDataId = file.getTypeEncryptedDataId();
                    if (typeEncryptedDataId != null) {
                        if (!fileIdsWithPermanentKeyblockFailure.contains(file.getId())) {
                            // The encrypted type data is loaded only to learn the keyblock ID;
                            // decryptFileInMemory loads it again to decrypt it.
                            EncryptedData encryptedData = encryptedDataManager.loadEncryptedData(typeEncryptedDataId);
                            if (encryptedData == null) {
                                LogUtils.e(LOG_TAG, "Encrypted data (file) not available anymore: " +
                                        file.getId() + "/" + typeEncryptedDataId);
                            } else {
                                Chat chat = chatDataManager.loadChatForMessageId(file.getMessageId());
                                if (chat != null) {
                                    // Each file triggers its own keyblock lookup, which may block
                                    // on a public key request.
                                    Keyblock keyblock = getOrRequestDecryptionKeyblock(encryptedData.getKeyblockId());
                                    if (keyblock != null) {
                                        hasModifiedFile |= decryptFileInMemory(keyblock, file);

                                        transactionManager.runInTx(new TransactionManager.Transaction() {
                                            @Override
                                            public void execute() {
                                                messageDataManager.updateFile(file);
                                            }
                                        });
                                    } else if (chat.getSyncOldestComplete()) {
                                        // prevent endless waste of resources at queries when the keyblock cannot be decrypted or requested
                                        LogUtils.w(LOG_TAG, "Won't query KB for file " + file.getId() + " anymore (" + StringUtils.toHex(encryptedData.getKeyblockId()) + ")");
                                        fileIdsWithPermanentKeyblockFailure.add(file.getId());
                                    }
                                }
                            }
                        }
                    }
                }
                return hasModifiedFile;
            }
        });
    }

    private void decryptMessagesForKeyblock(Keyblock keyblock) throws GeneralSecurityException {
        // Decrypts in memory first, then saves updates and deletions in one transaction; the log
        // shows decrypt time and write time separately.
        long t1 = System.currentTimeMillis();

        List<ChatMessage> messages = encryptedDataManager.loadMessagesToDecryptForKeyblock(keyblock.getKeyblockId());

        if (messages.isEmpty()) {
            logDebug("No messages to decrypt for keyblock " + keyblock.getId());
            return;
        }

        final List<ChatMessage> messagesToUpdate = new ArrayList<>(messages.size());
        final List<Long> encryptedDataIdsToDelete = new ArrayList<>(messages.size());

        decryptMessagesInMemory(keyblock, messages, messagesToUpdate, encryptedDataIdsToDelete);

        long t2 = System.currentTimeMillis();

        transactionManager.runInTx(new TransactionManager.Transaction() {
            @Override
            public void execute() {
                messageDataManager.updateMessages(messagesToUpdate);
                encryptedDataManager.deleteEncryptedData(encryptedDataIdsToDelete);
            }
        });
        LogUtils.i(LOG_TAG, "Decrypted " + messagesToUpdate.size() + " messages in " + (t2 - t1) + "+" + (System.currentTimeMillis() - t2) + " ms for KB " + keyblock.getId());
    }

    private void decryptMessagesInMemory(Keyblock keyblock, List<ChatMessage> messages, final List<ChatMessage> messagesToUpdate, final List<Long> encryptedDataIdsToDelete) throws GeneralSecurityException {
        // Handles four encrypted fields per message. A message is added to the update list once
        // per field with encrypted data, so it may appear more than once, and failures are
        // included so their FAILED state is saved; only successfully decrypted rows are queued for
        // deletion.
        for (ChatMessage message : messages) {

            // text
            EncryptedData encryptedData = loadEncryptedDataForMessage(message.getEncryptedDataId());
            if (encryptedData != null) {
                boolean decrypted = decryptMessageTextInMemory(keyblock, message, encryptedData);
                messagesToUpdate.add(message);
                if (decrypted) {
                    encryptedDataIdsToDelete.add(encryptedData.getId());
                }
            }

            // file media type
            EncryptedData fileTypeData = loadEncryptedDataForMessage(message.getFileMediaTypeEncryptedDataId());
            if (fileTypeData != null) {
                boolean decrypted = decryptMessageFileMediaTypeInMemory(keyblock, message, fileTypeData);
                messagesToUpdate.add(message);
                if (decrypted) {
                    encryptedDataIdsToDelete.add(fileTypeData.getId());
                }
            }

            // file mime-type
            EncryptedData fileMimeTypeData = loadEncryptedDataForMessage(message.getMimeTypeEncryptedDataId());
            if (fileMimeTypeData != null) {
                boolean decrypted = decryptMessageFileMimeTypeInMemory(keyblock, message, fileMimeTypeData);
                messagesToUpdate.add(message);
                if (decrypted) {
                    encryptedDataIdsToDelete.add(fileMimeTypeData.getId());
                }
            }

            // real emotion element ID
            EncryptedData realEmotionElementIdData = loadEncryptedDataForMessage(message.getEncryptedRealEmotionDataId());
            if (realEmotionElementIdData != null) {
                boolean decrypted = decryptMessageRealEmotionElementIdInMemory(keyblock, message, realEmotionElementIdData);
                messagesToUpdate.add(message);
                if (decrypted) {
                    encryptedDataIdsToDelete.add(realEmotionElementIdData.getId());
                }
            }
        }
    }

    private EncryptedData loadEncryptedDataForMessage(Long encryptedDataId) {
        // A null ID yields null, so messages without that field are skipped.
        if (encryptedDataId != null) {
            return encryptedDataManager.loadEncryptedData(encryptedDataId);
        }
        return null;
    }

    boolean decryptMessageTextInMemory(Keyblock keyblock, ChatMessage message, EncryptedData encryptedData) throws GeneralSecurityException {
        // On success the plaintext replaces the reference; on failure the reference stays so the
        // encrypted data survives.
        String text = decryptMessagePropertyInMemory(keyblock, message, encryptedData);
        if (text != null) {
            message.setMessage(text);
            message.setEncryptedDataId(null);
            logDebug("Decrypted message text " + message.getId() + " with KB " + keyblock.getId());
            return true;
        }
        return false;
    }

    boolean decryptMessageFileMediaTypeInMemory(Keyblock keyblock, ChatMessage message, EncryptedData encryptedData) throws GeneralSecurityException {
        String fileMediaType = decryptMessagePropertyInMemory(keyblock, message, encryptedData);
        if (fileMediaType != null) {
            // The message mime type is derived from the decrypted media type through the mime type
            // handler.
            ChatMessage.FileMediaType fileMediaType1 = ChatMessage.FileMediaType.fromString(fileMediaType);
            message.setFileMediaType(fileMediaType1);

            message.setMimeType(mimeTypeHandler.getChatMessageMimeType(fileMediaType1));

            message.setFileMediaTypeEncryptedDataId(null);
            logDebug("Decrypted message file media type " + message.getId() + " with KB " + keyblock.getId());
            return true;
        }
        return false;
    }

    boolean decryptMessageFileMimeTypeInMemory(Keyblock keyblock, ChatMessage message, EncryptedData encryptedData) throws GeneralSecurityException {
        String fileMimeType = decryptMessagePropertyInMemory(keyblock, message, encryptedData);

        if (fileMimeType == null) {
            logDebug("Failed to decrypt file mime-type " + message.getId() + " with KB " + keyblock.getId() + " mime-type: " + "null");
            return false;
        }

        message.setMimeType(fileMimeType);
        message.setMimeTypeEncryptedDataId(null);
        logDebug("Decrypted message file mime-type " + message.getId() + " with KB " + keyblock.getId() + " mime-type:" + fileMimeType);
        return true;
    }

    private boolean decryptMessageRealEmotionElementIdInMemory(Keyblock keyblock, ChatMessage message, EncryptedData encryptedData) throws GeneralSecurityException {
        String realEmotionElementId = decryptMessagePropertyInMemory(keyblock, message, encryptedData);
        if (realEmotionElementId != null) {
            message.setRealEmotionElementId(realEmotionElementId);
            message.setEncryptedRealEmotionDataId(null);
            logDebug("Decrypted message real emotion element ID " + message.getId() + " with KB " + keyblock.getId());
            return true;
        }
        return false;
    }

    /**
     * Decryption runtime errors mark the message FAILED with ENCRYPTION_BAD_KEY and return null;
     * GeneralSecurityException propagates to the caller.
     */
    private String decryptMessagePropertyInMemory(Keyblock keyblock, ChatMessage message, EncryptedData encryptedData) throws GeneralSecurityException {
        if ((keyblock == null) || (message == null) || (encryptedData == null)) {
            throw new NullPointerException("Args cannot be null");
        }
        EncryptionResult encryptionResult = convertToEncryptionResult(encryptedData);
        String text;
        try {
            text = messengerEncryption.decryptString(encryptionResult, keyblock.getKey(), keyblock.getMac());
        } catch (RuntimeException e) {
            LogUtils.w(LOG_TAG, "Could not decrypt message " + message.getArchiveId() + " with KB " + StringUtils.toBase64Nullable(keyblock.getKeyblockId()), e);
            message.setState(ChatMessage.State.FAILED);
            message.setFailureReason(ChatMessage.FailureReason.ENCRYPTION_BAD_KEY);
            return null;
        }
        return text;
    }

    private EncryptionResult convertToEncryptionResult(EncryptedData encryptedData) {
        // The fourth constructor argument is left null because stored EncryptedData has only IV,
        // ciphertext and MAC.
        return new EncryptionResult(encryptedData.getIv(), encryptedData.getCiphertext(), encryptedData.getMac(), null);
    }

    private void decryptFileTypesForKeyblock(Keyblock keyblock) throws GeneralSecurityException {
        // Same two phases as decryptMessagesForKeyblock: decrypt every waiting file in memory,
        // then one transaction for updates and deletions.
        long t1 = System.currentTimeMillis();

        List<XFile> files = encryptedDataManager.loadFilesToDecryptForKeyblock(keyblock.getKeyblockId());

        if (files.isEmpty()) {
            logDebug("No files to decrypt for keyblock " + keyblock.getId());
            return;
        }

        final List<XFile> filesToUpdate;

        filesToUpdate = new ArrayList<>(files.size());

        final List<Long> encryptedDataIdsToDelete = decryptFilesInMemory(keyblock, files, filesToUpdate);

        long t2 = System.currentTimeMillis();

        transactionManager.runInTx(new TransactionManager.Transaction() {
            @Override
            public void execute() {
                messageDataManager.updateFiles(filesToUpdate);
                encryptedDataManager.deleteEncryptedData(encryptedDataIdsToDelete);
            }
        });

        LogUtils.i(LOG_TAG, "Decrypted " + filesToUpdate.size() + " files in " + (t2 - t1) + "+" + (System.currentTimeMillis() - t2) + " ms for KB " + keyblock.getId());
    }

    @Nonnull
    private List<Long> decryptFilesInMemory(Keyblock keyblock, List<XFile> files, List<XFile> filesToUpdate) throws GeneralSecurityException {
        List<Long> encryptedDataIdsToDelete = new ArrayList<>();

        for (XFile file : files) {
            // Both IDs are read before decrypting because the decrypt helpers clear them on the
            // file.
            Long typeEncryptedDataId = file.getTypeEncryptedDataId();
            Long mimeTypeEncryptedDataId = file.getMimeTypeEncryptedDataId();

            // A file counts as changed if its type or mime type was decrypted; then both captured
            // IDs are queued for deletion.
            boolean decrypted = decryptFileInMemory(keyblock, file);
            if (decrypted) {
                filesToUpdate.add(file);
                if (typeEncryptedDataId != null) {
                    encryptedDataIdsToDelete.add(typeEncryptedDataId);
                }
                if (mimeTypeEncryptedDataId != null) {
                    encryptedDataIdsToDelete.add(mimeTypeEncryptedDataId);
                }
            }
        }
        return encryptedDataIdsToDelete;
    }

    private boolean decryptFileInMemory(Keyblock keyblock, XFile file) throws GeneralSecurityException {
        boolean hasModifiedChatMessage = false;

        hasModifiedChatMessage |= decryptFileType(keyblock, file);

        // Mime type is decrypted only when a reference exists; files without one get their mime
        // type in decryptFileType instead.
        if (file.getMimeTypeEncryptedDataId() != null) {
            hasModifiedChatMessage |= decryptFileMimeType(keyblock, file);
        }
        return hasModifiedChatMessage;
    }

    private boolean decryptFileType(Keyblock keyblock, XFile file) throws GeneralSecurityException {

        Long typeEncryptedDataId = file.getTypeEncryptedDataId();
        if (typeEncryptedDataId == null) {
            LogUtils.e(LOG_TAG, "File has no encrypted type data: " + file.getId());
            return false;
        }
        EncryptedData encryptedData = encryptedDataManager.loadEncryptedData(typeEncryptedDataId);
        if (encryptedData == null) {
            LogUtils.e(LOG_TAG, "Encrypted data (file type) not available anymore: " +
                    file.getId() + "/" + typeEncryptedDataId);
            return false;
        } else {
            EncryptionResult encryptionResult = convertToEncryptionResult(encryptedData);
            // Unlike the message path, decryption errors here are not caught and propagate to the
            // caller.
            String fileType = messengerEncryption.decryptString(encryptionResult, keyblock.getKey(), keyblock.getMac());
            file.setType(XFile.FileType.fromString(fileType));
            file.setTypeEncryptedDataId(null);

            // use mimeType depend on the old scheme
            if ((file.getEncryptedMimeType() == null) && (file.getMimeTypeEncryptedDataId() == null)) {
                ChatMessage message = messageDataManager.loadMessageById(file.getMessageId());
                file.setMimeType(mimeTypeHandler.getFileMimeTypeFromChatMessage(message.getFileMediaType(), file.getType()));
            }

            logDebug("Decrypted file type " + file.getId() + " with KB " + keyblock.getId());
        }
        return true;
    }

    private boolean decryptFileMimeType(Keyblock keyblock, XFile file) throws GeneralSecurityException {
        Long mimeTypeEncryptedDataId = file.getMimeTypeEncryptedDataId();
        if (mimeTypeEncryptedDataId == null) {
            LogUtils.e(LOG_TAG, "File has no encrypted mime-type data: " + file.getId());
            return false;
        }
        EncryptedData encryptedData = encryptedDataManager.loadEncryptedData(mimeTypeEncryptedDataId);
        if (encryptedData == null) {
            LogUtils.e(LOG_TAG, "Encrypted data (file mime-type) is not available anymore: " +
                    file.getId() + "/" + mimeTypeEncryptedDataId);
            return false;
        }
        EncryptionResult encryptionResult = convertToEncryptionResult(encryptedData);
        // Same keyblock key and MAC as the file type; success clears the reference so the row can
        // be deleted.
        String mimeType = messengerEncryption.decryptString(encryptionResult, keyblock.getKey(), keyblock.getMac());
        file.setMimeType(mimeType);
        file.setMimeTypeEncryptedDataId(null);
        logDebug("Decrypted file " + file.getId() + " mime-type " + mimeType);
        return true;
    }

    private void decryptKeyAndMacIntoKeyblock(Keyblock keyblock, KeyblockKey keyblockKey, byte[] iv, byte[] ciphertext, byte[] mac) throws GeneralSecurityException {
        // Our own keyblocks were encrypted with the send keys in prepareEncryptedKeyblockTO, so
        // they decrypt with the send pair; keyblocks from others use the receive pair.
        boolean sentByMe = keyblock.getSentByMe();
        byte[] keyDecKey = sentByMe ? keyblockKey.getKeySend() : keyblockKey.getKeyReceive();
        byte[] macKey = sentByMe ? keyblockKey.getMacSend() : keyblockKey.getMacReceive();
        byte[] decryptedKeyAndMac = messengerEncryption.decryptBytes(ciphertext, iv, mac, keyDecKey, macKey);
        // Bytes 0 to 31 become the key and 32 to 63 the MAC, matching the order in which the
        // sender concatenated them.
        keyblock.setKey(Arrays.copyOf(decryptedKeyAndMac, 32));
        keyblock.setMac(Arrays.copyOfRange(decryptedKeyAndMac, 32, 64));
    }

    /**
     * Decrypts a string, or stores the encrypted data for later decryption if the keyblock is not
     * available yet.
     *
     * @param datas must be a single-item array that receives the stored encrypted data if decryption
     *              is postponed (out parameter)
     * @return plaintext or null if keyblock/key/mac are not immediately available
     */
    @Nullable
    public String decryptString(byte[] keyblockId, EncryptionResult encryptionResult, EncryptedData[] datas) throws IOException, GeneralSecurityException {
        // Decrypts at once when the keyblock has key and MAC. Otherwise the ciphertext is stored
        // with its keyblock ID, written to datas[0] so the caller can record its ID, and null is
        // returned; datas needs at least one slot.
        if (keyblockId == null) {
            throw new NullPointerException("keyblockId");
        }
        Keyblock keyblock = getOrRequestDecryptionKeyblock(keyblockId);
        if ((keyblock != null) && (keyblock.getKey() != null) && (keyblock.getMac() != null)) {
            return messengerEncryption.decryptString(encryptionResult, keyblock.getKey(), keyblock.getMac());
        } else {
            // Missing keyblock keys --> try again later
            logDebug("Cannot decrypt ciphertext at the moment, postponing");
            EncryptedData encryptedData = new EncryptedData();
            encryptedData.setCiphertext(encryptionResult.getEncryptedData());
            encryptedData.setIv(encryptionResult.getIv());
            encryptedData.setMac(encryptionResult.getHmac());
            encryptedData.setKeyblockId(keyblockId);
            encryptedDataManager.insertOrReplace(encryptedData);
            datas[0] = encryptedData;
            return null;
        }
    }

    /**
     * Does not block.
     */
    public EncryptionResult encryptString(Keyblock keyblock, String text) {
        // Uses the keyblock's stored key and MAC directly, so it needs a keyblock that holds them,
        // as those from getOrPrepareEncryptionKeyblock do.
        return messengerEncryption.encryptString(text, keyblock.getKey(), keyblock.getMac());
    }

    /**
     * Does not block.
     */
    public EncryptionProperties encryptStreamToFile(Keyblock keyblock, InputStream inputStream, File fileToCreate) throws GeneralSecurityException, IOException {
        // Streams the plaintext into the new file under the keyblock's key and MAC; the keyblock
        // needs both values.
        return messengerEncryption.encryptStreamToFile(inputStream, fileToCreate, keyblock.getKey(), keyblock.getMac());
    }

    public void requestPublicKeyForContacts() {
        // Starts one non-blocking request per user without a valid key; results are stored by
        // setCurrentPublicKeyForUser.
        List<UserDetails> userDetailsList = encryptedDataManager.loadUserDetailsWithoutValidPublicKey();
        for (UserDetails userDetails : userDetailsList) {
            String jid = userDetails.getJid();
            if (jid != null) {
                requestCurrentPublicKey(cleanJid(jid), false);
            }
        }
    }

    /**
     * Decrypts the file type of the given files and writes all file types to each {@link XFile} object.
     */
    public void decryptFileType(List<XFile> files, String originalMimeType) throws IOException, GeneralSecurityException {
        // The file type is handled before the mime type so the fallback below can read the
        // just-decrypted type.
        for (XFile file : files) {

            // encrypted file type
            EncryptionResult encryptedFileType = file.getEncryptedFileType();
            if (encryptedFileType != null) {
                EncryptedData[] datas = new EncryptedData[1];
                String fileType = decryptString(file.getKeyblockId(), encryptedFileType, datas);
                file.setType(XFile.FileType.fromString(fileType));
                // If decryption was postponed, the stored row's ID is kept on the file so
                // checkDecryptFileType can finish it later.
                if (datas[0] != null) {
                    file.setTypeEncryptedDataId(datas[0].getId());
                }
                file.setEncryptedFileType(null);
            }

            // encrypted mime type
            EncryptedResultV2 encryptedMimeType = file.getEncryptedMimeType();
            if (encryptedMimeType != null) {
                EncryptedData[] datas = new EncryptedData[1];
                String fileType = decryptString(file.getKeyblockId(), encryptedMimeType.toEncryptionResult(), datas);
                file.setMimeType(fileType);
                if (datas[0] != null) {
                    file.setMimeTypeEncryptedDataId(datas[0].getId());
                }
                file.setEncryptedMimeType(null);
            } else if (file.getType() != null) {
                // Without an encrypted mime type, thumbnails get "image/jpeg" and originals get
                // the caller's mime type; other types keep their current value.
                if (file.getType() == XFile.FileType.THUMBNAIL)
                    file.setMimeType("image/jpeg");
                else if (file.getType() == XFile.FileType.ORIGINAL)
                    file.setMimeType(originalMimeType);
            }
        }
    }

    /**
     * Sets the decrypted message file media type, or sets a {@link EncryptedData} reference for current
     * later decryption
     */
    public void decryptFileMediaType(ChatMessage message, byte[] keyblockId, EncryptionResult encryptionResult) throws IOException, GeneralSecurityException {
        // Throws rather than overwrite a media type that is already set.
        if (message.getFileMediaType() != null) {
            throw new IllegalStateException("Type already set");
        }
        EncryptedData[] datas = new EncryptedData[1];
        String fileMediaType = decryptString(keyblockId, encryptionResult, datas);
        // On a postponed decryption the reference recorded below lets checkDecryptMessage or
        // decryptMessagesForKeyblock fill in the type later.
        ChatMessage.FileMediaType type = ChatMessage.FileMediaType.fromString(fileMediaType);
        message.setFileMediaType(type);
        message.setMimeType(mimeTypeHandler.getChatMessageMimeType(type));
        if (datas[0] != null) {
            message.setFileMediaTypeEncryptedDataId(datas[0].getId());
        }
    }

    /**
     * Sets the decrypted message file mime-type, or sets a {@link EncryptedData} reference for current
     * later decryption. It updates the ChatMessage
     */
    public void decryptMessageMimeType(ChatMessage message, byte[] keyblockId, EncryptedResultV2 encryptedMimeType) throws IOException, GeneralSecurityException {
        EncryptedData[] datas = new EncryptedData[1];
        // When decryption is postponed, the mime type is set to null and the stored row's ID is
        // recorded for later.
        String mimeType = decryptString(keyblockId, encryptedMimeType.toEncryptionResult(), datas);

        message.setMimeType(mimeType);
        if (datas[0] != null) {
            message.setMimeTypeEncryptedDataId(datas[0].getId());
        }
    }

    /**
     * Blocking, slow.
     */
    public InputStream getDecryptingInputStream(InputStream is, byte[] keyblockId, byte[] iv, byte[] hmac) throws GeneralSecurityException, IOException {
        // No usable keyblock, missing or not decryptable, throws GeneralSecurityException instead
        // of returning a stream.
        Keyblock keyblock = getOrRequestDecryptionKeyblock(keyblockId);
        if (keyblock == null) {
            throw new GeneralSecurityException("KB unavailable");
        }
        return messengerEncryption.getDecryptingStream(is, iv, hmac, keyblock.getKey(), keyblock.getMac());
    }

    @Override
    public void onConnectionOnline() {
        // Each time the connection comes up our public key is published again.
        sendMyPublicKey();
    }

    @Override
    public void onConnectionClosed() {
    }

    @Override
    public void onGetContactsComplete() {
        // After contacts load, any user without a valid public key gets a non-blocking request.
        requestPublicKeyForContacts();
    }

    private String cleanJid(String jid) {
        // Throws with a clear message rather than passing null on; parseBareJid drops the resource
        // part after the slash.
        if (jid == null) {
            throw new NullPointerException("JID is null");
        }
        return XmppStringUtils.parseBareJid(jid);
    }

    /**
     * Three-argument callback that may throw GeneralSecurityException, letting decryptTextOrMedia
     * apply field-specific decryption.
     */
    interface DecryptAction<T1, T2, T3, R> {
        R call(T1 t1, T2 t2, T3 t3) throws GeneralSecurityException;
    }
}
