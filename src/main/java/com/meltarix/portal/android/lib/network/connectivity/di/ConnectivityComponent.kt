/*
 * Declares a component that hands out a NetworkMonitor, with a builder that takes an IO-qualified
 * coroutine scope and an Android context before build() creates the component.
 */
package com.meltarix.portal.android.lib.network.connectivity.di

import android.content.Context
import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier
import com.meltarix.portal.android.lib.di.async.Scope
import com.meltarix.portal.android.lib.network.connectivity.NetworkMonitor
import kotlinx.coroutines.CoroutineScope

@ConnectivityScope
public interface ConnectivityComponent {
    public fun connectivityClient(): NetworkMonitor

    /**
     * Bind calls return the builder so they chain before build().
     */
    public interface Builder {
        public fun bindInstance(
            @CoroutineScopeQualifier(scope = Scope.IO)
            scope: CoroutineScope
        ): Builder

        public fun bindContext(
            context: Context
        ): Builder

        public fun build(): ConnectivityComponent
    }
}
