/*
 * Turns single SharedPreferences entries into RxJava Flowables that emit the stored value on
 * subscription and again whenever that key changes. Each observe method follows the same sequence
 * inside Flowable.create: build a key-filtered change listener, keep it in the shared observers
 * set, register it, install a cancellable that undoes both steps, then emit the current value.
 * Subscribing twice creates two separate listeners, and disposing one subscription removes only
 * its own.
 */
package com.meltarix.portal.android.onlinestorage.config

import android.content.SharedPreferences
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class PreferencesToRxJavaConverter {

    /**
     * Holds a strong reference to each listener that is currently registered, because
     * SharedPreferences keeps its change listeners only weakly and an otherwise unreferenced
     * lambda could be garbage collected and stop emitting.
     */
    private val observers = mutableSetOf<SharedPreferences.OnSharedPreferenceChangeListener>()

    fun observeBoolean(sharedPreferences: SharedPreferences, key: String, defValue: Boolean): Flowable<Boolean> {
        // LATEST backpressure keeps only the newest unconsumed value, so a slow subscriber sees
        // the final state after a burst of writes rather than every step.
        return Flowable.create({ emitter ->
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { changedPreferences, changedKey ->
                if (key == changedKey) {
                    emitter.onNext(changedPreferences.getBoolean(key, defValue))
                }
            }
            observers.add(listener)
            // Registration happens before the initial read below, so a write landing between the
            // two is delivered by the listener instead of being lost.
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)

            // Runs when the subscriber disposes or the stream ends, detaching the listener from
            // the preferences and dropping the strong reference held in observers.
            emitter.setCancellable {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
                observers.remove(listener)
            }

            // send the most recent value
            emitter.onNext(sharedPreferences.getBoolean(key, defValue))
        }, BackpressureStrategy.LATEST)
    }

    /**
     * Same sequence as observeBoolean, reading the entry with getInt.
     */
    fun observeInt(sharedPreferences: SharedPreferences, key: String, defValue: Int): Flowable<Int> {
        return Flowable.create({ emitter ->
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { changedPreferences, changedKey ->
                if (key == changedKey) {
                    emitter.onNext(changedPreferences.getInt(key, defValue))
                }
            }
            observers.add(listener)
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)

            emitter.setCancellable {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
                observers.remove(listener)
            }

            // send the most recent value
            emitter.onNext(sharedPreferences.getInt(key, defValue))
        }, BackpressureStrategy.LATEST)
    }

    fun observeFloat(sharedPreferences: SharedPreferences, key: String, defValue: Float): Flowable<Float> {
        return Flowable.create({ emitter ->
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { changedPreferences, changedKey ->
                if (key == changedKey) {
                    emitter.onNext(changedPreferences.getFloat(key, defValue))
                }
            }
            observers.add(listener)
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)

            emitter.setCancellable {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
                observers.remove(listener)
            }

            // send the most recent value
            emitter.onNext(sharedPreferences.getFloat(key, defValue))
        }, BackpressureStrategy.LATEST)
    }

    /**
     * Same sequence as observeBoolean; a missing key yields the non-null defValue, and each read
     * is asserted non-null before it is emitted.
     */
    fun observeString(sharedPreferences: SharedPreferences, key: String, defValue: String): Flowable<String> {
        return Flowable.create({ emitter ->
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { changedPreferences, changedKey ->
                if (key == changedKey) {
                    emitter.onNext(changedPreferences.getString(changedKey, defValue)!!)
                }
            }
            observers.add(listener)
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)

            emitter.setCancellable {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
                observers.remove(listener)
            }

            // send the most recent value
            emitter.onNext(sharedPreferences.getString(key, defValue)!!)
        }, BackpressureStrategy.LATEST)
    }
}
