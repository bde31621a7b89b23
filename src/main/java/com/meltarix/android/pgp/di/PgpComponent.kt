/*
 * Narrow view of the PGP graph that exposes only the communicator provider.
 */
package com.meltarix.android.pgp.di

import com.meltarix.android.pgp.trinity.rest.PgpCommunicatorProvider

interface PgpComponent {
    fun providePgpCommunicatorProvider(): PgpCommunicatorProvider
}
