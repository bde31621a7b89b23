/*
 * Wraps a Bouncy Castle key ring, either public or secret, and works out which user IDs and
 * subkeys count as valid. It can also merge in a second ring that has the same master key.
 * Subclasses expose the checked keys and user IDs, and wrap picks the subclass from the ring's
 * runtime type. User IDs are checked through fillUserIdsAndGetMasterKey and
 * verifyCertificateForUser, and subkeys through isKeyValid. mergeWith copies missing keys and new
 * certifications into one ring, sharing one set of already-seen signature encodings across all
 * merge helpers so each signature is added at most once, and then wraps the result again.
 */
package com.meltarix.android.pgp.openpgp;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

import org.bouncycastle.bcpg.SignatureSubpacketTags;
import org.bouncycastle.bcpg.sig.Exportable;
import org.bouncycastle.bcpg.sig.KeyFlags;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPKeyRing;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPPublicKeyRing;
import org.bouncycastle.openpgp.PGPSecretKey;
import org.bouncycastle.openpgp.PGPSecretKeyRing;
import org.bouncycastle.openpgp.PGPSignature;
import org.bouncycastle.openpgp.PGPSignatureList;
import org.bouncycastle.openpgp.PGPUserAttributeSubpacketVector;
import org.bouncycastle.openpgp.operator.jcajce.JcaPGPContentVerifierBuilderProvider;

import timber.log.Timber;

public abstract class PGPKeyRingWrapper {
    /**
     * Key algorithms that can sign. If a subkey uses one of these algorithms and its binding
     * allows data signing, isKeyValid also requires a verified embedded primary key binding
     * signature.
     */
    private static final List<Integer> ALGORITHMS_FOR_SIGNING = Arrays.asList(
            PGPPublicKey.RSA_GENERAL,
            PGPPublicKey.RSA_SIGN,
            PGPPublicKey.DSA,
            PGPPublicKey.ELGAMAL_GENERAL,
            PGPPublicKey.ECDSA
    );

    /**
     * The wrapped ring. encode writes it out, and mergeWith uses it as one side of a merge.
     */
    private final PGPKeyRing rawKeyRing;

    protected PGPKeyRingWrapper(PGPKeyRing keyRing) {
        rawKeyRing = keyRing;
    }

    /**
     * Collects the encoding of every signature that key.getSignatures() yields for each key in the
     * ring, so that mergeWith can skip certifications the target ring already holds.
     */
    private Set<byte[]> collectExistingCertificates(PGPKeyRing keyRing) throws IOException {
        Set<byte[]> knownSignatures = createCertificatesSet();
        Iterator<PGPPublicKey> keys = keyRing.getPublicKeys();
        while (keys.hasNext()) {
            PGPPublicKey key = keys.next();

            @SuppressWarnings("unchecked")
            Iterator<PGPSignature> signatures = key.getSignatures();
            while (signatures.hasNext()) {
                knownSignatures.add(signatures.next().getEncoded());
            }
        }
        return knownSignatures;
    }

    /**
     * Java arrays compare by identity, so a HashSet of byte[] would never find an equal encoding.
     * This TreeSet orders by length first and then by unsigned byte value, so contains and add
     * work on content. Example: {0x01} sorts before {0x00, 0x00} because it is shorter, and {0x7F}
     * sorts before {0x80} because 0x80 is read as 128, not -128.
     */
    private Set<byte[]> createCertificatesSet() {
        return new TreeSet<>((o1, o2) -> {
            if (o1.length != o2.length) {
                return o1.length - o2.length;
            }

            for (int i = 0; i != o1.length; i++) {
                if (o1[i] != o2[i])
                {
                    return (o1[i] & 0xff) - (o2[i] & 0xff);
                }
            }

            return 0;
        });
    }

    /**
     * Returns the signatures made directly on the key, not on one of its user IDs. It first
     * collects the encodings of all user ID certifications, then filters those out of the full
     * signature list.
     */
    @SuppressWarnings("unchecked")
    private Iterator<PGPSignature> getKeySignatures(PGPPublicKey key) throws IOException {
        List<PGPSignature> keySignatures = new ArrayList<>();
        Set<byte[]> knownSignatures = createCertificatesSet();
        Iterator<PGPSignature> signatures = key.getSignatures();

        Iterator<byte[]> uids = key.getRawUserIDs();
        while (uids.hasNext()) {
            byte[] uid = uids.next();

            Iterator<PGPSignature> temp = key.getSignaturesForID(uid);
            while (temp.hasNext()) {
                knownSignatures.add(temp.next().getEncoded());
            }
        }

        while (signatures.hasNext()) {
            PGPSignature signature = signatures.next();

            if (!knownSignatures.contains(signature.getEncoded())) {
                keySignatures.add(signature);
            }
        }

        return keySignatures.iterator();
    }

    /**
     * Adds to pgpPublicKey every user attribute certification from keyToMerge that
     * shouldApplyCertificate accepts. Each addCertification returns a new key object, so target is
     * reassigned rather than changed, and knownSignatures grows as certifications are accepted.
     */
    @SuppressWarnings("unchecked")
    private PGPPublicKey mergeAttributeCerts(
            PGPPublicKey pgpPublicKey,
            PGPPublicKey keyToMerge,
            Set<byte[]> knownSignatures,
            long targetKeyId) throws IOException {
        PGPPublicKey target = pgpPublicKey;
        Iterator<PGPUserAttributeSubpacketVector> attributes = keyToMerge.getUserAttributes();

        while (attributes.hasNext())
        {
            PGPUserAttributeSubpacketVector attribute = attributes.next();

            Iterator<PGPSignature> sigs = keyToMerge.getSignaturesForUserAttribute(attribute);

            // Attributes that have no signature iterator are skipped.
            if (sigs == null) {
                continue;
            }

            while (sigs.hasNext()) {
                PGPSignature certification = sigs.next();
                    if (shouldApplyCertificate(certification, knownSignatures, targetKeyId)) {
                        target = PGPPublicKey.addCertification(target, attribute, certification);
                    }
            }
        }

        return target;
    }

    /**
     * Adds the direct key signatures of keyToMerge to target. getKeySignatures leaves out user ID
     * certifications, which mergeUserCertificates handles instead.
     */
    @SuppressWarnings("unchecked")
    private PGPPublicKey mergeKeyCertificates(
            PGPPublicKey target,
            PGPPublicKey keyToMerge,
            Set<byte[]> existingSignatures,
            long targetKeyId) throws IOException {
        Iterator<PGPSignature> signatures = getKeySignatures(keyToMerge);

        while (signatures.hasNext()) {
            PGPSignature signature = signatures.next();

            if (shouldApplyCertificate(signature, existingSignatures, targetKeyId)) {
                target = PGPPublicKey.addCertification(target, signature);
            }
        }

        return target;
    }

    /**
     * Same pattern as mergeAttributeCerts, but per raw user ID: each accepted certification is
     * bound to the same uid bytes on the target key.
     */
    @SuppressWarnings("unchecked")
    private PGPPublicKey mergeUserCertificates(
            PGPPublicKey key,
            PGPPublicKey newKeyRing,
            Set<byte[]> knownSignatures,
            long targetKeyId) throws IOException {
        PGPPublicKey targetKey = key;
        Iterator<byte[]> uids = newKeyRing.getRawUserIDs();

        while (uids.hasNext()) {
            byte[] uid = uids.next();

            Iterator<PGPSignature> signatures = newKeyRing.getSignaturesForID(uid);

            if (signatures == null) {
                continue;
            }

            while (signatures.hasNext()){
                PGPSignature signature = signatures.next();

                if (shouldApplyCertificate(signature, knownSignatures, targetKeyId)) {
                    targetKey = PGPPublicKey.addCertification(targetKey, uid, signature);
                }
            }
        }
        return targetKey;
    }

    /**
     * Puts key into the ring and returns the new ring. A public ring gains or replaces the key
     * directly. In a secret ring, a key is updated only if a secret key with the same ID exists,
     * by swapping that secret key's public part; otherwise the ring is returned unchanged.
     */
    private static PGPKeyRing replacePublicKey(PGPKeyRing keyRing, PGPPublicKey key) {
        if (keyRing instanceof PGPPublicKeyRing) {
            return PGPPublicKeyRing.insertPublicKey((PGPPublicKeyRing) keyRing, key);
        } else {
            PGPSecretKeyRing secretKeyRing = (PGPSecretKeyRing) keyRing;
            PGPSecretKey secretKey = secretKeyRing.getSecretKey(key.getKeyID());
            if (secretKey == null) {
                return keyRing;
            }
            return PGPSecretKeyRing.insertSecretKey(secretKeyRing, PGPSecretKey.replacePublicKey(secretKey, key));
        }
    }

    /**
     * Decides whether a merged signature is added. When this wrapper is secret, only signatures
     * issued by targetKeyId pass. A signature already in knownSignatures is rejected, and an
     * accepted one is recorded there. Because mergeWith shares one set across all keys, a second
     * copy returns false even when it sits on another key.
     */
    private boolean shouldApplyCertificate(
            PGPSignature signature,
            Set<byte[]> knownSignatures,
            long targetKeyId) throws IOException {
        if (signature.getKeyID() != targetKeyId && this.isSecret()) {
            return false;
        }
        byte[] encoding = signature.getEncoded();
        if (knownSignatures.contains(encoding)) {
            return false;
        }
        knownSignatures.add(encoding);
        return true;
    }

    /**
     * Returns true when the key holds a verified self-certification for id that no later
     * self-revocation cancels. Only signatures that meet all of these are considered: issued by
     * the key itself, of a certification or certification revocation type, dated no more than one
     * day after now, and not marked non-exportable.
     */
    private boolean verifyCertificateForUser(String id, PGPPublicKey key) {
        @SuppressWarnings("unchecked")
        Iterator<PGPSignature> signatures = key.getSignaturesForID(id);

        PGPSignature certification = null;
        PGPSignature revocation = null;
        // The latest creation time accepted is one day ahead of the current UTC time.
        Calendar validDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        validDate.add(Calendar.DAY_OF_YEAR, 1);
        Date validDateDate = validDate.getTime();

        long targetKeyId = key.getKeyID();

        if (signatures != null) {
            while (signatures.hasNext()) {
                PGPSignature signature = signatures.next();
                long sigKeyId = signature.getKeyID();

                int type = signature.getSignatureType();
                if ((type == PGPSignature.DEFAULT_CERTIFICATION
                        || type == PGPSignature.NO_CERTIFICATION
                        || type == PGPSignature.CASUAL_CERTIFICATION
                        || type == PGPSignature.POSITIVE_CERTIFICATION
                        || type == PGPSignature.CERTIFICATION_REVOCATION)
                        && !signature.getCreationTime().after(validDateDate)
                        && (signature.getHashedSubPackets() == null
                                || !signature.getHashedSubPackets().hasSubpacket(SignatureSubpacketTags.EXPORTABLE)
                                || ((Exportable)signature.getHashedSubPackets().getSubpacket(SignatureSubpacketTags.EXPORTABLE)).isExportable())
                        && (sigKeyId == targetKeyId)) {
                    try
                    {
                        // A signature that fails to verify, or whose verifier cannot be set up, is
                        // ignored instead of failing the whole check.
                        signature.init(
                                new JcaPGPContentVerifierBuilderProvider().setProvider(BouncyCastleProvider.PROVIDER_NAME),
                                key);
                        if (!signature.verifyCertification(id, key)) {
                            continue;
                        }
                        // The outcome depends on the order in which signatures arrive. Example: a
                        // certification at t1 followed by a revocation at t2 > t1 sets revocation,
                        // so the result is false. A later certification at t3 > t2 then replaces
                        // the certification and clears the older revocation, so the result becomes
                        // true.
                        if (type == PGPSignature.CERTIFICATION_REVOCATION) {
                            // A revocation is kept only if it is not older than the current
                            // certification and is newer than any revocation already kept.
                            if ((certification == null || !certification.getCreationTime().after(signature.getCreationTime()))
                                    && (revocation == null || revocation.getCreationTime().before(signature.getCreationTime()))) {
                                revocation = signature;
                            }
                        } else {
                            if (certification == null || certification.getCreationTime().before(signature.getCreationTime())) {
                                certification = signature;
                            }
                            if (revocation != null && revocation.getCreationTime().before(certification.getCreationTime())) {
                                revocation = null;
                            }
                        }
                    } catch (PGPException e) {
                        Timber.w(e, "unable to verify user signature");
                    }
                }
            }
        }

        return certification != null && revocation == null;
    }

    /**
     * Chooses the subclass by runtime type, testing for a secret ring first. Any other PGPKeyRing
     * type throws UnsupportedOperationException.
     */
    public static PGPKeyRingWrapper wrap(PGPKeyRing keyRing) {
        if (keyRing instanceof PGPSecretKeyRing) {
            return new PGPSecretKeyRingWrapper((PGPSecretKeyRing) keyRing);
        } else if (keyRing instanceof PGPPublicKeyRing) {
            return new PGPPublicKeyRingWrapper((PGPPublicKeyRing) keyRing);
        }

        throw new UnsupportedOperationException("Couldn't wrap key of type " + keyRing.getClass().getName());
    }

    public void encode(OutputStream os) throws IOException {
        rawKeyRing.encode(os);
    }

    /**
     * Finds the first master key in keyRing and returns it wrapped as the master. It replaces the
     * contents of userIds with those of the key's user IDs that pass verifyCertificateForUser. The
     * list is filled in place, so a subclass constructor can pass in its own field. Throws
     * IllegalStateException when the ring has no master key.
     */
    PGPPublicKeyWrapper fillUserIdsAndGetMasterKey(PGPKeyRing keyRing, List<String> userIds) {
        @SuppressWarnings("unchecked")
        Iterator<PGPPublicKey> keys = keyRing.getPublicKeys();

        while (keys.hasNext()) {
            PGPPublicKey key = keys.next();
            if (key.isMasterKey()) {
                userIds.clear();
                @SuppressWarnings("unchecked")
                Iterator<String> ids = key.getUserIDs();
                while (ids.hasNext()) {
                    String id = ids.next();
                    if (verifyCertificateForUser(id, key)) {
                        userIds.add(id);
                    }
                }
                return PGPPublicKeyWrapper.wrapPGPMasterKey(key);
            }
        }

        throw new IllegalStateException("No master key found in key ring. This should never happened");

    }

    /**
     * Linear search over getKeys(). Returns null when no listed key has that ID.
     */
    public PGPKeyWrapper getKeyWrapperById(long keyId) {
        for (PGPKeyWrapper key : getKeys()) {
            if (key.getKeyId() == keyId) {
                return key;
            }
        }
        return null;
    }

    public PGPKeyWrapper getMasterKey() {
        for (PGPKeyWrapper key : getKeys()) {
            if (key.isMasterKey()) {
                return key;
            }
        }
        throw new IllegalStateException("No master key found in key ring. This should never happened");
    }

    /**
     * The ring counts as private as soon as one of its key wrappers reports KEY_TYPE_PRIVATE. An
     * empty key list yields public.
     */
    public String getType() {
        for (PGPKeyWrapper key : getKeys()) {
            if (PGPMetaKeyWrapper.KEY_TYPE_PRIVATE.equals(key.getType())) {
                return PGPMetaKeyWrapper.KEY_TYPE_PRIVATE;
            }
        }
        return PGPMetaKeyWrapper.KEY_TYPE_PUBLIC;
    }

    public abstract List<PGPKeyWrapper> getKeys();
    public abstract List<String> getUserIds();

    boolean hasMasterKey() {
        for (PGPKeyWrapper key : getKeys()) {
            if (key.isMasterKey()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides whether a key may be listed. Keys below version 4 are rejected and master keys are
     * accepted. A subkey needs a verified subkey binding signature from masterKey. Only binding
     * and revocation signatures from masterKey are examined, and only if created no earlier than
     * the subkey, no more than one day ahead of now, and not marked non-exportable. The result is
     * true when at least one binding signature was kept.
     */
    boolean isKeyValid(PGPPublicKey key, PGPKeyWrapper masterKey) {
        if (key.getVersion() < 4) {
            return false;
        } else if (key.isMasterKey()) {
            return true;
        }

        Calendar validDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        validDate.add(Calendar.DAY_OF_YEAR, 1);
        Date validDateDate = validDate.getTime();

        PGPSignature bindingSignature = null;
        PGPSignature revocationSignature = null;

        Iterator<PGPSignature> signatures = key.getSignatures();

        // Signatures dated before the subkey's own creation time are ignored.
        Date minEffectiveDate = key.getCreationTime();

        while (signatures.hasNext()) {
            PGPSignature signature = signatures.next();

            int type = signature.getSignatureType();

            if (signature.getKeyID() != masterKey.getKeyId()) {
                continue;
            }

            if ((type != PGPSignature.SUBKEY_BINDING
                    && type != PGPSignature.SUBKEY_REVOCATION)
                    || signature.getCreationTime().after(validDateDate)
                    || signature.getCreationTime().before(minEffectiveDate)
                    || (signature.getHashedSubPackets() != null
                            && signature.getHashedSubPackets().hasSubpacket(SignatureSubpacketTags.EXPORTABLE)
                            && !((Exportable) signature.getHashedSubPackets().getSubpacket(SignatureSubpacketTags.EXPORTABLE)).isExportable())) {
                continue;
            }

            if (type == PGPSignature.SUBKEY_BINDING) {
                try {
                    signature.init(
                            new JcaPGPContentVerifierBuilderProvider().setProvider(BouncyCastleProvider.PROVIDER_NAME),
                            masterKey.getPublicKey());

                    if (!signature.verifyCertification(masterKey.getPublicKey(), key)) {
                        continue;
                    }
                } catch (PGPException e) {
                    Timber.w(e, "error during subkey binding: bad certificate");
                    continue;
                }

                // signing-capable subkeys need a valid embedded primary key binding signature
                if (ALGORITHMS_FOR_SIGNING.contains(key.getAlgorithm())
                        && (signature.getHashedSubPackets() == null
                                || !signature.getHashedSubPackets().hasSubpacket(SignatureSubpacketTags.KEY_FLAGS)
                                || (((KeyFlags)signature.getHashedSubPackets().getSubpacket(SignatureSubpacketTags.KEY_FLAGS)).getFlags() & KeyFlags.SIGN_DATA)
                                == KeyFlags.SIGN_DATA)) {
                    // embeddedOk becomes true once an embedded PRIMARYKEY_BINDING signature,
                    // checked with the subkey itself, verifies over the master and the subkey. If
                    // there is no unhashed area or no such signature, this binding is skipped.
                    boolean embeddedOk = false;
                    if (signature.getUnhashedSubPackets() != null) {
                        try {
                            PGPSignatureList backRefs = signature.getUnhashedSubPackets().getEmbeddedSignatures();

                            for (int i = 0; i != backRefs.size(); i++) {
                                PGPSignature backRef = backRefs.get(i);

                                if (backRef.getSignatureType() == PGPSignature.PRIMARYKEY_BINDING) {
                                    backRef.init(
                                            new JcaPGPContentVerifierBuilderProvider().setProvider(BouncyCastleProvider.PROVIDER_NAME),
                                            key);

                                    if (!backRef.verifyCertification(masterKey.getPublicKey(), key)) {
                                        break;
                                    }
                                    embeddedOk = true;
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while reading or checking the embedded signatures
                            // skips this binding.
                            Timber.w(e, "unable to check embedded signature");
                            continue;
                        }
                    }
                    if (!embeddedOk) {
                        continue;
                    }
                }

                // A binding older than the one already kept is ignored. A newer binding clears any
                // revocation it postdates; for example, a binding at t3 drops a revocation at t2 <
                // t3.
                if (bindingSignature != null && signature.getCreationTime().before(bindingSignature.getCreationTime())) {
                    continue;
                }
                if (revocationSignature != null && signature.getCreationTime().after(revocationSignature.getCreationTime())) {
                    revocationSignature = null;
                }
                bindingSignature = signature;
            } else if (type == PGPSignature.SUBKEY_REVOCATION)
            {
                try
                {
                    signature.init(
                            new JcaPGPContentVerifierBuilderProvider().setProvider(BouncyCastleProvider.PROVIDER_NAME),
                            masterKey.getPublicKey());
                    if (!signature.verifyCertification(masterKey.getPublicKey(), key)) {
                        continue;
                    }
                } catch (PGPException e) {
                    Timber.w(e, "unable to initialize signature");
                    continue;
                }

                // A revocation older than the current binding is ignored.
                if (bindingSignature != null && bindingSignature.getCreationTime().after(signature.getCreationTime())) {
                    continue;
                }
                revocationSignature = signature;
            }
        }

        return bindingSignature != null;
    }

    public abstract boolean isSecret();

    /**
     * True when at least one key was accepted, one of the keys is a master key, and at least one
     * user ID passed verification.
     */
    public boolean isValid() {
        return !getKeys().isEmpty() && hasMasterKey() && !getUserIds().isEmpty();
    }

    /**
     * Merges keyToMerge into a new ring when both rings have the same master key ID and
     * fingerprint. Otherwise, or when keyToMerge is null, it returns this unchanged, and an
     * IOException during the merge also returns this.
     */
    public PGPKeyRingWrapper mergeWith(PGPKeyRingWrapper keyToMerge) {
        if (keyToMerge == null
                || getMasterKey().getKeyId() != keyToMerge.getMasterKey().getKeyId()
                || !getMasterKey().getFingerprintEncoded().equals(keyToMerge.getMasterKey().getFingerprintEncoded())) {
            return this;
        }

        try {
            // If this is secret, its own ring is the target; otherwise keyToMerge's ring is the
            // target and this ring is the source. Certifications always flow from source into
            // target.
            PGPKeyRing target = !isSecret() ? keyToMerge.rawKeyRing : rawKeyRing;
            PGPKeyRing source = target == rawKeyRing ? keyToMerge.rawKeyRing : rawKeyRing;
            // The master key ID of this ring. When this is secret, shouldApplyCertificate accepts
            // only signatures issued by it.
            long targetKeyId = getMasterKey().getKeyId();

            Set<byte[]> knownCerts = collectExistingCertificates(target);

            Iterator<PGPPublicKey> keys = source.getPublicKeys();

            while (keys.hasNext()) {
                PGPPublicKey key = keys.next();
                // sourceKey holds the target ring's copy of the key with the same ID, or null if
                // the target lacks that key.
                PGPPublicKey sourceKey = target.getPublicKey(key.getKeyID());

                if (sourceKey == null) {
                    // A key missing from the target is copied whole. When both rings are secret it
                    // is copied as a secret key; otherwise it goes through replacePublicKey, which
                    // leaves a secret target unchanged if it has no secret key with that ID.
                    if (isSecret() && keyToMerge.isSecret()) {
                        PGPSecretKey secretKey = ((PGPSecretKeyRing) source).getSecretKey(key.getKeyID());
                        target = PGPSecretKeyRing.insertSecretKey((PGPSecretKeyRing) target, secretKey);
                        continue;
                    } else {
                        target = replacePublicKey(target, key);
                        continue;
                    }
                }

                PGPPublicKey targetKey = mergeKeyCertificates(sourceKey, key, knownCerts, targetKeyId);

                // User ID and attribute certifications are merged only on the master key.
                if (key.isMasterKey()) {
                    targetKey = mergeUserCertificates(targetKey, key, knownCerts, targetKeyId);
                    targetKey = mergeAttributeCerts(targetKey, key, knownCerts, targetKeyId);
                }

                // addCertification returns a new object whenever it added something, so a
                // different reference means the key changed and must be written back into the
                // ring.
                if (targetKey != sourceKey) {
                    target = replacePublicKey(target, targetKey);
                }
            }

            // Wrapped again so that user IDs and subkeys are validated on the merged ring.
            return wrap(target);
        } catch (IOException e) {
            Timber.w(e, "couldn't merge keys, return original one");
        }
        return this;
    }
}
