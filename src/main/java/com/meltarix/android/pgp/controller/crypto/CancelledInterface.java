/*
 * Lets long crypto work ask whether its caller has cancelled it.
 */
package com.meltarix.android.pgp.controller.crypto;

/**
 * Functional method
 */
public interface CancelledInterface {
    boolean isCancelled();
}
