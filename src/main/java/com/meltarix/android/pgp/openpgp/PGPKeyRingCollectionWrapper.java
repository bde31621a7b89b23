/*
 * Parses a stream of OpenPGP key rings, armored or binary, into a list of wrapped rings, keeping
 * only those that PGPKeyRingWrapper reports as valid.
 */
package com.meltarix.android.pgp.openpgp;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.openpgp.PGPKeyRing;
import org.bouncycastle.openpgp.PGPObjectFactory;
import org.bouncycastle.openpgp.PGPUtil;
import org.bouncycastle.openpgp.operator.bc.BcKeyFingerprintCalculator;

public class PGPKeyRingCollectionWrapper {

    private final List<PGPKeyRingWrapper> rings = new ArrayList<>();

    public static PGPKeyRingCollectionWrapper read(InputStream inputStream) throws IOException {
        PGPKeyRingCollectionWrapper collection = new PGPKeyRingCollectionWrapper();

        InputStream in = inputStream;
        // PGPUtil picks the decoder for the data: armored input is decoded, binary input is read as
        // it is.
        in = PGPUtil.getDecoderStream(in);

        PGPObjectFactory objectFactory = new PGPObjectFactory(in, new BcKeyFingerprintCalculator());

        // Reads objects until nextObject returns null at the end of input. Each object is cast to
        // PGPKeyRing, so any other object type in the stream throws ClassCastException.
        while (true) {
            Object next = objectFactory.nextObject();
            if (next == null) {
                break;
            }

            PGPKeyRingWrapper keyRing = PGPKeyRingWrapper.wrap((PGPKeyRing) next);

            // Only valid key rings are collected
            if (keyRing.isValid()) {
                collection.rings.add(keyRing);
            }
        }

        return collection;
    }

    /**
     * Returns the internal list itself, so changes made by the caller alter this collection. The
     * list is empty when the stream held no valid rings.
     */
    public List<PGPKeyRingWrapper> getKeyRings() {
        return rings;
    }
}
