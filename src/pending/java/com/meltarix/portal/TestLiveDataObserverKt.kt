@file:JvmName("TestLiveDataObserverKt")

package com.meltarix.portal

import androidx.lifecycle.LiveData

/**
 * Creates a [TestLiveDataObserver] and observes the calling [LiveData] forever with it.
 *
 * @return the [TestLiveDataObserver].
 */
fun <T> LiveData<T>.testObserver(): TestLiveDataObserver<T> {
    val testObserver = TestLiveDataObserver<T>()
    // observeForever has no lifecycle, so the observer stays attached until it is explicitly
    // removed.
    observeForever(testObserver)
    return testObserver
}
