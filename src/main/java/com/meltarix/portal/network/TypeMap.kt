/*
 * Maps each Class<T> to a Service<T>, with the typed set keeping key and value types aligned;
 * initial entries are copied in.
 */
package com.meltarix.portal.network

import com.meltarix.portal.network.MailCommunicator.Service

class TypeMap(initialMap: Map<Class<*>, Service<*>> = emptyMap()) {

    private val map = mutableMapOf<Class<*>, Service<*>>()

    init {
        map.putAll(initialMap)
    }

    operator fun <T : Any> set(key: Class<T>, value: Service<T>) {
        map[key] = value
    }

    /**
     * Null for a missing key; the generic cast itself is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> get(key: Class<T>): Service<T>? =
        map[key] as? Service<T>

    fun values(): Collection<Service<*>> = map.values

    fun keys(): Set<Class<*>> = map.keys

    fun entries(): Set<Map.Entry<Class<*>, Service<*>>> = map.entries
}
