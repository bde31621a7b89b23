/*
 * Test helper that records every value a LiveData emits, in emission order, for later assertions.
 */
package com.meltarix.portal

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class TestLiveDataObserver<T> : Observer<T> {

    val observedValues = mutableListOf<T>()

    override fun onChanged(value: T) {
        observedValues.add(value)
    }
}

/**
 * Registers with observeForever, so the observer stays attached regardless of any lifecycle until
 * the caller removes it.
 */
fun <T> LiveData<T>.testObserver(): TestLiveDataObserver<T> {
    return TestLiveDataObserver<T>().also {
        observeForever(it)
    }
}
