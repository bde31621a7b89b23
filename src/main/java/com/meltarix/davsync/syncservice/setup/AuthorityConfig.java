/*
 * Parcelable description of a sync authority: whether it syncs, its permissions, URI and scope.
 */
package com.meltarix.davsync.syncservice.setup;

import android.os.Parcelable;

import java.net.URI;

public interface AuthorityConfig extends Parcelable {

    boolean syncable();

    String authority();

    String[] permissions();

    URI uri();

    String scope();
}
