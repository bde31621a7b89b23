package com.meltarix.portal.mobilemessenger.gateway.crypto;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;
import com.meltarix.portal.mobilemessenger.crypto.Curve25519;

import org.bouncycastle.math.ec.rfc7748.X25519;

/**
 * Curve25519 key agreement (X25519) of Bouncy Castle.
 */
public class Curve25519Implementation implements Curve25519 {

    /**
     * Bouncy Castle's X25519 is plain Java: there is no native library to load.
     */
    public static void loadLibrary(Context context, ReLinker.Logger logger) {
    }

    @Override
    public void generatePublicKey(byte[] privateKey, byte[] outPublicKey) {
        X25519.scalarMultBase(privateKey, 0, outPublicKey, 0);
    }

    @Override
    public void generateSharedSecret(byte[] privateKey, byte[] publicKey, byte[] outSharedSecret) {
        X25519.scalarMult(privateKey, 0, publicKey, 0, outSharedSecret, 0);
    }
}
