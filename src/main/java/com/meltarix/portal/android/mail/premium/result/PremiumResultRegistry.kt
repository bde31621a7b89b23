/*
 * Keeps a thread-safe set of premium result listeners, seeded with the advertisement status
 * listener at construction; later registrations add to it and duplicates collapse.
 */
package com.meltarix.portal.android.mail.premium.result

import com.meltarix.portal.android.mail.premium.advertisementstatus.coordinator.AdvertisementStatusListener
import com.meltarix.portal.android.mail.premium.advertisementstatus.di.AdvertisementStatusScope
import java.util.concurrent.ConcurrentHashMap

@AdvertisementStatusScope
class PremiumResultRegistry(advertisementStatusListener: AdvertisementStatusListener) {

    private val listeners = ConcurrentHashMap.newKeySet<PremiumResultListener>()

    init {
        listeners.add(advertisementStatusListener)
    }

    fun registerListeners(listeners: Set<PremiumResultListener>) {
        this.listeners.addAll(listeners)
    }

    /**
     * Returns a copy, so callers iterate a snapshot unaffected by concurrent registration.
     */
    fun allListeners(): Set<PremiumResultListener> {
        return listeners.toSet()
    }
}
