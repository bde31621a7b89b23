/*
 * Wraps a NetworkCallable and remembers the Call it last created, so that cancel can abort that
 * call.
 */
package com.meltarix.portal.authentication.network

import com.meltarix.portal.android.lib.auth.NetworkCallable
import retrofit2.Call
import java.util.concurrent.atomic.AtomicReference

/**
 * Extends [NetworkCallable] with a [cancel] method allowing call cancellation.
 */
private class CancellableNetworkCall<T>(private val callable: NetworkCallable<T>) : NetworkCallable<T> {

    private val currentCall = AtomicReference<Call<T>>()

    override fun doRequest(accessToken: String): Call<T> {
        val call = callable.doRequest(accessToken)
        // Each request overwrites the stored call, so only the latest one can be cancelled. Before
        // the first request, cancel does nothing.
        currentCall.set(call)
        return call
    }

    fun cancel() {
        val call = currentCall.get()
        if (call != null) {
            call.cancel()
        }
    }
}
