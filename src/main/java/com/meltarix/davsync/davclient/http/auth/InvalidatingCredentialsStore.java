/*
 * Adds to a credentials store a hook for discarding given credentials.
 */
package com.meltarix.davsync.davclient.http.auth;

import org.dmfs.httpessentials.executors.authorizing.CredentialsStore;

public interface InvalidatingCredentialsStore<T> extends CredentialsStore<T> {

    void invalidate(T credentials);

}
