/*
 * Wraps a nullable counting idling resource so app code can mark busy and idle periods for
 * Espresso; every call does nothing while the resource is null.
 */
package com.meltarix.portal.android.mail.login.utils

import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.idling.CountingIdlingResource

object EspressoIdlingResource {

    private const val RESOURCE = "GLOBAL"

    private val idlingResource: CountingIdlingResource? = null

    @Suppress("MemberVisibilityCanBePrivate")
    fun register(registry: IdlingRegistry) {
        idlingResource?.also {
            registry.register(it)
        }
    }

    @Suppress("unused")
    fun unregister(registry: IdlingRegistry) {
        idlingResource?.also {
            registry.unregister(it)
        }
    }

    fun increment() {
        idlingResource?.also {
            it.increment()
        }
    }

    fun decrement() {
        idlingResource?.also {
            // Skipping decrement when already idle keeps unmatched calls from pushing the counter
            // below zero, which CountingIdlingResource rejects with an exception.
            if (!it.isIdleNow) {
                it.decrement()
            }
        }
    }
}
